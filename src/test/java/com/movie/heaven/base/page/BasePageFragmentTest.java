package com.movie.heaven.base.page;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.other.history.HistoryWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePageFragmentTest {

    @Test
    public void theWebHistoryPageShowsItsEmptyViewWhenNothingWasVisited() {
        HistoryWebFragment fragment = new HistoryWebFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_TYPE", 2);
        fragment.setArguments(args);
        StandIns.host(fragment);

        assertTrue(fragment.historyAdapter.getData().isEmpty());
        assertNotNull(findText(fragment.mRecycler, "暂无记录"));
    }
}
