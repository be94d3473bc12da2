/*
 * Android service that owns one embedded AndServer HTTP server on port 6677 with a 10-second
 * timeout. onCreate builds the server and its listener. Each start command either starts the
 * server or, if it is already running, re-broadcasts the current local address, and destroying the
 * service shuts the server down. Start, failure and stop events all go out as ServerManager
 * broadcasts.
 */
package com.movie.heaven.ui.and_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.util.NetworkUtils;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

public class CoreService extends Service {

    public static final int PORT = 6677;
    private Server server;

    public static Server getServer(CoreService service) {
        return service.server;
    }

    private void startServer() {
        // A repeated start command would not fire onStarted again, so the address is sent directly
        // and the receiver still learns the URL.
        if (server.isRunning()) {
            ServerManager.sendServerUrl(CoreService.this, NetworkUtils.getLocalAddress().getHostAddress());
        } else {
            server.startup();
        }
    }

    private void stopServer() {
        server.shutdown();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        server = AndServer.serverBuilder(this)
                .port(PORT)//端口号
                .timeout(10, TimeUnit.SECONDS)//超时时间
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        // 监听所有网卡（本机回环也能打开），告诉用户局域网地址
                        String hostAddress = NetworkUtils.getLocalAddress().getHostAddress();
                        ServerManager.sendServerUrl(CoreService.this, hostAddress);
                    }

                    @Override
                    public void onException(Exception e) {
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

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startServer();
        // START_STICKY asks the system to recreate the service if it is killed, which builds a new
        // server and starts it again.
        return START_STICKY;
    }
}
