/*
 * Mutable holder for one reward option. money is kept as a String, so it is shown as received, and
 * any arithmetic needs parsing first.
 */
package com.movie.heaven.been;

/**
 * 打赏档位：显示文字、金额和支付页地址。
 */
public class RewardDyldBeen {

    private String text;
    private String money;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
