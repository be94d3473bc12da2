/*
 * Filters registry events to devices that offer AVTransport, wraps each one in a new ClingDevice,
 * and forwards it to the listener. setDeviceListener must be called before any events arrive,
 * because the listener is used without a null check.
 */
package app.shared.core.ui.dlan.device;

import com.movie.heaven.been.dlan.ClingDevice;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

import app.shared.core.ui.dlan.upnp.manager.UpnpController;

/**
 * 注册表里出现、消失的渲染设备（有 AVTransport 服务的）转给 DeviceListener
 */
public class DeviceManager extends DefaultRegistryListener {

    private DeviceListener deviceListener;

    public void setDeviceListener(DeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (device.findService(UpnpController.AV_TRANSPORT_SERVICE) != null) {
            deviceListener.onDeviceAdded(new ClingDevice(device));
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        if (device.findService(UpnpController.AV_TRANSPORT_SERVICE) != null) {
            // A fresh wrapper is built for removal too, so it is never the same object the
            // listener got in onDeviceAdded.
            deviceListener.onDeviceRemoved(new ClingDevice(device));
        }
    }
}
