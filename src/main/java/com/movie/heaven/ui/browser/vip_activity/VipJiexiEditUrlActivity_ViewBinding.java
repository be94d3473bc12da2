/*
 * Connects the activity's toolbar, swipe layout and recycler fields to views found by id in a
 * source view, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that source. Each lookup casts the found view to the field's type.
 */
package com.movie.heaven.ui.browser.vip_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

/**
 * 绑定
 */
public class VipJiexiEditUrlActivity_ViewBinding implements Unbinder {
    private VipJiexiEditUrlActivity activity;

    @UiThread
    public VipJiexiEditUrlActivity_ViewBinding(VipJiexiEditUrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipJiexiEditUrlActivity_ViewBinding(VipJiexiEditUrlActivity target, View source) {
        this.activity = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipJiexiEditUrlActivity target = this.activity;
        // The activity reference is cleared on the first unbind, so a second call fails here
        // instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.toolbar = null;
        target.mSwipe = null;
        target.mRecycler = null;
    }
}
