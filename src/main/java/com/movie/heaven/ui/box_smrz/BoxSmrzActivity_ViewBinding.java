/*
 * Butter Knife binding for BoxSmrzActivity. The constructor finds the title TextView and two
 * clickable views under a root view. It sends their clicks through debouncing listeners into
 * onViewClicked. It keeps the clickable views so that unbind can detach those listeners. unbind
 * clears the activity's field and the listeners, and may run once per binding.
 */
package com.movie.heaven.ui.box_smrz;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class BoxSmrzActivity_ViewBinding implements Unbinder {
  private BoxSmrzActivity target;

  private View topBackView;

  private View btnView;

  @UiThread
  public BoxSmrzActivity_ViewBinding(BoxSmrzActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; otherwise
    // the required views are missing and the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxSmrzActivity_ViewBinding(final BoxSmrzActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    topBackView = view;
    // A debouncing listener suppresses rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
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
    BoxSmrzActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it after unbinding.
    topBackView.setOnClickListener(null);
    topBackView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
