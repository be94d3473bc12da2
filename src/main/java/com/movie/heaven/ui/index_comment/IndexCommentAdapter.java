/*
 * Binds one review per row: its title and summary, the reviewed title's name and release time, and
 * a cover image loaded with Glide. LoadMoreModule gives the adapter the library's load-more
 * support.
 */
package com.movie.heaven.ui.index_comment;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.index_comment.IndexCommentBeen;

import java.util.List;

public class IndexCommentAdapter extends BaseQuickAdapter<IndexCommentBeen.DataBean.ArrayBean, BaseViewHolder> implements LoadMoreModule {

    public IndexCommentAdapter(@Nullable List<IndexCommentBeen.DataBean.ArrayBean> data) {
        super(R.layout.item_index_comment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IndexCommentBeen.DataBean.ArrayBean item) {
        helper.setText(R.id.tv_title, item.getCinecism().getTitle());
        helper.setText(R.id.tv_summary, item.getCinecism().getSummary());
        // Name and release time share one text view, separated by a single space.
        helper.setText(R.id.tv_name, item.getMedia_info().getName() + " " + item.getMedia_info().getRelease_time());
        ImageView iv = helper.getView(R.id.iv_cover);
        // A colour resource is shown as the placeholder while the vertical cover loads.
        Glide.with(getContext()).load(item.getMedia_info().getVertical_cover_url()).placeholder(R.color.app_place_holder).into(iv);
    }
}
