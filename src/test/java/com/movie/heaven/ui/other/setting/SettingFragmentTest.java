/*
 * Robolectric tests for SettingFragment inside SettingActivity, built after MainActivity because
 * the list depends on whether the main screen has a "mine" page. Each test starts fresh backend
 * servers and runs MineFragmentTest.prepare(); open() creates MainActivity once and a new
 * SettingActivity, then waits until the list shows "检查更新". The tests cover version checks and the
 * update download, cache clearing, switches, logout, the agreements, account cancellation and the
 * game-centre setting. bindDownloadService() wires FileDownloader's service into the same JVM
 * before any download starts.
 */
package com.movie.heaven.ui.other.setting;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.index_mine.MineFragmentTest;
import com.movie.heaven.ui.index_web.IndexWebFragment;
import com.movie.heaven.ui.main.HomeSplashActivity;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.other.about.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.presenter.base.EventBusUtils;
import stubserver.StubServers;

// 高屏：整张设置列表一次排开
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private StubServers s;
    /**
     * Set by open() or directly by a test, and torn down after each test.
     */
    private ActivityController<MainActivity> main;
    /**
     * The settings activity from the last open(); tests read the intents it started.
     */
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // Same static resets and backend config as the mine tests, so MainActivity starts from a
        // known state.
        MineFragmentTest.prepare();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying MainActivity keeps it from receiving sticky events in the next test.
        main.pause().stop().destroy();
        s.stop();
    }

    /** 设置页由主界面打开（列表要看主界面有没有“我的”页） */
    private SettingFragment open() {
        // Reused when the test has already built MainActivity, so its current page is kept.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        }
        // Built directly rather than from a main-screen click; its fragment sits in R.id.fragment.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SettingFragment fragment = (SettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // "检查更新" appearing means the list has been built.
        waitFor(() -> findText(fragment.recycler, "检查更新") != null);
        return fragment;
    }

    private static View dialogView() {
        // Root view of the most recent dialog, for text lookups inside it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * FileDownloader 的下载服务：像系统那样绑定。真机上服务在自己的进程里，这里和界面同在一个 JVM：
     * 前面的测试可能留下一个已失效的连接（静态单例），先当作服务断开；服务创建时会把自己设成
     * MessageSnapshotFlow 的接收方，再把界面这边的接收方设回来。
     */
    private static void bindDownloadService() throws Exception {
        // The proxy's private handler is its ServiceConnection; reflection reaches it so a stale
        // connection can be dropped.
        Field handler = FileDownloadServiceProxy.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((ServiceConnection) handler.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
        // Robolectric creates the service in this JVM, and its binder is registered so the proxy's
        // bindService receives it.
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent()));
        // Creating the service took over the snapshot receiver; this puts a UI-side receiver back
        // so progress reaches the dialog.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // 进度消息不合批、直接交给主线程：合批靠主线程的延时消息，前面测试没送完的一批会一直占着队列
        FileDownloader.disableAvoidDropFrame();
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndDownloadsThePackage() throws Exception {
        s.backend.setLatestVersion(6, "0.6", "修复问题", false);
        SettingFragment fragment = open();
        clickRow(fragment.recycler, "检查更新");
        // The dialog is shown asynchronously after the version check returns, so both the dialog
        // and its version text are awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(dialogView(), "是否升级到0.6版本？") != null);
        assertNotNull(findText(dialogView(), "修复问题"));

        // Bound before the click, so the download runs through the service set up here.
        bindDownloadService();
        Button update = (Button) findText(dialogView(), "立即升级");
        update.performClick();
        // The button text turns to "安装" when the download has finished.
        waitFor(() -> update.getText().toString().equals("安装"));
        // Saved under FileDownloader's default root as "app-" plus the version code, here
        // app-6.apk, with the body the backend serves.
        File apk = new File(FileDownloadUtils.getDefaultSaveRootPath(), "app-6.apk");
        assertEquals("stub apk 6", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // 下载完交给系统安装
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Installing goes to the system through an intent carrying the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anOptionalUpdateClosesOnItsCloseControl() {
        s.backend.setLatestVersion(6, "0.6", "修复问题", false);
        SettingFragment fragment = open();
        clickRow(fragment.recycler, "检查更新");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(dialogView(), "立即升级") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits for layout, since before it the window location and sizes are all zero.
        waitFor(() -> dialogView().getHeight() > 0);
        // 手指点在“关闭”两字上：字不接点击，落到它下面的关闭图标
        TextView close = findText(dialogView(), "关闭");
        int[] at = new int[2];
        close.getLocationInWindow(at);
        // The centre of the "关闭" text in window coordinates, e.g. a left of 100 and width 40 give
        // x = 120.
        float x = at[0] + close.getWidth() / 2f;
        float y = at[1] + close.getHeight() / 2f;
        // A real down and up pair at that point, 50 ms apart, so the tap reaches whichever view
        // lies under the text.
        dialogView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        dialogView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void theCurrentVersionIsReportedAsLatest() {
        SettingFragment fragment = open();
        // The version row shows the installed version name and code.
        assertNotNull(findText(fragment.recycler, "当前版本：v0.5(5)"));
        clickRow(fragment.recycler, "检查更新");
        // With no newer version on the backend, checking only shows a toast.
        waitFor(() -> "当前已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingTheCacheEmptiesTheFilesDirAndOpensTheAppSettings() throws Exception {
        // Marks external storage mounted so getExternalFilesDir returns a directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "cover.jpg");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        SettingFragment fragment = open();
        clickRow(fragment.recycler, "清理缓存");

        assertFalse(cached.exists());
        // After clearing, the app's system settings page is opened.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void theSkipIntroSwitchIsSaved() {
        SettingFragment fragment = open();
        // Reads the current value first, so the test holds whichever way the switch starts.
        boolean before = ConstantsSpHelper.isAutoSearch();
        clickRow(fragment.recycler, "跳过影视介绍");
        assertEquals(!before, ConstantsSpHelper.isAutoSearch());
    }

    @Test
    public void logoutAsksFirstThenLogsOutAndRestarts() {
        StandIns.login(s, "mia");
        SettingFragment fragment = open();
        clickRow(fragment.recycler, "退出登录");
        // The confirmation is a framework AlertDialog, so its positive button can be fetched
        // directly.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run once so the logout's posted work completes.
        waitFor(() -> true);

        assertFalse(App.isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // After logging out the app restarts at the splash screen.
        assertEquals(HomeSplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementsShowTheirOnlineText() {
        SettingFragment fragment = open();
        clickRow(fragment.recycler, "用户协议");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The agreement text is fetched from the backend, so it is awaited in the AboutActivity
        // window.
        waitFor(() -> findText(about.getWindow().getDecorView(), "本地替身服务器提供的测试协议文本") != null);
        assertEquals("《用户协议》", ((androidx.appcompat.widget.Toolbar) about.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void cancellingTheAccountNeedsTheUserNameThenRemovesIt() {
        StandIns.login(s, "mia");
        SettingFragment fragment = open();
        clickRow(fragment.recycler, "注销账号");
        // The first dialog's "注销账号" button opens the name input.
        findText(dialogView(), "注销账号").performClick();

        // 名字不对：不发请求
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(input.getWindow().getDecorView())).setText("someone");
        findText(input.getWindow().getDecorView(), "确定").performClick();
        // A wrong name is rejected locally: toast shown and the user still on the backend.
        assertEquals("账号错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(s.backend.findUser("mia"));

        clickRow(fragment.recycler, "注销账号");
        findText(dialogView(), "注销账号").performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) findEditText(input.getWindow().getDecorView())).setText("mia");
        findText(input.getWindow().getDecorView(), "确定").performClick();
        // The right name sends the request; after it succeeds the user is gone from the backend
        // and logged out.
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(s.backend.findUser("mia"));
        assertFalse(App.isLogin());
    }

    @Test
    public void onlyAPermanentVipMayHideTheGameCentre() {
        StandIns.login(s, "mia");
        SettingFragment fragment = open();
        clickRow(fragment.recycler, "展示主页游戏中心");
        // A tier-0 user is refused with a toast and the switch stays on.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("仅支持永久VIP以上隐藏"));
        assertTrue(SettingSpHelper.isGameCenter());

        // 后台改了等级：用户信息刷新后生效
        s.backend.setTier("mia", "2");
        // Message 4 posted sticky refreshes user info; the stored type becoming "2" shows the new
        // tier arrived.
        EventMessage.getInstance().putMessage(4);
        EventBusUtils.postSticky(EventMessage.getInstance());
        waitFor(() -> UserSpHelper.getType().equals("2"));
        clickRow(fragment.recycler, "展示主页游戏中心");
        // With tier "2" the switch turns off and asks for a restart.
        assertEquals("已关闭游戏中心，重启APP生效", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingSpHelper.isGameCenter());
    }

    @Test
    public void openingTheSettingsLeavesTheGameCentrePageWhereTheUserIs() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The game-centre page is created asynchronously, so the test waits until it is in the
        // fragments list.
        waitFor(() -> main.get().fragments.stream().anyMatch(f -> f instanceof IndexWebFragment));
        IndexWebFragment game = (IndexWebFragment) main.get().fragments.stream().filter(f -> f instanceof IndexWebFragment).findFirst().get();
        main.get().viewPager.setCurrentItem(main.get().fragments.indexOf(game));
        waitFor(() -> game.webView != null);
        // The page is moved to a specific URL, which must still be loaded after the settings open.
        game.webView.loadUrl("http://127.0.0.1/game/2");

        SettingFragment fragment = open();
        assertNotNull(findText(fragment.recycler, "展示主页游戏中心"));
        assertEquals("http://127.0.0.1/game/2", shadowOf(game.webView).getLastLoadedUrl());
    }

    /**
     * Depth-first search in child order; returns the first EditText found, or null if the tree has
     * none.
     */
    private static View findEditText(View root) {
        if (root instanceof EditText) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
