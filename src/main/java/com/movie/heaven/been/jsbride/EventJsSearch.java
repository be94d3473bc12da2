/*
 * Carries a plugin id and a JSON string meant for a script callback, together with the tag that
 * goes to BaseEvent's constructor. After construction the setters can replace both fields.
 */
package com.movie.heaven.been.jsbride;

import com.movie.heaven.been.base.BaseEvent;

/**
 * 主要用于插件搜索时候，回调js函数的使用
 */
public class EventJsSearch extends BaseEvent {

    //是指哪个插件的回调
    private int pluginId;
    //要回调的Json信息
    private String json;

    /**
     * The tag goes only to the superclass. This class stores just pluginId and json.
     */
    public EventJsSearch(String tag, int pluginId, String json) {
        super(tag);
        this.pluginId = pluginId;
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public int getPluginId() {
        return pluginId;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setPluginId(int pluginId) {
        this.pluginId = pluginId;
    }
}
