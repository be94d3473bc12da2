/*
 * Binds one sign-in task row: the reward amount in a font loaded from assets, the task text with
 * its progress, and a button whose label follows the task's state.
 */
package com.movie.heaven.ui.box_sign;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.sign.SignActivityTaskBean;

import java.util.List;

public class BoxSignTaskAdapter extends BaseQuickAdapter<SignActivityTaskBean, BaseViewHolder> {
    public BoxSignTaskAdapter(@Nullable List<SignActivityTaskBean> data) {
        super(R.layout.item_box_sign_task, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignActivityTaskBean item) {
        TextView tv_money = helper.getView(R.id.tv_money);
        // A new Typeface is built from the asset file on every bind.
        tv_money.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DIN Alternate Bold 2.ttf"));
        tv_money.setText(item.getRewardMoney() + "");

        // Two spaces separate the message from the progress, so a task with 1 of 3 done reads
        // "message  (1/3)".
        helper.setText(R.id.tv_ruel, item.getMsgString() + "  (" + item.getOver() + "/" + item.getLimit() + ")");

        TextView tv_btn = helper.getView(R.id.tv_btn);
        // The received flag is checked first, so a received task always shows as finished whatever
        // isCarryOut returns. The other two states share the orange background and differ only in
        // their label.
        if (item.isReceive()) {
            tv_btn.setText("已完成");
            tv_btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_d_5));
        } else {
            if (item.isCarryOut()) {
                tv_btn.setText("领取奖励");
                tv_btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_box_orange_sign));
            } else {
                tv_btn.setText("去完成");
                tv_btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_box_orange_sign));
            }
        }
    }
}
