package com.cylavex.xwebview.sniffer;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.cylavex.xwebview.util.SnifferLogUtil;

/**
 * desc 用来控制空界面的后台使用
 */

public class EmptyService extends IntentService {

    /**
     * Background service that keeps the process at foreground priority while the hidden page runs.
     */
    private static final String TAG = "EmptyService";

    public EmptyService() {
        super("EmptyService");
    }

    /* =================生命周期=================*/
    @Override
    public void onCreate() {
        super.onCreate();

        SnifferLogUtil.e(TAG, "onCreate: ");
        // Foreground start raises process priority; the id 1 must be nonzero. From Android 8 the
        // notification needs a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_MIN));
        }
        startForeground(1, new NotificationCompat.Builder(this, TAG).build());//提高进程等级
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SnifferLogUtil.e(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SnifferLogUtil.e(TAG, "onDestroy: ");
    }

    /**
     * If IntentService is used, then the service is automatically stopped
     * when all the work intents added to the IntentService are executed.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Has no work of its own; the service stops once the queued intents are handled.
        SnifferLogUtil.e(TAG, "onHandleIntent: ");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SnifferLogUtil.e(TAG, "onStart: ");
    }

}
