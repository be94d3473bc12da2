/*
 * Opens the more-games screen for a signed-in user. The left list holds the categories and the
 * right list holds the chosen category's title followed by its games. The test checks the first
 * category's entries, then clicks the second category and waits for the right list to show it.
 */
package com.movie.heaven.ui.box_more_game;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.been.box.more_game.BoxMoreGameRightItemBean;
import com.movie.heaven.been.box.more_game.BoxMoreGameRightTitleBean;
import com.movie.heaven.ui.BoxScreens;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxMoreGameActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        BoxScreens.signIn(s, "oMore", "小伟");
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    @Test
    public void moreGamesListsTheCategoriesAndTheGamesOfTheChosenOne() {
        BoxMoreGameActivity activity = Robolectric.buildActivity(BoxMoreGameActivity.class).setup().get();
        // The right adapter is cast to the raw BaseQuickAdapter so its data and items can be read
        // whichever entity types it mixes.
        BaseQuickAdapter right = (BaseQuickAdapter) activity.rightRecy.getAdapter();
        // Three right rows for the first category: its title at position 0, then two games.
        BoxScreens.waitFor(() -> right.getData().size() == 3);
        assertEquals(3, activity.leftRecy.getAdapter().getItemCount());
        assertEquals("推荐", ((BoxMoreGameRightTitleBean) right.getItem(0)).getTypeTitle());
        assertEquals("消消乐园", ((BoxMoreGameRightItemBean) right.getItem(1)).getTitle());

        // Clicking left row 1 reloads the right list. The wait is on the title at position 0,
        // because the old data stays until the new category arrives.
        BoxScreens.row(activity.leftRecy, 1).performClick();
        BoxScreens.waitFor(() -> ((BoxMoreGameRightTitleBean) right.getItem(0)).getTypeTitle().equals("益智"));
        assertEquals("数字华容道", ((BoxMoreGameRightItemBean) right.getItem(1)).getTitle());
        assertEquals("数独大师", ((BoxMoreGameRightItemBean) right.getItem(2)).getTitle());
    }
}
