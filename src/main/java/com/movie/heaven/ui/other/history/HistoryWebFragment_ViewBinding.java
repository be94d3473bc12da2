/*
 * Binds HistoryWebFragment's RecyclerView and SwipeRefreshLayout fields to the required views with
 * ids recycler and swipe under the given root, and unbind nulls them again.
 */
package com.movie.heaven.ui.other.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class HistoryWebFragment_ViewBinding implements Unbinder {
  private HistoryWebFragment target;

  @UiThread
  public HistoryWebFragment_ViewBinding(HistoryWebFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryWebFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
  }
}
