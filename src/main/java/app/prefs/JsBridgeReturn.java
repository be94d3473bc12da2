/*
 * Receives results that web-page scripts return through the JavaScript bridge and republishes them
 * on the default EventBus. returnData parses the payload into a JSApiReturnBeen and routes it by
 * event tag: the player and detail tags post their own typed events, and any tag containing the
 * search tag posts an EventJsSearch that carries the index after "___". When the data is empty,
 * only search tags produce an event, and that event carries null data.
 */
package app.prefs;

import android.webkit.JavascriptInterface;

import com.movie.heaven.been.jsbride.EventJsDetailInfo;
import com.movie.heaven.been.jsbride.EventJsDetailPlayer;
import com.movie.heaven.been.jsbride.EventJsSearch;
import com.movie.heaven.been.jsbride.JSApiReturnBeen;
import com.cylavex.xwebview.bridge.CompletionHandler;

import org.greenrobot.eventbus.EventBus;

import app.config3.EventTags;
import app.util.JsonHelper;
import app.util.LogUtil;
import app.util.StringUtils;

public class JsBridgeReturn {
    private static final String TAG = "JSApiReturn";

    @JavascriptInterface
    public void returnData(Object object, CompletionHandler<String> handler) {

        // object must be non-null, because toString is called on it before any check.
        JSApiReturnBeen apiReturnBeen = JsonHelper.fromJson(object.toString(), JSApiReturnBeen.class);
        String eventTag = apiReturnBeen.getEventTag();
        String data = apiReturnBeen.getData();
        if (StringUtils.isEmptyValue(data)) {
            LogUtil.logErrorWithTag(TAG, "onEvent:\u53d1\u9001\u5931\u8d25" + eventTag + "JSON NULL");
            if (eventTag.contains(EventTags.TAG_SEARCH)) {
                // 标签格式: 标签___自增索引
                String[] cut = eventTag.split("___");
                // For example, "EVENT_TAG_SEARCH___3" splits into "EVENT_TAG_SEARCH" and "3",
                // giving key 3; a tag without "___" or with a non-numeric index throws here.
                int auto_key = Integer.parseInt(cut[1]);
                EventBus.getDefault()
                        .post(new EventJsSearch(eventTag, auto_key, null));
            }
            return;
        }

        switch (eventTag) {
            case EventTags.DETAIL_PLAYER:
                // 播放器页面
                EventBus.getDefault().post(new EventJsDetailPlayer(eventTag, data));
                break;
            case EventTags.DETAIL_INFO:
                // 详情
                EventBus.getDefault().post(new EventJsDetailInfo(eventTag, data));
                break;
        }
        // Runs after the switch; no search tag equals the player or detail tag, so each recognised
        // tag posts exactly one event and any other tag posts none.
        if (eventTag.contains(EventTags.TAG_SEARCH)) {
            String[] cut = eventTag.split("___");
            int auto_key = Integer.parseInt(cut[1]);
            EventBus.getDefault()
                    .post(new EventJsSearch(eventTag, auto_key, data));
        }
    }
}
