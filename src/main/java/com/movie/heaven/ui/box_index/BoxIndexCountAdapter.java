/*
 * Adapter for the banner's amount strip: it shows each String in the list, normally one character,
 * in its own cell's tv_content_title text.
 */
package com.movie.heaven.ui.box_index;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;

import java.util.List;

/**
 * description： 逐个字符显示的计数
 */
public class BoxIndexCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BoxIndexCountAdapter(@Nullable List<String> data) {
        super(R.layout.box_item_index_play_count, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content_title, item);
    }
}
