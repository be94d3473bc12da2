/*
 * Checks that the paged red-packet list shows a sign-in reward once the day's sign-in has been
 * made against the stub backend. setUp starts the servers and logs carol in, so UserSpHelper holds
 * the user id and token that the sign-in request carries.
 */
package com.movie.heaven.base.page.activity;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertNotNull;

import com.movie.heaven.ui.box_hongbao_list.BoxHongbaoListActivity;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.util.DateUtils;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BasePageingActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        StandIns.login(s, "carol");
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theRedPacketListShowsTheDailySignInReward() {
        // 盒子签到，同签到页的调用
        Map<String, String> param = new HashMap<>();
        param.put("user_id", UserSpHelper.getUserId());
        param.put("token", UserSpHelper.getToken());
        // The timestamp is in whole seconds, so the millisecond clock is divided by 1000; 12345 ms
        // becomes "12".
        param.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        // A one-element array lets the lambda set a flag the method can read, since captured
        // locals must be effectively final.
        boolean[] signed = {false};
        // The map is signed only after all three fields are set, and the callback counts the
        // sign-in as done only on code 200.
        ApiClient.getInstance().signToday(ParamsSigner.sign(param)).subscribe(bean -> signed[0] = bean.getCode() == 200);
        waitFor(() -> signed[0]);

        BoxHongbaoListActivity activity = Robolectric.buildActivity(BoxHongbaoListActivity.class).setup().get();
        // The list fills asynchronously, so the test waits for the reward row before checking the
        // "+0.30" amount.
        waitFor(() -> findText(activity.recyclerView, "签到奖励") != null);

        assertNotNull(findText(activity.recyclerView, "+0.30"));
    }
}
