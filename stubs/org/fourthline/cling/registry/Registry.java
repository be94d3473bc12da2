// Stand-in for Cling (org.fourthline.cling, not served here): Registry, the devices known to the control point.
// No discovery on a network: devices are those added with addDevice (a test adds its renderer there).
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDN;

import java.util.Collection;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    void addDevice(RemoteDevice device);

    void addDevice(LocalDevice device);

    boolean removeDevice(RemoteDevice device);

    boolean removeDevice(LocalDevice device);

    void removeAllRemoteDevices();

    Collection<Device> getDevices();

    Collection<Device> getDevices(DeviceType type);

    Device getDevice(UDN udn, boolean rootOnly);

    void shutdown();
}
