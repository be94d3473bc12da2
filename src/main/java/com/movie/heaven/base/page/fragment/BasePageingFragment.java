/*
 * Fragment version of the paged RecyclerView base: a subclass supplies the widgets, adapter and
 * fetch methods, and this class routes refresh, load-more and their replies. setupRecycler must
 * run first, and because it builds placeholders from getContext, the fragment has to be attached
 * at that point. A swipe or a tap on a placeholder calls onRefresh, which resets the page and
 * calls refreshData, while scrolling to the end calls onLoadMore and then loadMoreData. The
 * subclass hands results to setData or handleData and failures to onLoadDataError, and these pick
 * between replacing rows, appending, ending paging or showing a placeholder.
 */
package com.movie.heaven.base.page.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.base.page.empty.RecyclerEmptyView;
import com.movie.heaven.base.page.empty.RecyclerErrorView;
import com.movie.heaven.base.page.empty.RecyclerLoadingView;

import app.page.LoadMoreSwitch;
import app.util.ToastUtils;

import java.util.List;

public abstract class BasePageingFragment<T> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Shared page counter; here it is only reset to getStartPage or lowered after a failed
     * load-more.
     */
    public int page;

    /**
     * Created in initStateViews; null until setupRecycler runs.
     */
    public RecyclerEmptyView emptyView;
    public RecyclerLoadingView loadingView;
    public RecyclerErrorView errorView;


    private void initStateViews() {
        // getContext is null while the fragment is detached, so these views must be built while it
        // is attached.
        emptyView = new RecyclerEmptyView(getContext(), "暂无数据", null);
        loadingView = new RecyclerLoadingView(getContext(), "正在加载...", new RecyclerLoadingView.OnLoadingClickListener() {
            @Override
            public void onClick4(View v) {
                ToastUtils.showMessage("正在重新加载...");
                // A tap on the loading or error placeholder retries from the first page.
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
        // A fresh switch on each call; subclasses override it to control load-more, which
        // setupRecycler checks once.
        return new LoadMoreSwitch();
    }


    /**
     * Override to count from a different first page; used by setupRecycler and onRefresh.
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
        page =getStartPage();
        initStateViews();

        getRecyclerView().setLayoutManager(manager);
        getRecyclerView().setAdapter(getAdapter());
        // The loading placeholder stays until handleData or onLoadDataError replaces it.
        getAdapter().setEmptyView(loadingView);
        // With load-more off, no listener is registered, so scrolling does not reach onLoadMore
        // through this setup.
        if (getLoadMoreConfig().getEnabled()){
            getAdapter().getLoadMoreModule().setOnLoadMoreListener(this);
        }

        // The refresh layout may be null; spinner and listener steps are then skipped.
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
            // Only a running load-more is failed and its page stepped back, e.g. 2 to 1; a failed
            // refresh keeps page.
            if (getAdapter().getLoadMoreModule().isLoading()) {
                getAdapter().getLoadMoreModule().loadMoreFail();
                page--;
            }

        }

        // The error view appears only with flag true and an empty list; otherwise the empty layout
        // is cleared, removing any loading placeholder.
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
        // -1 disables the page cap.
        handleData(data, -1);
    }


    public void handleData(List<T> data, int pageFullNum) {
        if (getSwipeRefreshLayout() != null) {
            if (getSwipeRefreshLayout().isRefreshing())
                getSwipeRefreshLayout().setRefreshing(false);
        }

        // A reply is appended only while a load-more is loading; otherwise it is handled as a
        // first-page or refresh result that replaces the list.
        if (getAdapter() != null && getAdapter().getLoadMoreModule().isLoading()) {//加载更多回来了
            if (data != null && data.size() != 0) {
                // For example, with a cap of 10, a reply at page 11 is dropped and paging ends,
                // while one at page 10 is appended.
                if (pageFullNum != -1 && page > pageFullNum) {//超过最大页码
                    getAdapter().getLoadMoreModule().loadMoreEnd();//结束
                } else {
                    getAdapter().addData(data);//继续下一页
                    getAdapter().getLoadMoreModule().loadMoreComplete();
                }
            } else {
                // An empty or null load-more reply marks the end of the list.
                getAdapter().getLoadMoreModule().loadMoreEnd();//最后一页了，没数据了！
            }
        } else {//第一次加载
            if (data != null && data.size() != 0) {
                getAdapter().setNewInstance(data);
                // The library check disables load-more when the first page does not fill the
                // screen; an exception is printed and the rows remain.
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
            // The spinner is turned on here too, so a placeholder tap also shows it.
            getSwipeRefreshLayout().setRefreshing(true);
        }
        refreshData();

    }

    /**
     * 当底部加载更多时调用
     */
    @Override
    public void onLoadMore() {
        // Load-more is switched back on before fetching, since the full-page check in handleData
        // can turn it off.
        getAdapter().getLoadMoreModule().setEnableLoadMore(true);
        loadMoreData();
    }



}
