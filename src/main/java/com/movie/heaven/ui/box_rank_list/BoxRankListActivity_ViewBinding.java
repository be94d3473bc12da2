/*
 * Binds BoxRankListActivity's views and clicks: the constructor looks up each annotated view by id
 * in the source tree and stores it in the activity's fields, then attaches debounced click
 * listeners that all route to onViewClicked. The three clickable views are kept so unbind can
 * detach their listeners later. unbind may run only once; it clears each field it set and each
 * listener it attached.
 */
package com.movie.heaven.ui.box_rank_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.widget.NiceImageView;

public class BoxRankListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private BoxRankListActivity target;

  private View viewIvBack;

  private View viewTvRule;

  private View viewRlRankBtn;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  @UiThread
  public BoxRankListActivity_ViewBinding(BoxRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxRankListActivity_ViewBinding(final BoxRankListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", NiceImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rank_btn, "method 'onViewClicked'");
    viewRlRankBtn = view;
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
    // Copying to a local before nulling the field lets the rest of the method use the target,
    // while a second call sees null and throws.
    BoxRankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvRank = null;
    target.ivTouxiang = null;
    target.tvUser = null;
    target.tvTime = null;
    target.tvReward = null;
    target.recyclerView = null;
    target.swipe = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewRlRankBtn.setOnClickListener(null);
    viewRlRankBtn = null;
  }
}
