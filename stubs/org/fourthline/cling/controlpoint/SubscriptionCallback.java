// Stand-in for Cling (org.fourthline.cling, not served here): SubscriptionCallback, a subscription to the events of a
// device's service. Run through a ControlPoint: when the device is in that control point's registry the subscription
// is kept on the service and, as GENA does, the current values are sent at once (eventReceived); after that an event
// follows each action on the service that changed them, until end(). Otherwise failed() is called.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;

public abstract class SubscriptionCallback implements Runnable {
    protected final Service service;
    protected ControlPoint controlPoint;
    private GENASubscription subscription;
    private String sentValues;

    protected SubscriptionCallback(Service service) {
        this.service = service;
    }

    public void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public void run() {
        if (controlPoint == null) {
            throw new IllegalStateException("Callback must be executed through ControlPoint");
        }
        Device device = service.getDevice();
        if (controlPoint.getRegistry().getDevice(device.getIdentity().getUdn(), false) == null) {
            failed(null, null, null, "Device not in registry: " + device.getIdentity().getUdn());
            return;
        }
        // No established() callback comes before the first event, unlike Cling.
        subscription = new GENASubscription<>(service);
        service.getSubscriptions().add(this);
        sendEventIfChanged();
    }

    public void end() {
        // Only drops this callback from the service's list; Cling's end() also sends an
        // unsubscribe and then reports ended().
        service.getSubscriptions().remove(this);
    }

    void sendEventIfChanged() {
        String values = subscription.getCurrentValues().toString();
        if (!values.equals(sentValues)) {
            sentValues = values;
            eventReceived(subscription);
        }
    }

    protected abstract void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception,
                                   String defaultMsg);

    protected abstract void eventReceived(GENASubscription subscription);
}
