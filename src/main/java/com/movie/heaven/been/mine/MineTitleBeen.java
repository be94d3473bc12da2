/*
 * A title row for a multi-type list. It holds only its text and always reports item type 0, so the
 * adapter gives it the layout registered for type 0.
 */
package com.movie.heaven.been.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Title row in the mine list, with item type 0.
 */
public class MineTitleBeen implements MultiItemEntity {
    private String title;

    public MineTitleBeen(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A constant 0, whatever the title, so every MineTitleBeen uses the same row layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
