/*
 * A mutable event bean that pairs a mode string with the title, video URL, API URL and video
 * format it applies to. The constructor fills all five fields, the setters let any field change
 * afterward, and toString quotes every string value for logging.
 */
package com.movie.heaven.been;

/**
 * -true 选中播放 false播放不启用不选中  refresh 嗅探不到就刷新
 */
public class ChoicePlayerEventBean {
    /**
     * Because what is a String, it holds true, false and refresh as text, so compare it with
     * equals rather than treating it as a boolean.
     */
    private String what;//true 选中播放 false播放不启用不选中  refresh 嗅探不到就刷新
    private String converTitle;//默认为第几集 点刷的是嗅探到的标题带回来
    private String videoUrl;
    private String apiUrl;
    private String videoFormat;


    /**
     * No argument is checked, so any of the five fields may be null.
     */
    public ChoicePlayerEventBean(String what, String converTitle, String videoUrl, String apiUrl, String videoFormat) {
        this.what = what;
        this.converTitle = converTitle;
        this.videoUrl = videoUrl;
        this.apiUrl = apiUrl;
        this.videoFormat = videoFormat;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getConverTitle() {
        return converTitle;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWhat() {
        return what;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setConverTitle(String converTitle) {
        this.converTitle = converTitle;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWhat(String what) {
        this.what = what;
    }


    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "ChoicePlayerEventBean{" +
                "what='" + what + '\'' +
                ", converTitle='" + converTitle + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", apiUrl='" + apiUrl + '\'' +
                ", videoFormat='" + videoFormat + '\'' +
                '}';
    }
}
