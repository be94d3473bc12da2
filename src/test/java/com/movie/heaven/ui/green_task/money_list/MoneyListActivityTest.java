/*
 * Earns a sign-in reward by calling the API directly, then opens MoneyListActivity and checks that
 * the coin log lists "签到奖励" with +10.
 */
package com.movie.heaven.ui.green_task.money_list;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertNotNull;

import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiServiceDelegate;
import app.prefs.UserSpHelper;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MoneyListActivityTest {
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
    public void aSignInRewardShowsInTheCoinLog() {
        StandIns.login(s, "earner");
        // A one-element array lets the lambda set a flag, because lambdas can only capture
        // effectively final locals.
        boolean[] signed = {false};
        ApiServiceDelegate.getInstance().sign(UserSpHelper.getToken()).subscribe(been -> signed[0] = true);
        // The activity is built only after the sign-in has completed, so the log cannot load
        // before the reward exists.
        waitFor(() -> signed[0]);

        MoneyListActivity activity = Robolectric.buildActivity(MoneyListActivity.class).setup().get();

        waitFor(() -> findText(activity.mRecycler, "签到奖励") != null);
        assertNotNull(findText(activity.mRecycler, "+10"));
    }
}
