/*
 * Robolectric tests for GreenMineFragment's header, against backend servers started fresh for each
 * test. One test logs a user in, signs once through the API, hosts the fragment and checks name,
 * coins and invite code, then hands it a logout message directly. The other hosts it inside
 * MainActivity with nobody logged in and expects the login prompt and a "-" coin value.
 */
package com.movie.heaven.ui.green_mine;

import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.movie.heaven.app.App;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiServiceDelegate;
import app.prefs.UserSpHelper;
import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class GreenMineFragmentTest {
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
    public void showsTheUsersNameCoinsAndInviteCode() {
        BackendStub.User user = StandIns.login(s, "miner");
        boolean[] signed = {false};
        // The sign call is awaited before the fragment is hosted, so its coin value, 10, is
        // already stored when the fragment asks for user data.
        ApiServiceDelegate.getInstance().sign(UserSpHelper.getToken()).subscribe(been -> signed[0] = true);
        waitFor(() -> signed[0]);

        GreenMineFragment fragment = StandIns.host(new GreenMineFragment());

        // Coins load asynchronously after the fragment starts, so the test waits for the text
        // rather than asserting at once.
        waitFor(() -> "10".contentEquals(fragment.tvJinbi.getText()));
        assertEquals("miner", fragment.mineUserName.getText().toString());
        assertEquals(user.code, fragment.tvCode.getText().toString());

        // 退出登录的消息：头部回到未登录（直接交给它，别的测试留下的页面不先取走）
        EventMessage.getInstance().putMessage(3);
        // Called directly rather than posted, so the message reaches this fragment even if another
        // subscriber would consume it first.
        fragment.onReceiveStickyEvent(EventMessage.getInstance());
        assertFalse(App.isLogin());
        assertEquals("立即登录", fragment.mineUserName.getText().toString());
        assertEquals(View.GONE, fragment.tvCode.getVisibility());
    }

    @Test
    public void aLoggedOutUserIsAskedToLogIn() {
        // 主页里有“我的”页时，未登录不去要用户信息
        GreenMineFragment fragment = StandIns.host(MainActivity.class, new GreenMineFragment());

        assertEquals("立即登录", fragment.mineUserName.getText().toString());
        // "-" is the coin value shown while no user data has been loaded.
        assertEquals("-", fragment.tvJinbi.getText().toString());
    }
}
