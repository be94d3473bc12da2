/*
 * Shows invitations as a pull-to-refresh, paged list with the invitation total above it. initView
 * sets up the toolbar and layout manager, then starts a refresh. onRefresh and onLoadMore ask the
 * presenter for a page using the shared helper.page counter. Results come back through
 * returnInvitationList; failures come back through onError, which also passes them to
 * onLoadFailed. The right-hand button leads to the reward screen when the game-center setting is
 * on.
 */
package com.movie.heaven.ui.green_task.invitation;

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
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.green.InvitationBeen;
import com.movie.heaven.ui.other.reward.RewardActivity;

import app.invitation.InvitationContract;
import app.invitation.InvitationPresenterImpl;
import app.prefs.SettingSpHelper;
import app.util.AppUtils;

public class InvitationListActivity extends BasePageActivity<InvitationPresenterImpl, InvitationBeen.ListsBean> implements InvitationContract.InvitationView {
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
    private InvitationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_list;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("我的邀请");
    }

    /**
     * Opens the screen from any Context; unlike MoneyListActivity.invoke, there is no login check.
     */
    public static void invoke(Context context) {
        Intent intent = new Intent(context, InvitationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Requests whatever helper.page currently holds, without advancing it.
        mPresenter.loadInvitations(helper.page);
    }

    @Override
    public void onLoadMore() {
        // The pre-increment advances helper.page before the request, so if it is 1 the presenter
        // is asked for page 2 and the counter stays at 2.
        mPresenter.loadInvitations(++helper.page);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Built on the first call and reused, so every later call returns the same adapter
        // instance.
        if (adapter == null) {
            adapter = new InvitationAdapter(null);
        }
        return adapter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        // Goes through the override below, so the empty-view text is set before helper.refresh
        // starts the first load.
        setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        helper.refresh();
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
        onLoadFailed();
    }

    @OnClick(R.id.btn_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // The setting is read again at click time rather than relying on the visibility
                // chosen in initView.
                if (SettingSpHelper.isGameCenter()) {
                    RewardActivity.invoke(this);
                } else {
                    AppUtils.shareApp(this);
                }
                break;
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // Set after super.setLayoutManager has run; the text reads "no invitation records".
        helper.emptyView.getTvText().setText("无邀请记录");
    }

    @Override
    public void returnInvitationList(InvitationBeen invitationBeen) {
        setPageData(invitationBeen.getLists());
        // The total gets a "人" (people) suffix, so a total of 3 shows as "3人".
        tvText.setText(invitationBeen.getTotal() + "人");
    }
}
