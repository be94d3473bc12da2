/*
 * Adapter for one horizontal row of filter tags, each drawn as a radio button. A button's checked
 * state reflects the row's list of checked tag titles, and the same value is written to the bean's
 * highlight flag. The item at position 0 acts as a catch-all: it is checked when no checked title
 * matches any tag in the row. Other tags are checked when their trimmed title equals one of the
 * checked titles, ignoring case. setCheckedTags must be called before binding, since convert reads
 * the list with no null check.
 */
package com.movie.heaven.ui.index_type.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class IndexTypeHeaderFilterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * These values match the literal cases 0 and 1 used in convert.
     */
    public static final int ITEM_TAG = 0;
    public static final int ITEM_ADD = 1;

    private ArrayList<String> checkedTags;

    public  IndexTypeHeaderFilterAdapter(List<MultiItemEntity> data,int style) {
        super(data);
        // Style 0 uses one pair of layouts, and every other style value uses the style1 pair.
        if(style==0){
            addItemType(ITEM_TAG, R.layout.item_type_header_tag_filter_style0);
            addItemType(ITEM_ADD, R.layout.item_type_header_add_filter_style0);
        }else{
            addItemType(ITEM_TAG, R.layout.item_type_header_tag_filter_style1);
            addItemType(ITEM_ADD, R.layout.item_type_header_add_filter_style1);
        }
        // Taps on the radio button are reported as child clicks, so the outer adapter can tell
        // them apart from row taps.
        addChildClickViewIds(R.id.rb_tag);
    }

    private ArrayList<String> getCheckedTags() {
        return this.checkedTags;
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                if (item instanceof DoubanTypeTagsDataBeen.TagsBean.FiltersBean) {
                    DoubanTypeTagsDataBeen.TagsBean.FiltersBean tagsBean = (DoubanTypeTagsDataBeen.TagsBean.FiltersBean) item;
                    RadioButton rb = holder.getView(R.id.rb_tag);
                    rb.setText(tagsBean.getTitle());
                    ArrayList<String> checkedTags = getCheckedTags();
                    // Position 0 is the catch-all item; all other positions are checked against
                    // the titles directly.
                    if (holder.getLayoutPosition() == 0) {
                        if (checkedTags.size() == 0) {
                            tagsBean.setHighlight(true);
                            rb.setChecked(true);
                        } else {
                            // Example: with checked titles ["Comedy"] in a row of All, Comedy,
                            // Drama, a match is found, so needShow becomes false and position 0 is
                            // unchecked. With ["Horror"] nothing matches and position 0 stays
                            // checked.
                            boolean needShow = true;
                            for (MultiItemEntity multiItemEntity : getData()) {
                                if (multiItemEntity instanceof DoubanTypeTagsDataBeen.TagsBean.FiltersBean) {
                                    DoubanTypeTagsDataBeen.TagsBean.FiltersBean tagsBean1 = (DoubanTypeTagsDataBeen.TagsBean.FiltersBean) multiItemEntity;
                                    for (String s : checkedTags) {
                                        // The bean title is trimmed and the checked title is not,
                                        // so stray spaces in a checked title prevent a match.
                                        if (s.equalsIgnoreCase(tagsBean1.getTitle().trim())) {
                                            needShow = false;
                                            break;
                                        }
                                    }
                                    if (!needShow) {
                                        break;
                                    }
                                }
                            }
                            if (needShow) {
                                tagsBean.setHighlight(true);
                                rb.setChecked(true);
                            } else {
                                tagsBean.setHighlight(false);
                                rb.setChecked(false);
                            }
                        }
                    } else {
                        if (checkedTags.size() == 0) {
                            tagsBean.setHighlight(false);
                            rb.setChecked(false);
                        } else {
                            // Each mismatch sets false and a match sets true and stops the loop,
                            // so the final state is true exactly when some checked title matches.
                            // For example, ["a","Drama"] against title "drama" ends checked.
                            for (String s : checkedTags) {
                                if (s.equalsIgnoreCase(tagsBean.getTitle().trim())) {
                                    tagsBean.setHighlight(true);
                                    rb.setChecked(true);
                                    break;
                                } else {
                                    tagsBean.setHighlight(false);
                                    rb.setChecked(false);
                                }
                            }
                        }
                    }
                }
                break;
            // The add item has no data to bind.
            case 1:
                break;
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to that list take effect on the next bind.
     */
    public void setCheckedTags(ArrayList<String> checkedTags) {
        this.checkedTags = checkedTags;
    }
}
