/*
 * Paged RecyclerView base for an activity that also owns an MVP presenter of type P. onCreate
 * builds the presenter from the class's first type argument and attaches it before the base
 * activity's own setup. onDestroy detaches it. The list logic works the same way: setupRecycler
 * wires the list and must run first, onRefresh and onLoadMore call the subclass's fetch methods,
 * and setData, handleData and onLoadDataError turn each reply into replaced rows, appended rows,
 * an ended list or a placeholder view, depending on whether a load-more is in flight.
 */
package com.movie.heaven.base.page.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.page.empty.RecyclerEmptyView;
import com.movie.heaven.base.page.empty.RecyclerErrorView;
import com.movie.heaven.base.page.empty.RecyclerLoadingView;

import app.presenter.base.BasePresenter;
import com.movie.heaven.base.mvp.util.PresenterFactory;
import app.page.LoadMoreSwitch;
import app.util.ToastUtils;

import java.util.List;

/**
 * 分页Recycler
 * LoadMoreSwitch 设置是否默认加载更多
 *
 * @param <P> Mvp Presenter
 * @param <T> Recycler Adapter DataModule
 */
public abstract class BasePageingPresenterActivity<P extends BasePresenter, T> extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {


    /**
     * Null when PresenterFactory fails, so every use here is null-checked.
     */
    public P presenter;

    /**
     * Built by initStateViews inside setupRecycler; null before that call.
     */
    public RecyclerEmptyView emptyView;
    public RecyclerLoadingView loadingView;
    public RecyclerErrorView errorView;

    /**
     * Page counter; this class only resets it to getStartPage and lowers it after a failed
     * load-more.
     */
    public int page;


    private void initStateViews() {
        emptyView = new RecyclerEmptyView(this, "暂无数据", null);
        // Both the loading and error placeholders retry by restarting from the first page.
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
        // Returns a new switch on each call; override it to control whether setupRecycler
        // registers the load-more listener.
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
        // Resetting page and building the placeholders here is why setupRecycler must precede any
        // refresh or data callback.
        page = getStartPage();
        initStateViews();

        getRecyclerView().setLayoutManager(manager);
        getRecyclerView().setAdapter(getAdapter());
        // The loading view fills the list until the first reply or error arrives.
        getAdapter().setEmptyView(loadingView);
        if ( getLoadMoreConfig().getEnabled()) {
            getAdapter().getLoadMoreModule().setOnLoadMoreListener(this);
        }

        // A null refresh layout is allowed and simply skips the spinner handling throughout.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(R.color.colorAccent);
            getSwipeRefreshLayout().setOnRefreshListener(this);
        }
        // Turns off nested scrolling for the list, which matters when it sits inside another
        // scrolling parent.
        getRecyclerView().setNestedScrollingEnabled(false);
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
            // Only an in-flight load-more is failed and its page taken back, e.g. 4 to 3; a failed
            // refresh leaves page as is.
            if (getAdapter().getLoadMoreModule().isLoading()) {
                getAdapter().getLoadMoreModule().loadMoreFail();
                page--;
            }

        }

        // With b true and no rows, the error view replaces the list; otherwise the empty layout is
        // cleared so no placeholder remains over it.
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
        // -1 means no page cap.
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

        // The load-more module's loading flag is what separates an appended page from a first-page
        // or refresh reply.
        if (getAdapter() != null && getAdapter().getLoadMoreModule().isLoading()) {//加载更多回来了
            if (data != null && data.size() != 0) {
                // Example: with a cap of 3, a reply at page 4 is discarded and loadMoreEnd is
                // called; at page 3 it is added.
                if (pageFullNum != -1 && page > pageFullNum) {
                    getAdapter().getLoadMoreModule().loadMoreEnd();//结束
                } else {
                    getAdapter().addData(data);//继续下一页
                    getAdapter().getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // A null or empty load-more reply is treated as the last page.
                getAdapter().getLoadMoreModule().loadMoreEnd();//最后一页了，没数据了！
            }
        } else {//第一次加载
            if (data != null && data.size() != 0) {
                getAdapter().setNewInstance(data);
                // The library check turns load-more off if the first page does not fill the
                // screen; failures are only printed.
                try {
                    //判断是否显示加载布局
                    getAdapter().getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                } catch (Exception e) {
                    new Exception("initRecycler() 没初始化！！！");
                    e.printStackTrace();
                }
            } else {
                // No first-page data: old rows are cleared and the empty view is shown.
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
        // Re-enabled before fetching, because the full-page check can have disabled it.
        getAdapter().getLoadMoreModule().setEnableLoadMore(true);
        loadMoreData();
    }


    /**
     * 加载mvp模式，0 为泛型参数 P 的位置
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so it is already set when
        // BaseActivity's setup runs; index 0 selects P.
        try {
            presenter = (P) PresenterFactory.create(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != presenter) {
            presenter.attachView(null, this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the activity's own teardown runs.
        if (null != presenter)
            presenter.detachView();
        super.onDestroy();
    }

    /**
     * Override to start from another page number; setupRecycler and onRefresh both read it.
     */
    public int getStartPage(){
        return 1;
    }

}
