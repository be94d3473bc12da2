/*
 * Plain holder for one game entry: an id, a game URL, a thumbnail address, an amount, and a limit
 * and remaining pair of counts, all kept as strings with bare accessors.
 */
package com.movie.heaven.been.box.red_duobao;

public class BoxRedDuoBaoPlayBean {
    private String gameId;//游戏ID
    private String gameUrl;//游戏Url
    /**
     * limitNumber and overNumber are stored as text; nothing here parses them or checks that the
     * remaining count stays within the limit.
     */
    private String limitNumber;//上限：总数
    private String money;//中奖金额
    private String overNumber;//剩余：总数
    private String thumb;//图片地址

    public String getGameId() {
        return this.gameId;
    }

    public String getGameUrl() {
        return this.gameUrl;
    }

    public String getLimitNumber() {
        return this.limitNumber;
    }

    public String getMoney() {
        return this.money;
    }

    public String getOverNumber() {
        return this.overNumber;
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setLimitNumber(String limitNumber) {
        this.limitNumber = limitNumber;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOverNumber(String overNumber) {
        this.overNumber = overNumber;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
