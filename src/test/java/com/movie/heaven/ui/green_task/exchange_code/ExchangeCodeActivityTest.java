/*
 * Redeems codes in ExchangeCodeActivity against the backend, checking the toast text, the
 * redemption history and the user's coin balance. setUp logs "coder" in before building the
 * activity and waits for the empty-history row, so every test starts from a loaded, empty list.
 */
package com.movie.heaven.ui.green_task.exchange_code;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.movie.heaven.ui.green_task.StandIns;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeActivityTest {
    private StubServers s;
    private ExchangeCodeActivity activity;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        StandIns.login(s, "coder");
        activity = Robolectric.buildActivity(ExchangeCodeActivity.class).setup().get();
        waitFor(() -> findText(activity.mRecycler, "暂无兑换记录") != null);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * Types the code, taps the button and blocks until a toast appears; the reset comes first so
     * that a toast from an earlier redemption cannot end the wait early.
     */
    private void redeem(String code) {
        ShadowToast.reset();
        activity.etDuihuan.setText(code);
        activity.btnDuihuan.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aCodeAddedOnTheBackendIsRedeemedOnceAndListed() {
        // The code is registered on the backend first and is worth 500 coins, which the balance
        // check below expects in full.
        s.backend.addRedeemCode("GIFT500", 500);

        redeem("GIFT500");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> findText(activity.mRecycler, "GIFT500兑换500金币") != null);
        assertEquals(500, s.backend.findUser("coder").coins);

        // Redeeming the same code a second time must be refused with the used-code message.
        redeem("GIFT500");
        assertEquals("兑换码已被使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsListed() {
        redeem("NOSUCHCODE");

        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        // A refused code adds nothing, so the empty-history row is still the only entry.
        assertNotNull(findText(activity.mRecycler, "暂无兑换记录"));
    }
}
