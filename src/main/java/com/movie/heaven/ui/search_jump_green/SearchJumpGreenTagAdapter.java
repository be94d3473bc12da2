/*
 * Binds plain strings into rounded tag chips. Every chip is filled with one shared background
 * color that is set from outside the adapter. The drawable is rebuilt on every bind, so a new
 * color appears on a row only after that row is rebound.
 */
package com.movie.heaven.ui.search_jump_green;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SearchJumpGreenTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    /**
     * Starts at 0, which is fully transparent, until setBackgroundColor supplies a color.
     */
    private int backgroundColor;

    public SearchJumpGreenTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_douban_tag, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvTag, item);
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        GradientDrawable strokeGradientDrawable = new GradientDrawable();
        strokeGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is given in pixels, not dp.
        strokeGradientDrawable.setCornerRadius(30);
        strokeGradientDrawable.setColor(getBackgroundColor());
        llRoot.setBackground(strokeGradientDrawable);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
