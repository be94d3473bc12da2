/*
 * Keeps the app's ad settings in the "pref_setting_user" preferences and decides which ad formats
 * to show. Config JSON saved by saveAdKeyGroMoreJson and saveAdShowJson is parsed again on each
 * getAdKeyGroMoreConfig or getAdShowConfig call. isAdShown checks a salted MD5 written by
 * saveAdDisplaySetting before any ad is requested. showFullScreenAd and showInsertAd pick a format
 * from the show config, register a callback on the shared SdkAdUtils instance and then start the
 * load, and each failure callback falls back to another format. onAdClick separately maps click
 * indexes to ids passed to the click handler.
 */
package ad.mediation.sdk;

import android.app.Activity;

import com.movie.heaven.app.App;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.been.myconfig.AppAdKeyGroMoreConfig;
import com.movie.heaven.been.myconfig.AppChannelConfigBeen;
import com.movie.heaven.ui.main.MainActivity;

import app.prefs.SettingSpHelper;
import app.ad.click.AdClickHelper;
import app.presenter.base.ActivityStack;
import app.util.AppUtils;
import app.util.ChannelHelper;
import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.HashUtil;
import app.util.JsonHelper;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.PrefsUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

public class AdUtil {
    private static final String TAG = "AdUtil";
    /**
     * The timestamp string and the hash of a salt plus that string are stored under these two
     * keys, so isAdShown only accepts a hash that matches the stored timestamp.
     */
    private static final String KEY_AD_TIME_STAMP = "wocainicaibudao";
    private static final String KEY_AD_SHOW_HASH = "nicaiwocaibucai";
    /**
     * One salt marks ads as shown and the other as hidden, so the same timestamp yields two
     * different hashes.
     */
    private static final String SALT_SHOW = "kVUJJx#2l&Zp!%5Emt13k2EE2%L8T8RJ";
    private static final String SALT_HIDE = "GUWEhhxZv*9l3NBb7$9T2jy75C4laA!e";
    public static final String SP_KEY_MXPLAYER = "SP_KEY_MXPLAYER";
    public static final String SP_KEY_SPEED = "SP_KEY_SPEED";
    public static final String SP_AD_KEY_GRO_MORE_JSON = "SP_AD_KEY_GRO_MORE_JSON";
    public static final String SP_AD_SHOW_JSON = "SP_AD_SHOW_JSON";
    private static AdUtil instance;
    /**
     * Ids used by onAdClick: index 0 maps to 56, 1 to 58, 2 to 57 and 4 to 60.
     */
    public static final int CLICK_AD_ID_FIRST = 56;
    public static final int CLICK_AD_ID_THIRD = 57;
    public static final int CLICK_AD_ID_SECOND = 58;
    public static final int CLICK_AD_ID_FIFTH = 60;
    public static final int AD_ID_53 = 53;
    public static final int AD_ID_54 = 54;
    public static final int AD_ID_59 = 59;

    /**
     * Acts only for logged-in users on the green channel and only when is_click is true. Index 3,
     * or any index outside 0 to 4, leaves type at -1 and returns without a call. The chosen id
     * goes into a type-4 BaseAdBeen, which is handed to the click helper with the MainActivity
     * found on the activity stack.
     */
    public static void onAdClick(int index, boolean is_click) {
        LogUtil.logErrorWithTag(TAG, "click_ad: " + index + "---" + is_click);
        if (!App.isLogin()) {
            return;
        }
        if (ChannelHelper.isGreen()) {
            if (is_click) {
                int type = -1;
                if (index == 0) {
                    type = CLICK_AD_ID_FIRST;
                } else if (2 == index) {
                    type = CLICK_AD_ID_THIRD;
                } else if (1 == index) {
                    type = CLICK_AD_ID_SECOND;
                } else if (4 == index) {
                    type = CLICK_AD_ID_FIFTH;
                }
                if (type == -1) {
                    return;
                }
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class);
                BaseAdBeen baseAdBeen = new BaseAdBeen();
                baseAdBeen.setType(4);
                baseAdBeen.setId(type);
                AdClickHelper.create().handleAdClick(mainActivity, baseAdBeen);
            }
        }
    }

    /**
     * When fromJson yields null, a default config is built, so this method never returns null.
     */
    public static AppAdKeyGroMoreConfig getAdKeyGroMoreConfig() {
        String json = PrefsUtils.getString2("pref_setting_user", SP_AD_KEY_GRO_MORE_JSON, "");
        AppAdKeyGroMoreConfig config = JsonHelper.fromJson(json, AppAdKeyGroMoreConfig.class);
        if (config == null) {
            config = new AppAdKeyGroMoreConfig();
        }
        return config;
    }

    /**
     * Like getAdKeyGroMoreConfig, this parses the stored JSON again on every call and replaces a
     * null result with a default config.
     */
    public static AppChannelConfigBeen getAdShowConfig() {
        String json = PrefsUtils.getString2("pref_setting_user", SP_AD_SHOW_JSON, "");
        AppChannelConfigBeen config = JsonHelper.fromJson(json, AppChannelConfigBeen.class);
        if (config == null) {
            config = new AppChannelConfigBeen();
        }
        return config;
    }

    public static boolean isAdShown() {
        boolean isLogin = ChannelHelper.isLogin();
        boolean networkConnect = NetworkUtils.isNetworkAvailable();
        // Side effect: when not logged in (per ChannelHelper) and the network is up, MX player and
        // speed playback are switched on before the check.
        if (!isLogin && networkConnect) {
            setMxPlayerEnabled(true);
            setSpeedEnabled(true);
            LogUtil.logErrorWithTag(TAG, "没有打赏系统可以使用MX和倍速播放");
        }
        // Both keys read "-1" when absent.
        String oldMD5Key = PrefsUtils.getString2("pref_setting_user", KEY_AD_TIME_STAMP, "-1");
        String key1 = PrefsUtils.getString2("pref_setting_user", KEY_AD_SHOW_HASH, "-1");
        // The "shown" hash is checked first. The result is false only when the stored hash equals
        // the "hidden" hash for the same timestamp, so missing, mismatched or edited values fall
        // through to true.
        if (key1.equals(HashUtil.md5(SALT_SHOW + oldMD5Key))) {
            LogUtil.logErrorWithTag(TAG, "广告显示");
            return true;
        }
        String key2 = PrefsUtils.getString2("pref_setting_user", KEY_AD_SHOW_HASH, "-1");
        if (key2.equals(HashUtil.md5(SALT_HIDE + oldMD5Key))) {
            LogUtil.logErrorWithTag(TAG, "广告不显示");
            return false;
        }
        LogUtil.logErrorWithTag(TAG, "广告显示");
        return true;
    }

    public static boolean isMxPlayerEnabled() {
        return PrefsUtils.getBoolean2("pref_setting_user", SP_KEY_MXPLAYER, false);
    }

    public static boolean isSpeedEnabled() {
        return PrefsUtils.getBoolean2("pref_setting_user", SP_KEY_SPEED, false);
    }

    /**
     * Lazily creates the single instance with double-checked locking on the class; every other
     * member is static.
     */
    public static AdUtil getInstance() {
        if (instance == null) {
            synchronized (AdUtil.class) {
                if (instance == null) {
                    instance = new AdUtil();
                    LogUtil.logErrorWithTag(TAG, "newInstance: ");
                }
            }
        }
        return instance;
    }

    /**
     * Blank input is ignored and the previously saved config is kept. MediationInit reads the app
     * key from this JSON, so it has to be saved before init.
     */
    public static void saveAdKeyGroMoreJson(String adKeyJson) {
        if (StringUtils.isBlank(adKeyJson)) return;
        PrefsUtils.putString("pref_setting_user", SP_AD_KEY_GRO_MORE_JSON, adKeyJson);
    }

    public static void saveAdShowJson(String json) {
        if (StringUtils.isBlank(json)) return;
        PrefsUtils.putString("pref_setting_user", SP_AD_SHOW_JSON, json);
    }

    /**
     * Each call writes a new timestamp first and then reads it back, so the hash is computed from
     * exactly the stored string. The two keys must change together, or isAdShown falls through to
     * true.
     */
    public static void saveAdDisplaySetting(boolean isDisplayAd) {
        // The stored value is the current millis with the key name appended.
        PrefsUtils.putString("pref_setting_user", KEY_AD_TIME_STAMP, DateUtils.currentTimeMillis() + KEY_AD_TIME_STAMP);
        String oldMD5Key = PrefsUtils.getString2("pref_setting_user", KEY_AD_TIME_STAMP, "-1");
        if (isDisplayAd) {
            PrefsUtils.putString("pref_setting_user", KEY_AD_SHOW_HASH, HashUtil.md5(SALT_SHOW + oldMD5Key));
            LogUtil.logErrorWithTag(TAG, "设置是否显示广告: 显示" + HashUtil.md5(SALT_SHOW + oldMD5Key));
        } else {
            PrefsUtils.putString("pref_setting_user", KEY_AD_SHOW_HASH, HashUtil.md5(SALT_HIDE + oldMD5Key));
            LogUtil.logErrorWithTag(TAG, "设置是否显示广告: 不显示" + HashUtil.md5(SALT_HIDE + oldMD5Key));
        }
    }

    public static void setMxPlayerEnabled(boolean isEnabled) {
        PrefsUtils.putBoolean("pref_setting_user", SP_KEY_MXPLAYER, isEnabled);
    }

    public static void setSpeedEnabled(boolean isEnabled) {
        PrefsUtils.putBoolean("pref_setting_user", SP_KEY_SPEED, isEnabled);
    }


    /**
     * Returns early when isAdShown is false. Under the market flag or the "huawei" channel, the ad
     * is held back until 150 seconds after first install. After that, the new half-screen insert
     * is tried if it is enabled and its id is set; otherwise the ordinary insert is tried, and
     * nothing is loaded if neither applies.
     */
    public static void showInsertAd(final Activity activity) {
        if (!isAdShown()) {
            return;
        }
        if (AdUtil.getAdShowConfig().isIs_market() || AppUtils.getChannelName(activity).equals("huawei")) {
            LogUtil.logErrorWithTag("TMediationSDK SdkAdUtils插屏", "是应用市场，并且是华为渠道，不弹出插屏");
            long currentTimeMillis = DateUtils.parseDateTime(DateUtils.nowDateTime());
            long installTime = DeviceUtil.getFirstInstallTime(activity);
            // Seconds left in the 150-second window. An install 100 seconds ago gives 150 - 100 =
            // 50, which is positive, so the method returns.
            long allowedDelaySeconds = 150 - ((currentTimeMillis - installTime) / 1000);
            LogUtil.logErrorWithTag("AdUtil插屏：", "首次安装时间" + DateUtils.formatDateTimeDefault(installTime)
                    + "----当前时间" + DateUtils.nowDateTime());
            LogUtil.logErrorWithTag("AdUtil插屏：", "首次忽略150秒 还剩" + allowedDelaySeconds + "秒");
            if (allowedDelaySeconds > 0) {
                LogUtil.logErrorWithTag("AdUtil插屏：", "忽略了首次忽略150秒 还剩" + allowedDelaySeconds + "秒");
                ToastUtils.showDebugToast("忽略了：插屏：首次忽略150秒 还剩" + allowedDelaySeconds + "秒");
                return;
            }
        }
        // Requires both the flag and a non-blank half-screen id.
        if (AdUtil.getAdShowConfig().isTt_insert_new() && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half())) {
            long currentTimeMillis = DateUtils.parseDateTime(DateUtils.nowDateTime());
            long lastShowTime = DateUtils.parseDateTime(SettingSpHelper.getAdTimeNewInsert());
            long intervalMillis = currentTimeMillis - lastShowTime;
            LogUtil.logErrorWithTag("SdkAdUtils 即将展示开屏", "30秒内过滤: " + intervalMillis);
            // The half-screen insert is used only when more than 30000 ms have passed since the
            // time stored by SettingSpHelper. Within that window, for example at 20000 ms, the
            // ordinary insert is loaded instead.
            if (intervalMillis > 30 * 1000) {
                LogUtil.logErrorWithTag("AdUtil", "showInsert：展示新插屏-半屏样式");
                SdkAdUtils sdkAdUtils = SdkAdUtils.getInstance();
                // The callback is set before the load so that a show failure reaches it; on
                // failure, the ordinary interstitial is loaded.
                sdkAdUtils.setInterstitialCallback(new SdkAdUtils.InterstitialCallback() {
                    @Override
                    public void onInterstitialShown() {

                    }

                    @Override
                    public void onInterstitialClicked() {

                    }

                    @Override
                    public void onInterstitialClosed() {

                    }

                    @Override
                    public void onInterstitialShowFailed(String error) {
                        LogUtil.logErrorWithTag(TAG, "新插屏-半屏样式Error：开始启动普通插屏");
                        SdkAdUtils sdkAdUtils = SdkAdUtils.getInstance();
                        sdkAdUtils.loadInterstitialAd(activity);
                    }
                });
                sdkAdUtils.loadFullVideoAd(activity, AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half(), false);
            } else {
                LogUtil.logErrorWithTag("AdUtil", "showInsert：展示旧插屏");
                loadInsertAd(activity);
            }
        } else if (AdUtil.getAdShowConfig().isTt_insert() && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getInsert_id())) {
            LogUtil.logErrorWithTag(TAG, "开始加载普通插屏");
            loadInsertAd(activity);
        } else {
            LogUtil.logErrorWithTag(TAG, "不加载插屏");
        }
    }

    /**
     * Loads the ordinary interstitial. If showing it fails, the half-screen full video id is
     * loaded instead, the reverse of the fallback in showInsertAd.
     */
    private static void loadInsertAd(final Activity activity) {
        SdkAdUtils sdkAdUtils = SdkAdUtils.getInstance();
        sdkAdUtils.setInterstitialCallback(new SdkAdUtils.InterstitialCallback() {
            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {

            }

            @Override
            public void onInterstitialShowFailed(String error) {
                SdkAdUtils sdkAdUtils = SdkAdUtils.getInstance();
                sdkAdUtils.loadFullVideoAd(activity, AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half(), false);
            }
        });
        sdkAdUtils.loadInterstitialAd(activity);
    }


    /**
     * Returns early when isAdShown is false. Reward video is preferred when enabled, with the
     * full-screen new insert as its fallback. Otherwise the full-screen insert is used, with
     * reward video as its fallback. With neither flag set, it defers to showInsertAd, which
     * applies its own checks.
     */
    public static void showFullScreenAd(final Activity activity) {
        if (!isAdShown()) {
            return;
        }
        SdkAdUtils sdkAdUtils = SdkAdUtils.getInstance();
        if (AdUtil.getAdShowConfig().isTt_reward_video()) {
            sdkAdUtils.setRewardCallback(new SdkAdUtils.RewardVideoCallback() {
                @Override

                public void onRewardShown() {

                }

                @Override

                public void onVideoClicked() {

                }

                @Override

                public void onRewarded() {

                }

                @Override
                public void onRewardError(String error) {
                    LogUtil.logErrorWithTag(TAG, "激励视频Error：开始启动新插屏全屏视频");
                    sdkAdUtils.loadFullVideoAd(activity, AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_full(), false);
                }
            });
            sdkAdUtils.loadRewardVideoAd(activity, false);
        } else if (AdUtil.getAdShowConfig().isTt_insert_full()) {
            sdkAdUtils.setInterstitialCallback(new SdkAdUtils.InterstitialCallback() {
                @Override

                public void onInterstitialShown() {

                }

                @Override

                public void onInterstitialClicked() {

                }

                @Override

                public void onInterstitialClosed() {

                }

                @Override
                public void onInterstitialShowFailed(String error) {
                    LogUtil.logErrorWithTag(TAG, "新插屏全屏视频Error：开始启动激励视频");
                    sdkAdUtils.loadRewardVideoAd(activity, false);
                }
            });
            sdkAdUtils.loadFullVideoAd(activity, AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_full(), true);
        } else {
            AdUtil.showInsertAd(activity);
        }
    }
}
