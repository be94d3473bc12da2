// Stand-in for Cling (org.fourthline.cling, not served here): AndroidUpnpServiceImpl, the Android service holding
// the UPnP stack. It makes an in-memory UpnpServiceImpl on create and shuts it down on destroy; no network.
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {
    protected UpnpService upnpService;
    protected Binder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new UpnpServiceImpl(createConfiguration());
    }

    protected UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }

    public class Binder extends android.os.Binder implements AndroidUpnpService {
        @Override
        public UpnpService get() {
            return upnpService;
        }

        @Override
        public UpnpServiceConfiguration getConfiguration() {
            return upnpService.getConfiguration();
        }

        @Override
        public Registry getRegistry() {
            return upnpService.getRegistry();
        }

        @Override
        public ControlPoint getControlPoint() {
            return upnpService.getControlPoint();
        }
    }
}
