// Stand-in for Cling (org.fourthline.cling, not served here): ActionCallback. Run through a ControlPoint: when the
// service's device is in that control point's registry the invocation is recorded on the device and success() is
// called, otherwise failure(). Then the subscriptions to that service get an event if its evented values changed.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;

public abstract class ActionCallback implements Runnable {
    protected final ActionInvocation actionInvocation;
    protected ControlPoint controlPoint;

    protected ActionCallback(ActionInvocation actionInvocation) {
        this.actionInvocation = actionInvocation;
    }

    public ActionInvocation getActionInvocation() {
        return actionInvocation;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public void run() {
        if (controlPoint == null) {
            throw new IllegalStateException("Callback must be executed through ControlPoint");
        }
        Device device = actionInvocation.getService().getDevice();
        if (controlPoint.getRegistry().getDevice(device.getIdentity().getUdn(), false) == null) {
            // The operation is always null here; Cling passes the response when one arrived.
            failure(actionInvocation, null, "Device not in registry: " + device.getIdentity().getUdn());
            return;
        }
        device.receiveAction(actionInvocation);
        success(actionInvocation);
        for (SubscriptionCallback subscription : actionInvocation.getService().getSubscriptions()) {
            subscription.sendEventIfChanged();
        }
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
