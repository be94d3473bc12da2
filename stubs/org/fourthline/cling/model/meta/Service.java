// Stand-in for Cling (org.fourthline.cling, not served here): Service, one service of a device. It also holds the
// control points' subscriptions to its events (see SubscriptionCallback).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.types.ServiceType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Service {
    private final ServiceType serviceType;
    private Device device;
    /**
     * Cling's Service keeps no subscriptions; its registry holds them, so this list exists only
     * here.
     */
    private final List<SubscriptionCallback> subscriptions = new CopyOnWriteArrayList<>();

    protected Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Device getDevice() {
        return device;
    }

    public List<SubscriptionCallback> getSubscriptions() {
        return subscriptions;
    }

    void setDevice(Device device) {
        this.device = device;
    }
}
