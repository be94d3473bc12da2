/*
 * Robolectric tests for SearchJumpDyldActivity, run against local stub servers that each test
 * starts and stops. setUp points ConstantsSpHelper's URLs at those servers and loads the plugin
 * list before any activity is built. The first test waits for both the Douban detail and the
 * search lines of the nested SearchCmsListFragment; the second checks only the toolbar.
 */
package com.movie.heaven.ui.search_jump_dyld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.movie.heaven.R;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsSearchVideoBeen;
import com.movie.heaven.ui.search.SearchTabLayoutFragment;
import com.movie.heaven.ui.search.cms.SearchCmsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.config2.AppConfigService;
import app.prefs.ConstantsSpHelper;
import app.util.plugin.MxPluginStore;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SearchJumpDyldActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StubServers.start();
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
        new AppConfigService().initPluginList();
        // The plugin list arrives asynchronously, so setUp polls until MxPluginStore holds two
        // plugins; the first test then expects two result lines, the second from 资源站B.
        waitUntil(() -> MxPluginStore.getAll().size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void doubanHeaderAboveTheLinesFoundForTheTitle() throws Exception {
        Intent intent = new Intent()
                .putExtra(SearchJumpDyldActivity.EXTRA_TITLE, "第七档案")
                .putExtra(SearchJumpDyldActivity.EXTRA_TYPE, "tv")
                .putExtra(SearchJumpDyldActivity.EXTRA_ID, "30000102")
                .putExtra(SearchJumpDyldActivity.EXTRA_IMG, s.doubanUrl + "/img/30000102.png");
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // are in place before they are looked up.
        SearchJumpDyldActivity lines = Robolectric.buildActivity(SearchJumpDyldActivity.class, intent).setup().get();
        Fragment tabs = lines.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(tabs instanceof SearchTabLayoutFragment);
        SearchCmsListFragment cms = null;
        // Keeps the last SearchCmsListFragment among the tab pages; if there is none, cms stays
        // null and the wait throws a NullPointerException once doubanDetail is set.
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof SearchCmsListFragment) {
                cms = (SearchCmsListFragment) page;
            }
        }
        // The lambda needs an effectively final local, and cms is reassigned in the loop.
        SearchCmsListFragment found = cms;
        waitUntil(() -> lines.doubanDetail != null && found.getAdapter().getData().size() == 2);

        assertTrue(lines.tvCardInfo.getText().toString().contains("上映时间：2021-11-05(中国大陆)"));
        PluginCmsSearchVideoBeen line = (PluginCmsSearchVideoBeen) found.getAdapter().getData().get(1);
        assertEquals("第七档案", line.getName());
        assertEquals("资源站B", line.getPluginName());
    }

    @Test
    public void theToolbarShowsTheScreensTitle() {
        SearchJumpDyldActivity lines = Robolectric.buildActivity(SearchJumpDyldActivity.class,
                new Intent().putExtra(SearchJumpDyldActivity.EXTRA_TITLE, "第七档案")).setup().get();

        // The title is the fixed 选择线路, not the EXTRA_TITLE value passed in.
        assertEquals("选择线路", lines.toolbar.getTitle().toString());
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 20 ms each, roughly ten seconds; each round runs what is
        // queued on the main looper, which Robolectric runs only when idled, then sleeps so
        // background threads can answer.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
