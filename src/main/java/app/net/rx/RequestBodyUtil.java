package app.net.rx;

import app.util.LogUtil;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import m.d0;
import m.j0;
import m.y;

/**
 * 根据Map的key和value构建RequestBody对象
 */
public class RequestBodyUtil {
    public static final d0 JSON_TYPE = d0.d("application/json; charset=utf-8");
    public static final d0 FORM_TYPE = d0.d("multipart/form-data");
    private static final String TAG = "RequestUtil";

    public static j0 createJsonBody(String json) {
        LogUtil.logErrorWithTag(TAG, "getRequestBody: " + json);
        return j0.create(JSON_TYPE, json);
    }

    public static j0 createFormBody(Map<String, String> requestMap) {
        y.a_2 builder = new y.a_2();
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        for (String str : requestMap.keySet()) {
            String value = requestMap.get(str);
            if (StringUtils.isBlank(value)) {
                value = "";
            }
            builder.a(str, value);
        }
        return builder.c();
    }
}
