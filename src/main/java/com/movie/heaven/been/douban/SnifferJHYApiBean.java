/*
 * Holds one parsing response as five plain fields set through setters. No method here checks code,
 * so a caller must test it before trusting videoUrl or videoFormat.
 */
package com.movie.heaven.been.douban;

/**
 * api/v3/parsing 的解析结果：code 为 200 时 videoUrl 可播放，from 为所用解析接口。
 */
public class SnifferJHYApiBean {

    private int code;
    private String message;
    private String videoUrl;
    private String videoFormat;
    private String from;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes. A null field prints as the word null,
        // because string concatenation turns a null reference into that text.
        return "SnifferJHYApiBean{code=" + code + ", message='" + message + "', videoUrl='" + videoUrl
                + "', videoFormat='" + videoFormat + "', from='" + from + "'}";
    }
}
