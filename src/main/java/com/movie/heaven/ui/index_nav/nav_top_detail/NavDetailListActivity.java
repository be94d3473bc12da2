/*
 * Shows a paged two-column list of nav entries of one type, fetched through NavPresenterImpl, and
 * opens a tapped entry in BrowserActivity with that entry's user agent. Title and type arrive as
 * intent extras set by invoke; initExtra must run before setupToolbar and the first load, since
 * both read them. Results come back through returnNavDetail into setPageData, and errors end in
 * onLoadFailed. A toolbar menu item lets a logged-in user submit a title through addNav, whose
 * outcome is reported by returnAddNavSuccess or returnAddNavError.
 */
package com.movie.heaven.ui.index_nav.nav_top_detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.nav.NavDetailBeen;
import app.nav.NavContract;
import app.nav.NavPresenterImpl;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.index_nav.adapter.NavDetailAdapter;
import com.movie.heaven.ui.login.LoginActivity;
import app.util.KeyboardUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import java.util.List;

/**
 * 详情
 */
public class NavDetailListActivity extends BasePageActivity<NavPresenterImpl, NavDetailBeen> implements NavContract.NavView, Toolbar.OnMenuItemClickListener {
    /**
     * invoke writes and initExtra reads through these constants, so the key strings only need to
     * match between those two.
     */
    public static final String EXTRA_TITLE = "EXTRA_VIDEO_TITLE";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";

    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * null when the activity is started without EXTRA_TYPE; the value is passed to loadNavDetail
     * as is.
     */
    private String type;
    private String title;
    private NavDetailAdapter adapter;


    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(title);
        toolbar.setOnMenuItemClickListener(this);
    }


    /**
     * The buttons are built with null listeners and rewired in onShow, because getButton returns
     * null before the dialog is shown and AlertDialog's own handling would dismiss on every click,
     * even with a blank title.
     */
    private void showAddNavDialog() {
        final View f_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_nav_add_nav, null);
        final EditText etTitle = f_view.findViewById(R.id.et_title);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();


        dialog.setTitle("分享");
        // Not cancelable, so back and outside taps do nothing and only the two buttons close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setView(f_view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final Button sp_rename_positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final Button sp_rename_negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                sp_rename_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String title = etTitle.getText().toString();
                        if (StringUtils.isBlank(title)) {
                            ToastUtils.showMessage("请填写内容");
                            return;
                        }

                        // The dialog closes right after the request is sent, without waiting; the
                        // result arrives later as a toast.
                        mPresenter.addNav(title);

                        KeyboardUtils.hideKeyboard(mContext, etTitle);
                        dialog.dismiss();
                    }
                });

                sp_rename_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideKeyboard(mContext, etTitle);
                        dialog.dismiss();
                    }
                });

            }
        });
        dialog.show();
        // Called after show so the EditText is attached to a visible window when the keyboard is
        // requested.
        KeyboardUtils.showKeyboard(mContext, etTitle);
    }


    private void initExtra() {
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        type = intent.getStringExtra(EXTRA_TYPE);
    }

    private void initListener() {
        // initListener uses the adapter field directly, so getAdapter must already have run once
        // or this throws NullPointerException.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast is needed because the listener receives the raw BaseQuickAdapter type.
                NavDetailBeen data = (NavDetailBeen) adapter.getItem(position);

                XWebSetting webSetting = new XWebSetting();
                webSetting.setFilterDownLoad(true);
                webSetting.setFilterScheme(true);

                MyWebSetting myWebSetting = new MyWebSetting();
                // The entry's extend2 value is handed to the browser as its user agent.
                myWebSetting.setUserAgent(data.getExtend2());

                BrowserActivity.invoke(NavDetailListActivity.this, data.getUrl(), webSetting, myWebSetting);
            }
        });
    }

    public static void invoke(Context context, String title, String type) {
        Intent intent = new Intent(context, NavDetailListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A refresh re-requests the same type as the first load, replacing the list.
        mPresenter.loadNavDetail(type);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created on first call and then reused, so every caller works on the same instance.
        if (adapter == null)
            adapter = new NavDetailAdapter(null);
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        initExtra();
        setupToolbar();
        // Two columns, against four in NavFragment's site grid.
        setLayoutManager(new MyGridLayoutManager(this, 2));
        initListener();

        // Initial load. onRefresh repeats the same call for later requests.
        mPresenter.loadNavDetail(type);

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nav_detail_list;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public void onError(int code, String msg) {
        // Base error handling runs first, then onLoadFailed ends the page's loading state.
        super.onError(code, msg);
        onLoadFailed();
    }



    //添加分享点击
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only menu_add acts, but true is returned for every item, so every click counts as
        // handled.
        if (item.getItemId() == R.id.menu_add) {

            if(App.isLogin()){
                showAddNavDialog();
            }else {
                // Without a login the dialog is not shown; the user is sent to LoginActivity and
                // must tap again afterwards.
                LoginActivity.invoke(this);
                ToastUtils.showMessage("请先登录");
            }

        }
        return true;
    }

    @Override
    public void returnNavDetail(List<NavDetailBeen> datas) {
        // Data goes through the base class's setPageData rather than straight into the adapter.
        setPageData(datas);
    }


    @Override
    public void returnAddNavError() {
        ToastUtils.showMessage("分享失败！");
    }

    @Override
    public void returnAddNavSuccess() {
        ToastUtils.showMessage("分享成功，管理员将会尽快审核！");
    }


}
