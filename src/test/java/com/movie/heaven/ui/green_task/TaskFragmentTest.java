/*
 * Drives the daily sign-in row of TaskFragment against the servers from StandIns.start, checking
 * the reward toast, the header text, the row state and the coin balance the backend keeps. Each
 * test gets a new server set in setUp and stops it in tearDown.
 */
package com.movie.heaven.ui.green_task;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.movie.heaven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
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
    public void signingInTwiceTheSameDayIsRefusedTheSecondTime() {
        StandIns.login(s, "signer");
        TaskFragment fragment = StandIns.host(TaskFragment.newInstance());
        // The list fills asynchronously after hosting, so the test waits for the sign-in row
        // before clicking it.
        waitFor(() -> findText(fragment.mRecycler, "每日签到") != null);

        clickRow(fragment.mRecycler, "每日签到");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView money = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_money);
        assertEquals("+10", money.getText().toString());
        waitFor(() -> "今日已领取10金币".contentEquals(fragment.titleView.getText()));
        assertNotNull(findText(fragment.mRecycler, "已签到"));

        // Clearing the first custom toast means the wait below ends only on the refusal toast;
        // without it, the earlier toast would satisfy the wait at once.
        ShadowToast.reset();
        clickRow(fragment.mRecycler, "每日签到");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        // The balance is still 10 after two clicks, so the second sign-in granted nothing.
        assertEquals(10, s.backend.findUser("signer").coins);
    }
}
