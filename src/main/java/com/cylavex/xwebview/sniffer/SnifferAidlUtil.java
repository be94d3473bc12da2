/*
 * Runs sniffing from the caller's side as a process-wide singleton. doBindServiceAndSniffer binds
 * SnifferService once and starts the hidden page, and startSniifer relaunches it for each URL.
 * onStopProcess broadcasts the stop action and unbinds. SnifferService feeds results back through
 * onFindVideo and onSnifferFinished, which post to the main thread before calling the single
 * listener. Every context comes from getContext.
 */
package com.cylavex.xwebview.sniffer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;

import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.util.SnifferLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 主进程一侧的嗅探入口：启动隐藏的嗅探页（EmptySnifferWebActivity，可在单独进程），
 * 结果经 IService 报给 SnifferService，再在主线程交给 OnSnifferStateListener。
 */
public class SnifferAidlUtil {

    private static final String TAG = "SnifferAidlUtil";

    /**
     * Created lazily in get, with one copy per process.
     */
    private static SnifferAidlUtil instance;

    /**
     * 嗅探请求的日志
     */
    public static final Interceptor loggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            SnifferLogUtil.e(TAG, "请求：" + request.method() + " " + request.url());
            // proceed sends the request down the chain. If it throws an IOException, the response
            // line is never logged and the exception passes out.
            Response response = chain.proceed(request);
            SnifferLogUtil.e(TAG, "响应：" + response.code() + " " + request.url());
            return response;
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only one listener is kept. Setting another replaces it, and null stops delivery.
     */
    private OnSnifferStateListener onSnifferStateListener;
    /**
     * Tracks this object's own binding, so a second start does not bind twice and onStopProcess
     * unbinds only what was bound.
     */
    private boolean isBound = false;

    /**
     * 主进程绑着 SnifferService，嗅探期间它不会被回收
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is not used here; results arrive through SnifferService calling
            // onFindVideo and onSnifferFinished.
            SnifferLogUtil.e(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SnifferLogUtil.e(TAG, "onServiceDisconnected");
        }
    };

    /**
     * synchronized makes concurrent first calls create only one instance.
     */
    public static synchronized SnifferAidlUtil get() {
        if (instance == null) {
            instance = new SnifferAidlUtil();
        }
        return instance;
    }

    /**
     * 当前进程的 Application，每个进程都可用（不依赖宿主 App 初始化）
     */
    public static Context getContext() {
        try {
            // Reaches ActivityThread.currentApplication by reflection. Any failure is rethrown as
            // an unchecked IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String getStopAction(Context context) {
        return context.getPackageName() + EmptySnifferWebActivity.ACTION_STOP_SNIFFER;
    }

    public void setOnSnifferStateListener(OnSnifferStateListener onSnifferStateListener) {
        this.onSnifferStateListener = onSnifferStateListener;
    }

    /**
     * 绑定接收结果的服务，并开始嗅探
     */
    public void doBindServiceAndSniffer(String url) {
        Context context = getContext();
        if (!isBound) {
            // bindService returns false when the service cannot be bound. isBound then stays
            // false, so the next call tries again.
            isBound = context.bindService(new Intent(context, SnifferService.class), connection, Context.BIND_AUTO_CREATE);
        }
        // Sniffing starts whether or not the bind succeeded.
        startSniifer(url);
    }

    /**
     * 打开（或重新打开）隐藏的嗅探页加载 url
     */
    public void startSniifer(String url) {
        SnifferLogUtil.e(TAG, "开始嗅探：" + url);
        if (onSnifferStateListener != null) {
            // The listener hears onSnifferCreate on the caller's thread, before the activity is
            // launched.
            onSnifferStateListener.onSnifferCreate();
        }
        Context context = getContext();
        Intent intent = new Intent(context, EmptySnifferWebActivity.class);
        intent.putExtra(EmptySnifferWebActivity.EXTRA_WEB_URL, url);
        // NEW_TASK is needed when starting from the Application context. SINGLE_TOP routes a
        // repeat start to the existing page's onNewIntent when it is on top, instead of stacking a
        // second page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 关闭嗅探页，解绑服务
     */
    public void onStopProcess() {
        Context context = getContext();
        Intent intent = new Intent(getStopAction(context));
        // setPackage limits the broadcast to this app, which the not-exported receiver requires.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        if (isBound) {
            // This drops only this object's binding; the sniffer page keeps its own until it is
            // destroyed.
            context.unbindService(connection);
            isBound = false;
        }
    }

    /* ================= SnifferService 收到的结果，转到主线程 =================*/

    void onFindVideo(final SnifferVideoInfoBeen been) {
        // Posting moves listener calls to the main thread from whichever thread the service calls
        // on. The listener is read when the Runnable runs, so one cleared in between gets nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onSnifferStateListener != null) {
                    onSnifferStateListener.onSnifferSuccess(been);
                }
            }
        });
    }

    void onSnifferFinished() {
        // Posted in the same way as onFindVideo, so a finish queued after a found video is
        // delivered after it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onSnifferStateListener != null) {
                    onSnifferStateListener.onSnifferFinish();
                }
            }
        });
    }

    /**
     * onSnifferCreate comes at each start, on the caller's thread. onSnifferSuccess comes once per
     * video found and onSnifferFinish at the end, both on the main thread.
     */
    public interface OnSnifferStateListener {
        void onSnifferFinish();

        void onSnifferSuccess(SnifferVideoInfoBeen been);

        void onSnifferCreate();

        void onSnifferTouch(MotionEvent event);
    }
}
