/*
 * Finds the coin-history screen's toolbar, balance text, swipe layout, list and right-hand button
 * in a view tree and stores them in the activity's fields. It also routes button clicks to
 * onViewClicked. unbind reverses both and works once per binding.
 */
package com.movie.heaven.ui.green_task.money_list;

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

public class MoneyListActivity_ViewBinding implements Unbinder {
  private MoneyListActivity target;

  private View btnRightView;

  @UiThread
  public MoneyListActivity_ViewBinding(MoneyListActivity target) {
    // The decor view is the search root, so the ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyListActivity_ViewBinding(final MoneyListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // Throws with this description if btn_right is missing, so a broken layout fails when the
    // binding is made rather than on first click.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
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
    MoneyListActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvText = null;
    target.mSwipe = null;
    target.mRecycler = null;
    target.btnRight = null;

    // Removing the listener releases the captured target, so the button stops referring to the
    // activity.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
