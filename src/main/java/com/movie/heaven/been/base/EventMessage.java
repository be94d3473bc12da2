/*
 * Keeps one shared map from integer keys to payloads, reached through the lazily created
 * getInstance singleton.
 */
package com.movie.heaven.been.base;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class EventMessage<T> {
    private Map<Integer, T> msgList = new HashMap<>();
    private volatile static EventMessage singleton;
    public static EventMessage getInstance() {
        // The volatile field publishes a fully built instance, and the second check stops two
        // threads past the first from both creating one.
        if (singleton == null) {
            synchronized (EventMessage.class) {
                if (singleton == null) {
                    singleton = new EventMessage();
                }
            }
        }
        return singleton;
    }

    public Map<Integer, T> getMsgList() {
        return msgList;
    }

    public void putMessage(int what, T data) {
        msgList.put(what, data);
    }

    // 只标记消息，存入空字符串作为占位
    public void putMessage(int what) {
        msgList.put(what, (T) new String());
    }

    public void removeAllMessage(){
        msgList.clear();
    }
    public void removeMessage(int position){
        // Returns early when AppUtils.isEmpty reports the map empty; the argument is a key, not an
        // index.
        if (AppUtils.isEmpty(msgList)) {
            return;
        }
        msgList.remove(position);
    }


}
