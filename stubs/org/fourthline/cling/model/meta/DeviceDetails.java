// Stand-in for Cling (org.fourthline.cling, not served here): DeviceDetails (the friendly name shown to users).
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
