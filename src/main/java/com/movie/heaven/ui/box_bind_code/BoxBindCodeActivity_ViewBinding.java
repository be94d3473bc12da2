/*
 * Connects BoxBindCodeActivity to its layout: the constructor looks up three views into the
 * activity's fields and puts click handlers on iv_top_back and btn that forward to onViewClicked,
 * and unbind later undoes all of it. The one-argument constructor searches from the activity
 * window's decor view.
 */
package com.movie.heaven.ui.box_bind_code;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class BoxBindCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields; set to null once unbound.
   */
  private BoxBindCodeActivity target;

  private View viewTopBack;

  private View viewBtn;

  @UiThread
  public BoxBindCodeActivity_ViewBinding(BoxBindCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxBindCodeActivity_ViewBinding(final BoxBindCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTiaoguo = Utils.findRequiredViewAsType(source, R.id.tv_tiaoguo, "field 'tvTiaoguo'", TextView.class);
    // A required view that is missing from the layout makes the lookup throw, and the message
    // names the field or method.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewTopBack = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    viewBtn = view;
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
    BoxBindCodeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.etCode = null;
    target.tvTiaoguo = null;

    viewTopBack.setOnClickListener(null);
    viewTopBack = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
