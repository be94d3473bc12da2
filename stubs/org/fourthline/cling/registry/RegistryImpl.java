// Stand-in for Cling (org.fourthline.cling, not served here): RegistryImpl, an in-memory registry that tells its
// listeners (on the calling thread) about every device added or removed.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDN;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegistryImpl implements Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addDevice(RemoteDevice device) {
        if (getDevice(device.getIdentity().getUdn(), true) != null) {
            // Listeners run before addDevice returns, unlike Cling, which hands each notification
            // to the registry listener executor.
            for (RegistryListener listener : listeners) {
                listener.remoteDeviceUpdated(this, device);
            }
            return;
        }
        devices.add(device);
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceAdded(this, device);
        }
    }

    @Override
    public void addDevice(LocalDevice device) {
        devices.add(device);
        for (RegistryListener listener : listeners) {
            listener.localDeviceAdded(this, device);
        }
    }

    @Override
    public boolean removeDevice(RemoteDevice device) {
        if (!devices.remove(device)) {
            return false;
        }
        for (RegistryListener listener : listeners) {
            listener.remoteDeviceRemoved(this, device);
        }
        return true;
    }

    @Override
    public boolean removeDevice(LocalDevice device) {
        if (!devices.remove(device)) {
            return false;
        }
        for (RegistryListener listener : listeners) {
            listener.localDeviceRemoved(this, device);
        }
        return true;
    }

    @Override
    public void removeAllRemoteDevices() {
        for (Device device : devices) {
            if (device instanceof RemoteDevice) {
                removeDevice((RemoteDevice) device);
            }
        }
    }

    @Override
    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    @Override
    public Collection<Device> getDevices(DeviceType type) {
        List<Device> found = new ArrayList<>();
        // Looks only at the stored devices, unlike Cling, which also finds matching embedded
        // devices.
        for (Device device : devices) {
            if (device.getType().equals(type)) {
                found.add(device);
            }
        }
        return found;
    }

    @Override
    public Device getDevice(UDN udn, boolean rootOnly) {
        for (Device device : devices) {
            if (device.getIdentity().getUdn().equals(udn)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public void shutdown() {
        for (RegistryListener listener : listeners) {
            listener.beforeShutdown(this);
        }
        removeAllRemoteDevices();
        for (RegistryListener listener : listeners) {
            listener.afterShutdown();
        }
        listeners.clear();
    }
}
