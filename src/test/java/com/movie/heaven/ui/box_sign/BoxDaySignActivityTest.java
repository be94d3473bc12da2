/*
 * Opens the day-sign screen for a signed-in user with configs loaded. It checks that the calendar
 * has one cell per day of the current month and that the maximum reward is 30 cents a day. Signing
 * once through the reward flow pays 0.30 and lowers the remaining amount by the same sum. A second
 * sign the same day is refused.
 */
package com.movie.heaven.ui.box_sign;

import static org.junit.Assert.assertEquals;

import com.movie.heaven.ui.BoxScreens;
import com.movie.heaven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxDaySignActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        BoxScreens.signIn(s, "oSign", "小红");
        BoxScreens.loadConfigs();
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    @Test
    public void theMonthIsShownAndARewardVideoSignsTodayOnce() {
        BoxDaySignActivity activity = Robolectric.buildActivity(BoxDaySignActivity.class).setup().get();
        // The expected values depend on the real current month, so they are computed instead of
        // fixed.
        int days = LocalDate.now().lengthOfMonth();
        BoxScreens.waitFor(() -> activity.recyclerDay.getAdapter().getItemCount() == days);
        String max = activity.tvMaxMoney.getText().toString();
        // For a 30-day month, 30 * 30 / 100.0 is 9.0, and String.valueOf prints it as "9.0". The
        // screen must show exactly that text.
        assertEquals(String.valueOf(days * 30 / 100.0), max);
        assertEquals("还可以领取" + max + "元", activity.tvShengyuMoney.getText().toString());

        activity.findViewById(R.id.ll_sign).performClick();
        BoxScreens.waitFor(() -> BoxScreens.dialogView(R.id.tv_continue) != null);
        assertEquals("签到成功，获得0.30元", BoxScreens.dialogText(R.id.tv_money));
        BoxScreens.dialogView(R.id.tv_continue).performClick();
        // One sign takes 30 cents off the remainder. For 30 days, (900 - 30) / 100.0 gives 8.7.
        BoxScreens.waitFor(() -> activity.tvShengyuMoney.getText().toString()
                .equals("还可以领取" + (days * 30 - 30) / 100.0 + "元"));

        // No wait is needed here, because the refusal dialog is expected as soon as the click is
        // handled.
        activity.findViewById(R.id.ll_sign).performClick();
        assertEquals("今日已完成打卡咯，明日再来吧", BoxScreens.dialogText(R.id.tv_message));
    }
}
