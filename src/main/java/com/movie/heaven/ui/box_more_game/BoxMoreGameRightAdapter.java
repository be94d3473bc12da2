/*
 * Draws the right list, which mixes category header rows and game rows. Each row's getItemType
 * picks one of the layouts registered in the constructor. convert then casts the row to the
 * matching bean before filling its views.
 */
package com.movie.heaven.ui.box_more_game;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.R;
import com.movie.heaven.been.box.more_game.BoxMoreGameRightItemBean;
import com.movie.heaven.been.box.more_game.BoxMoreGameRightTitleBean;
import com.movie.heaven.widget.RoundImageView;

import app.util.GlideImageLoader;

import java.util.List;

public class BoxMoreGameRightAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Row type ids: items must report one of these, because convert casts by type and leaves a row
     * of any other type unfilled.
     */
    public static final int itemTypeTitle = 0;
    public static final int itemTypeItem = 1;

    public BoxMoreGameRightAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(itemTypeTitle, R.layout.item_box_more_game_right_title);
        addItemType(itemTypeItem, R.layout.item_box_more_game_right_item);
    }

    private void convertItem(BaseViewHolder helper, BoxMoreGameRightItemBean item) {
        RoundImageView img_content = helper.getView(R.id.img_content);//图片

        GlideImageLoader.loadImage(getContext(), item.getImg(), img_content);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_socre, item.getSocre());
        // The play count is followed by 人在玩, so a count of 120 shows as 120人在玩.
        helper.setText(R.id.tv_title_count, item.getPlayCount() + "人在玩");
    }


    private void convertTitle(BaseViewHolder helper, BoxMoreGameRightTitleBean item) {
        //标题项
        helper.setText(R.id.tv_title, item.getTypeTitle());

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Each cast relies on the item's type matching its class; a title bean that reported
        // itemTypeItem would throw ClassCastException.
        switch (item.getItemType()) {
            case itemTypeTitle:
                convertTitle(helper, (BoxMoreGameRightTitleBean) item);
                break;
            case itemTypeItem:
                convertItem(helper, (BoxMoreGameRightItemBean) item);
                break;
        }
    }
}
