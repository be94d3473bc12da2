/*
 * Registers one AndServer route: GET requests on "/" go to PlayerRouteHandler, which forwards them
 * to the player page, and the single PlayerRoute instance serves as the host object.
 */
package app.dplayer.server;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerServerConfig extends MappingAdapter {

    private PlayerRoute route;


    /**
     * LinkedHashMap keeps the mappings in insertion order; the constructor adds the one entry.
     */
    private Map<Mapping, RequestHandler> routeMap = new LinkedHashMap<>();

    public PlayerServerConfig() {
        route = new PlayerRoute();

        Mapping requestMapping = new Mapping();


        Path patternCondition = new Path();
        patternCondition.addRule("/");

        requestMapping.setPath(patternCondition);

        Method methodCondition = new Method();
        methodCondition.addRule("GET");

        requestMapping.setMethod(methodCondition);

        Addition requestCondition = new Addition();

        // The empty Addition adds no header or parameter conditions, and the null last argument
        // leaves cross-origin settings unset for this route.
        routeMap.put(requestMapping, new PlayerRouteHandler(route, requestMapping,requestCondition, null));
    }

    /**
     * 获取路由映射列表
     */
    @Override
    public Map<Mapping, RequestHandler> getMappingMap() {
        return routeMap;
    }

    /**
     * 获取路由处理器
     */
    @Override
    public PlayerRoute getHost() {
        return route;
    }

}
