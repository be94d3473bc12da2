// Stand-in for Cling support (org.fourthline.cling.support, not served here): the AVTransport Play action.
// The caller answers failure(); success() may be overridden.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {
    public Play(Service service) {
        this(service, "1");
    }

    public Play(Service service, String speed) {
        // Sends no InstanceID input, unlike Cling, which sends instance 0 by default.
        super(new ActionInvocation(service, "Play"));
        actionInvocation.setInput("Speed", speed);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
