// Stand-in for Cling support (org.fourthline.cling.support, not served here): the AVTransport Stop action.
// The caller answers failure(); success() may be overridden.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class Stop extends ActionCallback {
    public Stop(Service service) {
        // Sends no InstanceID input, unlike Cling, which sends instance 0 by default.
        super(new ActionInvocation(service, "Stop"));
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
