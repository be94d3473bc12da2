/*
 * Binds one card that shows a date, clock-in progress, task progress and an unlock state, with a
 * title background chosen by the card's day value.
 */
package com.movie.heaven.ui.box_sign;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.sign.SignActivityDoubleBean;

import java.util.List;

public class BoxSignDoubleAdapter extends BaseQuickAdapter<SignActivityDoubleBean, BaseViewHolder>{
    public BoxSignDoubleAdapter(@Nullable List<SignActivityDoubleBean> data) {
        super(R.layout.item_box_sign_double, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignActivityDoubleBean item) {

        int day1 = item.getDay();
        // Only days 7, 15 and 25 set a title background; any other value leaves the recycled
        // view's background untouched by this method.
        switch (day1){
            case 7:
                helper.setBackgroundResource(R.id.ll_title, R.mipmap.box_ic_seven);
                break;
            case 15:
                helper.setBackgroundResource(R.id.ll_title, R.mipmap.box_ic_fifteen);
                break;
            case 25:
                helper.setBackgroundResource(R.id.ll_title, R.mipmap.box_ic_twenty_five);
                break;
        }

        helper.setText(R.id.tv_title2,"("+item.getDate()+")");
        // Progress is shown as done over limit, so 3 clock-ins out of a limit of 7 reads 3/7.
        helper.setText(R.id.tv_num_value,item.getClockInNumber()+"/"+item.getClockInLimit());
        helper.setText(R.id.tv_wancheng_value,item.getTaskOverNumber()+"/"+item.getTaskOverLimit());
        helper.setText(R.id.tv_is_locking,item.isUnlock()?"已解锁":"未解锁");
        ImageView iv_is_locking = helper.getView(R.id.iv_is_locking);
        // Both branches set the same lock image and differ only in visibility; GONE removes the
        // icon and its space once the card is unlocked.
        if(item.isUnlock()){
            iv_is_locking.setImageResource(R.mipmap.box_ic_locking);
            iv_is_locking.setVisibility(View.GONE);
        }else {
            iv_is_locking.setImageResource(R.mipmap.box_ic_locking);
            iv_is_locking.setVisibility(View.VISIBLE);
        }
    }
}
