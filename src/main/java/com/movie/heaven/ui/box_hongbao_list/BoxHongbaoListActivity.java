/*
 * Lists the user's red-envelope records in a paged, pull-to-refresh list. The paging base class is
 * given the recycler, the swipe layout and a lazily built adapter. Both refresh and load-more go
 * through loadPage, which shows a loading dialog and builds a map of user, token, timestamp,
 * channel, package and page parameters. It signs that map and requests the list from the API. On
 * success the records are handed to setData, and on failure to onLoadDataError, with the loading
 * dialog closed in both cases.
 */
package com.movie.heaven.ui.box_hongbao_list;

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
import com.movie.heaven.R;
import com.movie.heaven.base.page.activity.BasePageingActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.box.BoxHongbaoBean;

import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.dialog.DialogHelper;
import app.util.DeviceUtil;
import app.util.ChannelHelper;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxHongbaoListActivity extends BasePageingActivity<BoxHongbaoBean.Data> {

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout swipe;
    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    private BoxHongbaoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_hongbao_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTopTitle.setText("红包明细");
        // The recycler must be set up before refreshData, so the first page has an adapter to land
        // in.
        setupRecycler(new MyLinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        initListener();
        refreshData();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipe;
    }

    private void initListener() {

    }

    @Override
    public void refreshData() {
        // Reloads whatever page the inherited counter currently holds.
        loadPage(page);
    }

    @Override
    public void loadMoreData() {
        // Pre-increment advances the shared counter before the request, so a counter of 1 requests
        // page 2.
        loadPage(++page);
    }


    /**
     * The parameter shadows the inherited counter, and only the value passed in is sent.
     */
    private void loadPage(int page) {
        DialogHelper.showLoadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserSpHelper.getUserId());
        map.put("token", UserSpHelper.getToken());
        // Milliseconds are divided down to whole seconds, so 1234567 ms is sent as "1234".
        map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis()/1000));
        map.put("channel", ChannelHelper.getChannel());
        map.put("package", DeviceUtil.getPackageName(this));
        map.put("page",String.valueOf(page));
        // Signing runs last, after every parameter including page is in the map, and the returned
        // map replaces the original.
        map = ParamsSigner.sign(map);
        ApiClient.getApi().getHongbaoList(map).subscribe(new ApiObserver<BoxHongbaoBean>(null) {
            @Override
            public void onNext(BoxHongbaoBean movieDetailBean) {
                super.onNext(movieDetailBean);
                // The dialog is closed before the records are passed on to the paging logic.
                DialogHelper.dismissPopup();
                setData(movieDetailBean.getList());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The failure is reported to the paging base class so it can update its own list
                // state.
                onLoadDataError(true);
                DialogHelper.dismissPopup();
            }
        });
    }
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxHongbaoListActivity.class));
    }

    @OnClick({R.id.iv_top_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is built on first request, and later calls return the same instance.
        if (adapter == null) {
            adapter = new BoxHongbaoListAdapter(null);
        }
        return adapter;
    }
}
