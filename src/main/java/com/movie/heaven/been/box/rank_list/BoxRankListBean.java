/*
 * Serializable record for one ranking entry, pairing a head image string and nickname with integer
 * rank, reward and game duration values, through accessors only.
 */
package com.movie.heaven.been.box.rank_list;

import java.io.Serializable;

public class BoxRankListBean implements Serializable {

    /**
     * Kept as a raw string; no format is checked here.
     */
    private String headImg;
    private String nickname;     //昵称
    /**
     * Primitive ints default to 0 when never set, so a 0 rank cannot be told apart from an absent
     * one.
     */
    private int rank; //排名
    private int reward; //奖励
    private int game_duration; //游戏时长

    public String getHeadImg() {
        return this.headImg;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getRank() {
        return this.rank;
    }

    public int getReward() {
        return this.reward;
    }

    public int getGame_duration() {
        return this.game_duration;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setGame_duration(int game_duration) {
        this.game_duration = game_duration;
    }
}
