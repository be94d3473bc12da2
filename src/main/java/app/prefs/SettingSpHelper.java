/*
 * Keeps per-user settings in the pref_setting_user preferences file: ad display times, the
 * first-install readme flag, the game center and reward switches, and an X5 init state. The save
 * methods write each ad time as DateUtils.nowDateTime(), and the getters read it back with a fixed
 * past time as the default, so an ad that has never been shown reads as shown long ago.
 * isShowReward combines the stored reward switch with the reward_first_ignore seconds from
 * ConstantsSpHelper.getParameBeen and with the app's first install time.
 */
package app.prefs;

import com.movie.heaven.app.App;

import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.LogUtil;
import app.util.PrefsUtils;

/**
 * 需要设置的数据存放
 */
public class SettingSpHelper {

    private static final String TAG ="SettingSpHelper";
    // 偏好设置的文件名称
    public static final String PREF_SETTING_USER = "pref_setting_user";

    // --------------------------- key
    // 初次安装的说明
    public static final String KEY_INITIAL_README = "save_initial_readme";

    public final static String KEY_X5_INT_STATE = "SP_X5_INT_STATE";

    public static final String KEY_SHOW_REWARD = "SP_SHOW_REWARD";


    /**
     * 游戏中心
     */
    public static final String KEY_INDEX_GAME_CENTER = "SP_INDEX_GAME_CENTER";

    //记录广告显示时间
    public static final String KEY_AD_TIME_SPLASH = "SP_AD_TIME_SPLASH"; // 开屏
    public static final String KEY_AD_TIME_INSERT = "SP_AD_TIME_INSERT"; // 广点通信息流广告
    public static final String KEY_AD_TIME_NEW_INSERT = "SP_AD_TIME_NEW_INSERT"; // 穿山甲信息流广告
    public static final String KEY_AD_TIME_TT_VIDEO = "SP_AD_TIME_TT_VIDEO"; // 穿山甲激励视频广告

    public static String getAdTimeInsert() {
        return PrefsUtils.getString2(PREF_SETTING_USER,KEY_AD_TIME_INSERT, "2008-08-08 20:08:08");
    }
    public static String getAdTimeNewInsert() {
        return PrefsUtils.getString2(PREF_SETTING_USER,KEY_AD_TIME_NEW_INSERT, "2008-08-08 20:08:08");
    }
    public static String getAdTimeSplash() {
        return PrefsUtils.getString2(PREF_SETTING_USER,KEY_AD_TIME_SPLASH, "2008-08-08 20:08:08");
    }
    public static String getAdTimeTtVideo() {
        return PrefsUtils.getString2(PREF_SETTING_USER,KEY_AD_TIME_TT_VIDEO, "2008-08-08 20:08:08");
    }
    /**
     * 是否已保存初次安装说明
     */
    public static boolean isInitialReadme() {
        return PrefsUtils.getBoolean2(PREF_SETTING_USER,KEY_INITIAL_README, false);
    }

    /**
     * 是否显示 "游戏中心"
     */
    public static boolean isGameCenter() {
        // Defaults to true, so the game center shows until setGameCenter(false) is saved.
        return PrefsUtils.getBoolean2(PREF_SETTING_USER,KEY_INDEX_GAME_CENTER, true);
    }

    /**
     * 显示 打赏
     */
    public static boolean isShowReward() {
        // Defaults to false; the install-time window below is checked only once the switch is on.
        boolean isShowReward = PrefsUtils.getBoolean2(PREF_SETTING_USER,KEY_SHOW_REWARD, false);

        if (!isShowReward) {
            return false;
        }
        long now = DateUtils.parseDateTime(DateUtils.nowDateTime());
        // Holds the first install time, which is subtracted from now and divided by 1000 to give
        // elapsed seconds.
        long yesterdayTimestamp = DeviceUtil.getFirstInstallTime(App.getContext());
        int param_reward_ignore_time = ConstantsSpHelper.getParameBeen().getReward_first_ignore();
        // Remaining seconds equal the window minus the elapsed time. With a window of 86400:
        // installed 3600 s ago gives 82800, so the reward stays hidden; installed 100000 s ago
        // gives -13600, so it shows.
        long reward_ignore_time = param_reward_ignore_time - (now - yesterdayTimestamp) / 1000;
        LogUtil.logErrorWithTag(TAG,"\u9996\u6b21\u5b89\u88c5\u65f6\u95f4"+DateUtils.formatDateTimeDefault(yesterdayTimestamp)+"----\u5f53\u524d\u65f6\u95f4"+ DateUtils.nowDateTime());
        LogUtil.logErrorWithTag(TAG,"\u6253\u8d4f\uff1a\u9996\u6b21\u5ffd\u7565" +param_reward_ignore_time+"\u79d2 \u8fd8\u5269"+reward_ignore_time+"\u79d2");

        // A remaining time of exactly 0 counts as elapsed, so the reward shows.
        if (reward_ignore_time > 0) {
            LogUtil.logErrorWithTag(TAG,"\u6253\u8d4f\uff1a\u9996\u6b21\u5ffd\u7565\u4e86");
            return false;
        } else {
            return true;
        }
    }

    public static int getX5IntState() {
        // Returns zero until setX5IntState stores a state.
        return PrefsUtils.getInt2(PREF_SETTING_USER, KEY_X5_INT_STATE,0);
    }

    /**
     * Each save call overwrites the previous time, so only the latest display is kept.
     */
    public static void saveAdTimeInsert() {
        LogUtil.logErrorWithTag("SdkAdUtilsTX","saveAdTimeTxInsert: "+DateUtils.nowDateTime());
        PrefsUtils.putString(PREF_SETTING_USER,KEY_AD_TIME_INSERT, DateUtils.nowDateTime());
    }
    public static void saveAdTimeNewInsert() {
        LogUtil.logErrorWithTag("SdkAdUtilsTT","saveAdTimeTtInsert: "+DateUtils.nowDateTime());
        PrefsUtils.putString(PREF_SETTING_USER,KEY_AD_TIME_NEW_INSERT, DateUtils.nowDateTime());
    }
    public static void saveAdTimeSplash() {
        LogUtil.logErrorWithTag("SdkAdUtils","saveAdTimeSplash: "+DateUtils.nowDateTime());
        PrefsUtils.putString(PREF_SETTING_USER,KEY_AD_TIME_SPLASH, DateUtils.nowDateTime());
    }
    public static void saveAdTimeTtVideo() {
        LogUtil.logErrorWithTag("SdkAdUtilsTT","saveAdTimeTtVideo: "+DateUtils.nowDateTime());
        PrefsUtils.putString(PREF_SETTING_USER,KEY_AD_TIME_TT_VIDEO, DateUtils.nowDateTime());
    }

    public static void saveInitialReadme() {
        // Only ever writes true; nothing in this class clears the readme flag again.
        PrefsUtils.putBoolean(PREF_SETTING_USER,KEY_INITIAL_README, true);
    }

    public static void setGameCenter(boolean game_center) {
        PrefsUtils.putBoolean(PREF_SETTING_USER,KEY_INDEX_GAME_CENTER, game_center);
    }

    public static void setShowReward(Boolean showReward) {
        PrefsUtils.putBoolean(PREF_SETTING_USER,KEY_SHOW_REWARD,showReward);
    }

    public static void setX5IntState(int x5IntState) {
        PrefsUtils.putInt(PREF_SETTING_USER, KEY_X5_INT_STATE,x5IntState);
    }
}
