/*
 * Binds parse-API rows with a title and a url; the type given at construction fixes, for the
 * adapter's whole life, whether the edit button is shown and clickable.
 */
package com.movie.heaven.ui.browser.vip_dialog;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.VipJiexiUrlBeen;

import java.util.List;

/**
 * VIP 解析接口列表：标题和地址；type 为 2（编辑）时每行有修改按钮 ivUpdata
 */
public class VipJiexiBottomDialogAdapter extends BaseQuickAdapter<VipJiexiUrlBeen, BaseViewHolder> {

    private final int type;

    public VipJiexiBottomDialogAdapter(@Nullable List<VipJiexiUrlBeen> data, int type) {
        super(R.layout.item_vip_jiexi_url, data);
        this.type = type;
        // ivUpdata reaches the child click listener only in type 2; in every other type convert
        // also hides it.
        if (type == 2) {
            addChildClickViewIds(R.id.ivUpdata);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, VipJiexiUrlBeen item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvUrl, item.getUrl());
        helper.setGone(R.id.ivUpdata, type != 2);
    }
}
