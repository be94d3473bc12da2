// Stand-in for Cling support (org.fourthline.cling.support, not served here): the RenderingControl SetVolume action
// (Master channel). The caller answers failure(); success() may be overridden.
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetVolume extends ActionCallback {
    public SetVolume(Service service, long newVolume) {
        super(new ActionInvocation(service, "SetVolume"));
        actionInvocation.setInput("Channel", "Master");
        // Stores a plain long and sends no InstanceID, unlike Cling, which sends an
        // UnsignedIntegerTwoBytes and instance 0.
        actionInvocation.setInput("DesiredVolume", newVolume);
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
