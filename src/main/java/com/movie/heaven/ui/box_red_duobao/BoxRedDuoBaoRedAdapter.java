/*
 * Binds each chest item to one row: its title, plus a completed or locked icon chosen by isOpen
 * alone.
 */
package com.movie.heaven.ui.box_red_duobao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoRedBean;

import java.util.List;

/**
 * 福利夺宝顶部的宝箱：标题，已开启的和未开启的图标不同
 */
public class BoxRedDuoBaoRedAdapter extends BaseQuickAdapter<BoxRedDuoBaoRedBean, BaseViewHolder> {

    public BoxRedDuoBaoRedAdapter(@Nullable List<BoxRedDuoBaoRedBean> data) {
        super(R.layout.item_box_red_duo_bao_red, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxRedDuoBaoRedBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // There are only two states: every item that is not open shows the locked icon.
        helper.setImageResource(R.id.iv_img, item.isOpen() ? R.mipmap.box_ic_complet : R.mipmap.box_ic_locking);
    }
}
