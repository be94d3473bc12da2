/*
 * Holds a rating distribution plus two counters. stats holds boxed Doubles, so an element is null
 * wherever the JSON has a null entry.
 */
package com.movie.heaven.been.douban;

import java.util.List;

/**
 * 豆瓣评分分布：stats 为 5 星到 1 星的人数占比。
 */
public class DoubanDetailRatingDataBeen {

    private List<Double> stats;
    /**
     * Both counters are primitive ints and read as 0 when missing, the same as a real zero.
     */
    private int done_count;
    private int wish_count;

    public List<Double> getStats() {
        return stats;
    }

    public void setStats(List<Double> stats) {
        this.stats = stats;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public int getWish_count() {
        return wish_count;
    }

    public void setWish_count(int wish_count) {
        this.wish_count = wish_count;
    }
}
