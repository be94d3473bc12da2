/*
 * Hosts the app's main screen: a pager of fragments driven by a bottom tab bar, whose tabs depend
 * on which channel the build reports, plus status-bar styling, back-press and exit handling, a
 * notice dialog, and a return-to-app splash check. initView builds the parallel tab and fragment
 * lists, wraps them in the pager adapter, then styles page 0, shows any notice and checks for
 * updates. Later sticky events can add a game-center web tab or a nav tab at slot 2, and must keep
 * the fragments list, the tab items and the pager adapter in step. onPause stores a timestamp that
 * onRestart reads to decide whether to relaunch the splash screen.
 */
package com.movie.heaven.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.movie.heaven.R;
import com.movie.heaven.adapter.base.MyOpenPagerAdapter;
import com.movie.heaven.app.App;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.myconfig.AppParameBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.browser.sniffer_pro.SnifferProActivity;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.green_mine.GreenMineFragment;
import com.movie.heaven.ui.green_tab_index.IndexGreenTabLayout;
import com.movie.heaven.ui.green_task.TaskFragment;
import com.movie.heaven.ui.index_banner.IndexBannerFragment;
import com.movie.heaven.ui.index_comment.IndexCommentFragment;
import com.movie.heaven.ui.index_daily_play_list.IndexDailyPlayListTabFragment;
import com.movie.heaven.ui.index_find_video_tags.IndexFindVideoFragment;
import com.movie.heaven.ui.index_find_video_tags.IndexFindVideoTabFragment;
import com.movie.heaven.ui.index_mine.MineFragment;
import com.movie.heaven.ui.index_nav.NavFragment;
import com.movie.heaven.ui.index_novideo.IndexNoVideoFragment;
import com.movie.heaven.ui.index_setting.IndexSettingFragment;
import com.movie.heaven.ui.index_type.IndexTypeFragment;
import com.movie.heaven.ui.index_web.IndexWebFragment;
import com.movie.heaven.ui.other.adlist.AdListActivity;
import com.movie.heaven.ui.search_jump_green.SearchJumpGreenActivity;
import com.movie.heaven.widget.BottomTabView;
import com.movie.heaven.widget.FinishConfirmPopupView;
import com.movie.heaven.widget.NoScrollViewPager;
import com.movie.heaven.widget.video.GSYPlayerActivity;
import com.cylavex.xwebview.BaseWebViewFragment;
import com.cylavex.xwebview.base.dwebview.DWebView;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.config3.AppConfig;
import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import ad.mediation.sdk.AdUtil;
import app.util.ChannelHelper;
import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.AppUtils;
import app.presenter.base.ActivityStack;
import app.update.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the bottom tab view's second-select callback, registered in setupViewPager, through
 * onSecondSelect.
 */
public class MainActivity extends BaseActivity implements BottomTabView.OnSecondSelectListener {

    public static final int BOTTOM_0 = 0;
    public static final int BOTTOM_1 = 1;
    public static final int BOTTOM_2 = 2;
    public static final int BOTTOM_3 = 3;
    private static final String TAG = "MainActivity";
    /**
     * Page list shared with the pager adapter; index i here must match index i in tabItems, since
     * both are filled and inserted into in lockstep.
     */
    public List<Fragment> fragments = new ArrayList<>();


    /**
     * One-shot skip for the splash relaunch in onRestart: when set, the next qualifying restart
     * only clears it and returns.
     */
    public
    boolean isFullSplashFlag = false;
    @BindView(R.id.tab_nav)
    public BottomTabView bottomTabView;
    @BindView(R.id.tab_nav_line)
    public View bottomTabViewLine;
    @BindView(R.id.air_nav)
    public BubbleNavigationLinearView bottomAirNav;
    /**
     * Tab buttons in the same order as fragments; applyImmersionBarForPage reads titles from it by
     * page index.
     */
    private List<BottomTabView.TabItemView> tabItems = new ArrayList<>();
    @BindView(R.id.view_pager)
    public NoScrollViewPager viewPager;
    private MyOpenPagerAdapter pagerAdapter;
    /**
     * Game-center address with placeholders filled, set by addGameCenterTab and read back when the
     * user confirms a reload in onSecondSelect.
     */
    private String gameCenterUrl;

    /**
     * Static bridge so the anonymous page listener in setupViewPager can reach the private styling
     * method.
     */
    public static void refreshImmersionBarForPage(MainActivity activity, int position) {
        activity.applyImmersionBarForPage(position);
    }

    /**
     * Static accessor used from the reload dialog in onSecondSelect, which reads the latest URL at
     * confirm time rather than the value when the dialog was built.
     */
    public static String getGameCenterUrl(MainActivity mainActivity) {
        return mainActivity.gameCenterUrl;
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the existing task first, so the new MainActivity
     * is its only activity; NEW_TASK also lets a non-activity context start it.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Fills tabItems and fragments for the first channel check that matches; the size check makes
     * a repeated call a no-op so tabs are never duplicated. If no channel matches, both lists stay
     * empty and addGameCenterTab then returns at its guard. Every matching branch adds at least
     * three pages, so the later insertion at index 2 stays in range. Branches reuse the same
     * fragment types with different newInstance arguments, and those arguments decide styling
     * later (for example the banner style checked in applyImmersionBarForPage).
     */
    private void initTabsAndFragments() {
        if (fragments.size() != 0) {
            return;
        }
        if ((ChannelHelper.isDyld() || ChannelHelper.isHanjv())) {
            tabItems.add(createTabItemView("推荐", R.drawable.ic_home_1));
            fragments.add(IndexBannerFragment.newInstance(0));

            tabItems.add(createTabItemView("筛选", R.drawable.ic_type_1));
            fragments.add(IndexTypeFragment.newInstance(null, true, 0, 0));
            // The nav tab here is optional and depends on the ad display config; without it this
            // channel has three pages, and addFragmentNav can still add it later at slot 2.
            if (AdUtil.getAdShowConfig().isTab_zyxt()) {
                tabItems.add(createTabItemView("影视解析", R.drawable.ic_nav_1));
                fragments.add(new NavFragment());
            }
            tabItems.add(createTabItemView("我的", R.drawable.ic_mine_1));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isGreen()) {

            tabItems.add(createTabItemView("推荐", R.drawable.ic_green_1));
            fragments.add(IndexGreenTabLayout.newInstance(1));
            tabItems.add(createTabItemView("分类", R.drawable.ic_green_2));
            fragments.add(IndexTypeFragment.newInstance(null, true, 1, 1));
            tabItems.add(createTabItemView("榜单", R.drawable.ic_green_3));
            fragments.add(new IndexDailyPlayListTabFragment());
            tabItems.add(createTabItemView("任务", R.drawable.ic_green_4));
            fragments.add(new TaskFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_green_5));
            fragments.add(new GreenMineFragment());
        } else if (ChannelHelper.isImj2Earth()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_home_3));
            fragments.add(IndexBannerFragment.newInstance(0));
            tabItems.add(createTabItemView("分类", R.drawable.ic_type_2));
            fragments.add(IndexGreenTabLayout.newInstance(0));
            tabItems.add(createTabItemView("影评", R.drawable.ic_comment_2));
            fragments.add(new IndexCommentFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_setting_2));
            fragments.add(new MineFragment());

        } else if (ChannelHelper.isYinghua()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_home_2));
            fragments.add(IndexGreenTabLayout.newInstance(1));
            tabItems.add(createTabItemView("片库", R.drawable.ic_type_2));
            fragments.add(IndexTypeFragment.newInstance(null, true, 1, 1));
            tabItems.add(createTabItemView("找影视", R.drawable.ic_comment_2));
            fragments.add(new IndexFindVideoTabFragment());
            tabItems.add(createTabItemView("设置", R.drawable.ic_setting_2));
            fragments.add(new IndexSettingFragment());
        } else if (ChannelHelper.isWeiguang()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_bottom3_1));
            fragments.add(IndexGreenTabLayout.newInstance(0));
            tabItems.add(createTabItemView("分类", R.drawable.ic_bottom3_2));
            fragments.add(IndexTypeFragment.newInstance(null, true, 0, 0));
            tabItems.add(createTabItemView("发现", R.drawable.ic_bottom3_4));
            fragments.add(new IndexFindVideoTabFragment());
            tabItems.add(createTabItemView("设置", R.drawable.ic_bottom3_6));
            fragments.add(new IndexSettingFragment());
        } else if (ChannelHelper.isYingHua03()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_bottom3_1));
            fragments.add(IndexGreenTabLayout.newInstance(0));
            tabItems.add(createTabItemView("分类", R.drawable.ic_bottom3_2));
            fragments.add(IndexTypeFragment.newInstance(null, true, 0, 0));
            tabItems.add(createTabItemView("发现", R.drawable.ic_bottom3_4));
            fragments.add(new IndexFindVideoTabFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_bottom3_6));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isTaijv()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_home_2));
            fragments.add(IndexBannerFragment.newInstance(0));
            tabItems.add(createTabItemView("片库", R.drawable.ic_type_2));
            fragments.add(IndexGreenTabLayout.newInstance(1));
            tabItems.add(createTabItemView("我的", R.drawable.ic_setting_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isReadXiaoxiao()) {

            tabItems.add(createTabItemView("最近", R.drawable.ic_home_2));
            fragments.add(IndexBannerFragment.newInstance(0));
            tabItems.add(createTabItemView("评论", R.drawable.ic_comment_2));
            fragments.add(new IndexCommentFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_setting_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isHongkongTv()) {

            tabItems.add(createTabItemView("首页", R.drawable.ic_home_2));
            fragments.add(IndexBannerFragment.newInstance(1));
            tabItems.add(createTabItemView("分类", R.drawable.ic_comment_2));
            fragments.add(new IndexFindVideoTabFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_mine_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isQiqiXiaoxiao()) {

            tabItems.add(createTabItemView("视频", R.drawable.ic_home_2));
            fragments.add(IndexBannerFragment.newInstance(0));
            tabItems.add(createTabItemView("影视", R.drawable.ic_type_2));
            fragments.add(IndexTypeFragment.newInstance(null, true, 0, 0));
            tabItems.add(createTabItemView("影评", R.drawable.ic_comment_2));
            fragments.add(new IndexCommentFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_setting_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isZhuihanfeng()) {

            tabItems.add(createTabItemView("影视", R.drawable.ic_bottom3_1));
            fragments.add(IndexGreenTabLayout.newInstance(1));
            tabItems.add(createTabItemView("分类", R.drawable.ic_bottom3_4));
            fragments.add(new IndexFindVideoTabFragment());
            tabItems.add(createTabItemView("影评", R.drawable.ic_bottom3_2));
            fragments.add(new IndexCommentFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_bottom3_3));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isJapan()) {

            tabItems.add(createTabItemView("影视", R.drawable.ic_type_2));
            fragments.add(IndexGreenTabLayout.newInstance(0));
            tabItems.add(createTabItemView("分类", R.drawable.ic_home_3));
            fragments.add(new IndexFindVideoTabFragment());
            tabItems.add(createTabItemView("影评", R.drawable.ic_comment_2));
            fragments.add(new IndexCommentFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_setting_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isXiguaMovies()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_home_3));
            fragments.add(IndexBannerFragment.newInstance(0));
            tabItems.add(createTabItemView("分类", R.drawable.ic_type_2));
            fragments.add(IndexGreenTabLayout.newInstance(0));
            tabItems.add(createTabItemView("影评", R.drawable.ic_comment_2));
            fragments.add(new IndexCommentFragment());
            tabItems.add(createTabItemView("我的", R.drawable.ic_setting_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isImj()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_home_3));
            fragments.add(IndexBannerFragment.newInstance(1));
            tabItems.add(createTabItemView("影视", R.drawable.ic_type_2));
            fragments.add(IndexGreenTabLayout.newInstance(0));
            tabItems.add(createTabItemView("我的", R.drawable.ic_mine_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isRenrenMeijv()) {

            tabItems.add(createTabItemView("影视", R.drawable.ic_home_2));
            fragments.add(IndexBannerFragment.newInstance(0));
            tabItems.add(createTabItemView("分类", R.drawable.ic_type_2));
            fragments.add(IndexTypeFragment.newInstance(null, true, 0, 0));
            tabItems.add(createTabItemView("我的", R.drawable.ic_mine_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isTeacupFox()) {

            tabItems.add(createTabItemView("视频", R.drawable.ic_green_2));
            fragments.add(new IndexFindVideoTabFragment());
            tabItems.add(createTabItemView("发现", R.drawable.ic_green_1));
            fragments.add(IndexTypeFragment.newInstance(null, true, 1, 1));
            tabItems.add(createTabItemView("设置", R.drawable.ic_green_5));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isYingHuaChild()) {

            tabItems.add(createTabItemView("主页", R.drawable.ic_bottom3_1));
            fragments.add(IndexBannerFragment.newInstance(0));
            tabItems.add(createTabItemView("影视", R.drawable.ic_bottom3_4));
            fragments.add(IndexGreenTabLayout.newInstance(0));
            tabItems.add(createTabItemView("我的", R.drawable.ic_bottom3_2));
            fragments.add(new MineFragment());
        } else if (ChannelHelper.isMoon()) {

            tabItems.add(createTabItemView("首页", R.drawable.ic_bottom3_1));
            fragments.add(IndexBannerFragment.newInstance(2));
            tabItems.add(createTabItemView("影视", R.drawable.ic_bottom3_4));
            fragments.add(IndexGreenTabLayout.newInstance(2));
            tabItems.add(createTabItemView("我的", R.drawable.ic_bottom3_2));
            fragments.add(new MineFragment());
        }
        // After the channel layout is built, the game-center tab is tried with the URL template
        // from the ad config; it is inserted only when that URL is non-blank and the game-center
        // setting is on.
        LogUtil.logErrorWithTag(TAG, "initTabAndFragment：中间的位置添加" + AppConfig.channelLabel);
        addGameCenterTab(AdUtil.getAdShowConfig().getMain_game_center());
    }

    /**
     * Every tab uses the same normal and selected font colors; only the title and icon vary.
     */
    private BottomTabView.TabItemView createTabItemView(String tile, @DrawableRes int imgRes) {
        return new BottomTabView.TabItemView(this, tile, R.color.home_bottombar_nor_font, R.color.home_bottombar_ser_font, imgRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Order matters: the visible navigation style is chosen first because setupViewPager wires the
     * bubble bar only when it is visible, and the lists must exist before setupViewPager hands
     * them to the adapter and tab view.
     */
    @Override
    public void initView(@Nullable Bundle arg0) {
        LogUtil.logErrorWithTag(TAG, "initView：");
        // This channel uses the animated bubble bar in place of the standard tab bar and its
        // divider line.
        if (ChannelHelper.isHongkongTv()) {
            bottomAirNav.setVisibility(View.VISIBLE);
        } else {
            bottomTabView.setVisibility(View.VISIBLE);
            bottomTabViewLine.setVisibility(View.VISIBLE);
        }
        initTabsAndFragments();
        setupViewPager();
        applyImmersionBarForPage(0);

        showNotice();
        UpdateChecker.checkUpdate(MainActivity.this, false);
    }

    /**
     * Back handling runs in priority order and stops at the first step that consumes the press;
     * only a non-web page, or a web page with nothing left to undo, reaches the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // On the bubble-bar channel the bar slides back in; the press still goes on to the checks
        // below.
        if (ChannelHelper.isHongkongTv()) {
            showAirNav();
        }

        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof IndexWebFragment) {
            BaseWebViewFragment baseWebViewFragment = (IndexWebFragment) fragment;
            // While the pager is locked the back press is swallowed and the user is told to unlock
            // first, so a locked web page cannot be left by accident.
            if (!viewPager.isCanScroll()) {
                ToastUtils.showMessage("触发返回请先右上角解除锁定");
                return;
            }
            // A landscape web page (for example full-screen video) is first returned to portrait
            // with the full-screen and keep-screen-on flags removed; that press does nothing more.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //这说明手机方向是水平方向，即横屏，因此需要以下修改为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//常亮
                LogUtil.logErrorWithTag(TAG, "onBackPressed：getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) return");
                return;
            }
            // Otherwise the web view's own history is walked back one step before the app offers
            // to exit.
            if (baseWebViewFragment != null && baseWebViewFragment.getWebView() != null && baseWebViewFragment.getWebView().canGoBack()) {
                baseWebViewFragment.getWebView().goBack();
                LogUtil.logErrorWithTag(TAG, "onBackPressed：fragment.getWebView().goBack(); return");
                return;
            }
            showExitConfirmDialog();
        } else {
            showExitConfirmDialog();
        }


    }

    /**
     * Picks status-bar color and font shade for the page at position; out-of-range positions and
     * null entries leave the bar unchanged. Tab titles containing the short-video keywords win
     * over fragment type and get a black bar with light text. Otherwise the fragment's class
     * decides: white bar with dark text, or the dark primary color with light text. A fragment
     * type not listed keeps the previous styling.
     */
    private void applyImmersionBarForPage(int position) {
        if (fragments == null || (position >= fragments.size())) {
            return;
        }
        if (tabItems == null || (position >= tabItems.size())) {
            return;
        }
        BottomTabView.TabItemView tabItemView = tabItems.get(position);
        if (tabItemView == null) {
            return;
        }
        if (tabItemView.title.contains("短视频") || tabItemView.title.contains("小视频")) {
            immersionBarWith(R.color.color_black, false);
            return;
        }
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof IndexBannerFragment) {
            IndexBannerFragment bannerFragment = (IndexBannerFragment) fragment;
            // Banner pages built with style 0 get the dark bar; any other style, such as the 1 or
            // 2 used by some channels, gets white with dark text.
            if (bannerFragment.style == 0) {
                immersionBarWith(R.color.colorPrimaryDark, false);
            } else {
                immersionBarWith(R.color.color_white, true);
            }
        } else if (fragment instanceof IndexTypeFragment) {
            immersionBarWith(R.color.color_white, true);
        } else if (fragment instanceof NavFragment) {
            immersionBarWith(R.color.color_white, true);
        } else if (fragment instanceof MineFragment) {
            immersionBarWith(R.color.colorPrimaryDark, false);
        } else if (fragment instanceof IndexGreenTabLayout) {
            immersionBarWith(R.color.color_white, true);
        } else if (fragment instanceof IndexCommentFragment) {
            immersionBarWith(R.color.colorPrimaryDark, false);
        } else if (fragment instanceof IndexSettingFragment) {
            immersionBarWith(R.color.colorPrimaryDark, false);
        } else if (fragment instanceof IndexDailyPlayListTabFragment) {
            immersionBarWith(R.color.color_white, true);
        } else if (fragment instanceof IndexFindVideoFragment) {
            immersionBarWith(R.color.color_white, true);
        } else if (fragment instanceof IndexFindVideoTabFragment) {
            immersionBarWith(R.color.colorPrimaryDark, false);
        } else if (fragment instanceof IndexWebFragment) {
            immersionBarWith(R.color.color_white, true);
        } else if (fragment instanceof TaskFragment) {
            immersionBarWith(R.color.colorPrimaryDark, false);
        } else if (fragment instanceof GreenMineFragment) {
            immersionBarWith(R.color.color_white, true);
        } else if (fragment instanceof IndexNoVideoFragment) {
            immersionBarWith(R.color.color_white, true);
        }
    }

    /**
     * The listener is attached after show() is called; only the Yes choice acts, by running the
     * full shutdown in onFinish.
     */
    private void showExitConfirmDialog() {
        FinishConfirmPopupView finishConfirmPopupView = new FinishConfirmPopupView(MainActivity.this);

        new XPopup.Builder(MainActivity.this).isDestroyOnDismiss(true).autoDismiss(Boolean.TRUE).asCustom(finishConfirmPopupView).show();

        finishConfirmPopupView.setListener(new FinishConfirmPopupView.IAgreenmetListener() {
            @Override
            public void onClickYes() {
                onFinish();
            }
        });
    }

    /**
     * Shuts the app down: trims the download cache, clears player cache and pending event
     * messages, reports the kill to analytics, finishes every tracked activity and then this one.
     * The size string is checked for a GB unit, so a value like 1.2GB clears the download root
     * while 800MB leaves it.
     */
    public void onFinish() {
        //清理缓存
        String cacheSize = FileUtils.getSize(FileDownloadUtils.getDefaultSaveRootPath());
        if (!StringUtils.isBlank(cacheSize) && cacheSize.contains("GB")) {//大于1G清理缓存
            FileUtils.deleteAllInDir(FileDownloadUtils.getDefaultSaveRootPath());
        }
        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().clearAllDefaultCache(this);
        EventMessage.getInstance().removeAllMessage();
        MobclickAgent.onKillProcess(this);
        ActivityStack.getInstance().finishAll();
        finish();
        // The process is kept alive when the stored X5 state equals 2 or in a debug build;
        // otherwise the VM exits and the process is killed.
        if (SettingSpHelper.getX5IntState() == 2 || App.isDebug()) {
            return;
        }
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    /**
     * Sticky events carry payloads in numbered slots of the message list; each handled slot is
     * removed so the same event is not handled again after later deliveries.
     */
    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        // Slot 5 asks for a restart prompt.
        if (event.getMsgList().get(5) != null) {
            showRestartAppDialog();
            EventMessage.getInstance().removeMessage(5);
        }

        // Slot 6 asks for the nav tab; addFragmentNav skips it if one already exists.
        if (event.getMsgList().get(6) != null) {
            addFragmentNav();
            EventMessage.getInstance().removeMessage(6);
        }
        // Slot 9 carries a game-center URL template; the slot is cleared after a String payload
        // has been applied.
        if (event.getMsgList().get(9) != null) {
            Object data = event.getMsgList().get(9);
            if (data instanceof String) {
                addGameCenterTab((String) data);
                EventMessage.getInstance().removeMessage(9);
            }
        }

    }

    /**
     * Adds or refreshes the game-center web tab. If the lists are not built or the tab view is not
     * bound, nothing happens; a blank URL or the game-center setting being off also stops it,
     * though gameCenterUrl is still updated. When a web fragment already exists it is reloaded
     * with history cleared instead of adding a second tab.
     */
    private void addGameCenterTab(String url) {

        if (fragments.size() == 0 || (bottomTabView == null)) {
            LogUtil.logErrorWithTag(TAG, "addFragmentGameCenter：return");
            return;
        }
        gameCenterUrl = buildGameCenterUrl(url);
        LogUtil.logErrorWithTag(TAG, "addFragmentGameCenter: " + gameCenterUrl);
        if (StringUtils.isBlank(gameCenterUrl) || !SettingSpHelper.isGameCenter()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof IndexWebFragment) {
                DWebView webView = ((IndexWebFragment) fragment).webView;
                if (webView != null) {
                    webView.needClearHistory = true;
                    webView.loadUrl(gameCenterUrl, false);
                }
                return;
            }
        }
        // New web tab goes to index 2, the third position; pages after it shift right, e.g. on the
        // five-tab channel the old third tab becomes the fourth.
        IndexWebFragment baseWebViewFragment = IndexWebFragment.newInstance(gameCenterUrl, null, null);
        fragments.add(2, baseWebViewFragment);
        // When the tab view has no item list yet, only the local lists change and setupViewPager
        // passes them on later; otherwise the tab view and the pager adapter are both updated in
        // place to keep all three aligned.
        if (bottomTabView.tabItemViews == null) {
            tabItems.add(2, createTabItemView(AppConfig.channelLabel, R.drawable.ic_game_center_2));
        } else {
            bottomTabView.addView(2, createTabItemView(AppConfig.channelLabel, R.drawable.ic_game_center_2));
            pagerAdapter.insertFragment(2, baseWebViewFragment);
        }

    }

    /**
     * On return to the app, a splash screen may be relaunched; every guard below must pass, in
     * order: an ad is being shown, a splash-type ad is enabled, and the splash ad keys are
     * present.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (ChannelHelper.isHongkongTv()) {
            showAirNav();
        }

        if (!AdUtil.isAdShown()) {
            return;
        }
        if (!(AdUtil.getAdShowConfig().isTt_splash() || AdUtil.getAdShowConfig().isTt_splash_insert_new_full() || AdUtil.getAdShowConfig().isTt_splash_insert_new_half())) {
            return;
        }
        if (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key()) || (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getSplash_id()))) {
            return;
        }
        // Milliseconds since the time onPause last saved; e.g. a restart 15 000 ms after pausing
        // is under the 20 000 ms limit and does nothing, while 25 000 ms goes on to the checks
        // below.
        long milliseconds = DateUtils.parseDateTime(DateUtils.nowDateTime()) - DateUtils.parseDateTime(SettingSpHelper.getAdTimeSplash());
        LogUtil.logErrorWithTag("SdkAdUtils MainActivity", "20秒内过滤: " + milliseconds);
        if (milliseconds > 20 * 1000 && AdUtil.isAdShown()) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            // No splash when the top activity is the splash itself or one of these player,
            // browser, sniffing, search or ad-list screens.
            if (topActivity instanceof HomeSplashActivity || topActivity instanceof DeatilSnifferApiPlayerActivity || (topActivity instanceof BrowserActivity) || (topActivity instanceof GSYPlayerActivity) || (topActivity instanceof SnifferProActivity) || (topActivity instanceof SearchJumpGreenActivity) || (topActivity instanceof AdListActivity)) {

                LogUtil.logErrorWithTag("SdkAdUtils", "onRestart: DetailPlayerActivity忽略");
                return;
            }
            if (isFullSplashFlag) {
                LogUtil.logErrorWithTag(TAG, "onRestart：忽略 isFullSplash is true");
                isFullSplashFlag = false;
                return;
            }
            LogUtil.logErrorWithTag(TAG, "onRestart：启动开屏" + topActivity.getClass().getName());
            // The splash is started from the current top activity rather than from this one; false
            // here, versus true in the restart dialog, selects a different splash mode.
            HomeSplashActivity.invoke(topActivity, false);
        }

    }

    /**
     * Prompt that cannot be dismissed by back or an outside touch; confirming relaunches the
     * splash screen with true, while the later button only closes it.
     */
    private void showRestartAppDialog() {
        BasePopupView basePopupView = new XPopup.Builder(MainActivity.this).isDestroyOnDismiss(true)
                .dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).autoDismiss(Boolean.TRUE)
                .asConfirm("提示", "资源应用成功，需要重启APP生效！", "稍后", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                HomeSplashActivity.invoke(MainActivity.this, true);

                            }
                        }, null, false);
        if (!basePopupView.isShow()) {
            basePopupView.show();
        }
    }

    /**
     * Fills the {host}, {token} and {device_code} placeholders; a blank template gives an empty
     * string, and a stored token of "-1" becomes empty. If the result still lacks device_code=, it
     * is appended with &, e.g. a template without that field ends as ...&device_code= followed by
     * the device id.
     */
    private String buildGameCenterUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return "";
        }
        String obtainToken = UserSpHelper.getToken();
        if (obtainToken.equals("-1")) {
            obtainToken = "";
        }
        String gameCenterUrl = url.replace("{host}", ConstantsSpHelper.getBaseUrl())
                .replace("{token}",obtainToken)
                .replace("{device_code}", DeviceUtil.getDeviceId(this));

        if (!gameCenterUrl.contains("device_code=")) {
            gameCenterUrl += "&device_code=" + DeviceUtil.getDeviceId(this);
        }
        return gameCenterUrl;
    }

    /**
     * Builds the adapter over the shared fragments list and links three input sources, pager
     * swipes, tab taps and bubble-bar taps, all routed through setBottomItem. The offscreen limit
     * equals the page count at setup, so every initial page stays alive when switching. Only
     * swipes restyle the status bar here. Tab items are handed over last and page 0 is selected at
     * the end.
     */
    private void setupViewPager() {
        pagerAdapter = new MyOpenPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setBottomItem(position);
                refreshImmersionBarForPage(MainActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        bottomTabView.setUpWithViewPager(viewPager);
        bottomTabView.setOnTabItemSelectListener(new BottomTabView.OnTabItemSelectListener() {
            @Override
            public void onTabItemSelect(View view, int position) {
                setBottomItem(position);
            }
        });
        bottomTabView.setOnSecondSelectListener(this);


        bottomTabView.setTabItemViews(tabItems);


        // The bubble bar is wired only when initView made it visible, which happens on one
        // channel.
        if (bottomAirNav.getVisibility() == View.VISIBLE) {
            bottomAirNav.setNavigationChangeListener(new com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener() {
                @Override
                public void onNavigationChanged(View view, int n) {
                    setBottomItem(n);
                }
            });
        }
        setBottomItem(0);
    }

    /**
     * Inserts the nav page at index 2 unless one already exists, updating fragments, tab view and
     * adapter together; it needs setupViewPager to have run, since it uses the pager adapter.
     */
    public void addFragmentNav() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof NavFragment) {
                return;
            }
        }
        NavFragment baseWebViewFragment = new NavFragment();
        fragments.add(2, baseWebViewFragment);
        bottomTabView.addView(2, createTabItemView("影视解析", R.drawable.ic_nav_1));
        pagerAdapter.insertFragment(2, baseWebViewFragment);

    }

    /**
     * Applies only when the standard tab bar is hidden, i.e. the bubble-bar layout; the bar slides
     * down by twice its height over 300 ms and is set GONE once the slide ends.
     */
    public void hideAirNav() {
        if (bottomTabView.getVisibility() == View.VISIBLE) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomAirNav, "translationY", 0, bottomAirNav.getHeight() * 2)
                .setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bottomAirNav.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Status-bar color and text shade are applied in one ImmersionBar chain; darkFont true gives
     * dark text for light backgrounds.
     */
    public void immersionBarWith(@ColorRes int statusContectColor, boolean darkFont) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(statusContectColor)
                .statusBarDarkFont(darkFont)//黑色状态栏文字
                .init();  //必须调用方可沉浸式
    }

    /**
     * Single entry point for changing pages; positions at or past the page count are ignored, and
     * the pager, tab bar and, when shown, bubble bar are moved to the same index.
     */
    public void setBottomItem(int position) {
        if (fragments == null || (position >= fragments.size())) {
            return;
        }
        viewPager.setCurrentItem(position);

        bottomTabView.updatePosition(position);
        if (bottomAirNav.getVisibility() == View.VISIBLE) {
            bottomAirNav.setCurrentActiveItem(position);
        }
    }

    /**
     * Reverses hideAirNav: skipped when the standard tab bar is in use or the bar is already
     * visible, otherwise made visible first and slid up from twice its height to its resting
     * place.
     */
    public void showAirNav() {
        if (bottomTabView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (bottomAirNav.getVisibility() == View.VISIBLE) {
            return;
        }
        bottomAirNav.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomAirNav, "translationY", bottomAirNav.getHeight() * 2, 0)
                .setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    //线上公告
    public void showNotice() {
        // Shows the server notice once per notice code, or every launch when always-show is set.
        // Nothing appears while the notice text is blank or during the ignore window after first
        // install. The window is in seconds: with an ignore value of 3600 and an install 1000 s
        // ago, 2600 s remain and the notice is skipped; at 4000 s the remainder is -400 and it
        // goes on.
        AppParameBeen parameBeen = ConstantsSpHelper.getParameBeen();
        String notice_text = parameBeen.getNotice_text();

        int notice_code = parameBeen.getNotice_code();
        int noticeCode = ConstantsSpHelper.getNoticeCode();
        if (StringUtils.isBlank(notice_text)) {
            return;
        }
        long currentTime = DateUtils.parseDateTime(DateUtils.nowDateTime());
        long installTime = DeviceUtil.getFirstInstallTime(App.getContext());
        int notice_first_igore = ConstantsSpHelper.getParameBeen().getNotice_first_igore();//首次安装的忽略时间，当前时间，还有多久
        long divideDate = (currentTime - installTime) / 1000L;
        long indexValue = notice_first_igore - divideDate;
        LogUtil.logErrorWithTag(TAG, "首次安装时间" + DateUtils.formatDateTimeDefault(installTime) + "----当前时间" + DateUtils.nowDateTime());
        LogUtil.logErrorWithTag(TAG, "公告：首次忽略" + notice_first_igore + "秒 还剩" + indexValue + "秒");
        if (indexValue > 0L) {
            LogUtil.logErrorWithTag(TAG, "公告：首次忽略了");
            return;
        }
        // The dialog is built on whatever activity is on top, not necessarily this one.
        Activity activity = ActivityStack.getInstance().getTopActivity();

        if (parameBeen.isNotice_always() || noticeCode != notice_code) {
            // When cancel is hidden, the dialog also stays open after confirm, and back or an
            // outside touch never closes it.
            BasePopupView popupView = new XPopup.Builder(activity).isDestroyOnDismiss(true)
                    .dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).autoDismiss(!parameBeen.isHide_cancel())
                    .asConfirm("公告", notice_text, "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Storing the code marks a one-time notice as seen, so it
                                    // returns only when the server sends a different code.
                                    if (!parameBeen.isNotice_always()) {
                                        ConstantsSpHelper.setNoticeCode(notice_code);
                                    }
                                    // A confirm URL opens in a browser only if it is http; a
                                    // non-http URL does nothing; with no URL at all, confirm shuts
                                    // the app down through onFinish.
                                    if (!StringUtils.isBlank(parameBeen.getConfirm_url())) {
                                        if (!ShouldOverrideUrlUtil.isHttp(parameBeen.getConfirm_url())) return;
                                        AppUtils.openBrowser(MainActivity.this, parameBeen.getConfirm_url());
                                    } else {
                                        onFinish();
                                    }
                                }
                            }, null, parameBeen.isHide_cancel());
            if (!popupView.isShow()) {
                popupView.show();
            }
        }

    }

    @Override
    public void onError(int requestCode, String error) {

    }

    /**
     * Saves the pause time that onRestart measures the 20-second window against.
     */
    @Override
    public void onPause() {
        super.onPause();
        SettingSpHelper.saveAdTimeSplash();
    }

    /**
     * Every call first shows an insert ad. If the page at position is the game-center web tab, the
     * user is asked whether to reload it, and confirming reloads the current game-center URL with
     * history cleared. Position 0 re-runs the update check, and in debug builds also opens the
     * test screen.
     */
    @Override
    public void onSecondSelect(int position) {

        AdUtil.showInsertAd(this);
        Fragment fragment = fragments.get(position);
        if (fragment instanceof IndexWebFragment) {
            IndexWebFragment fragment1 = (IndexWebFragment) fragment;
            if (fragment1 != null && fragment1.webView != null) {
                LogUtil.logErrorWithTag(TAG, "url：" + gameCenterUrl);

                BasePopupView popupView = new XPopup.Builder(MainActivity.this).isDestroyOnDismiss(true).autoDismiss(Boolean.TRUE)
                        .asConfirm("提示", "是否重新加载" + AppConfig.channelLabel + "？", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        DWebView webView2 = fragment1.webView;
                                        webView2.needClearHistory = true;
                                        webView2.loadUrl(getGameCenterUrl(MainActivity.this));
                                    }
                                }, null, false);
                if (!popupView.isShow()) {
                    popupView.show();
                }
            }
        }

        if (position == 0) {
            UpdateChecker.checkUpdate(MainActivity.this, false);
            if (App.isDebug()) {
                intent2Activity(TestActivity.class);

            }
        }

    }

}
