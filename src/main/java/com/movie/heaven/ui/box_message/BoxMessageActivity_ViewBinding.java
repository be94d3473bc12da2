/*
 * Binds BoxMessageActivity's title field and sends back-button taps to its onViewClicked through a
 * debouncing listener. unbind releases the field, removes the listener and drops both references,
 * so the views stop pointing at the activity.
 */
package com.movie.heaven.ui.box_message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class BoxMessageActivity_ViewBinding implements Unbinder {
  private BoxMessageActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public BoxMessageActivity_ViewBinding(BoxMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxMessageActivity_ViewBinding(final BoxMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before doClick runs, so finish is not called
    // twice for one double tap.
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
    BoxMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;

    // Clearing the listener releases the anonymous class, which holds the final target reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
