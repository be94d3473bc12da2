/*
 * A menu entry whose item type is passed in rather than fixed. One class can therefore fill
 * several row layouts, chosen by the type value. Each entry also holds an int id, an int image
 * value and two strings.
 */
package com.movie.heaven.been.box.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoxMineItem implements MultiItemEntity {
    private int id;
    private  int imageRes;
    private String title;
    private String titleChild;
    private  int type;

    /**
     * The type comes first, before id. For example, new BoxMineItem(3, 10, r, "A", "B") reports
     * item type 3 with id 10.
     */
    public BoxMineItem(int type, int id, int imageRes, String title, String titleChild) {
        this.type = type;
        this.id = id;
        this.imageRes = imageRes;
        this.title = title;
        this.titleChild = titleChild;
    }


    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleChild() {
        return titleChild;
    }

    public void setTitleChild(String titleChild) {
        this.titleChild = titleChild;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Delegates to getType, so calling setType later changes the value this method reports.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
