/*
 * Connects TaskFragment to its layout. It fills the swipe and recycler fields and sends clicks on
 * the tv_yaoqing view to onViewClicked. unbind clears those fields and the listener, and throws if
 * called a second time. The header views aren't handled here, because the fragment finds them
 * itself in setLayoutManager.
 */
package com.movie.heaven.ui.green_task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  private View inviteClickView;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", GlideRecyclerView.class);
    // No field holds this view; only a click listener is attached, so the reference is kept here
    // for unbind to detach it.
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onViewClicked'");
    inviteClickView = view;
    // Clicks that arrive in quick succession are dropped, so a double tap runs onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.mRecycler = null;

    // Removing the listener drops its reference to the fragment, which the cleared target field
    // alone would not.
    inviteClickView.setOnClickListener(null);
    inviteClickView = null;
  }
}
