// Stand-in for Cling support (org.fourthline.cling.support, not served here): the AVTransport Seek action
// (relative time target, "HH:MM:SS"). The caller answers failure(); success() may be overridden.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Seek extends ActionCallback {
    public Seek(Service service, String relativeTimeTarget) {
        // Sends no InstanceID input, unlike Cling, which sends instance 0 by default.
        super(new ActionInvocation(service, "Seek"));
        actionInvocation.setInput("Unit", "REL_TIME");
        actionInvocation.setInput("Target", relativeTimeTarget);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
