/*
 * Connects the activity's view fields and click handler to the inflated layout. The constructor
 * looks up each view by id, checking its type where one is given. It also puts debouncing click
 * listeners on the back button, the video bar and the rule text, each forwarding to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it rejects a second call.
 */
package com.movie.heaven.ui.box_red_duobao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class BoxRedDuoBaoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value afterwards marks the bindings as cleared.
     */
    private BoxRedDuoBaoActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View viewIvBack;

    private View viewLlVideoRed;

    private View viewTvRulePlayFragment;

    @UiThread
    public BoxRedDuoBaoActivity_ViewBinding(BoxRedDuoBaoActivity target) {
        // With only an activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxRedDuoBaoActivity_ViewBinding(final BoxRedDuoBaoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must contain all of these views.
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.recyclerTop = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recyclerTop'", GlideRecyclerView.class);
        target.recyclerPlay = Utils.findRequiredViewAsType(source, R.id.recycler_play, "field 'recyclerPlay'", GlideRecyclerView.class);
        target.tvRulePlayFragment = Utils.findRequiredViewAsType(source, R.id.tv_rule_play_fragment, "field 'tvRulePlayFragment'", TextView.class);
        // Only a View is required here, so any view type fits this id.
        target.ll_tip_video = Utils.findRequiredView(source, R.id.ll_tip_video, "field 'll_tip_video'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
        target.ll_video_red = Utils.findRequiredViewAsType(source, R.id.ll_video_red, "field 'll_video_red'", LinearLayout.class);
        // Click targets are looked up again even when the same id is already bound to a field, as
        // with ll_video_red.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops a rapid repeat tap, which keeps a double tap on the video
        // bar from starting two reward videos.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_red, "method 'onViewClicked'");
        viewLlVideoRed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule_play_fragment, "method 'onViewClicked'");
        viewTvRulePlayFragment = view;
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
        // The field is copied and then nulled, so a second unbind sees null and throws.
        BoxRedDuoBaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlToolbar = null;
        target.scrollView = null;
        target.recyclerTop = null;
        target.recyclerPlay = null;
        target.tvRulePlayFragment = null;
        target.ll_tip_video = null;
        target.tvTitle = null;
        target.tvTitle2 = null;
        target.tvRedNum = null;
        target.ll_video_red = null;

        // Listeners are removed so these views no longer hold references back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlVideoRed.setOnClickListener(null);
        viewLlVideoRed = null;
        viewTvRulePlayFragment.setOnClickListener(null);
        viewTvRulePlayFragment = null;
    }
}
