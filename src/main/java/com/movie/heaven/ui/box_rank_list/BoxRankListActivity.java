/*
 * Shows a paged leaderboard of play time. Each request sends the page number, user id and token, a
 * seconds timestamp, channel and package name through ParamsSigner, and the reply fills both the
 * list and a header card for the requesting user's own entry. BasePageingActivity drives paging
 * and refresh by calling loadMoreData and refreshData, and both go through loadPage using the
 * inherited page counter. A loading dialog is opened before each request and dismissed on success
 * and on error. Header clicks close the screen, open BoxMoreGameActivity, or fetch and show the
 * ranking rules.
 */
package com.movie.heaven.ui.box_rank_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.base.page.activity.BasePageingActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.box.rank_list.BoxRankListApiBean;
import com.movie.heaven.been.box.rank_list.BoxRankListBean;
import com.movie.heaven.ui.box_more_game.BoxMoreGameActivity;
import com.movie.heaven.widget.NiceImageView;

import app.api.ApiServiceDelegate;
import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.dialog.DialogHelper;
import app.util.ChannelHelper;
import app.util.DateUtils;
import app.util.TimeFormatUtil;
import app.util.DeviceUtil;
import app.util.GlideImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxRankListActivity extends BasePageingActivity<BoxRankListBean> {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.iv_touxiang)
    public NiceImageView ivTouxiang;
    @BindView(R.id.tv_user)
    public TextView tvUser;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_reward)
    public TextView tvReward;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    /**
     * Created by getAdapter on its first call and reused afterwards.
     */
    private BoxRankListAdapter adapter;

    /**
     * Forwards a page of rows to the inherited setData; loadPage passes it the reply's list.
     */
    public static void updateList(BoxRankListActivity activity, List list) {
        activity.setData(list);
    }

    /**
     * Forwards to the inherited onLoadDataError; loadPage's error path passes true.
     */
    public static void showErrorState(BoxRankListActivity activity, boolean b) {
        activity.onLoadDataError(b);
    }

    /**
     * Builds the parameters for one page and subscribes to the rank list call; refresh and
     * load-more both use it and differ only in the page value passed in.
     */
    private void loadPage(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("user_id", UserSpHelper.getUserId());
        params.put("token", UserSpHelper.getToken());
        // Seconds since the epoch: integer division drops the milliseconds, e.g. 1700000000123
        // becomes 1700000000.
        params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        params.put("channel", ChannelHelper.getChannel());
        params.put("package", DeviceUtil.getPackageName(this));
        // Opened before subscribing and dismissed in both onNext and onError, so it closes whether
        // the request succeeds or fails.
        DialogHelper.showLoadingDialog(this);
        // ParamsSigner.sign receives the complete map, so every parameter put above is present
        // when it runs.
        ApiClient.getInstance().getBoxRankList(ParamsSigner.sign(params)).subscribe(new ApiObserver<BoxRankListApiBean>(null) {

            @Override
            public void onNext(BoxRankListApiBean bean) {
                super.onNext(bean);
                DialogHelper.dismissPopup();
                // Header text joins the start and end times around a "to" separator, followed by a
                // fixed caption saying the board refreshes every 10 minutes.
                tvDate.setText(bean.getStartTime() + "至" + bean.getEndTime() + "时长排行榜 每10分钟刷新");
                updateList(BoxRankListActivity.this, bean.getList());
                // userTop is the requesting user's own entry, shown in the header card and not in
                // the list.
                BoxRankListBean userTop = bean.getUserTop();
                // A rank of 0 shows a not-ranked label; any other value is shown as its number,
                // e.g. 7 shows "7".
                tvRank.setText(userTop.getRank() == 0 ? "未上榜" : "" + userTop.getRank());
                GlideImageLoader.loadImage(BoxRankListActivity.this, userTop.getHeadImg(), ivTouxiang);
                tvUser.setText(userTop.getNickname());
                // The duration is multiplied by 1000 before formatting, e.g. 90 becomes 90000; the
                // adapter scales list rows the same way.
                tvTime.setText(TimeFormatUtil.formatDuration(userTop.getGame_duration() * 1000));
                // The reward is shown with 元 appended.
                tvReward.setText(userTop.getReward() + "元");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissPopup();
                // Hands the failure to the base paging class through showErrorState.
                showErrorState(BoxRankListActivity.this, true);
            }
        });
    }

    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxRankListActivity.class));
    }

    @Override
    public void loadMoreData() {
        // Pre-increments the inherited counter, so it already holds the new page when the request
        // goes out, e.g. from 1 the request asks for page 2.
        loadPage(++page);
    }

    @Override
    public void refreshData() {
        // Reloads whatever page the counter currently holds; the counter itself is not changed
        // here.
        loadPage(page);
    }

    /**
     * Creates the adapter with no initial data on the first call and returns the same instance
     * afterwards, so rows only arrive through setData.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null)
            adapter = new BoxRankListAdapter(null);
        return adapter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Vertical, non-reversed layout.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        setupRecycler(layoutManager);
        initListener();
        // The first request goes out as soon as the view is set up, using the current page value.
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_rank_list;
    }

    private void initListener() {
    }

    /**
     * Single handler for the three clickable header views, wired to them by the generated binding
     * class.
     */
    @OnClick({R.id.iv_back, R.id.rl_rank_btn, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_rank_btn:
                BoxMoreGameActivity.invoke(this);
                break;
            case R.id.tv_rule:
                DialogHelper.showLoadingDialog(this);
                // Fetches config entries for the rules key; on failure a tip dialog asks the user
                // to retry.
                ApiServiceDelegate.getInstance().getConfigs("config_rule_rank").subscribe(new ApiObserver<List<BaseConfigBeen>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissPopup();
                        DialogHelper.showTipDialog(BoxRankListActivity.this, "错误", "请求错误,请重试", "确定");
                    }

                    @Override
                    public void onNext(List<BaseConfigBeen> list) {
                        super.onNext(list);
                        DialogHelper.dismissPopup();
                        // Only entries whose flag exactly equals the rules key are shown; each
                        // match opens its own dialog, and no match shows nothing.
                        for (BaseConfigBeen item : list) {
                            if (item.getFlag().equals("config_rule_rank")) {
                                DialogHelper.showNewRuleDialog(BoxRankListActivity.this, "规则说明", item.getValue(), "知道啦");
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipe;
    }

    @Override
    public void setStatusBar() {
        // Transparent status bar with light icons, and the layout is not inset for system windows,
        // so content draws under the status bar.
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarDarkFont(false).transparentStatusBar().init();
    }
}
