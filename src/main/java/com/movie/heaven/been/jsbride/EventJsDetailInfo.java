/*
 * Event carrying the data string returned by a JS plugin for the detail-info page. The tag is
 * passed on to BaseEvent, which receivers can use to tell events apart.
 */
package com.movie.heaven.been.jsbride;

import com.movie.heaven.been.base.BaseEvent;

/**
 * JS 插件回调详情信息页面的事件，data 为回调的内容。
 */
public class EventJsDetailInfo extends BaseEvent {

    private String data;

    /**
     * eventTag goes to the BaseEvent constructor. Only data is stored here.
     */
    public EventJsDetailInfo(String eventTag, String data) {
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
