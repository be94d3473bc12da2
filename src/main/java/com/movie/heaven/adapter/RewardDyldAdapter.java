/*
 * Shows reward options as selectable text tiles. The tile at the stored selected position gets a
 * highlighted frame and primary text color; every other tile gets a plain frame and gray text.
 * Callers set and read the selection through the two position accessors.
 */
package com.movie.heaven.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.RewardDyldBeen;

import java.util.List;

public class RewardDyldAdapter extends BaseQuickAdapter<RewardDyldBeen, BaseViewHolder> {

    // 存储选择的位置
    private int selectedPosition = -1;

    public RewardDyldAdapter(@Nullable List<RewardDyldBeen> data) {
        super(R.layout.item_reward, data);
    }

    /**
     * Only stores the index. Tiles already drawn keep their look until the adapter rebinds them,
     * so callers must notify a change afterwards. The index is compared with the holder's adapter
     * position.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void convert(BaseViewHolder helper, RewardDyldBeen item) {
        TextView textView = helper.getView(R.id.tv_text);

        // 设置文本内容
        textView.setText(item.getText());

        // 设置背景样式
        if (selectedPosition == helper.getAdapterPosition()) {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_frame_primary_5));
            textView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_frame_c_5));
            textView.setTextColor(getContext().getResources().getColor(R.color.color_gray_3));
        }
    }

    // 获取选择的位置
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
