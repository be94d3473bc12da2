/*
 * Binds NoVideoActivity's toolbar field to the view with id toolbar and clears that field on
 * unbind.
 */
package com.movie.heaven.ui.index_novideo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class NoVideoActivity_ViewBinding implements Unbinder {
  private NoVideoActivity target;

  @UiThread
  public NoVideoActivity_ViewBinding(NoVideoActivity target) {
    // Searches the window's decor view, which is the whole activity hierarchy, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoVideoActivity_ViewBinding(NoVideoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoVideoActivity target = this.target;
    // unbind works once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
