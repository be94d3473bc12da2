/*
 * Single-field holder for the message text returned after signing in today.
 */
package com.movie.heaven.been.box.sign;

/**
 * 今日签到成功后返回的提示文字。
 */
public class SignToDayBean {

    private String return_msg;

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }
}
