/*
 * Binds the fragment's three header TextViews and three DWebViews from the inflated layout, and
 * clears them on unbind. setupWebViews later groups these fields into index-matched lists. unbind
 * may run only once, because a second call throws.
 */
package com.movie.heaven.ui.detail_player.mini_sniffer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.cylavex.xwebview.base.dwebview.DWebView;

public class MiniSnifferProFragment_ViewBinding implements Unbinder {
  private MiniSnifferProFragment target;

  @UiThread
  public MiniSnifferProFragment_ViewBinding(MiniSnifferProFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an ID is missing or has the wrong view type, so all six
    // views must exist in the layout.
    target.headTitle0 = Utils.findRequiredViewAsType(source, R.id.headTitle0, "field 'headTitle0'", TextView.class);
    target.webView0 = Utils.findRequiredViewAsType(source, R.id.webView0, "field 'webView0'", DWebView.class);
    target.headTitle1 = Utils.findRequiredViewAsType(source, R.id.headTitle1, "field 'headTitle1'", TextView.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", DWebView.class);
    target.headTitle2 = Utils.findRequiredViewAsType(source, R.id.headTitle2, "field 'headTitle2'", TextView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'webView2'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniSnifferProFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the exception above.
    this.target = null;

    target.headTitle0 = null;
    target.webView0 = null;
    target.headTitle1 = null;
    target.webView1 = null;
    target.headTitle2 = null;
    target.webView2 = null;
  }
}
