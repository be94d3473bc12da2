/*
 * Binds ExchangeHomeActivity's five views through ButterKnife, and also gives tv_text and
 * btn_right click listeners that forward to onViewClicked. Both listeners extend
 * DebouncingOnClickListener, which drops rapid repeat clicks. The two clickable views are kept in
 * their own fields so unbind can remove their listeners as well as clear the activity's view
 * fields.
 */
package com.movie.heaven.ui.green_task.exchange_home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class ExchangeHomeActivity_ViewBinding implements Unbinder {
  private ExchangeHomeActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tvTextView;

  private View btnRightView;

  @UiThread
  public ExchangeHomeActivity_ViewBinding(ExchangeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHomeActivity_ViewBinding(final ExchangeHomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView followed by castView keeps the plain View for the listener while still
    // checking the field's type. The error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    tvTextView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHomeActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvText = null;
    target.btnRight = null;
    target.mSwipe = null;
    target.mRecycler = null;

    // Removing the listeners drops the views' references to the activity that the captured target
    // created.
    tvTextView.setOnClickListener(null);
    tvTextView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
