/*
 * Draws each category row of the left list, styled by the bean's click flag. The selected row gets
 * a white background, a visible marker view and primary-coloured text; every other row gets a
 * light grey background, no marker and grey text.
 */
package com.movie.heaven.ui.box_more_game;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.more_game.BoxMoreGameLeftBean;

import java.util.List;

public class BoxMoreGameLeftAdapter extends BaseQuickAdapter<BoxMoreGameLeftBean, BaseViewHolder> {
    public BoxMoreGameLeftAdapter(@Nullable List<BoxMoreGameLeftBean> data) {
        super(R.layout.item_box_more_game_left, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxMoreGameLeftBean item) {
        RelativeLayout root = helper.getView(R.id.root);
        View view_check = helper.getView(R.id.view_check);
        TextView tv_title = helper.getView(R.id.tv_title);

        // Both branches set every property because rows are recycled and would otherwise keep the
        // look of the row they last showed.
        if (item.isClick()) {
            root.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
            view_check.setVisibility(View.VISIBLE);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tv_title.setText(item.getTypeTitle());
        } else {
            root.setBackgroundColor(Color.parseColor("#F3F5F7"));
            view_check.setVisibility(View.GONE);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.app_text_424242));
            tv_title.setText(item.getTypeTitle());
        }
    }
}
