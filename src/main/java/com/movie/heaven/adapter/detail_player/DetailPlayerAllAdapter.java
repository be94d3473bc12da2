/*
 * Binds each episode to a title row whose colour follows the item's clicked flag. The flag lives
 * in the data, so after isClick changes the adapter must be notified before the row recolours.
 */
package com.movie.heaven.adapter.detail_player;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;

import java.util.List;

/**
 * 详情页一个线路里的剧集（横向列表），点过的集标成主题色
 */
public class DetailPlayerAllAdapter extends BaseQuickAdapter<PlayerItemBean, BaseViewHolder> {
    public DetailPlayerAllAdapter(@Nullable List<PlayerItemBean> data) {
        super(R.layout.item_detail_player_all, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlayerItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The colour is set on every bind because rows are recycled; setting only the clicked
        // colour would leave stale highlights on reused rows.
        helper.setTextColorRes(R.id.tv_title, item.isClick() ? R.color.colorPrimary : R.color.app_text_424242);
    }
}
