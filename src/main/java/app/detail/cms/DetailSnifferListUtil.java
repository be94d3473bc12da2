/*
 * Static lookups that locate episodes in a list of player groups, each holding an ordered list of
 * items, by matching a URL against each item's videoUrl, and for some lookups its sourceUrl.
 * Searches walk groups in list order and items in index order, and stop at the first match. The
 * adjacent-item lookups stay inside the matched item's own group. The adapter helpers go through
 * the detail adapter's rows instead, which assumes the group rows start at
 * getPlayerGroupPosition() and follow the order of playList.
 */
package app.detail.cms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllAdapter;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.been.CurrentPostionBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

import app.util.StringUtils;

import java.util.List;

/**
 * 剧集列表查找工具
 */
public class DetailSnifferListUtil {

    //获取当前Url所属的剧集标题
    public static String findGroupTitleByUrl(List<PlayerGroupBeen> list, String url) {
        // A blank URL short-circuits to null before the list is touched.
        if (StringUtils.isBlank(url))
            return null;
        for (PlayerGroupBeen playerGroupBeen : list) {
            for (PlayerItemBean playerItemBean : playerGroupBeen.getList()) {
                String videoUrl = playerItemBean.getVideoUrl();
                // A blank videoUrl becomes "", and every string contains "", so such an item
                // matches any non-blank url and its group title is returned.
                if (StringUtils.isBlank(videoUrl))
                    videoUrl = "";
                if (url.contains(videoUrl))
                    return playerGroupBeen.getGroupTitle();
            }

        }
        return null;
    }

    /**
     * Flag 1 returns the item just before the match and flag 2 the item just after it. The first
     * matching item ends the search, so at a group edge (for example flag 1 at index 0) or with
     * any other flag value the result is null rather than a later match.
     */
    public static PlayerItemBean findAdjacentItemBySourceUrl(List<PlayerGroupBeen> playGroups, String sourceUrl, int flag) {
        if (StringUtils.isBlank(sourceUrl))
            return null;
        for (PlayerGroupBeen playerGroupBeen : playGroups) {
            List<PlayerItemBean> countLists = playerGroupBeen.getList();
            for (int i = 0; i < countLists.size(); i++) {
                PlayerItemBean itemBean = countLists.get(i);
                // On each item the sourceUrl is compared before the videoUrl, and both comparisons
                // are exact.
                if (sourceUrl.equals(itemBean.getSourceUrl())) {//查到对应的剧集
                    if (flag == 1) {//正序 
                        if (i - 1 >= 0) {
                            return countLists.get(i - 1);
                        }
                    } else if (flag == 2) {//倒序
                        if (i + 1 < countLists.size()) {
                            return countLists.get(i + 1);
                        }
                    }
                    return null;
                }
                if (sourceUrl.equals(itemBean.getVideoUrl())) {//查到对应的剧集
                    if (flag == 1) {//正序
                        if (i - 1 >= 0) {
                            return countLists.get(i - 1);
                        }
                    } else if (flag == 2) {//倒序
                        if (i + 1 < countLists.size()) {
                            return countLists.get(i + 1);
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * @param videoUrl   当前解析的直链链接
     * @param flag       1往前播放  2往后播放
     */
    public static PlayerItemBean findAdjacentItemByVideoUrl(List<PlayerGroupBeen> playGroups, String videoUrl,
                                                            int flag) {
        // Same walk as the sourceUrl variant, but only the videoUrl is compared. For example, a
        // match at the last index with flag 2 yields null.
        if (StringUtils.isBlank(videoUrl))
            return null;
        for (PlayerGroupBeen playerGroupBeen : playGroups) {
            List<PlayerItemBean> countLists = playerGroupBeen.getList();
            for (int i = 0; i < countLists.size(); ++i) {
                PlayerItemBean itemBean = countLists.get(i);
                if (videoUrl.equals(itemBean.getVideoUrl())) {//查到对应的剧集
                    if (flag == 1) {//正序
                        if (i - 1 >= 0) {
                            return countLists.get(i - 1);
                        }
                    } else if (flag == 2) {
                        if (i + 1 < countLists.size()) {//倒序
                            return countLists.get(i + 1);
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    //查找对应的item列表 - 注意 这里是应用于 recyclerView，所以传进来对应View
    public static DetailPlayerAllAdapter getGroupAdapter(DetailSnifferApiAdapter snifferApiAdapter, GlideRecyclerView mRecyclerView,
                                                         List<PlayerGroupBeen> playList,
                                                         int groupIndex) {
        // Row i of the outer adapter is taken as group i. The adapter is returned only for i ==
        // groupIndex and only if that row's child view is a RecyclerView; instanceof is false for
        // null, so an unbound row also gives null.
        for (int i = 0; i < playList.size(); i++) {
            View view = snifferApiAdapter.getViewByPosition(snifferApiAdapter.getPlayerGroupPosition() + i, R.id.recycler);
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                DetailPlayerAllAdapter adapter = (DetailPlayerAllAdapter) recyclerView.getAdapter();
                if (i == groupIndex) {
                    return adapter;
                }
            }
        }
        return null;
    }

    public static PlayerItemBean getItemAt(DetailSnifferApiAdapter snifferApiAdapter, GlideRecyclerView mRecyclerView,
                                           List<PlayerGroupBeen> playList,
                                           int groupIndex, int itemIndex) {
        // If the group row is not bound, the adapter is null and the next call throws, so callers
        // need the row on screen.
        DetailPlayerAllAdapter adapter = getGroupAdapter(snifferApiAdapter, mRecyclerView, playList, groupIndex);
        return adapter.getItem(itemIndex);
    }

    /**
     * @param url      直链
     */
    public static PlayerItemBean findItemByUrlContains(List<PlayerGroupBeen> playList, String url) {
        if (StringUtils.isBlank(url))
            return null;
        for (PlayerGroupBeen playerGroupBeen : playList) {
            for (PlayerItemBean playerItemBean : playerGroupBeen.getList()) {
                String videoUrl = playerItemBean.getVideoUrl();
                if (StringUtils.isBlank(videoUrl))
                    videoUrl = "";
                // Unlike findItemByVideoUrl, this is a substring test: a url carrying extra query
                // text after an item's videoUrl still matches that item, and an item with a blank
                // videoUrl matches everything.
                if (url.contains(videoUrl))
                    return playerItemBean;
            }
        }
        return null;
    }

    /**
     * @param url        当前解析的直链链接 videoUrl
     */
    public static PlayerItemBean findItemByVideoUrl(List<PlayerGroupBeen> playGroups, String url) {
        // Exact match only, so a url with extra characters finds nothing.
        if (StringUtils.isBlank(url))
            return null;
        for (PlayerGroupBeen playerGroupBeen : playGroups) {
            for (PlayerItemBean playerItemBean : playerGroupBeen.getList()) {
                if (url.equals(playerItemBean.getVideoUrl()))
                    return playerItemBean;
            }
        }
        return null;
    }

    public static CurrentPostionBeen getCurrentPosition(List<PlayerGroupBeen> playList, String url) {
        // Every failure path yields (0, 0), the same value as the first item of the first group,
        // so callers cannot tell "not found" apart from "first episode".
        if (StringUtils.isBlank(url) || playList == null || playList.size() == 0)
            return new CurrentPostionBeen(0, 0);
        for (int j = 0; j < playList.size(); j++) {
            List<PlayerItemBean> playerItemBeans = playList.get(j).getList();
            // A group with a null list stops the whole search with (0, 0), even if a later group
            // would match.
            if (playerItemBeans == null)
                return new CurrentPostionBeen(0, 0);
            for (int i = 0; i < playerItemBeans.size(); i++) {
                PlayerItemBean itemBean = playerItemBeans.get(i);
                // Exact match: with contains, "...?ep=12" would also match episode "...?ep=1".
                // The sourceUrl is checked before the videoUrl for each item.
                if (!StringUtils.isBlank(itemBean.getSourceUrl()) && url.equals(itemBean.getSourceUrl())) {
                    return new CurrentPostionBeen(j, i);
                }
                if (!StringUtils.isBlank(itemBean.getVideoUrl()) && url.equals(itemBean.getVideoUrl())) {
                    return new CurrentPostionBeen(j, i);
                }
            }
        }
        return new CurrentPostionBeen(0, 0);
    }

}
