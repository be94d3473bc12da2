/*
 * Carries an event tag in what plus an optional payload array, read by position through getIndex0
 * to getIndex3.
 */
package com.movie.heaven.been.base;

public class BaseEvent {


    public Object[] objects;
    /**
     * 事件标记
     */
    public String   what;

    /**
     * Null when objects is null or too short; for new BaseEvent("x", a, b), getIndex1 returns b
     * and getIndex2 returns null.
     */
    public Object getIndex0() {
        if (null != objects && objects.length > 0) {
            return objects[0];
        }
        return null;
    }


    public Object getIndex1() {
        if (null != objects && objects.length > 1) {
            return objects[1];
        }
        return null;
    }

    public Object getIndex2() {
        if (null != objects && objects.length > 2) {
            return objects[2];
        }
        return null;
    }

    public Object getIndex3() {
        if (null != objects && objects.length > 3) {
            return objects[3];
        }
        return null;
    }

    public BaseEvent(String what, Object... objects) {
        this.what = what;
        this.objects = objects;
    }

    /**
     * A call with only a tag resolves here rather than to the varargs constructor, so objects
     * stays null.
     */
    public BaseEvent(String what) {
        this.what = what;
    }

    public BaseEvent() {
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;

    }
}
