/*
 * Binds one day of the sign-in calendar: it hides the connector lines at row edges, then picks the
 * icon and the label from the day's flags. Later blocks overwrite earlier ones. The signed state
 * is applied first, the card flag next, and a match with today's day of month wins over
 * everything.
 */
package com.movie.heaven.ui.box_sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.sign.SignActivityDayBean;

import java.util.Calendar;
import java.util.List;

public class BoxSignDayAdapter extends BaseQuickAdapter<SignActivityDayBean ,BaseViewHolder> {
    public BoxSignDayAdapter(@Nullable List<SignActivityDayBean> data) {
        super(R.layout.item_box_sign_day, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignActivityDayBean item) {
        View line_left = helper.getView(R.id.line_left);
        View line_right = helper.getView(R.id.line_right);

        // Position is made 1-based. Every fifth item has no right connector, and items 1, 6, 11
        // and so on up to 31 have no left one. For example, layout position 4 becomes 5 and hides
        // its right line, and position 5 becomes 6 and hides its left line.
        int position = helper.getLayoutPosition();
        position = position + 1;
        if (position % 5 == 0) {
            line_right.setVisibility(View.INVISIBLE);
        } else {
            line_right.setVisibility(View.VISIBLE);
        }

        if (position == 1 || position == 6 || position == 11 || position == 16 || position == 21 || position == 26 || position == 31) {
            line_left.setVisibility(View.INVISIBLE);
        } else {
            line_left.setVisibility(View.VISIBLE);
        }

        ImageView iv_ico = helper.getView(R.id.iv_ico);
        View ll_buka = helper.getView(R.id.ll_buka);
        final TextView tv_day = helper.getView(R.id.tv_day);
        if (item.isTempIsSign()) { //已打卡
            iv_ico.setImageResource(R.mipmap.box_ic_sign_yiling);
            ll_buka.setVisibility(View.GONE);
            tv_day.setText(item.getDate() + " 已打卡");
            tv_day.setTextColor(getContext().getResources().getColor(R.color.color_gray_c));
            tv_day.setVisibility(View.VISIBLE);
        } else { //未打卡
            iv_ico.setImageResource(R.mipmap.box_ic_sign_today);
            tv_day.setVisibility(View.GONE);
            helper.setText(R.id.tv_buka_title,item.getDate() + " 补卡");
            ll_buka.setVisibility(View.VISIBLE);
        }

        final ImageView iv_double = helper.getView(R.id.iv_double);
        // INVISIBLE keeps the badge's space, so the item layout does not shift between days with
        // and without it.
        if(item.isDouble()){
            iv_double.setVisibility(View.VISIBLE);
        }else {
            iv_double.setVisibility(View.INVISIBLE);
        }


        // When the card flag is off, this overrides the signed branch: a signed day without the
        // flag still shows the unsigned icon and a plain gray date.
        if(item.isMakeCard()){

            iv_ico.setImageResource(R.mipmap.box_ic_sign_today);
        }else {
            iv_ico.setImageResource(R.mipmap.box_ic_weidaka);
            ll_buka.setVisibility(View.GONE);
            tv_day.setText(item.getDate());
            tv_day.setTextColor(getContext().getResources().getColor(R.color.color_gray_3));
            tv_day.setVisibility(View.VISIBLE);
        }
        Calendar instance = Calendar.getInstance();
        // Only the day of month is compared, so any item whose day number equals today's gets the
        // highlighted 今日 label, whatever its month.
        if(item.getDay() == instance.get(Calendar.DAY_OF_MONTH)){
            iv_ico.setImageResource(R.mipmap.box_ic_sign_today);
            ll_buka.setVisibility(View.GONE);
            tv_day.setText("今日");
            tv_day.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tv_day.setVisibility(View.VISIBLE);
        }
    }
}
