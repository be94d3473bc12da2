/*
 * Exercises LAN play from the play-with sheet. When the LAN row is picked, ChoicePlayerDialog asks
 * the system to start CoreService, and the test then builds that service through Robolectric. The
 * service serves a page with the episode title and video source on CoreService.PORT, and the
 * dialog's url view shows the address or an error. setUp marks Wi-Fi as connected, and each test
 * destroys its service so the port is free for the next test.
 */
package com.movie.heaven.ui.and_service;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.movie.heaven.R;
import com.movie.heaven.ui.detail_player.dialog.ChoicePlayerDialog;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.NetworkUtils;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AndServiceDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServers s;
    /**
     * Kept so that each test can destroy the service it built.
     */
    private ServiceController<CoreService> service;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // 手机连着 Wi-Fi
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * Reads the whole response body as UTF-8. openStream throws an IOException when nothing
     * answers on the port, which the final wait in the first test relies on.
     */
    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Shows the play-with sheet for the video, picks LAN play, and starts the service it asks for as the system would. */
    private TextView startLanPlay(String video) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The title and the video URL passed here are what the served page must contain.
        new XPopup.Builder(host).asCustom(new ChoicePlayerDialog(host, "长街灯火 第1集", video, "m3u8", null, null)).show();
        // Idling lets XPopup finish showing the sheet before its rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler), "局域网远程播放");
        // Robolectric only records the requested service intent, so the test builds CoreService
        // from it and runs onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The service writes its address, or its error text, into the latest dialog's url view.
        return ShadowDialog.getLatestDialog().findViewById(R.id.url);
    }

    @Test
    public void theLanPlayPageIsServedWithTheTitleAndVideoUntilTheDialogCloses() throws Exception {
        String video = s.cmsUrl + "/b/media/2006/1.m3u8";
        TextView address = startLanPlay(video);
        waitFor(() -> address.getText().toString().startsWith("http://"));
        // The shown address combines the device's local address from NetworkUtils with the fixed
        // PORT.
        assertEquals("http://" + NetworkUtils.getLocalAddress().getHostAddress() + ":" + CoreService.PORT, address.getText().toString());

        // The page is fetched from this process over loopback on the same port.
        String loopback = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + CoreService.PORT + "/";
        String html = get(loopback);
        assertTrue(html, html.contains("<title>长街灯火 第1集</title>"));
        assertTrue(html, html.contains("src=\"" + video + "\""));

        // tv_right closes the dialog, and the request to stop CoreService shows up as the next
        // stopped service.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The stop is only recorded, so destroy runs the service's shutdown. The wait then polls
        // until a request fails with an IOException, meaning nothing answers on the port any more.
        service.destroy();
        waitFor(() -> {
            try {
                get(loopback);
                return false;
            } catch (IOException stopped) {
                return true;
            }
        });
    }

    @Test
    public void whenThePortIsTakenTheDialogShowsTheError() throws Exception {
        // Holding a ServerSocket on PORT for the whole test makes the service's own bind fail.
        // try-with-resources closes it only after the service is destroyed.
        try (ServerSocket taken = new ServerSocket(CoreService.PORT)) {
            TextView address = startLanPlay(s.cmsUrl + "/b/media/2006/1.m3u8");
            // The dialog shows the failure behind the error prefix instead of an address.
            waitFor(() -> address.getText().toString().startsWith("错误："));
            service.destroy();
        }
    }
}
