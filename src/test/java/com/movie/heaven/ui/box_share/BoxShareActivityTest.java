/*
 * Builds an invite scenario end to end. A friend binds the inviter's code and gets 700 of play
 * time. The inviter's share screen then lists that friend with the first reward tier claimable and
 * the second not. Claiming the first tier succeeds, and the second reports the play time is not
 * enough. Servers start before the test and stop after it, and no user is signed in by setUp.
 */
package com.movie.heaven.ui.box_share;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.movie.heaven.R;
import com.movie.heaven.been.box.BoxShareBean;
import com.movie.heaven.ui.BoxScreens;
import com.movie.heaven.ui.box_bind_code.BoxBindCodeActivity;

import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxShareActivityTest {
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
    public void aFriendWhoBoundTheInviteCodeAndPlayedGivesAClaimableReward() {
        BackendStub.User inviter = BoxScreens.signIn(s, "oHost", "老王");
        // The later sign-in makes the friend the current user, so the bind screen below binds the
        // friend to the inviter's code.
        BackendStub.User friend = BoxScreens.signIn(s, "oGuest", "小李");
        BoxBindCodeActivity bind = Robolectric.buildActivity(BoxBindCodeActivity.class).setup().get();
        bind.etCode.setText(inviter.code);
        bind.findViewById(R.id.btn).performClick();
        // The bind screen finishes once the code is accepted, and only then is play time added.
        BoxScreens.waitFor(bind::isFinishing);
        s.socket.addPlayTime(friend.id, "1", 700);

        // Signing in as the inviter again makes the inviter current before the share screen opens.
        BoxScreens.signIn(s, "oHost", "老王");
        BoxShareActivity activity = Robolectric.buildActivity(BoxShareActivity.class).setup().get();
        BoxShareListFragment list = null;
        // The list fragment is found among the activity's fragments by type. If there were
        // several, the last one would win.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BoxShareListFragment) {
                list = (BoxShareListFragment) fragment;
            }
        }
        BoxShareAdapter adapter = (BoxShareAdapter) list.getAdapter();
        BoxScreens.waitFor(() -> adapter.getData().size() == 1);
        BoxShareBean row = adapter.getItem(0);
        assertEquals("小李", row.getNickname());
        // With 700 of play time, the first tier of the duration list is claimable and the second
        // is not.
        assertEquals(true, row.getGameDurationLists().get(0).isPossibleReceive());
        assertEquals(false, row.getGameDurationLists().get(1).isPossibleReceive());

        // the header is row 0
        View friendRow = BoxScreens.row(list.recyclerView, 1);
        friendRow.findViewById(R.id.iv_ico_1).performClick();
        BoxScreens.waitFor(() -> BoxScreens.dialogView(R.id.tv_btn) != null);
        assertEquals("领取成功", BoxScreens.dialogText(R.id.tv_message));
        // The first dialog is closed through its button before the second icon is clicked, so the
        // next wait sees the new dialog.
        BoxScreens.dialogView(R.id.tv_btn).performClick();
        friendRow.findViewById(R.id.iv_ico_2).performClick();
        BoxScreens.waitFor(() -> BoxScreens.dialogView(R.id.tv_btn) != null);
        assertEquals("好友游戏时长还不够", BoxScreens.dialogText(R.id.tv_message));
    }
}
