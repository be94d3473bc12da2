/*
 * Shows the mine fragment for a freshly signed-in user before each test and waits until its list
 * has more than two rows. The first test reads the name row, the bind-phone and invite-code items,
 * and the sign-in popup shown to a user who has not signed today. The second runs logout through
 * its confirm dialog. It then checks that the token is reset and that the splash screen is
 * started.
 */
package com.movie.heaven.ui.box_mine;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.R;
import com.movie.heaven.been.box.mine.BoxMineItem;
import com.movie.heaven.ui.BoxScreens;
import com.movie.heaven.ui.main.HomeSplashActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.prefs.UserSpHelper;
import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxMineFragmentTest {
    private StubServers s;
    private BackendStub.User user;
    private BoxMineFragment fragment;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        // The returned user is kept so the invite code shown can be compared with the one the
        // backend holds.
        user = BoxScreens.signIn(s, "oMine", "小丽");
        fragment = BoxScreens.show(new BoxMineFragment());
        // Tests run only once the rows past the first two have arrived. Earlier lookups by id
        // would fail.
        BoxScreens.waitFor(() -> fragment.adapter.getData().size() > 2);
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    /**
     * Returns the adapter position of the BoxMineItem whose id matches, skipping rows of other
     * types. Rows are looked up by id because positions depend on what else the list holds. If no
     * item has that id, it throws AssertionError with the id in the message, which fails the test.
     */
    private int rowOf(int id) {
        List<MultiItemEntity> rows = fragment.adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof BoxMineItem && ((BoxMineItem) rows.get(i)).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void minePageShowsTheUserTheirInviteCodeAndTheSignInPopup() {
        TextView name = BoxScreens.row(fragment.mRecycler, 0).findViewById(R.id.tv_user);
        assertEquals("小丽", name.getText().toString());
        // Item 3's child title reads 去绑定 for this user. Item 4's child title must equal the invite
        // code the backend stored when signing in.
        assertEquals("去绑定", ((BoxMineItem) fragment.adapter.getItem(rowOf(3))).getTitleChild());
        assertEquals(user.code, ((BoxMineItem) fragment.adapter.getItem(rowOf(4))).getTitleChild());
        // not signed in today: the sign-in popup
        BoxScreens.waitFor(() -> BoxScreens.dialogView(R.id.tv_sign) != null);
        assertEquals("今日签到可领0.30元", BoxScreens.dialogText(R.id.tv_message));
    }

    @Test
    public void logoutAsksFirstThenForgetsTheUserAndGoesBackToTheSplash() {
        // Item 8 opens a dialog, and the logout goes through that dialog's tv_logot view.
        BoxScreens.row(fragment.mRecycler, rowOf(8)).performClick();
        BoxScreens.dialogView(R.id.tv_logot).performClick();

        // After logout the stored token equals UserSpHelper.DEFAULT_VALUE.
        assertEquals(UserSpHelper.DEFAULT_VALUE, UserSpHelper.getToken());
        assertEquals(HomeSplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
