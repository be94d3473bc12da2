package app.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.movie.heaven.R;

import e.d.a.c.a.u.b_2;

import o.f.a.d_2;

/**
 * Supplies the load-more footer layout and the child view used for each footer state.
 */
final public class LoadMoreView extends b_2 {

    public LoadMoreView() {

    }


    @d_2
    @Override
    public View f(@d_2 ViewGroup parent) {
        // Not attached here; the adapter adds the footer to the parent itself.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_load_more, parent, false);
    }

    @d_2
    @Override
    public View e(@d_2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @d_2
    @Override
    public View d(@d_2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @d_2
    @Override
    public View c(@d_2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @d_2
    @Override
    public View b(@d_2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }
}
