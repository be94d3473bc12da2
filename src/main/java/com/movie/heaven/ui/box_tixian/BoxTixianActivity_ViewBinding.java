/*
 * Butter Knife binding for BoxTixianActivity. The constructor finds the title, the money TextView
 * and the RecyclerView, and assigns them to the activity's fields. It also wires the back, submit
 * and red-packet-list views to onViewClicked through debouncing listeners and keeps those three
 * views so unbind can detach them. unbind nulls the three fields and the listeners, and can run
 * only once.
 */
package com.movie.heaven.ui.box_tixian;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class BoxTixianActivity_ViewBinding implements Unbinder {
  private BoxTixianActivity target;

  private View topBackView;

  private View btnView;

  private View hongbaoListView;

  @UiThread
  public BoxTixianActivity_ViewBinding(BoxTixianActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxTixianActivity_ViewBinding(final BoxTixianActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Typed lookup fails if the view with this id is not a RecyclerView, instead of leaving the
    // field with the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three clickable views share onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_hongbao_list, "method 'onViewClicked'");
    hongbaoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxTixianActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvMoney = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity after unbinding.
    topBackView.setOnClickListener(null);
    topBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    hongbaoListView.setOnClickListener(null);
    hongbaoListView = null;
  }
}
