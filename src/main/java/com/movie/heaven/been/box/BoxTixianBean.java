/*
 * Withdrawal model: userMoney is the balance as text and data lists the amount options, each with
 * display text and a selection flag.
 */
package com.movie.heaven.been.box;

import java.util.List;

public class BoxTixianBean {

    private String userMoney;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public static class Data{

        private String money;
        /**
         * Per-option selection flag. Nothing in this class limits how many entries are set, so
         * callers that want a single choice must clear the others through setClick.
         */
        private boolean isClick;
        private String text;

        public String getMoney() {
            return money;
        }

        public String getText() {
            return text;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
