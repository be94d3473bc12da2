/*
 * Starts the main screen after loading the backend config the launch screen would have saved. It
 * checks the content of the five bottom tabs and the filter on the type tab, and that the nav
 * search opens the browser. It also covers the exit dialog, re-tapping the current tab and the
 * one-time online notice. setUp waits until both the ad switches and the app parameters are
 * stored. It then clears sticky events and messages again, so the activity starts with none,
 * including any that appeared during the load.
 */
package com.movie.heaven.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.R;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.index_banner.IndexBannerFragment;
import com.movie.heaven.ui.index_mine.MineFragment;
import com.movie.heaven.ui.index_nav.NavFragment;
import com.movie.heaven.ui.index_type.IndexTypeFragment;
import com.movie.heaven.ui.index_web.IndexWebFragment;
import com.movie.heaven.widget.search.SearchFragmentDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.mediation.sdk.AdUtil;
import app.config2.AppConfigService;
import app.config3.AppConfig;
import app.presenter.base.ActivityStack;
import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServers s;
    /**
     * One controller per test; tearDown relies on every test having called start(), since it
     * dereferences this field.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // 设备的 Android ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0d2b7e4c61");
        ActivityStack.getInstance().getStack().clear();
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
        // 启动页读过的后台配置（渠道开关、应用参数）
        new AppConfigService().loadAppConfigs();
        // Waits until the ad switch and the download URL are both stored, showing that the config
        // load has written both parts.
        StandIns.waitFor(() -> AdUtil.getAdShowConfig().isTab_zyxt() && ConstantsSpHelper.getParameBeen().getDownload_url() != null);
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        s.stop();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Casts the adapter to BaseQuickAdapter and each item to DataBean; a list holding another item
     * type would throw ClassCastException.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((DoubanTypeTagsDataBeen.DataBean) item).getTitle());
        }
        return titles;
    }

    /**
     * Clicks the tab view at that index, then calls waitFor with an always-true condition before
     * returning, as the tests do after clicks whose results they check next.
     */
    private static void tap(MainActivity main, int tab) {
        main.bottomTabView.tabItemViews.get(tab).performClick();
        StandIns.waitFor(() -> true);
    }

    @Test
    public void hanjvTabsOpenWithTheirContent() {
        MainActivity main = start();
        List<String> tabs = new ArrayList<>();
        for (com.movie.heaven.widget.BottomTabView.TabItemView item : main.bottomTabView.tabItemViews) {
            tabs.add(item.title);
        }
        // This order fixes the indexes used with tap() and main.fragments throughout these tests.
        assertEquals(Arrays.asList("推荐", "筛选", AppConfig.channelLabel, "影视解析", "我的"), tabs);

        // 推荐：轮播是豆瓣近期热门的前 5 部，下面按热度排
        IndexBannerFragment index = (IndexBannerFragment) main.fragments.get(0);
        // Both the five banner pages and the ten list rows must be loaded before the order is
        // compared.
        StandIns.waitFor(() -> index.banner.getRealCount() == 5 && index.getAdapter().getData().size() == 10);
        assertEquals(Arrays.asList("夜航的鲸", "雾港来信", "长街灯火", "最后一班电车", "第七档案", "北纬四十度", "海风旅馆",
                "零点行动", "星港守望者", "红土地上的歌"), titles(index.mRecycler));

        tap(main, 1);
        assertEquals(1, main.viewPager.getCurrentItem());
        IndexTypeFragment type = (IndexTypeFragment) main.fragments.get(1);
        StandIns.waitFor(() -> type.getAdapter().getData().size() == 10);
        assertNotNull(StandIns.findText(type.mRecycler, "中国大陆"));

        // 游戏中心：网页填上后台地址、token 和设备号
        tap(main, 2);
        WebView web = ((IndexWebFragment) main.fragments.get(2)).getWebView();
        // The token parameter is empty because no user is logged in; the device code follows it.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(s.backendUrl + "/game_center?token=&device_code="));

        tap(main, 3);
        assertNotNull(StandIns.findText(((NavFragment) main.fragments.get(3)).getView(), "腾讯视频"));

        tap(main, 4);
        MineFragment mine = (MineFragment) main.fragments.get(4);
        StandIns.waitFor(() -> StandIns.findText(mine.getView(), "用户") != null);
        assertEquals(4, main.viewPager.getCurrentItem());
    }

    @Test
    public void navSearchHeaderOpensTheTypedAddressInTheBrowser() {
        MainActivity main = start();
        tap(main, 3);
        View nav = ((NavFragment) main.fragments.get(3)).getView();
        StandIns.findText(nav, "输入网址").performClick();
        // The dialog is added through the fragment manager, so it is found by tag only after it
        // has been committed.
        StandIns.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog") != null);
        View dialog = ((SearchFragmentDialog) main.getSupportFragmentManager().findFragmentByTag("SearchFragmentDialog")).getView();
        EditText input = dialog.findViewById(R.id.et_search);
        assertEquals("请输入网址", input.getHint().toString());
        input.setText(s.backendUrl + "/page");
        StandIns.findText(dialog, "搜索").performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The typed address is passed to the browser unchanged.
        assertEquals(s.backendUrl + "/page", browser.getStringExtra(BrowserActivity.EXTRA_WEB_URL));
    }

    @Test
    public void filterTagsNarrowTheTypeTab() {
        MainActivity main = start();
        tap(main, 1);
        IndexTypeFragment type = (IndexTypeFragment) main.fragments.get(1);
        StandIns.waitFor(() -> type.getAdapter().getData().size() == 10);

        // Choosing a region narrows the ten rows to four.
        StandIns.findText(type.mRecycler, "中国大陆").performClick();
        StandIns.waitFor(() -> type.getAdapter().getData().size() == 4);
        assertEquals(Arrays.asList("长街灯火", "雾港来信", "第七档案", "北纬四十度"), titles(type.mRecycler));

        // 另一组的选择叠加：电视剧只留剧集
        StandIns.findText(type.mRecycler, "电视剧").performClick();
        // A TV-series filter stacks on the region, leaving two of those four.
        StandIns.waitFor(() -> titles(type.mRecycler).equals(Arrays.asList("长街灯火", "第七档案")));

        // 同一组再选：换掉这一组原来的选择
        StandIns.findText(type.mRecycler, "美国").performClick();
        // Choosing another region in the same group replaces the previous region but keeps the
        // TV-series choice, leaving one row.
        StandIns.waitFor(() -> titles(type.mRecycler).equals(Arrays.asList("星港守望者")));

        // 组名（第 0 个）表示这一组不限
        StandIns.findText(type.mRecycler, "地区").performClick();
        // With the region group unlimited only the TV-series choice remains, which again yields
        // four rows.
        StandIns.waitFor(() -> type.getAdapter().getData().size() == 4);
    }

    @Test
    public void backAsksBeforeExitingAndCancelKeepsTheApp() {
        // 运行模式 2：退出时只关页面，不结束进程
        SettingSpHelper.setX5IntState(2);
        MainActivity main = start();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // tv_no dismisses the exit dialog and keeps the activity running.
        exit.findViewById(R.id.tv_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // tv_yes finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tappingTheCurrentTabAgainChecksUpdatesOrReloadsTheGameCentre() {
        MainActivity main = start();
        // The backend now reports version 0.6, so re-tapping the already-selected first tab leads
        // to an update prompt naming 0.6.
        s.backend.setLatestVersion(6, "0.6", "修复问题", false);
        tap(main, 0);
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && StandIns.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否升级到0.6版本？") != null);
        ShadowDialog.getLatestDialog().dismiss();

        tap(main, 2);
        WebView web = ((IndexWebFragment) main.fragments.get(2)).getWebView();
        // Navigating the game-centre page elsewhere makes the next re-tap of that tab ask whether
        // to reload.
        web.loadUrl(s.backendUrl + "/other");
        tap(main, 2);
        Dialog reload = ShadowDialog.getLatestDialog();
        assertNotNull(StandIns.findText(reload.getWindow().getDecorView(), "是否重新加载" + AppConfig.channelLabel));
        StandIns.findText(reload.getWindow().getDecorView(), "确定").performClick();
        // Confirming loads the game-centre address again.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(s.backendUrl + "/game_center?"));
    }

    @Test
    public void onlineNoticeShowsUntilConfirmedForItsCode() {
        // 后台应用参数里的公告
        MainActivity main = start();
        // The notice from the app parameters is shown as soon as the main screen starts.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(StandIns.findText(notice.getWindow().getDecorView(), "播放失败时请切换线路"));
        StandIns.findText(notice.getWindow().getDecorView(), "确定").performClick();
        // Confirming stores the notice's code, which is what keeps it from showing again.
        assertEquals(ConstantsSpHelper.getParameBeen().getNotice_code(), ConstantsSpHelper.getNoticeCode());
        // Confirming also starts another activity.
        assertNotNull(shadowOf(main).getNextStartedActivity());

        // After the reset, the latest dialog stays null unless a new one opens, so a null below
        // proves that showNotice shows nothing once the code is stored.
        ShadowDialog.reset();
        main.showNotice();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
