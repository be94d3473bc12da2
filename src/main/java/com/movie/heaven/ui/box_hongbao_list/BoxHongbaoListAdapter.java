/*
 * Renders each red-envelope record as a row showing its remark, creation time and a signed amount.
 * The adapter supports load-more so the paging screen can append later pages.
 */
package com.movie.heaven.ui.box_hongbao_list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.BoxHongbaoBean;

import java.util.List;

public class BoxHongbaoListAdapter extends BaseQuickAdapter<BoxHongbaoBean.Data, BaseViewHolder> implements LoadMoreModule {

    public BoxHongbaoListAdapter(@Nullable List<BoxHongbaoBean.Data> data) {
        // Every row uses the same item layout, and the list may start as null.
        super(R.layout.item_box_hongbao_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxHongbaoBean.Data item) {
        helper.setText(R.id.tv_title,item.getRemarks());
        helper.setText(R.id.tv_time,item.getCreatedAt());
        // Only type "1" gets a plus sign, and every other type gets a minus. For example, money
        // "5.00" shows as "+5.00" with type "1" and as "-5.00" with type "2".
        if (item.getType().equals("1")){
            helper.setText(R.id.tv_money,"+"+item.getMoney());
        }else {
            helper.setText(R.id.tv_money,"-"+item.getMoney());
        }
    }
}
