package com.movie.heaven.base.page;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;

import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.green_task.invitation.InvitationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BasePageActivityTest {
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
    public void theInvitationListShowsTheFriendsWhoSignedUpWithTheUsersCode() {
        BackendStub.User alice = StandIns.login(s, "alice");
        StandIns.register(s, "bob", alice.code);

        InvitationListActivity activity = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        waitFor(() -> findText(activity.mRecycler, "bob") != null);

        assertEquals("1人", activity.tvText.getText().toString());
        assertEquals(1, activity.getAdapter().getData().size());
    }
}
