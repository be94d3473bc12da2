/*
 * Assigns the fragment's recycler and swipe-refresh fields by looking up required views in the
 * given root view, and sets them back to null on unbind.
 */
package com.movie.heaven.ui.search.douban;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class SearchDoubanFragment_ViewBinding implements Unbinder {
  private SearchDoubanFragment target;

  @UiThread
  public SearchDoubanFragment_ViewBinding(SearchDoubanFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of the wrong type, throws
    // instead of leaving the field null.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoubanFragment target = this.target;
    // A second unbind is rejected; the target reference is cleared first so that any later call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
  }
}
