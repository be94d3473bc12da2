// Stand-in for Cling (org.fourthline.cling, not served here): Device. No network: an action executed on one of its
// services is recorded here (getReceivedActions, getLastAction) instead of being sent, so tests can read what was
// sent (URL, metadata, command) to a renderer.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service[] services;
    private final List<ActionInvocation> receivedActions = new CopyOnWriteArrayList<>();

    protected Device(DeviceIdentity identity, DeviceType type, DeviceDetails details, Service[] services) {
        this.identity = identity;
        this.type = type;
        this.details = details;
        this.services = services;
        for (Service service : services) {
            service.setDevice(this);
        }
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Service[] getServices() {
        return services;
    }

    /**
     * Only this device's own services are searched here. Cling's findService also looks through
     * the services of embedded devices.
     */
    public Service findService(ServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }

    public void receiveAction(ActionInvocation invocation) {
        receivedActions.add(invocation);
    }

    public List<ActionInvocation> getReceivedActions() {
        return new ArrayList<>(receivedActions);
    }

    public ActionInvocation getLastAction(String actionName) {
        for (int i = receivedActions.size() - 1; i >= 0; i--) {
            if (receivedActions.get(i).getActionName().equals(actionName)) {
                return receivedActions.get(i);
            }
        }
        return null;
    }
}
