/*
 * Header row for one category in a right-hand list; it holds only the title text and always
 * reports item type 0 to the multi-type adapter.
 */
package com.movie.heaven.been.box.more_game;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 更多游戏右侧列表的分类标题行，view type 0。
 */
public class BoxMoreGameRightTitleBean implements MultiItemEntity {

    private String typeTitle;

    public BoxMoreGameRightTitleBean(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    @Override
    public int getItemType() {
        // A constant rather than a field, so every instance has this view type.
        return 0;
    }
}
