/*
 * Wraps a whole list of recently played entries as one row of item type 2, so the list appears as
 * a single unit. Each BoxPlayingItem maps game_id, icon and url from JSON. The constructor and
 * setter store the given list reference without copying it, so later changes to that list show
 * through.
 */
package com.movie.heaven.been.box.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxMineLatelyPlayingBean implements MultiItemEntity {

    private List<BoxPlayingItem> boxPlayingItems;

    public BoxMineLatelyPlayingBean(List<BoxPlayingItem> boxPlayingItems) {
        this.boxPlayingItems = boxPlayingItems;
    }

    public List<BoxPlayingItem> getBoxPlayingItems() {
        return boxPlayingItems;
    }

    public void setBoxPlayingItems(List<BoxPlayingItem> boxPlayingItems) {
        this.boxPlayingItems = boxPlayingItems;
    }

    @Override
    public int getItemType() {
        return 2;
    }


    /**
     * A static nested class, so instances need no enclosing BoxMineLatelyPlayingBean and can be
     * deserialized on their own.
     */
    public static class BoxPlayingItem {

        /**
         * The JSON key "game_id" maps to the camel-case field name.
         */
        @SerializedName("game_id")
        private String gameId;
        @SerializedName("icon")
        private String icon;
        @SerializedName("url")
        private String url;

        public String getGameId() {
            return gameId;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
