/*
 * Binds IndexWebFragment's five public view fields to views found in the inflated layout, and
 * clears them again on unbind. Utils.findRequiredViewAsType throws if an id is missing from the
 * layout or the view has a different type, so the layout must contain all five. IndexWebFragment
 * creates this binding through ButterKnife.bind in initView and unbinds it in onDestroyView.
 */
package com.movie.heaven.ui.index_web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.cylavex.xwebview.base.dwebview.DWebView;

public class IndexWebFragment_ViewBinding implements Unbinder {
  private IndexWebFragment fragment;

  @UiThread
  public IndexWebFragment_ViewBinding(IndexWebFragment fragment, View source) {
    this.fragment = fragment;
    fragment.dWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'dWebView'", DWebView.class);
    fragment.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    fragment.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", LinearLayout.class);
    fragment.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    fragment.imgFull = Utils.findRequiredViewAsType(source, R.id.img_full, "field 'imgFull'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexWebFragment fragment = this.fragment;
    // unbind may run only once; a second call finds the reference already cleared and throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields are, so any repeat call is caught by the check
    // above.
    this.fragment = null;

    fragment.dWebView = null;
    fragment.videoContainer = null;
    fragment.rlError = null;
    fragment.progress = null;
    fragment.imgFull = null;
  }
}
