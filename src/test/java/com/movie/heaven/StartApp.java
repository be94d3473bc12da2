/*
 * Runs the whole app from its launcher activity in a loop that plays the Android host. Each round
 * advances the main looper by one 16 ms frame, draws the top window, grants any permission
 * request, launches or tears down the activities the app started or finished, and logs new toasts.
 * The screen's texts and images are compared with the previous round. Once they stay unchanged for
 * SETTLE_MS, the texts are printed, a screenshot is saved, and the next tap is made as soon as its
 * text is visible. The run ends when no activity is left, when the taps are done and the screen
 * stays still for four settle periods, or after LIMIT_MS.
 */
package com.movie.heaven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.ConstantsSpHelper;
import stubserver.StubServers;

/**
 * The README's start command: runs the app under Robolectric the way Android would, against the stand-in servers on
 * loopback, and prints what each screen shows as it changes (a PNG of it too, in target/screens, where Robolectric's
 * native graphics run). Not part of the test pass (the name matches none of surefire's patterns):
 * <pre>mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 * It does the host's part: the launcher intent, the main looper, starting the activities the app asks for, the system
 * permission dialog (answered "allow"). The user's part is a list of taps by visible text, -Dtaps=... (default below),
 * each made once that text is on screen and the screen has settled.
 */
@RunWith(StartApp.Host.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Robolectric draws real pixels only where its native graphics runtime exists for this machine. */
    public static class Host extends RobolectricTestRunner {
        /**
         * NATIVE is computed once when the class loads. Static initialisers run in textual order,
         * so it must stay above the static block that reads it.
         */
        static final boolean NATIVE = nativeGraphics();

        // Robolectric reads the graphics mode while this runner is built, before run()
        static {
            if (NATIVE) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /** Native graphics for this class only. */
        @Override
        public void run(RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                // Clearing happens in finally, so a failing run still leaves other test classes in
                // the same JVM on the default graphics mode.
                System.clearProperty("robolectric.graphicsMode");
            }
        }

        /**
         * Maps os.name to each platform's folder and file naming: mac gets a .dylib, windows a
         * .dll without the lib prefix, and anything else is treated as linux with a .so.
         */
        private static boolean nativeGraphics() {
            String os = System.getProperty("os.name").toLowerCase();
            // os.arch reports amd64 on many 64-bit x86 JVMs, while the resource folders use
            // x86_64. For example, Linux on amd64 looks for
            // native/linux/x86_64/librobolectric-nativeruntime.so.
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            String lib = os.startsWith("mac") ? "mac/" + arch + "/librobolectric-nativeruntime.dylib"
                    : os.startsWith("windows") ? "windows/" + arch + "/robolectric-nativeruntime.dll"
                    : "linux/" + arch + "/librobolectric-nativeruntime.so";
            // Only the library's presence on the classpath is checked, not whether it actually
            // loads.
            return Host.class.getClassLoader().getResource("native/" + lib) != null;
        }
    }

    /**
     * Milliseconds the screen must stay unchanged before it counts as settled. Once the taps are
     * done, four times this with no change ends the run.
     */
    private static final long SETTLE_MS = 800;
    /**
     * Upper bound on the whole run, 90 seconds, however many taps remain.
     */
    private static final long LIMIT_MS = 90000;

    /**
     * The host's back stack, oldest first; the last element is the top activity.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * The request already answered, compared by identity, so each request is granted once even
     * though Robolectric keeps returning it as the last one.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Drawing buffer reused across rounds, replaced only when a root is larger than it in either
     * dimension.
     */
    private Bitmap frame;
    /**
     * Screenshots taken so far. The count numbers the files, and at zero it triggers clearing the
     * folder.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // The servers are started directly and every base URL is set by hand, so the app talks
        // only to the loopback servers.
        StubServers s = StubServers.start();
        ConstantsSpHelper.setBaseUrl(s.backendUrl);
        ConstantsSpHelper.setDoubanUrl(s.doubanUrl);
        ConstantsSpHelper.setXunleiUrl(s.xunleiUrl);
        ConstantsSpHelper.setPingUrl(s.backendUrl + "/");
        ConstantsSpHelper.setWxUrl(s.wxUrl);
        System.out.println("stand-in servers: backend " + s.backendUrl + ", douban " + s.doubanUrl + ", cms " + s.cmsUrl);

        Application app = RuntimeEnvironment.getApplication();
        // 设备的 Android ID（Robolectric 默认没有）
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0d2b7e4c61");
        // Built the way a launcher resolves the app: MAIN plus LAUNCHER, limited to this package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity matching the launcher intent is taken as the entry; if none matches,
        // get(0) throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch(launcher);

        // Taps come from -Dtaps as comma-separated texts and are consumed front to back. Each must
        // exactly match a visible TextView's trimmed text.
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "同意,取消,筛选,影视解析,我的").split(",")));
        String shown = "";
        String shownLook = "";
        String last = "";
        long changedAt = System.currentTimeMillis();
        int toasts = 0;
        long end = System.currentTimeMillis() + LIMIT_MS;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock by 16 ms, about one frame, and the sleep lets
            // real-time work such as network threads progress in step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
            drawFrame();
            allowPermissions();
            followStartedActivities();
            // Comparing the count of shown toasts catches each new toast even when its text
            // repeats the previous one.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            }
            Activity top = top();
            if (top == null) {
                System.out.println("[host] no activity left");
                break;
            }
            // 图片也算画面的变化（只打印文字）
            String now = describe(top);
            String look = now + images(top);
            // Any change resets changedAt and skips the rest of the round, so printing and tapping
            // wait until SETTLE_MS passes with no further change.
            if (!look.equals(last)) {
                last = look;
                changedAt = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - changedAt < SETTLE_MS) {
                continue;
            }
            // A settled screen is printed and shot once. The text is printed only if it differs
            // from the last printed text, so an image-only change yields a new screenshot without
            // repeating the text.
            if (!look.equals(shownLook)) {
                shownLook = look;
                if (!now.equals(shown)) {
                    shown = now;
                    System.out.println(now);
                }
                screenshot(top);
            }
            if (taps.isEmpty()) {
                // 点完了：画面再静止一会儿就结束
                if (System.currentTimeMillis() - changedAt > 4 * SETTLE_MS) {
                    break;
                }
                continue;
            }
            View target = findText(roots(top), taps.get(0));
            // If the text isn't visible yet, the same tap is tried again in later rounds. A tap
            // whose text never appears keeps the loop running until LIMIT_MS.
            if (target != null) {
                System.out.println("[user] taps \"" + taps.remove(0) + "\"");
                tap(target);
            }
        }
        // Tears the activities down from the top to the bottom, the way the stack would unwind.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).pause().stop().destroy();
        }
        s.stop();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so only explicit intents can be launched;
        // followStartedActivities filters out the ones without a component.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity top = top();
        // The current top is paused before the new activity is created and stopped only after it
        // is set up, matching the order Android uses when one activity starts another.
        if (top != null) {
            activities.get(activities.size() - 1).pause();
        }
        System.out.println("[host] start " + cls.getSimpleName() + flags(intent));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // With CLEAR_TASK every earlier activity is finished rather than stopped.
        // followStartedActivities then destroys them and drops them from the list.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> old : activities) {
                old.get().finish();
            }
        } else if (top != null) {
            activities.get(activities.size() - 1).stop();
        }
        activities.add(controller);
    }

    private static String flags(Intent intent) {
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 ? " (new task, clearing the old one)" : "";
    }

    /** Activities the app started, in order; finished ones are destroyed, the one below a finished top resumes. */
    private void followStartedActivities() throws ClassNotFoundException {
        Intent next;
        // Drains every start the app asked for since the last round, in order, so an activity that
        // immediately starts another gets both launched.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("[host] " + next.getAction() + " " + next.getData() + " (outside the app, not followed)");
                continue;
            }
            launch(next);
        }
        // Walks from the top down, so a removal doesn't shift the indices still to visit. Only
        // removing the top resumes the activity below it: finishing B in [A, B] restarts and
        // resumes A.
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == activities.size() - 1;
                System.out.println("[host] " + controller.get().getClass().getSimpleName() + " finished");
                controller.pause().stop().destroy();
                activities.remove(i);
                if (wasTop && !activities.isEmpty()) {
                    activities.get(activities.size() - 1).restart().resume();
                }
            }
        }
    }

    /** Robolectric lays views out but never draws them; a display does, and drawing runs scrolls and animations. */
    private void drawFrame() {
        Activity top = top();
        if (top == null) {
            return;
        }
        for (View root : roots(top)) {
            // Roots not yet laid out are skipped, since a bitmap can't have a zero size.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                // Only the act of drawing matters here; the buffer's pixels are never read back.
                root.draw(new Canvas(frame));
            }
        }
    }

    /** The system permission dialog: the host answers "allow". */
    private void allowPermissions() {
        Activity top = top();
        if (top == null) {
            return;
        }
        ShadowActivity shadow = shadowOf(top);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("[system] permission dialog " + Arrays.toString(request.requestedPermissions) + ": allow");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Answers on the activity directly with an all-zero result array, which is
        // PERMISSION_GRANTED for every permission, as the system would after the user allows.
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    private Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** The activity's window, then the dialogs showing over it. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        // isShowing filters out dialogs that were shown earlier and have been dismissed since.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** "== Activity ==" and the texts on screen (inside the window's visible area), dialogs after the window. */
    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==");
        List<View> roots = roots(activity);
        for (int i = 0; i < roots.size(); i++) {
            List<String> texts = new ArrayList<>();
            collect(roots.get(i), texts);
            // Each root's texts are joined with " | " on one line, the window first and then one
            // "[dialog]" line per dialog, for example "== HistoryActivity ==" followed by the
            // window's line.
            out.append(i == 0 ? "\n  " : "\n  [dialog] ").append(String.join(" | ", texts));
        }
        return out.toString();
    }

    /** What the visible images hold. */
    private static String images(Activity activity) {
        List<String> images = new ArrayList<>();
        for (View root : roots(activity)) {
            collectImages(root, images);
        }
        return images.toString();
    }

    private static void collectImages(View view, List<String> images) {
        // A view that is hidden, has a hidden ancestor or lies wholly off screen is skipped
        // together with its subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof ImageView) {
            // String.valueOf gives "null" for an ImageView with no drawable, so an image arriving
            // changes the description.
            images.add(String.valueOf(((ImageView) view).getDrawable()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectImages(((ViewGroup) view).getChildAt(i), images);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Blank texts are left out, and line breaks become spaces, so each root stays on one
        // printed line.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A finger on the middle of the text: the touch goes to whatever takes it there (a word on an icon: the icon). */
    private static void tap(View target) {
        Rect area = new Rect();
        // The centre of the visible part is used, so a view that is partly scrolled away is
        // touched where it can be seen.
        target.getGlobalVisibleRect(area);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and UP share one timestamp and position, so the gesture is a tap with no
            // movement and no long press.
            MotionEvent event = MotionEvent.obtain(now, now, action, area.exactCenterX(), area.exactCenterY(), 0);
            // The event is dispatched from the root rather than the target, so parents such as
            // lists hit-test and intercept it as they would on a device.
            target.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static View findText(List<View> roots, String text) {
        // Roots are searched from last to first, so a text inside the topmost dialog wins over the
        // same text behind it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Only an exact match of the trimmed text counts, and the first match in depth-first order
        // is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** target/screens/NN-Activity.png: the window, with any dialog drawn over it where its gravity puts it. */
    private void screenshot(Activity activity) throws Exception {
        if (!Host.NATIVE) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the window's size and dialogs are drawn into it, so any part of a
        // dialog larger than the window is cut off.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots(activity);
        for (View root : roots) {
            int save = canvas.save();
            if (root != decor) {
                // 窗口的 gravity：底部弹窗贴底，其余居中
                int gravity = ((WindowManager.LayoutParams) root.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
                // Before each dialog is drawn, a black wash at alpha 96 dims everything drawn so
                // far.
                canvas.drawARGB(96, 0, 0, 0);
                // Dialogs are centred horizontally. Vertically they sit at the bottom for BOTTOM
                // gravity and are centred otherwise, so a 400-high sheet on a 1280-high window is
                // drawn at y 880.
                canvas.translate((decor.getWidth() - root.getWidth()) / 2f,
                        gravity == Gravity.BOTTOM ? decor.getHeight() - root.getHeight() : (decor.getHeight() - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            // Restoring to the saved count undoes the translation before the next root is drawn.
            canvas.restoreToCount(save);
        }
        File dir = new File("target/screens");
        if (shots == 0) {
            // 上一次的截图不留
            dir.mkdirs();
            for (File old : dir.listFiles()) {
                old.delete();
            }
        }
        // Files are numbered from 01 in shot order, for example 03-CollectActivity.png for the
        // third shot.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getPath());
    }
}
