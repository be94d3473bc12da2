/*
 * A plain holder for three key and secret pairs named by the prefixes wb, qq and wx, each read and
 * written through its own getter and setter. No constructor or initial values are declared, so
 * every value is null until its setter runs, and the class does no checking or formatting of what
 * it stores.
 */
package com.movie.heaven.been;

public class ShareSecretBeen {

    private String wb_key;
    private String wb_secret;
    private String qq_key;
    private String qq_secret;
    private String wx_key;
    private String wx_secret;

    public String getQq_key() {
        return qq_key;
    }

    public String getQq_secret() {
        return qq_secret;
    }

    public String getWb_key() {
        return wb_key;
    }

    public String getWb_secret() {
        return wb_secret;
    }

    public String getWx_key() {
        return wx_key;
    }

    public String getWx_secret() {
        return wx_secret;
    }

    public void setQq_key(String qq_key) {
        this.qq_key = qq_key;
    }

    public void setQq_secret(String qq_secret) {
        this.qq_secret = qq_secret;
    }

    public void setWb_key(String wb_key) {
        this.wb_key = wb_key;
    }

    public void setWb_secret(String wb_secret) {
        this.wb_secret = wb_secret;
    }

    public void setWx_key(String wx_key) {
        this.wx_key = wx_key;
    }

    public void setWx_secret(String wx_secret) {
        this.wx_secret = wx_secret;
    }
}
