/*
 * Plain holder for four string values: a daily limit, a daily count, an amount and a count, with
 * getters and setters only.
 */
package com.movie.heaven.been.box.red_duobao;

public class BoxRedDuoBaoLingqv {


    /**
     * Every field is a String, so numeric use needs parsing by the caller, and each is null until
     * set.
     */
    private String dayLimit;//领奖次数/上限
    private String dayNumber;//抽取次数/上限
    private String money;//金额
    private String num;//夺宝次数

    public String getDayLimit() {
        return this.dayLimit;
    }

    public String getDayNumber() {
        return this.dayNumber;
    }

    public String getMoney() {
        return this.money;
    }

    public String getNum() {
        return this.num;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
