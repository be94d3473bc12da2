/*
 * Base class for rows of a multi-type list that orders them by the integer sort, smallest first.
 */
package com.movie.heaven.been.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 详情列表各行的父类，sort 由子类在构造时设为自己的 item type。
 */
public abstract class BaseMultiSort implements MultiItemEntity, Comparable<BaseMultiSort> {

    private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int compareTo(BaseMultiSort o) {
        // Integer.compare cannot overflow the way subtracting two sorts could, and equal sorts
        // compare as 0.
        return Integer.compare(getSort(), o.getSort());
    }
}
