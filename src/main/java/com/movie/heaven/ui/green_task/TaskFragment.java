/*
 * Shows the coin task list under a header with the user's coin totals. initView installs the
 * layout manager, which inflates the header and creates the adapter, then attaches the item
 * listeners and calls onRefresh. A refresh asks the presenter for user info when logged in, and
 * for the "fragment_task_list_2" config, whose JSON value becomes the page data in returnConfig.
 * Tapping the sign task calls the presenter's sign. A 200 result fetches user info again to update
 * the header and switches the adapter to its signed state.
 */
package com.movie.heaven.ui.green_task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.ui.green_task.exchange_home.ExchangeHomeActivity;
import com.movie.heaven.ui.green_task.invitation.InvitationListActivity;
import com.movie.heaven.ui.green_task.money_list.MoneyListActivity;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.adlist.AdListActivity;

import app.prefs.UserSpHelper;
import app.ad.click.AdClickHelper;
import app.shared.core.mvp.task.TaskContract;
import app.shared.core.mvp.task.TaskPresenter;
import app.util.AppUtils;
import app.util.ChannelHelper;
import app.util.DeviceUtil;
import app.util.JsonHelper;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class TaskFragment extends BasePageFragment<TaskPresenter, BaseAdBeen> implements TaskContract.View, View.OnClickListener {

    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    /**
     * These header views are assigned in setLayoutManager. returnMineUserInfo writes to titleView
     * and textView, so it relies on the header already existing.
     */
    public TextView titleView, textView, rightButton;
    private TaskAdapter adapter;


    /**
     * Fetches user info for the header, which returnMineUserInfo receives. The version field joins
     * the version name and code; for example, name 2.1 and code 21 give "2.1(21)". Nothing is sent
     * when the user is logged out.
     */
    private void requestSign() {
        if (App.isLogin()) {
            HashMap<String,String>map=new HashMap<>();
            map.put("version", DeviceUtil.getVersionName(getContext())+"("+DeviceUtil.getVersionCode(getContext())+")");
            map.put("token", UserSpHelper.getToken());
            mPresenter.getMineUserInfo(map);
        }
    }

    private void initListeners() {
        // Reads the adapter field directly, so initListeners must run after setLayoutManager has
        // created the adapter through getAdapter; initView keeps that order.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 0 rows are built-in tasks handled by their flag; every other row goes to
                // the ad click helper.
                if (adapter instanceof TaskAdapter) {
                    BaseAdBeen been = (BaseAdBeen) adapter.getItem(position);
                    //跳转广告
                    if (been.getType() == 0) {
                        switch (been.getFlag()) {
                            case TaskAdapter.FLAG_CLICK_AD:
                                AdListActivity.invoke(getContext());
                                break;
                            case TaskAdapter.FLAG_SHARE:
                                AppUtils.shareApp(getActivity());
                                break;
                            case TaskAdapter.FLAG_SIGN:
                                // Login is forced only when the mine tab is shown. Otherwise a
                                // logged-out user goes straight to mPresenter.sign.
                                if (!App.isLogin() && ChannelHelper.isMineFragmentShown()) {
                                    LoginActivity.invoke(getContext());
                                    return;
                                }
                                // MainApi.sign takes the user's token.
                                mPresenter.sign(UserSpHelper.getToken());
                                break;
                        }
                    } else {
                        AdClickHelper.create().handleAdClick(getActivity(), been);
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof TaskAdapter) {
                    // Only rows of item type 99 have their link copied; such a row is then treated
                    // as a BaseAdBeen.
                    MultiItemEntity baseObject = (MultiItemEntity) adapter.getItem(position);
                    if (baseObject.getItemType() == 99) {
                        BaseAdBeen been = ((BaseAdBeen) baseObject);
                        AppUtils.copyToClipboard(getContext(), been.getLink_url());
                        ToastUtils.showMessage("已复制链接：" + been.getLink_url());
                    }
                }
                // Returns true for every row, so a long press is always consumed, even when
                // nothing was copied.
                return true;
            }
        });
    }

    @OnClick({R.id.tv_yaoqing})
    public void onViewClicked(View view) {
        // Uses the same login gate as the header taps: a logged-out user is sent to login only
        // when the mine tab is shown.
        if (!App.isLogin() && ChannelHelper.isMineFragmentShown()) {
            LoginActivity.invoke(getContext());
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_yaoqing) {
            InvitationListActivity.invoke(getContext());
        }
    }

    public static TaskFragment newInstance() {
        Bundle args = new Bundle();
        TaskFragment fragment = new TaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_green_task;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created lazily and cached, because setLayoutManager calls getAdapter to add the header.
        // The stored sign flag only seeds the initial state.
        if (adapter == null) {
            adapter = new TaskAdapter(null);
            if (UserSpHelper.isSign()) {
                adapter.setSigned(true);
            }
        }
        return adapter;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipe;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        manager.setAutoMeasureEnabled(true);
        getRecyclerView().setLayoutManager(manager);
        getRecyclerView().setNestedScrollingEnabled(false);
        getRecyclerView().setFocusableInTouchMode(false);
        getRecyclerView().requestFocus();
        // The base call runs before the header is added. The header is then attached through
        // getAdapter, which also creates the adapter on first use.
        super.setLayoutManager(manager);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.green_header_task, null, false);

        titleView = headerView.findViewById(R.id.tv_title);
        titleView.setOnClickListener(this);
        textView = headerView.findViewById(R.id.tv_text);
        textView.setOnClickListener(this);
        rightButton = headerView.findViewById(R.id.btn_right);
        rightButton.setOnClickListener(this);
        getAdapter().addHeaderView(headerView);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Both requests go out together; loading the list doesn't wait for the user info.
        requestSign();

        mPresenter.getConfig("fragment_task_list_2");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: setLayoutManager creates the adapter, and initListeners then reads it
        // from the field.
        setLayoutManager(new MyLinearLayoutManager(getContext()));
        initListeners();
        onRefresh();
    }

    @Override
    public void returnConfig(List<BaseConfigBeen> configs) {
        // Each entry whose flag matches has its JSON value parsed and passed to setPageData; other
        // entries are ignored. An entry with a null flag throws NullPointerException.
        for (BaseConfigBeen baseConfigBeen : configs) {
            if (baseConfigBeen.getFlag().equals("fragment_task_list_2")) {
                setPageData(JsonHelper.fromJsonList(baseConfigBeen.getValue(), BaseAdBeen.class));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!App.isLogin() && ChannelHelper.isMineFragmentShown()) {
            LoginActivity.invoke(getContext());
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_text || id == R.id.tv_title) {
            MoneyListActivity.invoke(getContext());
        } else if (id == R.id.btn_right) {
            ExchangeHomeActivity.invoke(getContext());
        }
    }

    @Override
    public void onError(int code, String mActionName) {
        // Every error reported here ends loading as failed, whatever the action name.
        onLoadFailed();
    }

    @Override
    public void returnMineUserInfo(UserBeen been) {
        // The user is saved before the login check, so the stored copy is updated even when the
        // header isn't.
        UserSpHelper.saveUser(been);
        if (App.isLogin()) {
            // The header values are read back from the stored user, not from been.
            titleView.setText("今日已领取" + UserSpHelper.getDayNum() + "金币");
            textView.setText("累计获得" + UserSpHelper.getTotalNum() + "金币 / 连续签到" + UserSpHelper.getSingDay() + "天");
        }
    }

    @Override
    public void returnSign(int code, String msg, String num) {
        // Any code other than 200 only shows the server's message, and the adapter's signed state
        // is left as it was.
        if (code != 200) {
            ToastUtils.showMessage(msg);
            return;
        }
        ToastUtils.showRewardToast("签到成功", num);

        // Fetching user info again updates the header totals. The signed flag together with the
        // redraw makes every sign row show its signed style at once.
        requestSign();
        adapter.setSigned(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void signFailed() {
        ToastUtils.showMessage("签到失败");
    }
}
