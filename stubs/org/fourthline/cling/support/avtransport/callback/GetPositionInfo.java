// Stand-in for Cling support (org.fourthline.cling.support, not served here): the AVTransport GetPositionInfo
// action. The renderer answers from what it was sent: the last URI and metadata set, the last seek target as the
// position ("00:00:00" when none); the stand-in renderer plays nothing, so the track duration is "00:00:00".
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

public abstract class GetPositionInfo extends ActionCallback {
    public GetPositionInfo(Service service) {
        // Sends no InstanceID input, unlike Cling, which sends instance 0 by default.
        super(new ActionInvocation(service, "GetPositionInfo"));
    }

    @Override
    public void success(ActionInvocation invocation) {
        Device device = invocation.getService().getDevice();
        ActionInvocation setUri = device.getLastAction("SetAVTransportURI");
        ActionInvocation seek = device.getLastAction("Seek");
        String uri = setUri == null ? null : (String) setUri.getInput("CurrentURI");
        String metadata = setUri == null ? null : (String) setUri.getInput("CurrentURIMetaData");
        String relTime = seek == null ? "00:00:00" : (String) seek.getInput("Target");
        // Sets no outputs on the invocation, unlike Cling, which builds PositionInfo from the
        // reply's outputs.
        received(invocation, new PositionInfo(uri, metadata, "00:00:00", relTime));
    }

    public abstract void received(ActionInvocation invocation, PositionInfo positionInfo);
}
