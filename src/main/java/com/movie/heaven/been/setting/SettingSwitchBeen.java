/*
 * Row model for a settings list item that carries an on/off state besides its id, title and
 * subtitle. As a MultiItemEntity it reports item type 2, so a multi-type adapter can choose the
 * matching row layout for it.
 */
package com.movie.heaven.been.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SettingSwitchBeen implements MultiItemEntity {

    private int id;
    private String title;
    private String titleChild;
    private boolean isOpen;

    /**
     * The private no-argument constructor leaves the four-argument constructor as the only way to
     * create rows from outside.
     */
    private SettingSwitchBeen(){}

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleChild() {
        return titleChild;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleChild(String titleChild) {
        this.titleChild = titleChild;
    }

    public SettingSwitchBeen(int id, String title, String titleChild, boolean isOpen) {
        this.id = id;
        this.title = title;
        this.titleChild = titleChild;
        this.isOpen = isOpen;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
