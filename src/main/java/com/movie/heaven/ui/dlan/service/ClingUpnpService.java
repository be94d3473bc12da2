/*
 * Extends Cling's Android UPnP service so a bound client can reach its configuration, control
 * point and registry directly. onCreate replaces the inherited binder with a LocalBinder, and its
 * getService returns this instance, which is what the activity's connection casts to.
 */
package com.movie.heaven.ui.dlan.service;

import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.registry.Registry;

public class ClingUpnpService extends AndroidUpnpServiceImpl {
    private LocalDevice device = null;

    public UpnpServiceConfiguration getConfiguration() {
        return upnpService.getConfiguration();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    public LocalDevice getDevice() {
        return device;
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends AndroidUpnpServiceImpl.Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run after super.onCreate. Without the replacement, the LocalBinder cast in the
        // activity's onServiceConnected would throw a ClassCastException.
        binder = new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
