/*
 * Runs the exchange center: it shows the user's coin balance, the privileges already redeemed and
 * the ones that can still be bought with coins, and lets the user redeem one. Each refresh sends
 * two presenter requests. One loads user info, which returnMineUserInfo saves and shows again; the
 * other loads the privilege list, which returnExchangeHomeList flattens into title rows and item
 * rows for ExchangeHomeAdapter. An item's button either sends a user who lacks coins off to earn
 * them or, after a confirm dialog, calls exchange, and a successful exchange triggers another
 * refresh. The balance stored in UserSpHelper is read here for the affordability check and passed
 * to the adapter for button styling.
 */
package com.movie.heaven.ui.green_task.exchange_home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.green.ExchangHomeTitlt;
import com.movie.heaven.been.green.ExchangeHomeBeen;
import com.movie.heaven.ui.green_task.money_list.MoneyListActivity;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.adlist.AdListActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;

import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.exchange.ExchangeContract;
import app.exchange.ExchangePresenterImpl;
import app.util.DeviceUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换中心
 */
public class ExchangeHomeActivity extends BasePageActivity<ExchangePresenterImpl, MultiItemEntity> implements ExchangeContract.ExchangeView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.btn_right)
    public Button btnRight;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    /**
     * Only getAdapter assigns this, so it stays null until getAdapter first runs.
     */
    private ExchangeHomeAdapter adapter;

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // The balance is shown only when logged in. Otherwise tvText keeps its previous text.
        if (App.isLogin()) {
            tvText.setText(UserSpHelper.getIntegral());
        }

        // The right button is visible only while the reward setting is on. onViewClicked reads the
        // same setting again to pick its destination.
        if (SettingSpHelper.isShowReward()) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.GONE);
        }

    }

    /**
     * 设置
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("兑换中心");
    }

    /**
     * 监听
     */
    private void initListener() {
        // This reads the adapter field directly rather than calling getAdapter, so the field must
        // already be set when initListener runs.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener parameter shadows the field and is typed only as BaseQuickAdapter,
                // hence the instanceof check before handling.
                if (adapter instanceof ExchangeHomeAdapter) {
                    switch (view.getId()) {
                        case R.id.btn:
                            // The cast requires the clicked row to be an unredeemed item. A row of
                            // any other type reaching this case would throw ClassCastException.
                            ExchangeHomeBeen.NoExchangeArrayBean item = (ExchangeHomeBeen.NoExchangeArrayBean) adapter.getItem(position);

                            // Compares the stored balance with the price. With balance "30" and
                            // price 50 the user is sent to earn coins; at exactly 50 the confirm
                            // dialog opens.
                            if (Integer.valueOf(UserSpHelper.getIntegral()) < item.getIntegral()) {
                                //获取金币
                                if (SettingSpHelper.isShowReward()) {
                                    RewardActivity.invoke(ExchangeHomeActivity.this);
                                } else {
                                    ToastUtils.showMessage("金币不足");
                                    AdListActivity.invoke(ExchangeHomeActivity.this);
                                }
                                // Returning here means a user short of coins never sees the
                                // confirm dialog.
                                return;
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(ExchangeHomeActivity.this);
                            builder.setTitle("兑换特权");
                            builder.setMessage("是否消耗" + item.getIntegral() + "金币兑换此特权？");
                            // With cancelling turned off, only the two buttons can close the
                            // dialog.
                            builder.setCancelable(false);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the privilege type and its price. The price is turned
                                    // back into a string from getIntegral.
                                    mPresenter.exchange(item.getType(), String.valueOf(item.getIntegral()));
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();

                            break;
                    }
                }
            }
        });
    }


    /**
     * Logged-out users are sent to the login screen instead, and this screen is not started.
     */
    public static void invoke(Context context) {
        if (!App.isLogin()) {
            LoginActivity.invoke(context);
            return;
        }

        Intent intent = new Intent(context, ExchangeHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // The version value joins name and code: name 1.2 with code 12 gives "1.2(12)".
        HashMap<String, String> map = new HashMap<>();
        map.put("version", DeviceUtil.getVersionName(this) + "(" + DeviceUtil.getVersionCode(this) + ")");
        map.put("token", UserSpHelper.getToken());
        mPresenter.loadUserInfo(map);

        // The two requests are independent, and neither waits for the other's reply.
        mPresenter.loadExchangeHome();

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ExchangeHomeAdapter(null);
        }
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupToolbar();
        // Shows the stored balance straight away, before the server's user info arrives.
        updateUserInfo();
        setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initListener();
        helper.refresh();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public void onError(int id, String msg) {
        // After the base handling, onLoadFailed also reports the failure so the page's loading
        // state can end.
        super.onError(id, msg);
        onLoadFailed();
    }

    @OnClick({R.id.btn_right, R.id.tv_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // Uses the same choice as the item button when the user is short of coins:
                // RewardActivity if rewards are shown, otherwise AdListActivity.
                if (SettingSpHelper.isShowReward()) {
                    RewardActivity.invoke(ExchangeHomeActivity.this);
                } else {
                    AdListActivity.invoke(ExchangeHomeActivity.this);
                }
                break;
            case R.id.tv_text:
                MoneyListActivity.invoke(this);
                break;
        }
    }

    @Override
    public void returnExchangeError(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void returnExchangeHomeList(ExchangeHomeBeen msg) {
        if (adapter != null) {
            // The balance is set before setPageData so the rows compare against it when bound.
            adapter.setCoinBalance(UserSpHelper.getIntegral());
        }

        List<ExchangeHomeBeen.YesExchangeArrayBean> yesExchangeArray = msg.getYesExchangeArray();
        List<ExchangeHomeBeen.NoExchangeArrayBean> noExchangeArray = msg.getNoExchangeArray();

        List<MultiItemEntity> list = new ArrayList<>();
        // A section title is added only for a non-empty section. For example, 2 redeemed and 0
        // available privileges give [title, yes, yes], and both empty give an empty list.
        if (yesExchangeArray.size() != 0) {
            ExchangHomeTitlt itemYes = new ExchangHomeTitlt("已兑换特权");
            list.add(itemYes);
        }
        // Redeemed items always come before available ones; addAll on an empty list adds nothing.
        list.addAll(yesExchangeArray);

        if (noExchangeArray.size() != 0) {
            ExchangHomeTitlt itemno = new ExchangHomeTitlt("未兑换特权");
            list.add(itemno);
        }
        list.addAll(noExchangeArray);
        
        setPageData(list);
    }

    @Override
    public void returnExchangeSuccess(String msg) {
        ToastUtils.showMessage(msg);
        // A refresh reloads both user info and the list, so the balance and the button styles take
        // the spent coins into account.
        helper.refresh();
    }

    @Override
    public void returnMineUserInfo(UserBeen msg) {
        // Saves the user first, because updateUserInfo reads the balance back from UserSpHelper.
        UserSpHelper.saveUser(msg);
        updateUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prize;
    }
}
