/*
 * Holds the result of a login: the user id, the token, and a flag for whether an invite code is
 * bound.
 */
package com.movie.heaven.been.box;

/**
 * 微信登录盒子后返回的用户 id、token，以及是否已绑定邀请码。
 */
public class BoxLoginBean {

    private String userId;
    private String token;
    /**
     * The getter and setter drop the is-prefix (isBindCode, setBindCode), as bean naming does for
     * a boolean; only the field keeps it.
     */
    private boolean isBindCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBindCode() {
        return isBindCode;
    }

    public void setBindCode(boolean bindCode) {
        isBindCode = bindCode;
    }
}
