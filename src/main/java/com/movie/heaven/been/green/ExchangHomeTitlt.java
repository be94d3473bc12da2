/*
 * Wraps one heading string as a list row whose fixed item type lets a multi-type adapter give it
 * the title layout.
 */
package com.movie.heaven.been.green;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 兑换中心的分组标题行，item type 0（ExchangeHomeAdapter.TYPE_TITLE）。
 */
public class ExchangHomeTitlt implements MultiItemEntity {

    private String title;

    public ExchangHomeTitlt(String title) {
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
