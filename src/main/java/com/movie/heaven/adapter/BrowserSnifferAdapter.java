/*
 * Binds each sniffed video to a list row: the row number and video format go in one text view, and
 * the video URL in another whose color shows whether the entry has been clicked. LoadMoreModule
 * lets the list page in more entries.
 */
package com.movie.heaven.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.cylavex.xwebview.been.SnifferVideoInfoBeen;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class BrowserSnifferAdapter extends BaseQuickAdapter<SnifferVideoInfoBeen, BaseViewHolder> implements LoadMoreModule {
    public BrowserSnifferAdapter(@Nullable List<SnifferVideoInfoBeen> data) {
        super(R.layout.item_detail_sniffer_choice_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SnifferVideoInfoBeen item) {
        // The row number is the 1-based layout position, so position 0 with format m3u8 shows "1
        // m3u8".
        helper.setText(R.id.tv_format,(helper.getLayoutPosition() + 1)+" "+item.getVideoFormat());
        TextView tvUrl= helper.getView(R.id.tv_url);
        tvUrl.setText(item.getVideoUrl());
        // The color is set in both branches so a recycled row does not keep the previous entry's
        // color.
        if(item.isClick()){
            tvUrl.setTextColor(getContext().getResources().getColor(R.color.app_text_999ca0));
        }else{
            tvUrl.setTextColor(getContext().getResources().getColor(R.color.app_text_424242));
        }

    }
}
