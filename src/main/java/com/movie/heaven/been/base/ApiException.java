/*
 * Checked exception that carries an integer error code next to its message, so callers can branch
 * on the code instead of parsing the text.
 */
package com.movie.heaven.been.base;

/**
 * 接口错误：服务器返回的非 200 code，或由 CommonSubscriber 转换出的网络错误码。
 */
public class ApiException extends Exception {

    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
