// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMFullVideoAd.
// No network: a load reports loaded and cached; showFullAd() reports shown, completed and closed, on the main looper.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.ArrayList;
import java.util.List;

public class GMFullVideoAd {
    private final String adUnitId;
    private final List<String> adLoadInfoList = new ArrayList<>();
    private GMFullVideoAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        GMMediationAdSdk.loads.add("fullvideo:" + adUnitId);
        adLoadInfoList.add("fullvideo:" + adUnitId);
        // Ready turns true on the call itself, before any callback, and stays so when noFill makes
        // the load fail; the SDK reports ready only for a loaded ad.
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (GMMediationAdSdk.noFill.contains("fullvideo")) {
                callback.onFullVideoLoadFail(GMMediationAdSdk.noFillError());
            } else {
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        GMMediationAdSdk.shows.add("fullvideo:" + adUnitId);
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onFullVideoAdShow();
                listener.onVideoComplete();
                listener.onFullVideoAdClosed();
            }
        });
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
