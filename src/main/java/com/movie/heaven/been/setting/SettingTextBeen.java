/*
 * Row model for a plain text settings item with an id, a title and a subtitle. It reports item
 * type 1, which sets it apart from SettingSwitchBeen's type 2 in the same multi-type list.
 */
package com.movie.heaven.been.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SettingTextBeen implements MultiItemEntity {
    private int id;
    private String title;
    private String titleChild;

    /**
     * Hidden so that callers must use the three-argument constructor.
     */
    private SettingTextBeen(){}

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleChild() {
        return titleChild;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleChild(String titleChild) {
        this.titleChild = titleChild;
    }

    public SettingTextBeen(int id, String title, String titleChild) {
        this.id = id;
        this.title = title;
        this.titleChild = titleChild;

    }

    @Override
    public int getItemType() {
        return 1;
    }
}
