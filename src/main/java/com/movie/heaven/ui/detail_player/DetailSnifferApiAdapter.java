/*
 * Multi-type detail list that maps item types 0 to 5 to their layouts and binds each row from its
 * data object. Player-group rows embed a horizontal DetailPlayerAllAdapter, whose clicks become
 * group and episode indexes for PlayerItemActionListener. setNewInstance records the row of the
 * first group, and group indexes are counted from it, so groups must sit in consecutive rows.
 */
package com.movie.heaven.ui.detail_player;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllAdapter;
import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.been.detail_adpter.DetailCopyRightBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldNavBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldTitleBeen;
import com.movie.heaven.been.detail_adpter.DetailIntroBeen;
import com.movie.heaven.been.detail_adpter.DetailTipBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;

import java.util.List;

/**
 * 详情页列表：提示(0)、按钮栏(1)、标题(2)、播放线路(3，内嵌剧集列表)、简介(4)、来源(5)。
 * 线路行是连续的，playerGroupPosition 是第一条线路所在的行
 */
public class DetailSnifferApiAdapter extends BaseMultiItemQuickAdapter<BaseMultiSort, BaseViewHolder> {

    /**
     * The row of the first PlayerGroupBeen, or 0 when there is none; it is recomputed only in
     * setNewInstance, so data changed by other means needs the setter to keep it right.
     */
    private int playerGroupPosition;
    private PlayerItemActionListener listener;

    /**
     * @param title 影片名（行里显示的标题都来自各行数据）
     */
    public DetailSnifferApiAdapter(@Nullable List<BaseMultiSort> data, String title) {
        super(data);
        addItemType(0, R.layout.item_detail_tip);
        addItemType(1, R.layout.item_detail_nav);
        addItemType(2, R.layout.item_detail_title);
        addItemType(3, R.layout.item_detail_player_group);
        addItemType(4, R.layout.item_detail_intro);
        addItemType(5, R.layout.item_detail_copyright);
        // These child ids in the header rows reach the child click listener; episode taps go
        // through the inner adapter instead.
        addChildClickViewIds(R.id.tv_continue, R.id.btn_intro, R.id.btn_more, R.id.btn_dlan, R.id.btn_collect,
                R.id.tv_search, R.id.tvAll);
    }

    @Override
    public void setNewInstance(@Nullable List<BaseMultiSort> list) {
        super.setNewInstance(list);
        // Reset before the scan, so a list without groups gives 0 rather than the previous value.
        playerGroupPosition = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i) instanceof PlayerGroupBeen) {
                playerGroupPosition = i;
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseMultiSort item) {
        switch (item.getItemType()) {
            case 0:
                DetailTipBeen tipBeen = (DetailTipBeen) item;
                holder.setText(R.id.tv_tip, tipBeen.getTip());
                // 有观看记录时“继续播放”，否则去搜索其他资源
                holder.setText(R.id.tv_continue, tipBeen.isContinue() ? "继续播放" : "搜索");
                break;
            case 1:
                DetailDyldNavBeen navBeen = (DetailDyldNavBeen) item;
                holder.setText(R.id.btn_collect, navBeen.isCollect() ? "已收藏" : "收藏");
                break;
            case 2:
                DetailDyldTitleBeen titleBeen = (DetailDyldTitleBeen) item;
                // A null year shows the plain title; otherwise the year is appended in parentheses
                // after a space.
                holder.setText(R.id.tv_title, titleBeen.getYear() == null ? titleBeen.getTitle() : titleBeen.getTitle() + " (" + titleBeen.getYear() + ")");
                holder.setGone(R.id.tv_search, !titleBeen.isShowSearch());
                break;
            case 3:
                convertGroup(holder, (PlayerGroupBeen) item);
                break;
            case 4:
                holder.setText(R.id.tv_intro, ((DetailIntroBeen) item).getIntro());
                break;
            case 5:
                DetailCopyRightBeen copyRightBeen = (DetailCopyRightBeen) item;
                holder.setText(R.id.tv_copyright, copyRightBeen.getHostTitle() + " " + copyRightBeen.getHost());
                break;
        }
    }

    /**
     * 线路行：标题 + 横向剧集列表（DetailPlayerAllAdapter，行重绘时沿用）
     */
    private void convertGroup(BaseViewHolder holder, PlayerGroupBeen group) {
        holder.setText(R.id.tv_group_title, group.getGroupTitle());
        RecyclerView recycler = holder.getView(R.id.recycler);
        // The inner adapter stays on the recycled RecyclerView, so only the first bind of a view
        // creates it and sets the layout manager.
        DetailPlayerAllAdapter playerAdapter = (DetailPlayerAllAdapter) recycler.getAdapter();
        if (playerAdapter == null) {
            playerAdapter = new DetailPlayerAllAdapter(null);
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recycler.setAdapter(playerAdapter);
        }
        // The list and both listeners are reset on every bind because a recycled view may have
        // shown another group; the listeners capture the current group.
        playerAdapter.setNewInstance(group.getList());
        playerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The group index is computed at click time, so it follows the group's current
                    // row.
                    listener.onPlayItemClick((DetailPlayerAllAdapter) adapter, getGroupIndex(group), position, group.getType(), group);
                }
            }
        });
        playerAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onPlayItemLongClick((DetailPlayerAllAdapter) adapter, getGroupIndex(group), position, group.getType(), group);
                }
                // Returns true so the long press counts as handled even when no listener is set.
                return true;
            }
        });
    }

    private int getGroupIndex(PlayerGroupBeen group) {
        // The row minus the first group's row, e.g. with groups at rows 3, 4 and 5 and
        // playerGroupPosition 3, the group at row 5 has index 2; a group no longer in the data
        // gives indexOf -1 and so a negative index.
        return getData().indexOf(group) - playerGroupPosition;
    }

    public int getPlayerGroupPosition() {
        return playerGroupPosition;
    }

    /**
     * Lets callers set the first group's row when they change the data without calling
     * setNewInstance.
     */
    public void setPlayerGroupPosition(int playerGroupPosition) {
        this.playerGroupPosition = playerGroupPosition;
    }

    public void setListener(PlayerItemActionListener listener) {
        this.listener = listener;
    }

    public interface PlayerItemActionListener {
        void onPlayItemClick(DetailPlayerAllAdapter adapter, int groupIndex, int itemIndex, int playType, PlayerGroupBeen groupBeen);

        void onPlayItemLongClick(DetailPlayerAllAdapter adapter, int groupIndex, int itemIndex, int playType, PlayerGroupBeen groupBeen);
    }
}
