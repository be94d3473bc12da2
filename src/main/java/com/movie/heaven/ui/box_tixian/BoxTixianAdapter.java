/*
 * Binds each withdrawal-amount item to an item_box_tixian cell. It shows the amount in a custom
 * font and picks the selected or normal background and text colors from the item's isClick flag.
 * It shows an optional label from getText. The activity changes isClick and calls
 * notifyDataSetChanged, and this method turns those flags into the cell's look.
 */
package com.movie.heaven.ui.box_tixian;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.BoxTixianBean;

import app.util.StringUtils;

import java.util.List;

public class BoxTixianAdapter extends BaseQuickAdapter<BoxTixianBean.Data, BaseViewHolder> {

    public BoxTixianAdapter(@Nullable List<BoxTixianBean.Data> data) {
        super(R.layout.item_box_tixian, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxTixianBean.Data item) {
        RelativeLayout root = helper.getView(R.id.root);

        TextView tvMoney = helper.getView(R.id.tv_money);
        // The typeface is loaded from the asset on every bind.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "DIN Alternate Bold 2.ttf");
        tvMoney.setTypeface(tf);
        tvMoney.setText(item.getMoney());

        TextView tvYuan = helper.getView(R.id.tv_yuan);
        // Both branches set the background and both colors because cells are recycled; setting
        // only one branch would let a reused cell keep the previous item's highlight.
        if (item.isClick()) {
            root.setBackgroundResource(R.mipmap.box_ic_withdraw_select);
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvYuan.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            root.setBackgroundResource(R.mipmap.box_ic_withdraw_normal);
            tvMoney.setTextColor(getContext().getResources().getColor(R.color.app_text_424242));
            tvYuan.setTextColor(getContext().getResources().getColor(R.color.app_text_424242));
        }

        TextView tvNewPeople = helper.getView(R.id.tv_new_people);
        // Label text comes from getText and is checked with StringUtils.isBlank.
        if (!StringUtils.isBlank(item.getText())) {
            tvNewPeople.setText(item.getText());
            tvNewPeople.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so cells with and without a
            // label keep the same layout.
            tvNewPeople.setVisibility(View.INVISIBLE);
        }
    }
}
