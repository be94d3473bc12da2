/*
 * Mutable data holder for one dialog row. img is an int, so rows are told apart by comparing that
 * id rather than the title.
 */
package com.movie.heaven.been;

/**
 * 选择播放器对话框的一项：标题和图标，点击时按图标资源区分。
 */
public class ChoiceDialogBeen {

    private String title;
    private int img;

    public ChoiceDialogBeen(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
