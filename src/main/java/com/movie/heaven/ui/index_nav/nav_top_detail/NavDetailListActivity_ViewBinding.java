/*
 * Assigns toolbar, mRecycler and mSwipe from NavDetailListActivity's layout by id and clears them
 * again on unbind. A second unbind throws IllegalStateException.
 */
package com.movie.heaven.ui.index_nav.nav_top_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class NavDetailListActivity_ViewBinding implements Unbinder {
    private NavDetailListActivity target;

    @UiThread
    public NavDetailListActivity_ViewBinding(NavDetailListActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NavDetailListActivity_ViewBinding(NavDetailListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavDetailListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null right after the check, so a repeat unbind fails there instead of
        // clearing fields twice.
        this.target = null;

        target.toolbar = null;
        target.mRecycler = null;
        target.mSwipe = null;
    }
}
