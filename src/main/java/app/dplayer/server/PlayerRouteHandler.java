/*
 * Handles requests matched by PlayerServerConfig's mapping by forwarding them to the path
 * PlayerRoute supplies. AndServer calls onHandle with the request and response. The handler reads
 * the request's context, path, method, converter and body, but the returned view depends only on
 * the route, so every matching request gets the same forward.
 */
package app.dplayer.server;

import android.content.Context;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

final public class PlayerRouteHandler extends MappingHandler {


    private Object route;

    public PlayerRouteHandler(Object targetInstance, Mapping requestInfo, Addition requestCondition, CrossOrigin exceptionFilter) {
        super(targetInstance, requestInfo, requestCondition, exceptionFilter);
        // The target is stored untyped and cast to PlayerRoute in onHandle, so it must be a
        // PlayerRoute or every request fails with ClassCastException.
        this.route = targetInstance;
    }

    /**
     * handle request-info
     */
    @Override
    public View onHandle(HttpRequest message, HttpResponse eventNotifier) throws Throwable {
        Context context = (Context) message.getAttribute("android.context");
        String requestPath = message.getPath();
        HttpMethod requestMethod = message.getMethod();

        // whether has http converter
        Object converter = message.getAttribute("http.message.converter");
        if (converter != null && converter instanceof MessageConverter) {
            MessageConverter httpConverter = (MessageConverter) converter;
        }

        if (message instanceof MultipartRequest) {
            MultipartRequest formRequest = (MultipartRequest) message;
        }

        if (requestMethod.allowBody()) {
            message.getBody();
        }

        getPathVariable(requestPath);
        String forwardPath = ((PlayerRoute) route).getForwardPath();

        // A false first argument marks the result as non-REST, so AndServer's view resolver treats
        // the forward: string as an internal forward rather than writing it as the response body.
        return new ObjectView(false, forwardPath);
    }

}
