/*
 * Drives the paged invitation list against the stub backend. Friends are registered with a
 * logged-in user's code, then InvitationListActivity loads them. The first test checks a single
 * invitee row and the count label. The second checks that the first load brings 20 rows and that
 * scrolling to the last row fetches the remaining one, so both pages together hold 21 distinct
 * names.
 */
package com.movie.heaven.base.page;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;

import com.movie.heaven.been.green.InvitationBeen;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.green_task.invitation.InvitationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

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
        // Registering with alice's code is what makes bob an invitee of the logged-in user.
        StandIns.register(s, "bob", alice.code);

        InvitationListActivity activity = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        waitFor(() -> findText(activity.mRecycler, "bob") != null);

        // The label counts invitees, so one registration gives "1人".
        assertEquals("1人", activity.tvText.getText().toString());
        assertEquals(1, activity.getAdapter().getData().size());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        BackendStub.User alice = StandIns.login(s, "alice");
        // 21 is one more than the first page's 20 rows, so exactly one further page holding a
        // single row is needed.
        for (int i = 1; i <= 21; i++) {
            StandIns.register(s, "friend" + i, alice.code);
        }

        InvitationListActivity activity = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        waitFor(() -> activity.getAdapter().getData().size() == 20);
        // Scrolling to the last adapter position, 19 when 20 rows are loaded, triggers the
        // load-more path.
        activity.mRecycler.scrollToPosition(activity.getAdapter().getItemCount() - 1);
        waitFor(() -> activity.getAdapter().getData().size() == 21);

        // A set shrinks if a row was loaded twice, so 21 names proves the second page held only
        // the new friend.
        Set<String> names = new HashSet<>();
        for (Object row : activity.getAdapter().getData()) {
            names.add(((InvitationBeen.ListsBean) row).getUsername());
        }
        assertEquals(21, names.size());
        assertEquals("21人", activity.tvText.getText().toString());
    }
}
