/*
 * Hosts a web page in SnifferProFragment above a list of the video streams the adapter holds, and
 * opens a player-choice dialog when an entry is tapped. The start data comes either from invoke's
 * bundle or from another app's intent data or shared text. initExtra turns that into a URL and two
 * settings objects, initView builds the list and the fragment, and onNewIntent loads a new URL
 * into the same fragment. The back key steps down in turn: leave landscape, show the hint area
 * again, go back in web history, and only then finish. The fragment field is set in initView, and
 * the click and key handlers read it after that.
 */
package com.movie.heaven.ui.browser.sniffer_pro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.adapter.BrowserSnifferAdapter;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.ui.detail_player.dialog.ChoicePlayerDialog;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import app.prefs.UserSpHelper;
import app.adapter.LoadMoreView;
import app.util.StringUtils;

/**
 * 高级嗅探.
 */
public class SnifferProActivity extends BasePageActivity implements OnItemClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sniffer_pro;
    }

    /**
     * The base class's paging hooks do nothing here; no page of items is ever requested.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    private static final String TAG = "SnifferProActivity";
    private static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_WEB_MY_SETTING = "EXTRA_WEB_MY_SETTING";
    private static final String EXTRA_WEB_X_SETTING = "EXTRA_WEB_X_SETTING";
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    public BrowserSnifferAdapter mAdapter;
    public SnifferProFragment fragment;

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No pull-to-refresh layout is supplied, so null is returned to the base class.
        return null;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is created once on first call. initView, onItemClick and onViewClicked use
        // mAdapter directly, so they rely on this having run first.
        if (mAdapter == null) {
            mAdapter = new BrowserSnifferAdapter(null);
        }
        return mAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    /**
     * These three values hold what initExtra resolves; the fragment gets them in initView and
     * onNewIntent reuses url.
     */
    private String url = "";
    private XWebSetting webSetting = null;
    private MyWebSetting myWebSetting = null;

    /**
     * 初始化传入数据
     * <p>
     * shareArgs EXTRA_URL webx设置 我的webx设置
     */
    private void initExtra(Intent intent) {
        // Sources are tried in order: the intent's data URI, then shared EXTRA_TEXT, then the
        // bundle written by invoke. Only the last path marks the URL as coming from the app and
        // reads the two settings.
        Bundle extra = intent.getExtras();
        boolean fromApp = false;
        url = intent.getDataString();
        if (StringUtils.isBlank(url)) {
            url = intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        if (StringUtils.isBlank(url)) {
            // When data or shared text supplied the URL, the settings fields are left as they
            // were. On a first launch they then fall to the defaults below, and through
            // onNewIntent they keep the previous values.
            url = extra.getString(EXTRA_URL);
            fromApp = true;
            webSetting = extra.getParcelable(EXTRA_WEB_X_SETTING);
            myWebSetting = extra.getParcelable(EXTRA_WEB_MY_SETTING);
        }
        // The token goes only into links the app itself opens, not into links from other apps.
        if (fromApp && !StringUtils.isBlank(url)) {
            // For example, a URL ending in "?t={token}" has the placeholder replaced by the token
            // saved in UserSpHelper.
            url = url.replace("{token}", UserSpHelper.getToken());
        }
        // Defaults ensure the fragment is never built with null settings.
        if (webSetting == null) {
            webSetting = new XWebSetting();
        }
        if (myWebSetting == null) {
            myWebSetting = new MyWebSetting();
        }
    }

    /**
     * Packs the URL and settings under the keys that initExtra's bundle branch reads, so the URL
     * may carry the {token} placeholder.
     */
    public static void invoke(Context context, String url, XWebSetting xWebSetting, MyWebSetting myWebSetting) {
        Intent intent = new Intent(context, SnifferProActivity.class);
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        args.putParcelable(EXTRA_WEB_X_SETTING, xWebSetting);
        args.putParcelable(EXTRA_WEB_MY_SETTING, myWebSetting);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initExtra(getIntent());
        LinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setStackFromEnd(true);// 设置recyclerview的view将以最后一行的底部开始布局
        manager.setReverseLayout(true);// 设置layoutManager的开始端将会在活动的底部；这意味着，随后添加的view将在前面的view的上面。
        setLayoutManager(manager);
        // The loading layout shows while the adapter holds no entries.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_sniffer_loading, null, false));
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        mAdapter.setOnItemClickListener(this);
        // The field is assigned inside the call so the click and key handlers can reach the same
        // fragment the transaction adds.
        getSupportFragmentManager().beginTransaction().replace(R.id.web_view_fragment, fragment = SnifferProFragment.newInstance(url, webSetting, myWebSetting)).commit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof BrowserSnifferAdapter) {
            BrowserSnifferAdapter browserSnifferAdapter = (BrowserSnifferAdapter) adapter;
            SnifferVideoInfoBeen item = browserSnifferAdapter.getItem(position);
            // Numbering is one-based: position 0 on a page titled "News" gives "1：News".
            String title = (position + 1) + "：" + fragment.getWebView().getTitle();
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new ChoicePlayerDialog(this, title
                            , item.getVideoUrl(), item.getVideoFormat(), null
                            , fragment.webView.getSettings().getUserAgentString()))
                    .show();
            // Marks the entry as opened and redraws only that row.
            item.setClick(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN keeps the steps below from running for other actions of the same
        // key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //横屏情况先关闭横屏。
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // This restores portrait and normal window flags and brings back the hint area,
                // consuming the key without leaving the page.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //退出全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                if (fragment != null)
                    fragment.headHintArea.setVisibility(View.VISIBLE);
                return true;
            }
            //退出全屏
            else if (fragment != null && fragment.headHintArea.getVisibility() == View.GONE) {
                fragment.headHintArea.setVisibility(View.VISIBLE);
                return true;
            } else if (fragment != null && fragment.getWebView() != null && fragment.getWebView().canGoBack()) {
                fragment.getWebView().goBack();
                return true;
            }
            // Reached only when none of the steps above consumed the key.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initExtra(intent);
        if (fragment != null) {
            // The new URL loads into the existing fragment instead of building another one.
            fragment.webView.loadUrl(url, true);
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_center, R.id.tv_right, R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_center:
                // The fragment's list and the adapter's data are cleared together so they stay in
                // step.
                fragment.detectedVideoUtil.clearVideoBeenList();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_right:
                fragment.webView.reload();
                break;
            case R.id.tv_help:
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .dismissOnBackPressed(true)
                        .autoDismiss(true)
                        .asConfirm("说明", "嗅探模式：某些网页需触发部分操作才能加载资源（例如点击播放器，使视频处于播放状态）\n" +
                                "功能说明：\n" +
                                "1：如果网页上有播放器(video视频流)，此功能可拦截播放地址，将会显示在上方列表，你可以选中改地址进行操作，列如投屏、下载、或分享\n" +
                                "2：该功能可拦截一切视频流，包括视频片头分段广告和正文，建议配合影视解析使用\n" +
                                "3：由于网页多样性和网络波动，不保证100%嗅探成功，建议多次尝试或在帮助中心反馈页面URL", null).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).init();
        // The status bar is hidden once ImmersionBar has been set up.
        ImmersionBar.hideStatusBar(getWindow());
    }

}
