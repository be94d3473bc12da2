package com.green.search.vod.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import ad.mediation.sdk.AdUtil;
import app.config2.AppConfigService;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.util.StringUtils;
import stubserver.BackendStub;
import stubserver.StubServers;

/**
 * For the box tests: plays the WeChat app (answers a sign-in request by starting the app's WXEntryActivity with the
 * SDK's message format) and waits on the main looper.
 */
public class WeChatApp {

    /** Starts the stand-ins and points the app at them (on a device that has its ANDROID_ID). */
    public static StubServers startServers() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "9774d56d682e549c");
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        app.util.LogUtil.debug = true; // DEBUG
        StubServers s = StubServers.start();
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
        ConstantsSpHelper.setWxUrl(s.wxUrl);
        return s;
    }

    /** The intent WeChat starts WXEntryActivity with after a sign-in request: errCode, and the code when agreed. */
    public static Intent authResult(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A WeChat user agrees to sign in; returns the box user once the app has logged in. */
    public static BackendStub.User signIn(StubServers s, String openid, String nickname) {
        UserSpHelper.logout();
        Robolectric.buildActivity(WXEntryActivity.class, authResult(0, s.wx.authorize(openid, nickname))).setup();
        waitFor(() -> !UserSpHelper.DEFAULT_VALUE.equals(UserSpHelper.getToken()));
        return s.backend.findUser("wx_" + openid);
    }

    /** Loads the app's configs from the backend as the splash does (the ad keys and switches the reward videos need). */
    public static void loadConfigs() {
        new AppConfigService().start();
        waitFor(() -> AdUtil.getAdShowConfig().isTt_reward_video()
                && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getVideo_id()));
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                System.out.println("DEBUG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog()); // DEBUG
                if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) { android.view.View v = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.movie.heaven.R.id.tv_message); System.out.println("DEBUG msg=" + (v == null ? null : ((android.widget.TextView) v).getText())); } // DEBUG
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
