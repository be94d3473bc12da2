/*
 * Keeps a process-wide record of open activities in a static Stack, oldest at the bottom and
 * newest on top, reached through a lazily created singleton. Entries are added by pushActivity and
 * taken out by finishActivity, removeActivity, finishActivityByClass and finishAll. Most lookups
 * match an activity's exact runtime class.
 */
package app.presenter.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 管理Activity的栈
 */
public class ActivityStack {

    /**
     * The field is static and is created in the constructor, so it exists only once getInstance
     * has been called.
     */
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
        activityStack = new Stack<>();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 检查 指定 处于activityStack 中
     *
     * @param cls
     * @return
     */
    public boolean hasActivity(Class<?> cls) {
        for (Activity scope : activityStack) {
            // Matches the exact class; subclasses of cls do not count.
            if (scope.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将指定的 Activity 移出栈 结束
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivityByClass(Class<?> cls) {
        for (Activity scope : activityStack) {
            if (scope.getClass().equals(cls)) {
                finishActivity(scope);
                // Stopping right after the removal matters, because the for-each iterator over the
                // Stack would fail on its next step after the change.
                break;
            }
        }
    }

    public void finishAll() {
        while (!activityStack.empty()) {
            // Popping each entry leaves the stack empty once all are finished.
            Activity activity = activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名activity以上(不包含指定的activity)的所有activity
     */
    public boolean finishActivitiesAbove(Class<? extends Activity> cls, boolean includeSelf) {
        // Walks from the top down, collecting activities until it reaches the first one whose
        // class is cls or a supertype of it; the top entry is collected only when includeSelf is
        // true. On a match, every collected activity is finished and true is returned, but none is
        // removed from the stack. With no match, nothing is finished and the result is false.
        // Example: for a stack A,B,C with cls A and includeSelf false, only B is finished.
        List<Activity> temps = new ArrayList<>();
        // activityStack 可能为空
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().isAssignableFrom(cls)) {
                for (Activity temp : temps) {
                    temp.finish();
                }
                return true;
            } else if (i == activityStack.size() - 1 && includeSelf) {
                temps.add(activity);
            } else if (i != activityStack.size() - 1) {
                temps.add(activity);
            }
        }
        return false;
    }


    public Stack<Activity> getStack() {
        return activityStack;
    }

    /**
     * 获取指定的Activity
     */
    public Activity getActivity(Class<? extends Activity> cls) {
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            // Scans from the bottom, so the oldest instance of the class is returned.
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * 获取当前最顶层的acitivity，即 打开的最新的activity
     */
    public Activity getTopActivity() {
        Activity activity = null;
        int size = activityStack.size();
        if (size >= 1) {
            activity = activityStack.get(size - 1);
        }
        return activity;
    }

    public <T extends Activity> boolean isActivityAlive(Class<? extends Activity> cls) {
        T activity = (T) getActivity(cls);
        // Returns false when no activity of exactly that class is in the stack, or when that
        // activity is finishing or destroyed.
        return activity != null && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    /**
     * 从堆栈中移除。
     *
     * @param activity 需要移除的Activity。
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
