/*
 * Clears the selection in UpnpController when the selected device leaves the registry, comparing
 * the wrapped Device with equals; other removals are ignored.
 */
package app.shared.core.ui.dlan.upnp.manager;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * 选中的设备从注册表消失时取消选中
 */
public class DeviceRegistryListener extends DefaultRegistryListener {

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        UpnpController controller = UpnpController.getInstance();
        if (controller.getSelectedDevice() != null && controller.getSelectedDevice().getDevice().equals(device)) {
            // PlayController calls throw after this until another device is selected.
            controller.selectDevice(null);
        }
    }
}
