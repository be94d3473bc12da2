/*
 * Hosts IndexCommentFragment and checks two things: the order of its comment list, and that
 * tapping a row opens BrowserActivity on that entry's page URL. The URL is built from a base URL
 * held by s.
 */
package com.movie.heaven.ui.index_comment;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class IndexCommentFragmentTest {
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
    public void theReviewsTabListsTheReviewsNewestFilmFirst() {
        IndexCommentFragment fragment = StandIns.host(new IndexCommentFragment());

        // The wait targets another entry, so the list is known to be loaded before the first child
        // is read.
        waitFor(() -> findText(fragment.mRecycler, "《星港守望者》") != null);
        // Child 0 is list position 0 here, because nothing has been scrolled.
        TextView first = fragment.mRecycler.getChildAt(0).findViewById(R.id.tv_title);
        assertTrue(first.getText().toString().startsWith("《零点行动》"));
    }

    @Test
    public void aReviewRowOpensItsReviewPageInTheBrowser() {
        IndexCommentFragment fragment = StandIns.host(new IndexCommentFragment());
        waitFor(() -> findText(fragment.mRecycler, "《零点行动》") != null);

        StandIns.clickRow(fragment.mRecycler, "《零点行动》");
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The expected URL is the base URL plus "/cinecism/" and the id 30000005, so the row must
        // carry that id.
        assertEquals(s.xunleiUrl + "/cinecism/30000005", next.getStringExtra(BrowserActivity.EXTRA_WEB_URL));
    }
}
