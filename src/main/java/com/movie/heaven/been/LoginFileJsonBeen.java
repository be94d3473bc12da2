/*
 * Holds the two encoded strings unchanged. No decoding happens in this class, and both fields are
 * null until set.
 */
package com.movie.heaven.been;

/**
 * 本地账号文件 {"user":…, "pwd":…}，两项都是编码后的文本。
 */
public class LoginFileJsonBeen {

    private String user;
    private String pwd;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
