/*
 * Shows a web page in a BrowserFragment, with a list of the video addresses found on that page
 * beneath it. initExtra builds the URL and two settings objects from a data URI, shared text or
 * the extras that invoke packs, then fills in the {host}, {token} and {device_code} placeholders.
 * initView passes the result to a new fragment, and onNewIntent reruns initExtra and reloads that
 * same fragment's web view. The back key works through a fixed series of states before a second
 * press within two seconds closes the screen, and tapping a list item opens a player-choice
 * dialog.
 */
package com.movie.heaven.ui.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.movie.heaven.R;
import com.movie.heaven.adapter.BrowserSnifferAdapter;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.ui.box_dialogs.BoxLogoutDialog;
import com.movie.heaven.ui.detail_player.dialog.ChoicePlayerDialog;
import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.adapter.LoadMoreView;
import app.config3.AppConfig;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.presenter.base.ActivityStack;
import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.ScreenOrientationUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.Objects;

/**
 * webview+上拉面板
 */
public class BrowserActivity extends BasePageActivity implements OnItemClickListener {
    private static final String TAG = "BrowserActivity";
    public static final String EXTRA_WEB_URL = "EXTRA_WEB_URL";
    public static final String EXTRA_WEB_X_SETTING = "EXTRA_WEB_X_SETTING";
    public static final String EXTRA_WEB_MY_SETTING = "EXTRA_WEB_MY_SETTING";
    /**
     * Panel that holds the sniffer list; hiding it through snifferLayoutGONE also restores the
     * fragment's bottom area and empties the list.
     */
    @BindView(R.id.rl_detail_url)
    public RelativeLayout rlSnifferLayout;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;//网页的探测到视频地址列表
    public BrowserSnifferAdapter mAdapter;//探测到视频地址适配器
    /**
     * Assigned inside the transaction in initView, then used by onNewIntent, the back-key handling
     * and the click handlers.
     */
    public BrowserFragment fragment;
    //////////////////////////////////////////////////传参数/////////////////////////////////////////////////////////
    private String url = "";//传过来的url充当站点地址要换{host}  {token} {device_code}
    /**
     * Both settings are non-null once initExtra returns, because it falls back to defaults at the
     * end.
     */
    private XWebSetting webSetting = null;
    private MyWebSetting mySetting = null;

    /**
     * Looks for the URL in this order: the data URI's url parameter, the whole data string,
     * EXTRA_TEXT, then EXTRA_WEB_URL. Only the last source sets fromApp, and it replaces both
     * settings with the parcelables, discarding any that were built from the URI.
     */
    private void initExtra(Intent intent) {
        boolean fromApp = false;
        // onNewIntent 时不沿用上一个网址
        url = "";
        Uri uri = intent.getData();
        if (uri != null) {
            url = uri.getQueryParameter("url");
            if (StringUtils.isBlank(url)) {//如无参数,这直接url就是分享文本,或带路径的url
                url = intent.getDataString();
            }
            String userAgent = uri.getQueryParameter("userAgent");
            // Each flag is on only when its parameter is exactly "true"; any other value, or no
            // parameter, leaves the default.
            final boolean isFilterScheme = Objects.equals("true", uri.getQueryParameter("isFilterScheme"));
            final boolean isHideSnifferBtn = Objects.equals("true", uri.getQueryParameter("isHideSnifferBtn"));
            final boolean isHideTopTitle = Objects.equals("true", uri.getQueryParameter("isHideTopTitle"));
            final boolean isHideFloatMenu = Objects.equals("true", uri.getQueryParameter("isHideFloatMenu"));
            mySetting = new MyWebSetting();
            webSetting = new XWebSetting();
            if (!StringUtils.isBlank(userAgent)) {
                mySetting.setUserAgent(userAgent);
            }
            if (isFilterScheme) {
                webSetting.setFilterScheme(true);
            }
            if (isHideSnifferBtn) {
                mySetting.setHideSnifferBtn(true);
            }
            if (isHideTopTitle) {
                mySetting.setHideTopTitle(true);
            }
            if (isHideFloatMenu) {
                mySetting.setHideFloatMenu(true);
            }
        }
        //如无参数,这直接url就是分享文本,或带路径的url
        if (StringUtils.isBlank(url)) {
            url = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        if (StringUtils.isBlank(url)) {//如无参数,则为app内打开,取自定义的常量
            url = intent.getStringExtra(EXTRA_WEB_URL);
            // fromApp gives the URL a token and device code even when its host differs from the
            // base URL's host.
            fromApp = true;
            webSetting = intent.getParcelableExtra(EXTRA_WEB_X_SETTING);
            mySetting = intent.getParcelableExtra(EXTRA_WEB_MY_SETTING);
        }
        // For "{host}/play?t={token}", {host} becomes the stored base URL. The token and device
        // code are filled only for in-app launches or a matching host; otherwise both placeholders
        // become empty strings.
        if (!StringUtils.isBlank(url)) {
            url = url.replace("{host}", ConstantsSpHelper.getBaseUrl());
            String token = "";
            String deviceCode = "";
            if (fromApp || isBaseUrlHost(url)) {
                token = UserSpHelper.getToken();
                // A stored token of "-1" is substituted as an empty string.
                if (token.equals("-1")) {
                    token = "";
                }
                deviceCode = DeviceUtil.getDeviceId(this);
            }
            url = url.replace("{token}", token)
                    .replace("{device_code}", deviceCode);
        }

        // getParcelableExtra returns null when the extra is absent, so these defaults cover
        // launches that had no settings attached.
        if (webSetting == null) {
            webSetting = new XWebSetting();
        }
        if (mySetting == null) {
            mySetting = new MyWebSetting();
        }
    }


    /**
     * Compares hosts case-insensitively, so "A.B" matches a base host of "a.b". Returns false when
     * either string yields no host.
     */
    private static boolean isBaseUrlHost(String target) {
        String targetHost = Uri.parse(target).getHost();
        String baseHost = Uri.parse(ConstantsSpHelper.getBaseUrl()).getHost();
        return targetHost != null && baseHost != null && targetHost.equalsIgnoreCase(baseHost);
    }

    /**
     * 从本地上调用
     *
     * @param context context
     * @param url     url
     */
    public static void invoke(Context context, String url, XWebSetting webXSetting, MyWebSetting myWebSetting) {
        // initExtra reads these extras only when neither a data URI nor EXTRA_TEXT supplies a URL.
        final Intent intent = new Intent(context, BrowserActivity.class);
        final Bundle extras = new Bundle();
        extras.putString(EXTRA_WEB_URL, url);
        extras.putParcelable(EXTRA_WEB_X_SETTING, webXSetting);
        extras.putParcelable(EXTRA_WEB_MY_SETTING, myWebSetting);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No swipe-to-refresh container wraps this list.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created on the first call and reused afterwards, so every caller gets the instance that
        // initView configures.
        if (mAdapter == null) {
            mAdapter = new BrowserSnifferAdapter(null);
        }
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Must run before the fragment is built, because newInstance takes the resolved url and
        // both settings.
        initExtra(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.web_view_fragment, fragment = BrowserFragment.newInstance(url, webSetting, mySetting)).commit();
        final LinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        // With reverseLayout, position 0 is drawn at the bottom edge and later items are drawn
        // above it.
        layoutManager.setReverseLayout(true);
        setLayoutManager(layoutManager);
        // Shown while the adapter has no items.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_sniffer_loading, null, false));
        //添加加载更多布局
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        //item的点击监听
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_white)
                .init();
    }

    //横竖屏切换
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait locks portrait, clears fullscreen, lets the screen sleep, shows the fragment's
        // bars and uses a white status bar with dark text. Landscape does the opposite and keeps
        // the screen on.
        if (ScreenOrientationUtils.isPortrait(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (fragment != null) {
                fragment.setBarsVisibility(View.VISIBLE);
            }
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.color_white)
                    .init();
            ImmersionBar.showStatusBar(getWindow());
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (fragment != null) {
                fragment.setBarsVisibility(View.GONE);
            }
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.color_black)
                    .init();
            ImmersionBar.hideStatusBar(getWindow());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each branch below consumes the press and returns, so one press undoes only one state.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // In landscape, the press only returns to portrait and resets the window flags.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                return true;
            }
            if (fragment != null && fragment.menuFab.isOpened()) {
                fragment.menuFab.close(true);//关闭悬浮按钮主按钮
                return true;
            }
            // A hidden menu is taken to mean the bars are hidden, so the press shows them again.
            if (fragment != null && fragment.menuFab.getVisibility() == View.GONE) {
                fragment.setBarsVisibility(View.VISIBLE);
                return true;
            }
            if (fragment != null && fragment.getWebView() != null && fragment.getWebView().canGoBack()) {
                // Cleared before going back, so the list does not keep addresses found on the page
                // being left.
                fragment.clearSniffedVideos();
                fragment.getWebView().goBack();
                return true;
            }
            if (rlSnifferLayout.getVisibility() == View.VISIBLE) {
                snifferLayoutGONE();
                return true;
            }
            //游戏模式提示退出
            if (!StringUtils.isBlank(mySetting.getBoxGameId())) {
                BoxLogoutDialog dialog = new BoxLogoutDialog(this, "提示", "是否退出当前游戏？");
                dialog.setiBtnListener(new BoxLogoutDialog.LogoutListener() {
                    @Override
                    public void onLogout() {
                        dialog.dismiss();
                        finish();
                    }
                });
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true).popupAnimation(PopupAnimation.TranslateAlphaFromTop).hasShadowBg(true)
                        .asCustom(dialog).show();
                return true;
            }
            // The first press, or any press 2000 ms or more after the stored time, records the
            // time and shows a toast. A press within that window closes the screen: presses at 0
            // and 1500 ms close it, while presses at 0 and 2500 ms give two toasts. The timestamp
            // is the static AppConfig.lastTimeMillis.
            if (DateUtils.currentTimeMillis() - AppConfig.lastTimeMillis >= 2000) {
                AppConfig.lastTimeMillis = DateUtils.currentTimeMillis();
                ToastUtils.showMessage("再按一次关闭此界面");
                return true;
            } else {
                super.onBackPressed();
                finish();
            }
        }
        // Other keys, and back presses not handled above, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the reloaded URL reaches the existing fragment. The settings rebuilt here still
        // drive the game prompt and snifferLayoutGONE in this activity.
        initExtra(intent);
        if (fragment != null) {
            fragment.webView.loadUrl(url, true);
        }
    }

    /**
     * 播放资源点击事件
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof BrowserSnifferAdapter) {
            // The title is the 1-based position plus the page title, so position 0 on a page
            // titled "T" gives "1：T". The web view's user agent is passed along with the address
            // and format.
            SnifferVideoInfoBeen snifferVideoInfoBeen = ((BrowserSnifferAdapter) adapter).getItem(position);
            final String title = position + 1 + "：" + fragment.getWebView().getTitle();
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new ChoicePlayerDialog(this, title, snifferVideoInfoBeen.getVideoUrl(), snifferVideoInfoBeen.getVideoFormat(), null, fragment.webView.getSettings().getUserAgentString()))
                    .show();
            //更新列表
            snifferVideoInfoBeen.setClick(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_center, R.id.tv_right, R.id.tv_help})
    public void onViewClicked(View view) {
        // center empties the list, help shows the explanation, left hides the panel, and right
        // reloads the page and relabels the top sniffer text.
        switch (view.getId()) {
            case R.id.tv_center:
                //清空（连同嗅探的去重记录，重新嗅探时再次列出）
                fragment.clearSniffedVideos();
                break;
            case R.id.tv_help:
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true).dismissOnBackPressed(true).autoDismiss(true)
                        .asConfirm("说明", "嗅探模式：某些网页需触发部分操作才能加载资源（例如点击播放器，使视频处于播放状态）\n" +
                                "功能说明：\n" +
                                "1：如果网页上有播放器(video视频流)，此功能可拦截播放地址，将会显示在上方列表，你可以选中改地址进行操作，列如投屏、下载、或分享\n" +
                                "2：该功能可拦截一切视频流，包括视频片头分段广告和正文，建议配合影视解析使用\n" +
                                "3：由于网页多样性和网络波动，不保证100%嗅探成功，建议多次尝试或在帮助中心反馈页面URL", null)
                        .show();
                break;
            case R.id.tv_left:
                snifferLayoutGONE();
                break;
            case R.id.tv_right:
                //嗅探
                fragment.webView.reload();
                fragment.topSniffer.setText("拦截页面视频");
                break;
            default:
                break;
        }
    }

    public void snifferLayoutGONE() {
        rlSnifferLayout.setVisibility(View.GONE);
        // The bottom area is restored unless the settings ask for it to stay hidden.
        if (!mySetting.isHideBottom()) {
            fragment.pageBottomArea.setVisibility(View.VISIBLE);
        }
        fragment.clearSniffedVideos();
    }

    public static void invoke(Context context, String url) {
        // Opens with default settings, so no placeholders get a token unless the host matches the
        // base URL.
        invoke(context, url, new XWebSetting(), new MyWebSetting());
    }

    /**
     * 以游戏模式打开（有 boxGameId 时返回键提示是否退出游戏），从当前最上层的界面启动
     */
    public static void openGame(String url, String gameId) {
        MyWebSetting myWebSetting = new MyWebSetting();
        myWebSetting.setBoxGameId(gameId);
        // Launches from whichever activity ActivityStack reports as topmost, so the caller needs
        // no Context.
        invoke(ActivityStack.getInstance().getTopActivity(), url, new XWebSetting(), myWebSetting);
    }
}
