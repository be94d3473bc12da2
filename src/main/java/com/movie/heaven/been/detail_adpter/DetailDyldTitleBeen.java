/*
 * Title row for the detail list, with view type 2 and an optional year. Both constructors set the
 * sort value to the item type. Each also decides isShowSearch once, from whether
 * MxPluginStore.getAll() is non-empty at that moment.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.util.plugin.MxPluginStore;

public class DetailDyldTitleBeen extends BaseMultiSort implements MultiItemEntity {

    private String title;  //线路标题
    /**
     * 年份
     */
    private String year;

    private boolean isShowSearch; //有插件时显示搜索

    public DetailDyldTitleBeen(String title) {
        this.setSort(getItemType());
        this.title = title;
        // A snapshot only: plugins added or removed later leave this flag unchanged unless
        // setShowSearch is called.
        isShowSearch = MxPluginStore.getAll().size() != 0;

    }



    /**
     * The one-argument constructor does the same work but leaves year null.
     */
    public DetailDyldTitleBeen(String title, String year) {
        this.setSort(getItemType());
        this.title = title;
        this.year  = year;
        isShowSearch = MxPluginStore.getAll().size() != 0;

    }

    @Override
    public int getItemType() {
        return 2;
    }


    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public boolean isShowSearch() {
        return isShowSearch;
    }

    public void setShowSearch(boolean showSearch) {
        isShowSearch = showSearch;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
