/*
 * Static wrappers around the default EventBus for posting EventMessage objects and for registering
 * subscribers.
 */
package app.presenter.base;

import com.movie.heaven.been.base.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * 发布普通事件
     */
    public static void post(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    /**
     * Sticky events are kept by the bus and also reach subscribers that register later.
     */
    public static void postSticky(EventMessage message) {
        EventBus.getDefault().postSticky(message);
    }

    public static void register(Object target) {
        // The isRegistered checks turn repeated register or unregister calls into no-ops.
        if (!EventBus.getDefault().isRegistered(target)) {
            EventBus.getDefault().register(target);
        }
    }

    public static void unregister(Object target) {
        if (EventBus.getDefault().isRegistered(target)) {
            EventBus.getDefault().unregister(target);
        }
    }

}
