/*
 * Builds OkHttp request bodies, either from a raw JSON string with a UTF-8 JSON media type or as a
 * URL form from a string map.
 */
package app.net.rx;

import app.util.LogUtil;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 根据Map的key和value构建RequestBody对象
 */
public class RequestBodyUtil {
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType FORM_TYPE = MediaType.parse("multipart/form-data");
    private static final String TAG = "RequestUtil";

    public static RequestBody createJsonBody(String json) {
        // The full JSON payload is logged before the body is built.
        LogUtil.logErrorWithTag(TAG, "getRequestBody: " + json);
        return RequestBody.create(JSON_TYPE, json);
    }

    public static RequestBody createFormBody(Map<String, String> requestMap) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map produces an empty form. Blank values are sent as empty strings, so no key is
        // dropped. Field order follows the map's key iteration.
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        for (String str : requestMap.keySet()) {
            String value = requestMap.get(str);
            if (StringUtils.isBlank(value)) {
                value = "";
            }
            builder.add(str, value);
        }
        return builder.build();
    }
}
