// Stand-in for Cling (org.fourthline.cling, not served here): a device found on the network (here: added to the
// registry by whoever stands in for the network, e.g. a test's renderer).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class RemoteDevice extends Device {
    /**
     * Takes a plain DeviceIdentity, unlike Cling, which needs a RemoteDeviceIdentity and declares
     * ValidationException.
     */
    public RemoteDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, RemoteService... services) {
        super(identity, type, details, services);
    }
}
