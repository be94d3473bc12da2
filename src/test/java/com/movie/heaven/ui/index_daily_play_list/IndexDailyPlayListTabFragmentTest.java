/*
 * Checks that IndexDailyPlayListTabFragment builds one tab per configured tag, then follows a play
 * list from the first tab into PlayListDetailActivity and checks which films it lists. The detail
 * activity is built from the intent the click started, so the extra that the row puts in is what
 * the detail screen loads.
 */
package com.movie.heaven.ui.index_daily_play_list;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class IndexDailyPlayListTabFragmentTest {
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
    public void theChartsTabHasATabPerConfiguredTagAndAListOpensItsFilms() {
        IndexDailyPlayListTabFragment fragment = StandIns.host(new IndexDailyPlayListTabFragment());
        // Tabs appear only once the tag config has arrived; 3 matches the three tags asserted
        // below.
        waitFor(() -> fragment.tablayout.getTabCount() == 3);
        // Titles are compared as a set, so the order of the tags is not part of the check.
        HashSet<String> titles = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            titles.add(fragment.tablayout.getTitleView(i).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("热门", "高分", "经典")), titles);

        // The first child fragment is the page for tab 0, and that tab's title is read next to
        // build the row name.
        IndexDailyPlayListFragment page = (IndexDailyPlayListFragment) fragment.getChildFragmentManager().getFragments().get(0);
        String tag = fragment.tablayout.getTitleView(0).getText().toString();
        // The row title is the tab's tag joined with "·悬疑片单", so it follows whichever tag comes
        // first.
        waitFor(() -> findText(page.mRecycler, tag + "·悬疑片单") != null);
        clickRow(page.mRecycler, tag + "·悬疑片单");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extra carries the genre "悬疑", not the list title.
        assertEquals("悬疑", next.getStringExtra(PlayListDetailActivity.EXTRA_ID));

        PlayListDetailActivity detail = Robolectric.buildActivity(PlayListDetailActivity.class, next).setup().get();
        waitFor(() -> findText(detail.mRecycler, "雾港来信") != null);
        assertNotNull(findText(detail.mRecycler, "第七档案"));
        // "夜航的鲸" must be absent, so the detail list is limited to the genre instead of showing
        // every film.
        assertNull(findText(detail.mRecycler, "夜航的鲸"));
    }
}
