/*
 * Lists ads in a vertical list and hands a tapped ad to AdClickHelper. On refresh it requests the
 * ads flagged task for the stored user token and unwraps the base response with
 * ResponseTransformers. It then feeds the list to setPageData, and any failure ends in
 * onLoadFailed. The request is bound to the activity lifecycle.
 */
package com.movie.heaven.ui.other.adlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.base.BaseAdBeen;
import com.movie.heaven.ui.green_task.TaskAdapter;

import app.ad.click.AdClickHelper;
import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点广告赚金币：后台 flag 为 task 的广告列表，点一条由 AdClickHelper 打开并上报领金币
 */
public class AdListActivity extends BasePageActivity {

    /**
     * Looked up in initView; they stay null until then, and getRecyclerView returns whatever they
     * hold.
     */
    private RecyclerView mRecycler;
    private SwipeRefreshLayout mSwipe;
    private TaskAdapter adapter;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, AdListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_list;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            // Created lazily; null gives an adapter with no initial data.
            adapter = new TaskAdapter(null);
        }
        return adapter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("点广告赚金币");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecycler = findViewById(R.id.recycler);
        mSwipe = findViewById(R.id.swipe);
        // adapter is only assigned inside getAdapter, so getAdapter must have run before the
        // listener is set below.
        setLayoutManager(new MyLinearLayoutManager(this));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on every item being a BaseAdBeen, which holds because
                // setPageData only receives that type here.
                AdClickHelper.create().handleAdClick(AdListActivity.this, (BaseAdBeen) adapter.getItem(position));
            }
        });
        helper.refresh();
    }

    @Override
    public void onRefresh() {
        // Sends the same request on every refresh, with no page parameter. The token identifies
        // the user.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "task");
        map.put("token", UserSpHelper.getToken());
        ApiServiceDelegate.getInstance().getAds(map)
                .compose(ResponseTransformers.<List<BaseAdBeen>>handleBaseCodeResponse())
                .compose(this.<List<BaseAdBeen>>bindToLifecycle())
                .subscribe(new CommonSubscriber<List<BaseAdBeen>>(this) {
                    @Override
                    public void onNext(List<BaseAdBeen> ads) {
                        super.onNext(ads);
                        setPageData(ads);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadFailed();
                    }
                });
    }
}
