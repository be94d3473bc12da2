/*
 * Multi-type list entry carrying one mutable title; the fixed item type lets the settings adapter
 * choose the category-row layout for it.
 */
package com.movie.heaven.been.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Category row in the settings list, item type 0.
 */
public class SettingTitleBeen implements MultiItemEntity {
    private String title;

    public SettingTitleBeen(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
