/*
 * Plain entity for one plugin viewing record. It holds which plugin and video the record is for,
 * how it is shown, the group and item last opened, and where playback stood. All state lives in
 * plain fields with unchecked getters and setters. The fifteen-argument constructor fills every
 * field at once, while the no-argument one leaves id, strings and list null and the numbers 0.
 */
package com.movie.heaven.been.greendao;

import java.util.List;

/**
 * 插件（CMS）观看记录，一个插件视频一行（pluginKey + videoId）；表结构见 LiveHistoryDBBeenDao。
 */
public class LiveHistoryDBBeen {
    /**
     * A boxed Long so the record can carry no id; the other numeric fields are primitives and can
     * never be null.
     */
    private Long id;
    private String pluginKey;
    private String pluginTitle;
    private String videoId;
    private String title;
    private String imgUrl;
    /**
     * A list rather than a string, so it has to be converted to and from text wherever it is
     * stored.
     */
    private List<String> data;
    private int groupType;
    private String groupTitle;
    private String itemUrl;
    private String itemTitle;
    private String playTypeString;
    /**
     * Kept as long while duration and progress are int, so values cannot move between them without
     * a cast.
     */
    private long time;
    private int duration;
    private int progress;

    /**
     * Arguments follow the field order. Because of runs of same-typed parameters, such as the five
     * strings from pluginKey to imgUrl or the ints duration and progress, a swapped pair still
     * compiles.
     */
    public LiveHistoryDBBeen(Long id, String pluginKey, String pluginTitle, String videoId, String title, String imgUrl, List<String> data, int groupType, String groupTitle, String itemUrl, String itemTitle, String playTypeString, long time, int duration, int progress) {
        this.id = id;
        this.pluginKey = pluginKey;
        this.pluginTitle = pluginTitle;
        this.videoId = videoId;
        this.title = title;
        this.imgUrl = imgUrl;
        this.data = data;
        this.groupType = groupType;
        this.groupTitle = groupTitle;
        this.itemUrl = itemUrl;
        this.itemTitle = itemTitle;
        this.playTypeString = playTypeString;
        this.time = time;
        this.duration = duration;
        this.progress = progress;
    }

    /**
     * Leaves every field at its default: null for id, the strings and data, and 0 for groupType,
     * time, duration and progress.
     */
    public LiveHistoryDBBeen() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    public void setPluginKey(String pluginKey) {
        this.pluginKey = pluginKey;
    }

    public String getPluginTitle() {
        return pluginTitle;
    }

    public void setPluginTitle(String pluginTitle) {
        this.pluginTitle = pluginTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getPlayTypeString() {
        return playTypeString;
    }

    public void setPlayTypeString(String playTypeString) {
        this.playTypeString = playTypeString;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
