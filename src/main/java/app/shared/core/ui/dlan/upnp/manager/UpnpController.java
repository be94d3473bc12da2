/*
 * Global holder for the Cling service, the selected cast device, and that device's event
 * subscriptions. setUpnpService must come first, since getRegistry and getControlPoint read the
 * service and the other calls go through them. Each LastChange event from a subscription is
 * scanned for a TransportState value, which is lowercased and broadcast under ACTION_PREFIX.
 * destroy ends the subscriptions, detaches the registry listener and drops the instance, so the
 * next getInstance starts empty.
 */
package app.shared.core.ui.dlan.upnp.manager;

import android.content.Context;
import android.content.Intent;

import com.movie.heaven.been.dlan.ClingDevice;
import com.movie.heaven.ui.dlan.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.state.StateVariableValue;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.LogUtil;

/**
 * 投屏控制中心（全局一份）：持有 Cling 服务和选中的设备，
 * 订阅设备的播放状态，状态变化以广播 com.example.androidupnpdemo.action.{playing,paused_playback,stopped,transitioning} 发出
 */
public class UpnpController {

    private static final String TAG = "UpnpController";
    public static final ServiceType AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");
    public static final ServiceType RENDERING_CONTROL_SERVICE = new UDAServiceType("RenderingControl");
    private static final String ACTION_PREFIX = "com.example.androidupnpdemo.action.";
    /**
     * Captures the word after TransportState val=" in the LastChange XML; for example,
     * <TransportState val="PAUSED_PLAYBACK"/> yields PAUSED_PLAYBACK.
     */
    private static final Pattern TRANSPORT_STATE = Pattern.compile("<TransportState val=\"(\\w+)\"");

    /**
     * Created lazily by getInstance and set back to null by destroy.
     */
    private static UpnpController instance;

    private ClingUpnpService upnpService;
    private RegistryListener registryListener;
    private ClingDevice selectedDevice;
    /**
     * Every subscription started by subscribe, kept so that destroy can end them.
     */
    private List<SubscriptionCallback> subscriptions = new ArrayList<>();

    private UpnpController() {
    }

    public static UpnpController getInstance() {
        if (instance == null) {
            instance = new UpnpController();
        }
        return instance;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    /**
     * Requires the service to be set already, because the listener is added to its registry at
     * once; the listener is also kept so that destroy can remove it.
     */
    public void setRegistryListener(DeviceRegistryListener registryListener) {
        this.registryListener = registryListener;
        getRegistry().addListener(registryListener);
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    /**
     * 搜索局域网里的设备
     */
    public void start() {
        // Sends a search through the control point; devices that answer arrive as registry events,
        // not as a return value.
        getControlPoint().search();
    }

    public void selectDevice(ClingDevice device) {
        selectedDevice = device;
    }

    public ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * 注册表里的渲染设备
     */
    public Collection<ClingDevice> getDevices() {
        // Builds a new list of fresh wrappers on each call, limited to devices with AVTransport.
        List<ClingDevice> devices = new ArrayList<>();
        for (Device device : getRegistry().getDevices()) {
            if (device.findService(AV_TRANSPORT_SERVICE) != null) {
                devices.add(new ClingDevice(device));
            }
        }
        return devices;
    }

    /**
     * 订阅选中设备的播放状态
     */
    public void addPlaybackListener(Context context) {
        subscribe(AV_TRANSPORT_SERVICE, context);
    }

    /**
     * 订阅选中设备的音量等渲染状态
     */
    public void addRenderListener(Context context) {
        subscribe(RENDERING_CONTROL_SERVICE, context);
    }

    private void subscribe(ServiceType serviceType, final Context context) {
        // Needs a selected device; a device without this service is skipped silently, and nothing
        // is added to subscriptions.
        Service service = selectedDevice.getDevice().findService(serviceType);
        if (service == null) {
            return;
        }
        SubscriptionCallback callback = new SubscriptionCallback(service) {
            @Override
            protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
                LogUtil.logErrorWithTag(TAG, "subscription failed: " + defaultMsg);
            }

            @Override
            protected void eventReceived(GENASubscription subscription) {
                // LastChange is the evented variable that carries state changes; an event without
                // it is ignored.
                StateVariableValue lastChange = (StateVariableValue) subscription.getCurrentValues().get("LastChange");
                if (lastChange == null) {
                    return;
                }
                LogUtil.logErrorWithTag(TAG, "LastChange: " + lastChange);
                Matcher matcher = TRANSPORT_STATE.matcher(lastChange.toString());
                if (matcher.find()) {
                    // Example: PAUSED_PLAYBACK becomes ACTION_PREFIX + "paused_playback";
                    // Locale.US keeps the lowercasing the same whatever the device locale.
                    context.sendBroadcast(new Intent(ACTION_PREFIX + matcher.group(1).toLowerCase(Locale.US)));
                }
            }
        };
        subscriptions.add(callback);
        // The callback is recorded before execution, so destroy can end it even while the
        // subscription is still starting.
        getControlPoint().execute(callback);
    }

    public void destroy() {
        for (SubscriptionCallback callback : subscriptions) {
            callback.end();
        }
        // The listener is removed only when both the service and a listener were set, since
        // getRegistry needs the service.
        if (upnpService != null && registryListener != null) {
            getRegistry().removeListener(registryListener);
        }
        // The next instance has no service, so setUpnpService must be called again before the
        // registry or control point is used.
        instance = null;
    }
}
