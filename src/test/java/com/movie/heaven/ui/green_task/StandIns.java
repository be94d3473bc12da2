/*
 * Shared helpers for the UI tests. start launches the stub servers and stores their URLs in the
 * app's preferences; register and login go through the app's own API calls; host adds a fragment
 * to a fresh activity. waitFor idles the main looper until a condition holds, and findText and
 * clickRow locate views by the text they show. start must run before the other helpers, because
 * every API call reads the base URLs it sets.
 */
package com.movie.heaven.ui.green_task;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.app.App;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiServiceDelegate;
import app.net.rx.RequestBodyUtil;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import stubserver.BackendStub;
import stubserver.StubServers;

/**
 * For the green-area and tab tests: starts the stand-ins and points the app at them, logs a user in and registers
 * users through the app's own API calls, hosts a fragment in an activity, waits on the main looper, finds views.
 */
public class StandIns {

    public static StubServers start() throws Exception {
        StubServers s = StubServers.start();
        // Every URL is set before any API call is made. The ping URL is the backend root with a
        // trailing slash.
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        ConstantsSpHelper.setXunleiUrl(s.xunleiUrl);
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
        return s;
    }

    /** Registers a user (with an invite code, or "") through ApiService.register, as the register screen does. */
    public static BackendStub.User register(StubServers s, String name, String inviteCode) {
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        // Every user gets the fixed password "secret1", which login sends again.
        map.put("password", "secret1");
        map.put("code", inviteCode);
        // A one-element array lets the lambda set the flag. Only success sets it, so a failed
        // register ends in waitFor's timeout.
        boolean[] done = {false};
        ApiServiceDelegate.getInstance().register(RequestBodyUtil.createFormBody(map)).subscribe(been -> done[0] = true);
        waitFor(() -> done[0]);
        return s.backend.findUser(name);
    }

    /** Registers and logs a user in through ApiService.login and keeps the user as the login screen does. */
    public static BackendStub.User login(StubServers s, String name) {
        // login always registers the name first and then logs in with the same password.
        register(s, name, "");
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", "secret1");
        // The user is kept by UserSpHelper.saveUser, and the call waits until App.isLogin reports
        // the login.
        ApiServiceDelegate.getInstance().login(RequestBodyUtil.createFormBody(map)).subscribe(UserSpHelper::saveUser);
        waitFor(App::isLogin);
        return s.backend.findUser(name);
    }

    /** Starts the fragment directly in a host activity. */
    public static <F extends Fragment> F host(F fragment) {
        return host(AppCompatActivity.class, fragment);
    }

    /** Starts the fragment in an activity of this class (for fragments that read their host). */
    public static <F extends Fragment> F host(Class<? extends AppCompatActivity> host, F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(host).setup().get();
        // commitNow attaches the fragment to the content view synchronously. The idle that follows
        // runs the work its views post.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of wall-clock time. Each round idles the main looper and sleeps 20
        // ms, so network threads can post their results to it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs work queued after the condition turned true, such as view updates from
        // the same response.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root whose text contains this text, or null. */
    public static TextView findText(View root, String text) {
        // The search is depth first in child order and uses contains, not equals. For example,
        // "长街灯火" matches a view showing "长街灯火 第1集", and the first such view wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row (a child of the RecyclerView) that shows this text. */
    public static void clickRow(RecyclerView list, String text) {
        // Only children currently laid out are searched, not every adapter position. A row that is
        // not on screen ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
