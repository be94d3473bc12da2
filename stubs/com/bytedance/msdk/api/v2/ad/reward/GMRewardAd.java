// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMRewardAd.
// No network: a load reports loaded and cached; showRewardAd() reports shown, completed, reward verified
// and closed, on the main looper.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GMRewardAd {
    private final String adUnitId;
    private final List<String> adLoadInfoList = new ArrayList<>();
    private GMRewardedAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This never fails and ignores the slot, including the reward name and amount, while the SDK
     * can call onRewardVideoLoadFail.
     */
    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        GMMediationAdSdk.loads.add("reward:" + adUnitId);
        adLoadInfoList.add("reward:" + adUnitId);
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMMediationAdSdk.shows.add("reward:" + adUnitId);
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onRewardedAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(new HashMap<>()));
                listener.onRewardedAdClosed();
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
     * This returns a fixed null, and the platform id below a fixed 0; the SDK reports the eCPM and
     * platform id of the network that filled the ad.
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
