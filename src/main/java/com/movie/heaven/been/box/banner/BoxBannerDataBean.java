/*
 * Maps one banner entry from JSON: the keys ad_name, game_id, image and link map to the four
 * camel-case fields.
 */
package com.movie.heaven.been.box.banner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works here because all four fields are Strings, so the whole object can be written
 * out and restored by Java serialization.
 */
public class BoxBannerDataBean implements Serializable {

    @SerializedName("ad_name")
    private String adName;
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;

    public String getAdName() {
        return adName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
