/*
 * Runs one sniffing session in an invisible window. onCreate hides the window, binds
 * SnifferService, registers for the stop broadcast and shows the page for the URL in the intent. A
 * repeat start reaching this activity arrives through onNewIntent and swaps in a new fragment. The
 * stop broadcast only calls finish, and onDestroy then undoes the receiver and the binding.
 */
package com.cylavex.xwebview.sniffer;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cylavex.xwebview.IService;
import com.cylavex.xwebview.util.SnifferLogUtil;

/**
 * 隐藏的嗅探页：看不见、不接收触摸，内含 EmptyDetectedWebWebViewFragment；
 * 绑定 SnifferService，结果经 mService 报回主进程。收到停止广播时关闭。
 */
public class EmptySnifferWebActivity extends AppCompatActivity {

    private static final String TAG = "EmptySnifferWebActivity";
    public static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    /**
     * 停止广播的 action 为 包名 + ACTION_STOP_SNIFFER
     */
    public static final String ACTION_STOP_SNIFFER = ".action.STOP_SNIFFER";

    /**
     * Null until the binding connects and again after a disconnect, so anything reporting through
     * it has to check for null first.
     */
    public IService mService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface gives the Stub itself when the service is in this process and a Proxy
            // when it is in another.
            mService = IService.Stub.asInterface(service);
            SnifferLogUtil.e(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SnifferLogUtil.e(TAG, "停止嗅探");
            // finish leads to onDestroy, which unregisters this receiver and unbinds the service.
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 窗口透明且不接收触摸，触摸落到下面的界面
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha 0 makes the whole window invisible while the page keeps running in it.
        params.alpha = 0f;
        getWindow().setAttributes(params);

        // BIND_AUTO_CREATE starts SnifferService if it is not already running.
        bindService(new Intent(this, SnifferService.class), connection, Context.BIND_AUTO_CREATE);
        // The action is built from the package name, the same way SnifferAidlUtil builds it when
        // sending.
        IntentFilter filter = new IntentFilter(getPackageName() + ACTION_STOP_SNIFFER);
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a receiver registered at run time must declare whether it is exported.
            // Not exported limits it to broadcasts from this app.
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
        // A missing extra passes null on to newInstance.
        showSnifferPage(getIntent().getStringExtra(EXTRA_WEB_URL));
    }

    /**
     * 重新嗅探：换一个新的嗅探页，之前的结果和计时一起丢弃
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showSnifferPage(intent.getStringExtra(EXTRA_WEB_URL));
    }

    private void showSnifferPage(String url) {
        // android.R.id.content is the activity's root view, so no layout file is needed.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, EmptyDetectedWebWebViewFragment.newInstance(url))
                .commit();
    }

    @Override
    protected void onDestroy() {
        // Both registrations made in onCreate are undone here, the receiver first.
        unregisterReceiver(stopReceiver);
        unbindService(connection);
        super.onDestroy();
    }
}
