/*
 * Fills each choice-dialog row with its title and an icon, and supports load-more paging through
 * LoadMoreModule.
 */
package com.movie.heaven.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.ChoiceDialogBeen;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class ChoiceDialogAdapter extends BaseQuickAdapter<ChoiceDialogBeen, BaseViewHolder> implements LoadMoreModule {
    public ChoiceDialogAdapter(@Nullable List<ChoiceDialogBeen> data) {
        super(R.layout.item_deln_dialog_choice, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChoiceDialogBeen item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // getImg must return a drawable resource id, because setImageResource looks the value up
        // as a resource.
        helper.setImageResource(R.id.iv_ico,item.getImg());
    }
}
