/*
 * Turns each coin-change record into one list row with its remark, creation time and a signed
 * amount; MoneyListActivity creates it with null data and hands it out from getAdapter.
 */
package com.movie.heaven.ui.green_task.money_list;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.green.MoneyListBeen;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Binds one coin-change row per item; also implements LoadMoreModule.
 */
public class MoneyListAdapter extends BaseQuickAdapter<MoneyListBeen, BaseViewHolder> implements LoadMoreModule {
    public MoneyListAdapter(@Nullable List<MoneyListBeen> data) {
        super(R.layout.item_money_list, data);
    }

    /**
     * The sign comes from the type: type "1" with how_many 10 shows "+10", and any other type
     * shows "-10". getType() must not be null, since equals is called on it.
     */
    @Override
    public void convert(BaseViewHolder helper, MoneyListBeen item) {
        // Type "1" is an income, anything else a spending
        helper.setText(R.id.tv_title, item.getRemarks())
                .setText(R.id.tv_text, item.getCreated_at())
                .setText(R.id.tv_money, (item.getType().equals("1") ? "+" : "-") + item.getHow_many());
    }
}
