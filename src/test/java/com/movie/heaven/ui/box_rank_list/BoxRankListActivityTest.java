/*
 * Fills the backend with two other players before each test, each with play time on game 1. A new
 * user is then signed in and the rank screen is opened. The list must order the players by play
 * time, give the top row its reward, and show the signed-in user as unranked under their own name.
 */
package com.movie.heaven.ui.box_rank_list;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.movie.heaven.been.box.rank_list.BoxRankListBean;
import com.movie.heaven.ui.BoxScreens;

import java.util.List;

import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxRankListActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        // Each entry is an id, a nickname and minutes of play. 阿珍 gets 900 and 阿强 gets 300, so 阿珍
        // must come first.
        for (String[] player : new String[][]{{"a", "阿强", "300"}, {"b", "阿珍", "900"}}) {
            BackendStub.User other = s.backend.addUser(player[0], "pw");
            other.nickname = player[1];
            s.socket.addPlayTime(other.id, "1", Integer.parseInt(player[2]));
        }
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    @Test
    public void theRankListOrdersPlayersByPlayTimeAndShowsTheUsersOwnPlace() {
        // This user is signed in after the others and has no play time, so the rank text reads
        // 未上榜.
        BoxScreens.signIn(s, "oRank", "小军");
        BoxRankListActivity activity = Robolectric.buildActivity(BoxRankListActivity.class).setup().get();
        BoxScreens.waitFor(() -> activity.getAdapter().getData().size() == 2);
        List<BoxRankListBean> rows = activity.getAdapter().getData();
        assertEquals("阿珍", rows.get(0).getNickname());
        // The top place carries a reward of 100.
        assertEquals(100, rows.get(0).getReward());
        assertEquals("阿强", rows.get(1).getNickname());
        // the user has not played yet
        assertEquals("未上榜", activity.tvRank.getText().toString());
        assertEquals("小军", activity.tvUser.getText().toString());
    }
}
