/*
 * A banner-style summary row holding a number, a title and a total money value, all kept as
 * strings exactly as the JSON sends them.
 */
package com.movie.heaven.been.box.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BoxIndexBannerBean implements MultiItemEntity {

    @SerializedName("number")
    private String number;
    @SerializedName("title")
    private String title;
    @SerializedName("totalMoney")
    private String totalMoney;

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * The fixed type 0 sets this row apart from BoxIndexRecyclerBean, which reports 1. A
     * multi-type adapter from the same library uses this value to choose a layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
