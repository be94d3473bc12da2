/*
 * One category row of the index list. The keys direction, gameLists, cateId and categoryTitle fill
 * an int layout flag, a list of game items, an id and a title. The row always reports item type 1,
 * while BoxIndexBannerBean reports 0, so the two can share one list. The nested BoxIndexItem holds
 * each game's display data.
 */
package com.movie.heaven.been.box.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxIndexRecyclerBean implements MultiItemEntity {

    /**
     * Kept as the raw int from JSON; this class does not check its range or interpret it.
     */
    @SerializedName("direction")
    private int direction;
    /**
     * The JSON key "gameLists" fills this list; it stays null when the key is absent.
     */
    @SerializedName("gameLists")
    private List<BoxIndexItem> boxIndexItems;
    @SerializedName("cateId")
    private int id;
    @SerializedName("categoryTitle")
    private String title;

    public List<BoxIndexItem> getBoxIndexItems() {
        return boxIndexItems;
    }

    public int getDirection() {
        return direction;
    }

    public String getTitle() {
        return title;
    }

    public void setBoxIndexItems(List<BoxIndexItem> boxIndexItems) {
        this.boxIndexItems = boxIndexItems;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public static class BoxIndexItem {

        /**
         * The constructor does not set bridge1 or bridge2; they stay null until setBridge1 or
         * setBridge2 runs.
         */
        private String bridge1;
        private String bridge2;

        private String title;
        private String thumb;
        private String playNumber;
        private String score;
        private String url;
        private String game_id;

        /**
         * Lets code build items directly in the argument order title, thumb, playNumber, score,
         * url, game_id. Note that game_id comes last, after url.
         */
        public BoxIndexItem(String title, String thumb, String playNumber, String score, String url, String game_id) {
            this.title = title;
            this.thumb = thumb;
            this.playNumber = playNumber;
            this.score = score;
            this.url = url;
            this.game_id = game_id;
        }

        public String getBridge1() {
            return bridge1;
        }

        public String getBridge2() {
            return bridge2;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getPlayNumber() {
            return playNumber;
        }

        public String getScore() {
            return score;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setBridge1(String bridge1) {
            this.bridge1 = bridge1;
        }

        public void setBridge2(String bridge2) {
            this.bridge2 = bridge2;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setPlayNumber(String playNumber) {
            this.playNumber = playNumber;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
