/*
 * Opens the welfare screen for a signed-in user, with configs loaded, and checks three cases.
 * Watching a reward video claims a red packet and moves the day's count from 0/5 to 1/5. A box
 * whose game was already played shows the already-opened message. A tap before the welfare info
 * arrives shows no dialog.
 */
package com.movie.heaven.ui.box_red_duobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.movie.heaven.R;
import com.movie.heaven.ui.BoxScreens;

import app.prefs.UserSpHelper;
import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxRedDuoBaoActivityTest {
    private StubServers s;
    /**
     * Kept so play time can be added for this user before the screen opens.
     */
    private BackendStub.User user;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        user = BoxScreens.signIn(s, "oRed", "小芳");
        BoxScreens.loadConfigs();
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    /**
     * Builds the welfare activity and waits until its adapter holds six items, so callers start
     * from a loaded screen.
     */
    private BoxRedDuoBaoActivity open() {
        BoxRedDuoBaoActivity activity = Robolectric.buildActivity(BoxRedDuoBaoActivity.class).setup().get();
        BoxScreens.waitFor(() -> activity.getAdapter().getData().size() == 6);
        return activity;
    }

    @Test
    public void welfareShowsTheBoxesAndGamesAndARewardVideoClaimsARedPacket() {
        BoxRedDuoBaoActivity activity = open();
        assertEquals("领取红包奖励 (0/5)", activity.tvRedNum.getText().toString());
        assertEquals("玩1款游戏", ((BoxRedDuoBaoRedAdapter) activity.recyclerTop.getAdapter()).getItem(0).getTitle());

        // The claim dialog shows an amount of 0.05元, a multiplier of x1, and 1/5 claimed today.
        // The label on the screen then updates to the same count.
        activity.findViewById(R.id.ll_video_red).performClick();
        BoxScreens.waitFor(() -> BoxScreens.dialogView(R.id.tv_num) != null);
        assertEquals("0.05元", BoxScreens.dialogText(R.id.tv_money));
        assertEquals("x1", BoxScreens.dialogText(R.id.tv_num));
        assertEquals("今日已领 1/5", BoxScreens.dialogText(R.id.tv_message));
        BoxScreens.waitFor(() -> activity.tvRedNum.getText().toString().equals("领取红包奖励 (1/5)"));
    }

    @Test
    public void aBoxOpenedByPlayingIsNotOpenedAgain() {
        // Sixty minutes on game 2 before opening makes the first box count as already opened.
        s.socket.addPlayTime(user.id, "2", 60);
        BoxRedDuoBaoActivity activity = open();
        BoxScreens.row(activity.recyclerTop, 0).performClick();
        assertEquals("此宝箱已被开启换一个吧", BoxScreens.dialogText(R.id.tv_message));
    }

    @Test
    public void aTapOnTheVideoRedPacketBeforeTheWelfareInfoHasArrivedIsIgnored() {
        // signed out, the welfare info request is refused and the day's counts never arrive
        UserSpHelper.logout();
        BoxRedDuoBaoActivity activity = Robolectric.buildActivity(BoxRedDuoBaoActivity.class).setup().get();
        activity.findViewById(R.id.ll_video_red).performClick();
        // No reward dialog appears, so the tap was ignored while the day's counts were missing.
        assertNull(BoxScreens.dialogView(R.id.tv_num));
    }
}
