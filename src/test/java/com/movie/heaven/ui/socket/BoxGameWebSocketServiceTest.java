/*
 * Tests run the game socket service under Robolectric against local stub servers, and record every
 * message it posts on the default EventBus. Setup starts the servers and signs in a user. It
 * builds a socket URL carrying that user's id, token and game 3. It registers the test as a
 * subscriber before creating and starting the service, so the first reply is not lost. Each test
 * waits on the count of recorded messages to follow the order of replies.
 */
package com.movie.heaven.ui.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.movie.heaven.ui.BoxScreens;
import com.movie.heaven.been.BoxGameWebSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class BoxGameWebSocketServiceTest {
    /**
     * The test thread polls this list while subscriber calls add to it, so it must tolerate
     * concurrent access.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private StubServers s;
    private ServiceController<BoxGameWebSocketService> controller;

    /**
     * Each posted event appends its message text, so the list's size counts the replies seen so
     * far.
     */
    @Subscribe
    public void onEvent(BoxGameWebSocketEvent event) {
        messages.add(event.getMessage());
    }

    @Before
    public void setUp() throws Exception {
        s = BoxScreens.startServers();
        BackendStub.User user = BoxScreens.signIn(s, "oGame", "玩家");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoxGameWebSocketService.class)
                .putExtra("EXTRA_SOCKET_URL", s.socketUrl + "?user_id=" + user.id + "&token=" + user.token + "&game_id=3");
        EventBus.getDefault().register(this);
        controller = Robolectric.buildService(BoxGameWebSocketService.class, intent).create().startCommand(0, 1);
    }

    @After
    public void tearDown() throws Exception {
        // The service is destroyed before the stub servers it connects to are stopped.
        controller.destroy();
        EventBus.getDefault().unregister(this);
        BoxScreens.stop(s);
    }

    @Test
    public void theServiceConnectsToTheGameSocketAndPostsWhatItSends() throws Exception {
        // The first reply is an open message that echoes the game_id sent in the URL query.
        BoxScreens.waitFor(() -> messages.size() == 1);
        JSONObject open = new JSONObject(messages.get(0));
        assertEquals("open", open.getString("type"));
        assertEquals("3", open.getString("game_id"));

        // Sending "ping" through the service should produce a second posted message, of type
        // duration.
        controller.get().sendMessage("ping");
        BoxScreens.waitFor(() -> messages.size() == 2);
        assertEquals("duration", new JSONObject(messages.get(1)).getString("type"));
    }

    @Test
    public void theHeartbeatReconnectsAClosedConnection() throws Exception {
        BoxScreens.waitFor(() -> messages.size() == 1);
        // Closing the client directly, not the service, leaves the service's reconnect logic to
        // act.
        controller.get().webSocketClient.closeBlocking();
        // closeBlocking returns from inside onClose; the client reads as closed a moment later
        BoxScreens.waitFor(() -> controller.get().webSocketClient.isClosed());
        // onClose checks again after a second; the check finds the connection closed and reconnects
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second open message shows that a new connection was made with the same URL.
        BoxScreens.waitFor(() -> messages.size() == 2);
        assertEquals("open", new JSONObject(messages.get(1)).getString("type"));
    }

    @Test
    public void aStickyRestartWithoutItsIntentStopsTheService() {
        // after the process is killed, the system starts the sticky service again with no intent
        controller.get().onStartCommand(null, 0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
