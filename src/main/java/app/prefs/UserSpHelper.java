/*
 * Stores the signed-in user's profile in the sp_user preferences file and ties login state to the
 * ad and player feature switches in AdUtil. saveUser writes each UserBeen field through its
 * setter, sets the MX player and speed switches from the user type, lets green channels override
 * those switches and the ad display setting from the bean, and then signs the profile into
 * MobclickAgent. String getters return DEFAULT_VALUE for anything unsaved, and isSign returns
 * false. logout resets the same switches and clears the file, so after it every getter returns its
 * default.
 */
package app.prefs;

import com.movie.heaven.been.UserBeen;
import com.umeng.analytics.MobclickAgent;

import ad.mediation.sdk.AdUtil;
import app.util.ChannelHelper;
import app.util.LogUtil;
import app.util.PrefsUtils;
import app.util.StringUtils;

/**
 * 需要设置的数据存放
 */
public class UserSpHelper {
    private static final String TAG = "UserSpHelper";
    // 偏好设置的文件名称
    private static final String PREF_USER = "sp_user";

    // --------------------------- key
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ID = "id";
    private static final String KEY_CODE = "code";
    private static final String KEY_IS_AGENT = "is_agent";
    private static final String KEY_TODAY_MONEY = "key_today_money";
    private static final String KEY_MONTH_MONEY = "key_month_money";
    private static final String KEY_TYPE = "type";
    private static final String KEY_EXPIRY_TIME = "expiryTime";
    private static final String KEY_INTEGRAL = "integral";
    private static final String KEY_DAY_NUM = "day_num";
    private static final String KEY_SING_DAY = "sing_day";
    private static final String KEY_TOTAL_NUM = "total_num";
    private static final String KEY_IS_SIGN = "is_sign";

    /**
     * Returned by every string getter for a missing key; this is why a token reads as "-1" once
     * logout has cleared the file.
     */
    public final static String DEFAULT_VALUE = "-1";

    /**
     * 保存用户信息
     */
    public static void saveUser(UserBeen userBeen) {

        // userBeen must be non-null, since toString is called on it before anything is stored.
        LogUtil.logErrorWithTag(TAG, userBeen.toString());

        // Each setter writes one key, and all writes happen before the feature switches are
        // changed.
        setUserId(userBeen.getUserId());
        setNickName(userBeen.getUsername());
        setToken(userBeen.getToken());
        setCode(userBeen.getCode());
        setIsAgent(userBeen.getIs_agent());
        setKeyTodayMoney(userBeen.getKey_today_money());
        setKeyMonthMoney(userBeen.getKey_month_money());
        setType(userBeen.getType());
        setExpiryTime(userBeen.getExpiryTime());
        setIntegral(userBeen.getIntegral());
        setDayNum(userBeen.getDay_num());
        setSingDay(userBeen.getSing_day());
        setTotalNum(userBeen.getTotal_num());
        setSign(userBeen.isIs_sign());
        // Only type "3" turns on both the MX player and speed switches. Any other type, such as
        // "2", or a blank type turns both off.
        String type = userBeen.getType();
        if (!StringUtils.isBlank(type)) {
            if (type.equals("3")) {
                AdUtil.setMxPlayerEnabled(true);
                AdUtil.setSpeedEnabled(true);
            } else {
                AdUtil.setMxPlayerEnabled(false);
                AdUtil.setSpeedEnabled(false);
            }
        } else {
            AdUtil.setMxPlayerEnabled(false);
            AdUtil.setSpeedEnabled(false);
        }
        // Runs after the type check, so on a green channel the bean's is_change_play and
        // is_multiple_play flags replace the switches set from the type, and the ad display
        // setting is saved as the negation of is_go_ad.
        if (ChannelHelper.isGreen()) {
            AdUtil.saveAdDisplaySetting(!userBeen.is_go_ad());
            AdUtil.setMxPlayerEnabled(userBeen.is_change_play());
            AdUtil.setSpeedEnabled(userBeen.is_multiple_play());
        }
        // String.valueOf turns a null user id into the text "null" instead of throwing.
        MobclickAgent.onProfileSignIn(String.valueOf(userBeen.getUserId()));
        LogUtil.logErrorWithTag(TAG, "====================\u5b58\u50a8\u7528\u6237\u4fe1\u606f\u6210\u529f==================");
    }


    public static String getIsAgent() {
        return PrefsUtils.getString2(PREF_USER, KEY_IS_AGENT, DEFAULT_VALUE);
    }

    public static String getCode() {
        return PrefsUtils.getString2(PREF_USER, KEY_CODE, DEFAULT_VALUE);
    }

    public static String getDayNum() {
        return PrefsUtils.getString2(PREF_USER, KEY_DAY_NUM, DEFAULT_VALUE);
    }

    public static String getExpiryTime() {
        return PrefsUtils.getString2(PREF_USER, KEY_EXPIRY_TIME, DEFAULT_VALUE);
    }

    public static String getIntegral() {
        return PrefsUtils.getString2(PREF_USER, KEY_INTEGRAL, DEFAULT_VALUE);
    }

    /**
     * Unlike the string getters, this defaults to false rather than to DEFAULT_VALUE.
     */
    public static boolean isSign() {
        return PrefsUtils.getBoolean2(PREF_USER, KEY_IS_SIGN, false);
    }

    public static String getKeyMonthMoney() {
        return PrefsUtils.getString2(PREF_USER, KEY_MONTH_MONEY, DEFAULT_VALUE);
    }

    public static String getSingDay() {
        return PrefsUtils.getString2(PREF_USER, KEY_SING_DAY, DEFAULT_VALUE);
    }

    public static String getKeyTodayMoney() {
        return PrefsUtils.getString2(PREF_USER, KEY_TODAY_MONEY, DEFAULT_VALUE);
    }


    public static String getTotalNum() {
        return PrefsUtils.getString2(PREF_USER, KEY_TOTAL_NUM, DEFAULT_VALUE);
    }

    public static String getType() {
        return PrefsUtils.getString2(PREF_USER, KEY_TYPE, DEFAULT_VALUE);
    }

    public static String getNickName() {
        return PrefsUtils.getString2(PREF_USER, KEY_NICK_NAME, DEFAULT_VALUE);
    }

    /**
     * 获得 Token
     */
    public static String getToken() {
        // Reads "-1" when no user is signed in or after logout.
        return PrefsUtils.getString2(PREF_USER, KEY_TOKEN, DEFAULT_VALUE);
    }

    /**
     * 获得用户 id
     */
    public static String getUserId() {
        // The id is kept as a string and, like the token, reads "-1" when absent.
        return PrefsUtils.getString2(PREF_USER, KEY_ID, DEFAULT_VALUE);
    }

    /**
     * 清空数据,  token 置为 -1,
     */
    public static void logout() {
        // Resets the switches before wiping the file: ad display back on, MX player and speed off,
        // the same state saveUser sets for a non-"3" user on a channel that is not green.
        MobclickAgent.onProfileSignOff();
        AdUtil.saveAdDisplaySetting(true);
        AdUtil.setMxPlayerEnabled(false);
        AdUtil.setSpeedEnabled(false);
        // Clears the sp_user file, so the getters above fall back to their defaults.
        PrefsUtils.clearPrefs(PREF_USER);
    }

    /**
     * 设置是否代理
     */
    public static void setIsAgent(String is_agent) {
        // Stored as given, with no check on the value; saveUser calls it with the bean's is_agent.
        PrefsUtils.putString(PREF_USER, KEY_IS_AGENT, is_agent);
    }

    public static void setCode(String code) {
        PrefsUtils.putString(PREF_USER, KEY_CODE, code);
    }

    public static void setDayNum(String day_num) {
        PrefsUtils.putString(PREF_USER, KEY_DAY_NUM, day_num);
    }

    public static void setExpiryTime(String expiry_time) {
        PrefsUtils.putString(PREF_USER, KEY_EXPIRY_TIME, expiry_time);
    }

    public static void setIntegral(String integral) {
        PrefsUtils.putString(PREF_USER, KEY_INTEGRAL, integral);
    }

    public static void setSign(boolean is_sign) {
        // The only boolean the user file holds; saveUser passes the bean's is_sign.
        PrefsUtils.putBoolean(PREF_USER, KEY_IS_SIGN, is_sign);
    }

    public static void setKeyMonthMoney(String key_month_money) {
        PrefsUtils.putString(PREF_USER, KEY_MONTH_MONEY, key_month_money);
    }

    public static void setSingDay(String sing_day) {
        PrefsUtils.putString(PREF_USER, KEY_SING_DAY, sing_day);
    }

    public static void setKeyTodayMoney(String key_today_money) {
        PrefsUtils.putString(PREF_USER, KEY_TODAY_MONEY, key_today_money);
    }

    public static void setTotalNum(String total_num) {
        PrefsUtils.putString(PREF_USER, KEY_TOTAL_NUM, total_num);
    }

    public static void setType(String type) {
        PrefsUtils.putString(PREF_USER, KEY_TYPE, type);
    }

    public static void setNickName(String nickName) {
        PrefsUtils.putString(PREF_USER, KEY_NICK_NAME, nickName);
    }

    public static void setToken(String token) {
        PrefsUtils.putString(PREF_USER, KEY_TOKEN, token);
    }

    public static void setUserId(String user_id) {
        // Stored as given; saveUser calls this setter first, before any other field.
        PrefsUtils.putString(PREF_USER, KEY_ID, user_id);
    }
}
