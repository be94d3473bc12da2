/*
 * Two-sided messenger between CoreService and a UI listener, built on app-wide broadcasts. The
 * static send methods pack a command code and an optional message into an intent whose action is
 * the package name plus ".receiver", and broadcast it from any context. An instance is tied to one
 * Activity: it registers itself for that action, starts and stops CoreService, and turns each
 * received command into a ServerListener call. register must come before messages are expected,
 * and calling unregister without a prior register makes the Android framework throw.
 */
package com.movie.heaven.ui.and_service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.movie.heaven.app.App;

import app.util.DeviceUtil;

public class ServerManager extends BroadcastReceiver {

    /**
     * The action string is built once at class load from the app context, so senders and receivers
     * always agree on it.
     */
    private static final String ACTION_NAME = DeviceUtil.getPackageName(App.getContext()) + ".receiver";

    private static final String CMD_KEY_EXTRA = "CMD_KEY";
    private static final String MESSAGE_KEY_EXTRA = "MESSAGE_KEY";

    private static final int CMD_START = 1;
    private static final int CMD_ERROR = 2;
    private static final int CMD_STOP = 3;

    public interface ServerListener {
        void onServerStarted(String url);

        void onServerStopped();

        void onError(String message);
    }

    public static void sendServerUrl(Context context, String message) {
        broadcastCommand(context, CMD_START, message);
    }

    public static void sendError(Context context, String message) {
        broadcastCommand(context, CMD_ERROR, message);
    }

    public static void sendStopped(Context context) {
        sendCommand(context, CMD_STOP);
    }

    private static void sendCommand(Context context, int cmd) {
        // The stop command carries no text, so a null message is put into the intent.
        broadcastCommand(context, cmd, null);
    }

    private static void broadcastCommand(Context context, int cmd, String message) {
        Intent intent = new Intent(ACTION_NAME);
        intent.putExtra(CMD_KEY_EXTRA, cmd);
        intent.putExtra(MESSAGE_KEY_EXTRA, message);
        context.sendBroadcast(intent);
    }

    private Intent serviceIntent;
    private Activity activity;
    private ServerListener listener;

    public ServerManager(Activity activity) {
        this.activity = activity;
        serviceIntent = new Intent(activity, CoreService.class);
    }

    public void setListener(ServerListener listener) {
        this.listener = listener;
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter(ACTION_NAME);
        activity.registerReceiver(this, intentFilter);
    }

    public void unregister() {
        activity.unregisterReceiver(this);
    }


    public void startCoreService() {
        // Starting a service that is already running only delivers another start command, which
        // CoreService answers by sending the URL again.
        activity.startService(serviceIntent);
    }

    public void stopCoreService() {
        activity.stopService(serviceIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_NAME.equals(action)) {
            // A missing or unknown command code defaults to 0 and falls through the switch without
            // any callback.
            int cmd = intent.getIntExtra(CMD_KEY_EXTRA, 0);
            switch (cmd) {
                case CMD_START:
                    String url = intent.getStringExtra(MESSAGE_KEY_EXTRA);
                    // Each callback is skipped while no listener has been set.
                    if (listener != null) {
                        listener.onServerStarted(url);
                    }
                    break;
                case CMD_ERROR:
                    String error = intent.getStringExtra(MESSAGE_KEY_EXTRA);
                    if (listener != null) {
                        listener.onError(error);
                    }
                    break;
                case CMD_STOP:
                    if (listener != null) {
                        listener.onServerStopped();
                    }
                    break;
            }
        }
    }
}
