/*
 * One page of results from a single CMS plugin. videos is null until setVideos is called, and
 * page, total and sum default to 0.
 */
package com.movie.heaven.been.greendao.plugin_cms;

import java.util.List;

/**
 * 一个 CMS 插件一页搜索结果：视频列表、当前页、总页数、总条数。
 */
public class PluginCmsSearchBeen {
    private List<PluginCmsSearchVideoBeen> videos;
    /**
     * For example, page 2 with total 5 means three more pages remain.
     */
    private int page;
    private int total;
    private int sum;

    public List<PluginCmsSearchVideoBeen> getVideos() {
        return videos;
    }

    public void setVideos(List<PluginCmsSearchVideoBeen> videos) {
        this.videos = videos;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
