/*
 * A bound service that keeps one WebSocket connection to a url passed in the start intent and
 * posts every received text message to EventBus as a BoxGameWebSocketEvent. A heartbeat Runnable
 * on the main-thread Handler checks the client every 10 seconds. It reconnects a closed client, or
 * opens a new one when the client is null and the service is not stopped. onClose and onError pull
 * the next check forward to one second. The stopped flag is shared between onStartCommand, stop
 * and onDestroy and the heartbeat, and ends the rescheduling. Connecting and reconnecting block,
 * so they run on fresh threads.
 */
package com.movie.heaven.ui.socket;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.movie.heaven.been.BoxGameWebSocketEvent;

import app.kit.base.net.socket.AppWebSocketClient;
import app.util.LogUtil;

import java.net.URI;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.handshake.ServerHandshake;

public class BoxGameWebSocketService extends Service {
    private static final int FOREGROUND_ID = 1001;//定义WebSocketService的Notification ID
    /**
     * 10 * 1000 = 10000 ms between routine heartbeat checks.
     */
    private static final long HEARTBEAT_INTERVAL = 10 * 1000;//定义心跳检测的频率
    /**
     * After a close or error, the next check runs after 1000 ms instead of waiting the full 10000
     * ms.
     */
    private static final long RECONNECT_DELAY = 1000; //定义重连的单位时间delay

    private LocalBinder binder = new LocalBinder();
    /**
     * Once true, the heartbeat neither reschedules itself nor rebuilds a null client.
     */
    private boolean stopped = false;
    private String socketUrl;

    public AppWebSocketClient webSocketClient;
    //处理心跳检测的Handler
    private Handler handler = new Handler();

    public final static String TAG = "BoxGameWebSocketService";//TAG


    @Override
    public IBinder onBind(final Intent intent) {
        LogUtil.log(TAG, "WebSocketService onBind");
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        stopped = true;
        handler.removeCallbacks(heartbeatRunnable);
        try {
            if (webSocketClient != null) {
                LogUtil.log(TAG, "closeConnect：断开连接");
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intent is non-null only on the first delivery. A sticky restart calls this again with a
        // null intent, and the service then stops itself because no url is known.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        stopped = false;
        socketUrl = intent.getStringExtra("EXTRA_SOCKET_URL");
        // A new start command replaces any current connection, so a second start with another url
        // switches to it.
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        openConnection(socketUrl);
        //设置心跳检测
        handler.removeCallbacks(this.heartbeatRunnable);
        handler.postDelayed(this.heartbeatRunnable, HEARTBEAT_INTERVAL);

        // Below API 18 the service goes foreground with an empty Notification; from 18 to 25
        // GrayInnerService is also started; from API 26 on neither branch runs and the service
        // stays in the background.
        if(Build.VERSION.SDK_INT < 18){
            startForeground(FOREGROUND_ID, new Notification());
        } else if (Build.VERSION.SDK_INT < 26) {
            startService(new Intent(this, GrayInnerService.class));
            startForeground(FOREGROUND_ID, new Notification());
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.log(TAG, "Service onUnbind 绑定失效 自动关闭service");
        stop();
        return super.onUnbind(intent);
    }

    public void stop() {
        stopped = true;
        this.onDestroy();
    }


    /**
     * 初始化连接参数：根据服务器地址url进行socket连接
     *
     * @param url
     */
    private void openConnection(final String url) {
        LogUtil.log(TAG, "连接：" + url);
        //建立websocket连接
        URI uri = URI.create(url);
        webSocketClient = new AppWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                LogUtil.log(TAG, "WebSocketService收到的消息：" + message);
                EventBus.getDefault().post(new BoxGameWebSocketEvent(message));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogUtil.log(TAG, "onClose() 连接断开_reason：" + reason);
                //开启心跳检测
                handler.removeCallbacks(heartbeatRunnable);
                handler.postDelayed(heartbeatRunnable, RECONNECT_DELAY);
            }


            @Override
            public void onOpen(ServerHandshake handshake) {
                LogUtil.log(TAG, "WebSocket 连接成功");
            }

            @Override
            public void onError(Exception ex) {
                LogUtil.log(TAG, "onError() 连接出错：" + ex.getMessage());
                //开启心跳检测
                handler.removeCallbacks(heartbeatRunnable);
                // Same early check as onClose.
                handler.postDelayed(heartbeatRunnable, RECONNECT_DELAY);
            }
        };

        //启动websocket
        startClientThread();
    }

    private void startClientThread() {
        new Thread() {
            @Override
            public void run() {
                try {
                    LogUtil.log(TAG, "开始连接WebSocket");
                    // connectBlocking waits until the handshake finishes or fails, which is why it
                    // runs off the main thread.
                    webSocketClient.connectBlocking();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.log(TAG, "开始连接WebSocket ERROR：" + e.getMessage());
                }
            }
        }.start();
    }


    //该方法提供了获取当前Service的类实例
    public class LocalBinder extends Binder {
        /**
         * Lets a binding component call sendMessage or stop on this instance directly.
         */
        public BoxGameWebSocketService getService() {
            return BoxGameWebSocketService.this;
        }
    }


    //处理心跳检测
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (webSocketClient != null) {
                if (webSocketClient.isClosed()) {
                    // Called before the reschedule below, so its removeCallbacks clears only an
                    // earlier pending run and the next check is still posted after 10000 ms.
                    reconnectClient();
                    LogUtil.log(TAG, "心跳包检测WebSocket连接状态：已关闭");
                } else if (webSocketClient.isOpen()) {
                    LogUtil.logDebug(TAG, "心跳包检测WebSocket连接状态：已连接");
                } else {
                    LogUtil.log(TAG, "心跳包检测WebSocket连接状态：已断开");
                }
            } else {
                //如果client已为空，重新初始化连接
                if (!stopped) {
                    // Only reached after onDestroy set the client to null; stopped blocks this
                    // after stop or onDestroy.
                    openConnection(socketUrl);
                    LogUtil.log(TAG, "心跳包检测WebSocket连接状态：client已为空，重新初始化连接");
                }
            }
            // Each run posts the next one, so checks keep going every 10000 ms until stopped is
            // set.
            if (!stopped) {
                handler.postDelayed(this, HEARTBEAT_INTERVAL);
                LogUtil.log(TAG, "开始心跳检测：每隔一定的时间，对长连接进行一次心跳检测");
            }
        }
    };

    public void sendMessage(String msg) {
        // Sends only when a client exists; send errors, such as sending while not connected, are
        // printed and dropped.
        if (webSocketClient != null) {
            LogUtil.log(TAG, "发送的消息：" + msg);
            try {
                webSocketClient.send(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void reconnectClient() {
        handler.removeCallbacks(heartbeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    LogUtil.log(TAG, "开启重连");
                    // Blocks until the reconnect attempt finishes, so it runs on its own thread;
                    // only InterruptedException is caught here.
                    webSocketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 灰色保活
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Goes foreground with the same id, then leaves foreground and stops itself at once.
            startForeground(FOREGROUND_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
