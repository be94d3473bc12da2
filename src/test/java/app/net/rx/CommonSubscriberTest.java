/*
 * Checks what happens when a signed-in request is refused with 403. The user logs in as alice, a
 * second login for the same account is made, and opening InvitationListActivity then calls the
 * backend. The test expects the relogin toast, the login state and stored user id reset, and an
 * entry at index 3 of EventMessage's list. tearDown clears sticky EventBus events and
 * EventMessage's messages because both are process-wide and would otherwise carry into later
 * tests.
 */
package app.net.rx;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.movie.heaven.app.App;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.green_task.invitation.InvitationListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiServiceDelegate;
import app.prefs.UserSpHelper;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class CommonSubscriberTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
        s.stop();
    }

    @Test
    public void aSignedInCallRefusedWith403LogsTheUserOut() {
        StandIns.login(s, "alice");
        // 同一账号在别的设备上登录，本机的 token 失效
        Map<String, String> map = new HashMap<>();
        map.put("username", "alice");
        map.put("password", "secret1");
        String[] token = {null};
        // The one-element array lets the lambda record the token. Waiting on it ensures the second
        // login has finished before the screen calls the backend.
        ApiServiceDelegate.getInstance().login(RequestBodyUtil.createFormBody(map)).subscribe(user -> token[0] = user.getToken());
        waitFor(() -> token[0] != null);

        InvitationListActivity activity = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        // The screen shows its load error once the refused call has been handled, so the toast and
        // logout state are checked only after that.
        waitFor(() -> findText(activity.mRecycler, "加载出错了") != null);

        assertEquals("账号失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(App.isLogin());
        assertEquals(UserSpHelper.DEFAULT_VALUE, UserSpHelper.getUserId());
        assertNotNull(EventMessage.getInstance().getMsgList().get(3));
    }
}
