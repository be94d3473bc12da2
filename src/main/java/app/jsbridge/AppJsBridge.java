/*
 * Answers page queries about the device, the app version and the signed-in user through the web
 * view bridge, each as a string on the CompletionHandler. Device and version values come from
 * DeviceUtil using the application context. User fields come from UserSpHelper, and the OAID
 * arrives asynchronously from the Umeng SDK. Only openLogin and openReward use the stored
 * activity; they return without replying when it is null.
 */
package app.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.movie.heaven.app.App;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;
import com.cylavex.xwebview.bridge.CompletionHandler;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import app.prefs.UserSpHelper;
import app.util.DeviceUtil;

public class AppJsBridge {

    private final Activity activity;
    public AppJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface()
    public void deviceId(Object argument, final CompletionHandler<String> handler) {
        // String.valueOf turns a null id into the text "null" rather than failing.
        handler.setProgressData(String.valueOf(DeviceUtil.getDeviceId(App.getContext())));
    }

    @JavascriptInterface()
    public void versionCode(Object argument, final CompletionHandler<String> handler) {
        handler.setProgressData(String.valueOf(DeviceUtil.getVersionCode(App.getContext())));
    }

    @JavascriptInterface()
    public void versionName(Object argument, final CompletionHandler<String> handler) {
        handler.setProgressData(String.valueOf(DeviceUtil.getVersionName(App.getContext())));
    }

    @JavascriptInterface()
    public void oaid(Object argument, final CompletionHandler<String> handler) {
        // The reply is sent from the listener, so the page receives it when the SDK reports the
        // OAID, not when this method returns.
        UMConfigure.getOaid(App.getContext(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String s) {
                handler.setProgressData(s);
            }
        });
    }

    @JavascriptInterface()
    public void invitaCode(Object argument, final CompletionHandler<String> handler) {
    }

    @JavascriptInterface()
    public void invitaCodeResumePage(Object argument, final CompletionHandler<String> handler) {
    }

    @JavascriptInterface
    public void userId(Object argument, final CompletionHandler<String> handler) {
        handler.setProgressData(String.valueOf(UserSpHelper.getUserId()));
    }

    @JavascriptInterface
    public void userName(Object argument, final CompletionHandler<String> handler) {
        handler.setProgressData(String.valueOf(UserSpHelper.getNickName()));
    }

    @JavascriptInterface
    public void userCode(Object argument, final CompletionHandler<String> handler) {
        // Unlike the other user getters, this value is not passed through String.valueOf, so a
        // null code reaches the page as null.
        handler.setProgressData(UserSpHelper.getCode());
    }

    @JavascriptInterface
    public void userToken(Object argument, final CompletionHandler<String> handler) {
        handler.setProgressData(String.valueOf(UserSpHelper.getToken()));
    }

    @JavascriptInterface
    public void isLogin(Object argument, final CompletionHandler<String> handler) {
        // Login state is taken from App, not from whether a token is stored.
        if (App.isLogin()){
            handler.setProgressData("true");
        }else {
            handler.setProgressData("false");
        }
    }

    @JavascriptInterface()
    public void openLogin(Object argument, final CompletionHandler<String> handler) {
        if (activity == null) {
            return;
        }
        // Nothing is sent on the handler, so the page gets no completion value from this call.
        LoginActivity.invoke(activity);
    }

    @JavascriptInterface()
    public void openReward(Object argument, final CompletionHandler<String> handler) {
        if (activity == null) {
            return;
        }
        RewardActivity.invoke(activity);
    }

}
