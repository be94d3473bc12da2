/*
 * Supplies the load-more footer for a list adapter. getRootView inflates one layout, and each
 * state getter finds the matching child inside that inflated view through the holder, so the base
 * class can show the view for the current state and hide the others.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义加载更多布局
 */
public class LoadMoreView extends BaseLoadMoreView {

    @Override
    @NotNull
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @Override
    @NotNull
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @Override
    @NotNull
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @Override
    @NotNull
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @Override
    @NotNull
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false so that the adapter attaches the view itself. All four ids looked
        // up above must exist in this layout, because each getter promises a non-null view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_load_more_sniffer_pro, parent, false);
    }
}
