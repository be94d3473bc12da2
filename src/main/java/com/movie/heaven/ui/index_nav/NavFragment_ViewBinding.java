/*
 * Connects NavFragment's views and header clicks to its inflated layout through ButterKnife, and
 * undoes that on unbind. The constructor finds required views by id, assigns rlAd and
 * recyclerSite, and routes clicks from headArea and headTitle into onViewClicked. It keeps both
 * clickable views so unbind can remove their listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.movie.heaven.ui.index_nav;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;
import com.movie.heaven.base.page.GlideRecyclerView;

public class NavFragment_ViewBinding implements Unbinder {
    private NavFragment target;

    private View headAreaView;

    private View headTitleView;

    @UiThread
    public NavFragment_ViewBinding(final NavFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted string names the field in that error.
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.frame, "field 'rlAd'", FrameLayout.class);
        target.recyclerSite = Utils.findRequiredViewAsType(source, R.id.recyclerSite, "field 'recyclerSite'", GlideRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.headArea, "method 'onViewClicked'");
        headAreaView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // double tap does not open the dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.headTitle, "method 'onViewClicked'");
        headTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavFragment target = this.target;
        // target is set to null just after this check, so any repeat call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAd = null;
        target.recyclerSite = null;

        // Listeners are removed so the views no longer hold a reference back to the fragment.
        headAreaView.setOnClickListener(null);
        headAreaView = null;
        headTitleView.setOnClickListener(null);
        headTitleView = null;
    }
}
