/*
 * Tests the screen that edits the list of parse addresses, with the app pointed at stub servers.
 * Each test logs in a new user, opens the activity and waits until the default entry "默认解析" is
 * listed. The add helper then opens the toolbar's add dialog, fills its two fields and presses
 * confirm. The tests check that a valid address is saved and listed, that a non-HTTP address is
 * refused while the dialog stays open, and that a long press on the official entry is refused.
 */
package com.movie.heaven.ui.browser.vip_activity;

import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.movie.heaven.R;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class VipJiexiEditUrlActivityTest {
    private StubServers s;
    private VipJiexiEditUrlActivity activity;

    @Before
    public void setUp() throws Exception {
        // The app must point at the stub servers and the user must be logged in before the
        // activity is built, because its first load happens during setup.
        s = StandIns.start();
        StandIns.login(s, "parser");
        activity = Robolectric.buildActivity(VipJiexiEditUrlActivity.class).setup().get();
        // Every test relies on the default entry being present, so setup blocks here until the
        // list shows it.
        waitFor(() -> findText(activity.mRecycler, "默认解析") != null);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** The toolbar's 添加, the two fields filled, 确定. */
    private AlertDialog add(String title, String url) {
        activity.toolbar.getMenu().performIdentifierAction(R.id.menu_add, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the dialog's show listener sets the buttons' handlers
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.et_url)).setText(url);
        // The toast is cleared just before the click, so getTextOfLatestToast returns only a toast
        // raised by this confirm, or null if there was none.
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void anAddedParseUrlIsSavedOnTheBackendAndListed() {
        AlertDialog dialog = add("我的解析", "https://jx.example/?url=");

        waitFor(() -> findText(activity.mRecycler, "我的解析") != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aUrlThatIsNotHttpIsRefusedAndTheOfficialOneCannotBeDeleted() {
        AlertDialog dialog = add("坏的", "ftp://jx.example/");
        assertEquals("请输入正确的接口", ShadowToast.getTextOfLatestToast());
        // The refused dialog stays open, so the negative button closes it before the long press on
        // the list row.
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        ((View) findText(activity.mRecycler, "默认解析").getParent()).performLongClick();
        assertEquals("官方接口不允许操作", ShadowToast.getTextOfLatestToast());
        // The refused entry was never added to the list.
        assertNull(findText(activity.mRecycler, "坏的"));
    }
}
