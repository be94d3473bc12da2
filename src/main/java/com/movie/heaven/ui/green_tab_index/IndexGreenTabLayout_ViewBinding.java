/*
 * Connects IndexGreenTabLayout to its inflated layout. The constructor fills the fragment's three
 * view fields from the source view and sends clicks on the search icon to onViewClicked. unbind
 * reverses all of it and may run only once per binding.
 */
package com.movie.heaven.ui.green_tab_index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;

public class IndexGreenTabLayout_ViewBinding implements Unbinder {
  private IndexGreenTabLayout target;

  private View searchClickView;

  @UiThread
  public IndexGreenTabLayout_ViewBinding(final IndexGreenTabLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id isn't in the layout, so a layout missing any of these
    // views fails here rather than later.
    target.ivSearch = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The search icon is looked up a second time for the click handler, and the reference is kept
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the dialog only once.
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
    IndexGreenTabLayout target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tablayout = null;
    target.viewpager = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
