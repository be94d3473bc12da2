/*
 * Drives the phone-binding screen under Robolectric against local servers, which are started and
 * signed into before each test and stopped after it. The test types a malformed number and reads
 * the dialog built from the backend's reply. It then types a valid number and expects the activity
 * to finish with a success toast.
 */
package com.movie.heaven.ui.box_bind_phone;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.movie.heaven.R;
import com.movie.heaven.ui.BoxScreens;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxBindPhoneActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        BoxScreens.signIn(s, "oPhone", "小周");
    }

    @After
    public void tearDown() throws Exception {
        BoxScreens.stop(s);
    }

    @Test
    public void aWrongNumberGivesTheBackendsMessageAndARightOneIsBound() {
        // setup() takes the activity through create, start and resume, so the views found below
        // exist before any click.
        BoxBindPhoneActivity activity = Robolectric.buildActivity(BoxBindPhoneActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        phone.setText("12345");
        activity.findViewById(R.id.btn).performClick();
        // The reply arrives after the click returns, so the check waits for the dialog's button
        // view to exist before reading the message.
        BoxScreens.waitFor(() -> BoxScreens.dialogView(R.id.tv_btn) != null);
        assertEquals("手机号格式不正确", BoxScreens.dialogText(R.id.tv_message));

        phone.setText("13800138000");
        activity.findViewById(R.id.btn).performClick();
        // Finishing is the sign that the bind went through. The toast is read only after that
        // point.
        BoxScreens.waitFor(activity::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
    }
}
