// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMNativeAd, one feed (express) ad.
// render() makes a plain empty express view and reports it rendered; the ad counts as shown (onAdShow, and a
// "feed:<id>" entry in GMMediationAdSdk.shows) when that view is attached to a window; a click on it reports onAdClick.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMNativeAd {
    private final Context context;
    private final String adUnitId;
    private final int width;
    private final int height;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private View expressView;
    private boolean destroyed;

    GMNativeAd(Context context, String adUnitId, int width, int height) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
    }

    public boolean hasDislike() {
        return true;
    }

    /**
     * The callback is stored but never called, so dislike choices never reach the app.
     */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        expressView = new FrameLayout(context);
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                GMMediationAdSdk.shows.add("feed:" + adUnitId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                // Hands back the width and height given at construction, as nothing is rendered;
                // the SDK reports the size of the rendered ad.
                listener.onRenderSuccess(width, height);
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    // 无竞价，没有价格
    public String getPreEcpm() {
        return null;
    }

    // 没有真实的广告网络
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public void destroy() {
        destroyed = true;
    }
}
