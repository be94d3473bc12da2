/*
 * Binds IndexSettingFragment's ivSearch field and routes clicks on that same view to
 * onViewClicked. unbind clears the field and removes the listener. unbind may be called once only.
 */
package com.movie.heaven.ui.index_setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class IndexSettingFragment_ViewBinding implements Unbinder {
  private IndexSettingFragment target;

  /**
   * Holds the clicked view so that unbind can remove its listener even after the fragment's field
   * has been cleared.
   */
  private View viewIvSearch;

  @UiThread
  public IndexSettingFragment_ViewBinding(final IndexSettingFragment target, View source) {
    this.target = target;

    View view;
    target.ivSearch = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    // Same id as the field lookup above, so the field and the click target are one view.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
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
    IndexSettingFragment target = this.target;
    // After the first unbind target is null, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;

    // Clearing the listener releases the anonymous class's reference to the fragment.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
