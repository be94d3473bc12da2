/*
 * Binds the activity's view fields and its back-button handler to views found under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, so it must run after the content view is set. Every lookup is required, so a layout
 * missing one of these ids fails at bind time.
 */
package com.movie.heaven.ui.box_more_game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class BoxMoreGameActivity_ViewBinding implements Unbinder {
  private BoxMoreGameActivity target;

  private View topBackView;

  @UiThread
  public BoxMoreGameActivity_ViewBinding(BoxMoreGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxMoreGameActivity_ViewBinding(final BoxMoreGameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.leftRecy = Utils.findRequiredViewAsType(source, R.id.left_rc, "field 'leftRecy'", GlideRecyclerView.class);
    target.rightRecy = Utils.findRequiredViewAsType(source, R.id.right_rc, "field 'rightRecy'", GlideRecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    topBackView = view;
    // DebouncingOnClickListener forwards taps to onViewClicked and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxMoreGameActivity target = this.target;
    // Calling unbind twice is an error; target is cleared first so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.leftRecy = null;
    target.rightRecy = null;
    target.swipe = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
