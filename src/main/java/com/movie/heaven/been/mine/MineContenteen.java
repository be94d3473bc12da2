/*
 * A row model for a multi-type list. The constructors fix the id, icon resource and title, while
 * the subtitle and bridge text are optional values set later through setters.
 */
package com.movie.heaven.been.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineContenteen implements MultiItemEntity {

    private int id;
    private int imageRes;
    private String title;
    private String titleChild;
    private String bridgeText;

    /**
     * Because this constructor is private, outside callers must use a constructor that supplies
     * id, imageRes and title.
     */
    private MineContenteen(){
        // 防止无参构造
    }
    /**
     * With this constructor both titleChild and bridgeText stay null until their setters run.
     */
    public MineContenteen(int id, int imageRes, String title) {
        this.id = id;
        this.imageRes = imageRes;
        this.title = title;
    }
    /**
     * bridgeText still stays null here, because no constructor takes it.
     */
    public MineContenteen(int id, int imageRes, String title,String titleChild) {
        this.id = id;
        this.imageRes = imageRes;
        this.title = title;
        this.titleChild = titleChild;
    }
    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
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

    /**
     * The fixed value 1 sets this row apart from MineDividerBeen, which returns 2, so a multi-item
     * adapter can choose a layout for each row.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    
    public String getBridgeText() {
        return bridgeText;
    }

    
    public void setBridgeText(String bridgeText) {
        this.bridgeText = bridgeText;
    }
}
