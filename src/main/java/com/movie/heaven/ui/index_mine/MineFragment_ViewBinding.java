/*
 * Connects MineFragment's fields to views in its inflated layout and routes clicks from eight
 * views to its onViewClicked, then undoes this in unbind. The constructor looks up each view by
 * id; the description string names the field or method that needs it, for the error raised when a
 * required view is missing. Every clickable view is kept in its own field so unbind can detach its
 * listener. After the first unbind, target is null and a second call throws.
 */
package com.movie.heaven.ui.index_mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and doubles as the marker that bindings are still
     * live.
     */
    private MineFragment target;

    private View viewRlCode;
    private View viewMineGoAd;
    private View viewLlAgent;
    private View viewRlUserInfo;
    private View viewEtSearchKeyword;


    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;

        target.ivSearch = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");


        target.mineRecycler = Utils.findRequiredViewAsType(source, R.id.mine_recycler, "field 'mineRecycler'", RecyclerView.class);
        target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        // mine_go_ad serves both as a field and as a click source, so it is looked up once, cast
        // to TextView for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.mine_go_ad, "field 'mineGoAd' and method 'onViewClicked'");
        target.mineGoAd = Utils.castView(view, R.id.mine_go_ad, "field 'mineGoAd'", TextView.class);
        viewMineGoAd = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so double taps do not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agent, "field 'llAgent' and method 'onViewClicked'");
        // llAgent is declared as a plain View, so it is assigned without a cast.
        target.llAgent = view;
        viewLlAgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAgentText = Utils.findRequiredViewAsType(source, R.id.tv_agent_text, "field 'tvAgentText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_code, "field 'rlCode' and method 'onViewClicked'");
        target.rlCode = view;
        viewRlCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.frame, "field 'rlAd'", FrameLayout.class);



        // These views only forward clicks and have no field in the fragment, so only this class
        // keeps a reference to them.
        viewRlUserInfo = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        viewRlUserInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewEtSearchKeyword = Utils.findRequiredView(source, R.id.et_search_keyword, "method 'onViewClicked'");
        viewEtSearchKeyword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        viewTopbarShare = Utils.findRequiredView(source, R.id.topbar_share, "method 'onViewClicked'");
        viewTopbarShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        viewTvAgentTixian = Utils.findRequiredView(source, R.id.tv_agent_tixian, "method 'onViewClicked'");
        viewTvAgentTixian.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewTvCodeCopy = Utils.findRequiredView(source, R.id.tv_code_copy, "method 'onViewClicked'");
        viewTvCodeCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }
    /**
     * Instance fields assigned in the constructor; their place after it has no effect on
     * initialisation.
     */
    private View viewTopbarShare;

    private View viewTvAgentTixian;

    private View viewTvCodeCopy;

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Clearing target first makes any later unbind call fail instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fragment's fields stops it from holding views after its view is destroyed.
        target.ivSearch = null;


        target.mineRecycler = null;
        target.mineUserName = null;
        target.tvLevel = null;
        target.ivVip = null;
        target.tvTip = null;
        target.mineGoAd = null;
        target.llAgent = null;
        target.tvAgentText = null;
        target.rlCode = null;
        target.tvCode = null;
        target.rlAd = null;
        // Listeners are removed so the views no longer reference the fragment through the click
        // callbacks.
        viewMineGoAd.setOnClickListener(null);
        viewMineGoAd = null;
        viewLlAgent.setOnClickListener(null);
        viewLlAgent = null;
        viewRlCode.setOnClickListener(null);
        viewRlCode = null;
        viewRlUserInfo.setOnClickListener(null);
        viewRlUserInfo = null;
        viewEtSearchKeyword.setOnClickListener(null);
        viewEtSearchKeyword = null;


        viewTopbarShare.setOnClickListener(null);
        viewTopbarShare = null;

        viewTvAgentTixian.setOnClickListener(null);
        viewTvAgentTixian = null;

        viewTvCodeCopy.setOnClickListener(null);
        viewTvCodeCopy = null;


    }
}
