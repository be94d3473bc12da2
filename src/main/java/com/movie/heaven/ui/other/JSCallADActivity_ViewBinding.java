/*
 * Binds JSCallADActivity's two relative layouts, root and rootLayout, from its layout when
 * constructed. unbind() nulls both, and a second call throws.
 */
package com.movie.heaven.ui.other;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class JSCallADActivity_ViewBinding implements Unbinder {
  private JSCallADActivity target;

  @UiThread
  public JSCallADActivity_ViewBinding(JSCallADActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSCallADActivity_ViewBinding(JSCallADActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a RelativeLayout.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JSCallADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference first makes any later unbind() throw.
    this.target = null;

    target.rootLayout = null;
    target.root = null;
  }
}
