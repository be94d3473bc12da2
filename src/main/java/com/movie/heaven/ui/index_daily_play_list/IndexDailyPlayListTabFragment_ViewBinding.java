/*
 * Attaches the tab fragment's tab strip, pager and search icon fields to views found by id in the
 * given layout. The search icon also gets a DebouncingOnClickListener that forwards clicks to
 * onViewClicked. unbind nulls the fields, detaches that listener and forgets the target, so
 * calling it twice throws IllegalStateException.
 */
package com.movie.heaven.ui.index_daily_play_list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;

public class IndexDailyPlayListTabFragment_ViewBinding implements Unbinder {
  private IndexDailyPlayListTabFragment target;

  /**
   * This reference is kept apart from the target's field, so unbind can still remove the click
   * listener after that field is cleared.
   */
  private View viewIvSearch;

  @UiThread
  public IndexDailyPlayListTabFragment_ViewBinding(final IndexDailyPlayListTabFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = view;
    viewIvSearch = view;
    // The debouncing wrapper drops clicks that follow too quickly, so a fast double tap does not
    // open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexDailyPlayListTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tablayout = null;
    target.viewpager = null;

    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
