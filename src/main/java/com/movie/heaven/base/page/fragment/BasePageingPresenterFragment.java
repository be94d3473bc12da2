/*
 * Paged RecyclerView base for a fragment that also owns an MVP presenter of type P. onCreateView
 * creates and attaches the presenter before the base fragment builds its view, and onDestroyView
 * detaches it after the base fragment's teardown. The list side follows a fixed order:
 * setupRecycler must run while the fragment is attached, and refresh or load-more then calls
 * refreshData or loadMoreData. Results come back through setData, handleData or onLoadDataError,
 * which use the load-more module's loading flag to choose between replacing the list, appending,
 * ending paging or showing a placeholder.
 */
package com.movie.heaven.base.page.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.base.page.empty.RecyclerEmptyView;
import com.movie.heaven.base.page.empty.RecyclerErrorView;
import com.movie.heaven.base.page.empty.RecyclerLoadingView;

import app.presenter.base.BasePresenter;
import com.movie.heaven.base.mvp.util.PresenterFactory;
import app.page.LoadMoreSwitch;
import app.util.LogUtil;
import app.util.ToastUtils;

import java.util.List;

/**
 * @param <P> Mvp Presenter
 * @param <T> Recycler Adapter DataModule
 */
public abstract class BasePageingPresenterFragment<P extends BasePresenter, T> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Stays null if PresenterFactory throws, which is why attach and detach are guarded.
     */
    public P presenter;

    /**
     * Page counter; this class resets it on setup and refresh and lowers it after a failed
     * load-more.
     */
    public int page;

    public RecyclerEmptyView emptyView;
    public RecyclerLoadingView loadingView;
    public RecyclerErrorView errorView;


    private void initStateViews() {
        // Built from getContext, which requires the fragment to be attached when setupRecycler
        // runs.
        emptyView = new RecyclerEmptyView(getContext(), "暂无数据", null);
        loadingView = new RecyclerLoadingView(getContext(), "正在加载...", new RecyclerLoadingView.OnLoadingClickListener() {
            @Override
            public void onClick4(View v) {
                ToastUtils.showMessage("正在重新加载...");
                // Tapping a placeholder reloads from the first page through onRefresh.
                onRefresh();
            }
        });


        errorView = new RecyclerErrorView(getContext(), "加载出错了", new RecyclerErrorView.OnErrorClickListener() {
            @Override
            public void onClick3(View v) {
                ToastUtils.showMessage("正在重新加载...");
                onRefresh();
            }
        });
    }

    /**
     * 更多信息
     */
    public LoadMoreSwitch getLoadMoreConfig() {
        // A new switch is returned on each call; override it to decide whether setupRecycler
        // registers the load-more listener.
        return new LoadMoreSwitch();
    }


    /**
     * Override to use another first page number, such as 0; setupRecycler and onRefresh both use
     * it.
     */
    public int getStartPage(){
        return 1;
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
        // Page reset and placeholder creation happen here, so no data or error callback should
        // arrive before setupRecycler.
        page =getStartPage();
        initStateViews();

        getRecyclerView().setLayoutManager(manager);
        getRecyclerView().setAdapter(getAdapter());
        // The loading view fills the list until the first reply or error.
        getAdapter().setEmptyView(loadingView);
        if (getLoadMoreConfig().getEnabled()){
            getAdapter().getLoadMoreModule().setOnLoadMoreListener(this);
        }

        // A null refresh layout is accepted and skips all spinner handling.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setColorSchemeResources(R.color.colorAccent);
            getSwipeRefreshLayout().setOnRefreshListener(this);
        }
    }


    /**
     * 处理网络错误
     */
    public void onLoadDataError(boolean flag) {

        if (getSwipeRefreshLayout() != null) {
            if (getSwipeRefreshLayout().isRefreshing())
                getSwipeRefreshLayout().setRefreshing(false);
        }

        if (getAdapter() != null) {
            // Only a running load-more is marked failed and its page stepped back, e.g. 5 to 4; a
            // failed refresh leaves page unchanged.
            if (getAdapter().getLoadMoreModule().isLoading()) {
                getAdapter().getLoadMoreModule().loadMoreFail();
                page--;
            }

        }

        // The error view is shown only with flag true and no rows; otherwise the empty layout is
        // cleared so no placeholder stays visible.
        if (flag && getAdapter().getData().size() == 0) {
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
        // -1 tells handleData not to cap pages.
        handleData(data, -1);
    }


    public void handleData(List<T> data, int pageFullNum) {
        if (getSwipeRefreshLayout() != null) {
            if (getSwipeRefreshLayout().isRefreshing())
                getSwipeRefreshLayout().setRefreshing(false);
        }

        // An appended page is recognised only by the load-more module being in its loading state;
        // everything else replaces the list.
        if (getAdapter() != null && getAdapter().getLoadMoreModule().isLoading()) {//加载更多回来了
            if (data != null && data.size() != 0) {
                // With a cap of 2, a reply at page 3 is dropped and loadMoreEnd is called, while
                // at page 2 it is appended.
                if (pageFullNum != -1 && page > pageFullNum) {//超过最大页码
                    getAdapter().getLoadMoreModule().loadMoreEnd();//结束
                } else {
                    getAdapter().addData(data);//继续下一页
                    getAdapter().getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // A null or empty load-more reply is taken as the last page.
                getAdapter().getLoadMoreModule().loadMoreEnd();//最后一页了，没数据了！
            }
        } else {//第一次加载
            if (data != null && data.size() != 0) {
                getAdapter().setNewInstance(data);
                LogUtil.log("TAG","onReturnData: 加载了数据！");
                // The library check turns load-more off when the first page is shorter than the
                // screen; exceptions are only printed.
                try {
                    //判断是否显示加载布局
                    getAdapter().getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                } catch (Exception e) {
                    new Exception("initRecycler() 没初始化！！！");
                    e.printStackTrace();
                }
            } else {
                // An empty first page clears previous rows and shows the empty view.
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
            // Turning the spinner on here covers placeholder taps as well as swipes.
            getSwipeRefreshLayout().setRefreshing(true);
        }
        refreshData();

    }

    /**
     * 当底部加载更多时调用
     */
    @Override
    public void onLoadMore() {
        // Re-enabled first because the full-page check can have switched load-more off.
        getAdapter().getLoadMoreModule().setEnableLoadMore(true);
        loadMoreData();
    }


    /**
     * 初始化Mvp模式，0 为泛型参数 P 的位置
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Index 0 selects P; the presenter is attached before super.onCreateView, so it is set
        // while the base fragment builds its view.
        try {
            presenter = (P) PresenterFactory.create(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != presenter) {
            presenter.attachView(null, this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaching happens after the base fragment's own onDestroyView.
        super.onDestroyView();
        if (null != presenter)
            presenter.detachView();
    }
}
