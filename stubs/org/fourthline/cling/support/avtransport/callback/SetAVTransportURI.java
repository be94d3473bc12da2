// Stand-in for Cling support (org.fourthline.cling.support, not served here): the AVTransport SetAVTransportURI
// action (media URL and its DIDL-Lite metadata). The caller answers failure(); success() may be overridden.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    public SetAVTransportURI(Service service, String uri) {
        this(service, uri, null);
    }

    public SetAVTransportURI(Service service, String uri, String metadata) {
        // Sends no InstanceID input, unlike Cling, which sends instance 0 by default.
        super(new ActionInvocation(service, "SetAVTransportURI"));
        actionInvocation.setInput("CurrentURI", uri);
        actionInvocation.setInput("CurrentURIMetaData", metadata);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
