package com.movie.heaven.ui.box_sign;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.green.search.vod.wxapi.WeChatApp;
import com.movie.heaven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxDaySignActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = WeChatApp.startServers();
        WeChatApp.signIn(s, "oSign", "小红");
        WeChatApp.loadConfigs();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theMonthIsShownAndARewardVideoSignsTodayOnce() {
        BoxDaySignActivity activity = Robolectric.buildActivity(BoxDaySignActivity.class).setup().get();
        int days = LocalDate.now().lengthOfMonth();
        WeChatApp.waitFor(() -> activity.recyclerDay.getAdapter().getItemCount() == days);
        String max = activity.tvMaxMoney.getText().toString();
        assertEquals(String.valueOf(days * 30 / 100.0), max);
        assertEquals("还可以领取" + max + "元", activity.tvShengyuMoney.getText().toString());

        activity.findViewById(R.id.ll_sign).performClick();
        WeChatApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue) != null);
        assertEquals("签到成功，获得0.30元", dialogText(R.id.tv_money));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        WeChatApp.waitFor(() -> activity.tvShengyuMoney.getText().toString()
                .equals("还可以领取" + (days * 30 - 30) / 100.0 + "元"));

        activity.findViewById(R.id.ll_sign).performClick();
        assertEquals("今日已完成打卡咯，明日再来吧", dialogText(R.id.tv_message));
    }
}
