/*
 * Immutable event carrying one text message, which is set only in the constructor.
 */
package com.movie.heaven.been;

/**
 * 游戏盒子 WebSocket 收到的文本消息，经 EventBus 发出。
 */
public class BoxGameWebSocketEvent {

    private String message;

    public BoxGameWebSocketEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
