/*
 * DeviceManager notifies it with a new ClingDevice wrapper for each event.
 */
package app.shared.core.ui.dlan.device;

import com.movie.heaven.been.dlan.IDevice;

/**
 * 投屏设备出现、消失
 */
public interface DeviceListener {

    void onDeviceAdded(IDevice device);

    void onDeviceRemoved(IDevice device);
}
