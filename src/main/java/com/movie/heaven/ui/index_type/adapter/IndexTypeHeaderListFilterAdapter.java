/*
 * Outer vertical adapter in which each TagsBean becomes one row holding a horizontal RecyclerView,
 * driven by an IndexTypeHeaderFilterAdapter. convert builds that row's items from the bean's
 * filters, adds an add item when the bean is editable, and passes the bean's checked tags and the
 * shared style to the inner adapter. Inner taps are forwarded to a single FilterClickListener,
 * together with the outer row's current position.
 */
package com.movie.heaven.ui.index_type.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

public class IndexTypeHeaderListFilterAdapter extends BaseQuickAdapter<DoubanTypeTagsDataBeen.TagsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Optional; while it is null, all inner clicks are ignored.
     */
    private FilterClickListener listener;

    private int style;

    public interface FilterClickListener {
        /**
         * Receives a tap on a whole inner item, along with the inner adapter, its RecyclerView,
         * the full outer list and the outer row position.
         */
        void onFilterItemClick(IndexTypeHeaderFilterAdapter adapter, RecyclerView recyclerView, List<DoubanTypeTagsDataBeen.TagsBean> tags, int position);

        /**
         * Receives a tap on a tag's radio button, along with the outer and inner positions and the
         * filter lists of every row.
         */
        void onFilterChildClick(IndexTypeHeaderFilterAdapter adapter, int parentPosition, int childPosition, List<List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean>> filters);
    }

    public IndexTypeHeaderListFilterAdapter(int style,@Nullable List<DoubanTypeTagsDataBeen.TagsBean> data) {
        super(R.layout.item_type_header_filter_recycler, data);
        this.style = style;
    }

    @Override
    public void convert(final BaseViewHolder helper, DoubanTypeTagsDataBeen.TagsBean item) {
        final RecyclerView recyclerView = helper.getView(R.id.recycler);
        // A fresh list per bind, so appending the add item never changes the bean's own filter
        // list.
        List<MultiItemEntity> entities = new ArrayList<>();
        entities.addAll(item.getFiltersBean());
        if (item.isEditable()) {
            entities.add(new DoubanTypeTagsDataBeen.FiltersAddBean());
        }
        // A new inner adapter is created on every bind, so the checked state is always rebuilt
        // from the bean.
        final IndexTypeHeaderFilterAdapter adapter = new IndexTypeHeaderFilterAdapter(entities,style);
        adapter.setCheckedTags(item.getCheckedTags());
        LinearLayoutManager llm = new MyLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener != null) {
                    IndexTypeHeaderFilterAdapter adapter1 = (IndexTypeHeaderFilterAdapter) adapter;
                    // The position is read when the tap happens, not when the row was bound, so a
                    // row that has moved still reports where it is now.
                    listener.onFilterItemClick(adapter1, recyclerView, getData(), helper.getLayoutPosition());
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener != null && view.getId() == R.id.rb_tag) {
                    // Collects the filters of every row in outer order, so
                    // result.get(parentPosition) is the tapped row's list; three rows give three
                    // lists.
                    List<List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean>> result = new ArrayList<>();
                    for (DoubanTypeTagsDataBeen.TagsBean tag : getData()) {
                        List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean> list = tag.getFiltersBean();
                        result.add(list);
                    }
                    int parentPosition = helper.getLayoutPosition();
                    // position is the index inside the inner adapter, which includes the trailing
                    // add item when the row is editable.
                    listener.onFilterChildClick((IndexTypeHeaderFilterAdapter) adapter, parentPosition, position, result);
                }
            }
        });

    }

    public void setListener(FilterClickListener listener) {
        this.listener = listener;
    }
}
