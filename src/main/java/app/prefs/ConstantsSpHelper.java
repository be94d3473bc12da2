/*
 * Reads and writes app-wide settings in the pref_setting_contants preferences file through
 * PrefsUtils: account name and password, channel, debug and auto-search flags, OAID, notice code,
 * sniffer toast count and several service URLs that can be overridden. Each URL getter reads the
 * stored value with a default and falls back to that same default when the stored text is blank or
 * fails ShouldOverrideUrlUtil.isHttp, so a blank or rejected saved URL is not returned. The
 * setters store values unchecked; the check happens only when a value is read. The parameter JSON
 * is the exception: it is kept in SettingSpHelper's pref_setting_user file and parsed into an
 * AppParameBeen, which SettingSpHelper.isShowReward reads.
 */
package app.prefs;

import com.movie.heaven.been.myconfig.AppParameBeen;
import com.cylavex.xwebview.util.webutil.ShouldOverrideUrlUtil;

import ad.mediation.sdk.AdUtil;
import app.api.ApiUrls;
import app.config2.AppConfigService;
import app.util.JsonHelper;
import app.util.PrefsUtils;
import app.util.StringUtils;

/**
 * 需要知道偏好设置的名称和 键 值 对
 */
public class ConstantsSpHelper {
    private static final String TAG = "ContantsSpHelper";
    // 偏好设置的文件名称
    public static final String PREF_CONSTANTS = "pref_setting_contants";

    public static final String KEY_NAME = "SP_NAME";
    public static final String KEY_PWD = "SP_PWD";
    public static final String KEY_BASE_URL = "SP_BASE_URL";
    public static final String KEY_DOUBAN_URL = "SP_DOUBAN_URL"; // 豆瓣接口地址
    public static final String KEY_XUNLEI_URL = "SP_XUNLEI_URL"; // 迅雷片单、影评接口地址
    public static final String KEY_PING_URL = "SP_PING_URL"; // 检测网络连通的地址
    public static final String KEY_WX_URL = "SP_WX_URL"; // 微信登录（sns 接口）地址
    public static final String KEY_DEBUG = "SP_DEBUG";
    public static final String KEY_AUTO_SEARCH = "SP_AOTU_SEARCH_2";

    public static final String KEY_CHANNEL = "SP_CHANNEL"; // 渠道号
    public static final String KEY_SNIFFER_ERROR_TOAST_COUNT = "SP_SNIFFER_ERROR_TOAST_COUNT"; // 嗅探失败提示的次数
    public static final String KEY_PARAME_JSON = "SP_KEY_PARAME_JSON";
    public static final String KEY_NOTICE_CODE = "SP_NOTICE_CODE";

    public static final String KEY_OAID = "SP_OAID";

    private static final String PING_URL = "https://www.baidu.com/";
    private static final String WX_URL = "https://api.weixin.qq.com";

    //--------------------------------- get

    /**
     * 是否自动搜索
     */
    public static boolean isAutoSearch() {
        // Read mode in the ad show config forces auto-search off, whatever flag is stored.
        if (AdUtil.getAdShowConfig().isIs_read_mode()) {
            return false;
        }

        boolean auto_search = true;
        // When the key has never been written, auto-search is on.
        return PrefsUtils.getBoolean2(PREF_CONSTANTS, KEY_AUTO_SEARCH, auto_search);
    }

    /**
     * 获得基础路径，也就是主机地址
     */
    public static String getBaseUrl() {
        // The default passed here applies only when the key is absent; the check below also
        // replaces a stored empty string, or any value isHttp rejects, with
        // AppConfigService.getBaseUrl().
        String base_url = PrefsUtils.getString2(PREF_CONSTANTS, KEY_BASE_URL, AppConfigService.getBaseUrl());
        if (StringUtils.isBlank(base_url) || !ShouldOverrideUrlUtil.isHttp(base_url)) {
            base_url = AppConfigService.getBaseUrl();
        }
        return base_url;
    }

    /**
     * 豆瓣接口地址，未设置或不是 http 时为 ApiUrls.doubanBaseUrl
     */
    public static String getDoubanUrl() {
        // Same two-stage fallback as getBaseUrl, with ApiUrls.doubanBaseUrl as the default.
        String douban_url = PrefsUtils.getString2(PREF_CONSTANTS, KEY_DOUBAN_URL, ApiUrls.doubanBaseUrl);
        if (StringUtils.isBlank(douban_url) || !ShouldOverrideUrlUtil.isHttp(douban_url)) {
            douban_url = ApiUrls.doubanBaseUrl;
        }
        return douban_url;
    }

    /**
     * 迅雷片单、影评接口的地址：设置了就代替调用处写的迅雷主机 defaultUrl，未设置或不是 http 时为 defaultUrl
     */
    public static String getXunleiUrl(String defaultUrl) {
        // defaultUrl serves both as the value for a missing key and as the replacement for a blank
        // or rejected stored value, so a saved host wins only when it passes both checks.
        String xunlei_url = PrefsUtils.getString2(PREF_CONSTANTS, KEY_XUNLEI_URL, defaultUrl);
        if (StringUtils.isBlank(xunlei_url) || !ShouldOverrideUrlUtil.isHttp(xunlei_url)) {
            xunlei_url = defaultUrl;
        }
        return xunlei_url;
    }

    /**
     * 检测网络连通的地址，未设置或不是 http 时为百度首页
     */
    public static String getPingUrl() {
        // Same fallback pattern, with the fixed PING_URL as the default.
        String ping_url = PrefsUtils.getString2(PREF_CONSTANTS, KEY_PING_URL, PING_URL);
        if (StringUtils.isBlank(ping_url) || !ShouldOverrideUrlUtil.isHttp(ping_url)) {
            ping_url = PING_URL;
        }
        return ping_url;
    }

    /**
     * 微信登录换 token、取用户信息的地址，未设置或不是 http 时为微信的地址
     */
    public static String getWxUrl() {
        // Same fallback pattern, with the fixed WX_URL as the default.
        String wx_url = PrefsUtils.getString2(PREF_CONSTANTS, KEY_WX_URL, WX_URL);
        if (StringUtils.isBlank(wx_url) || !ShouldOverrideUrlUtil.isHttp(wx_url)) {
            wx_url = WX_URL;
        }
        return wx_url;
    }

    public static String getChannel() {
        // Returns an empty string when no channel has been saved.
        return PrefsUtils.getString2(PREF_CONSTANTS, KEY_CHANNEL, "");
    }

    /**
     * 是否为 debug
     */
    public static boolean isDebug() {
        return PrefsUtils.getBoolean2(PREF_CONSTANTS, KEY_DEBUG, false);
    }

    public static String getName() {
        return PrefsUtils.getString2(PREF_CONSTANTS, KEY_NAME, "");
    }


    public static int getNoticeCode() {
        // Returns zero until setNoticeCode stores a code.
        return PrefsUtils.getInt2(PREF_CONSTANTS, KEY_NOTICE_CODE, 0);
    }

    public static String getOaid() {
        return PrefsUtils.getString2(PREF_CONSTANTS, KEY_OAID, "");
    }

    /**
     * 参数
     */
    public static AppParameBeen getParameBeen() {
        // Reads from pref_setting_user rather than PREF_CONSTANTS, the same file setParameJson
        // writes to.
        String parame_json = PrefsUtils.getString2(SettingSpHelper.PREF_SETTING_USER, KEY_PARAME_JSON, "");
        AppParameBeen model = null;
        // Empty JSON skips parsing; a parse that yields null also ends in a new AppParameBeen, so
        // this method never returns null.
        if (!StringUtils.isEmptyValue(parame_json)) {
            model = JsonHelper.fromJson(parame_json, AppParameBeen.class);
        }
        if (model == null) {
            model = new AppParameBeen();
        }

        return model;
    }

    public static String getPwd() {
        return PrefsUtils.getString2(PREF_CONSTANTS, KEY_PWD, "");
    }

    public static int getSnifferErrorToastCount() {
        // Returns zero until setSnifferErrorToastCount stores a count.
        return PrefsUtils.getInt2(PREF_CONSTANTS, KEY_SNIFFER_ERROR_TOAST_COUNT, 0);
    }

    //--------------------------------- set

    /**
     * 设置自动搜索状态
     *
     */
    public static void setAutoSearch(boolean auto_search) {
        PrefsUtils.putBoolean(PREF_CONSTANTS, KEY_AUTO_SEARCH, auto_search);
    }

    /**
     * 设置基础路径
     */
    public static void setBaseUrl(String base_url) {
        // Stored as given; a blank or non-http value is replaced only when getBaseUrl reads it
        // back.
        PrefsUtils.putString(PREF_CONSTANTS, KEY_BASE_URL, base_url);
    }

    /**
     * 设置 debug
     */
    public static void setDebug(boolean debug) {
        PrefsUtils.putBoolean(PREF_CONSTANTS, KEY_DEBUG, debug);
    }

    public static void setDoubanUrl(String douban_url) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_DOUBAN_URL, douban_url);
    }

    public static void setXunleiUrl(String xunlei_url) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_XUNLEI_URL, xunlei_url);
    }

    public static void setPingUrl(String ping_url) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_PING_URL, ping_url);
    }

    public static void setWxUrl(String wx_url) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_WX_URL, wx_url);
    }

    public static void setNoticeCode(int notice_code) {
        PrefsUtils.putInt(PREF_CONSTANTS, KEY_NOTICE_CODE, notice_code);
    }

    public static void setOaid(String oaid) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_OAID, oaid);
    }

    public static void setParameJson(String parame_json) {
        // Empty input is ignored, so the JSON stored earlier is kept rather than cleared.
        if (!StringUtils.isEmptyValue(parame_json)) {
            PrefsUtils.putString(SettingSpHelper.PREF_SETTING_USER, KEY_PARAME_JSON, parame_json);
        }
    }

    /**
     * 设置嗅探提示的次数
     *
     */
    public static void setSnifferErrorToastCount(int sniffer_toast_count) {
        // The caller supplies the new count; this method only overwrites the stored one.
        PrefsUtils.putInt(PREF_CONSTANTS, KEY_SNIFFER_ERROR_TOAST_COUNT, sniffer_toast_count);
    }


    public static void setChannel(String channel) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_CHANNEL, channel);
    }

    public static void setName(String name) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_NAME, name);
    }

    public static void setPwd(String pwd) {
        PrefsUtils.putString(PREF_CONSTANTS, KEY_PWD, pwd);
    }

}
