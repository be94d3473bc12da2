/*
 * Binds each NavDetailBeen's title into the tv_title TextView of an item_nav_detail_list row,
 * while BaseQuickAdapter handles row creation and stores the items.
 */
package com.movie.heaven.ui.index_nav.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.nav.NavDetailBeen;

import java.util.List;

/**
 * 导航详情
 */
public class NavDetailAdapter extends BaseQuickAdapter<NavDetailBeen, BaseViewHolder> {

    /**
     * Accepts null data; NavDetailListActivity passes null and fills items later through its
     * paging base class.
     */
    public NavDetailAdapter(@Nullable List<NavDetailBeen> data) {
        super(R.layout.item_nav_detail_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NavDetailBeen item) {
        helper.<TextView>getView(R.id.tv_title).setText(item.getTitle());
    }
}
