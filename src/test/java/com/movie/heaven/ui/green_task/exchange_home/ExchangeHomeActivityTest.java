/*
 * Checks ExchangeHomeActivity's privilege list against the backend. It covers the refusal and
 * redirect when coins fall short, and, for a user with 1000 coins, each row's validity label and
 * icon, the days-left text after exchanging and the coin cost of a one-month exchange. Rows are
 * found by their title text and then searched for child views by id. The list is scrolled because
 * RecyclerView has no views for rows that are off screen.
 */
package com.movie.heaven.ui.green_task.exchange_home;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.other.adlist.AdListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ExchangeHomeActivityTest {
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
    public void anExchangeWithoutEnoughCoinsIsRefusedAndLeadsToEarningCoins() {
        StandIns.login(s, "poor");
        ExchangeHomeActivity activity = Robolectric.buildActivity(ExchangeHomeActivity.class).setup().get();
        waitFor(() -> findText(activity.mRecycler, "1个月免广告") != null);

        View row = activity.mRecycler.findContainingItemView(findText(activity.mRecycler, "1个月免广告"));
        // The row's btn starts the exchange; with 0 coins it is refused straight away, before any
        // confirmation dialog.
        row.findViewById(R.id.btn).performClick();

        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the refusal starts AdListActivity, read from the intents the activity
        // recorded.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, s.backend.findUser("poor").coins);
        // The header still reads "未兑换特权" because nothing was exchanged.
        assertNotNull(findText(activity.mRecycler, "未兑换特权"));
    }

    /**
     * Reads the resource id that the row's icon drawable was created from, through Robolectric's
     * shadow, so it can be compared with R.mipmap ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_pic)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anExchangedPrivilegeShowsItsDaysLeftAndEachRowItsIconAndMonths() {
        // login returns the backend's user record, so setting coins here fixes the balance before
        // the activity loads it.
        StandIns.login(s, "rich").coins = 1000;
        ExchangeHomeActivity activity = Robolectric.buildActivity(ExchangeHomeActivity.class).setup().get();
        waitFor(() -> findText(activity.mRecycler, "永久倍速播放") != null);
        View speed = activity.mRecycler.findContainingItemView(findText(activity.mRecycler, "永久倍速播放"));
        assertEquals("有效期：永久", ((TextView) speed.findViewById(R.id.tv_jinbi)).getText().toString());
        // The last row has no view until it is scrolled to, so the list scrolls to the end before
        // the three-month cache row is looked up.
        activity.mRecycler.scrollToPosition(activity.getAdapter().getItemCount() - 1);
        waitFor(() -> findText(activity.mRecycler, "3个月缓存下载") != null);
        View cache = activity.mRecycler.findContainingItemView(findText(activity.mRecycler, "3个月缓存下载"));
        assertEquals("有效期：3个月", ((TextView) cache.findViewById(R.id.tv_jinbi)).getText().toString());
        assertEquals(R.mipmap.ico_download, icon(cache));
        // Scrolls back so the first row has a view again for the exchange below.
        activity.mRecycler.scrollToPosition(0);

        // Waits for the header to show the loaded balance of 1000 before exchanging.
        waitFor(() -> "1000".equals(activity.tvText.getText().toString()));
        activity.mRecycler.findContainingItemView(findText(activity.mRecycler, "1个月免广告")).findViewById(R.id.btn).performClick();
        // The exchange asks for confirmation in an AlertDialog, and its positive button sends the
        // exchange.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> findText(activity.mRecycler, "已兑换特权") != null);

        View yes = activity.mRecycler.findContainingItemView(findText(activity.mRecycler, "1个月免广告"));
        String left = ((TextView) yes.findViewById(R.id.tv_finish)).getText().toString();
        // A month from today is 28 to 31 days, depending on the current month, so the days-left
        // text is matched by pattern instead of an exact value.
        assertTrue(left, left.matches("(2[89]|3[01])天后到期"));
        assertEquals(R.mipmap.task_ad, icon(yes));
        // The one-month exchange costs 700 coins: 1000 − 700 = 300.
        assertEquals(300, s.backend.findUser("rich").coins);
    }
}
