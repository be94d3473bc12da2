/*
 * The response for the game list: "cate_lists" fills the left-hand category list and "lists" fills
 * the right-hand game list.
 */
package com.movie.heaven.been.box.more_game;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxMoreGameApiBean {


    @SerializedName("cate_lists")
    private List<BoxMoreGameLeftBean> leftList;

    @SerializedName("lists")
    private List<BoxMoreGameRightItemBean> rightList;

    /**
     * Returns the stored list as is; it is null when "cate_lists" was missing from the JSON.
     */
    public List<BoxMoreGameLeftBean> getLeftList() {
        return leftList;
    }

    public List<BoxMoreGameRightItemBean> getRightList() {
        return rightList;
    }

    public void setLeftList(List<BoxMoreGameLeftBean> leftList) {
        this.leftList = leftList;
    }

    public void setRightList(List<BoxMoreGameRightItemBean> rightList) {
        this.rightList = rightList;
    }
}
