/*
 * Binds each sniffed source to one list row. The row shows a 1-based index with the video format
 * and the video URL, which debug builds prefix with the API URL on its own line. The URL text
 * turns grey once the item is marked clicked and is dark otherwise.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.been.ConfigVipApiBean;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class DetailSnifferChoiceListAdapter extends BaseQuickAdapter<ConfigVipApiBean, BaseViewHolder> implements LoadMoreModule {
    public DetailSnifferChoiceListAdapter(@Nullable List<ConfigVipApiBean> data) {
        super(R.layout.item_detail_sniffer_choice_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ConfigVipApiBean item) {
        // The int additions run before the string concatenation, so position 0 with format mp4
        // shows "1 mp4".
        helper.setText(R.id.tv_format,helper.getLayoutPosition()+1+" "+ item.getVideoFormat());
        TextView textView = helper.getView(R.id.tv_url);
        if (App.isDebug()) {
            textView.setText(item.getApiUrl() + "\n" + item.getVideoUrl());
        } else {
            textView.setText(item.getVideoUrl());
        }
        if (item.isClick()) {
            textView.setTextColor(getContext().getResources().getColor(R.color.app_text_999ca0));
        } else {
            textView.setTextColor(getContext().getResources().getColor(R.color.app_text_424242));

        }
    }
}
