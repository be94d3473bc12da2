/*
 * Grid adapter for the all-episodes dialog. It binds titles and the clicked highlight the same way
 * as the inline episode list, but with its own item layout. Implementing LoadMoreModule turns on
 * the library's load-more support for paged episode lists.
 */
package com.movie.heaven.adapter.detail_player;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;

import java.util.List;

/**
 * “全部剧集”弹窗的网格，可加载更多（爱奇艺分页），点过的集标成主题色
 */
public class DetailPlayerAllDialogAdapter extends BaseQuickAdapter<PlayerItemBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * @param title 线路标题+影片名，弹窗自己显示，这里不用
     */
    public DetailPlayerAllDialogAdapter(@Nullable List<PlayerItemBean> data, String title) {
        super(R.layout.item_detail_player_all_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayerItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The colour is reset on every bind because a recycled cell keeps the previous item's
        // colour.
        helper.setTextColorRes(R.id.tv_title, item.isClick() ? R.color.colorPrimary : R.color.app_text_424242);
    }
}
