package app.util.plugin;

import com.movie.heaven.been.detail_adpter.DetailCmsVideoBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsSearchBeen;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsSearchVideoBeen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config3.AppConfig;
import app.util.LogUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 CMS 插件站 provide/vod 接口的返回：搜索列表（ac=list）、详情和播放线路（ac=detail），以及敏感词过滤。
 * 播放线路：vod_play_from 和 vod_play_url 都以 "$$$" 分隔线路，一条线路的剧集以 "#" 分隔，每集为 "名称$地址"。
 */
public class PluginCmsParser {
    private static final String TAG = "PluginCmsParser";

    /**
     * 解析失败时返回空列表的结果
     */
    public static PluginCmsSearchBeen parseSearchResult(String pluginName, String pluginKey, String html) {
        PluginCmsSearchBeen result = new PluginCmsSearchBeen();
        List<PluginCmsSearchVideoBeen> videos = new ArrayList<>();
        result.setVideos(videos);
        try {
            JSONObject json = new JSONObject(html);
            result.setPage(json.optInt("page"));
            result.setTotal(json.optInt("pagecount"));
            result.setSum(json.optInt("total"));
            JSONArray list = json.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (isFiltered(item.optString("type_name"), item.optString("vod_name"))) {
                    continue;
                }
                PluginCmsSearchVideoBeen video = new PluginCmsSearchVideoBeen();
                video.setId(item.optString("vod_id"));
                video.setName(item.optString("vod_name"));
                video.setNote(item.optString("vod_remarks"));
                video.setType(item.optString("type_name"));
                video.setDt(item.optString("vod_play_from"));
                video.setLast(item.optString("vod_time"));
                video.setPluginName(pluginName);
                video.setPluginKey(pluginKey);
                videos.add(video);
            }
        } catch (JSONException e) {
            LogUtil.logErrorWithTag(TAG, pluginName + " 搜索结果解析失败：" + e.getMessage());
        }
        return result;
    }

    /**
     * 失败返回 null
     */
    public static DetailCmsVideoBeen parseDetailVideo(String content) {
        JSONObject item = firstVideo(content);
        if (item == null) {
            return null;
        }
        DetailCmsVideoBeen bean = new DetailCmsVideoBeen();
        bean.setVideoTitle(item.optString("vod_name"));
        bean.setImgUrl(item.optString("vod_pic"));
        bean.setInfo(item.optString("vod_content").replaceAll("<[^>]*>", "").trim());
        // 资料行“名称：值”，收藏、播放记录和简介按名称挑着显示
        List<String> data = new ArrayList<>();
        String[][] fields = {{"导演", "vod_director"}, {"主演", "vod_actor"}, {"类型", "type_name"}, {"地区", "vod_area"},
                {"语言", "vod_lang"}, {"年份", "vod_year"}, {"状态", "vod_remarks"}, {"更新", "vod_time"}};
        for (String[] field : fields) {
            if (!StringUtils.isBlank(item.optString(field[1]))) {
                data.add(field[0] + "：" + item.optString(field[1]));
            }
        }
        bean.setData(data);
        return bean;
    }

    /**
     * 失败返回 null；地址是 mp4 的线路 type 为 1，其余为 0（m3u8）
     */
    public static List<PlayerGroupBeen> parsePlayerGroups(String pluginKey, String content) {
        JSONObject item = firstVideo(content);
        if (item == null) {
            return null;
        }
        String[] froms = item.optString("vod_play_from").split("\\$\\$\\$");
        String[] urls = item.optString("vod_play_url").split("\\$\\$\\$");
        List<PlayerGroupBeen> groups = new ArrayList<>();
        for (int i = 0; i < froms.length && i < urls.length; i++) {
            List<PlayerItemBean> items = new ArrayList<>();
            for (String episode : urls[i].split("#")) {
                if (StringUtils.isBlank(episode)) {
                    continue;
                }
                int split = episode.indexOf('$');
                String title = split < 0 ? String.valueOf(items.size() + 1) : episode.substring(0, split);
                String url = episode.substring(split + 1);
                items.add(new PlayerItemBean(title, url, url));
            }
            if (items.size() == 0) {
                continue;
            }
            PlayerGroupBeen group = new PlayerGroupBeen();
            group.setGroupTitle(froms[i]);
            group.setType(items.get(0).getVideoUrl().contains(".mp4") ? 1 : 0);
            group.setList(items);
            groups.add(group);
        }
        return groups;
    }

    /**
     * 类型含 AppConfig.sensitiveWords 的词，或名称含 AppConfig.sensitiveWordsExtra 的词（不分大小写）时为 true；
     * type 为 null 时只看名称
     */
    public static boolean isFiltered(String type, String name) {
        return (type != null && containsAny(type, AppConfig.sensitiveWords))
                || (name != null && containsAny(name, AppConfig.sensitiveWordsExtra));
    }

    private static boolean containsAny(String text, String[] words) {
        if (words == null) {
            return false;
        }
        for (String word : words) {
            if (!StringUtils.isBlank(word) && text.toLowerCase().contains(word.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject firstVideo(String content) {
        try {
            JSONArray list = new JSONObject(content).optJSONArray("list");
            if (list == null || list.length() == 0) {
                return null;
            }
            return list.getJSONObject(0);
        } catch (JSONException e) {
            LogUtil.logErrorWithTag(TAG, "详情解析失败：" + e.getMessage());
            return null;
        }
    }
}
