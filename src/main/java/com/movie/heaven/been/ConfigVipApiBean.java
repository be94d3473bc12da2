/*
 * A mutable record of one VIP API entry and the state tied to it. It holds an id, a URL and a user
 * agent, an error counter, the video URL and format found for the entry, a source URL, and four
 * flags: refresh, continue to next, loading and click. No constructor is declared, so a new
 * instance has errorCount 0, every flag false and every string null, and callers fill it through
 * the setters.
 */
package com.movie.heaven.been;

public class ConfigVipApiBean {

    private String apiId;
    private String apiUrl;
    /**
     * Starts at 0 and changes only through setErrorCount; the class itself never increments or
     * checks it.
     */
    private int errorCount = 0;
    private String userAgent;
    private boolean isRefresh = false;//true 这个发出去刷新
    private boolean isContinueApi = false;//true 继续下一个
    private String videoUrl;
    private String videoFormat;
    /**
     * isLoading and isClick both start false and change only through their setters.
     */
    private boolean isLoading = false;
    private boolean isClick = false;
    private String sourceUrl;


    public String getApiId() {
        return apiId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getVideoUrl() {
        return videoUrl;
    }


    public boolean isClick() {
        return isClick;
    }

    public boolean isContinueApi() {
        return isContinueApi;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setContinueApi(boolean continueApi) {
        isContinueApi = continueApi;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // toString leaves out sourceUrl, so that value does not appear in the text this method
        // builds.
        return "ConfigVipApiBean{" +
                "apiId='" + apiId + '\'' +
                ", apiUrl='" + apiUrl + '\'' +
                ", errorCount=" + errorCount +
                ", userAgent='" + userAgent + '\'' +
                ", isPlay=" + isRefresh +
                ", isContinueApi=" + isContinueApi +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoFormat='" + videoFormat + '\'' +
                ", isLoading=" + isLoading +
                ", isClick=" + isClick +
                '}';
    }
}
