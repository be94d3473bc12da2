/*
 * Hosts a DWebView and ties it to the fragment lifecycle. onCreateView inflates the subclass
 * layout and calls initView, which must call initWebView. initWebView stores the settings, wraps
 * the web view in a DefaultWebLifeCycleImpl and registers this fragment for its events. onResume
 * and onPause are forwarded to that wrapper once it exists. onResume, onHiddenChanged and
 * setUserVisibleHint each call onVisible when their own change completes the visible state.
 */
package com.cylavex.xwebview;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.bridge.WebLifeCycle;
import com.cylavex.xwebview.bridge.webview.BridgeWebViewCallBack;
import com.cylavex.xwebview.bridge.webview.DefaultWebLifeCycleImpl;
import com.cylavex.xwebview.util.webutil.XWebSetting;

/**
 * 含一个 DWebView 的 Fragment：子类给出布局，在 initView 里调 initWebView；
 * 网页事件以 BridgeWebViewCallBack 回调到子类，全屏视频放进 videoContainer 并转横屏。
 */
public abstract class BaseWebViewFragment extends Fragment implements BridgeWebViewCallBack {

    /**
     * Set before initView runs, so initView can look up child views in it.
     */
    public View layout;
    /**
     * Stays null until initWebView runs.
     */
    public DWebView webView;
    public XWebSetting xWebSetting;

    private FrameLayout videoContainer;
    /**
     * Non-null exactly while a fullscreen view is shown. It makes a second show be refused and a
     * hide without a show do nothing.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Null until initWebView, which is why onResume, onPause and onDestroy test it before
     * forwarding.
     */
    private WebLifeCycle webLifeCycle;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the parent supplies the layout params but the fragment manager
        // does the attaching.
        layout = inflater.inflate(getLayoutId(), container, false);
        // initView runs after layout is set but before it is returned, so it is the place to call
        // initWebView.
        initView(savedInstanceState);
        return layout;
    }

    /**
     * @param videoContainer 全屏视频的容器，可为 null（不支持全屏）
     */
    public void initWebView(DWebView dWebView, FrameLayout videoContainer, XWebSetting xWebSetting) {
        this.webView = dWebView;
        this.videoContainer = videoContainer;
        this.xWebSetting = xWebSetting;
        // A new wrapper is made on every call, so calling initWebView again replaces it along with
        // the web view.
        webLifeCycle = new DefaultWebLifeCycleImpl(dWebView);
        // The settings are stored before applySetting reads them. The callback is registered last,
        // so this fragment gets events only after the setup is done.
        dWebView.setXWebSetting(xWebSetting);
        dWebView.applySetting();
        dWebView.registerdWebViewCallBack(this);
    }

    public DWebView getWebView() {
        return webView;
    }

    /**
     * 对用户可见时（resumed 且未隐藏，在 ViewPager 里是当前页）
     */
    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webLifeCycle != null) webLifeCycle.onResume();
        // Here onVisible fires only if the fragment is also user-visible and not hidden. The other
        // two paths cover becoming visible after the resume.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webLifeCycle != null) webLifeCycle.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is worked out before the super call overwrites the old hint, so setting the
        // same value twice fires onVisible once.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (changed && isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        // The web view wrapper is torn down before the fragment's own onDestroy.
        if (webLifeCycle != null) webLifeCycle.onDestroy();
        super.onDestroy();
    }

    /* ================= 网页回调，子类按需覆盖 =================*/

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap bitmap) {
    }

    @Override
    public void onReceivedError(WebView view, String description) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // With no container, or with a view already shown, the new view is refused at once by
        // telling the callback it is hidden, so the page leaves its fullscreen state.
        if (videoContainer == null || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        webView.setVisibility(View.GONE);
        videoContainer.addView(view);
        videoContainer.setVisibility(View.VISIBLE);
        // The requested orientation applies to the whole host activity.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // A hide with no matching show does nothing, so the saved callback is never told twice.
        if (customView == null) return;
        videoContainer.removeView(customView);
        videoContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        customView = null;
        // The callback is told only after the view is removed and the web view is shown again. It
        // is then dropped, so the next show starts fresh.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        // Hiding always returns the activity to portrait, whatever orientation it had before the
        // show.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResourcesUrl(String pageUrl, String url, int webListPostion, int vipApiListPostion) {
    }
}
