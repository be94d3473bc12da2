/*
 * Binds each redemption record to one item_exchange_code row. LoadMoreModule gives the adapter the
 * library's load-more support, which the paged activity uses.
 */
package com.movie.heaven.ui.green_task.exchange_code;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.green.ExchangeCodeListBeen;

import java.util.List;

/**
 * 兑换码
 */
public class ExchangeCodeAdapter extends BaseQuickAdapter<ExchangeCodeListBeen, BaseViewHolder> implements LoadMoreModule {

    public ExchangeCodeAdapter(@Nullable List<ExchangeCodeListBeen> data) {
        super(R.layout.item_exchange_code, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ExchangeCodeListBeen item) {
        // The title joins the code and its face value: code ABC worth 50 reads "ABC兑换50金币". The
        // second line shows use_at as received.
        helper.setText(R.id.tv_title, item.getCode() + "兑换" + item.getFace_value() + "金币")
                .setText(R.id.tv_text, item.getUse_at());
    }

}
