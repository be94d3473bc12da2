// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMInterstitialAd.
// No network: a load reports loaded; showAd() reports shown and then closed, on the main looper.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import java.util.ArrayList;
import java.util.List;

public class GMInterstitialAd {
    private final String adUnitId;
    private final List<String> adLoadInfoList = new ArrayList<>();
    private GMInterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        GMMediationAdSdk.loads.add("interstitial:" + adUnitId);
        adLoadInfoList.add("interstitial:" + adUnitId);
        ready = true;
        // noFill is not consulted, so a load always reports success unless the ad is destroyed
        // first; the SDK can call onInterstitialLoadFail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onInterstitialLoad();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMMediationAdSdk.shows.add("interstitial:" + adUnitId);
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onInterstitialShow();
                listener.onInterstitialClosed();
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
