package app.dplayer.server;

import android.content.Context;

import e.s.a.l.f_2;

final public class PlayerRouteHandler extends e.s.a.k.j.c_2 {


    private Object route;

    public PlayerRouteHandler(Object targetInstance, e.s.a.k.k.b_2 requestInfo, e.s.a.k.k.a_2 requestCondition, e.s.a.k.i.a_2 exceptionFilter) {
        super(targetInstance, requestInfo, requestCondition, exceptionFilter);
        this.route = targetInstance;
    }

    /**
     * handle request-info
     */
    @Override
    public e.s.a.k.l.c_2 j(e.s.a.l.e_2 message, f_2 eventNotifier) throws Throwable {
        Context context = (Context) message.a("android.context");
        String requestPath = message.f();
        e.s.a.l.d_2 requestMethod = message.getMethod();

        // whether has http converter
        Object converter = message.a("http.message.converter");
        if (converter != null && converter instanceof e.s.a.k.e_2) {
            e.s.a.k.e_2 httpConverter = (e.s.a.k.e_2) converter;
        }

        if (message instanceof e.s.a.l.s.c_2) {
            e.s.a.l.s.c_2 formRequest = (e.s.a.l.s.c_2) message;
        }

        if (requestMethod.a()) {
            message.T();
        }

        e(requestPath);
        String forwardPath = ((PlayerRoute) route).getForwardPath();

        return new e.s.a.k.l.b_2(false, forwardPath);
    }

}
