package com.movie.heaven.ui.green_task.exchange_home;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.movie.heaven.R;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.other.adlist.AdListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ExchangeHomeActivityTest {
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
    public void anExchangeWithoutEnoughCoinsIsRefusedAndLeadsToEarningCoins() {
        StandIns.login(s, "poor");
        ExchangeHomeActivity activity = Robolectric.buildActivity(ExchangeHomeActivity.class).setup().get();
        waitFor(() -> findText(activity.mRecycler, "7天免广告") != null);

        View row = (View) findText(activity.mRecycler, "7天免广告").getParent();
        row.findViewById(R.id.btn).performClick();

        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, s.backend.findUser("poor").coins);
        assertNotNull(findText(activity.mRecycler, "未兑换特权"));
    }
}
