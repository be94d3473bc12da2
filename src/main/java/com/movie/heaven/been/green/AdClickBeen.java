/*
 * Plain holder of two strings. point_value stays text rather than a number, so any arithmetic on
 * the reward needs the caller to parse it first.
 */
package com.movie.heaven.been.green;

/**
 * 点击广告后的奖励提示：标题和获得的积分。
 */
public class AdClickBeen {

    private String title;
    private String point_value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoint_value() {
        return point_value;
    }

    public void setPoint_value(String point_value) {
        this.point_value = point_value;
    }
}
