/*
 * Turns each invitation record into one list row showing the invited user's name, the creation
 * time and the amount earned; InvitationListActivity creates it with null data and hands it out
 * from getAdapter.
 */
package com.movie.heaven.ui.green_task.invitation;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.green.InvitationBeen;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * Binds one invitation row per item; the class also implements LoadMoreModule, whose role is not shown here.
 */
public class InvitationAdapter extends BaseQuickAdapter<InvitationBeen.ListsBean, BaseViewHolder> implements LoadMoreModule {
    public InvitationAdapter(@Nullable List<InvitationBeen.ListsBean> data) {
        super(R.layout.item_invitation, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InvitationBeen.ListsBean item) {
        // The amount always gets a leading "+", so a how_many of 5 shows as "+5"; the value is
        // neither formatted nor checked for sign.
        helper.setText(R.id.tv_title, item.getUsername())
                .setText(R.id.tv_text, item.getCreated_at())
                .setText(R.id.tv_money, "+" + item.getHow_many());
    }
}
