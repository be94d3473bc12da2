/*
 * Shows point-reward options as selectable tiles whose text is the integral amount plus a fixed
 * suffix. The tile at the stored selected position is highlighted and the rest are drawn plain. No
 * getter for the selection is exposed here.
 */
package com.movie.heaven.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.RewardGreenBeen;

import java.util.List;

public class RewardGreenAdapter extends BaseQuickAdapter<RewardGreenBeen, BaseViewHolder> {

    // 存储选择的位置
    private int selectedPosition = -1;

    public RewardGreenAdapter(@Nullable List<RewardGreenBeen> data) {
        super(R.layout.item_reward, data);
    }

    /**
     * Only stores the index, which starts at -1. No tile changes its look until the list is
     * rebound, for example through notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void convert(BaseViewHolder helper, RewardGreenBeen item) {
        TextView textView = helper.getView(R.id.tv_text);

        // 设置文本内容
        textView.setText(item.getIntegral() + "金币");

        // 设置背景样式
        if (selectedPosition == helper.getAdapterPosition()) {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_frame_primary_5));
            textView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_frame_c_5));
            textView.setTextColor(getContext().getResources().getColor(R.color.color_gray_3));
        }
    }
}
