/*
 * Shows the UPnP/DLNA renderers found on the network and casts a video URL to the one the user
 * taps. invoke starts it with a URL and a title, and initView reads them, wires the list adapter,
 * binds ClingUpnpService and registers a playback broadcast receiver. Once the service connects,
 * UpnpController gets the service and the DeviceManager joins its registry, and the
 * DeviceManager's add and remove callbacks update the adapter on the UI thread. A tap selects the
 * device and sends play or resume through PlayController. Playback broadcasts and failures become
 * UiHandler messages that show toasts and store a playback state, and onDestroy releases the
 * handler, binding, receiver and both singletons.
 */
package com.movie.heaven.ui.dlan;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.dlan.ClingDevice;
import com.movie.heaven.been.dlan.ClingDeviceList;
import com.movie.heaven.been.dlan.IDevice;
import com.movie.heaven.been.dlan.IResponse;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.dlan.service.ClingUpnpService;

import app.api.ApiUrls;
import app.util.LogUtil;
import app.util.ToastUtils;

import app.shared.core.ui.dlan.DeviceAdapter;
import app.shared.core.ui.dlan.control.PlayController;
import app.shared.core.ui.dlan.control.callback.ActionCallback;
import app.shared.core.ui.dlan.control.callback.PositionCallback;
import app.shared.core.ui.dlan.device.DeviceListener;
import app.shared.core.ui.dlan.device.DeviceManager;
import app.shared.core.ui.dlan.upnp.manager.DeviceRegistryListener;
import app.shared.core.ui.dlan.upnp.manager.UpnpController;
import app.shared.core.ui.dlan.util.DeviceUtils;

import java.util.Collection;

public class DlanDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes handled by UiHandler. PlaybackReceiver sends the play, pause, stop and
     * transitioning codes, and failed play or resume callbacks send ERROR_ACTION.
     */
    public static final int PLAY_ACTION = 0xa1;
    public static final int PAUSE_ACTION = 0xa2;
    public static final int STOP_ACTION = 0xa3;
    public static final int TRANSITIONING_ACTION = 0xa4;
    public static final int ERROR_ACTION = 0xa5;
    public static final int GET_POSITION_INFO_ACTION = 0xa5;
    private static final String logTag = DlanDialogActivity.class.getSimpleName();
    private static final String playUrlExtraKey = "EXTRA_PLAY_URL";
    private static final String playTitleExtraKey = "EXTRA_PLAY_TITLE";
    /**
     * The no-argument Handler constructor binds to the looper of the thread building the activity,
     * which is the main thread, so receiver and callback code can post here to show toasts.
     */
    private Handler handler = new UiHandler();
    private ArrayAdapter<ClingDevice> deviceAdapter;
    private PlayController playController = new PlayController();
    /**
     * Gets discovery events only after onServiceConnected adds it to the registry, and its
     * listener is set in setupListeners.
     */
    private DeviceManager deviceManager = new DeviceManager();

    private TextView leftTextView;
    private TextView rightTextView;
    private ListView deviceListView;
    private BroadcastReceiver receiver;
    private String playUrl;
    private String playTitle;

    /**
     * Runs after bindService in initView. The cast works only because ClingUpnpService.onCreate
     * puts a LocalBinder in place as its binder.
     */
    private ServiceConnection upnpServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.logErrorWithTag(logTag, "mUpnpServiceConnection onServiceConnected");
            ClingUpnpService upnpService = ((ClingUpnpService.LocalBinder) service).getService();
            UpnpController controller = UpnpController.getInstance();
            controller.setUpnpService(upnpService);
            controller.setRegistryListener(new DeviceRegistryListener());
            // Registry add and remove events reach the adapter through this manager. The
            // controller is started only after both listeners are attached.
            controller.getRegistry().addListener(deviceManager);
            controller.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.logErrorWithTag(logTag, "mUpnpServiceConnection onServiceDisconnected");
            // Clears the controller's service reference so it does not keep using a service that
            // has gone away.
            UpnpController.getInstance().setUpnpService(null);
        }
    };

    private void bindUpnpService() {
        Intent upnpServiceIntent = new Intent(this, ClingUpnpService.class);
        bindService(upnpServiceIntent, upnpServiceConnection, BIND_AUTO_CREATE);
    }

    private void setupListeners() {
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early without selecting anything if the tapped item is null.
                ClingDevice clingDevice = deviceAdapter.getItem(position);
                if (DeviceUtils.isNull(clingDevice)) {
                    return;
                }

                // The device is selected before the inner-device check, so a wrapper with no
                // underlying device is still selected but never played.
                UpnpController.getInstance().selectDevice(clingDevice);
                if (DeviceUtils.isNull(clingDevice.getDevice())) {
                    return;
                }

                ToastUtils.showMessage("正在投屏...");
                startPlayback();
            }
        });

        deviceManager.setDeviceListener(new DeviceListener() {
            @Override
            public void onDeviceAdded(final IDevice device) {
                // Registry callbacks may arrive on another thread, and an ArrayAdapter must be
                // changed on the UI thread, so both add and remove are posted there. add does not
                // check for duplicates, and removing an item that is not in the adapter leaves it
                // unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceAdapter.add(((ClingDevice) device));
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final IDevice device) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceAdapter.remove(((ClingDevice) device));
                    }
                });
            }
        });
    }

    private void initExtra() {
        Intent intent = getIntent();
        // Both fields stay null when the extras are missing, and they are passed to play as they
        // are.
        playUrl = intent.getStringExtra(playUrlExtraKey);
        playTitle = intent.getStringExtra(playTitleExtraKey);
    }

    private void pausePlayback() {
        playController.pause(new ActionCallback() {
            @Override
            public void onSuccess(IResponse response) {
                LogUtil.logErrorWithTag(logTag, "pause success");
            }

            @Override
            public void onFailure(IResponse response) {
                LogUtil.logErrorWithTag(logTag, "pause fail");
            }
        });
    }

    private void startPlayback() {
        // A transport state of 3 sends a fresh play request with the URL, the title and a "0"
        // argument. Any other state sends a resume instead.
        int state = playController.getTransportState();
        if (state == 3) {
            playController.play(playUrl, playTitle, "0", new ActionCallback() {
                @Override
                public void onSuccess(IResponse response) {
                    LogUtil.logErrorWithTag(logTag, "playVideo success");
                    // The playback and render listeners are registered only after a fresh play
                    // succeeds, not after a resume.
                    UpnpController.getInstance().addPlaybackListener(DlanDialogActivity.this);
                    UpnpController.getInstance().addRenderListener(DlanDialogActivity.this);
                }

                @Override
                public void onFailure(IResponse response) {
                    LogUtil.logErrorWithTag(logTag, "playVideo fail");
                    // The failure is routed through the handler so the error toast is shown from
                    // the main looper.
                    handler.sendEmptyMessage(ERROR_ACTION);
                }
            });
        } else {
            playController.resume(new ActionCallback() {
                @Override
                public void onSuccess(IResponse response) {
                    LogUtil.logErrorWithTag(logTag, "playVideo success");
                }

                @Override
                public void onFailure(IResponse response) {
                    LogUtil.logErrorWithTag(logTag, "playVideo fail");
                    handler.sendEmptyMessage(ERROR_ACTION);
                }
            });
        }
    }

    public void getPositionInfo() {
        playController.getPositionInfo(new PositionCallback() {
            @Override
            public void onSuccess(IResponse response) {

            }

            @Override
            public void onFailure(IResponse response) {

            }

            @Override
            public void onReceived(IResponse response) {

            }
        });
    }

    private void refreshDevices() {
        // The controller's collection is stored in the ClingDeviceList singleton even when it is
        // null. The adapter is replaced only for a non-null result, so a null result leaves the
        // shown list unchanged.
        Collection<ClingDevice> devices = UpnpController.getInstance().getDevices();
        ClingDeviceList.getInstance().setClingDeviceList(devices);
        if (devices != null) {
            deviceAdapter.clear();
            deviceAdapter.addAll(devices);
        }
    }

    private void registerPlaybackReceiver() {
        receiver = new PlaybackReceiver();
        IntentFilter filter = new IntentFilter();
        // These four action strings must match the ones PlaybackReceiver.onReceive compares
        // against, or the broadcasts will be dropped.
        filter.addAction("com.example.androidupnpdemo.action.playing");
        filter.addAction("com.example.androidupnpdemo.action.paused_playback");
        filter.addAction("com.example.androidupnpdemo.action.stopped");
        filter.addAction("com.example.androidupnpdemo.action.transitioning");
        registerReceiver(receiver, filter);
    }

    private void stopPlayback() {
        playController.stop(new ActionCallback() {
            @Override
            public void onSuccess(IResponse response) {
                LogUtil.logErrorWithTag(logTag, "stop success");
            }

            @Override
            public void onFailure(IResponse response) {
                LogUtil.logErrorWithTag(logTag, "stop fail");
            }
        });
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * These static accessors give other classes access to the activity's private device manager,
     * adapter, handler and controller, and let them start playback.
     */
    public static DeviceManager getDeviceManager(DlanDialogActivity activity) {
        return activity.deviceManager;
    }

    public static ArrayAdapter getDeviceAdapter(DlanDialogActivity activity) {
        return activity.deviceAdapter;
    }

    /**
     * Entry point for callers. The extras use the same keys that initExtra reads back.
     */
    public static void invoke(Context context, String playUrl, String playTitle) {
        Intent intent = new Intent(context, DlanDialogActivity.class);
        intent.putExtra(playUrlExtraKey, playUrl);
        intent.putExtra(playTitleExtraKey, playTitle);
        context.startActivity(intent);
    }

    public static void triggerPlayback(DlanDialogActivity activity) {
        activity.startPlayback();
    }

    public static Handler getHandler(DlanDialogActivity activity) {
        return activity.handler;
    }

    public static PlayController getPlayController(DlanDialogActivity activity) {
        return activity.playController;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The extras are read before anything can start playback. The adapter is created before
        // setupListeners and bindUpnpService because device callbacks add to it.
        initExtra();
        deviceListView = (ListView) findViewById(R.id.lv_devices);
        leftTextView = findViewById(R.id.tv_left);
        rightTextView = findViewById(R.id.tv_right);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        deviceAdapter = new DeviceAdapter(this);
        deviceListView.setAdapter(deviceAdapter);
        setupListeners();
        bindUpnpService();
        registerPlaybackReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlan_dialog_activity;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // tv_left closes the dialog. tv_right opens the help article in BrowserActivity without
        // adding it to history, and with the title bar, sniffer button and floating menu hidden.
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                MyWebSetting webSetting = new MyWebSetting();
                webSetting.setAddHistory(false);
                webSetting.setHideTopTitle(true);
                webSetting.setHideSnifferBtn(true);
                webSetting.setHideFloatMenu(true);
                BrowserActivity.invoke(this, ApiUrls.helpArticle22Url, null, webSetting);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none of them reaches the controller after the activity has
        // finished.
        handler.removeCallbacksAndMessages(null);
        // Unbinding and unregistering follow the single bind and register in initView. Each
        // happens once per instance, and the singletons are torn down only after both are
        // released.
        unbindService(upnpServiceConnection);
        unregisterReceiver(receiver);
        UpnpController.getInstance().destroy();
        ClingDeviceList.getInstance().destroy();
    }

    public class PlaybackReceiver extends BroadcastReceiver {
        private PlaybackReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.logErrorWithTag(logTag, "Receive playback intent:" + action);
            if ("com.example.androidupnpdemo.action.playing".equals(action)) {
                handler.sendEmptyMessage(PLAY_ACTION);
            } else if ("com.example.androidupnpdemo.action.paused_playback".equals(action)) {
                handler.sendEmptyMessage(PAUSE_ACTION);
            } else if ("com.example.androidupnpdemo.action.stopped".equals(action)) {
                handler.sendEmptyMessage(STOP_ACTION);
            } else if ("com.example.androidupnpdemo.action.transitioning".equals(action)) {
                handler.sendEmptyMessage(TRANSITIONING_ACTION);
            }
        }
    }

    public final class UiHandler extends Handler {
        private UiHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // PLAY, PAUSE and STOP store playback states 1, 2 and 3 in the controller.
            // TRANSITIONING and ERROR only log and show a toast.
            switch (msg.what) {
                case PLAY_ACTION:
                    LogUtil.logErrorWithTag(getLogTag(), "Execute PLAY_ACTION");
                    ToastUtils.showMessage("正在投放");
                    getPlayController(DlanDialogActivity.this).setPlaybackState(1);
                    break;
                case PAUSE_ACTION:
                    LogUtil.logErrorWithTag(logTag, "Execute PAUSE_ACTION");
                    getPlayController(DlanDialogActivity.this).setPlaybackState(2);
                    break;
                case STOP_ACTION:
                    LogUtil.logErrorWithTag(logTag, "Execute STOP_ACTION");
                    getPlayController(DlanDialogActivity.this).setPlaybackState(3);
                    break;
                case TRANSITIONING_ACTION:
                    LogUtil.logErrorWithTag(logTag, "Execute TRANSITIONING_ACTION");
                    ToastUtils.showMessage("正在连接");
                    break;
                case ERROR_ACTION:
                    LogUtil.logErrorWithTag(logTag, "Execute ERROR_ACTION");
                    ToastUtils.showMessage("投放失败");
                    break;
                default:
                    break;
            }
        }
    }
}
