// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMUnifiedNativeAd, the feed ad loader.
// No network: a load makes the slot's count of feed ads and reports them loaded on the main looper.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;
    private final List<String> adLoadInfoList = new ArrayList<>();

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * This never fails and ignores the slot's style and network options; the SDK can report
     * onAdLoadedFail instead.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        GMMediationAdSdk.loads.add("feed:" + adUnitId);
        adLoadInfoList.add("feed:" + adUnitId + " x" + slot.getAdCount());
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new GMNativeAd(context, adUnitId, slot.getWidth(), slot.getHeight()));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ads));
    }

    // 无多阶竞价
    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return null;
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }
}
