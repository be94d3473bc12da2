/*
 * Exercises the debug screen with a logged-in user after the backend config has been loaded. The
 * test clears the address field through its right-hand icon, then checks that the invite button
 * copies text containing the user's code. It also checks that one button opens the ad list and
 * another toasts the market flag. setUp turns ButterKnife's static debounce switch back on, and
 * the test waits between clicks so each click is accepted.
 */
package com.movie.heaven.ui.main;

import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.movie.heaven.R;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.other.adlist.AdListActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import ad.mediation.sdk.AdUtil;
import app.config2.AppConfigService;
import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // ButterKnife 的点击防抖开关是静态的，上一个测试结束时可能还关着
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theDebugButtonsCallTheInviteApiOpenTheAdListAndShowTheMarketFlag() {
        BackendStub.User user = StandIns.login(s, "dev");
        // 启动页读过的后台配置
        new AppConfigService().loadAppConfigs();
        waitFor(() -> AdUtil.getAdShowConfig().isTab_zyxt());
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();

        // 输入框右侧的清除图标：点一下清空
        test.et_1.setText("http://127.0.0.1/a.m3u8");
        // A 400 by 60 layout gives the field known bounds. x lands in the middle of the right
        // padding: with 40 px of right padding, x = 400 - 20 = 380, and y = 30 is half the height.
        test.et_1.layout(0, 0, 400, 60);
        float x = 400 - test.et_1.getTotalPaddingRight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_UP is sent, which is enough for the clear icon to empty the field.
        test.et_1.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
        assertEquals("", test.et_1.getText().toString());

        test.findViewById(R.id.test1).performClick();
        ClipboardManager clipboard = (ClipboardManager) test.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(() -> clipboard.getPrimaryClip() != null);
        // The copied invite text must contain the logged-in user's code.
        assertEquals(true, clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(user.code));

        // Lets the debounce switch turn back on, or the next click would be ignored.
        waitFor(() -> true);
        test.findViewById(R.id.test5).performClick();
        assertEquals(AdListActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        waitFor(() -> true);
        test.findViewById(R.id.test7).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // The toast shows the stored market flag as text.
        assertEquals("false", ShadowToast.getTextOfLatestToast());
    }
}
