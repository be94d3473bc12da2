/*
 * The user profile shown at the top of the "mine" list, reported as item type 0. JSON keys map
 * onto eight string fields, including money balance and game duration, which stay unparsed text.
 * The isBindCode flag is kept separately. Serializable lets the whole profile be written out as
 * one object, since every field is a String or a boolean.
 */
package com.movie.heaven.been.box.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoxMineTopUserBean implements MultiItemEntity, Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("moneyBalance")
    private String moneyBalance;
    @SerializedName("gameDuration")
    private String gameDuration;
    @SerializedName("phone")
    private String phone;
    @SerializedName("invitation_code")
    private String invitationCode;
    @SerializedName("inviteNumber")
    private String inviteNumber;
    private boolean isBindCode;

    public String getGameDuration() {
        return gameDuration;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getInviteNumber() {
        return inviteNumber;
    }

    public String getMoneyBalance() {
        return moneyBalance;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isBindCode() {
        return isBindCode;
    }

    public void setBindCode(boolean bindCode) {
        isBindCode = bindCode;
    }

    public void setGameDuration(String gameDuration) {
        this.gameDuration = gameDuration;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInviteNumber(String inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public void setMoneyBalance(String moneyBalance) {
        this.moneyBalance = moneyBalance;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Prints each field in quotes except the boolean. A null field shows as the text null inside
     * the quotes, for example id='7', nickname='null', ..., isBindCode=false.
     */
    @Override
    public String toString() {
        return "BoxMineTopUserBean{" +
                "id='" + id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headImg='" + headImg + '\'' +
                ", moneyBalance='" + moneyBalance + '\'' +
                ", gameDuration='" + gameDuration + '\'' +
                ", phone='" + phone + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", inviteNumber='" + inviteNumber + '\'' +
                ", isBindCode=" + isBindCode +
                '}';
    }
}
