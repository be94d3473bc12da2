/*
 * Logs a user in and opens the ad list, which shows the backend's task ads as three rows, leaving
 * out the banner ad. Each test row is tapped, and the test checks what it opens by its kind. Kind
 * 1 starts a search for the ad's description, kind 2 opens its link in the browser, and kind 3
 * downloads an APK through FileDownloader. For the download, the test first registers the service
 * binder, because Robolectric does not bind services by itself.
 */
package com.movie.heaven.ui.other.adlist;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.movie.heaven.R;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.search.SearchCmsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AdListActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theBackendsTaskAdsAreListedAndOpenedOnTapEachByItsKind() {
        StandIns.login(s, "mia");
        AdListActivity ads = Robolectric.buildActivity(AdListActivity.class).setup().get();
        RecyclerView list = ads.findViewById(R.id.recycler);
        waitFor(() -> findText(list, "体验小游戏") != null);
        // Exactly three task ads are listed.
        assertEquals(3, list.getAdapter().getItemCount());
        // 横幅广告不在赚金币列表里
        assertNull(findText(list, "首页横幅"));

        // 类型 1：按广告说明搜索
        clickRow(list, "看视频领金币");
        Intent search = shadowOf(ads).getNextStartedActivity();
        assertEquals(SearchCmsListActivity.class.getName(), search.getComponent().getClassName());
        // The keyword extra carries the ad's description as the search term.
        assertEquals("雾港来信", search.getStringExtra("EXTRA_KEYWORD"));

        // 类型 2：在浏览器里打开广告的链接
        clickRow(list, "体验小游戏");
        Intent web = shadowOf(ads).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        // The browser receives the ad's link on the backend.
        assertEquals(s.backendUrl + "/game/2", web.getStringExtra(BrowserActivity.EXTRA_WEB_URL));

        // 类型 3：下载广告的 APK（FileDownloader 的下载服务由系统绑定）
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric returns this binder when FileDownloader binds its separate-process service;
        // without it the download never starts.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        clickRow(list, "下载应用领金币");
        // The file name comes from the ad, and it is saved under FileDownloader's default root.
        File apk = new File(FileDownloadUtils.getDefaultSaveRootPath(), "ad-4.apk");
        // Polls until the download has written the file.
        waitFor(apk::exists);
    }
}
