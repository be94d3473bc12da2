/*
 * Builds the intent WeChat would deliver after a sign-in request. It sends a SendAuth response
 * through the WeChat SDK's MMessageActV2 channel to WXEntryActivity and takes the started intent
 * back from Robolectric.
 */
package com.green.search.vod.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

/**
 * Plays the WeChat app for the tests: answers a sign-in request by starting the app's WXEntryActivity the way the
 * WeChat SDK's message channel does.
 */
public class WeChatApp {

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
        // send starts the activity through the application, which Robolectric records instead of
        // launching. The recorded intent is returned so the test can build the activity from it.
        return shadowOf(app).getNextStartedActivity();
    }
}
