/*
 * Three string fields filled through setters. face_value and use_at stay unparsed text, so sorting
 * by time or summing values needs the caller to convert them first.
 */
package com.movie.heaven.been.green;

/**
 * 兑换码使用记录：兑换码、面值（金币）和使用时间。
 */
public class ExchangeCodeListBeen {

    private String code;
    private String face_value;
    private String use_at;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFace_value() {
        return face_value;
    }

    public void setFace_value(String face_value) {
        this.face_value = face_value;
    }

    public String getUse_at() {
        return use_at;
    }

    public void setUse_at(String use_at) {
        this.use_at = use_at;
    }
}
