/*
 * Intro-text row of the detail list; like the other detail rows, its sort value is its item type.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 详情界面简介
 */
public class DetailIntroBeen extends BaseMultiSort implements MultiItemEntity {

    private String intro;

    public DetailIntroBeen(String intro) {
        // With type 4, this row comes after the button bar (1) when rows are ordered by compareTo.
        this.setSort(getItemType());
        this.intro = intro;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
