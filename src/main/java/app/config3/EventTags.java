/*
 * Holds the event tags carried by replies from JavaScript, which JsBridgeReturn matches to pick
 * the event to post.
 */
package app.config3;

public class EventTags {

    //***** js通讯的事件标签, 搜索事件需携带自增索引
    public static final String TAG_SEARCH = "EVENT_TAG_SEARCH";
    public static final String DETAIL_INFO = "EVENT_DETAIL_INFO";
    public static final String DETAIL_PLAYER = "EVENT_DETAIL_PLAYER";

}
