// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMSplashAd.
// No network: a load reports loaded; showAd() reports shown and then dismissed, on the main looper.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.List;

public class GMSplashAd {
    private final String adUnitId;
    private final List<String> adLoadInfoList = new ArrayList<>();
    private GMSplashAdListener listener;
    private boolean destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Slot and requestInfo are ignored, so onAdLoadTimeout never fires here, though the SDK calls
     * it once the slot's time-out passes.
     */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo requestInfo, GMSplashAdLoadCallback callback) {
        GMMediationAdSdk.loads.add("splash:" + adUnitId);
        adLoadInfoList.add("splash:" + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (GMMediationAdSdk.noFill.contains("splash")) {
                callback.onSplashAdLoadFail(GMMediationAdSdk.noFillError());
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        GMMediationAdSdk.shows.add("splash:" + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdShow();
                listener.onAdDismiss();
            }
        });
    }

    // 无多阶竞价
    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return null;
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * This returns a fixed null, and the platform id below a fixed 0, whatever filled the ad; the
     * SDK reports the filling network's eCPM and id.
     */
    public String getPreEcpm() {
        return null;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public void destroy() {
        destroyed = true;
    }
}
