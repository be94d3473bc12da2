/*
 * Tip row for the detail list with view type 0, holding a message and an isContinue flag. The
 * constructor passes the type to setSort, so the sort value is 0, lower than the 2, 3 and 5 used
 * by the other row classes here.
 */
package com.movie.heaven.been.detail_adpter;

import com.movie.heaven.been.base.BaseMultiSort;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 详情界面TIP
 */
public class DetailTipBeen extends BaseMultiSort implements MultiItemEntity  {

    private String tip;

    private boolean isContinue;

    public DetailTipBeen(String tip,boolean isContinue) {
        this.setSort(getItemType());
        this.tip = tip;
        this.isContinue = isContinue;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getTip() {
        return tip;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
