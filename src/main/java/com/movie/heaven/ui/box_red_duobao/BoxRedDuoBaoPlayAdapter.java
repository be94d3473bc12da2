/*
 * Binds each game item in the two-column grid: its thumbnail is loaded through GlideImageLoader
 * and the money text is shown as given. Progress reads as collected over limit, e.g. 3 and 10 give
 * "已收集 3/10". Implementing LoadMoreModule turns on the library's load-more support for this
 * adapter.
 */
package com.movie.heaven.ui.box_red_duobao;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoPlayBean;

import app.util.GlideImageLoader;

import java.util.List;

public class BoxRedDuoBaoPlayAdapter extends BaseQuickAdapter<BoxRedDuoBaoPlayBean, BaseViewHolder> implements LoadMoreModule {
    public BoxRedDuoBaoPlayAdapter(@Nullable List<BoxRedDuoBaoPlayBean> data) {
        super(R.layout.item_box_red_duo_bao, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxRedDuoBaoPlayBean item) {
        GlideImageLoader.loadImage(getContext(), item.getThumb(), helper.getView(R.id.img_content));
        helper.setText(R.id.tv_bridge, item.getMoney());
        helper.setText(R.id.tv_title, "已收集 " + item.getOverNumber() + "/" + item.getLimitNumber());
    }
}
