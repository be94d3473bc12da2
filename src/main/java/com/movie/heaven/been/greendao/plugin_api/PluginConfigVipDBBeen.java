/*
 * Holds one VIP parsing-API entry: a platform id, a URL prefix, an error counter, a user-agent
 * setting and a priority flag. Its id is a Long like the other stored beans, and it stays null
 * until something assigns it. No logic here reads or changes errorCount or isTop; they are plain
 * fields with accessors.
 */
package com.movie.heaven.been.greendao.plugin_api;

/**
 * VIP解析接口配置，取自服务器配置 config_vip_api_2（JSON 数组），缓存在本地表里。
 * apiId 为视频平台（如 qq、iqiyi），apiUrl 为解析地址前缀，userAgent 为 "mobile" 时用 WebView 默认 UA，
 * isTop 为优先使用的接口。
 */
public class PluginConfigVipDBBeen {
    private Long id;
    private String apiId;
    private String apiUrl;
    /**
     * Starts at 0 with the no-argument constructor. Nothing in this class updates it on its own.
     */
    private int errorCount;
    private String userAgent;
    /**
     * The accessors are named isTop and setTop, not isIsTop or setIsTop.
     */
    private boolean isTop;

    public PluginConfigVipDBBeen(Long id, String apiId, String apiUrl, int errorCount, String userAgent, boolean isTop) {
        this.id = id;
        this.apiId = apiId;
        this.apiUrl = apiUrl;
        this.errorCount = errorCount;
        this.userAgent = userAgent;
        this.isTop = isTop;
    }

    /**
     * Leaves id null, the strings null, errorCount 0 and isTop false, so each field has to be set
     * afterwards.
     */
    public PluginConfigVipDBBeen() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
