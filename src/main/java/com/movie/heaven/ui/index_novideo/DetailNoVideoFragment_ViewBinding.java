/*
 * Copies the four views of DetailNoVideoFragment's layout into its public fields and clears them
 * on unbind. ButterKnife.bind in initView creates this binding, and onDestroyView calls unbind.
 */
package com.movie.heaven.ui.index_novideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.cylavex.xwebview.base.dwebview.DWebView;

public class DetailNoVideoFragment_ViewBinding implements Unbinder {
  private DetailNoVideoFragment target;

  @UiThread
  public DetailNoVideoFragment_ViewBinding(DetailNoVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.dWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'dWebView'", DWebView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailNoVideoFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dWebView = null;
    target.videoContainer = null;
    target.rlError = null;
    target.progress = null;
  }
}
