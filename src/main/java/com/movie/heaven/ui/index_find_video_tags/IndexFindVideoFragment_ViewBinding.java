/*
 * Connects an IndexFindVideoFragment to its layout by looking up the recycler and swipe-refresh
 * views in the given root view and storing them in the fragment's fields. unbind nulls those
 * fields and the stored target, so a second unbind throws.
 */
package com.movie.heaven.ui.index_find_video_tags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class IndexFindVideoFragment_ViewBinding implements Unbinder {
  private IndexFindVideoFragment target;

  @UiThread
  public IndexFindVideoFragment_ViewBinding(IndexFindVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of a
    // different type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFindVideoFragment target = this.target;
    // The target is cleared first, so the check here makes a repeated unbind fail instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
  }
}
