/*
 * Plain holder for the response envelope, filled field by field; the type parameter T sets the
 * payload type, so one class serves every endpoint.
 */
package com.movie.heaven.been.base;

/**
 * 接口返回的外层结构 {code, message, data}，code 为 200 表示成功。
 */
public class BaseCodeBeen<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, so a payload class without one shows only its
        // class name and hash.
        return "BaseCodeBeen{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
