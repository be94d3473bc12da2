/*
 * Binds BoxLoginActivity's four view fields by id and clears them on unbind. The one-argument
 * constructor searches the activity's decor view, so it needs the content view to be set already.
 * The two-argument one accepts any root view. findRequiredViewAsType fails when an id is missing
 * or the view has another type.
 */
package com.movie.heaven.ui.box_login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.widget.expandable.ExpandableTextView;

public class BoxLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared, so a second
   * unbind throws.
   */
  private BoxLoginActivity target;

  @UiThread
  public BoxLoginActivity_ViewBinding(BoxLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxLoginActivity_ViewBinding(BoxLoginActivity target, View source) {
    this.target = target;

    target.tvWxLogin = Utils.findRequiredViewAsType(source, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
    target.llYhxy = Utils.findRequiredViewAsType(source, R.id.ll_yhxy, "field 'llYhxy'", LinearLayout.class);
    target.ckYhxy = Utils.findRequiredViewAsType(source, R.id.ck_yhxy, "field 'ckYhxy'", CheckBox.class);
    target.tvYhxy = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYhxy'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxLoginActivity target = this.target;
    // Reading the target into a local first lets the field be nulled before the view references
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWxLogin = null;
    target.llYhxy = null;
    target.ckYhxy = null;
    target.tvYhxy = null;
  }
}
