/*
 * Sets itself up in init: JavaScript and DOM storage on, a thin progress bar over the top of the
 * page, the JsCallInterface bridge injected, and its own WebViewClient and WebChromeClient
 * installed. Both clients forward page events to the one registered BridgeWebViewCallBack. Every
 * resource request is posted to the main thread with the page URL and two list positions read from
 * view tags. XWebSetting controls image blocking, the progress bar, long press, downloads and
 * alert suppression, and takes effect only when applySetting runs.
 */
package com.cylavex.xwebview.base.dwebview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.cylavex.xwebview.R;
import com.cylavex.xwebview.bridge.CompletionHandler;
import com.cylavex.xwebview.bridge.webview.BridgeWebViewCallBack;
import com.cylavex.xwebview.util.SnifferLogUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView：页面事件和页面加载的每个资源报给 BridgeWebViewCallBack；按 XWebSetting 设置；
 * 网页可经 _dsbridge.call("命名空间.方法", 参数) 调用 addJavascriptObject 注册的 Java 对象，
 * 对象方法的形状为 (Object arg, CompletionHandler&lt;String&gt; handler)，结果经 handler 回到网页的回调函数。
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    /**
     * 注入网页的对象名
     */
    public static final String BRIDGE_NAME = "_dsbridge";
    /**
     * 电脑版 UA
     */
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 5.2; en-US) AppleWebKit/537.36(KHTML, like Gecko) Chrome/40.0.2214.89 Safari/537.36";

    /**
     * 为 true 时下一个页面加载完成后清空历史，返回键不再回到之前的页面
     */
    public boolean needClearHistory = false;

    /**
     * Starts as a default XWebSetting so init can apply it before any setting is supplied.
     */
    private XWebSetting xWebSetting = new XWebSetting();
    private BridgeWebViewCallBack callBack;
    /**
     * The web view's default user agent, saved in init before any switch so switchUserAgent can
     * restore it.
     */
    private String mobileUserAgent;
    private ProgressBar progressBar;
    /**
     * Keyed by namespace, with the empty string for the default namespace. Adding another object
     * under the same namespace replaces the first.
     */
    private final Map<String, Object> javaScriptObjects = new HashMap<>();
    /**
     * Moves engine-thread callbacks, bridge method calls and JavaScript replies onto the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 隐藏的嗅探页没有用户点击，视频也要能加载
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Read before any user agent is set, so it holds the default.
        mobileUserAgent = settings.getUserAgentString();

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // The height is 3 dp converted to pixels with the display density, e.g. 3 × 2.0 = 6 px.
        // The AbsoluteLayout params pin the bar at x 0, y 0 over the page.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        // Hidden at first. onProgressChanged shows it only while progress is below 100 and showing
        // is enabled.
        progressBar.setVisibility(GONE);
        addView(progressBar);

        // addJavascriptInterface exposes the object to pages as window._dsbridge.
        super.addJavascriptInterface(new JsCallInterface(), BRIDGE_NAME);
        setWebViewClient(new XWebViewClient());
        setWebChromeClient(new XWebChromeClient());
        // Applies the default XWebSetting. A setting given later through setXWebSetting needs
        // another applySetting call.
        applySetting();
    }

    /**
     * 加载 url；clearHistory 为 true 时这个页面加载完成后清空之前的历史
     */
    public void loadUrl(String url, boolean clearHistory) {
        // A false value leaves an earlier pending clear in place instead of cancelling it.
        if (clearHistory) {
            needClearHistory = true;
        }
        loadUrl(url);
    }

    /**
     * 手机 UA 与电脑 UA 互换，并刷新页面
     */
    public void switchUserAgent() {
        WebSettings settings = getSettings();
        // Only an exact match with the desktop string switches back to the saved default. Any
        // other user agent is switched to desktop.
        if (DESKTOP_USER_AGENT.equals(settings.getUserAgentString())) {
            settings.setUserAgentString(mobileUserAgent);
        } else {
            settings.setUserAgentString(DESKTOP_USER_AGENT);
        }
        // The current page loads again under the new user agent.
        reload();
    }

    public void setXWebSetting(XWebSetting xWebSetting) {
        // Only stores the setting; nothing changes until applySetting runs.
        this.xWebSetting = xWebSetting;
    }

    /**
     * 使 XWebSetting 生效
     */
    public void applySetting() {
        getSettings().setBlockNetworkImage(xWebSetting.isFilterImage());
        if (!xWebSetting.isShowProgress()) {
            // Only hides the bar. Turning progress on does not show it until the next progress
            // change.
            progressBar.setVisibility(GONE);
        }
        if (xWebSetting.isShowLongClick()) {
            // null removes the listener that swallows long presses, so the web view's default
            // handling comes back.
            setOnLongClickListener(null);
        } else {
            // 吃掉长按，不出菜单
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        if (xWebSetting.isFilterDownLoad()) {
            // Removes the listener that hands downloads to the system.
            setDownloadListener(null);
        } else {
            // 下载交给系统
            setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets startActivity work even when the view's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        SnifferLogUtil.e(TAG, "没有应用可下载：" + url);
                    }
                }
            });
        }
    }

    public void registerdWebViewCallBack(BridgeWebViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 注册给网页调用的 Java 对象；namespace 为 null 时为默认命名空间（网页直接写方法名）
     */
    public void addJavascriptObject(Object object, String namespace) {
        // call looks the object up on every request, so objects can be added at any time.
        javaScriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * 资源所在的列表位置，取自 view tag，没设置为 -1
     */
    private int tagPosition(int key) {
        Object tag = getTag(key);
        // The tag must hold an Integer for the cast to unbox.
        return tag == null ? -1 : (int) tag;
    }

    /**
     * 引擎在后台线程报资源，转到主线程，带上当前页面地址和 tag 里的位置
     */
    private void reportResource(final String url) {
        // getUrl and the tags are read when the Runnable runs on the main thread. So the page URL
        // reported is the one current then, not when the request was seen.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onResourcesUrl(getUrl(), url,
                            tagPosition(R.id.webview_tag_mini_sniffer_webviewlist_postion),
                            tagPosition(R.id.webview_tag_mini_sniffer_vipapilist_postion));
                }
            }
        });
    }

    private class XWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without a callback this returns false, so the web view loads the URL itself.
            return callBack != null && callBack.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (callBack != null) callBack.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The flag is cleared first, so each request empties history on one finished page
            // only.
            if (needClearHistory) {
                needClearHistory = false;
                clearHistory();
            }
            if (callBack != null) callBack.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The callback gets only the description, not the error code or failing URL.
            if (callBack != null) callBack.onReceivedError(view, description);
        }

        /**
         * 页面加载的每个资源（含视频、接口请求）都经过这里；不拦截，只报告
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Called off the main thread, which is why the report goes through reportResource.
            // Returning null lets the engine load the resource normally.
            reportResource(url);
            return null;
        }
    }

    private class XWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar moves only when showing is on. The callback gets the progress either way.
            if (xWebSetting.isShowProgress()) {
                progressBar.setProgress(newProgress);
                // E.g. progress 40 shows the bar at 40, and 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
            if (callBack != null) callBack.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (callBack != null) callBack.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            if (callBack != null) callBack.onReceivedIcon(view, icon);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (callBack != null) {
                callBack.onShowCustomView(view, callback);
            } else {
                // With no callback, the fullscreen request is refused at once so the page leaves
                // fullscreen.
                callback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            if (callBack != null) callBack.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (xWebSetting.isFilterJsAlert()) {
                // confirm closes the alert as if the user pressed OK. Returning true tells the web
                // view it is handled, so nothing is shown.
                result.confirm();
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * 注入网页的 _dsbridge 对象。argStr 为 JSON：{"data": 参数, "_dscbstub": 网页回调函数名}。
     * Java 方法在主线程执行，返回值只表示是否找到方法：{"code":0} 找到，{"code":-1} 没有。
     */
    public class JsCallInterface {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            String name = methodName;
            // The text after the last dot is the method name and everything before it is the
            // namespace. E.g. "a.b.play" gives namespace "a.b" and method "play". A name with no
            // dot uses the empty default namespace.
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                name = methodName.substring(dot + 1);
            }
            // call runs on the web view's JavaScript bridge thread, not the main thread, which is
            // why the method is posted below.
            final Object target = javaScriptObjects.get(namespace);
            if (target == null) {
                SnifferLogUtil.e(TAG, "没有注册的命名空间：" + methodName);
                return "{\"code\":-1}";
            }
            final Method method;
            try {
                // Only public methods taking exactly (Object, CompletionHandler) are found. An
                // overload with other parameter types does not match.
                method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
            } catch (NoSuchMethodException e) {
                SnifferLogUtil.e(TAG, "没有方法：" + methodName);
                return "{\"code\":-1}";
            }
            // Even on a registered object, only methods marked for JavaScript can be reached.
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                SnifferLogUtil.e(TAG, "方法没有 @JavascriptInterface：" + methodName);
                return "{\"code\":-1}";
            }
            Object data = null;
            String callback = null;
            if (argStr != null) {
                try {
                    JSONObject args = new JSONObject(argStr);
                    data = args.opt("data");
                    // A JSON null turns into Java null, so the method never receives
                    // JSONObject.NULL.
                    if (data == JSONObject.NULL) data = null;
                    // Without _dscbstub the callback is null, and the handler then sends nothing
                    // back.
                    callback = args.has("_dscbstub") ? args.getString("_dscbstub") : null;
                } catch (Exception e) {
                    // A bad argument is only logged. The call still goes ahead with whatever was
                    // read before the failure.
                    SnifferLogUtil.e(TAG, "参数不是JSON：" + argStr);
                }
            }
            final Object arg = data;
            final CompletionHandler<String> handler = new JsCompletionHandler(callback);
            // The method runs later on the main thread, so its result cannot be part of this
            // return value. Replies go through the handler instead.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(target, arg, handler);
                    } catch (Exception e) {
                        // invoke wraps exceptions thrown by the method, and they are only logged.
                        // The page gets no reply.
                        SnifferLogUtil.e(TAG, "调用失败：" + method.getName() + " " + e);
                    }
                }
            });
            return "{\"code\":0}";
        }
    }

    /**
     * 把结果交给网页的回调函数；complete 后删除该回调
     */
    private class JsCompletionHandler implements CompletionHandler<String> {
        private final String callback;

        JsCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(String retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void setProgressData(String value) {
            answer(value, false);
        }

        private void answer(String value, boolean complete) {
            // Without a callback name every answer is dropped.
            if (callback == null) return;
            // JSONObject.quote makes the value a JS string literal, and null becomes undefined.
            // Example: callback cb1, value ok and complete true give try{window.cb1("ok");delete
            // window.cb1;}catch(e){}. setProgressData leaves out the delete, so the same callback
            // can be called again.
            final String script = "try{window." + callback + "(" + (value == null ? "undefined" : JSONObject.quote(value)) + ");"
                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
            // evaluateJavascript must run on the main thread, and the handler may be completed
            // from any thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
