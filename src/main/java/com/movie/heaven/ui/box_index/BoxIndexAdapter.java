/*
 * Renders the box home page list as two kinds of row: a banner row for type 0 and game list rows
 * for type 1, with convert choosing between them by item type. Each list row builds a nested list
 * with a new BoxIndexRecyclerAdapter. The nested list is a horizontal strip or a two-column grid
 * depending on the row's direction. Taps on its items go to the single OnBoxItemClickListener set
 * through setItemClickListener. The banner row fills its title and number text and spreads the
 * total amount over a horizontal strip, one character per cell, through BoxIndexCountAdapter.
 */
package com.movie.heaven.ui.box_index;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.box.index.BoxIndexBannerBean;
import com.movie.heaven.been.box.index.BoxIndexRecyclerBean;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：对外提供的banner 和 几个recycler
 */
public class BoxIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives taps on items of every inner list. It is read at click time, so it may be set after
     * rows are bound, and while it is null taps do nothing.
     */
    private OnBoxItemClickListener itemClickListener;

    /**
     * The item types that list entries report from getItemType: 0 maps to the banner layout and 1
     * to the list row layout, both in the constructor and in convert.
     */
    public static final int BANNER_TYPE = 0;
    public static final int RECYCLER_TYPE = 1;

    public BoxIndexAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(BANNER_TYPE, R.layout.item_box_index_banner);
        addItemType(RECYCLER_TYPE, R.layout.item_box_index_recycler);
        // The "more" title and the banner buttons are sent through this adapter's child-click
        // listener, which the fragment handles; these ids must match the cases in its switch.
        addChildClickViewIds(R.id.tv_title_more, R.id.btn_fuli, R.id.btn_qiandao, R.id.btn_paihang, R.id.btn_more, R.id.rl_goto_play);
    }

    /**
     * Binds one list row: picks the layout manager from the row's direction, shows the title, and
     * installs a new inner adapter over the row's items on every bind, so a recycled holder does
     * not keep the previous row's items.
     */
    private void convertRecycler(BaseViewHolder helper, BoxIndexRecyclerBean item) {
        GlideRecyclerView recycler = helper.getView(R.id.recycler);

        // Direction 0 gives a horizontal single-line strip; any other value gives a vertical grid
        // of 2 columns.
        if (item.getDirection() == 0) {
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            recycler.setLayoutManager(layoutManager);
        } else {
            MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 2);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            recycler.setLayoutManager(layoutManager);
        }
        // With nested scrolling off, the inner list does not take part in nested scrolling with
        // the outer vertical list.
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        // The icon beside the title shows only for horizontal rows (direction 0).
        helper.getView(R.id.iv_ico).setVisibility(item.getDirection() == 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_title, item.getTitle());
        BoxIndexRecyclerAdapter boxIndexRecyclerAdapter =
                new BoxIndexRecyclerAdapter(item.getDirection(), item.getBoxIndexItems());
        recycler.setAdapter(boxIndexRecyclerAdapter);
        boxIndexRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The instanceof check guards the cast; the item at the tapped position is passed
                // on as a BoxIndexItem together with the inner adapter that was tapped.
                if (adapter instanceof BoxIndexRecyclerAdapter) {
                    BoxIndexRecyclerAdapter mAdapter = (BoxIndexRecyclerAdapter) adapter;
                    if (itemClickListener != null) {
                        BoxIndexRecyclerBean.BoxIndexItem mData = (BoxIndexRecyclerBean.BoxIndexItem) adapter.getItem(position);
                        itemClickListener.onBoxItemClick(mAdapter, mData);
                    }
                }
            }
        });
    }

    /**
     * 轮播图部分
     */
    private void convertBanner(BaseViewHolder helper, BoxIndexBannerBean item) {
        helper.setText(R.id.tv_play_count_title, item.getTitle());
        helper.setText(R.id.tv_money, item.getNumber());
        // Amount strip: a horizontal list where each cell holds one character of the total amount.
        GlideRecyclerView recyler = helper.getView(R.id.recycler_count);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyler.setNestedScrollingEnabled(false);
        recyler.setHasFixedSize(true);
        recyler.setLayoutManager(layoutManager);
        String totalMoney = item.getTotalMoney();
        // With a blank total, no adapter is set on the strip here.
        if (!StringUtils.isBlank(totalMoney)) {
            // 每个字符单独显示一格
            String[] split = totalMoney.split("");
            List<String> list = new ArrayList<>();
            // split("") breaks the string into single characters and blank pieces are dropped, so
            // "12 345" gives six pieces and, once the space is removed, five cells: 1, 2, 3, 4, 5.
            for (String s : split) {
                if (!StringUtils.isBlank(s))
                    list.add(s);
            }
            recyler.setAdapter(new BoxIndexCountAdapter(list));
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Rows whose item class does not match their type are left unbound rather than cast.
        switch (item.getItemType()) {
            case BANNER_TYPE: // 轮播图部分
                if (item instanceof BoxIndexBannerBean) {
                    BoxIndexBannerBean bean = (BoxIndexBannerBean) item;
                    convertBanner(helper, bean);
                }
                break;
            case RECYCLER_TYPE: // 内部recycler部分
                if (item instanceof BoxIndexRecyclerBean) {
                    BoxIndexRecyclerBean bean = (BoxIndexRecyclerBean) item;
                    convertRecycler(helper, bean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件对内部rv-item的监听
     */
    public interface OnBoxItemClickListener {
        void onBoxItemClick(BoxIndexRecyclerAdapter adapter, BoxIndexRecyclerBean.BoxIndexItem item);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one for all inner lists.
     */
    public void setItemClickListener(OnBoxItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
