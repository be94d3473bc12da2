/*
 * Butter Knife binding that connects SnifferProActivity's recycler field and its four toolbar
 * clicks. The constructor looks up each required view in the source view, failing if one is
 * absent, and routes every click through a debouncing listener to onViewClicked, which switches on
 * the view id. The clicked views are kept only so unbind can detach their listeners.
 */
package com.movie.heaven.ui.browser.sniffer_pro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

/**
 * 高级嗅探.
 */
public class SnifferProActivity_ViewBinding implements Unbinder {
  private SnifferProActivity target;

  private View tvLeftView;
  private View tvCenterView;
  private View tvRightView;
  private View tvHelpView;

  @UiThread
  public SnifferProActivity_ViewBinding(SnifferProActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnifferProActivity_ViewBinding(final SnifferProActivity target, View source) {
    this.target = target;

    View view;
    // mRecycler is assigned here, and it is what getRecyclerView later returns.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center, "method 'onViewClicked'");
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    tvHelpView = view;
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
    SnifferProActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
  }
}
