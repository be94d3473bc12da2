/*
 * Binds IndexTypeFragment's recycler and swipe-refresh fields from its layout and clears them
 * again on unbind.
 */
package com.movie.heaven.ui.index_type;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class IndexTypeFragment_ViewBinding implements Unbinder {
  private IndexTypeFragment target;

  @UiThread
  public IndexTypeFragment_ViewBinding(IndexTypeFragment target, View source) {
    this.target = target;

    // The typed lookup requires the view to be a RecyclerView, and likewise a SwipeRefreshLayout
    // on the next line.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTypeFragment target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
  }
}
