/*
 * Shows a list web page with an optional search bar, removes unwanted page elements on most
 * WebView callbacks, and routes link taps to other screens. newInstanceWithSearch stores the URL
 * and search flag. initView binds the views, applies the flag, sets up the WebView and loads the
 * URL. The search icon opens a SearchFragmentDialog whose query comes back through OnSearchClick.
 * EventBus registration follows the view lifecycle, and a sticky event can hide the search icon.
 */
package com.movie.heaven.ui.index_novideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.movie.heaven.R;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;
import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.util.webutil.JavaScriptUtil;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.presenter.base.EventBusUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexNoVideoFragment extends BaseWebViewFragment implements IOnSearchClickListener{

    private static final String TAG = "IndexNoVideoFragment";

    public static final String URL_KEY = "EXTRA_URL";

    public static final String SHOW_SEARCH_KEY = "EXTRA_IS_SHOW_SEARCH";

    private Unbinder unbinder;
    private String url;
    /**
     * When true, the search bar is shown and the video-listing-head class is left in the page.
     */
    private boolean showSearch;

    public static String getUrl(IndexNoVideoFragment indexNoVideoFragment) {
        return indexNoVideoFragment.url;
    }

    /**
     * Uses no search bar.
     */
    public static IndexNoVideoFragment newInstance(String url) {
        return newInstanceWithSearch(url, false);
    }


    public static IndexNoVideoFragment newInstanceWithSearch(String url, boolean showSearch) {
        IndexNoVideoFragment fragment = new IndexNoVideoFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putBoolean(SHOW_SEARCH_KEY, showSearch);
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

    @BindView(R.id.rootSearch)
    public View rootSearch;

    @BindView(R.id.iv_search)
    public View ivSearch;


    /**
     * Removes, rather than hides, the dark-div and vcard author classes and the comments and
     * bottom-nav ids. video-listing-head is removed only when the search bar is off. It runs from
     * initWebView and most WebView callbacks.
     */
    private void removeUnneededDom() {
        List<String> value = new ArrayList<>();
        value.add("dark-div");
        value.add("vcard author");
        if (!showSearch) {
            value.add("video-listing-head");
        }
        List<String> value2 = new ArrayList<>();
        value2.add("comments");
        value2.add("bottom-nav");
        String js = JavaScriptUtil.removeDom(value, value2);
        webView.loadUrl(js);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_no_video;
    }

    private void initExtra() {
        url = getArguments().getString(URL_KEY);
        // A missing key reads as false.
        showSearch = getArguments().getBoolean(SHOW_SEARCH_KEY);
        xWebSetting = new XWebSetting();
        //不显示进度条
        xWebSetting.setShowProgress(false);
        //不显示长按的Menu
        xWebSetting.setShowLongClick(false);
        // This touches a bound view, so initView must bind the views before calling initExtra.
        if (showSearch) {
            rootSearch.setVisibility(View.VISIBLE);
        } else {
            rootSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the error panel shows the spinner and reloads the starting URL. Tapping the spinner
     * only reloads.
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

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding comes first because initExtra sets rootSearch. initWebView then uses the
        // xWebSetting made by initExtra.
        unbinder = ButterKnife.bind(this, layout);
        initExtra();
        initWebView(dWebView, videoContainer, xWebSetting);
        bindRetryListeners();
        webView.loadUrl(url, false);
        // searchDialog is created with the fragment, so its listener can be set before it is ever
        // shown.
        searchDialog.setOnSearchClickListener(this);
    }

    @Override
    public void initWebView(DWebView dWebView, FrameLayout videoContainer,
                            XWebSetting xWebSetting) {
        super.initWebView(dWebView, videoContainer, xWebSetting);
        removeUnneededDom();
        dWebView.setHorizontalScrollBarEnabled(false);
        dWebView.setVerticalScrollBarEnabled(false);
        // A plain click on an image or link with a valid URL goes to the matching JavaScriptUtil
        // handler; other hit types are ignored. getContext is cast to Activity, so the fragment
        // must be attached to one.
        this.dWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebView.HitTestResult result = IndexNoVideoFragment.this.dWebView.getHitTestResult();
                if (null == result) return;
                int type = result.getType();
                String extra = result.getExtra();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    // 单击的是图片
                    if (extra != null && URLUtil.isValidUrl(extra)) {
                        JavaScriptUtil.onImgSelected((Activity) getContext(), IndexNoVideoFragment.this.dWebView, extra);
                    }
                } else if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    if (extra != null && URLUtil.isValidUrl(extra)) {
                        JavaScriptUtil.onLinkSelected((Activity) getContext(), IndexNoVideoFragment.this.dWebView, extra);
                    }
                }
            }
        });
    }

    private SearchFragmentDialog searchDialog = new SearchFragmentDialog();

    @Override
    public void OnSearchClick(String etTrim) {
        // Opens the search result list with the query the dialog returned.
        SearchCmsListActivity.invoke(getContext(), etTrim, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the sticky handler only touches
        // ivSearch while the views are bound.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        removeUnneededDom();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        removeUnneededDom();
        view.setVisibility(View.VISIBLE);
        // Clears the spinner and the error panel once the page has loaded and the removal script
        // has run again.
        progress.setVisibility(View.GONE);
        rlError.setVisibility(View.GONE);
        ToastUtils.showDebugToast("onPageFinished：" + url);

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        removeUnneededDom();
        // The page appears from 78 percent onward. At 77 the spinner stays; at 78 the page is
        // shown and the spinner and error panel are hidden.
        if (newProgress < 78) {
            return;
        } else {
            dWebView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            rlError.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyEvent(EventMessage messageEvent) {
        // A sticky event, even one posted before registration, is delivered on the main thread. A
        // non-null entry at index 8 hides the search icon. The list must hold at least nine
        // entries, or get throws.
        if (messageEvent.getMsgList().get(8) != null) {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, String description) {
        super.onReceivedError(view, description);
        removeUnneededDom();
        // Replaces the page with the error panel, whose click handler reloads the starting URL.
        webView.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        removeUnneededDom();
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        removeUnneededDom();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Routes links by the same rules as DetailNoVideoFragment, without a detector to reset. A
        // null hit result or a blank URL is consumed.
        WebView.HitTestResult result = dWebView.getHitTestResult();
        if (null == result) {
            return true;
        }
        removeUnneededDom();
        if (StringUtils.isBlank(url)) {
            return true;
        }
        if (ShouldOverrideUrlUtil.isHttp(url)) {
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
                return false;
            }
            //打开标签 进行分类显示  /tag/
            if (url.contains("/tag/")) {
                NoVideoActivity.invoke(getContext(), url);
                return true;
            }
            // Only anchor hit types 7 and 8 with at least one digit in the URL open the player.
            // For example, .../12345.html opens the player, while .../about opens NoVideoActivity.
            if ((type == 7 || type == 8) && (url.contains("0") || url.contains("1") || url.contains("2") || url.contains("3") || url.contains("4") || url.contains("5") || url.contains("6") || url.contains("7") || url.contains("8") || url.contains("9"))) {
                //打开有视频的播放页面
                DeatilSnifferApiPlayerActivity.invoke(getContext(), url, extra);
                return true;
            }
            NoVideoActivity.invoke(getContext(), url);
            return true;

        } else {
            // Non-http URLs are always consumed; isFilterScheme decides which
            // ShouldOverrideUrlUtil handler gets them.
            if (xWebSetting.isFilterScheme()) {
                //过滤掉危险的scheme，具体过滤可以更改ShouldOverrideUrlUtil
                ShouldOverrideUrlUtil.goThunderScheme(getActivity(), url);
            } else {
                ShouldOverrideUrlUtil.goScheme(getActivity(), url);
            }
            return true;
        }
    }

    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The dialog is shown through the fragment manager with the argument 1.
                searchDialog.show(getFragmentManager(), 1);
                break;
        }
    }
}
