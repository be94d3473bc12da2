/*
 * Fragment counterpart of the paged-list base activity. A PageHelper created in onCreate receives
 * the adapter, RecyclerView, optional SwipeRefreshLayout and start page in setLayoutManager, then
 * takes each page or failure. Unlike the activity version, the helper is created after the base
 * onCreate, so nothing may use it during that call.
 */
package com.movie.heaven.base.page;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.base.mvp.base.BaseFragment;

import app.page.PageCallback;
import app.page.PageHelper;
import app.presenter.base.BasePresenter;

import java.util.List;

/**
 * 分页列表 Fragment，用法同 {@link BasePageActivity}。
 * 视图会重建（initView 可能再次调用），helper 随 Fragment 本身创建和释放。
 */
public abstract class BasePageFragment<P extends BasePresenter, T> extends BaseFragment<P> implements PageCallback {

    public PageHelper<T> helper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper outlives view rebuilds, so setLayoutManager may run again and replace the
        // views and adapter it holds.
        helper = new PageHelper<>(getContext(), this);
    }

    public abstract RecyclerView getRecyclerView();

    /**
     * 没有下拉刷新时返回 null
     */
    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract BaseQuickAdapter getAdapter();

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    public int getStartPage() {
        return 1;
    }

    /**
     * 设置列表（会调用 getAdapter 创建适配器），之后 helper.emptyView 等才存在
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        helper.adapter = getAdapter();
        helper.recyclerView = getRecyclerView();
        helper.refreshLayout = getSwipeRefreshLayout();
        helper.firstPage = getStartPage();
        helper.initRecycler(layoutManager);
    }

    /**
     * 一页数据回来：刷新时替换，加载更多时追加
     */
    public void setPageData(List<? extends T> list) {
        // Unchecked cast that only changes the compile-time type; the list reaches the helper
        // exactly as passed.
        helper.setData((List<T>) list);
    }

    public void onLoadFailed() {
        helper.loadFailed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.release();
    }
}
