// Stand-in for the game box's WebSocket server (BoxGameWebSocketService connects to EXTRA_SOCKET_URL through
// app.kit.base.net.socket.AppWebSocketClient): Java-WebSocket's WebSocketServer on a free loopback port.
// A game page connects to {url}?user_id=&token=&game_id=; the connection is closed (4403) when the token does not
// match. Open connections count as play time of that game: the game goes to the user's recently played list, each
// text message is answered with the session's and today's seconds as JSON, and on close the seconds are added to the
// user's play time (which the box rank, tasks, welfare and friends' rewards read).
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BoxSocketStub extends WebSocketServer {
    private final BackendStub backend;
    private final CountDownLatch started = new CountDownLatch(1);

    /** What a connection plays: user, game, start time (ms). */
    private static class Session {
        BackendStub.User user;
        String gameId;
        long start;
    }

    public BoxSocketStub(BackendStub backend) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.backend = backend;
        setReuseAddr(true);
    }

    /** Starts the server, waits until it listens and returns its ws:// URL. */
    public String startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return url();
    }

    public String url() {
        InetAddress address = getAddress().getAddress();
        String host = address.getHostAddress();
        if (address instanceof Inet6Address) {
            host = "[" + host + "]";
        }
        return "ws://" + host + ":" + getPort() + "/game";
    }

    /** Adds play time of a game to a user (what closing a connection does). */
    public void addPlayTime(int userId, String gameId, int seconds) {
        synchronized (backend) {
            BackendStub.User user = backend.users.get(userId);
            user.gameSeconds += seconds;
            user.daySeconds.merge(BackendStub.today() + "|" + gameId, seconds, Integer::sum);
            user.lately.remove(gameId);
            user.lately.add(0, gameId);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> params = new LinkedHashMap<>();
        StubHttp.parse(URI.create(handshake.getResourceDescriptor()).getRawQuery(), params);
        Session session = new Session();
        synchronized (backend) {
            try {
                session.user = backend.users.get(Integer.parseInt(params.getOrDefault("user_id", "")));
            } catch (NumberFormatException e) {
                session.user = null;
            }
            if (session.user == null || !session.user.token.equals(params.get("token"))) {
                conn.close(4403, "登录已失效");
                return;
            }
            session.gameId = params.getOrDefault("game_id", "");
            session.start = System.currentTimeMillis();
            session.user.lately.remove(session.gameId);
            session.user.lately.add(0, session.gameId);
        }
        conn.setAttachment(session);
        conn.send(status(session, "open"));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        if (session != null) {
            conn.send(status(session, "duration"));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Session session = conn.getAttachment();
        if (session != null) {
            addPlayTime(session.user.id, session.gameId, seconds(session));
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    private static int seconds(Session session) {
        return (int) ((System.currentTimeMillis() - session.start) / 1000);
    }

    private String status(Session session, String type) {
        synchronized (backend) {
            int today = session.user.daySeconds.getOrDefault(BackendStub.today() + "|" + session.gameId, 0);
            return StubHttp.GSON.toJson(StubHttp.obj("type", type, "game_id", session.gameId,
                    "seconds", seconds(session), "today_seconds", today + seconds(session)));
        }
    }
}
