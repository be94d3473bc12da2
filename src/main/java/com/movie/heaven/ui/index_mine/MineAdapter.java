/*
 * Binds the rows of a settings-style list built from three item kinds: section titles, content
 * rows with an icon, title and subtitle, and spacer dividers. The constructor maps each type
 * constant to its layout, and convert fills the row by type. An item whose type does not match its
 * class, or whose type has no case, is left unbound.
 */
package com.movie.heaven.ui.index_mine;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.mine.MineContenteen;
import com.movie.heaven.been.mine.MineDividerBeen;
import com.movie.heaven.been.mine.MineTitleBeen;

import app.util.ScreenUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class MineAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * The three type constants must match the values that the title, content and divider items
     * report from getItemType.
     */
    public static final int TYPE_TITLE = 0;

    public static final int TYPE_CONTENT = 1;

    public static final int TYPE_DIVIDER = 2;
    public MineAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.mine_recycler_item_title);
        addItemType(TYPE_CONTENT, R.layout.mine_recycler_item_content);
        addItemType(TYPE_DIVIDER, R.layout.mine_recycler_item_divider);

    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                // Each instanceof check makes sure an item reporting a given type is really of
                // that class; a mismatch leaves the row with its layout defaults.
                if (item instanceof MineTitleBeen) {
                    helper.setText(R.id.mine_item_title, ((MineTitleBeen) item).getTitle());
                }
                break;
            case TYPE_CONTENT:
                if (item instanceof MineContenteen) {
                    MineContenteen contenteen = (MineContenteen) item;
                    helper.setText(R.id.mine_item_text, contenteen.getTitle());
                    // getImageRes must return a drawable resource id, since it is passed straight
                    // to setImageResource.
                    helper.setImageResource(R.id.mine_item_image, contenteen.getImageRes());
                    helper.setText(R.id.mine_item_text_child, contenteen.getTitleChild());
                }
                break;
            case TYPE_DIVIDER:
                if (item instanceof MineDividerBeen) {
                    MineDividerBeen mineDividerBeen = (MineDividerBeen) item;
                    View divider = helper.getView(R.id.mine_item_divider);
                    ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
                    // Width is forced to fill the parent on every bind, so only the height varies
                    // between dividers.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The divider height is held in dp and turned into pixels, e.g. 10 dp is 30 px
                    // on a screen with 3x density.
                    layoutParams.height = ScreenUtils.dipToPixels(mineDividerBeen.getDividerHight());
                    divider.setLayoutParams(layoutParams);
                }
                break;
        }

    }
}
