/*
 * Immutable header entry for a multi-type list: the constructor fixes title, sum, page and total
 * once, and only getters expose them afterwards.
 */
package com.movie.heaven.been.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row before one plugin's results: plugin name, result count, page and page total; item
 * type 99 (SearchCmsListAdapter.TYPE_TITLE).
 */
public class SearchJsTitleBeen implements MultiItemEntity {
    private String title;
    private int sum;
    private int page;
    private int total;

    public SearchJsTitleBeen(String title, int sum, int page, int total) {
        this.title = title;
        this.sum = sum;
        this.page = page;
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public int getSum() {
        return sum;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int getItemType() {
        // A fixed type code, so every header uses the same layout; it must differ from the type
        // codes of the result rows in the same multi-item adapter.
        return 99;
    }
}
