/*
 * Connects an IndexFindVideoTabFragment to its layout: it finds the search icon, tab strip and
 * pager in the root view, stores them in the fragment, and routes search-icon clicks to
 * onViewClicked. The icon view is also kept here so unbind can remove its click listener after
 * clearing the fragment's fields; a second unbind throws.
 */
package com.movie.heaven.ui.index_find_video_tags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.movie.heaven.R;

public class IndexFindVideoTabFragment_ViewBinding implements Unbinder {
  private IndexFindVideoTabFragment target;

  /**
   * This reference lets unbind detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View ivSearchView;

  @UiThread
  public IndexFindVideoTabFragment_ViewBinding(final IndexFindVideoTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = view;
    ivSearchView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, so rapid taps open the search dialog once.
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
    IndexFindVideoTabFragment target = this.target;
    // The target is nulled below, so a repeated unbind fails here instead of detaching the
    // listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tablayout = null;
    target.viewpager = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous click
    // handler.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
