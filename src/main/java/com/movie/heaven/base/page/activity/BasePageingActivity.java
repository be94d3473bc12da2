/*
 * Gives an activity a paged RecyclerView list with pull-to-refresh and load-more, while a subclass
 * supplies the widgets, the adapter and the two fetch methods. setupRecycler has to run first.
 * After that, onRefresh and onLoadMore reset or keep the shared page counter and call refreshData
 * or loadMoreData. The subclass reports results back through setData, handleData or
 * onLoadDataError. Those methods check whether the adapter's load-more module is loading to decide
 * whether a result replaces the list or is appended, and which placeholder view fills an empty
 * list.
 */
package com.movie.heaven.base.page.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.page.empty.RecyclerEmptyView;
import com.movie.heaven.base.page.empty.RecyclerErrorView;
import com.movie.heaven.base.page.empty.RecyclerLoadingView;

import app.page.LoadMoreSwitch;
import app.util.ToastUtils;

import java.util.List;

/**
 * 分页Recycler
 * LoadMoreSwitch 设置是否默认加载更多
 */
public abstract class BasePageingActivity<T> extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {


    /**
     * Placeholder views for an empty list; they stay null until setupRecycler calls
     * initStateViews.
     */
    public RecyclerEmptyView emptyView;
    public RecyclerLoadingView loadingView;
    public RecyclerErrorView errorView;

    /**
     * Current page number; this class only resets it to getStartPage and lowers it by one when a
     * load-more fails.
     */
    public int page;


    private void initStateViews() {
        emptyView = new RecyclerEmptyView(this, "暂无数据", null);
        // Tapping the loading or error placeholder restarts from the first page through onRefresh.
        loadingView = new RecyclerLoadingView(this, "正在加载...", new RecyclerLoadingView.OnLoadingClickListener() {
            @Override
            public void onClick4(View v) {
                ToastUtils.showMessage("正在重新加载...");
                onRefresh();
            }
        });

        errorView = new RecyclerErrorView(this, "加载出错了", new RecyclerErrorView.OnErrorClickListener() {
            @Override
            public void onClick3(View v) {
                ToastUtils.showMessage("正在重新加载...");
                onRefresh();
            }
        });
    }


    /**
     * 更多信息配置
     */
    public LoadMoreSwitch getLoadMoreConfig() {
        // A new switch is built on each call, and only setupRecycler reads getEnabled, so override
        // this method to control load-more.
        return new LoadMoreSwitch();
    }


    /**
     * 获取RecycleView
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * 获取SwipeRefreshLayout
     */
    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    /**
     * 获取RecycleView适配器
     */
    public abstract BaseQuickAdapter getAdapter();



    /**
     * 请求第一页数据时会调用此方法
     * 对应onRefresh
     */
    public abstract void refreshData();

    /**
     * 加载更多时会请求此方法
     * 对应onLoadMore
     */
    public abstract void loadMoreData();


    /***
     * 初始化RecyclerView布局
     * 必须在初始化RecyclerView后调用
     * @param manager RecyclerView布局
     */
    public void setupRecycler(RecyclerView.LayoutManager manager){
        page = getStartPage();
        // The placeholders are built here, so handleData and onLoadDataError depend on
        // setupRecycler having run.
        initStateViews();

        getRecyclerView().setLayoutManager(manager);
        getRecyclerView().setAdapter(getAdapter());
        // The loading view fills the list until handleData or onLoadDataError replaces it.
        getAdapter().setEmptyView(loadingView);

        // When the switch is off, no load-more listener is registered here.
        if ( getLoadMoreConfig().getEnabled()) {
            getAdapter().getLoadMoreModule().setOnLoadMoreListener(this);
        }

        // The refresh layout is optional; when it is null, the colour, listener and spinner
        // updates are skipped.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(R.color.colorAccent);
            getSwipeRefreshLayout().setOnRefreshListener(this);
        }
    }


    /**
     * 处理网络错误
     * @param b 是否显示错误布局
     */
    public void onLoadDataError(boolean b) {

        if (getSwipeRefreshLayout() != null) {
            if (getSwipeRefreshLayout().isRefreshing())
                getSwipeRefreshLayout().setRefreshing(false);
        }

        if (getAdapter() != null) {
            // Only an in-flight load-more is marked failed and its page taken back, e.g. 3 to 2; a
            // failed first-page load leaves page unchanged.
            if (getAdapter().getLoadMoreModule().isLoading()) {
                getAdapter().getLoadMoreModule().loadMoreFail();
                page--;
            }

        }

        // The error view shows only when b is true and no rows are loaded; otherwise the empty
        // layout's children are cleared, which also removes the loading view.
        if (b && getAdapter().getData().size() == 0) {
            getAdapter().setEmptyView(errorView);
            getAdapter().setNewInstance(null);
        }else{
            ((FrameLayout) getAdapter().getEmptyLayout()).removeAllViews();
        }
    }

    /***
     * 实现数据填充
     * 1.停止刷新动画
     * 2.根据data集合是否为空和是否加载未完整页数据显示是否无更多数据底部布局
     */
    public void setData(List<T> data) {
        // Passing -1 turns off the page cap in handleData.
        handleData(data, -1);
    }

    /**
     * 带最大页码限制的数据填充
     * @param pageFullNum 最大页码，-1 表示不限制
     */
    public void handleData(List<T> data, int pageFullNum) {
        if (getSwipeRefreshLayout() != null) {
            if (getSwipeRefreshLayout().isRefreshing())
                getSwipeRefreshLayout().setRefreshing(false);
        }

        // A result counts as a load-more reply only while the load-more module is loading; any
        // other reply, such as a refresh, replaces the whole list.
        if (getAdapter() != null && getAdapter().getLoadMoreModule().isLoading()) {//加载更多回来了
            if (data != null && data.size() != 0) {
                // With a cap of 5, a reply arriving when page is 6 is dropped and paging ends,
                // while at page 5 it is still appended.
                if (pageFullNum != -1 && page > pageFullNum) {
                    getAdapter().getLoadMoreModule().loadMoreEnd();//结束
                } else {
                    getAdapter().addData(data);//继续下一页
                    getAdapter().getLoadMoreModule().loadMoreComplete();
                }
            } else {
                getAdapter().getLoadMoreModule().loadMoreEnd();//最后一页了，没数据了！
            }
        } else {//第一次加载
            if (data != null && data.size() != 0) {
                getAdapter().setNewInstance(data);
                // The library call switches load-more off when the first page does not fill the
                // screen; any exception is printed and the rows stay shown.
                try {
                    //判断是否显示加载布局
                    getAdapter().getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                } catch (Exception e) {
                    new Exception("initRecycler() 没初始化！！！");
                    e.printStackTrace();
                }
            } else {
                // An empty or null first page clears old rows and shows the empty view in place of
                // the loading or error view.
                getAdapter().setNewInstance(null);
                getAdapter().setEmptyView(emptyView);
            }
        }
    }

    /**
     * 当下拉刷新被触发时调用
     */
    @Override
    public void onRefresh() {
        //设置初始页码
        page = getStartPage();
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(true);
        }
        refreshData();

    }

    /**
     * 当底部加载更多时调用
     */
    @Override
    public void onLoadMore() {
        // Load-more is re-enabled first because the full-page check in handleData can switch it
        // off.
        getAdapter().getLoadMoreModule().setEnableLoadMore(true);
        loadMoreData();
    }



    /**
     * Override to count pages from another number, such as 0; both setupRecycler and onRefresh
     * read it.
     */
    public int getStartPage(){
        return 1;
    }

}
