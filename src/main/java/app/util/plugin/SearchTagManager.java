/*
 * Keeps one SearchStateTagBean per plugin and updates it by plugin key as a multi-plugin search
 * runs. A round begins with resetResponseState. Each plugin's reply then goes through onResponse,
 * and hasPendingRequest says whether the round is still waiting. hasNotEnded says whether any
 * plugin still needs pages. Every lookup is a linear scan over the one shared list.
 */
package app.util.plugin;

import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;
import com.movie.heaven.been.search.SearchStateTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多插件搜索的进度：每个插件一条，与插件列表同序。
 * 一轮里每个插件请求一页；isresponse 表示本轮已回复，isPageEnd 表示本轮这一页已完成，isEnd 表示不再请求。
 */
public class SearchTagManager {
    /**
     * getSearchTags returns this live list, so callers see later changes and can change it.
     * initSearchTags clears it in place rather than replacing it.
     */
    private List<SearchStateTagBean> searchTags = new ArrayList<>();

    public void initSearchTags(List<PluginMxBean> plugins) {
        searchTags.clear();
        for (PluginMxBean plugin : plugins) {
            // Each plugin gets a fresh tag built from its key and fixed starting values. A key
            // that appears twice gives two tags, and find only ever returns the first.
            searchTags.add(new SearchStateTagBean(plugin.getKey(), 1, false, false, 0, false));
        }
    }

    public List<SearchStateTagBean> getSearchTags() {
        return searchTags;
    }

    /**
     * An unknown key is ignored silently, as in onResponse and markEnd.
     */
    public void setResponse(String key, boolean isresponse) {
        SearchStateTagBean tag = find(key);
        if (tag != null) {
            tag.setIsresponse(isresponse);
        }
    }

    /**
     * 一个插件回复了：成功翻到下一页，失败记一次错误
     */
    public void onResponse(String key, boolean success) {
        SearchStateTagBean tag = find(key);
        if (tag == null) {
            return;
        }
        // Both flags are set on success and on failure, so a failed plugin still counts as
        // answered and does not keep hasPendingRequest true. Example: a tag on page 2 that
        // succeeds moves to page 3, while one that fails stays on page 2 with its error count up
        // by one.
        tag.setIsresponse(true);
        tag.setPageEnd(true);
        if (success) {
            tag.setPage(tag.getPage() + 1);
        } else {
            tag.setErrorCount(tag.getErrorCount() + 1);
        }
    }

    public void markEnd(String key) {
        SearchStateTagBean tag = find(key);
        if (tag != null) {
            tag.setEnd(true);
        }
    }

    /**
     * An empty list gives false, so a search with no plugins never waits.
     */
    public boolean hasPendingRequest() {
        for (SearchStateTagBean tag : searchTags) {
            if (!tag.isIsresponse()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list also gives false.
     */
    public boolean hasNotEnded() {
        for (SearchStateTagBean tag : searchTags) {
            if (!tag.isEnd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开始新一轮（加载更多）
     */
    public void resetResponseState() {
        // The end flag, the page and the error count are left as they are, so ended plugins stay
        // ended across rounds.
        for (SearchStateTagBean tag : searchTags) {
            tag.setIsresponse(false);
            tag.setPageEnd(false);
        }
    }

    private SearchStateTagBean find(String key) {
        for (SearchStateTagBean tag : searchTags) {
            // The argument is passed to equals, so a null key argument matches nothing and find
            // returns null.
            if (tag.getPluginKey().equals(key)) {
                return tag;
            }
        }
        return null;
    }
}
