/*
 * Wires BoxDaySignActivity to its layout. The constructor copies nine required views into the
 * activity's fields and attaches debounced click listeners to the back icon, the sign layout and
 * the rule label, each forwarding to onViewClicked. unbind reverses both steps by nulling the
 * fields and detaching the listeners. It may run only once per binding.
 */
package com.movie.heaven.ui.box_sign;

import android.view.View;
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

public class BoxDaySignActivity_ViewBinding implements Unbinder{
    private BoxDaySignActivity target;

    /**
     * The click targets are kept here so unbind can remove their listeners; the other views are
     * stored only on the activity.
     */
    private View backView;
    private View signLayout;
    private View ruleView;

    @UiThread
    public BoxDaySignActivity_ViewBinding(BoxDaySignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxDaySignActivity_ViewBinding(final BoxDaySignActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type, so the
        // layout and the field types must match.
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field \'rlToolbar\'", RelativeLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field \'scrollView\'", NestedScrollView.class);
        target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field \'tvMaxMoney\'", TextView.class);
        target.tvYuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field \'tvYuanMoney\'", TextView.class);
        target.tvShengyuMoney = Utils.findRequiredViewAsType(source, R.id.tv_shengyu_money, "field \'tvShengyuMoney\'", TextView.class);
        target.recyclerDouble = Utils.findRequiredViewAsType(source, R.id.recycler_double, "field \'recyclerDouble\'", GlideRecyclerView.class);
        target.recyclerDay = Utils.findRequiredViewAsType(source, R.id.recycler_day, "field \'recyclerDay\'", GlideRecyclerView.class);
        target.recyclerTask = Utils.findRequiredViewAsType(source, R.id.recycler_task, "field \'recyclerTask\'", GlideRecyclerView.class);
        target.rlTask = Utils.findRequiredViewAsType(source, R.id.rl_task, "field \'rlTask\'", RelativeLayout.class);
        View view;
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // tells them apart by the view's id. DebouncingOnClickListener ignores rapid repeat
        // clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method \'onViewClicked\'");
        signLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method \'onViewClicked\'");
        ruleView = view;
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
        // Throws if called a second time, because the first call clears the target.
        BoxDaySignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlToolbar = null;
        target.scrollView = null;
        target.tvMaxMoney = null;
        target.tvYuanMoney = null;
        target.tvShengyuMoney = null;
        target.recyclerDouble = null;
        target.recyclerDay = null;
        target.recyclerTask = null;
        target.rlTask = null;

        // Detaching the listeners drops their references to the activity, which each anonymous
        // listener holds through target.
        backView.setOnClickListener(null);
        backView = null;
        signLayout.setOnClickListener(null);
        signLayout = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
