/*
 * Serializable holder for a ranking response: a start and end time as strings, a single userTop
 * entry and a list of BoxRankListBean entries, exposed through plain getters and setters with no
 * checks.
 */
package com.movie.heaven.been.box.rank_list;

import java.io.Serializable;
import java.util.List;

public class BoxRankListApiBean implements Serializable {
    private String endTime;//结束时间
    private String startTime;//开始时间
    /**
     * Stored apart from list; nothing here links it to any element of list.
     */
    private BoxRankListBean userTop;
    private List<BoxRankListBean> list;

    public String getEndTime() {
        return this.endTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public BoxRankListBean getUserTop() {
        return this.userTop;
    }

    public List<BoxRankListBean> getList() {
        return this.list;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserTop(BoxRankListBean userTop) {
        this.userTop = userTop;
    }

    public void setList(List<BoxRankListBean> list) {
        this.list = list;
    }
}
