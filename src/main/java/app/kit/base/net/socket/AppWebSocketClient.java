/*
 * Abstract WebSocket client that only passes the server URI to the library base class; subclasses
 * supply all the callbacks.
 */
package app.kit.base.net.socket;

import org.java_websocket.client.WebSocketClient;

import java.net.URI;

/**
 * 游戏盒子的 WebSocket 客户端（Java-WebSocket），回调由使用方实现。
 */
public abstract class AppWebSocketClient extends WebSocketClient {

    public AppWebSocketClient(URI serverUri) {
        super(serverUri);
    }
}
