/*
 * Binds the views of IndexNoVideoFragment's layout to that fragment's fields and sends clicks on
 * the search icon to its onViewClicked method. unbind later undoes all of this. The constructor
 * must run once the fragment's view exists, because each lookup requires its id to be present
 * under source. unbind may run only once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.movie.heaven.ui.index_novideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.cylavex.xwebview.base.dwebview.DWebView;

public class IndexNoVideoFragment_ViewBinding implements Unbinder {
  private IndexNoVideoFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view that received it.
   */
  private View viewIvSearch;

  @UiThread
  public IndexNoVideoFragment_ViewBinding(final IndexNoVideoFragment target, View source) {
    this.target = target;

    View view;
    target.dWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'dWebView'", DWebView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    // iv_search is looked up twice, once for the ivSearch field and once below for the click
    // handler; both lookups return the same view.
    target.ivSearch = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.rootSearch = Utils.findRequiredView(source, R.id.rootSearch, "field 'rootSearch'");
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    // Every click is forwarded to the fragment; the debouncing base class drops rapid repeat
    // clicks before doClick runs.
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
    IndexNoVideoFragment target = this.target;
    // A repeated unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dWebView = null;
    target.videoContainer = null;
    target.rlError = null;
    target.progress = null;
    target.ivSearch = null;
    target.rootSearch = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
