/*
 * Checks the ad paths: the feed splash on the launch screen, the interstitial on re-tapping the
 * current main tab, and that a paid user causes no ad requests. setUp plays a returning user whose
 * agreement and permissions are done. It launches the launch screen once so the backend ad config
 * is stored, because only the next launch sees it. It then clears the SDK's recorded loads and
 * shows, so each test counts only its own. Activities are built through start() and torn down in
 * tearDown before the servers stop.
 */
package com.movie.heaven.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.movie.heaven.been.PermissionModel;
import com.movie.heaven.constant.Constants;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.index_mine.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.sdk.AdUtil;
import app.prefs.SettingSpHelper;
import app.presenter.base.ActivityStack;
import app.util.StringUtils;
import stubserver.StubServers;

/** 开屏广告、主页再点当前标签的插屏，以及付费用户不要广告 */
@RunWith(RobolectricTestRunner.class)
public class MainAdsTest {
    private StubServers s;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        ActivityStack.getInstance().getStack().clear();
        // 设备的 Android ID
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8d41c07e5a9b2f36");
        // 再次启动：协议已同意，权限已给
        SettingSpHelper.saveInitialReadme();
        // All permissions are granted up front, so the launch screen never stops to ask.
        for (PermissionModel model : Constants.PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(model.getPermission());
        }
        // 第一次启动时还没有后台的广告配置，直接进主页；启动时读到的配置存下，下次启动才有开屏广告
        HomeSplashActivity first = start(HomeSplashActivity.class, null);
        assertMain(first);
        // Waits until the feed-splash switch and feed id are saved, so the next launch shows a
        // feed splash.
        StandIns.waitFor(() -> AdUtil.getAdShowConfig().isTt_splash_feed_list()
                && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getFeed_id()));
        GMMediationAdSdk.loads.clear();
        GMMediationAdSdk.shows.clear();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        s.stop();
    }

    private <A extends Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Consumes the next started intent, so it can be checked only once per start.
     */
    private static void assertMain(Activity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 后台开的是信息流开屏：广告展示在开屏页上，倒计时（展示后 5 秒）走完进主页 */
    @Test
    public void splashShowsTheStandInAdThenGoesToMain() {
        HomeSplashActivity splash = start(HomeSplashActivity.class, null);
        String feed = "feed:" + AdUtil.getAdKeyGroMoreConfig().getFeed_id();
        StandIns.waitFor(() -> GMMediationAdSdk.shows.contains(feed));
        // The ad view is placed into the splash container while it shows.
        assertEquals(1, splash.mSplashContainer.getChildCount());
        // The main screen must not start while the ad is still showing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // peek leaves the intent queued, so assertMain can still consume it.
        StandIns.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertMain(splash);
    }

    /** 主页上再点一次当前标签：弹插屏（后台开的是新插屏，半屏广告位） */
    @Test
    public void tappingTheCurrentTabAgainShowsAnInterstitial() {
        MainActivity main = start(MainActivity.class, null);
        GMMediationAdSdk.shows.clear();
        main.bottomTabView.tabItemViews.get(0).performClick();
        // The interstitial is requested with the half-screen new insert id from the stored config.
        String insert = "fullvideo:" + AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half();
        StandIns.waitFor(() -> GMMediationAdSdk.shows.contains(insert));
    }

    /** 付费用户（后台设的永久 VIP）：“我的”读到用户信息后关掉广告，开屏和插屏都不再向广告 SDK 要广告 */
    @Test
    public void paidUserIsAskedNoAd() {
        StandIns.login(s, "vip");
        // After login, the backend marks this user with tier "2"; hosting MineFragment fetches the
        // user info and turns ads off.
        s.backend.setTier("vip", "2");
        StandIns.host(new MineFragment());
        StandIns.waitFor(() -> !AdUtil.isAdShown());
        // Loads from before this point are dropped, so the empty check below covers only the
        // splash and the tab re-tap.
        GMMediationAdSdk.loads.clear();

        HomeSplashActivity splash = start(HomeSplashActivity.class, null);
        assertMain(splash);
        MainActivity main = start(MainActivity.class, null);
        main.bottomTabView.tabItemViews.get(0).performClick();
        StandIns.waitFor(() -> true);
        assertTrue(GMMediationAdSdk.loads.isEmpty());
    }
}
