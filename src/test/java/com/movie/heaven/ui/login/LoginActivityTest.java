/*
 * Exercises LoginActivity and RegisterActivity against the backend. It covers the hints and labels
 * of an empty form, the refusal of an empty submit, registering and then logging in with the new
 * account, and the backend's messages for a taken name and a wrong password. setUp re-enables
 * ButterKnife's static click debounce and empties the activity stack, so earlier tests cannot
 * affect which activities finish.
 */
package com.movie.heaven.ui.login;

import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.register.RegisterActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.UserSpHelper;
import app.presenter.base.ActivityStack;
import java.lang.reflect.Field;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // ButterKnife 的点击防抖开关是静态的，上一个测试结束时可能还关着
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ActivityStack.getInstance().getStack().clear();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void aNewUserSeesWhatToTypeAndWhereToTapAndAnEmptyFormIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("用户名", login.etName.getHint().toString());
        assertEquals("密码（6字符以上）", login.etPassword.getHint().toString());
        TextView register = login.findViewById(R.id.tv_register);
        TextView submit = login.findViewById(R.id.btn_login);
        assertEquals("注册账号", register.getText().toString());
        assertEquals("登录", submit.getText().toString());
        // Heights above 10 px show that both tappable texts are laid out with a visible size, not
        // merely present.
        assertTrue(register.getHeight() > 10 && submit.getHeight() > 10);

        submit.performClick();
        // The toast is read right after the click, with no wait, so the empty-form refusal happens
        // synchronously, and the screen stays open.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNewUserRegistersThenLogsInWithTheFilledAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // The register screen is built from the intent the tap started, following the same path a
        // user takes.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) register.findViewById(R.id.et_name)).setText("newbie");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret1");
        register.findViewById(R.id.btn_register).performClick();
        // The register screen finishes once the backend answers, so the test waits on isFinishing.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(s.backend.findUser("newbie"));

        // 旧的登录页关掉，换成填好新账号的登录页
        assertTrue(login.isFinishing());
        // The register screen's next started intent is the new login screen, built here to check
        // that it carries the new name.
        LoginActivity filled = Robolectric.buildActivity(LoginActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals("newbie", filled.etName.getText().toString());
        // The password is not typed here, so the test relies on the new login screen having it
        // filled as well.
        filled.findViewById(R.id.btn_login).performClick();
        waitFor(filled::isFinishing);
        assertTrue(App.isLogin());
        assertEquals("newbie", UserSpHelper.getNickName());
        // The stored token must be the one the backend issued for "newbie".
        assertEquals(s.backend.findUser("newbie").token, UserSpHelper.getToken());
    }

    @Test
    public void registeringATakenNameShowsTheBackendsError() {
        // The name already exists on the backend before the form is submitted, so only the backend
        // can refuse it.
        s.backend.addUser("ann", "secret1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_name)).setText("ann");
        ((EditText) register.findViewById(R.id.et_password)).setText("secret2");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
        // The error keeps the register screen open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsErrorAndStaysLoggedOut() {
        s.backend.addUser("ann", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.etName.setText("ann");
        login.etPassword.setText("secret9");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast shows the backend's error text, and the login state and the screen are left
        // unchanged.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(App.isLogin());
        assertFalse(login.isFinishing());
    }
}
