/*
 * Gson model of a friend's share record: friend id, nickname, avatar field and a list of
 * GameDurationLists entries. Each entry carries a duration, an amount and two flags. The entries
 * have setters, so callers can change the flags after parsing, for example to mark an entry as
 * received.
 */
package com.movie.heaven.been.box;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxShareBean {

    /**
     * Only friendId and gameDurationLists need annotations, because their JSON keys use
     * underscores; nickname and headImg are read under their own field names.
     */
    @SerializedName("friend_id")
    private String friendId;
    private String nickname;
    private String headImg;
    @SerializedName("game_duration_lists")
    private List<GameDurationLists> gameDurationLists;

    public String getFriendId() {
        return friendId;
    }

    public List<GameDurationLists> getGameDurationLists() {
        return gameDurationLists;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setGameDurationLists(List<GameDurationLists> gameDurationLists) {
        this.gameDurationLists = gameDurationLists;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public static class GameDurationLists{

        @SerializedName("data_id")
        private String dataId;
        private String duration;
        private String money;
        /**
         * With no annotation, Gson reads this flag from the JSON key isReceive, which is the field
         * name itself.
         */
        private boolean isReceive;

        public String getDataId() {
            return dataId;
        }

        public String getDuration() {
            return duration;
        }

        public String getMoney() {
            return money;
        }

        public boolean isPossibleReceive() {
            return isPossibleReceive;
        }

        public boolean isReceive(){
            return isReceive;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPossibleReceive(boolean possibleReceive) {
            isPossibleReceive = possibleReceive;
        }

        public void setReceive(boolean receive) {
            isReceive = receive;
        }

        /**
         * Declared after the methods but still an ordinary field; Gson reads it from the key
         * isPossibleReceive, and isPossibleReceive() returns it.
         */
        private boolean isPossibleReceive;
    }
}
