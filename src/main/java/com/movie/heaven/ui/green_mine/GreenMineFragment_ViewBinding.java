/*
 * Connects GreenMineFragment to its inflated layout: the constructor looks up each annotated view
 * by id and stores it in the fragment's fields, and it sends clicks on twelve views to
 * onViewClicked. unbind undoes both steps. It must be called once, after which this binding cannot
 * be used again.
 */
package com.movie.heaven.ui.green_mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.movie.heaven.R;

public class GreenMineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound; it is set to null in unbind and serves as the marker that
     * the bindings were cleared.
     */
    private GreenMineFragment target;

    private View viewUserInfo;
    private View viewTvSetting;
    private View viewIvSetting;
    private View viewLevel;
    private View viewPlugin;
    private View viewHistory;
    private View viewShoucang;
    private View viewYaoqing;
    private View viewDashang;
    private View viewDuihuan;
    private View viewCode;
    private View viewJinbi;

    @UiThread
    public GreenMineFragment_ViewBinding(final GreenMineFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted field name is used
        // in that error message.
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.mineUserName = Utils.findRequiredViewAsType(source, R.id.mine_user_name, "field 'mineUserName'", TextView.class);
        target.tvJinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tvJinbi'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.rlLevel = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rlLevel'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.rlPlugin = Utils.findRequiredViewAsType(source, R.id.rl_plugin, "field 'rlPlugin'", RelativeLayout.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
        target.rlShoucang = Utils.findRequiredViewAsType(source, R.id.rl_shoucang, "field 'rlShoucang'", RelativeLayout.class);
        target.rlDashang = Utils.findRequiredViewAsType(source, R.id.rl_dashang, "field 'rlDashang'", RelativeLayout.class);
        target.rlDuihuan = Utils.findRequiredViewAsType(source, R.id.rl_duihuan, "field 'rlDuihuan'", RelativeLayout.class);
        // view is reused as scratch for each click target, and each one is also saved to its own
        // field for unbind.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
        viewUserInfo = view;
        // The debouncing listener ignores a click while an earlier one is still pending on the
        // main thread, so a rapid double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_setting and iv_setting are bound above as fields and bound here a second time as
        // click sources.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        viewTvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_level, "method 'onViewClicked'");
        viewLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_plugin, "method 'onViewClicked'");
        viewPlugin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history, "method 'onViewClicked'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shoucang, "method 'onViewClicked'");
        viewShoucang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yaoqing, "method 'onViewClicked'");
        viewYaoqing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dashang, "method 'onViewClicked'");
        viewDashang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_duihuan, "method 'onViewClicked'");
        viewDuihuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_code and ll_jinbi are click-only: the fragment has no field for them.
        view = Utils.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
        viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jinbi, "method 'onViewClicked'");
        viewJinbi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call it.
     */
    @CallSuper
    @Override
    public void unbind() {
        GreenMineFragment target = this.target;
        // A second call throws because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so any later call fails fast, while the local copy
        // still lets the rest of this method finish.
        this.target = null;

        // Nulling the fields keeps the fragment from holding views of a layout that is being torn
        // down.
        target.tvSetting = null;
        target.ivSetting = null;
        target.mineUserName = null;
        target.tvJinbi = null;
        target.tvCode = null;
        target.ivVip = null;
        target.rlLevel = null;
        target.tvTip = null;
        target.rlPlugin = null;
        target.rlHistory = null;
        target.rlShoucang = null;
        target.rlDashang = null;
        target.rlDuihuan = null;

        // Removing each listener drops the anonymous listener, which still refers to the fragment,
        // from views that may outlive this binding.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewTvSetting.setOnClickListener(null);
        viewTvSetting = null;
        viewIvSetting.setOnClickListener(null);
        viewIvSetting = null;
        viewLevel.setOnClickListener(null);
        viewLevel = null;
        viewPlugin.setOnClickListener(null);
        viewPlugin = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewShoucang.setOnClickListener(null);
        viewShoucang = null;
        viewYaoqing.setOnClickListener(null);
        viewYaoqing = null;
        viewDashang.setOnClickListener(null);
        viewDashang = null;
        viewDuihuan.setOnClickListener(null);
        viewDuihuan = null;
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewJinbi.setOnClickListener(null);
        viewJinbi = null;
    }
}
