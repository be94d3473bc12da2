/*
 * Supplies the load-more footer for the adapter library. It inflates one layout whose child views
 * stand for the loading, failed, end and complete states, and each getter returns one of those
 * children by id from the row's holder.
 */
package app.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

import org.jetbrains.annotations.NotNull;

final public class LoadMoreView extends BaseLoadMoreView {

    public LoadMoreView() {

    }


    @NotNull
    @Override
    public View getRootView(@NotNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout's sizing attributes apply.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_load_more, parent, false);
    }

    @NotNull
    @Override
    public View getLoadingView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NotNull
    @Override
    public View getLoadFailView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @NotNull
    @Override
    public View getLoadEndView(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NotNull
    @Override
    public View getLoadComplete(@NotNull BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }
}
