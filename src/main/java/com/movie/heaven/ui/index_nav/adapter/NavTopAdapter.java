/*
 * Renders each NavTopBeen as a title whose background is a rounded top-to-bottom gradient between
 * the item's start and end colour strings. A new drawable is made on every bind, so recycled rows
 * never share one background.
 */
package com.movie.heaven.ui.index_nav.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.nav.NavTopBeen;
import app.util.ScreenUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 导航顶部adapter
 */
public class NavTopAdapter extends BaseQuickAdapter<NavTopBeen, BaseViewHolder> implements LoadMoreModule  {

    public NavTopAdapter(@Nullable List<NavTopBeen> data) {
        super(R.layout.item_nav_top_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NavTopBeen item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle());


        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException on
        // an unparsable string, which fails the bind for that row.
        int[] colors = new int[]{Color.parseColor(item.getStart_color()), Color.parseColor(item.getEnd_color())};
        // With start "#FF0000" and end "#0000FF" the title shades from red at the top to blue at
        // the bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The radius is given as 5.0 and passed through ScreenUtils.dipToPixels before use.
        gradientDrawable.setCornerRadius(ScreenUtils.dipToPixels(5.0F));

        title.setBackgroundDrawable(gradientDrawable);
    }
}
