/*
 * Shows the box home fragment for a signed-in user and waits for its list to load. It then checks
 * the balance row and the first category title. Last, it checks that the row's sign-in button
 * starts the day-sign activity. Servers start before each test and stop after it.
 */
package com.movie.heaven.ui.box_index;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.been.box.index.BoxIndexRecyclerBean;
import com.movie.heaven.ui.BoxScreens;
import com.movie.heaven.ui.box_sign.BoxDaySignActivity;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxIndexFragmentTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        BoxScreens.signIn(s, "oIndex", "小刚");
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    @Test
    public void theHomeShowsTheBalanceAndTheGamesByCategoryAndLeadsToTheBoxScreens() {
        BoxIndexFragment fragment = BoxScreens.show(new BoxIndexFragment());
        // the balance row, then the stand-in's three categories
        BoxScreens.waitFor(() -> fragment.adapter.getData().size() == 4);
        // Position 0 holds the balance row. For the user signed in during setUp, its money text
        // reads 0.00.
        View nav = BoxScreens.row(fragment.mRecycler, 0);
        assertEquals("0.00", ((TextView) nav.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("推荐", ((BoxIndexRecyclerBean) fragment.adapter.getItem(1)).getTitle());

        // Robolectric records started intents instead of launching them. The class started by the
        // click is therefore read from the application shadow's next started activity.
        nav.findViewById(R.id.btn_qiandao).performClick();
        assertEquals(BoxDaySignActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
