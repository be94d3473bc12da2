/*
 * Mutable holder for one episode's title and URL; it has only the default constructor, so both
 * fields are null until set.
 */
package com.movie.heaven.been;

/**
 * api/v3/parsing_lists 返回的一集：标题和地址。
 */
public class DetailPlayListFufengBean {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
