/*
 * Loads one CMS detail from plugin stub_b through DetailCmsGroupDataUtil into a
 * DetailSnifferApiAdapter and checks the rows it produces. The rows must be sorted by getSort,
 * carry the film's title and synopsis, and hold one PlayerGroupBeen per play source, in order.
 * setUp points ConstantsSpHelper at the stub servers directly and waits until initPluginList has
 * stored both plugins before any detail is requested. waitUntil pumps the main looper between
 * checks so that work posted there can run.
 */
package app.detail.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config2.AppConfigService;
import app.prefs.ConstantsSpHelper;
import app.util.plugin.MxPluginStore;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class DetailCmsGroupDataUtilTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StubServers.start();
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
        new AppConfigService().initPluginList();
        waitUntil(() -> MxPluginStore.getAll().size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void cmsDetailBecomesSortedRowsWithOneGroupPerPlaySource() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DetailSnifferApiAdapter adapter = new DetailSnifferApiAdapter(new ArrayList<>(), "");
        DetailCmsGroupDataUtil util = DetailCmsGroupDataUtil.create(activity, AndroidLifecycle.createLifecycleProvider(activity), adapter);
        util.loadDetail("stub_b", "2006");
        waitUntil(() -> adapter.getData().size() > 0);

        List<BaseMultiSort> rows = adapter.getData();
        // Each row's sort must be no less than the one before it, so the list is non-decreasing.
        // An empty list would pass this loop, but the wait above rules that out.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getSort() <= rows.get(i).getSort());
        }
        assertEquals("长街灯火", util.detailBean.getVideoTitle());
        assertEquals("老城区一条长街上，三户人家四十年的悲欢离合。", util.detailBean.getInfo());
        List<PlayerGroupBeen> groups = new ArrayList<>();
        for (BaseMultiSort row : rows) {
            if (row instanceof PlayerGroupBeen) {
                groups.add((PlayerGroupBeen) row);
            }
        }
        assertEquals(2, groups.size());
        assertEquals("stubm3u8", groups.get(0).getGroupTitle());
        assertEquals("stubhd", groups.get(1).getGroupTitle());
        // The second group holds 36 episodes. Its first item's URL is built from the CMS base, the
        // plugin path b, the vod id 2006 and the episode file 101.m3u8.
        assertEquals(36, groups.get(1).getList().size());
        PlayerItemBean first = groups.get(1).getList().get(0);
        assertEquals("第01集", first.getTitle());
        assertEquals(s.cmsUrl + "/b/media/2006/101.m3u8", first.getVideoUrl());
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 seconds), idling the main looper each round so
     * posted callbacks and results run. A final check fails with "timed out" if the condition
     * still doesn't hold.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
