/*
 * Loads a page in a DWebView and passes every resource request it reports to a DetectedVideoUtil,
 * whose success callback appends detected videos to the host SnifferProActivity's list. Arguments
 * from newInstance are read in initView after the views are bound; the web view is then
 * initialized, the URL loaded, optionally behind a parsing API prefix, and a history entry
 * written. Each received title rewrites the history and the header. The custom-view callbacks hide
 * and show the header, and onDestroy stops and clears the detector.
 */
package com.movie.heaven.ui.browser.sniffer_pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.movie.heaven.R;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.sniffer.DetectedVideoUtil;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import ad.mediation.sdk.AdUtil;
import app.movie.core.util.db.WebHistoryDbUtil;
import app.util.LogUtil;
import app.util.StringUtils;

public class SnifferProFragment extends BaseWebViewFragment {
    /**
     * @return 获取宿主Activity
     */
    public static SnifferProActivity getHostActivity(SnifferProFragment fragment) {
        return fragment.activity;
    }

    @BindView(R.id.webView)
    public DWebView dWebView;
    @BindView(R.id.videoContainer)
    public FrameLayout videoContainer;
    @BindView(R.id.headArea)
    public View headHintArea;
    @BindView(R.id.headTitle)
    public TextView headTitle;


    /**
     * The current URL is read first so headRefresh reloads whatever page is showing, not the
     * original URL; top_switch toggles the web view's user agent.
     */
    @OnClick({R.id.top_switch, R.id.headRefresh})
    public void onViewClicked(View view) {
        String url = getWebView().getUrl();
        String title = getWebView().getTitle();
        switch (view.getId()) {
            case R.id.headRefresh:
                webView.loadUrl(url, false);
                break;
            case R.id.top_switch:
                webView.switchUserAgent();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sniffer_pro;
    }

    private static final String TAG = "SnifferProFragment";
    /**
     * Set in onCreate by casting the host, so this fragment only works inside SnifferProActivity.
     */
    private SnifferProActivity activity;
    private Unbinder unbinder;
    /**
     * Public because the activity's clear button empties its list; set to null in onDestroy, after
     * which resource reports are ignored.
     */
    public DetectedVideoUtil detectedVideoUtil;//视频嗅探管理
    /**
     * Original URL from the arguments; in parsing-API mode it is the URL stored in history instead
     * of the one loaded.
     */
    private String url;
    private MyWebSetting myWebSetting;

    /**
     * Keys here are literals; the two settings keys match the activity's constants, while the URL
     * uses its own key.
     */
    public static SnifferProFragment newInstance(String url, XWebSetting webSetting, MyWebSetting myWebSetting) {
        SnifferProFragment f = new SnifferProFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_WEB_URL", url);
        args.putParcelable("EXTRA_WEB_X_SETTING", webSetting);
        args.putParcelable("EXTRA_WEB_MY_SETTING", myWebSetting);
        f.setArguments(args);
        return f;
    }

    /**
     * 初始化参数
     */
    private void initExtra() {
        // Also fills the inherited xWebSetting; only myWebSetting gets a default instance when
        // absent.
        Bundle arguments = getArguments();
        this.url = arguments.getString("EXTRA_WEB_URL");
        this.xWebSetting = arguments.getParcelable("EXTRA_WEB_X_SETTING");
        this.myWebSetting = arguments.getParcelable("EXTRA_WEB_MY_SETTING");
        if (myWebSetting == null) {
            myWebSetting = new MyWebSetting();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SnifferProActivity) getActivity();
        detectedVideoUtil = DetectedVideoUtil.getInstance();
        // The listener is registered here, before any page loads, so results from onResourcesUrl
        // reach the activity's adapter.
        detectedVideoUtil.setOnDetectedListener(new DetectedVideoUtil.OnDetectedListener() {
            @Override
            public void onSnifferSuccess(SnifferVideoInfoBeen been) {
                if (getHostActivity(SnifferProFragment.this) == null) return;
                getHostActivity(SnifferProFragment.this).mAdapter.addData(been);
                //是否末滑上来就刷新，否则滚动到底
                if (getHostActivity(SnifferProFragment.this).mRecycler.canScrollVertically(-1)) {
                    getHostActivity(SnifferProFragment.this).mAdapter.notifyItemChanged(0);
                } else {
                    getHostActivity(SnifferProFragment.this).mAdapter.notifyItemChanged(0);
                    getHostActivity(SnifferProFragment.this).mRecycler.scrollToPosition(getHostActivity(SnifferProFragment.this).getAdapter().getData().size());
                }
            }

            @Override
            public void onSnifferFinish() {
                // When sniffing finishes with nothing found, the loading empty view is replaced by
                // a prompt to interact with or refresh the page.
                if (getHostActivity(SnifferProFragment.this).mAdapter.getData().size() == 0) {
                    View view = LayoutInflater.from(getHostActivity(SnifferProFragment.this))
                            .inflate(R.layout.recycler_sniffer_empty, null, false);
                    TextView textView = view.findViewById(R.id.tv_text);
                    textView.setText("等待操作网页 (如已加载完成请刷新)...");
                    getHostActivity(SnifferProFragment.this).mAdapter.setEmptyView(view);
                }
            }

            @Override
            public void onTickDelegate(int i) {

            }
        });

    }

    /**
     * 保存到播放历史
     */
    public void saveHistory(String rawUrl, String webTitle) {
        // In parsing-API mode the entry uses type 4, the configured title, the original url, the
        // API fields and the page title last; otherwise type 3 with the page title, rawUrl and
        // empty API fields, so page "T" at "u" stores ("T", 3, "u", userAgent, "", "", "").
        WebHistoryDBBeen webHistoryDBBeen = new WebHistoryDBBeen(
                                                                    myWebSetting.isVipJiexi() ? myWebSetting.getWebViewTitle() : webTitle,
                                                                    myWebSetting.isVipJiexi() ? 4 : 3,
                                                                    myWebSetting.isVipJiexi() ? url : rawUrl,
                                                                    getWebView().getSettings().getUserAgentString(),
                                                                    myWebSetting.isVipJiexi() ? myWebSetting.getVipApi() : "",
                                                                    myWebSetting.isVipJiexi() ? myWebSetting.getVipApiTitle() : "",
                                                                    myWebSetting.isVipJiexi() ? webTitle : ""
                                                );

        // Saved only when history is enabled and the chosen URL is not blank; the entry is logged
        // either way.
        if (myWebSetting.isAddHistory() && !StringUtils.isBlank(webHistoryDBBeen.getUrl())) {
            WebHistoryDbUtil.saveHistory(webHistoryDBBeen);
        }
        LogUtil.logErrorWithTag(TAG, webHistoryDBBeen.toString());
    }


    /**
     * 加载URL,如果存在解析，则解析URL
     */
    public void loadSniffUrl(String rawUrl) {
        // The API prefix is concatenated directly, so api "P" and url "U" load "PU".
        if (myWebSetting.isVipJiexi()) {
            webView.loadUrl(myWebSetting.getVipApi() + rawUrl, true);
        } else {
            webView.loadUrl(rawUrl, true);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come before initWebView so dWebView and videoContainer are set, and
        // initExtra before both so xWebSetting and myWebSetting are ready.
        unbinder = ButterKnife.bind(this, layout);
        initExtra();
        initWebView(dWebView, videoContainer, xWebSetting);
        loadSniffUrl(url);
        // The header falls back to the URL when no title is configured; onReceivedTitle later
        // replaces it with the page title.
        String title = StringUtils.isBlank(myWebSetting.getWebViewTitle()) ? url : myWebSetting.getWebViewTitle();
        headTitle.setText("【嗅探】" + title);
        saveHistory(url, title);
    }

    @Override
    public void initWebView(DWebView dWebView, FrameLayout videoContainer, XWebSetting webSetting) {
        super.initWebView(dWebView, videoContainer, webSetting);
        // A configured user agent overrides whatever the base initialization set, so this must
        // come after super.
        if (!StringUtils.isBlank(myWebSetting.getUserAgent())) {
            dWebView.getSettings().setUserAgentString(myWebSetting.getUserAgent());
        }
    }

    @Override
    public void onDestroy() {
        // Queued and running sniff work is cancelled and cached results cleared before the
        // reference is dropped.
        if (detectedVideoUtil != null) {
            detectedVideoUtil.cancelDown();//去掉队列
            detectedVideoUtil.onDestoryHttpAllCancel();//主动关闭所有嗅探
            detectedVideoUtil.clearVideoBeenList();//清除之前缓存的数据
            detectedVideoUtil = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, so later callbacks must not rely on headTitle or
        // headHintArea.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Shows the header again after the full-screen custom view closes, matching what the
        // activity's back handler does.
        headHintArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A full-screen ad is shown after every finished page load when the setting enables it.
        if (myWebSetting.isShowAd()) {
            AdUtil.showFullScreenAd(getActivity());
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Uses the web view's current URL and title rather than the callback's, and saves history
        // on every title, so one page may be saved more than once.
        String url = getWebView().getUrl();
        String webTitle = getWebView().getTitle();
        LogUtil.logErrorWithTag(TAG, "onReceivedTitle：" + url);
        LogUtil.logErrorWithTag(TAG, "onReceivedTitle：" + webTitle);
        //保存到历史记录
        saveHistory(url, webTitle);
        // headTitle is null after onDestroyView, hence the check.
        if (headTitle != null) {
            headTitle.setText("【嗅探】" + webTitle);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Blank URLs are swallowed; non-HTTP schemes are handed to goThunderScheme and kept out of
        // the web view; returning false lets HTTP links load normally.
        if (StringUtils.isBlank(url)) {
            return true;
        } else if (!ShouldOverrideUrlUtil.isHttp(url)) {
            ShouldOverrideUrlUtil.goThunderScheme(getActivity(), url);
            return true;
        }
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Hiding the header marks full-screen video mode, which the activity's back key detects by
        // checking for GONE.
        headHintArea.setVisibility(View.GONE);
    }

    @Override
    public void onResourcesUrl(String url, String type, int statusCode, int length) {
        super.onResourcesUrl(url, type, statusCode, length);
        // Every reported resource with a non-blank URL goes to the detector with its type, status
        // code and length; nothing is forwarded once onDestroy has nulled it.
        if (detectedVideoUtil != null && !StringUtils.isBlank(url)) {
            detectedVideoUtil.detectedVideo(url, type, statusCode, length);
        }
    }
}
