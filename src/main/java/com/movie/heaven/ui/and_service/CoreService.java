package com.movie.heaven.ui.and_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.util.NetworkUtils;
import e.s.a.a_2;
import e.s.a.h_2;

import java.util.concurrent.TimeUnit;

/**
 * Background service hosting the local server on PORT; it reports start, error and stop through
 * ServerManager broadcasts.
 */
public class CoreService extends Service {

    public static final int PORT = 6677;
    private h_2 server;

    public static h_2 getServer(CoreService service) {
        return service.server;
    }

    /**
     * A repeated start command on a running server resends the address instead of starting again.
     */
    private void startServer() {
        if (server.isRunning()) {
            ServerManager.sendServerUrl(CoreService.this, server.O().getHostAddress());
        } else {
            server.N();
        }
    }

    private void stopServer() {
        server.shutdown();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Server is built once per service instance; onStartCommand then starts it, so onCreate must
     * run first.
     */
    @Override
    public void onCreate() {
        server = a_2.b(this)
                .d(NetworkUtils.getLocalAddress())//主机
                .g(PORT)//端口号
                .a(10, TimeUnit.SECONDS)//超时时间
                .f(new h_2.c_2() {
                    @Override
                    public void a() {
                        String hostAddress = getServer(CoreService.this).O().getHostAddress();
                        ServerManager.sendServerUrl(CoreService.this, hostAddress);
                    }

                    @Override
                    public void b(Exception e) {
                        ServerManager.sendError(CoreService.this, e.getMessage());
                    }

                    @Override
                    public void onStopped() {
                        ServerManager.sendStopped(CoreService.this);
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startServer();
        return START_STICKY;
    }
}
