/*
 * One CMS search hit, ready for a multi-type list adapter. getItemType reports whatever was last
 * passed to setMyItemType. pluginName and pluginKey record which plugin produced the hit, and
 * isClick is a plain flag that the list can toggle.
 */
package com.movie.heaven.been.greendao.plugin_cms;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * CMS 搜索结果里的一个视频；列表条目类型由 setMyItemType 设定（1 或 2）。
 */
public class PluginCmsSearchVideoBeen implements MultiItemEntity {
    /**
     * A String, not a Long, because it is passed along as text. It is not a database key.
     */
    private String id;
    private String name;
    private String note;
    private String type;
    private String dt;
    private String last;
    private String pluginName;
    private String pluginKey;
    /**
     * The accessors are isClick and setClick.
     */
    private boolean isClick;
    private int myItemType;

    /**
     * Returns myItemType, which is 0 until setMyItemType is called. The adapter picks the row
     * layout from this value.
     */
    @Override
    public int getItemType() {
        return myItemType;
    }

    public void setMyItemType(int myItemType) {
        this.myItemType = myItemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    public void setPluginKey(String pluginKey) {
        this.pluginKey = pluginKey;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
