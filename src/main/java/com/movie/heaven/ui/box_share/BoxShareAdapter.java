/*
 * Binds one friend row: the avatar and nickname, then up to three reward slots filled from the
 * friend's game-duration steps. The four id arrays are parallel, so slot i uses BRIDGES[i],
 * ICONS[i], TIMES[i] and MONEYS[i] together. The adapter also implements LoadMoreModule, so the
 * list can load further pages.
 */
package com.movie.heaven.ui.box_share;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.BoxShareBean;

import app.util.GlideImageLoader;

import java.util.List;

/**
 * 好友列表的一行：头像、昵称，和三档游戏时长奖励（已领 / 可领 / 未达到）
 */
public class BoxShareAdapter extends BaseQuickAdapter<BoxShareBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * All four arrays must keep the same length and order; the loop runs to BRIDGES.length, so a
     * shorter array would throw.
     */
    private static final int[] BRIDGES = {R.id.rl_bridge_1, R.id.rl_bridge_2, R.id.rl_bridge_3};
    private static final int[] ICONS = {R.id.iv_ico_1, R.id.iv_ico_2, R.id.iv_ico_3};
    private static final int[] TIMES = {R.id.tv_time_1, R.id.tv_time_2, R.id.tv_time_3};
    private static final int[] MONEYS = {R.id.tv_money_1, R.id.tv_money_2, R.id.tv_money_3};

    public BoxShareAdapter(@Nullable List<BoxShareBean> data) {
        super(R.layout.item_box_share, data);
        // The icon, time and container of each slot are registered, so a tap anywhere on a slot
        // reaches the child click listener.
        addChildClickViewIds(R.id.iv_ico_1, R.id.tv_time_1, R.id.rl_bridge_1, R.id.iv_ico_2, R.id.tv_time_2,
                R.id.rl_bridge_2, R.id.iv_ico_3, R.id.tv_time_3, R.id.rl_bridge_3);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxShareBean item) {
        GlideImageLoader.loadImage(getContext(), item.getHeadImg(), helper.getView(R.id.iv_touxiang));
        helper.setText(R.id.tv_user, item.getNickname());
        List<BoxShareBean.GameDurationLists> lists = item.getGameDurationLists();
        for (int i = 0; i < BRIDGES.length; i++) {
            // Slots past the end of the list are hidden, e.g. two steps hide slot 3; rows are
            // recycled, so visibility is set on every bind. Steps beyond the third are never
            // shown.
            helper.setGone(BRIDGES[i], i >= lists.size());
            if (i < lists.size()) {
                BoxShareBean.GameDurationLists step = lists.get(i);
                helper.setText(TIMES[i], step.getDuration() + "分钟");
                helper.setText(MONEYS[i], step.getMoney() + "元");
                // Claimed takes priority over claimable: a step with both flags shows the claimed
                // icon, and a step with neither shows the locked icon.
                helper.setImageResource(ICONS[i], step.isReceive() ? R.mipmap.box_ic_sign_yiling
                        : step.isPossibleReceive() ? R.mipmap.box_ic_bag3 : R.mipmap.box_ic_locking);
            }
        }
    }
}
