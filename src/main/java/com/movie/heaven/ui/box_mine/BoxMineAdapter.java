/*
 * Multi-type adapter for the personal page list. The constructor maps six type ids to layouts.
 * convert dispatches on getItemType to a per-type binder and casts each item to that type's bean
 * class. The three item types share convertItem, and nav rows bind nothing. The lately-playing row
 * builds its own horizontal list and sends taps on it to the PlayingItemListener given through
 * setListener.
 */
package com.movie.heaven.ui.box_mine;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.box.mine.BoxMineItem;
import com.movie.heaven.been.box.mine.BoxMineLatelyPlayingBean;
import com.movie.heaven.been.box.mine.BoxMineNavBean;
import com.movie.heaven.been.box.mine.BoxMineTopUserBean;

import app.util.GlideImageLoader;

import java.util.List;

public class BoxMineAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * Each bean's getItemType must match its class. For example, a BoxMineItem reporting 0 would
     * be cast to BoxMineTopUserBean in convert and throw ClassCastException.
     */
    public static final int TYPE_TOP_USER = 0;
    public static final int TYPE_NAV = 1;
    public static final int TYPE_LATELY_PLAYING = 2;
    public static final int TYPE_ITEM = 3;
    public static final int TYPE_ITEM_MORE = 4;
    public static final int TYPE_ITEM_COPY = 5;

    public BoxMineAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TOP_USER, R.layout.item_box_mine_top_user);
        addItemType(TYPE_NAV, R.layout.item_box_mine_nav);
        addItemType(TYPE_LATELY_PLAYING, R.layout.item_box_mine_lately_playing);
        addItemType(TYPE_ITEM, R.layout.item_box_mine_item);
        addItemType(TYPE_ITEM_MORE, R.layout.item_box_mine_item_more);
        addItemType(TYPE_ITEM_COPY, R.layout.item_box_mine_item_copy);
        // These ids report to the adapter's item-child click listener; the "more" tap goes there
        // too, not to PlayingItemListener.
        addChildClickViewIds(R.id.tv_title_more, R.id.tv_hongbao, R.id.iv_msg, R.id.tv_money, R.id.tv_yuan, R.id.iv_tixian, R.id.iv_discount, R.id.rl_goto_play);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // A type outside these cases falls through, so its row keeps whatever its layout shows.
        switch (item.getItemType()) {
            case TYPE_TOP_USER:
                convertTopUser(helper, (BoxMineTopUserBean) item);
                break;
            case TYPE_NAV:
                convertNav(helper, (BoxMineNavBean) item);
                break;
            case TYPE_LATELY_PLAYING:
                convertLatelyPlaying(helper, (BoxMineLatelyPlayingBean) item);
                break;
            case TYPE_ITEM_COPY:
            case TYPE_ITEM_MORE:
            case TYPE_ITEM:
                convertItem(helper, (BoxMineItem) item);
                break;
        }
    }

    /**
     * Empty on purpose: the nav layout's content is not driven by item data here.
     */
    private void convertNav(BaseViewHolder helper, BoxMineNavBean item) {

    }

    /**
     * Each bind creates a new layout manager and adapter, so the nested list's scroll position
     * resets when this row is rebound.
     */
    private void convertLatelyPlaying(BaseViewHolder helper, BoxMineLatelyPlayingBean item) {
        GlideRecyclerView recyclerView = helper.getView(R.id.recycler);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so horizontal drags in the inner list do not take part in
        // the outer list's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        BoxMineLatelyPlayingAdapter adapter = new BoxMineLatelyPlayingAdapter(item.getBoxPlayingItems());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adaptert, View view, int position) {
                // This guard keeps the cast safe; the callback needs the typed adapter.
                if (adaptert instanceof BoxMineLatelyPlayingAdapter) {
                    BoxMineLatelyPlayingAdapter latelyPlayingAdapter = (BoxMineLatelyPlayingAdapter) adaptert;
                    // The listener is read at tap time, so a listener set after binding still
                    // receives taps. While it is null, taps are ignored.
                    if (getListener(BoxMineAdapter.this) != null) {
                        BoxMineLatelyPlayingBean.BoxPlayingItem item = (BoxMineLatelyPlayingBean.BoxPlayingItem) adaptert.getItem(position);
                        getListener(BoxMineAdapter.this).onPlayingItemClick(latelyPlayingAdapter, item);
                    }
                }

            }
        });
    }

    /**
     * Static accessor used by the anonymous click handler; it returns null until setListener is
     * called.
     */
    public static  PlayingItemListener getListener(BoxMineAdapter boxMineAdapter) {
        return boxMineAdapter.listener;
    }

    private PlayingItemListener listener;

    public void setListener(PlayingItemListener listener) {
        this.listener = listener;
    }

    public interface PlayingItemListener {
        void onPlayingItemClick(BoxMineLatelyPlayingAdapter adapter, BoxMineLatelyPlayingBean.BoxPlayingItem item);
    }

    /**
     * All three item layouts must contain mine_item_text, mine_item_image and
     * mine_item_text_child, because this binder sets all three.
     */
    private void convertItem(BaseViewHolder helper, BoxMineItem item) {
        helper.setText(R.id.mine_item_text, item.getTitle());
        helper.setImageResource(R.id.mine_item_image, item.getImageRes());
        helper.setText(R.id.mine_item_text_child, item.getTitleChild());
    }

    private void convertTopUser(BaseViewHolder helper, BoxMineTopUserBean item) {
        GlideImageLoader.loadImage(getContext(), item.getHeadImg(), helper.getView(R.id.iv_touxiang));
        helper.setText(R.id.tv_user, item.getNickname());
        // The prefix uses a full-width colon; an id of 1024 shows as "ID：1024".
        helper.setText(R.id.tv_id, "ID：" + item.getId());
        TextView textView = helper.getView(R.id.tv_money);
        textView.setText(item.getMoneyBalance());
        // The font is reloaded from assets on every bind, and createFromAsset throws if the asset
        // is missing.
        Typeface mTypeFace = Typeface.createFromAsset(getContext().getAssets(), "DIN Alternate Bold 2.ttf");
        textView.setTypeface(mTypeFace);

    }
}
