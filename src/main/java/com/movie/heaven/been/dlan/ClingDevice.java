/*
 * Wraps a Cling Device so it can be passed around as an IDevice; equality and hash come from the
 * wrapped device.
 */
package com.movie.heaven.been.dlan;

import org.fourthline.cling.model.meta.Device;

/**
 * 局域网里发现的一台 Cling 设备。
 */
public class ClingDevice implements IDevice {

    private Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * 同一台设备视为同一项（列表按它移除消失的设备）
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ClingDevice && device.equals(((ClingDevice) o).device);
    }

    @Override
    public int hashCode() {
        // hashCode agrees with equals, so two wrappers of one device collapse to a single entry in
        // a HashSet.
        return device.hashCode();
    }
}
