/*
 * Covers the empty state of paged fragments. A web history fragment with nothing stored shows its
 * empty text as soon as it is hosted. A type filter whose first page comes back empty clears the
 * earlier rows and shows the empty view instead of keeping the previous filter's results. Only the
 * second test needs the stub servers, so it starts and stops them itself.
 */
package com.movie.heaven.base.page;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.index_type.IndexTypeFragment;
import com.movie.heaven.ui.other.history.HistoryWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BasePageFragmentTest {

    @Test
    public void theWebHistoryPageShowsItsEmptyViewWhenNothingWasVisited() {
        HistoryWebFragment fragment = new HistoryWebFragment();
        Bundle args = new Bundle();
        // The fragment reads its type from the EXTRA_TYPE argument, and type 2 is the list this
        // test expects to be empty.
        args.putInt("EXTRA_TYPE", 2);
        fragment.setArguments(args);
        StandIns.host(fragment);

        assertTrue(fragment.historyAdapter.getData().isEmpty());
        assertNotNull(findText(fragment.mRecycler, "暂无记录"));
    }

    /** 筛选：换成筛不到片的条件，上一个条件的片不再留在列表里 */
    @Test
    public void aFirstPageThatComesBackEmptyReplacesTheRowsWithTheEmptyView() throws Exception {
        StubServers s = StandIns.start();
        // The class has no @After, so finally stops the servers even when a wait times out.
        try {
            IndexTypeFragment fragment = StandIns.host(IndexTypeFragment.newInstance(new ArrayList<>(), true, 0, 0));
            // Waiting for the unfiltered first page makes sure the click below changes a list that
            // already has rows.
            waitFor(() -> !fragment.getAdapter().getData().isEmpty());

            // Clicking this filter sends a new first-page request that comes back with no rows.
            findText(fragment.mRecycler, "英国").performClick();
            waitFor(() -> findText(fragment.mRecycler, "暂无数据") != null);
            assertTrue(fragment.getAdapter().getData().isEmpty());
        } finally {
            s.stop();
        }
    }
}
