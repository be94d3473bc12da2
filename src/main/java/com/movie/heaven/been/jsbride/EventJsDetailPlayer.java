/*
 * Event carrying the data string returned by a JS plugin for the detail-player page. It is built
 * the same way as EventJsDetailInfo, but its type is different so receivers can tell the two
 * apart.
 */
package com.movie.heaven.been.jsbride;

import com.movie.heaven.been.base.BaseEvent;

/**
 * JS 插件回调详情播放器页面的事件，data 为回调的内容。
 */
public class EventJsDetailPlayer extends BaseEvent {

    private String data;

    /**
     * The tag is handed to BaseEvent, and data is kept here.
     */
    public EventJsDetailPlayer(String eventTag, String data) {
        super(eventTag);
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
