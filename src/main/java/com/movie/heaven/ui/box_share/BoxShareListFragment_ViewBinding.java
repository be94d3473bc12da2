/*
 * Connects BoxShareListFragment to its inflated layout. The constructor looks up the required
 * R.id.recycler view as a RecyclerView and stores it in the fragment's recyclerView field, and
 * unbind clears that field again.
 */
package com.movie.heaven.ui.box_share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class BoxShareListFragment_ViewBinding implements Unbinder{
    private BoxShareListFragment target;

    @UiThread
    public BoxShareListFragment_ViewBinding(BoxShareListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field \'recyclerView\'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call throws, because the first call already cleared the target.
        BoxShareListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
