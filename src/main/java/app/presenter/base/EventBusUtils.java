package app.presenter.base;

import com.movie.heaven.been.base.EventMessage;

public class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * 发布普通事件
     */
    public static void post(EventMessage message) {
        // Thin wrapper over the shared bus instance, so all callers share one default event bus.
        o.d.a.c_2.f().q(message);
    }

    public static void postSticky(EventMessage message) {
        o.d.a.c_2.f().t(message);
    }

    public static void register(Object target) {
        // Registration is checked first so repeated register or unregister calls are harmless.
        if (!o.d.a.c_2.f().o(target)) {
            o.d.a.c_2.f().v(target);
        }
    }

    public static void unregister(Object target) {
        if (o.d.a.c_2.f().o(target)) {
            o.d.a.c_2.f().A(target);
        }
    }

}
