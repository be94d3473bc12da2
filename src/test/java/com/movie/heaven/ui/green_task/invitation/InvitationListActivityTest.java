/*
 * Logs an inviter in, registers two users with the inviter's code and one without, then checks
 * that the invitation list shows only the two invitees and that the backend credited the inviter
 * 100 coins.
 */
package com.movie.heaven.ui.green_task.invitation;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class InvitationListActivityTest {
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
    public void theListShowsTheUsersWhoRegisteredWithTheInviteCode() {
        BackendStub.User inviter = StandIns.login(s, "inviter");
        StandIns.register(s, "friend1", inviter.code);
        StandIns.register(s, "friend2", inviter.code);
        // Registering with an empty code links the user to no inviter, so "stranger" must not be
        // listed.
        StandIns.register(s, "stranger", "");

        InvitationListActivity activity = Robolectric.buildActivity(InvitationListActivity.class).setup().get();

        // Waits for the first invitee only, because "friend2" is expected in the same loaded list.
        waitFor(() -> findText(activity.mRecycler, "friend1") != null);
        assertNotNull(findText(activity.mRecycler, "friend2"));
        assertNull(findText(activity.mRecycler, "stranger"));
        assertEquals(100, s.backend.findUser("inviter").coins);
    }
}
