/*
 * Tests the detail-and-player activity against stub servers and the hidden-web-page sniffer. Setup
 * loads the startup configs and plugin lists, then clears sticky events. Each test opens the
 * activity through one of its invoke methods and waits until the first episode group has the
 * expected count. It then clicks an episode, polls until the player receives a URL, and checks the
 * URL, the saved history, the refresh path, the cast-app download and the unreachable-parse-site
 * error dialog. The static EventBus and EventMessage state is cleared both before and after each
 * test, so no test leaks into the next.
 */
package com.movie.heaven.ui.detail_player;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cylavex.xwebview.WebEngine;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.movie.heaven.R;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.ui.green_task.StandIns;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import ad.mediation.sdk.AdUtil;
import app.config2.AppConfigService;
import app.movie.core.util.db.PlayHistoryStore;
import app.movie.core.util.db.WatchHistoryDao;
import app.prefs.ConstantsSpHelper;
import app.util.AppUtils;
import app.util.plugin.MxPluginStore;
import app.util.plugin.PluginConfigDao;
import stubserver.Catalogue;
import stubserver.StubServers;

// 高屏：播放器下的整张选集列表一次排开
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class DeatilSnifferApiPlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One engine serves the whole test. Sniffing tests run it on the activity's window on every
     * poll until the player has a URL.
     */
    private final WebEngine engine = new WebEngine();
    private StubServers s;
    /**
     * Holds the last opened activity so tearDown can destroy it. It stays null when a test never
     * calls open.
     */
    private ActivityController<DeatilSnifferApiPlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // 启动时读的后台配置：渠道开关、应用参数、解析接口、资源站插件
        AppConfigService configs = new AppConfigService();
        // Both loads are asynchronous, so the wait below holds until the search flag is on and
        // both plugin lists are non-empty.
        configs.loadAppConfigs();
        configs.initPluginList();
        waitFor(() -> AdUtil.getAdShowConfig().isSearch_view() && !PluginConfigDao.getAll().isEmpty()
                && !MxPluginStore.getAll().isEmpty());
        // Sticky messages left by earlier tests in the same JVM would otherwise reach the new
        // activity when it is created.
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // In the reopening test this controller is the second activity's, because open
            // reassigns the field after the first one is destroyed.
            controller.pause().stop().destroy();
        }
        s.stop();
        // 粘性事件留在进程里，不带给后面的测试
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
    }

    /** Runs one of the activity's invoke methods and starts the activity it asked for. */
    private DeatilSnifferApiPlayerActivity open(Runnable invoke) {
        // Under Robolectric, invoke only records the started intent. The intent is taken back from
        // the application's shadow and used to build the activity, and setup runs it through
        // create, start and resume.
        invoke.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DeatilSnifferApiPlayerActivity.class, intent).setup();
        return controller.get();
    }

    private void clickEpisode(DeatilSnifferApiPlayerActivity a, int group, int episode) {
        // 等列表按新数据重新排版
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DetailSnifferApiAdapter adapter = a.detailFragment.adapter;
        // The adapter's data holds more than the episode groups, since the title is also found in
        // this list. The group's row is therefore looked up with indexOf instead of being taken as
        // the group index.
        int row = adapter.getData().indexOf(a.detailFragment.playerGroups.get(group));
        RecyclerView episodes = (RecyclerView) adapter.getViewByPosition(row, R.id.recycler);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here. The tall-screen qualifier keeps every episode laid out.
        episodes.findViewHolderForAdapterPosition(episode).itemView.performClick();
    }

    private static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dialogs that were later dismissed, so only dialogs
            // still showing count.
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The null and empty checks let this be polled before the data arrives without throwing. It
     * only becomes true when the first group holds exactly the expected number of episodes.
     */
    private static boolean loaded(DeatilSnifferApiPlayerActivity a, int episodes) {
        return a.detailFragment.playerGroups != null && !a.detailFragment.playerGroups.isEmpty()
                && a.detailFragment.playerGroups.get(0).getList() != null
                && a.detailFragment.playerGroups.get(0).getList().size() == episodes;
    }

    @Test
    public void aDoubanSeriesListsItsEpisodesAndOnePlaysFromTheSniffedParsePage() {
        Catalogue.Film film = Catalogue.find("30000103");
        DeatilSnifferApiPlayerActivity a = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, film.title, "tv", film.id, ""));
        waitFor(() -> loaded(a, film.episodes));
        assertNotNull(findText(a.detailFragment.mRecycler, film.title + " (" + film.year + ")"));

        // Episode indices start at 0, so index 1 is saved as "第2集" with "?ep=2" on the vendor URL.
        clickEpisode(a, 0, 1);
        // 隐藏的网页加载解析页，嗅探到页面里的视频
        waitFor(() -> {
            engine.run(a.getWindow().getDecorView());
            return a.detailPlayer.mUrl != null;
        });

        // The URL is passed as the failure message, so a wrong URL shows up in the report.
        assertTrue(a.detailPlayer.mUrl, a.detailPlayer.mUrl.startsWith(s.backendUrl + "/play/"));
        SnifferHistoryDBBeen history = PlayHistoryStore.findHistory(film.id);
        assertEquals("第2集", history.getItemTitle());
        assertEquals(film.vendorUrl("youku") + "?ep=2", history.getSourceUrl());
    }

    @Test
    public void reopeningASeriesOffersToContinueTheEpisodeLastPlayed() {
        Catalogue.Film film = Catalogue.find("30000103");
        DeatilSnifferApiPlayerActivity a = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, film.title, "tv", film.id, ""));
        waitFor(() -> loaded(a, film.episodes));
        // Index 11 becomes "第12集", which the reopened activity offers on line "线路4".
        clickEpisode(a, 0, 11);
        waitFor(() -> {
            engine.run(a.getWindow().getDecorView());
            return a.detailPlayer.mUrl != null;
        });
        // The first activity is destroyed before the second opens, so the second reads the history
        // the first saved while playing.
        controller.pause().stop().destroy();

        DeatilSnifferApiPlayerActivity again = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, film.title, "tv", film.id, ""));
        waitFor(() -> loaded(again, film.episodes));
        assertNotNull(findText(again.detailFragment.mRecycler, "上次看到：选集 线路4 · 第12集"));
        findText(again.detailFragment.mRecycler, "继续播放").performClick();

        assertEquals("第12集", again.detailFragment.currentItem.getTitle());
    }

    @Test
    public void aCmsTitleListsItsSourcesAndAnEpisodePlaysItsPlaylist() {
        // This overload takes a site key, an id and a title. The stub serves two groups, and the
        // first has 36 episodes.
        DeatilSnifferApiPlayerActivity a = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, "stub_b", "2006", "长街灯火"));
        waitFor(() -> loaded(a, 36));
        assertEquals(2, a.detailFragment.playerGroups.size());
        assertNotNull(findText(a.detailFragment.mRecycler, "长街灯火"));

        clickEpisode(a, 0, 2);
        waitFor(() -> a.detailPlayer.mUrl != null);

        // Index 2 is the third episode, so the playlist is 3.m3u8 and the history title is "第03集".
        assertEquals(s.cmsUrl + "/b/media/2006/3.m3u8", a.detailPlayer.mUrl);
        assertEquals("第03集", WatchHistoryDao.findHistory("stub_b", "2006").getItemTitle());
    }

    @Test
    public void refreshingACmsEpisodeReloadsItsPlaylist() {
        DeatilSnifferApiPlayerActivity a = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, "stub_b", "2006", "长街灯火"));
        waitFor(() -> loaded(a, 36));
        clickEpisode(a, 0, 2);
        waitFor(() -> a.detailPlayer.mUrl != null);
        // Clearing the URL makes the wait below pass only after the refresh sets it again.
        a.detailPlayer.mUrl = null;

        a.detailPlayer.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> a.detailPlayer.mUrl != null);

        assertEquals(s.cmsUrl + "/b/media/2006/3.m3u8", a.detailPlayer.mUrl);
        // The refresh progress dialog must be gone once the new URL is in place.
        assertFalse(dialogShows("正在刷新播放源..."));
    }

    @Test
    public void aPageWithoutVideoListPlaysTheFirstVideoItLoadsWithThePagesUserAgent() {
        String page = s.backendUrl + "/jx/?url=" + Catalogue.find("30000001").vendorUrl("qq");
        DeatilSnifferApiPlayerActivity a = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, page, ""));
        waitFor(() -> {
            engine.run(a.getWindow().getDecorView());
            return a.detailPlayer.mUrl != null;
        });

        assertTrue(a.detailPlayer.mUrl, a.detailPlayer.mUrl.startsWith(s.backendUrl + "/play/"));
        // The player's User-Agent header must equal the hidden web view's own user agent string.
        assertEquals(a.noVideoFragment.webView.getSettings().getUserAgentString(),
                a.detailPlayer.mMapHeadData.get("User-Agent"));
    }

    @Test
    public void withoutTheCastingAppTheCastButtonDownloadsItFromTheServer() throws Exception {
        // FileDownloader 的下载服务，由系统绑定
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // A service is built here and its binder registered for the service's component, so the
        // app's bindService call receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        Catalogue.Film film = Catalogue.find("30000103");
        DeatilSnifferApiPlayerActivity a = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, film.title, "tv", film.id, ""));
        waitFor(() -> loaded(a, film.episodes));

        findText(a.detailFragment.mRecycler, "投屏").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();

        // The download URL comes from the parameters loaded in setUp. The saved file is expected
        // under FileDownloader's default root with the name AppUtils.getFileName derives from that
        // URL.
        String url = ConstantsSpHelper.getParameBeen().getDlan_download_url();
        File file = new File(FileDownloadUtils.getDefaultSaveRootPath(), AppUtils.getFileName(url));
        waitFor(file::exists);
        // 下的是投屏 APP 的安装包，不是下载页
        assertTrue(file.getName(), file.getName().endsWith(".apk"));
        try (InputStream in = new URL(url).openStream()) {
            // The saved file must match, byte for byte, what the same URL serves when fetched
            // directly.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void whenTheParseSiteCannotBeReachedTheLineIsReportedUnplayable() throws Exception {
        Catalogue.Film film = Catalogue.find("30000103");
        DeatilSnifferApiPlayerActivity a = open(() -> DeatilSnifferApiPlayerActivity.invoke(app, film.title, "tv", film.id, ""));
        waitFor(() -> loaded(a, film.episodes));
        // The backend is stopped only after the episodes have loaded, so listing works but the
        // parse page cannot load.
        s.backend.stop();

        clickEpisode(a, 0, 0);
        // 这一线路只有一个解析接口：加载一次、超时后重试一次，都没有视频
        long end = System.currentTimeMillis() + 30000;
        while (!dialogShows("线路4无法播放，请更换其他线路")) {
            assertTrue("no error dialog", System.currentTimeMillis() < end);
            engine.run(a.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // No video was found, so the player never received a URL.
        assertNull(a.detailPlayer.mUrl);
    }
}
