/*
 * Decides whether URLs requested by a web page are video, either from the file extension or by
 * fetching the URL with OkHttp and checking the response Content-Type, and reports each new find
 * to a listener on the main thread. detectedVideo() is the entry point: it tries the extension
 * first, then enqueues a request whose headers carry the page URL and list positions. The response
 * interceptor reads those headers back and calls sendHandlerVideo(), which skips duplicates,
 * records the find in videoBeenList and posts a Handler message. An optional countdown, reset by
 * every HTTP URL passed in, signals the end of sniffing after a quiet period.
 */
package com.cylavex.xwebview.sniffer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.util.SnifferLogUtil;
import com.cylavex.xwebview.util.XInterceptor;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.cylavex.xwebview.util.webutil.XWebUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * desc  HTTP请求地址，是否是视频
 */

public class DetectedVideoUtil {

    /**
     * Finds so far; sendHandlerVideo() checks it to skip a URL already reported for the same page.
     */
    public List<SnifferVideoInfoBeen> videoBeenList;
    private OkHttpClient okHttpClient;
    private static final String TAG = "DetectedVideoUtil";
    /**
     * Countdown length in one-second ticks; 0 means no countdown is created.
     */
    private int totalDuration;
    /**
     * When true, an extension match alone is not enough: every candidate is fetched, and the
     * extension is only used as a fallback after a non-video Content-Type comes back.
     */
    private boolean isforceHttp;

    /**
     * 10 MB OkHttp response cache under the context's cache directory.
     */
    private Cache cache;

    private CountDownUtil mCountDownUtil;

    private OnDetectedListener onDetectedListener;

    /**
     * Message codes for mHandler; each maps to one listener callback.
     */
    private final int HANDLER_MSG_SNIFF_SUCCESS = 1;//嗅探到视频
    private final int HANDLER_MSG_SNIFF_FINISH = 2;//嗅探结束；倒计时结束

    private final int HANDLER_MSG_TICK_DELEGATE = 3;//回调 倒计时

    public static DetectedVideoUtil getInstance() {
        return new DetectedVideoUtil(0, false);
    }

    public static DetectedVideoUtil getInstance(int totalDuration, boolean isforceHttp) {
        return new DetectedVideoUtil(totalDuration, isforceHttp);
    }

    /* =================handler 发送 倒计时 启动和结束 =================*/
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so listener callbacks reach the UI thread even though finds
        // come from OkHttp threads and ticks from the Timer thread. The listener is read at
        // delivery time, so a queued message goes to whichever listener is set then, or to none.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_SNIFF_SUCCESS:
                    SnifferVideoInfoBeen been = (SnifferVideoInfoBeen) msg.obj;
                    SnifferLogUtil.e(TAG, "handler接收回调 嗅探成功：" + been.getVideoUrl());
                    if (onDetectedListener != null) {
                        onDetectedListener.onSnifferSuccess(been);
                    }
                    break;
                case HANDLER_MSG_SNIFF_FINISH:
                    if (onDetectedListener != null) {
                        onDetectedListener.onSnifferFinish();
                    }
                    break;
                case HANDLER_MSG_TICK_DELEGATE:
                    // Unboxes the Integer that onTick stored in msg.obj.
                    int duration = (int) msg.obj;
                    if (onDetectedListener != null) {
                        onDetectedListener.onTickDelegate(duration);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /* ================= 初始化 ================*/

    /**
     * @param totalDuration 倒计时总时间，为0时不计时
     * @param isforceHttp 强制使用http拦截
     */
    public DetectedVideoUtil(int totalDuration, boolean isforceHttp) {
        //设置缓存目录和大小
        cache = new Cache(SnifferAidlUtil.getContext().getCacheDir(), 10 * 1024 * 1024);
        // The anonymous interceptor is the last application interceptor, so it runs innermost
        // among them and sees the response after the cache and network layers have produced it.
        OkHttpClient.Builder builder =
            new OkHttpClient.Builder()
                .addInterceptor(SnifferAidlUtil.loggingInterceptor)
                .retryOnConnectionFailure(true)
                .addInterceptor(new XInterceptor.CommonNoNetCache(40320))//无网络缓存
                .addNetworkInterceptor(new XInterceptor.CommonNetCache(20))//有网络缓存
                .addInterceptor(SnifferAidlUtil.loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response;
                        try {
                            response = chain.proceed(request);
                        } catch (Exception e) {
                            throw e;
                        }

                        // These values were added as request headers in detectedVideo(), so they
                        // are also sent to the server.
                        Headers tags = request.headers();
                        String currentUrl = tags.get("currentUrl");
                        String resourceUrl = tags.get("resourceUrl");
                        String webListPostion = tags.get("webViewListPostion");
                        String vipApiListPostion = tags.get("vipApiListPostion");

                        // Only a 200 response with a body and a declared Content-Type is examined;
                        // anything else is returned unchanged.
                        int code = response.code();
                        SnifferLogUtil.e(TAG, "进入：拦截器Response：" + code + "---" + resourceUrl);
                        if (code != 200) {
                            SnifferLogUtil.e(TAG, "进入：拦截器Response，code不是200 拦截：" + code + "---" + resourceUrl);
                            return response;
                        }
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            return response;
                        }
                        MediaType contentType1 = responseBody.contentType();
                        // contentLength() is -1 when the length is unknown; the value is only
                        // turned into a display string.
                        long lenght = responseBody.contentLength();
                        if (contentType1 == null) {
                            return response;
                        }

                        String type = contentType1.type();
                        String subType = contentType1.subtype();
                        // The request attached to the response carries the final URL, which after
                        // redirects can differ from resourceUrl.
                        HttpUrl url = response.request().url();
                        boolean isVideo = VideoFormatUtil.detectVideoFormat(type, subType);
                        if (isVideo) {
                            // Reports the final URL and uses the MIME subtype as the extension, so
                            // video/mp4 gives "mp4".
                            sendHandlerVideo(currentUrl, XWebUtils.getFormatedFileSize(lenght), url.toString(), subType, Integer.valueOf(webListPostion), Integer.valueOf(vipApiListPostion));
                            SnifferLogUtil.e(TAG, "Response：是视频--拦截器HTTP匹配：code：" + code + "----type：" + type + "----subtype：" + subType + "----" + url);
                        } else {
                            // Forced-HTTP fallback: when the Content-Type is not video but the
                            // requested URL has a video extension, it is still reported, with size
                            // "0" and the original resourceUrl.
                            String extension = VideoFormatUtil.getUrlExtension(resourceUrl);
                            if (isforceHttp && VideoFormatUtil.containsVideoExtension(extension)) {
                                SnifferLogUtil.e(TAG, "本地校验：是视频-扩展匹配成功----extension：" + extension + "----" + resourceUrl);
                                sendHandlerVideo(currentUrl, "0", resourceUrl, extension, Integer.valueOf(webListPostion), Integer.valueOf(vipApiListPostion));
                            }
                        }
                        return response;
                    }
                })
                .cache(cache);

        okHttpClient = builder
            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时
            .readTimeout(20, TimeUnit.SECONDS)//设置读取数据超时
            .writeTimeout(20, TimeUnit.SECONDS)//设置写入数据超时
            .proxy(Proxy.NO_PROXY)//禁止代理
            .build();

        this.totalDuration = totalDuration;
        this.isforceHttp = isforceHttp;
        // Creates the result list before any request can run.
        clearVideoBeenList();

        // A zero duration leaves mCountDownUtil null, so startDown() and cancelDown() do nothing.
        // Otherwise the countdown starts at construction.
        if (totalDuration != 0) {
            mCountDownUtil = CountDownUtil
                .getCountDownTimer(totalDuration)
                .setTickDelegate(new CountDownUtil.TickDelegate() {
                    @Override
                    public void onTick(int duration) {
                        SnifferLogUtil.e(TAG, "倒计时onTick: " + duration);

                        // onTick runs on the Timer thread, so the value is handed to the
                        // main-thread handler.
                        Message msg = mHandler.obtainMessage(HANDLER_MSG_TICK_DELEGATE);
                        msg.obj = duration;
                        mHandler.sendMessage(msg);
                    }
                })
                .setFinishDelegate(new CountDownUtil.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        SnifferLogUtil.e(TAG, "倒计时结束onFinish()");
                        mHandler.sendEmptyMessage(HANDLER_MSG_SNIFF_FINISH);
                    }
                });
            startDown();
        }
    }

    /**
     * 方法
     * ===============================================================================
     */
    //处理拦截地址，有些资源地址不能请求
    public static boolean isFilterErrorVideoUrl(String url) {
        // An empty or null URL counts as filtered, so sendHandlerVideo() drops it.
        if (TextUtils.isEmpty(url)) return true;

        String u = url.trim();

        if (u.contains("bilibili.com/log/web")) {//跳过哔哩哔哩的日志
            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronized because it is reached both from OkHttp threads, through the interceptor, and
     * from the caller of detectedVideo(); the lock keeps the duplicate check and the add together.
     */
    private synchronized void sendHandlerVideo(String webUrl, String videoLengh, String videoUrl, String extension, int webListPostion, int vipApiListPostion) {
        SnifferLogUtil.e(TAG, "Response sendHandlerVideo：" + videoLengh + "  " + extension + "  " + videoUrl);

        if (isFilterErrorVideoUrl(videoUrl)) {
            SnifferLogUtil.e(TAG, "拦截自定义链接: ");
            return;
        }

        // A duplicate is the same video URL from the same page; the same URL found on a different
        // page is reported again.
        for (SnifferVideoInfoBeen been : videoBeenList) {
            if (been.getVideoUrl().equals(videoUrl) && been.getSourcePageUrl().equals(webUrl)) {
                SnifferLogUtil.e(TAG, "重复 拦截资源: ");
                return;
            }
        }

        SnifferVideoInfoBeen videoBeen =
            new SnifferVideoInfoBeen(videoUrl, videoLengh, XWebUtils.getFileName(videoUrl), extension, webUrl);

        videoBeen.setWebViewListPostion(webListPostion);
        videoBeen.setVipApiListPostion(vipApiListPostion);
        videoBeenList.add(videoBeen);

        Message msg = mHandler.obtainMessage(HANDLER_MSG_SNIFF_SUCCESS);
        msg.obj = videoBeen;
        mHandler.sendMessage(msg);

        SnifferLogUtil.e(TAG, "确定是视频: 发送handler");
    }

    /**
     * 取消倒计时
     */
    public void cancelDown() {
        if (mCountDownUtil != null) mCountDownUtil.cancel();
    }

    /**
     * 清空集合
     */
    public void clearVideoBeenList() {
        // Assigns a new list instead of clearing the old one, so anyone holding the previous list
        // keeps its contents.
        videoBeenList = new ArrayList<>();
        videoBeenList.clear();
    }

    /**
     * 启动倒计时
     */
    public void startDown() {
        if (mCountDownUtil != null) {
            mCountDownUtil.start();
        }
    }

    /**
     * Http请求网络，判断是不是视频，分发 地址
     */
    public void detectedVideo(String currentUrl, String requesturl,
                              final int webViewListPosition, final int vipApiListPostion) {

        // URLs rejected by ShouldOverrideUrlUtil.isHttp are ignored and do not reset the countdown
        // either.
        if (!ShouldOverrideUrlUtil.isHttp(requesturl)) return;


        if (mCountDownUtil != null) {
            // Resets the remaining count, so finish fires only after totalDuration + 1 ticks with
            // no new HTTP URL; with 8, that is about nine quiet seconds.
            mCountDownUtil.setTotalDuration(totalDuration);
        }

        // Without forced HTTP, a known video extension is reported at once with size "0" and no
        // network request.
        String extension = VideoFormatUtil.getUrlExtension(requesturl);
        //本地校验：是视频-扩展匹配成功
        if (!isforceHttp &&
            VideoFormatUtil.containsVideoExtension(extension)) {
            SnifferLogUtil.e(TAG, "本地校验：是视频-扩展匹配成功----extension：" + extension + "----" + requesturl);
            sendHandlerVideo(currentUrl, "0", requesturl, extension, webViewListPosition, vipApiListPostion);
            return;
        }

        // If containsVideoExtension accepts the whole URL, the request goes ahead even when the
        // extension is on the ignore list; otherwise an ignored extension, such as an image, stops
        // here.
        if (VideoFormatUtil.containsVideoExtension(requesturl)) {

        } else if (VideoFormatUtil.ignoreExtension(extension)) {//忽略的扩展(包括图片)
            return;
        }
        SnifferLogUtil.e(TAG, "网络请求：" + extension + "----" + requesturl);
        try {

            // The page URL and positions travel as headers because the interceptor only sees the
            // request and needs them to tie a find to its page.
            Request.Builder builder =
                new Request.Builder()
                    .url(requesturl)
                    .addHeader("currentUrl", currentUrl)
                    .addHeader("resourceUrl", requesturl)
                    .addHeader("webViewListPostion", String.valueOf(webViewListPosition))
                    .addHeader("vipApiListPostion", String.valueOf(vipApiListPostion));

            // The decision is made inside the interceptor; this callback only closes the response
            // to release the connection, and failures are dropped.
            okHttpClient.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            SnifferLogUtil.e(TAG, "error错误：" + e.getMessage());
        }
    }


    //取消该接口请求和队列等待
    public void onDestoryHttpAllCancel() {
        // Cancels both queued and running calls; cancelled calls end in onFailure, which does
        // nothing.
        if (okHttpClient == null) return;

        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }

        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    public void setOnDetectedListener(OnDetectedListener onDetectedListener) {
        this.onDetectedListener = onDetectedListener;
    }

    /**
     * All three callbacks are delivered on the main thread through mHandler.
     */
    public interface OnDetectedListener {
        void onSnifferFinish();

        void onSnifferSuccess(SnifferVideoInfoBeen been);

        void onTickDelegate(int duration);
    }
}
