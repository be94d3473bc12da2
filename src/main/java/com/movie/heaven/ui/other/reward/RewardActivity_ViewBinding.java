/*
 * Binds RewardActivity's views by id, using the window's decor view as the root when only the
 * activity is given. Taps on the money text, the pay button and the feedback link all go to
 * onViewClicked through ButterKnife's debouncing listener, which drops rapid repeat clicks. The
 * three clicked views are kept in fields so that unbind can remove their listeners after nulling
 * the activity's fields. unbind may run only once.
 */
package com.movie.heaven.ui.other.reward;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  private View moneyView;

  private View btnView;

  private View fankuiView;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // Uses the whole window's view tree as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // tv_money is required both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_no_1 = Utils.findRequiredViewAsType(source, R.id.tv_no_1, "field 'tv_no_1'", TextView.class);
    // tv_fankui is not stored on the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_fankui, "method 'onViewClicked'");
    fankuiView = view;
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
    RewardActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvText = null;
    target.mRecycler = null;
    target.tvMoney = null;
    target.tvTitle = null;
    target.btn = null;
    target.tv_no_1 = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // click callbacks.
    moneyView.setOnClickListener(null);
    moneyView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
  }
}
