/*
 * Binds the view fields of DeatilSnifferApiPlayerActivity by id when constructed and sets them to
 * null in unbind. Every lookup is required, so a layout that lacks one of these ids fails at bind
 * time with a message naming the field.
 */
package com.movie.heaven.ui.detail_player;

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
import com.movie.heaven.widget.video.MyVideoStandard;

public class DeatilSnifferApiPlayerActivity_ViewBinding implements Unbinder {
  private DeatilSnifferApiPlayerActivity target;

  @UiThread
  public DeatilSnifferApiPlayerActivity_ViewBinding(DeatilSnifferApiPlayerActivity target) {
    // The activity form searches the whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeatilSnifferApiPlayerActivity_ViewBinding(DeatilSnifferApiPlayerActivity target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", MyVideoStandard.class);
    target.rootPlayer = Utils.findRequiredViewAsType(source, R.id.rootPlayer, "field 'rootPlayer'", RelativeLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.web_view_fragment = Utils.findRequiredViewAsType(source, R.id.web_view_fragment, "field 'web_view_fragment'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeatilSnifferApiPlayerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are set to null, so a repeated call is detected by the check
    // above.
    this.target = null;

    target.detailPlayer = null;
    target.rootPlayer = null;
    target.frame = null;
    target.llBack = null;
    target.web_view_fragment = null;
    target.ivBack = null;
    target.rlAd = null;
  }
}
