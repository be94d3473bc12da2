/*
 * Holds one user's account, earnings and sign-in state as a plain mutable record, filled and read
 * through its getters and setters. Almost every value is kept as a String, including the coin,
 * point and day counts, so callers parse them themselves. Only the four flags are booleans, and
 * each starts false. getCode is the one accessor that changes a value on the way out, and toString
 * prints every field.
 */
package com.movie.heaven.been;

import app.util.StringUtils;

public class UserBeen {

    /**
     * 是否多线开播
     */
    private boolean is_multiple_play = false;
    /**
     * 切换播放器
     */
    private boolean is_change_play = false;
    private String userId;
    /**
     * 名称
     */
    private String username;
    private String token;
    private String created_at;
    /**
     * 唯一标识
     */
    private String code;
    /**
     * 是否为代理
     */
    private String is_agent;
    private String experience;
    /**
     * 类型
     */
    private String type;
    /**
     * 到期时间
     */
    private String expiryTime;
    /**
     * 今日金币
     */
    private String key_today_money;
    /**
     * 月份金币
     */
    private String key_month_money;
    /**
     * 积分
     */
    private String integral;


    /***签到相关****/

    /**
     * 签到选项
     */
    private String day_num;
    /**
     * 签到天数
     */
    private String sing_day;
    /**
     * 连续签到天数
     */
    private String total_num;
    /**
     * 是否能签到
     */
    private boolean is_sign = false;
    /**
     * 是否去观看广告
     */
    private boolean is_go_ad = false;

    /**
     * Returned exactly as set, as text, so any sum or comparison needs the caller to parse it
     * first; an unset value is null, not zero.
     */
    public String getKey_month_money() {
        return key_month_money;
    }

    public void setKey_month_money(String key_month_money) {
        this.key_month_money = key_month_money;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCode() {
        // When StringUtils.isBlank reports the code blank, it is returned exactly as stored;
        // otherwise it is upper-cased, so a stored "ab12x" reads back as "AB12X". setCode keeps
        // whatever case it is given, so only reads through this getter are normalised.
        if (StringUtils.isBlank(code)) {
            return code;
        }
        return code.toUpperCase();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getKey_today_money() {
        return key_today_money;
    }

    public void setKey_today_money(String key_today_money) {
        this.key_today_money = key_today_money;
    }


    /**
     * The sign-in values are Strings as well, so a missing one arrives as null rather than 0 and
     * must be checked before parsing.
     */
    public String getDay_num() {
        return day_num;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public String getSing_day() {
        return sing_day;
    }

    public void setSing_day(String sing_day) {
        this.sing_day = sing_day;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    /**
     * Starts false and changes only through setIs_sign; nothing here derives it from sing_day or
     * total_num.
     */
    public boolean isIs_sign() {
        return is_sign;
    }

    public void setIs_sign(boolean is_sign) {
        this.is_sign = is_sign;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * Read as is_go_ad() rather than isIs_go_ad(), while its setter is setIs_go_ad, and the two
     * play flags below use is_... and set_...; callers must match these exact names.
     */
    public boolean is_go_ad() {
        return is_go_ad;
    }

    public void setIs_go_ad(boolean is_go_ad) {
        this.is_go_ad = is_go_ad;
    }

    public boolean is_multiple_play() {
        return is_multiple_play;
    }

    public void set_multiple_play(boolean is_multiple_play) {
        this.is_multiple_play = is_multiple_play;
    }

    public boolean is_change_play() {
        return is_change_play;
    }

    public void set_change_play(boolean is_change_play) {
        this.is_change_play = is_change_play;
    }

    @Override
    public String toString() {
        // Prints the raw code field, not getCode's upper-cased form, so a stored "ab12x" appears
        // here in lower case; null fields print as the text null.
        return "UserBeen{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", created_at='" + created_at + '\'' +
                ", code='" + code + '\'' +
                ", is_agent='" + is_agent + '\'' +
                ", experience='" + experience + '\'' +
                ", type='" + type + '\'' +
                ", expiryTime='" + expiryTime + '\'' +
                ", key_today_money='" + key_today_money + '\'' +
                ", key_month_money='" + key_month_money + '\'' +
                ", integral='" + integral + '\'' +
                ", day_num='" + day_num + '\'' +
                ", sing_day='" + sing_day + '\'' +
                ", total_num='" + total_num + '\'' +
                ", is_sign=" + is_sign +
                ", is_go_ad=" + is_go_ad +
                ", is_multiple_play=" + is_multiple_play +
                ", is_change_play=" + is_change_play +
                '}';
    }
}
