/*
 * Loads a given URL in a web view, passes each resource URL the page requests to a
 * DetectedVideoUtil, and relays finds and the end-of-sniffing signal to the host activity's
 * IService. The detector is created in onCreate with an 8-tick countdown and forced HTTP off, so
 * URLs with a video extension are reported without a request. onDestroy stops the detector and
 * discards it.
 */
package com.cylavex.xwebview.sniffer;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.IService;
import com.cylavex.xwebview.R;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.util.SnifferLogUtil;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

/**
 * desc 进入 Empty 界面后，自动在当前进行作为监听
 */

public class EmptyDetectedWebWebViewFragment extends BaseWebViewFragment implements DetectedVideoUtil.OnDetectedListener {

    private static final String TAG = "EmptyDetectedWebWebViewFragment";
    public static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    private DWebView dWebView;
    private String loadUrl;
    private EmptySnifferWebActivity activity;

    public DetectedVideoUtil detectedVideoUtil;

    /* =================初始化==== =================*/

    public EmptyDetectedWebWebViewFragment() {}

    private void initExtra() {
        dWebView = layout.findViewById(R.id.webView);
        // The fragment must be created through newInstance(); otherwise getArguments() returns
        // null.
        loadUrl = getArguments().getString(EXTRA_WEB_URL);
    }

    public static EmptyDetectedWebWebViewFragment newInstance(String loadUrl) {
        EmptyDetectedWebWebViewFragment fragmemt = new EmptyDetectedWebWebViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_WEB_URL, loadUrl);
        fragmemt.setArguments(args);
        return fragmemt;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty_sniffer_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initExtra();

        initWebView(dWebView, null, new XWebSetting());

        webView.loadUrl(loadUrl, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast ties this fragment to EmptySnifferWebActivity; any other host throws
        // ClassCastException.
        activity = (EmptySnifferWebActivity) getActivity();

        // With 8 ticks, finish fires after about nine seconds without a new HTTP resource URL.
        detectedVideoUtil = DetectedVideoUtil.getInstance(8, false);
        detectedVideoUtil.setOnDetectedListener(this);

    }

    @Override
    public void onDestroy() {
        SnifferLogUtil.e(TAG, "onDestroy: fragment");
        // Stops the timer and cancels queued and running requests before discarding the detector;
        // setting the field to null makes onResourcesUrl stop forwarding.
        if (detectedVideoUtil != null) {
            detectedVideoUtil.cancelDown();
            detectedVideoUtil.onDestoryHttpAllCancel();
            detectedVideoUtil.clearVideoBeenList();
            detectedVideoUtil = null;
        }

        super.onDestroy();
    }

    /* ================= Web callback ==== =================*/

    @Override
    public void onReceivedError(WebView view, String description) {
        super.onReceivedError(view, description);
        SnifferLogUtil.e("嗅探网页加载失败：" + description);
    }

    @Override
    public void onResourcesUrl(String currentUrl, String requesturl, final int webViewListPosition, final int vipApiListPostion) {
        super.onResourcesUrl(currentUrl, requesturl, webViewListPosition, vipApiListPostion);

        // Resources with an empty page URL are skipped, because finds are keyed by page URL.
        if (detectedVideoUtil != null && !TextUtils.isEmpty(currentUrl)) {
            detectedVideoUtil.detectedVideo(currentUrl, requesturl, webViewListPosition, vipApiListPostion);
        }
    }


    /* ================= 嗅探 callback ==== =================*/

    //嗅探完成
    @Override
    public void onSnifferFinish() {
        SnifferLogUtil.e(TAG, "AIDL: 资源加载结束");

        // A null mService skips the call; any exception thrown by the call is caught and printed.
        try {
            IService mService = activity.mService;
            if (mService != null) {
                mService.onSnifferFinished_Service();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //嗅探成功 接口 call back
    @Override
    public void onSnifferSuccess(SnifferVideoInfoBeen been) {
        SnifferLogUtil.e(TAG, "AIDL: 资源嗅探成功");

        try {
            IService mService = activity.mService;
            if (mService != null) {
                mService.onFindVideoBeen_Service(been);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Countdown ticks are ignored here.
     */
    @Override
    public void onTickDelegate(int duration) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true, blocking the load, for empty or non-HTTP URLs, so only HTTP navigations
        // load inside the view.
        if(TextUtils.isEmpty(url)) return true;
        return !ShouldOverrideUrlUtil.isHttp(url);
    }

}
