/*
 * Builds the mediation SDK configuration and starts the SDK once per process. init reads the app
 * key from AdUtil's saved config and, if a key is present, passes buildAdConfig's result to
 * GMMediationAdSdk.initialize, then records success in a static flag. buildAdConfig fills in the
 * user id, channel, app name and device id, marks paying users in the Pangle options, and attaches
 * a privacy config that refuses each permission it is asked about.
 */
package ad.mediation.sdk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.movie.heaven.app.App;

import app.prefs.UserSpHelper;
import app.util.AppUtils;
import app.util.DeviceUtil;
import app.util.LogUtil;
import app.util.StringUtils;

public class MediationInit {
    /**
     * All four privacy checks return false, so the SDK is told it may not use location, phone
     * state, Wi-Fi state or external storage writes.
     */
    public static GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
        @Override
        public boolean isCanUseLocation() {
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }


        @Override
        public boolean isCanUseWifiState() {
            return false;
        }


        @Override
        public boolean isCanUseWriteExternal() {
            return false;
        }

    };
    private static final String TAG = "TMediationSDK SdkAdUtils TTMediationSDK";
    /**
     * Set only after initialize has been called, which stops a second initialize in the same
     * process.
     */
    private static boolean initialized = false;
    /**
     * User types "1", "2" and "3" are flagged as paid in the Pangle options; any other type is
     * not. The device id comes from getAndroidId and may be null.
     */
    public static GMAdConfig buildAdConfig(Context context, String appId) {
        String userType = UserSpHelper.getType();

        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setUserId(UserSpHelper.getUserId());
        userInfoForSegment.setChannel(AppUtils.getChannelName(context));
        return new GMAdConfig.Builder()
                .setAppId(appId)//穿山甲-appid
                .setAppName(DeviceUtil.getAppName(context))
                .setDebug(App.isDebug())
                .setPublisherDid(MediationInit.getAndroidId(context)) //设备ID
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(userType.equals("1") || userType.equals("2") || userType.equals("3"))
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(false)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build()
                )
                .setPrivacyConfig(privacyConfig)
                .build();

    }

    private static void initSdk(Context context) {
        String key = AdUtil.getAdKeyGroMoreConfig().getApp_key();
        // With no key the flag stays false, so a later init call, made after the config JSON is
        // saved, can still initialize.
        if (StringUtils.isBlank(key)) {
            LogUtil.logErrorWithTag(TAG, "doInit：初始化失败 key null");
            return;
        }
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildAdConfig(context, key));
            LogUtil.logErrorWithTag(TAG, "doInit：初始化成功");
            initialized = true;
        }
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            androidId = Settings.System.getString(resolver, Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 初始化传入context
     */

    public static void init(Context context) {
        initSdk(context);

    }

    /**
     * 用activity初始化Unity横幅
     */
    public static void initUnityBanner(final Activity activity) {
        // Separate from init, and it needs an Activity rather than a Context.
        GMMediationAdSdk.initUnityForBanner(activity);
    }
}
