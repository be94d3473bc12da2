/*
 * Button-bar row for the detail list; it records whether the item is collected and takes its sort
 * value from its item type.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 详情界面按钮栏（简介、播放器、投屏、收藏），collect 为是否已收藏。
 */
public class DetailDyldNavBeen extends BaseMultiSort implements MultiItemEntity {

    private boolean isCollect;

    public DetailDyldNavBeen(boolean isCollect) {
        // sort is set from getItemType, so this row sorts as 1 and comes ahead of the intro row
        // (4) when rows are ordered.
        this.setSort(getItemType());
        this.isCollect = isCollect;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
