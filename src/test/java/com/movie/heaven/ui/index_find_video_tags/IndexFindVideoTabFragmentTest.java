package com.movie.heaven.ui.index_find_video_tags;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        assertEquals("电影", fragment.tablayout.getTitleView(0).getText().toString());
        assertEquals("电视", fragment.tablayout.getTitleView(1).getText().toString());
        View films = fragment.getChildFragmentManager().getFragments().get(0).getView();
        View series = fragment.getChildFragmentManager().getFragments().get(1).getView();
        waitFor(() -> findText(films, "夜航的鲸") != null && findText(series, "长街灯火") != null);
        assertNull(findText(films, "长街灯火"));
    }
}
