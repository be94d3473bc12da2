/*
 * Gathers page-loading, title, progress, icon, error and fullscreen-video events from a WebView
 * into one listener, and adds a hook that reports each resource URL a page requests together with
 * its page URL and two list positions.
 */
package com.cylavex.xwebview.bridge.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface BridgeWebViewCallBack {

    /** 页面开始加载 */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /** 页面加载完成 */
    void onPageFinished(WebView view, String url);

    void onReceivedTitle(WebView view, String title);

    /**
     * newProgress is the load progress that WebChromeClient reports, from 0 to 100.
     */
    void onProgressChanged(WebView view, int newProgress);

    /** 接收网页图标 */
    void onReceivedIcon(WebView view, Bitmap bitmap);

    /** 加载h5 error */
    void onReceivedError(WebView view, String description);

    /** 是否拦截url */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    /** 视频播放时候全屏 */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /** 视频退出全屏 */
    void onHideCustomView();

    /** h5 发现资源地址 */
    void onResourcesUrl(String pageUrl, String url, int webListPostion, int vipApiListPostion);
}
