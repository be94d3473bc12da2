/*
 * Serializable container for one screen of data: two daily counters, two text strings, and two
 * lists, one of BoxRedDuoBaoRedBean box states and one of BoxRedDuoBaoPlayBean game entries. It
 * has only setters and getters and computes no derived values.
 */
package com.movie.heaven.been.box.red_duobao;

import java.io.Serializable;
import java.util.List;

public class BoxRedDuoBaoApiBean implements Serializable {
    /**
     * Boxed Integer, so it stays null, not 0, until set; a caller that unboxes it must check for
     * null first.
     */
    private Integer dayLimit;//领奖次数/上限
    private Integer dayNumber;//抽取次数/上限
    private String title;//滚动文字
    private String title2;//底部文字
    /**
     * Neither list is created here; both are null until their setters run.
     */
    private List<BoxRedDuoBaoRedBean> boxLists;
    private List<BoxRedDuoBaoPlayBean> lists;

    public Integer getDayLimit() {
        return this.dayLimit;
    }

    public Integer getDayNumber() {
        return this.dayNumber;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitle2() {
        return this.title2;
    }

    public List<BoxRedDuoBaoRedBean> getBoxLists() {
        return this.boxLists;
    }

    public List<BoxRedDuoBaoPlayBean> getLists() {
        return this.lists;
    }

    public void setDayLimit(Integer dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setDayNumber(Integer dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setBoxLists(List<BoxRedDuoBaoRedBean> boxLists) {
        this.boxLists = boxLists;
    }

    public void setLists(List<BoxRedDuoBaoPlayBean> lists) {
        this.lists = lists;
    }
}
