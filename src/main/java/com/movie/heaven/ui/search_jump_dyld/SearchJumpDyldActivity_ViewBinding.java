/*
 * Binds the six annotated view fields of SearchJumpDyldActivity to views found by id, and clears
 * them again on unbind. Each lookup is required: a missing view, or one of the wrong type, fails
 * with an IllegalStateException that names the quoted field.
 */
package com.movie.heaven.ui.search_jump_dyld;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.widget.RoundImageView;
import com.movie.heaven.widget.expandable.ExpandableTextView;

public class SearchJumpDyldActivity_ViewBinding implements Unbinder {
  private SearchJumpDyldActivity target;

  @UiThread
  public SearchJumpDyldActivity_ViewBinding(SearchJumpDyldActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchJumpDyldActivity_ViewBinding(SearchJumpDyldActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mImgVideoPicVague = Utils.findRequiredViewAsType(source, R.id.mImgVideoPicVague, "field 'mImgVideoPicVague'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imageView'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJumpDyldActivity target = this.target;
    // A second unbind throws, because the first one set target to null; nulling target before the
    // fields keeps that check working.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the bound views.
    target.toolbar = null;
    target.mImgVideoPicVague = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvCardInfo = null;
    target.tvIntro = null;
  }
}
