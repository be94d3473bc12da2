/*
 * Binds the views of a BrowserFragment layout to the fragment's fields and sends their clicks to
 * the fragment. The constructor finds each required view in the source tree by id, casts it where
 * the field has a specific type, and assigns it to the fragment. Eleven views get a debouncing
 * click listener, and every listener calls the same onViewClicked method, which must tell the
 * views apart by id. The clickable views are also kept here so unbind can detach their listeners.
 * unbind is meant to be called once after construction, and a second call throws.
 */
package com.movie.heaven.ui.browser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.movie.heaven.R;
import com.cylavex.xwebview.base.dwebview.DWebView;

public class BrowserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private BrowserFragment target;

  /**
   * Each clickable view is stored here only so that unbind can clear its listener. This includes
   * the seven views that have no field on the fragment, so they cannot be reached any other way.
   */
  private View headTitleView;

  private View topSnifferView;

  private View bottomVIPButtonView;

  private View fabUAView;

  private View bottomGoBackButtonView;

  private View headRefreshView;

  private View bottomHomeButtonView;

  private View fabWebHistoryView;

  private View fabHideView;

  private View fabGotoSystemView;

  private View fabGotoCopyView;

  @UiThread
  public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view, so the same instance receives the fragment
    // field, the stored reference and the listener.
    View view;
    // If the id is missing or the view has another type, the lookup throws. The quoted description
    // is used only in that error message.
    target.dWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'dWebView'", DWebView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    // headHintArea and pageBottomArea are plain View fields, so no type check is needed.
    target.headHintArea = Utils.findRequiredView(source, R.id.headArea, "field 'headHintArea'");
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", ImageView.class);
    // The view is found once and then cast, because the same instance also needs a listener; the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.headTitle, "field 'headTitle' and method 'onViewClicked'");
    target.headTitle = Utils.castView(view, R.id.headTitle, "field 'headTitle'", TextView.class);
    headTitleView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so the fragment's single handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_sniffer, "field 'topSniffer' and method 'onViewClicked'");
    target.topSniffer = Utils.castView(view, R.id.top_sniffer, "field 'topSniffer'", TextView.class);
    topSnifferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pageBottomArea = Utils.findRequiredView(source, R.id.bottomArea, "field 'pageBottomArea'");
    view = Utils.findRequiredView(source, R.id.bottomVIPButton, "field 'bottomVIPButton' and method 'onViewClicked'");
    // bottomVIPButton is a plain View field, so the found view is assigned without castView.
    target.bottomVIPButton = view;
    bottomVIPButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuFab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menuFab'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.fab_switch_ua, "field 'fabUA' and method 'onViewClicked'");
    target.fabUA = Utils.castView(view, R.id.fab_switch_ua, "field 'fabUA'", FloatingActionButton.class);
    fabUAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgGameBack = Utils.findRequiredViewAsType(source, R.id.img_game_back, "field 'imgGameBack'", ImageView.class);
    // From here on, views are bound only for their clicks. The fragment holds no field for them,
    // so the reference lives only in this object.
    view = Utils.findRequiredView(source, R.id.bottomGoBackButton, "method 'onViewClicked'");
    bottomGoBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headRefresh, "method 'onViewClicked'");
    headRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomHomeButton, "method 'onViewClicked'");
    bottomHomeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_web_history, "method 'onViewClicked'");
    fabWebHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_hide, "method 'onViewClicked'");
    fabHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_goto_system, "method 'onViewClicked'");
    fabGotoSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_goto_copy, "method 'onViewClicked'");
    fabGotoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, so the fragment no longer holds the views. It then
   * removes each listener and drops each stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    // target is nulled on the next line, so a second call fails here instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dWebView = null;
    target.videoContainer = null;
    target.headHintArea = null;
    target.headIcon = null;
    target.headTitle = null;
    target.topSniffer = null;
    target.pageBottomArea = null;
    target.bottomVIPButton = null;
    target.menuFab = null;
    target.fabUA = null;
    target.imgGameBack = null;

    // Each anonymous listener captures the fragment as target. Removing the listener stops the
    // view from keeping the fragment reachable.
    headTitleView.setOnClickListener(null);
    headTitleView = null;
    topSnifferView.setOnClickListener(null);
    topSnifferView = null;
    bottomVIPButtonView.setOnClickListener(null);
    bottomVIPButtonView = null;
    fabUAView.setOnClickListener(null);
    fabUAView = null;
    bottomGoBackButtonView.setOnClickListener(null);
    bottomGoBackButtonView = null;
    headRefreshView.setOnClickListener(null);
    headRefreshView = null;
    bottomHomeButtonView.setOnClickListener(null);
    bottomHomeButtonView = null;
    fabWebHistoryView.setOnClickListener(null);
    fabWebHistoryView = null;
    fabHideView.setOnClickListener(null);
    fabHideView = null;
    fabGotoSystemView.setOnClickListener(null);
    fabGotoSystemView = null;
    fabGotoCopyView.setOnClickListener(null);
    fabGotoCopyView = null;
  }
}
