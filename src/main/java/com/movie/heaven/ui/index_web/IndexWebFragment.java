/*
 * Hosts one web page inside a tab of the main screen, on top of BaseWebViewFragment. newInstance
 * packs the start URL and two setting objects into the arguments. initView then binds the views,
 * unpacks those arguments, sets up the DWebView and wires the click handlers, in that order,
 * because initWebView reads webSetting and the listeners need the bound views. The page loads
 * lazily in onVisible, only while the WebView has no URL yet. The progress, error and
 * page-finished callbacks switch which of the WebView, progress view and error view is shown, and
 * links that are not http are handed to ShouldOverrideUrlUtil instead of being loaded.
 */
package com.movie.heaven.ui.index_web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.movie.heaven.R;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.ui.main.MainActivity;
import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.jsbridge.AdJsBridge;
import app.jsbridge.AppJsBridge;
import app.presenter.base.ActivityStack;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

public class IndexWebFragment extends BaseWebViewFragment {

    private static final String TAG = "IndexWebFragment";

    @BindView(R.id.webView)
    public DWebView dWebView;
    @BindView(R.id.videoContainer)
    public FrameLayout videoContainer;
    @BindView(R.id.rl_error)
    public LinearLayout rlError;
    @BindView(R.id.progress)
    public RelativeLayout progress;
    @BindView(R.id.img_full)
    public ImageView imgFull;
    /**
     * Start URL from the arguments; retries from the error or progress view always reload this
     * URL, not the page currently shown.
     */
    private String url;
    /**
     * Never null once initExtra has run, because it falls back to a default MyWebSetting;
     * initWebView reads getUserAgent from it without a check.
     */
    private MyWebSetting webSetting;

    public IndexWebFragment() {
    }

    /**
     * The keys here must match the ones read in initExtra; null settings are stored as they are.
     */
    public static IndexWebFragment newInstance(String webUrl, XWebSetting xSetting, MyWebSetting webSetting) {
        IndexWebFragment fragment = new IndexWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_WEB_URL", webUrl);
        bundle.putParcelable("EXTRA_WEB_X_SETTING", xSetting);
        bundle.putParcelable("EXTRA_WEB_MY_SETTING", webSetting);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initExtra() {
        Bundle extras = getArguments();
        url = extras.getString("EXTRA_WEB_URL");
        // xWebSetting is an inherited field, and shouldOverrideUrlLoading reads isFilterScheme
        // from it; unlike webSetting it gets no default here.
        xWebSetting = (XWebSetting) extras.getParcelable("EXTRA_WEB_X_SETTING");
        webSetting = (MyWebSetting) extras.getParcelable("EXTRA_WEB_MY_SETTING");

        if (webSetting == null) {
            webSetting = new MyWebSetting();
        }
    }

    /**
     * Must run after ButterKnife.bind, since every listener is attached to a bound view.
     */
    public void bindClickListeners() {

        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress view before retrying; onProgressChanged or onPageFinished
                // hides it again, and onReceivedError switches back to the error view.
                progress.setVisibility(View.VISIBLE);
                webView.loadUrl(getFragmentUrl(IndexWebFragment.this), false);
            }
        });


        progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the progress view restarts the same load without changing which views
                // are visible.
                webView.loadUrl(getFragmentUrl(IndexWebFragment.this), false);
            }
        });

        /**
         * 锁定滚动
         */
        imgFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reaches the running MainActivity through ActivityStack to toggle a locked,
                // full-screen state for this tab.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
                // The current lock state is read from the view pager, so each tap flips it: while
                // scrolling is allowed it is disabled and the bottom tab bar hidden, otherwise
                // both are restored along with the status bar colour.
                if (mainActivity.viewPager.isCanScroll()) {
                    mainActivity.viewPager.setScanScroll(false);
                    mainActivity.bottomTabView.setVisibility(View.GONE);
                    mainActivity.immersionBarWith(R.color.color_black, false);
                    ToastUtils.showMessage("已锁定滚动");
                    LogUtil.logErrorWithTag(TAG, getFragmentUrl(IndexWebFragment.this));
                } else {
                    mainActivity.viewPager.setScanScroll(true);
                    mainActivity.bottomTabView.setVisibility(View.VISIBLE);
                    mainActivity.immersionBarWith(R.color.colorPrimaryDark, false);
                    ToastUtils.showMessage("已解除");
                }
            }
        });
    }

    private Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // layout is the inherited root view; the views are bound before initExtra and initWebView
        // use them, and the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, layout);
        initExtra();
        // Passes a fresh default XWebSetting rather than the one unpacked by initExtra.
        initWebView(dWebView, videoContainer, new XWebSetting());
        bindClickListeners();
    }

    @Override
    public void initWebView(DWebView web, FrameLayout videoContainer, XWebSetting xSetting) {
        // Base setup runs first so that the scroll bar, user agent and JS object settings below
        // override it.
        super.initWebView(web, videoContainer, xSetting);
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        // A custom user agent is applied only when it is not blank; otherwise the WebView keeps
        // its own.
        if (!StringUtils.isBlank(webSetting.getUserAgent())) {
            web.getSettings().setUserAgentString(webSetting.getUserAgent());
        }
        //网页可调用的 JS 接口
        web.addJavascriptObject(new AppJsBridge(getActivity()), "app");
        // Page scripts reach the two bridge objects under the names "app" and "ad".
        web.addJavascriptObject(new AdJsBridge(getActivity()), "ad");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if the view is destroyed before initView has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Here webView is the callback parameter, which shadows the inherited field of the same
        // name.
        webView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        rlError.setVisibility(View.GONE);
        ToastUtils.showDebugToast("onPageFinished：" + url);

    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Reveals the page once progress reaches 78 or more, without waiting for onPageFinished.
        if (newProgress >= 78) {
            webView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            rlError.setVisibility(View.GONE);
        }

    }

    @Override
    public void onReceivedError(WebView webView, String failingUrl) {
        super.onReceivedError(webView, failingUrl);
        // Uses the inherited field through this, not the callback parameter, to hide the page
        // behind the error view.
        this.webView.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Loads the start URL only while the WebView has no URL. The first time the tab becomes
        // visible it starts the load; later visits keep whatever page is open.
        String url = getWebView().getUrl();
        LogUtil.logErrorWithTag(TAG, "onVisible：" + url);

        if (StringUtils.isBlank(url)) {
            LogUtil.logErrorWithTag(TAG, "load url：" + this.url);
            webView.loadUrl(this.url, false);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean flag;
        if (StringUtils.isBlank(url)) {
            flag = true;
            return flag;
        } else {
            if (ShouldOverrideUrlUtil.isHttp(url)) {
                flag = false;
                return flag;
            } else {
                // isFilterScheme chooses between goThunderScheme and goScheme for URLs that are
                // not http.
                if (xWebSetting.isFilterScheme()) {
                    ShouldOverrideUrlUtil.goThunderScheme(getActivity(), url);
                } else {
                    ShouldOverrideUrlUtil.goScheme(getActivity(), url);

                }
                return true;
            }
        }
    }

    /**
     * Static accessor for the start URL, used by the click listeners above.
     */
    public static String getFragmentUrl(IndexWebFragment that) {
        return that.url;
    }

}
