/*
 * Entity for one saved favourite, stored by CollectionDBBeenDao. id is null until insert, when the
 * DAO writes back the row id. data is a string list that the DAO turns into one text column
 * through StringConverter.
 */
package com.movie.heaven.been.greendao;

import java.util.List;

/**
 * 收藏，按标题区分（同一标题只存一行）。
 */
public class CollectionDBBeen {
    private Long id;
    private String title;
    private String imgUrl;
    private List<String> data;

    public CollectionDBBeen(Long id, String title, String imgUrl, List<String> data) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.data = data;
    }

    /**
     * Leaves every field null so the entity can be filled through setters before it is stored.
     */
    public CollectionDBBeen() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
