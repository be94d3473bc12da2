/*
 * Wires a SearchJumpGreenActivity's view fields to views found by resource id under a root view,
 * and attaches click handlers to the search button and the back control. The constructor fills
 * every field at once, and unbind reverses this by clearing the fields and detaching the
 * listeners. unbind may run only once per instance; afterwards target is null. Both clicks go to
 * the same onViewClicked, so that method must tell them apart by the clicked view's id.
 */
package com.movie.heaven.ui.search_jump_green;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.widget.starbar.StarBar;

public class SearchJumpGreenActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private SearchJumpGreenActivity target;

  /**
   * A separate reference to the search view, so unbind can still detach its listener after it has
   * cleared the activity's btnSearch field.
   */
  private View btnSearchView;

  /**
   * The back control has no activity field, so this reference is the only way unbind can reach it.
   */
  private View topBackView;

  @UiThread
  public SearchJumpGreenActivity_ViewBinding(SearchJumpGreenActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchJumpGreenActivity_ViewBinding(final SearchJumpGreenActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted string names the field in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.topTitleType = Utils.findRequiredViewAsType(source, R.id.top_title_type, "field 'topTitleType'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.cardRating = Utils.findRequiredViewAsType(source, R.id.card_rating, "field 'cardRating'", CardView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar_1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar_2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar_3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar_4, "field 'progressBar4'", ProgressBar.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar_5, "field 'progressBar5'", ProgressBar.class);
    target.tvRatingCount = Utils.findRequiredViewAsType(source, R.id.tv_rating_count, "field 'tvRatingCount'", TextView.class);
    target.tvRatingWatch = Utils.findRequiredViewAsType(source, R.id.tv_rating_watch, "field 'tvRatingWatch'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // The view is found untyped first, so the same view can be cast into btnSearch and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagRecycler = Utils.findRequiredViewAsType(source, R.id.tag_recycler, "field 'tagRecycler'", GlideRecyclerView.class);
    target.playRecycler = Utils.findRequiredViewAsType(source, R.id.play_recycler, "field 'playRecycler'", GlideRecyclerView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    // This view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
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
    SearchJumpGreenActivity target = this.target;
    // A second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.topTitleType = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvCardInfo = null;
    target.cardRating = null;
    target.tvRating = null;
    target.starBar = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.progressBar5 = null;
    target.tvRatingCount = null;
    target.tvRatingWatch = null;
    target.tvIntro = null;
    target.btnSearch = null;
    target.tagRecycler = null;
    target.playRecycler = null;
    target.tvPlay = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
