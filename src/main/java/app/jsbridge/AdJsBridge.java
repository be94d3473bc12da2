/*
 * Exposes ad actions to pages in the app's web view through a JS bridge, and answers each call as
 * a string on the CompletionHandler. ttState and isShowAd only report "true" or "false".
 * showInsert, showSplash and showVideo need the hosting activity and return without replying when
 * it is null. Interstitial events are passed on to the page as progress messages.
 */
package app.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;
import app.util.StringUtils;

import com.movie.heaven.ui.main.HomeSplashActivity;
import com.movie.heaven.ui.other.JSCallADActivity;
import com.cylavex.xwebview.bridge.CompletionHandler;

/**
 * H5广告
 */
public class AdJsBridge {

    private final Activity activity;
    public AdJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface()
    public void ttState(Object argument, final CompletionHandler<String> handler) {
        // Reports "true" only when the GroMore config has a non-blank app key.
        if (!StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key())) {//有广告
            handler.setProgressData("true");
        } else {
            handler.setProgressData("false");
        }
    }



    @JavascriptInterface()
    public void isShowAd(Object argument, final CompletionHandler<String> handler) {
        if (AdUtil.isAdShown()) {
            handler.setProgressData("true");
        } else {
            handler.setProgressData("false");
        }
    }

    @JavascriptInterface()
    public void showInsert(Object argument, final CompletionHandler<String> handler) {
        if (activity == null) {
            return;
        }
        // The callback is set on the shared SdkAdUtils instance, so a later showInsert call
        // replaces the handler of an earlier one.
        SdkAdUtils adUtils = SdkAdUtils.getInstance();
        adUtils.loadInterstitialAd(activity);
        adUtils.setInterstitialCallback(new SdkAdUtils.InterstitialCallback() {
            @Override
            public void onInterstitialShown() {
                handler.setProgressData("onInsertShow");
            }

            @Override
            public void onInterstitialShowFailed(String error) {
                // The error text follows the prefix; for example, a failure reason "x" reaches the
                // page as "onInsertError:x".
                handler.setProgressData("onInsertError:"+error);
            }

            @Override
            public void onInterstitialClosed() {
            }

            @Override
            public void onInterstitialClicked() {
                handler.setProgressData("onInsertClicked");
            }
        });
    }

    @JavascriptInterface()
    public void showSplash(Object argument, final CompletionHandler<String> handler) {
        if (activity == null) {
            return;
        }
        HomeSplashActivity.invoke(activity,false);
    }

    @JavascriptInterface()
    public void showVideo(Object argument, final CompletionHandler<String> handler) {
        if (activity == null) {
            return;
        }
        // The handler is passed along so that the opened activity can reply to the page itself.
        JSCallADActivity.invoke(activity,handler,0,1);
    }
}
