package app.dplayer.server;

import e.s.a.k.j.f_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerServerConfig extends e.s.a.k.j.b_2 {

    private PlayerRoute route;


    private Map<e.s.a.k.k.b_2, f_2> routeMap = new LinkedHashMap<>();

    public PlayerServerConfig() {
        route = new PlayerRoute();

        e.s.a.k.k.b_2 requestMapping = new e.s.a.k.k.b_2();


        e.s.a.k.k.f_2 patternCondition = new e.s.a.k.k.f_2();
        patternCondition.a("/");

        requestMapping.k(patternCondition);

        e.s.a.k.k.c_2 methodCondition = new e.s.a.k.k.c_2();
        methodCondition.a("GET");

        requestMapping.i(methodCondition);

        e.s.a.k.k.a_2 requestCondition = new e.s.a.k.k.a_2();

        routeMap.put(requestMapping, new PlayerRouteHandler(route, requestMapping,requestCondition, null));
    }

    /**
     * 获取路由映射列表
     */
    @Override
    public Map<e.s.a.k.k.b_2, f_2> h() {
        return routeMap;
    }

    /**
     * 获取路由处理器
     */
    @Override
    public PlayerRoute g() {
        return route;
    }

}
