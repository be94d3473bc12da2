// Stand-in for Cling support (org.fourthline.cling.support, not served here): the RenderingControl GetVolume action.
// The renderer answers the last volume it was sent (0 when none was sent).
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetVolume extends ActionCallback {
    public GetVolume(Service service) {
        super(new ActionInvocation(service, "GetVolume"));
        // No InstanceID input, unlike Cling, which sends instance 0; Cling reads CurrentVolume
        // from the reply and calls failure when it cannot parse it.
        actionInvocation.setInput("Channel", "Master");
    }

    @Override
    public void success(ActionInvocation invocation) {
        ActionInvocation setVolume = invocation.getService().getDevice().getLastAction("SetVolume");
        int volume = setVolume == null ? 0 : ((Long) setVolume.getInput("DesiredVolume")).intValue();
        invocation.setOutput("CurrentVolume", volume);
        received(invocation, volume);
    }

    public abstract void received(ActionInvocation invocation, int currentVolume);
}
