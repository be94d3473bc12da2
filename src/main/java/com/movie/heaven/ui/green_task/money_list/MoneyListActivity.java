/*
 * Shows the coin history as a pull-to-refresh, paged list, with the stored coin balance above it.
 * invoke decides whether the user lands here or on the login screen. initView sets up the toolbar
 * and layout manager, starts a refresh and fills in the balance. onRefresh and onLoadMore ask the
 * presenter for a page using the shared helper.page counter, and results come back through
 * returnMoneyList or onError. The right-hand button opens the reward screen or the ad list,
 * depending on the game-center setting.
 */
package com.movie.heaven.ui.green_task.money_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.green.MoneyListBeen;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.adlist.AdListActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;

import app.money.MoneyContract;
import app.money.MoneyPresenterImpl;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.util.ChannelHelper;

import java.util.List;

public class MoneyListActivity extends BasePageActivity<MoneyPresenterImpl, MoneyListBeen> implements MoneyContract.MoneyView {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.btn_right)
    public Button btnRight;
    private MoneyListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_list;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("金币明细");
    }

    public static void invoke(Context context) {
        // Login is demanded only when the user is logged out and ChannelHelper reports the mine
        // fragment as shown; a logged-out user with that flag false still opens the list.
        if (!App.isLogin() && ChannelHelper.isMineFragmentShown()) {
            LoginActivity.invoke(context);
        } else {
            Intent intent = new Intent(context, MoneyListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.loadMoneyList(helper.page);
    }

    @Override
    public void onLoadMore() {
        // Pre-incremented, as in the invitation list: if helper.page is 1, the request is for page
        // 2 and the counter stays at 2.
        mPresenter.loadMoneyList(++helper.page);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created once on the first call and then reused for every later call.
        if (adapter == null) {
            adapter = new MoneyListAdapter(null);
        }
        return adapter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        helper.refresh();
        // The balance comes from UserSpHelper, not from the list response, and returnMoneyList
        // does not refresh it.
        tvText.setText(UserSpHelper.getIntegral());
        // The reward entry is only offered when the game center is enabled
        if (SettingSpHelper.isGameCenter()) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.GONE);
        }
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public void onError(int code, String errorMsg) {
        super.onError(code, errorMsg);
        // After the base error handling, the failure is also passed to onLoadFailed.
        onLoadFailed();
    }

    @Override
    public void returnMoneyList(List<MoneyListBeen> moneyListBeen) {
        // The list goes straight to setPageData; unlike the invitation screen, there is no total
        // to show.
        setPageData(moneyListBeen);
    }

    @OnClick(R.id.btn_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // Read at click time; when the setting is off, the click leads to AdListActivity
                // instead of the reward screen.
                if (SettingSpHelper.isGameCenter()) {
                    RewardActivity.invoke(mContext);
                } else {
                    AdListActivity.invoke(mContext);
                }
                break;
        }
    }
}
