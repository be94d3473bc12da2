/*
 * Binds MainActivity's pager, bottom tab view, divider line and bubble navigation bar from the
 * layout when constructed. unbind() nulls them all and throws if called twice. Every lookup is
 * required, so a layout lacking any of these ids fails at bind time rather than later.
 */
package com.movie.heaven.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.movie.heaven.R;
import com.movie.heaven.widget.BottomTabView;
import com.movie.heaven.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomTabView = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'bottomTabView'", BottomTabView.class);
    // No type is checked here, so bottomTabViewLine takes whatever View carries this id.
    target.bottomTabViewLine = Utils.findRequiredView(source, R.id.tab_nav_line, "field 'bottomTabViewLine'");
    target.bottomAirNav = Utils.findRequiredViewAsType(source, R.id.air_nav, "field 'bottomAirNav'", BubbleNavigationLinearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the activity's fields, which is what makes a
    // repeated unbind() throw.
    this.target = null;

    target.viewPager = null;
    target.bottomTabView = null;
    target.bottomTabViewLine = null;
    target.bottomAirNav = null;
  }
}
