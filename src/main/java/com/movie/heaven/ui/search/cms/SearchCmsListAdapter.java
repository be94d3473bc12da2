/*
 * Shows search results from resource plugins as a mixed list of plugin header rows and video rows,
 * highlighting the search keyword in each video title. The constructor picks layouts according to
 * which `ChannelHelper` flag is set. `convert` then fills the views that match that layout, so the
 * same flag checks must line up in both places. The keyword is stored on the adapter by the owning
 * fragment before results arrive and is read on every bind. Clicked rows are redrawn in a
 * different title colour through the bean's click flag.
 */
package com.movie.heaven.ui.search.cms;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsSearchVideoBeen;
import com.movie.heaven.been.search.SearchJsTitleBeen;

import app.util.ChannelHelper;
import app.util.HighlightUtils;
import app.util.StringUtils;

import java.util.List;

public class SearchCmsListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>

        implements LoadMoreModule {
    /**
     * View type for plugin header rows, kept apart from the video types 1 and 2 that come from the
     * fragment's item type.
     */
    public static final int TYPE_TITLE = 99;
    /**
     * Search text used for highlighting; it must be set before any video row binds, because
     * `split` is called on it directly.
     */
    private String keyword;

    /**
     * Video types 1 and 2 always share one layout. The channel only decides which layouts are
     * used: the green layouts are the default and are kept when `isGreen` is true, and the cat and
     * dyld layouts are used only when `isGreen` is false and `isDyld` is true.
     */
    public SearchCmsListAdapter(List<MultiItemEntity> data) {
        super(data);
        int type1Layout = R.layout.item_search_green_list_content;
        int type2Layout = R.layout.item_search_green_list_content;
        int type99Layout = R.layout.item_search_green_list_title;
        if (ChannelHelper.isGreen()) {
            type1Layout = R.layout.item_search_green_list_content;
            type2Layout = R.layout.item_search_green_list_content;
        } else {
            if (ChannelHelper.isDyld()) {
                type1Layout = R.layout.item_search_cat_list_content;
                type2Layout = R.layout.item_search_cat_list_content;
                type99Layout = R.layout.item_search_dyld_list_title;
            }
        }
        addItemType(SearchCmsListAdapter.TYPE_TITLE, type99Layout);
        addItemType(1, type1Layout);
        addItemType(2, type2Layout);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Types 1 and 2 bind the same way, except for the fallback branch, where type 2 does not
        // wrap its setters in a try block.
        switch (item.getItemType()) {
            case 1:
                // The type check guards the cast, because a row could report type 1 without being
                // a video bean; such rows are left unbound.
                if (item instanceof PluginCmsSearchVideoBeen) {
                    PluginCmsSearchVideoBeen playerHistoryBean = (PluginCmsSearchVideoBeen) item;
                    TextView tv_content_title = helper.getView(R.id.tv_content_title);
                    if (ChannelHelper.isGreen()) {
                        String name = playerHistoryBean.getName();
                        // The note is appended only when it is not blank, so a name "A" with note
                        // "HD" becomes "A HD", while a blank note leaves just "A".
                        if (!StringUtils.isBlank(playerHistoryBean.getNote())) {
                            name = name + " " + playerHistoryBean.getNote();
                        }
                        try {
                            String finalName = name;
                            tv_content_title.setText(
                                    HighlightUtils.highlightKeywords(finalName, getKeyword().split("")));
                            helper.setText(R.id.tv_type, playerHistoryBean.getType());
                            helper.setText(R.id.tv_host, playerHistoryBean.getDt());
                            helper.setText(R.id.tv_time, playerHistoryBean.getLast());
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                    } else {
                        if (ChannelHelper.isDyld()) {
                            // In this branch the note is always appended after a space, even when
                            // it is blank.
                            tv_content_title.setText(
                                    HighlightUtils.highlightKeywords(playerHistoryBean.getName() + " " + playerHistoryBean.getNote(), getKeyword().split("")));
                            helper.setText(R.id.tvType, playerHistoryBean.getType());
                            // This layout also shows a fixed label beside the plugin name, in
                            // place of the host field used by the other layouts.
                            helper.setText(R.id.tvPluginType, "资源");
                            helper.setText(R.id.tvText, playerHistoryBean.getPluginName());
                            helper.setText(R.id.tvTime, playerHistoryBean.getLast());
                        } else {
                            String name = playerHistoryBean.getName();
                            if (!StringUtils.isBlank(playerHistoryBean.getNote())) {
                                name = name + " " + playerHistoryBean.getNote();
                            }
                            try {
                                String finalName = name;
                                tv_content_title.setText(
                                        HighlightUtils.highlightKeywords(finalName, getKeyword().split("")));
                                helper.setText(R.id.tv_type, playerHistoryBean.getType());
                                helper.setText(R.id.tv_host, playerHistoryBean.getDt());
                                helper.setText(R.id.tv_time, playerHistoryBean.getLast());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Both arms set the colour every time, because recycled holders would
                    // otherwise keep the colour of the last row they showed.
                    if (playerHistoryBean.isClick()) {
                        tv_content_title.setTextColor(getContext().getResources().getColor(R.color.color_background_c6));
                    } else {
                        tv_content_title.setTextColor(getContext().getResources().getColor(R.color.app_text_424242));
                    }
                }
                break;
            case 2:
                if (item instanceof PluginCmsSearchVideoBeen) {
                    PluginCmsSearchVideoBeen playerHistoryBean = (PluginCmsSearchVideoBeen) item;
                    TextView tv_content_title = helper.getView(R.id.tv_content_title);
                    if (ChannelHelper.isGreen()) {
                        String name = playerHistoryBean.getName();
                        if (!StringUtils.isBlank(playerHistoryBean.getNote())) {
                            name = name + " " + playerHistoryBean.getNote();
                        }
                        try {
                            String finalName = name;
                            tv_content_title.setText(
                                    HighlightUtils.highlightKeywords(finalName, getKeyword().split("")));
                            helper.setText(R.id.tv_type, playerHistoryBean.getType());
                            helper.setText(R.id.tv_host, playerHistoryBean.getDt());
                            helper.setText(R.id.tv_time, playerHistoryBean.getLast());
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                    } else {
                        if (ChannelHelper.isDyld()) {
                            tv_content_title.setText(
                                    HighlightUtils.highlightKeywords(playerHistoryBean.getName() + " " + playerHistoryBean.getNote(), getKeyword().split("")));
                            helper.setText(R.id.tvType, playerHistoryBean.getType());
                            helper.setText(R.id.tvPluginType, "资源");
                            helper.setText(R.id.tvText, playerHistoryBean.getPluginName());
                            helper.setText(R.id.tvTime, playerHistoryBean.getLast());
                        } else {
                            String name = playerHistoryBean.getName();
                            if (!StringUtils.isBlank(playerHistoryBean.getNote())) {
                                name = name + " " + playerHistoryBean.getNote();
                            }
                            String finalName = name;
                            tv_content_title.setText(
                                    HighlightUtils.highlightKeywords(finalName, getKeyword().split("")));
                            helper.setText(R.id.tv_type, playerHistoryBean.getType());
                            helper.setText(R.id.tv_time, playerHistoryBean.getLast());
                            helper.setText(R.id.tv_host, playerHistoryBean.getDt());
                        }
                    }
                    if (playerHistoryBean.isClick()) {
                        tv_content_title.setTextColor(getContext().getResources().getColor(R.color.color_background_c6));
                    } else {
                        tv_content_title.setTextColor(getContext().getResources().getColor(R.color.app_text_424242));
                    }
                }
                break;
            case TYPE_TITLE:
                if (item instanceof SearchJsTitleBeen) {
                    SearchJsTitleBeen t = (SearchJsTitleBeen) item;
                    TextView tvTitle = helper.getView(R.id.tv_title);
                    // For example, title "A", sum 20, page 2 and total 5 shows "A 20 第2页 共5页".
                    // With a blank title the trailing total-pages part is left off.
                    String title = t.getTitle() + " " + t.getSum() + " 第" + t.getPage() + "页 ";
                    if (StringUtils.isBlank(t.getTitle())) {
                        tvTitle.setText(title);
                    } else {
                        tvTitle.setText(title + "共" + t.getTotal() + "页");
                    }
                }
                break;
            default:
                break;
        }
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
