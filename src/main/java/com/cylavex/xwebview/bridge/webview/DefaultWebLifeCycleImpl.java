/*
 * Implements WebLifeCycle by passing pause and resume straight to the wrapped WebView. On destroy
 * it tears the view down: it stops loading, drops pending handler messages, detaches the view from
 * its parent, clears the clients, tag and history, and then destroys it.
 */
package com.cylavex.xwebview.bridge.webview;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cylavex.xwebview.bridge.WebLifeCycle;

public class DefaultWebLifeCycleImpl implements WebLifeCycle {

    private WebView mWebView;

    public DefaultWebLifeCycleImpl(WebView webView) {
        mWebView = webView;
    }

    private void clearWebView(WebView webView) {
        if (webView == null) return;

        // Teardown runs only on the main thread; from any other thread the call returns and the
        // WebView is left intact.
        if(Looper.myLooper() != Looper.getMainLooper()) return;

        webView.stopLoading();

        if (webView != null && webView.getHandler() != null){
            webView.getHandler().removeCallbacksAndMessages(null);
        }

        webView.removeAllViews();

        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }

        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();

    }

    @Override
    public void onDestroy() {
        if (mWebView != null) clearWebView(mWebView);
    }

    @Override
    public void onPause() {
        if (mWebView != null) mWebView.onPause();
    }

    @Override
    public void onResume() {
        if (mWebView != null) mWebView.onResume();
    }
}
