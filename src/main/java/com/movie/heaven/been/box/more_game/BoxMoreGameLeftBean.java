/*
 * One category in the left list, holding an id from cate_id, a name and a selection flag.
 */
package com.movie.heaven.been.box.more_game;

import com.google.gson.annotations.SerializedName;

public class BoxMoreGameLeftBean {


    @SerializedName("cate_id")
    private int id;
    @SerializedName("name")
    private String typeTitle;
    private boolean isClick;

    /**
     * Sets all three fields at once, so code can build a category with its selection state already
     * decided.
     */
    public BoxMoreGameLeftBean(int id, String typeTitle, boolean isClick) {
        this.id = id;
        this.typeTitle = typeTitle;
        this.isClick = isClick;
    }

    public int getId() {
        return id;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
