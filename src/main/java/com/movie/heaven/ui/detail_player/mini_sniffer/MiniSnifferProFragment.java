/*
 * Runs a video sniffing job across three WebViews. It builds a list of API entries from stored
 * plugin configs, or from the passed extra, and gives each idle WebView the next pending entry,
 * loading the API URL followed by the source URL. Resource URLs the pages request go to a
 * DetectedVideoUtil. Its listener records found video URLs, frees WebViews and calls loadAllWeb
 * again, which assigns more work and posts one finish event once every entry has a URL or none is
 * still loading. WebView tags hold each view's assignment, and -1 marks an idle view.
 */
package com.movie.heaven.ui.detail_player.mini_sniffer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.been.AllSnifferFinsihEvent;
import com.movie.heaven.been.ConfigVipApiBean;
import com.movie.heaven.been.MiniSnifferExtraBenn;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.bridge.WebLifeCycle;
import com.cylavex.xwebview.bridge.webview.BridgeWebViewCallBack;
import com.cylavex.xwebview.bridge.webview.DefaultWebLifeCycleImpl;
import com.cylavex.xwebview.sniffer.DetectedVideoUtil;
import com.cylavex.xwebview.util.SnifferLogUtil;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.tencent.smtt.sdk.WebStorage;

import app.config2.AppConfigService;
import app.presenter.base.EventBusUtils;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.plugin.PluginConfigDao;

import java.util.ArrayList;
import java.util.List;

public class MiniSnifferProFragment extends BaseFragment implements BridgeWebViewCallBack {
    public static final String EXTRA_BENN_KEY = "EXTRA_MINI_SNIFFER_EXTRA";
    private static final String TAG = "MiniSnifferProFragment";
    @BindView(R.id.headTitle0)
    public TextView headTitle0;
    /**
     * One entry per API to try. An entry's errorCount counts down its remaining attempts, and the
     * entry stays eligible while the count is zero or more.
     */
    public List<ConfigVipApiBean> vipApiList = new ArrayList<>();
    private MiniSnifferExtraBenn extra;
    private List<TextView> headTitles;
    @BindView(R.id.webView0)
    public DWebView webView0;
    @BindView(R.id.headTitle1)
    public TextView headTitle1;
    @BindView(R.id.webView1)
    public DWebView webView1;
    @BindView(R.id.headTitle2)
    public TextView headTitle2;
    @BindView(R.id.webView2)
    public DWebView webView2;
    /**
     * Index i here matches index i in headTitles. Both lists stay null until setupWebViews runs,
     * and initView skips that when no plugin config exists.
     */
    private List<DWebView> webViews;
    private DetectedVideoUtil detectedVideoUtil;
    /**
     * These detector callbacks drive the scheduler: each updates entry state, and all but the tick
     * then call loadAllWeb to reassign idle WebViews.
     */
    private DetectedVideoUtil.OnDetectedListener detectedListener = new DetectedVideoUtil.OnDetectedListener() {
        @Override
        public void onSnifferSuccess(SnifferVideoInfoBeen videoInfo) {
            // Positions reported in videoInfo are range-checked, so an index outside the list is
            // ignored instead of throwing.
            int vipApiListPostion = videoInfo.getVipApiListPostion();
            if (vipApiListPostion >= 0 && vipApiListPostion < vipApiList.size()) {
                ConfigVipApiBean vipApiBean = vipApiList.get(vipApiListPostion);  //原配置
                vipApiBean.setVideoUrl(videoInfo.getVideoUrl());
                vipApiBean.setVideoFormat(videoInfo.getVideoFormat());
                vipApiBean.setLoading(false);//是否在使用
                AppUtils.copyToClipboard(getContext(), "");

                // Publishes the updated entry as message 101 through the shared EventMessage
                // instance.
                EventMessage.getInstance().putMessage(101, vipApiBean);
                EventBusUtils.postSticky(EventMessage.getInstance());
                LogUtil.logErrorWithTag(TAG, "原地址第" + vipApiListPostion + "个数据：" + videoInfo.getSourcePageUrl());
                LogUtil.logErrorWithTag(TAG, "播放地址第" + vipApiListPostion + "个数据：" + videoInfo.getVideoUrl());
            }

            //任务完成功能。移除webview中的url任务
            int webViewListPostion = videoInfo.getWebViewListPostion();
            if (webViewListPostion >= 0 && webViewListPostion < webViews.size()) {
                LogUtil.logErrorWithTag(TAG, "嗅探成功：第" + webViewListPostion + "webview已空闲");
                DWebView webView = webViews.get(webViewListPostion);
                resetWebView(webView);
            }
            loadAllWeb();
        }

        @Override
        public void onSnifferFinish() {
            LogUtil.logErrorWithTag(TAG, "onSnifferFinish：");
            // Ends the round. Every WebView is reset to idle, and each entry still lacking a URL
            // loses one attempt if it was loading and becomes assignable again. Example: a
            // single-config entry starting at errorCount 1 drops to 0 and is reloaded; after a
            // second failed round it reaches -1 and loadAllWeb skips it.
            for (ConfigVipApiBean apiListBean : vipApiList) {
                for (DWebView webView : webViews) {
                    resetWebView(webView);
                }

                if (StringUtils.isBlank(apiListBean.getVideoUrl())) {
                    //API解析失败了
                    if (apiListBean.isLoading()) {
                        apiListBean.setErrorCount(apiListBean.getErrorCount() - 1);
                    }
                    apiListBean.setLoading(false);
                }

            }
            loadAllWeb();
        }

        @Override
        public void onTickDelegate(int count) {
            LogUtil.logErrorWithTag(TAG, "onTickDelegate：" + count);
            //loading=false
            int count2 = 0;
            // count2 counts settled entries, meaning those with a URL or with errorCount below
            // zero, and clears their loading flag; pending entries are left untouched. Example:
            // three entries, one with a URL, at count 12 give the text ending "3/1  12s".
            for (ConfigVipApiBean apiListBean : vipApiList) {
                if (StringUtils.isBlank(apiListBean.getVideoUrl()) && apiListBean.getErrorCount() >= 0) {

                } else {
                    apiListBean.setLoading(false);
                    count2++;
                }
            }
            String msg = "资源获取中..." + vipApiList.size() + "/" + count2 + "  " + count + "s";
            EventMessage.getInstance().putMessage(102, msg);
            EventBusUtils.postSticky(EventMessage.getInstance());

        }
    };
    /**
     * Read in applyWebSettings before the custom UA is applied, and restored by loadAllWeb for
     * entries whose userAgent is "mobile". It stays null when the extra supplies no custom UA.
     */
    private String defaultUserAgent;
    /**
     * loadAllWeb runs again after every detector callback. This flag makes sure message 104 is
     * posted at most once. Only setupWebViews resets it.
     */
    private boolean finished = false;
    private List<WebLifeCycle> lifeCycles;

    //加载api
    //初始化
    private boolean initVipApiList() {
        //获取全部api
        List<PluginConfigVipDBBeen> plugins = PluginConfigDao.getAll();
        // Returning true tells initView there is nothing to sniff. This branch triggers a config
        // reload and posts message 103; initView then posts the finish event and skips WebView
        // setup.
        if (plugins == null || plugins.size() == 0) {
            //缓存无播放器配置
            new AppConfigService().initVipApiConfig();
            AppUtils.copyToClipboard(getContext(), "");

            EventMessage.getInstance().putMessage(103, "APP配置获取失败，请重启应用");
            EventBusUtils.postSticky(EventMessage.getInstance());
            return true;
        }

        // Matches configs by the extra's API id, URL and top flag. An empty result falls back to a
        // single entry built directly from the extra.
        List<PluginConfigVipDBBeen> currentPlugin = PluginConfigDao.queryConfigs(extra.getApiId(), extra.getApiUrl(), extra.isTop());
        if (currentPlugin.size() == 0) {
            //没有匹配的api，直接使用传入的地址
            ConfigVipApiBean pluginConfigVipDBBeen = new ConfigVipApiBean();
            pluginConfigVipDBBeen.setApiId("");
            // The literal "000000" becomes an empty API prefix, so the loaded URL is the source
            // URL alone.
            pluginConfigVipDBBeen.setApiUrl(extra.getApiUrl().equals("000000") ? "" : extra.getApiUrl());
            // errorCount 0 gives this fallback entry exactly one attempt.
            pluginConfigVipDBBeen.setErrorCount(0);
            pluginConfigVipDBBeen.setUserAgent("");
            pluginConfigVipDBBeen.setRefresh(true);
            pluginConfigVipDBBeen.setContinueApi(false);
            pluginConfigVipDBBeen.setSourceUrl(extra.getSourceUrl());
            vipApiList.add(pluginConfigVipDBBeen);
            return false;
        } else {
            for (PluginConfigVipDBBeen plugin : currentPlugin) {
                ConfigVipApiBean pluginConfigVipDBBeen = new ConfigVipApiBean();
                // A lone matching config gets one extra attempt: a stored count of 0 becomes 1,
                // which allows two rounds before the count drops below zero.
                int errorCount = plugin.getErrorCount();
                //只有一个api时多给一次重试机会
                if (currentPlugin.size() == 1) {
                    errorCount++;
                }
                pluginConfigVipDBBeen.setApiId(plugin.getApiId());
                pluginConfigVipDBBeen.setApiUrl(plugin.getApiUrl());
                pluginConfigVipDBBeen.setErrorCount(errorCount);
                pluginConfigVipDBBeen.setUserAgent(plugin.getUserAgent());
                // The refresh and continueApi flags of entry 0 later become the two button flags
                // in the finish event. continueApi needs the top flag and more than one config.
                pluginConfigVipDBBeen.setRefresh(extra.isTop() || currentPlugin.size() == 1);
                pluginConfigVipDBBeen.setContinueApi(extra.isTop() && currentPlugin.size() != 1);
                pluginConfigVipDBBeen.setSourceUrl(extra.getSourceUrl());
                vipApiList.add(pluginConfigVipDBBeen);
            }
            return false;
        }
    }

    //设置webview配置
    private void applyWebSettings() {
        //如果有ua
        if (extra.getMyWebSetting() != null && !StringUtils.isBlank(extra.getMyWebSetting().getUserAgent())) {
            //保存默认UA
            String userAgent = extra.getMyWebSetting().getUserAgent();
            // Each pass overwrites defaultUserAgent, so it ends up holding the UA that webView2
            // had before the change.
            for (DWebView webView : webViews) {
                defaultUserAgent = webView.getSettings().getUserAgentString();
                webView.getSettings().setUserAgentString(userAgent);
            }
        }

        //给网页设置设置属性
        for (DWebView webView : webViews) {
            // xWebSetting is applied to all three views whether or not a custom UA was given.
            webView.setXWebSetting(extra.getxWebSetting());
            webView.applySetting();
        }
    }

    //初始化webview
    private void setupWebViews() {
        // Must run before loadAllWeb: resetWebView below writes -1 into both position tags, and
        // loadAllWeb casts that tag to int.
        finished = false;
        webViews = new ArrayList<>();
        webViews.add(webView0);
        webViews.add(webView1);
        webViews.add(webView2);

        headTitles = new ArrayList<>();
        headTitles.add(headTitle0);
        headTitles.add(headTitle1);
        headTitles.add(headTitle2);

        lifeCycles = new ArrayList<>();
        //加载并设置默认数据
        for (DWebView webView : webViews) {
            lifeCycles.add(new DefaultWebLifeCycleImpl(webView));
            webView.registerdWebViewCallBack(this);
            resetWebView(webView);
        }

    }

    //顺序加载
    private void loadAllWeb() {
        LogUtil.logErrorWithTag(TAG, "loadAllWeb：进入");

        // First pass. Each idle WebView takes the first entry that has no URL, is not loading and
        // has errorCount >= 0, then the scan for that view stops. Entries out of attempts are
        // logged and skipped, so a view can stay idle.
        for (int webViewsPostion = 0; webViewsPostion < webViews.size(); webViewsPostion++) {
            DWebView webView = webViews.get(webViewsPostion);
            //当前的空闲才能进入；
            int postion = (int) webView.getTag(R.id.webview_tag_mini_sniffer_webviewlist_postion);
            if (postion == -1) {
                for (int i = 0; i < vipApiList.size(); i++) {
                    ConfigVipApiBean vipApiListBean = vipApiList.get(i);

                    if (StringUtils.isBlank(vipApiListBean.getVideoUrl()) && !vipApiListBean.isLoading()) {
                        int count = vipApiListBean.getErrorCount();
                        if (count >= 0) {
                            vipApiListBean.setLoading(true);

                            String url = vipApiListBean.getApiUrl() + extra.getSourceUrl();

                            // These tags record the assignment until resetWebView sets both back
                            // to -1.
                            webView.setTag(R.id.webview_tag_mini_sniffer_webviewlist_postion, webViewsPostion);
                            webView.setTag(R.id.webview_tag_mini_sniffer_vipapilist_postion, i);
                            // An entry marked "mobile" gets the UA saved before customisation. Any
                            // other entry gets the extra's custom UA.
                            if (vipApiListBean.getUserAgent()!=null&&vipApiListBean.getUserAgent().equals("mobile")) {
                                webView.getSettings().setUserAgentString(defaultUserAgent);
                            } else if (extra.getMyWebSetting() != null) {
                                // Without a web setting in extra the current UA is kept.
                                webView.getSettings().setUserAgentString(extra.getMyWebSetting().getUserAgent());
                            }
                            webView.loadUrl(url, false);
                            LogUtil.logErrorWithTag(TAG, "开始请求使用第" + webViewsPostion + "个webview加载第" + i + "个数据：" + url);
                            headTitles.get(webViewsPostion).setText(url);

                            //每个空闲webview只分配第一条。
                            break;
                        } else {
                            LogUtil.logErrorWithTag(TAG, "错误次数已达上线：" + count + "  " + vipApiListBean.getApiUrl());
                        }
                    }
                }
            }
        }
        // Second pass decides the outcome. isAllFinish needs every entry to have a URL. isError
        // stays true unless some entry is still loading with attempts left and no URL. Example:
        // one entry done and one at errorCount -1 give isAllFinish false and isError true, so the
        // failure event is posted.
        boolean isAllFinish = true;
        boolean isError = true;
        for (ConfigVipApiBean vipApiListBean : vipApiList) {
            boolean isEmpty = StringUtils.isBlank(vipApiListBean.getVideoUrl());
            if (isEmpty) {
                isAllFinish = false;
            }
            int count = vipApiListBean.getErrorCount();
            boolean loading = vipApiListBean.isLoading();
            LogUtil.logErrorWithTag(TAG, "api：" + vipApiListBean.getApiUrl());
            LogUtil.logErrorWithTag(TAG, "errorCount：" + count);
            LogUtil.logErrorWithTag(TAG, "loading：" + loading);
            LogUtil.logErrorWithTag(TAG, "video is empty：" + isEmpty);
            if (count >= 0 && loading && isEmpty) {
                LogUtil.logErrorWithTag(TAG, "任务进行中..." + vipApiListBean.getApiUrl());
                isError = false;
            } else if (count < 0) {
                LogUtil.logErrorWithTag(TAG, "已重试过：嗅探失败了：" + vipApiListBean.getApiUrl());
            } else if (!isEmpty) {
                LogUtil.logErrorWithTag(TAG, "任务已完成：" + vipApiListBean.getVideoUrl());
            } else {
                LogUtil.logErrorWithTag(TAG, "任务未分配：" + vipApiListBean.getApiUrl());
            }
            LogUtil.logErrorWithTag(TAG, "                                         -----");
        }

        // Entry 0 exists whenever this runs, because initVipApiList adds at least one entry on
        // every path that returns false.
        boolean showSureBtn = vipApiList.get(0).isRefresh();
        boolean showContinueSureBtn = vipApiList.get(0).isContinueApi();
        // Success is checked before failure. finished keeps a later call from posting either
        // outcome again.
        if (isAllFinish && !finished) {  //全部完成
            finished = true;
            AppUtils.copyToClipboard(getContext(), "");
            LogUtil.logErrorWithTag(TAG, "任务完成：全部获取成功");
            EventMessage.getInstance().putMessage(104, new AllSnifferFinsihEvent(true, showSureBtn, showContinueSureBtn));
            EventBusUtils.postSticky(EventMessage.getInstance());

            // Message 107 follows the 104 result event, the same finish signal initView posts when
            // no config exists.
            postFinishEvent();

        } else if (isError && !finished) {  //一方有错误
            finished = true;
            AppUtils.copyToClipboard(getContext(), "");
            LogUtil.logErrorWithTag(TAG, "任务完成：有失败API");

            EventMessage.getInstance().putMessage(104, new AllSnifferFinsihEvent(false, showSureBtn, showContinueSureBtn));
            EventBusUtils.postSticky(EventMessage.getInstance());

            postFinishEvent();

        } else {  //任务进行中
            LogUtil.logErrorWithTag(TAG, "还有api未加载，等待空闲后继续嗅探...");
        }
    }

    /**
     * initView reads the extra back from these arguments, so the fragment has to be created
     * through this method.
     */
    public static MiniSnifferProFragment newInstance(MiniSnifferExtraBenn extra) {
        MiniSnifferProFragment fragment = new MiniSnifferProFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_BENN_KEY, extra);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void postFinishEvent() {
        EventMessage.getInstance().putMessage(107);
        EventBusUtils.postSticky(EventMessage.getInstance());
    }


    @Override
    public int getLayoutId() {
        return R.layout.mini_fragment_sniffer_pro;
    }

    /**
     * Stops and blanks the view and sets both tags to -1 so loadAllWeb treats it as idle.
     * deleteAllData goes through the shared WebStorage instance, not a per-view store.
     */
    private void resetWebView(DWebView webView) {
        webView.clearCache(true);
        webView.stopLoading();
        webView.loadUrl("about:blank");
        // 清除历史记录
        webView.clearHistory();

        WebStorage.getInstance().deleteAllData();
        webView.setTag(R.id.webview_tag_mini_sniffer_webviewlist_postion, -1);
        webView.setTag(R.id.webview_tag_mini_sniffer_vipapilist_postion, -1);
        LogUtil.logErrorWithTag(TAG, "" + webView.getTag(R.id.webview_tag_mini_sniffer_webviewlist_postion));
        LogUtil.logErrorWithTag(TAG, "" + webView.getTag(R.id.webview_tag_mini_sniffer_vipapilist_postion));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Extra must be present before initVipApiList, which reads its API id, URL, top flag and
        // source URL.
        extra = getArguments().getParcelable(EXTRA_BENN_KEY);
        //拉取全部api
        boolean noPlugin = initVipApiList();
        if (noPlugin) {
            postFinishEvent();
            return;
        }
        for (ConfigVipApiBean vipApiListBean : vipApiList) {
            LogUtil.logErrorWithTag(TAG, "即将嗅探：" + vipApiListBean.toString());
        }
        //设置webview
        setupWebViews();
        //为webview设置ua和其他设置
        applyWebSettings();

        //初始化视频嗅探工具
        detectedVideoUtil = DetectedVideoUtil.getInstance(4, true);
        // The listener is attached before loadAllWeb loads the first pages. Until this point,
        // onResourcesUrl ignores reports because detectedVideoUtil is null.
        detectedVideoUtil.setOnDetectedListener(detectedListener);
        loadAllWeb();
    }

    @Override
    public void onDestroy() {
        LogUtil.logErrorWithTag(TAG, "onDestroy：");
        // The detector is cancelled and nulled first, so onResourcesUrl ignores anything the
        // WebViews report during teardown. Null checks here cover the case where initView returned
        // before setup.
        if (detectedVideoUtil != null) {
            detectedVideoUtil.cancelDown();
            detectedVideoUtil.onDestoryHttpAllCancel();
            detectedVideoUtil.clearVideoBeenList();
            detectedVideoUtil = null;
        }


        if (webViews != null) {
            for (DWebView webView : webViews) {
                if (webView != null) {
                    SnifferLogUtil.e(TAG, "stopWebView: ");

                    // The view is detached from its parent before destroy is called on it.
                    ViewParent parent = webView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(webView);
                    }

                    webView.stopLoading();
                    webView.clearHistory();
                    WebStorage.getInstance().deleteAllData();
                    webView.setWebViewClient(null);
                    webView.setWebChromeClient(null);
                    webView.clearCache(true);
                    webView.loadUrl("about:blank");
                    webView.setTag(null);
                    webView.pauseTimers();
                    webView.clearView();
                    webView.removeAllViewsInLayout();
                    webView.removeAllViews();
                    webView.destroy();
                }
            }
        }

        // lifeCycles is null when initView returned early, as in onPause and onResume.
        if (lifeCycles != null) {
            for (WebLifeCycle webviewLifeCycle : lifeCycles) {
                webviewLifeCycle.onDestroy();
            }
        }


        super.onDestroy();
    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.logErrorWithTag(TAG, "onPageFinished：" + url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to each WebView's lifecycle wrapper, created one per view in
        // setupWebViews.
        if (lifeCycles != null) {
            for (WebLifeCycle webviewLifeCycle : lifeCycles) {
                webviewLifeCycle.onPause();
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedError(WebView webview, String errorDescription) {
        LogUtil.logErrorWithTag(TAG,"onReceivedError："+webview.getUrl());
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    /**
     * Called with the positions of the WebView that requested the resource. Only non-blank tags
     * are passed on, and only while the detector is alive.
     */
    @Override
    public void onResourcesUrl(String tag, String url, int vipApiListPostion, int webViewListPostion) {
        LogUtil.logErrorWithTag(TAG, tag + "  " + url);
        if (detectedVideoUtil != null && !StringUtils.isBlank(tag)) {
            detectedVideoUtil.detectedVideo(tag, url, vipApiListPostion, webViewListPostion);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifeCycles != null) {
            for (WebLifeCycle webviewLifeCycle : lifeCycles) {
                webviewLifeCycle.onResume();
            }
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true here cancels the navigation without further handling, so only http URLs
        // are loaded and blank or other-scheme URLs are dropped.
        if (StringUtils.isBlank(url)) {
            return true;
        }
        boolean isHttpStart = ShouldOverrideUrlUtil.isHttp(url);
        if (isHttpStart) {
            return false;
        }
        return true;
    }
}
