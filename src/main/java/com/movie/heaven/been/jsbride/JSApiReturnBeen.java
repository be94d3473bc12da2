/*
 * Holds a result string and an event tag for a script call. Both start null and are filled only
 * through the setters.
 */
package com.movie.heaven.been.jsbride;

public class JSApiReturnBeen {
    //向js返回的结果：包含信息的结果
    private String data;
    //回调的事件标记
    private String eventTag ;

    public String getData() {
        return data;
    }

    public String getEventTag() {
        return eventTag;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }
}
