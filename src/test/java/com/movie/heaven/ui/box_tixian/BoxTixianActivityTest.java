/*
 * Gives a signed-in user one day's sign reward, so the balance is 0.30, then opens the withdrawal
 * screen with its four amount options loaded. One test shows that an option above the balance is
 * refused, while option 0 is paid and empties the balance. The other opens the red-packet records
 * from the same screen and expects the withdrawal and the sign reward as its two entries.
 */
package com.movie.heaven.ui.box_tixian;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.movie.heaven.R;
import com.movie.heaven.been.box.BoxHongbaoBean;
import com.movie.heaven.ui.BoxScreens;
import com.movie.heaven.ui.box_hongbao_list.BoxHongbaoListActivity;

import java.util.List;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxTixianActivityTest {
    private StubServers s;
    private BoxTixianActivity activity;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        BoxScreens.signIn(s, "oCash", "小美");
        BoxScreens.loadConfigs();
        // The sign reward is the only income, which makes the starting balance 0.30.
        BoxScreens.signToday();
        activity = Robolectric.buildActivity(BoxTixianActivity.class).setup().get();
        BoxScreens.waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 4);
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    /**
     * Selects the option at the given position, presses the submit button and waits for the result
     * dialog. Reading and dismissing the dialog is left to the caller.
     */
    private void withdraw(int option) {
        BoxScreens.row(activity.recyclerView, option).performClick();
        activity.findViewById(R.id.btn).performClick();
        BoxScreens.waitFor(() -> BoxScreens.dialogView(R.id.tv_btn) != null);
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedAndTheNewcomerAmountIsPaidOnce() {
        assertEquals("0.30", activity.tvMoney.getText().toString());
        // Option 1 is more than the 0.30 balance.
        withdraw(1);
        assertEquals("余额不足", BoxScreens.dialogText(R.id.tv_message));

        // The refusal dialog is closed before the next withdrawal, so the following wait sees a
        // fresh dialog.
        BoxScreens.dialogView(R.id.tv_btn).performClick();
        withdraw(0);
        assertEquals("提现申请已提交", BoxScreens.dialogText(R.id.tv_message));
        BoxScreens.waitFor(() -> activity.tvMoney.getText().toString().equals("0.00"));
    }

    @Test
    public void theRedPacketRecordsListWhatCameInAndWentOut() {
        withdraw(0);
        activity.findViewById(R.id.tv_hongbao_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The records screen is built from the intent the withdrawal screen started, so whatever
        // extras it passes are kept.
        BoxHongbaoListActivity records = Robolectric.buildActivity(BoxHongbaoListActivity.class, next).setup().get();
        BoxScreens.waitFor(() -> records.getAdapter().getData().size() == 2);
        List<BoxHongbaoBean.Data> rows = records.getAdapter().getData();
        // The withdrawal is listed before the sign reward.
        assertEquals("提现", rows.get(0).getRemarks());
        assertEquals("签到奖励", rows.get(1).getRemarks());
    }
}
