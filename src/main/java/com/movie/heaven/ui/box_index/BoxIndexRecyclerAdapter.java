/*
 * Adapter for the games inside one list row. It picks a horizontal-card or grid-card layout from
 * the row's direction and fills the title, player count, score, thumbnail and an optional bridge
 * badge.
 */
package com.movie.heaven.ui.box_index;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.index.BoxIndexRecyclerBean;

import app.util.GlideImageLoader;
import app.util.StringUtils;

import java.util.List;

public class BoxIndexRecyclerAdapter extends BaseQuickAdapter<BoxIndexRecyclerBean.BoxIndexItem, BaseViewHolder> {

    public BoxIndexRecyclerAdapter(int direction, @Nullable List<BoxIndexRecyclerBean.BoxIndexItem> data) {
        // Direction 0 uses the _h item layout and any other value the _g layout, matching the
        // layout manager chosen in BoxIndexAdapter.
        super(direction == 0 ? R.layout.item_box_index_recycler_item_h:R.layout.item_box_index_recycler_item_g, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxIndexRecyclerBean.BoxIndexItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The player count is followed by fixed text, so 120 shows as 120人在玩.
        helper.setText(R.id.tv_title_count, item.getPlayNumber() + "人在玩");
        helper.setText(R.id.tv_socre, item.getScore());
        GlideImageLoader.loadImage(getContext(), item.getThumb(), helper.getView(R.id.img_content));
        View rvBridge = helper.getView(R.id.rl_bridge);
        // Only bridge2 decides visibility: a blank bridge2 hides the badge even when bridge1 is
        // set; otherwise both texts are filled.
        if (StringUtils.isBlank(item.getBridge2())) {
            rvBridge.setVisibility(View.GONE);
        } else {
            rvBridge.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_bridge, item.getBridge1());
            helper.setText(R.id.tv_bridge_text, item.getBridge2());
        }
    }
}
