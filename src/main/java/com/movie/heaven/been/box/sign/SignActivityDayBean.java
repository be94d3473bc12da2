/*
 * Plain holder for one calendar day of sign-in: a day number, a date string, and three boolean
 * flags for the selected or current day, double reward and make-up sign-in.
 */
package com.movie.heaven.been.box.sign;

public class SignActivityDayBean {
    private int day;//第几天 1 2 3...
    private String date;//如：6/23
    private boolean tempIsSign;//临时选中/今天   默认false
    private boolean isDouble;//是否双倍领取  默认false
    /**
     * All three booleans default to false, and day defaults to 0 when unset.
     */
    private boolean  isMakeCard;//是否是补签


    public int getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public boolean isTempIsSign() {
        return tempIsSign;
    }

    public boolean isDouble() {
        return isDouble;
    }

    public boolean isMakeCard() {
        return isMakeCard;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTempIsSign(boolean tempIsSign) {
        this.tempIsSign = tempIsSign;
    }

    public void setDouble(boolean aDouble) {
        isDouble = aDouble;
    }

    public void setMakeCard(boolean makeCard) {
        isMakeCard = makeCard;
    }
}
