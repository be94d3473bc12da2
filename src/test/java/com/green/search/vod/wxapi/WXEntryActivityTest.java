/*
 * Drives WXEntryActivity with intents built by WeChatApp and checks both outcomes of a WeChat
 * sign-in against the stub servers. When errCode is 0 and the code comes from the wx stub for an
 * openid and nickname, the backend must hold user wx_oWx1 with that nickname. The app must then
 * store that user's id and token and start the splash and bind-code screens. A cancel or a denial
 * must finish the activity, show the authorise toast and leave the token at its default.
 */
package com.green.search.vod.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.movie.heaven.ui.BoxScreens;
import com.movie.heaven.ui.box_bind_code.BoxBindCodeActivity;
import com.movie.heaven.ui.main.HomeSplashActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.prefs.UserSpHelper;
import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    @Test
    public void aWeChatSignInLogsInOnTheBackendAndOpensTheSplashAndTheBindCodeScreen() {
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.authResult(0, s.wx.authorize("oWx1", "小明"))).setup();
        // Sign-in completes asynchronously; a token that differs from the default is the sign that
        // it has finished.
        BoxScreens.waitFor(() -> !UserSpHelper.DEFAULT_VALUE.equals(UserSpHelper.getToken()));

        BackendStub.User user = s.backend.findUser("wx_oWx1");
        assertEquals("小明", user.nickname);
        assertEquals(String.valueOf(user.id), UserSpHelper.getUserId());
        assertEquals(user.token, UserSpHelper.getToken());
        Set<String> started = new HashSet<>();
        // Drains every intent started on the application, since the order in which the two screens
        // start is not asserted.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        // a new user has no invite code bound yet
        assertTrue(started.contains(HomeSplashActivity.class.getName()));
        assertTrue(started.contains(BoxBindCodeActivity.class.getName()));
    }

    @Test
    public void aSignInCancelledOrDeniedInWeChatAsksToAuthoriseAndLogsNobodyIn() {
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            Activity activity = Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.authResult(errCode, null))
                    .setup().get();
            assertTrue(activity.isFinishing());
            assertEquals("请授权登陆后使用APP", ShadowToast.getTextOfLatestToast());
        }
        // Checked once after both rounds: neither a cancelled nor a denied sign-in may store a
        // token.
        assertEquals(UserSpHelper.DEFAULT_VALUE, UserSpHelper.getToken());
    }
}
