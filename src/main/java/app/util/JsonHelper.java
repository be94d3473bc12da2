/*
 * Converts between JSON and objects with one shared Gson instance, logging failures instead of
 * throwing them.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class JsonHelper {
    private static final String TAG = "GsonHelper";
    private static JsonParser parser = new JsonParser();
    private static Gson gson = new Gson();

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            if (StringUtils.isBlank(json)) {
                LogUtil.logErrorWithTag(TAG, "GSON空");
                return list;
            }
            // Fails unless the top-level value is an array. Any exception stops the loop and the
            // list built so far is returned, so "[ok, bad, ok]" yields one element.
            JsonArray array = parser.parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            LogUtil.logErrorWithTag(TAG, "GSON格式化出错s: " + e.getMessage() + "   " + json);
            e.printStackTrace();
        }

        return list;
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        try {
            // Returns null when the conversion throws; a null input also gives null.
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            // An exception without a message is logged as "null".
            LogUtil.logErrorWithTag(TAG, "GSON格式化出错: " + e.getMessage() + "     " + json);
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
