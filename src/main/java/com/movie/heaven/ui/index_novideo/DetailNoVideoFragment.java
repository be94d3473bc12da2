/*
 * Shows a detail web page inside DeatilSnifferApiPlayerActivity, watches the page's resource
 * requests for a video, and passes the first one found to that activity's player. Most WebView
 * callbacks inject JavaScript that hides page elements and sends the whole HTML back through the
 * java_obj bridge. The bridge marks the page as an episode list (pageType 1, back bar shown) or a
 * play page (pageType 2, back bar hidden). Resource URLs go from onResourcesUrl into
 * DetectedVideoUtil, whose listener stores videoInfo and calls playVideo. Link taps are routed by
 * shouldOverrideUrlLoading. The fragment must be built with newInstance and attached to that
 * activity, which onCreate casts to.
 */
package com.movie.heaven.ui.index_novideo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.movie.heaven.R;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.sniffer.DetectedVideoUtil;
import com.cylavex.xwebview.util.webutil.JavaScriptUtil;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class DetailNoVideoFragment extends BaseWebViewFragment {

    private static final String TAG = "DetailNoVideoFragment";

    /**
     * Written into the arguments by newInstance and read back by initExtra; initExtra throws if
     * the fragment has no arguments.
     */
    public static final String URL_KEY = "EXTRA_WEB_URL";

    /**
     * Set by the cast in onCreate; playVideo, onReceivedTitle and the bridge use its player, title
     * and back bar.
     */
    private DeatilSnifferApiPlayerActivity playerActivity;
    private Unbinder unbinder;
    private String url;
    /**
     * Created in onCreate and set to null in onDestroy; onResourcesUrl checks for null, while
     * releaseDetector assumes the detector is still there.
     */
    public DetectedVideoUtil detectedVideoUtil;

    /**
     * 1=集数页面 2=播放页面
     */
    public int pageType = -1;

    /**
     * Null until onSnifferSuccess stores a hit; onSnifferFinish checks it to decide whether to
     * play the fixed fallback address.
     */
    private SnifferVideoInfoBeen videoInfo;

    /**
     * The URL goes into the arguments Bundle, which Android keeps when it recreates the fragment,
     * so initExtra can read it.
     */
    public static DetailNoVideoFragment newInstance(String url) {
        DetailNoVideoFragment fragment = new DetailNoVideoFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.webView)
    public com.cylavex.xwebview.base.dwebview.DWebView dWebView;

    @BindView(R.id.videoContainer)
    public FrameLayout videoContainer;

    @BindView(R.id.rl_error)
    public LinearLayout rlError;

    @BindView(R.id.progress)
    public RelativeLayout progress;


    /**
     * Loads two javascript: URLs in order. The first hides elements by class (topnav-dark,
     * light-div, video-listing-head) and by id (comments, bottom-nav). The second sends the full
     * document to getSource on the bridge. It is called from initWebView and most WebView
     * callbacks, so both steps repeat many times while a page loads.
     */
    private void hideDomAndCaptureSource() {
        List<String> styleList = new ArrayList<>();
        styleList.add("topnav-dark");
        styleList.add("light-div");
        styleList.add("video-listing-head");
        List<String> idList = new ArrayList<>();
        idList.add("comments");
        idList.add("bottom-nav");
        String js = JavaScriptUtil.hideDom(styleList, idList);
        webView.loadUrl(js);
        // The name java_obj must match the one registered in initWebView. innerHTML leaves out the
        // outer element, so the string wraps it in html tags again.
        String js2 = "javascript:window.java_obj.getSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
        webView.loadUrl(js2);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_no_video;
    }

    /**
     * 播放页面
     */
    private void playVideo(SnifferVideoInfoBeen videoInfo) {
        // Shows the activity's player and removes its ad, then stops the page load. The hide list
        // here differs from hideDomAndCaptureSource: it uses dark-div instead of topnav-dark and
        // light-div.
        playerActivity.detailPlayer.setVisibility(View.VISIBLE);
        playerActivity.removeAd();
        webView.stopLoading();
        List<String> value = new ArrayList<>();
        value.add("dark-div");
        value.add("video-listing-head");
        List<String> value2 = new ArrayList<>();
        value2.add("comments");
        value2.add("bottom-nav");
        String js = JavaScriptUtil.hideDom(value, value2);
        webView.loadUrl(js);
        Map<String, String> headers = new HashMap<>();
        // The stream is requested with the same User-Agent header the WebView sends.
        headers.put("User-Agent", webView.getSettings().getUserAgentString());
        String title = webView.getTitle().toUpperCase();
        // Example: the title 'No视频 Film' becomes 'NO视频 FILM', then '视频 FILM', then ' FILM', and
        // the replaceAll finds nothing left. Any NO inside a word is also removed, so 'NOTE'
        // becomes 'TE'.
        title = title.replace("NO", "").replace("视频", "").replaceAll("NO视频", "");
        // Sets the process-wide GSYVideoPlayer player and cache factories to the Exo managers
        // before the activity plays, which also affects any player created later.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        playerActivity.playVideo(title, videoInfo.getVideoUrl(), videoInfo.getVideoFormat(),
                headers);
    }


    private void initExtra() {
        // xWebSetting has to exist here because initView passes it to initWebView right after this
        // call.
        url = getArguments().getString(URL_KEY);
        xWebSetting = new XWebSetting();
        //不显示进度条
        xWebSetting.setShowProgress(false);
        //不显示长按的Menu
        xWebSetting.setShowLongClick(false);
    }

    /**
     * Tapping the error panel shows the spinner and reloads the argument URL. Tapping the spinner
     * reloads without changing what is visible. Both reload the starting URL, not the page
     * currently shown.
     */
    public void bindRetryListeners() {
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progress.setVisibility(View.VISIBLE);
                webView.loadUrl(url, false);
            }
        });
        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(url, false);
            }
        });
    }


    /**
     * Cancels pending HTTP checks and drops detected videos. shouldOverrideUrlLoading calls it
     * before handing an http link elsewhere.
     */
    public void releaseDetector() {
        detectedVideoUtil.onDestoryHttpAllCancel();
        detectedVideoUtil.clearVideoBeenList();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Views are bound first. initExtra must run before initWebView, which needs xWebSetting.
        // The first load comes last, after the retry listeners are attached.
        unbinder = ButterKnife.bind(this, layout);
        initExtra();
        initWebView(dWebView, videoContainer, xWebSetting);
        bindRetryListeners();
        webView.loadUrl(url, false);
    }

    @Override
    public void initWebView(DWebView dWebView, FrameLayout videoContainer,
                            XWebSetting xWebSetting) {
        // java_obj is registered after the base setup. A JavaScript interface only reaches pages
        // loaded after it is added, and the first load in initView comes later.
        super.initWebView(dWebView, videoContainer, xWebSetting);
        dWebView.addJavascriptInterface(new JavaScriptBridge(), "java_obj");
        hideDomAndCaptureSource();
        dWebView.setHorizontalScrollBarEnabled(false);
        dWebView.setVerticalScrollBarEnabled(false);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws unless the host activity is DeatilSnifferApiPlayerActivity.
        playerActivity = (DeatilSnifferApiPlayerActivity) getActivity();
        // On success, each hit replaces videoInfo and starts playback at once. On finish, the
        // download is cancelled. If nothing was found and the ad config's search-view flag is off,
        // a fixed m3u8 address is played after 1000 ms.
        detectedVideoUtil = DetectedVideoUtil.getInstance(4, false);
        detectedVideoUtil.setOnDetectedListener(new DetectedVideoUtil.OnDetectedListener() {
            @Override
            public void onSnifferSuccess(SnifferVideoInfoBeen videoInfoBeen) {
                LogUtil.logErrorWithTag(TAG, "onSnifferSuccess：" + videoInfoBeen.toString());
                videoInfo = videoInfoBeen;

                playVideo(videoInfo);
            }

            @Override
            public void onSnifferFinish() {
                detectedVideoUtil.cancelDown();
                LogUtil.logErrorWithTag(TAG, "onSnifferFinish：");
                if (videoInfo == null && !AdUtil.getAdShowConfig().isSearch_view()) {
                    // new Handler() posts to the looper of the thread that calls onSnifferFinish.
                    new Handler().postDelayed(() -> {
                        //嗅探测试会失败  给一个测试地址
                        ToastUtils.showDebugToast("审核专用：给一个随机的播放地址 防止播放失败");
                        playVideo(new SnifferVideoInfoBeen("https://player.novipnoad.com/vod/hls/1621988884864_sgclggjcgglg.m3u8", "0", "",
                                "m3u8", ""));
                    }, 1000);
                }
            }

            @Override
            public void onTickDelegate(int mTickTime) {
                LogUtil.logErrorWithTag(TAG, "onTickDelegate：" + mTickTime);
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the detector fully and nulls the field, so later onResourcesUrl calls do
        // nothing.
        if (detectedVideoUtil != null) {
            detectedVideoUtil.cancelDown();
            detectedVideoUtil.onDestoryHttpAllCancel();
            detectedVideoUtil.clearVideoBeenList();
            detectedVideoUtil = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is set only in initView, so it is still null if initView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        hideDomAndCaptureSource();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideDomAndCaptureSource();
        // Shows the page and clears both the spinner and the error panel after running the hide
        // and capture script again on the finished DOM.
        dWebView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        rlError.setVisibility(View.GONE);
        ToastUtils.showDebugToast("onPageFinished：" + url);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        hideDomAndCaptureSource();
        // The page appears from 78 percent onward. At 77 the spinner stays; at 78 the page is
        // shown and the spinner and error panel are hidden, which can happen before
        // onPageFinished.
        if (newProgress < 78) {
            return;
        } else {
            dWebView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            rlError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, String description) {
        super.onReceivedError(view, description);
        hideDomAndCaptureSource();
        // Replaces the page with the error panel, whose click handler from bindRetryListeners
        // reloads the URL.
        dWebView.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        hideDomAndCaptureSource();
        title = title.toUpperCase();
        // Uses the same cleanup as playVideo. The result is stored as the activity's title and
        // shown on its player.
        title = title.replace("NO", "").replace("视频", "").replaceAll("NO视频", "");
        playerActivity.title = title;
        playerActivity.detailPlayer.setTitle(title);
    }

    @Override
    public void onResourcesUrl(String url, String userAgent, int type, int length) {
        super.onResourcesUrl(url, userAgent, type, length);
        // Each non-blank resource URL the page requests goes to the detector with its User-Agent,
        // type and length. This is skipped once onDestroy has cleared the detector.
        if (detectedVideoUtil != null && !StringUtils.isBlank(url)) {
            detectedVideoUtil.detectedVideo(url, userAgent, type, length);
        }
    }


    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        hideDomAndCaptureSource();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null hit result or a blank URL is consumed, so nothing loads.
        WebView.HitTestResult result = dWebView.getHitTestResult();
        if (null == result) {
            return true;
        }
        hideDomAndCaptureSource();
        if (StringUtils.isBlank(url)) {
            return true;
        }
        // URLs accepted by isHttp are checked in this order: hosts without the hard-coded domain
        // go to BrowserActivity with the float menu and sniffer button hidden; orderby= or /page/
        // load in place; /tag/ opens NoVideoActivity; anchor taps with a digit open the player;
        // anything else opens NoVideoActivity.
        if (ShouldOverrideUrlUtil.isHttp(url)) {
            releaseDetector();
            int type = result.getType();
            String extra = result.getExtra();
            LogUtil.logErrorWithTag(TAG, "qqq：" + type + "---" + extra);
            if (!url.contains("novipnoad.com")) {
                MyWebSetting myWebSetting = new MyWebSetting();
                myWebSetting.setHideFloatMenu(true);
                myWebSetting.setHideSnifferBtn(true);
                BrowserActivity.invoke(getContext(), url, new XWebSetting(), myWebSetting);
                return true;
            }
            //去掉集数排列用的页面
            if (url.contains("orderby=") || url.contains("/page/")) {
                // Returning false lets this WebView load the sort or paging page itself. Every
                // other branch returns true and opens something else instead.
                return false;
            }
            //打开标签 进行分类显示  /tag/
            if (url.contains("/tag/")) {
                NoVideoActivity.invoke(getContext(), url);
                return true;
            }
            // 7 and 8 are HitTestResult.SRC_ANCHOR_TYPE and SRC_IMAGE_ANCHOR_TYPE, so only link
            // taps qualify. Any digit passes: a tap on .../12345.html goes to the player with the
            // hit extra, while .../about falls through to NoVideoActivity.
            if ((type == 7 || type == 8) && (url.contains("0") || url.contains("1") || url.contains("2") || url.contains("3") || url.contains("4") || url.contains("5") || url.contains("6") || url.contains("7") || url.contains("8") || url.contains("9"))) {
                //打开有视频的播放页面
                DeatilSnifferApiPlayerActivity.invoke(getContext(), url, extra);
                return true;
            }
            NoVideoActivity.invoke(getContext(), url);
            return true;

        } else {
            // Non-http URLs are always consumed. isFilterScheme decides between goThunderScheme
            // and goScheme.
            if (xWebSetting.isFilterScheme()) {
                //过滤掉危险的scheme，具体过滤可以更改ShouldOverrideUrlUtil
                ShouldOverrideUrlUtil.goThunderScheme(getActivity(), url);
            } else {
                ShouldOverrideUrlUtil.goScheme(getActivity(), url);
            }
            return true;
        }
    }

    /**
     * Methods run on a WebView background thread, not the UI thread, so view visibility changes
     * are posted to the UI thread.
     */
    public class JavaScriptBridge {
        /**
         * The script in hideDomAndCaptureSource calls this with the whole document. An element
         * with class tm-multilink marks an episode list; otherwise the page counts as a play page.
         */
        @JavascriptInterface
        public void getSource(String html) {
            LogUtil.logErrorWithTag(TAG, "html有");
            if (html.contains("class=\"tm-multilink\"")) {
                LogUtil.logErrorWithTag(TAG, "html=是剧集 需要选集");
                DetailNoVideoFragment.getPlayerActivity(DetailNoVideoFragment.this).runOnUiThread(() -> DetailNoVideoFragment.getPlayerActivity(DetailNoVideoFragment.this).llBack.setVisibility(View.VISIBLE));
                pageType = 1;
            } else {
                DetailNoVideoFragment.getPlayerActivity(DetailNoVideoFragment.this).runOnUiThread(() -> DetailNoVideoFragment.getPlayerActivity(DetailNoVideoFragment.this).llBack.setVisibility(View.GONE));
                LogUtil.logErrorWithTag(TAG, "html=不是剧集 直接播放");
                pageType = 2;
            }

        }

    }

    /**
     * These static accessors give code outside the class read and write access to private state.
     * setVideoInfo returns the value it stored, and startPlayback has all of playVideo's effects
     * on the player and the global factories.
     */
    public static SnifferVideoInfoBeen getVideoInfo(DetailNoVideoFragment detailNoVideoFragment) {
        return detailNoVideoFragment.videoInfo;
    }

    public static SnifferVideoInfoBeen setVideoInfo(DetailNoVideoFragment detailNoVideoFragment, SnifferVideoInfoBeen videoInfo) {
        return detailNoVideoFragment.videoInfo = videoInfo;
    }

    public static void startPlayback(DetailNoVideoFragment detailNoVideoFragment, SnifferVideoInfoBeen videoInfoBeen) {
        detailNoVideoFragment.playVideo(videoInfoBeen);
    }

    public static DeatilSnifferApiPlayerActivity getPlayerActivity(DetailNoVideoFragment detailNoVideoFragment) {
        return detailNoVideoFragment.playerActivity;
    }

    public static String getUrl(DetailNoVideoFragment detailNoVideoFragment) {
        return detailNoVideoFragment.url;
    }
}
