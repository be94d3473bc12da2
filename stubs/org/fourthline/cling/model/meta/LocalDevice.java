// Stand-in for Cling (org.fourthline.cling, not served here): a device this app itself would offer.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class LocalDevice extends Device {
    /**
     * Takes plain Services and throws nothing, unlike Cling, whose constructor takes LocalServices
     * and declares ValidationException.
     */
    public LocalDevice(DeviceIdentity identity, DeviceType type, DeviceDetails details, Service... services) {
        super(identity, type, details, services);
    }
}
