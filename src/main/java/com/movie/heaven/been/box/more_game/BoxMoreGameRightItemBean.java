/*
 * One game in the right-hand list. The JSON keys icon, score and playNumber map to differently
 * named fields: img, socre and playCount. Every value, including score and play count, stays a
 * string exactly as sent. The item always reports type 1, so an adapter using this type needs a
 * layout registered under that value.
 */
package com.movie.heaven.been.box.more_game;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class BoxMoreGameRightItemBean implements MultiItemEntity {

    @SerializedName("game_id")
    private String gameId;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String img;
    /**
     * The field name is socre while the JSON key is "score", and the accessors follow the field,
     * as in getSocre.
     */
    @SerializedName("score")
    private String socre;
    @SerializedName("playNumber")
    private String playCount;
    @SerializedName("url")
    private String url;

    public String getGameId() {
        return gameId;
    }

    public String getImg() {
        return img;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getSocre() {
        return socre;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setSocre(String socre) {
        this.socre = socre;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A constant 1, so every game item here uses the same layout in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
