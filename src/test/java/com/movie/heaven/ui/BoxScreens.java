/*
 * Helpers for the box screen tests. startServers launches StubServers and writes their URLs into
 * ConstantsSpHelper so the app's requests go to them. signIn and signToday take a user through the
 * real WeChat entry and sign-in screens. waitFor, row and dialogView let a test advance the main
 * looper and read what is on screen. Every helper that waits does so through waitFor, and each
 * startServers call must be matched by stop.
 */
package com.movie.heaven.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.green.search.vod.wxapi.WXEntryActivity;
import com.green.search.vod.wxapi.WeChatApp;
import com.movie.heaven.R;
import com.movie.heaven.ui.box_sign.BoxDaySignActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.mediation.sdk.AdUtil;
import app.config2.AppConfigService;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.util.StringUtils;
import stubserver.BackendStub;
import stubserver.StubServers;

/**
 * What the box tests share: the stand-ins, a WeChat sign-in through WXEntryActivity, the splash's config load,
 * waiting on the main looper, and reading what a list or a dialog shows.
 */
public class BoxScreens {

    /** Starts the stand-ins and points the app at them (on a device that has its ANDROID_ID). */
    public static StubServers startServers() throws Exception {
        // ANDROID_ID is written before the servers start, so any code that reads it afterwards
        // gets this fixed value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "9774d56d682e549c");
        StubServers s = StubServers.start();
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        // The ping URL is the backend URL with a slash appended.
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
        ConstantsSpHelper.setWxUrl(s.wxUrl);
        return s;
    }

    /**
     * Ends a test: runs what the main looper still holds, then stops the stand-ins. (After a click ButterKnife takes
     * no clicks until a runnable it posts there has run; the looper is emptied between tests.)
     */
    public static void stop(StubServers s) throws InterruptedException {
        // Running the queued tasks before stopping keeps a runnable posted by one test from
        // running in the next.
        shadowOf(Looper.getMainLooper()).idle();
        s.stop();
    }

    /** A WeChat user agrees to sign in; returns the box user once the app has logged in. */
    public static BackendStub.User signIn(StubServers s, String openid, String nickname) {
        // Logging out first means the wait below can only pass on a token stored by this sign-in,
        // not one left from an earlier user.
        UserSpHelper.logout();
        // The entry activity is launched with an auth result built from the wx stub's
        // authorization for this openid and nickname, and setup carries it through create and
        // resume.
        Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.authResult(0, s.wx.authorize(openid, nickname)))
                .setup();
        waitFor(() -> !UserSpHelper.DEFAULT_VALUE.equals(UserSpHelper.getToken()));
        // Clearing the started-activity queue stops screens launched during sign-in from showing
        // up later as ones the test started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The backend keys WeChat users by the openid with "wx_" in front, so openid "abc" is
        // looked up as "wx_abc".
        return s.backend.findUser("wx_" + openid);
    }

    /** Loads the app's configs from the backend as the splash does (the ad keys and switches the reward videos need). */
    public static void loadConfigs() {
        new AppConfigService().start();
        // The wait needs both the reward-video switch and a non-blank GroMore video id, because
        // the reward videos use both.
        waitFor(() -> AdUtil.getAdShowConfig().isTt_reward_video()
                && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getVideo_id()));
    }

    /** Earns the day's sign-in money the way a user does: the sign-in page, a reward video, continue. */
    public static void signToday() {
        BoxDaySignActivity activity = Robolectric.buildActivity(BoxDaySignActivity.class).setup().get();
        // The day grid fills from the backend asynchronously, so the sign click waits for at least
        // one item.
        waitFor(() -> activity.recyclerDay.getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.ll_sign).performClick();
        // The continue button is in a dialog, not in the activity's own views, so it is found
        // through dialogView.
        waitFor(() -> dialogView(R.id.tv_continue) != null);
        dialogView(R.id.tv_continue).performClick();
        // Finishing the sign-in page keeps it from staying open under the screens the test builds
        // next.
        activity.finish();
    }

    /** Shows a fragment in an activity, as a tab would. */
    public static <F extends Fragment> F show(F fragment) {
        // A bare AppCompatActivity is enough as a host because the fragment goes straight into
        // android.R.id.content.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock because server replies come from other threads in real
        // time, and idling the looper does not move that clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round drains the main looper so callbacks posted from background threads run,
            // then sleeps 20 ms to let those threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything queued after the condition became true, such as the UI update
        // that follows a data change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row a list shows at an adapter position, after a layout pass. */
    public static View row(RecyclerView recycler, int position) {
        // Advancing 100 ms of looper time lets delayed posts, such as adapter updates, run before
        // the list is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A width of exactly 1080 and a height of at most 5000 make the list bind its rows. A
        // position outside what fits has no holder, so the call below throws a
        // NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the last dialog on screen that has it, or null. */
    public static View dialogView(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walking back from the newest shown dialog returns the topmost one. Dismissed dialogs
        // remain in this list, which is why isShowing is checked.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** The text of that view. */
    public static String dialogText(int id) {
        // Throws a NullPointerException when no showing dialog has the id, and a
        // ClassCastException when the view is not a TextView.
        return ((TextView) dialogView(id)).getText().toString();
    }
}
