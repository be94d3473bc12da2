/*
 * Plain holder for one box: a title, an Integer state and an open flag.
 */
package com.movie.heaven.been.box.red_duobao;

public class BoxRedDuoBaoRedBean {
    private String title;
    private Integer number;//宝箱状态
    /**
     * The accessors take the bean form isOpen() and setOpen(); the flag defaults to false.
     */
    private boolean isOpen;//是否打开


    public String getTitle() {
        return this.title;
    }

    public Integer getNumber() {
        return this.number;
    }

    public boolean isOpen() {
        return this.isOpen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
