/*
 * Tests the player-choice dialog's download row in three states, with the dialog shown through
 * XPopup over a plain activity. Logged out, the row shows "请先登录" and starts LoginActivity. Logged
 * in without the app, it shows "未安装迅雷". With the package installed, it starts an intent for that
 * package carrying the encoded video URL.
 */
package com.movie.heaven.ui.detail_player.dialog;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.movie.heaven.R;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class ChoicePlayerDialogTest {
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
    public void theThunderDownloadAsksForALoginThenHandsTheUrlToThunderOrSaysItIsMissing() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String video = s.backendUrl + "/play/film.mp4";
        new XPopup.Builder(host).asCustom(new ChoicePlayerDialog(host, "雾港来信", video, "mp4", null, null)).show();
        // Idling lets the popup build and show, so that the latest dialog has its recycler.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);

        clickRow(choices, "迅雷下载");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login screen is started from the host activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        StandIns.login(s, "downloader");
        clickRow(choices, "迅雷下载");
        assertEquals("未安装迅雷", ShadowToast.getTextOfLatestToast());

        PackageInfo thunder = new PackageInfo();
        thunder.packageName = "com.xunlei.downloadprovider";
        // Registering a PackageInfo with that package name in the shadow package manager is what
        // makes the dialog treat the app as installed.
        shadowOf(host.getPackageManager()).installPackage(thunder);
        clickRow(choices, "迅雷下载");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.xunlei.downloadprovider", intent.getPackage());
        assertEquals(Uri.parse("thunder://" + Base64.encodeToString(("AA" + video + "ZZ").getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP)), intent.getData());
    }
}
