/*
 * Drives the launch screen through Robolectric against the servers from StandIns.start(). It
 * checks the first-run order: agreement dialog, then permission request, then splash ad, then main
 * screen. It also covers how later launches, market builds, a running main screen and logout
 * change that path. Every activity goes through start(), which records its controller so tearDown
 * can take it down before the servers stop. Backend config that one launch saves is read by the
 * next launch, so tests overwrite the ad-show JSON right before the step whose branch they need.
 */
package com.movie.heaven.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.movie.heaven.R;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.constant.Constants;
import com.movie.heaven.ui.green_task.StandIns;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.mediation.sdk.AdUtil;
import app.presenter.base.ActivityStack;
import app.prefs.SettingSpHelper;
import app.util.StringUtils;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class HomeSplashActivityTest {
    /**
     * Holds what StandIns.start() returns; it is stopped last in tearDown, after every started
     * activity is destroyed.
     */
    private StubServers s;
    /**
     * Controllers of every activity a test built, in creation order, so tearDown reaches
     * activities a test never inspected or abandoned on a failed assertion.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // 设备的 Android ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0d2b7e4c61");
        // The SDK's recorded loads and no-fill kinds are static lists, so they are emptied before
        // each test; later assertions count only this test's requests.
        GMMediationAdSdk.loads.clear();
        GMMediationAdSdk.noFill.clear();
        // 别的测试留下的页面和粘性事件不带进来
        ActivityStack.getInstance().getStack().clear();
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
    }

    @After
    public void tearDown() throws Exception {
        // Each recorded activity is paused, stopped and destroyed before the servers stop.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        s.stop();
    }

    private <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup() runs the full create-start-resume sequence, so the activity has already shown
        // its dialogs or requested permissions when it is returned.
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Launches with ACTION_MAIN and the LAUNCHER category, the same intent a home-screen tap
     * sends.
     */
    private HomeSplashActivity launch() {
        return start(HomeSplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** 系统权限框上点“允许” */
    private static void allow(Activity activity) {
        // Precondition: the activity must have requested permissions, otherwise request is null
        // and this throws. The result array is all zeros, which is PERMISSION_GRANTED, so every
        // permission in the request reads as granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    private static List<String> requested(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Null means the activity never asked for permissions, which lets tests assert that no
        // request was made.
        return request == null ? null : Arrays.asList(request.requestedPermissions);
    }

    /**
     * Keeps the array order, so comparing the result with requested() also checks that permissions
     * are requested in the order Constants.PERMISSIONS lists them.
     */
    private static List<String> permissions(com.movie.heaven.been.PermissionModel[] models) {
        List<String> list = new ArrayList<>();
        for (com.movie.heaven.been.PermissionModel model : models) {
            list.add(model.getPermission());
        }
        return list;
    }

    @Test
    public void firstStartShowsAgreementThenPermissionsThenSplashAdThenMain() {
        HomeSplashActivity splash = launch();
        // 启动时读后台配置：广告开关和广告位
        StandIns.waitFor(() -> AdUtil.getAdShowConfig().isTab_zyxt() && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getFeed_id()));
        // The agreement is taken as the most recent dialog, which works because the wait above
        // lets the launch-time config load finish first.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull(StandIns.findText(agreement.getWindow().getDecorView(), "《隐私政策》"));
        // No permission request may happen until the agreement is accepted.
        assertNull(requested(splash));
        // Back on the agreement must not close the launch screen.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // Accepting dismisses the dialog, records the readme flag and only then requests the
        // permission list.
        agreement.findViewById(R.id.tv_yes).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(SettingSpHelper.isInitialReadme());
        assertEquals(permissions(Constants.PERMISSIONS), requested(splash));
        allow(splash);

        // 渠道配置开的是信息流开屏：向广告 SDK 要信息流广告，跳过按钮上倒计时
        StandIns.waitFor(() -> splash.tvSkip.getText().toString().endsWith("秒后自动跳过"));
        // Loads are recorded as "kind:id", so this proves the feed ad was requested with the
        // configured feed id.
        assertTrue(GMMediationAdSdk.loads.contains("feed:" + AdUtil.getAdKeyGroMoreConfig().getFeed_id()));
        // Skip ends the countdown early and starts the main screen, which is read from the
        // shadow's started-activity queue.
        splash.tvSkip.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the exact intent the launch screen sent; its first and
        // last tabs are checked.
        MainActivity main = start(MainActivity.class, next);
        assertEquals("推荐", main.bottomTabView.tabItemViews.get(0).title);
        assertEquals("我的", main.bottomTabView.tabItemViews.get(main.bottomTabView.tabItemViews.size() - 1).title);
    }

    /** 普通开屏：广告 ID、preEcpm 这类诊断信息只在调试时提示，用户看不到 */
    @Test
    public void theSplashAdsDiagnosticsAreNoToastForTheUser() {
        HomeSplashActivity splash = launch();
        StandIns.waitFor(() -> AdUtil.getAdShowConfig().isTab_zyxt() && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getSplash_id()));
        // Written after the config has loaded, so it replaces the backend's value; with this key
        // false, the plain splash path is taken instead of the interstitial one.
        AdUtil.saveAdShowJson("{\"tt_splash_insert_new_full\":false}");
        // Only shows from this launch count.
        GMMediationAdSdk.shows.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        allow(splash);

        StandIns.waitFor(() -> GMMediationAdSdk.shows.contains("splash:" + AdUtil.getAdKeyGroMoreConfig().getSplash_id()));
        // The splash ad diagnostics must not surface as toasts.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** 开屏和插屏都没填充，信息流开屏接上：只有它的倒计时在走，进了主页之后插屏留下的倒计时不会再打开主页 */
    @Test
    public void whenNeitherSplashNorInterstitialFillsOnlyTheFeedsCountdownRuns() throws Exception {
        HomeSplashActivity splash = launch();
        StandIns.waitFor(() -> AdUtil.getAdShowConfig().isTab_zyxt() && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getSplash_id()));
        AdUtil.saveAdShowJson("{\"tt_splash_insert_new_full\":false}");
        // Making both "splash" and "fullvideo" report no fill forces the fallback to the feed
        // splash.
        GMMediationAdSdk.noFill.addAll(Arrays.asList("splash", "fullvideo"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        allow(splash);

        StandIns.waitFor(() -> GMMediationAdSdk.loads.contains("feed:" + AdUtil.getAdKeyGroMoreConfig().getFeed_id()));
        // mainStarts drains the queue, so reaching exactly 1 here also empties it for the check
        // below.
        StandIns.waitFor(() -> mainStarts(splash) == 1);
        // 插屏的 12 秒倒计时早已过去，也没有再打开主页
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper every 50 ms for ten seconds of wall-clock time, so a leftover
        // countdown posted to it gets the chance to fire.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Zero, because the single earlier start was consumed at the wait above; any start found
        // now came from a stray countdown.
        assertEquals(0, mainStarts(splash));
    }

    /** 这个页面自上次看过以来打开主页的次数 */
    private static int mainStarts(Activity activity) {
        // Consumes every queued started intent, counting only those aimed at MainActivity and
        // discarding the rest, so a second call sees only starts made since the first.
        int count = 0;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void laterStartSkipsAgreementAndAsksPermissionsAgainOnlyOffMarket() {
        // Marks the agreement as already accepted, so no dialog is shown on this launch.
        SettingSpHelper.saveInitialReadme();
        // With is_market false, later launches still request permissions.
        AdUtil.saveAdShowJson("{\"is_market\":false}");
        HomeSplashActivity splash = launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(permissions(Constants.PERMISSIONS), requested(splash));

        // 市场包不再申请权限，直接运行（这份渠道配置不开开屏广告，直接进主页）
        AdUtil.saveAdShowJson("{\"is_market\":true}");
        HomeSplashActivity market = launch();
        // A market build skips the permission request and goes straight to the main screen.
        assertNull(requested(market));
        assertEquals(MainActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashReturnsToTheRunningMainUnlessLoggingOut() {
        SettingSpHelper.saveInitialReadme();
        MainActivity main = start(MainActivity.class, null);
        // The activity stack must hold this exact instance, since the launch screen looks there
        // for a running main screen.
        assertTrue(ActivityStack.getInstance().getActivity(MainActivity.class) == main);

        // 后台配置随时会写回，每次启动前换成不开开屏广告的市场包配置，启动页直接往下走
        HomeSplashActivity.invoke(main, false);
        AdUtil.saveAdShowJson("{\"is_market\":true}");
        HomeSplashActivity back = start(HomeSplashActivity.class, shadowOf(main).getNextStartedActivity());
        // With main already running, the launch screen finishes itself and starts nothing.
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());

        // 退出登录：清掉整个任务栈重新开始，主页重新打开
        HomeSplashActivity.invoke(main, true);
        Intent restart = shadowOf(main).getNextStartedActivity();
        // Exact equality, so the restart intent carries only these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        AdUtil.saveAdShowJson("{\"is_market\":true}");
        HomeSplashActivity logout = start(HomeSplashActivity.class, restart);
        // After logout the launch screen opens a new main screen even though the old one is still
        // on the stack.
        assertEquals(MainActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }
}
