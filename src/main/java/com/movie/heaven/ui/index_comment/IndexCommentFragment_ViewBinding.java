/*
 * Binds the fragment's list and refresh views by id when constructed, and clears them again in
 * unbind. findRequiredViewAsType fails if a view is missing or has another type. unbind may run
 * only once: a second call throws, because target is already null.
 */
package com.movie.heaven.ui.index_comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class IndexCommentFragment_ViewBinding implements Unbinder {
  private IndexCommentFragment target;

  @UiThread
  public IndexCommentFragment_ViewBinding(IndexCommentFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, which the check above relies on.
    this.target = null;

    target.mRecycler = null;
    target.mSwipe = null;
  }
}
