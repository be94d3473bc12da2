/*
 * Mutable record for one entry, with a numeric id and owner, a title and a URL. The owner field
 * keeps its snake_case name, so the accessors are getUser_id and setUser_id. Int fields default to
 * 0, so an entry whose owner was never set looks like a built-in one.
 */
package com.movie.heaven.been;

/**
 * VIP 解析接口地址；user_id 为 0 的是系统内置项，不能删除。
 */
public class VipJiexiUrlBeen {

    private int id;
    private int user_id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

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
