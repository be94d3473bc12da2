/*
 * Binds the list screen's title, recycler and swipe layout into the activity's fields, looking
 * each one up by id as a required view of the expected type. It also attaches a debounced click
 * listener on the back icon that forwards to onViewClicked. unbind reverses all of this and can
 * run only once per binding.
 */
package com.movie.heaven.ui.box_hongbao_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class BoxHongbaoListActivity_ViewBinding implements Unbinder {
  private BoxHongbaoListActivity target;

  private View backView;

  @UiThread
  public BoxHongbaoListActivity_ViewBinding(BoxHongbaoListActivity target) {
    // With no root given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxHongbaoListActivity_ViewBinding(final BoxHongbaoListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    // The back view is kept so unbind can detach its listener later.
    backView = view;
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
    BoxHongbaoListActivity target = this.target;
    // A second unbind call fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so state is already marked unbound once the reset
    // begins.
    this.target = null;

    target.tvTopTitle = null;
    target.recyclerView = null;
    target.swipe = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
