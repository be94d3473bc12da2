/*
 * Checks IndexFindVideoTabFragment's film and TV tabs, and how feed ads are merged into a one-film
 * list. setUp starts AppConfigService and waits until the ad config lists the "热门" tag, so the
 * fragments read a loaded config. The second test opens the movie activity for the tag "日本" twice
 * and counts MyTTFeedAd rows each time.
 */
package com.movie.heaven.ui.index_find_video_tags;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.movie.heaven.R;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.ui.douban_activity.DoubanMovieActivity;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ad.mediation.sdk.AdUtil;
import app.config2.AppConfigService;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class IndexFindVideoTabFragmentTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        new AppConfigService().start();
        waitFor(() -> AdUtil.getAdShowConfig().getTab_rec_tag().contains("热门"));
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theFilmAndTvTabsListDoubansRecommendations() {
        IndexFindVideoTabFragment fragment = StandIns.host(new IndexFindVideoTabFragment());

        // The tab titles are read right after hosting, with no wait, so they do not depend on any
        // network response.
        assertEquals("电影", fragment.tablayout.getTitleView(0).getText().toString());
        assertEquals("电视", fragment.tablayout.getTitleView(1).getText().toString());
        // Fragment 0 is the film page and fragment 1 the TV page, matching the tab titles checked
        // above.
        View films = fragment.getChildFragmentManager().getFragments().get(0).getView();
        View series = fragment.getChildFragmentManager().getFragments().get(1).getView();
        waitFor(() -> findText(films, "夜航的鲸") != null && findText(series, "长街灯火") != null);
        // A TV title must not appear among the films, so each tab loads its own list.
        assertNull(findText(films, "长街灯火"));
    }

    /**
     * The screen size is pinned so that whether one film fills the screen does not depend on the
     * default device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void feedAdsJoinAListOfOneFilmEachTimeItOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubanMovieActivity.class)
                .putExtra(DoubanMovieActivity.EXTRA_TAG, "日本");
        // Opening twice checks that the ads are added afresh each time the activity opens, not
        // only the first time.
        for (int opening = 0; opening < 2; opening++) {
            ActivityController<DoubanMovieActivity> controller = Robolectric.buildActivity(DoubanMovieActivity.class, intent).setup();
            IndexFindVideoTabFragment tabs = (IndexFindVideoTabFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame);
            IndexFindVideoFragment films = (IndexFindVideoFragment) tabs.getChildFragmentManager().getFragments().get(0);

            // 只有一部片子，一屏放得下，自动加载下一页（没有更多）：第一页的两条和下一页的两条信息流广告排在它前后
            waitFor(() -> {
                // Each poll advances the main looper by 16 ms, so delayed layout and load work can
                // run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                // Five rows are one film plus four ads.
                return films.getAdapter().getData().size() == 5;
            });
            int ads = 0;
            for (Object row : films.getAdapter().getData()) {
                ads += row instanceof MyTTFeedAd ? 1 : 0;
            }
            assertEquals(4, ads);
            assertNotNull(findText(films.getView(), "夜航的鲸"));
            // Each opening is torn down completely before the next one, so the second pass starts
            // from a new activity.
            controller.pause().stop().destroy();
        }
    }
}
