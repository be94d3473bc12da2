/*
 * Butter Knife binding that assigns SnifferProFragment's web view, video container, header area
 * and title, and forwards headRefresh and top_switch clicks through debouncing listeners to
 * onViewClicked. Each lookup throws if the view is missing from the layout. unbind nulls those
 * fields, which is why the fragment null-checks headTitle, and detaches the two click listeners.
 */
package com.movie.heaven.ui.browser.sniffer_pro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.cylavex.xwebview.base.dwebview.DWebView;

public class SnifferProFragment_ViewBinding implements Unbinder {
  private SnifferProFragment target;

  private View headRefreshView;
  private View topSwitchView;

  @UiThread
  public SnifferProFragment_ViewBinding(final SnifferProFragment target, View source) {
    this.target = target;

    View view;
    // These fields must be set before the fragment's initView passes them to initWebView.
    target.dWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'dWebView'", DWebView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.headHintArea = Utils.findRequiredView(source, R.id.headArea, "field 'headHintArea'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headRefresh, "method 'onViewClicked'");
    headRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_switch, "method 'onViewClicked'");
    topSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnifferProFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dWebView = null;
    target.videoContainer = null;
    target.headHintArea = null;
    target.headTitle = null;

    headRefreshView.setOnClickListener(null);
    headRefreshView = null;
    topSwitchView.setOnClickListener(null);
    topSwitchView = null;
  }
}
