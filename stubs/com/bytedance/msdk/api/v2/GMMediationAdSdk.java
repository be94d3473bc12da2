// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served here): GMMediationAdSdk.
// No network: initialize() counts as the config being loaded. loads/shows record every ad load and show
// the app asked for ("<kind>:<ad unit id>", kind = feed, interstitial, fullvideo, reward, splash) for tests;
// a test puts a kind (splash, fullvideo) in noFill to have its loads report no fill.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GMMediationAdSdk {
    public static final List<String> loads = new ArrayList<>();
    public static final List<String> shows = new ArrayList<>();
    public static final Set<String> noFill = new HashSet<>();

    private static GMAdConfig adConfig;
    private static GMPrivacyConfig privacyConfig;
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();

    /**
     * Calls configLoad at once on the calling thread, and only for callbacks already registered;
     * the SDK fetches its config over the network and reports later.
     */
    public static void initialize(Context context, GMAdConfig config) {
        adConfig = config;
        for (GMSettingConfigCallback callback : new ArrayList<>(configCallbacks)) {
            callback.configLoad();
        }
    }

    /** 没有广告填充时加载回调收到的错误 */
    public static AdError noFillError() {
        AdError error = new AdError();
        error.code = 20001;
        error.message = "no fill";
        return error;
    }

    public static boolean configLoadSuccess() {
        return adConfig != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }

    public static void updatePrivacyConfig(GMPrivacyConfig config) {
        privacyConfig = config;
    }

    // 无 Unity 广告网络，什么也不做
    public static void initUnityForBanner(Activity activity) {
    }

    // 不申请任何权限
    public static void requestPermissionIfNecessary(Activity activity) {
    }
}
