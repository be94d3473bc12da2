/*
 * Checks the reward screen against local servers. Tiers loaded from the backend fill the list,
 * picking a tier changes the amount on the button, and the button opens the backend's recharge
 * page in BrowserActivity with the login token. Without a login, the same button leads to
 * LoginActivity. setUp starts the servers and turns ButterKnife's click debouncing back on, and
 * tearDown stops the servers.
 */
package com.movie.heaven.ui.other.reward;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.login.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
    /**
     * Servers for one test; backendUrl is read from it to build the expected pay URL.
     */
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // ButterKnife 的点击防抖开关是静态的，上一个测试结束时可能还关着
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theTiersComeFromTheBackendAndOpenItsPayPage() {
        // The token issued at login has to appear in the pay URL.
        String token = StandIns.login(s, "mia").token;
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        // The tier rows appear only after the backend answers. Before any row is picked, the
        // button shows the first tier's amount, 50.
        waitFor(() -> findText(reward.mRecycler, "升级到LV1") != null);
        assertEquals("打赏50元", reward.btn.getText().toString());

        clickRow(reward.mRecycler, "升级到LV2");
        assertEquals("打赏100元", reward.btn.getText().toString());
        reward.btn.performClick();
        Intent pay = shadowOf(reward).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), pay.getComponent().getClassName());
        // The exact string is compared, so the query must be money then token. Picking LV2 sets
        // money=100.
        assertEquals(s.backendUrl + "/recharge?money=100&token=" + token, pay.getStringExtra(BrowserActivity.EXTRA_WEB_URL));
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        // This test never logs in, so the balance label shows the login prompt instead of a
        // balance.
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        assertEquals("请先登录>>", reward.tvMoney.getText().toString());
        reward.btn.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(reward).getNextStartedActivity().getComponent().getClassName());
    }
}
