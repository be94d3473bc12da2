/*
 * Adapter for the recently played games. Each item inflates the same layout, and only its icon is
 * loaded into iv_ico through the Glide image loader.
 */
package com.movie.heaven.ui.box_mine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.box.mine.BoxMineLatelyPlayingBean;
import com.movie.heaven.widget.RoundImageView;

import app.util.GlideImageLoader;

import java.util.List;

public class BoxMineLatelyPlayingAdapter extends BaseQuickAdapter<BoxMineLatelyPlayingBean.BoxPlayingItem, BaseViewHolder> {

    public BoxMineLatelyPlayingAdapter(@Nullable List<BoxMineLatelyPlayingBean.BoxPlayingItem> data) {
        super(R.layout.item_box_mine_lately_playing_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BoxMineLatelyPlayingBean.BoxPlayingItem item) {
        RoundImageView ico = helper.getView(R.id.iv_ico);
        // The icon is the only field bound here; the fragment's listener reads the game URL and id
        // when an item is tapped.
        GlideImageLoader.loadImage(getContext(), item.getIcon(), ico);
    }
}
