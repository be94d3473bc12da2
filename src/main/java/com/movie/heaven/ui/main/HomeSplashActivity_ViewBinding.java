/*
 * Binds four views of the splash layout to HomeSplashActivity's fields when constructed: two frame
 * containers, the skip text and the progress bar. unbind() drops those references again and works
 * only once. The one-argument constructor searches the activity's window, so it must run after the
 * content view is set.
 */
package com.movie.heaven.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class HomeSplashActivity_ViewBinding implements Unbinder {
  private HomeSplashActivity target;

  @UiThread
  public HomeSplashActivity_ViewBinding(HomeSplashActivity target) {
    // The decor view is the root of the whole window, so it holds every view of the content layout
    // once that layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSplashActivity_ViewBinding(HomeSplashActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from the layout or has another type, and
    // the quoted field name appears in that message.
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.mSplashContainer2 = Utils.findRequiredViewAsType(source, R.id.splash_container_2, "field 'mSplashContainer2'", FrameLayout.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSplashActivity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSplashContainer = null;
    target.mSplashContainer2 = null;
    target.tvSkip = null;
    target.progress = null;
  }
}
