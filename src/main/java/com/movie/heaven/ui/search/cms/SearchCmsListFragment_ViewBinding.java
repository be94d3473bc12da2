/*
 * Binds the recycler and swipe views of the fragment's layout to its fields, and clears them again
 * on unbind.
 */
package com.movie.heaven.ui.search.cms;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class SearchCmsListFragment_ViewBinding implements Unbinder {
  private SearchCmsListFragment target;

  @UiThread
  public SearchCmsListFragment_ViewBinding(SearchCmsListFragment target, View source) {
    this.target = target;

    // ButterKnife throws if either view is missing or has another type, so the layout must contain
    // both ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCmsListFragment target = this.target;
    // A second call to unbind fails here, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
  }
}
