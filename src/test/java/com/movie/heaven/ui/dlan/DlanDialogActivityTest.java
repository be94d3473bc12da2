/*
 * Tests the casting activity against a UPnP registry driven by the test itself. The Cling service
 * is built and bound by hand, and a player activity starts the casting activity with a stream URL
 * and title. A renderer is then added to the registry and tapped. The test checks the URI and
 * metadata it receives, a pause, a resume that sends only Play, and that the list empties when the
 * device is removed. Every registry change and action is followed by idling the main looper,
 * because the list and the callbacks update only there.
 */
package com.movie.heaven.ui.dlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.movie.heaven.R;
import com.movie.heaven.been.dlan.IResponse;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.dlan.service.ClingUpnpService;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.shared.core.ui.dlan.control.callback.ActionCallback;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class DlanDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServers s;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void aRendererOnTheNetworkIsListedPlaysTheUrlPausesResumesAndGoesWhenItLeaves() {
        // 系统为投屏页绑定的 Cling 服务
        ServiceController<ClingUpnpService> service = Robolectric.buildService(ClingUpnpService.class).create();
        // The service's binder is registered for its component, so the activity's bindService call
        // reaches this same service and its registry.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingUpnpService.class),
                service.get().onBind(new Intent(app, ClingUpnpService.class)));
        String url = s.cmsUrl + "/b/media/2006/1.m3u8";
        AppCompatActivity player = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // invoke only records the intent on the player activity. The casting activity is built
        // from that intent.
        DlanDialogActivity.invoke(player, url, "长街灯火 第1集");
        DlanDialogActivity a = Robolectric.buildActivity(DlanDialogActivity.class, shadowOf(player).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // 局域网里出现一台电视
        RemoteDevice tv = new RemoteDevice(new DeviceIdentity(new UDN("tv-1")), new UDADeviceType("MediaRenderer"),
                new DeviceDetails("客厅电视"), new RemoteService(new UDAServiceType("AVTransport")));
        // Adding the device to the bound service's registry is what makes it appear in the
        // activity's device list.
        service.get().getRegistry().addDevice(tv);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(R.id.lv_devices);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("客厅电视", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap sends SetAVTransportURI with the stream URL. Its metadata carries the
        // title passed to invoke inside a dc:title element.
        assertEquals(url, tv.getLastAction("SetAVTransportURI").getInput("CurrentURI"));
        assertTrue(String.valueOf(tv.getLastAction("SetAVTransportURI").getInput("CurrentURIMetaData")).contains("<dc:title>长街灯火 第1集</dc:title>"));
        // The transport state reads 1 after play, 2 after pause, and 1 again after resume.
        assertEquals(1, DlanDialogActivity.getPlayController(a).getTransportState());

        List<IResponse> paused = new ArrayList<>();
        // The callback only records successes, so exactly one entry shows that the pause succeeded
        // once.
        DlanDialogActivity.getPlayController(a).pause(new ActionCallback() {
            @Override
            public void onSuccess(IResponse response) {
                paused.add(response);
            }

            @Override
            public void onFailure(IResponse response) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, paused.size());
        assertEquals(2, DlanDialogActivity.getPlayController(a).getTransportState());

        // 暂停后再点电视：继续播放，不重新设置地址
        int actions = tv.getReceivedActions().size();
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Play", tv.getReceivedActions().get(tv.getReceivedActions().size() - 1).getActionName());
        assertEquals(actions + 1, tv.getReceivedActions().size());
        assertEquals(1, DlanDialogActivity.getPlayController(a).getTransportState());

        // 电视离开网络
        service.get().getRegistry().removeDevice(tv);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the device from the registry empties the list.
        assertEquals(0, list.getAdapter().getCount());
    }
}
