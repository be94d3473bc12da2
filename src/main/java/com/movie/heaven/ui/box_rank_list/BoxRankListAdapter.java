/*
 * Renders one leaderboard row per BoxRankListBean from item_box_rank_list: the rank cell shows a
 * medal image for ranks 1 to 3 and the number otherwise, followed by avatar, nickname, formatted
 * play time and reward. Implementing LoadMoreModule makes the quick-adapter library's load-more
 * support available to the paging activity.
 */
package com.movie.heaven.ui.box_rank_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.rank_list.BoxRankListBean;

import app.util.TimeFormatUtil;
import app.util.GlideImageLoader;

import java.util.List;

public class BoxRankListAdapter extends BaseQuickAdapter<BoxRankListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Data may be null; the activity passes null and supplies rows later through setData.
     */
    public BoxRankListAdapter(@Nullable List<BoxRankListBean> data) {
        super(R.layout.item_box_rank_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxRankListBean bean) {
        TextView tvRank = helper.getView(R.id.tv_rank);
        ImageView ivRank = helper.getView(R.id.iv_rank);
        // Each branch sets the visibility of both rank views because holders are recycled: a row
        // that last showed a medal must hide it when rebound to, e.g., rank 4.
        if (bean.getRank() == 1) {
            ivRank.setImageResource(R.mipmap.box_ic_rank1);
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
        } else if (bean.getRank() == 2) {
            ivRank.setImageResource(R.mipmap.box_ic_rank2);
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
        } else if (bean.getRank() == 3) {
            ivRank.setImageResource(R.mipmap.box_ic_rank3);
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
        } else {
            // Ranks above 3, and also 0 or negative values, fall through to the numeric text.
            helper.setText(R.id.tv_rank, String.valueOf(bean.getRank()));
            ivRank.setVisibility(View.GONE);
            tvRank.setVisibility(View.VISIBLE);
        }
        GlideImageLoader.loadImage(getContext(), bean.getHeadImg(), helper.getView(R.id.iv_touxiang));
        helper.setText(R.id.tv_user, bean.getNickname());
        // Same scaling as the header card: the value is multiplied by 1000 before formatting, e.g.
        // 90 becomes 90000.
        helper.setText(R.id.tv_time, TimeFormatUtil.formatDuration(bean.getGame_duration() * 1000));
        helper.setText(R.id.tv_reward, bean.getReward() + "元");
    }

}
