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
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.base.page.widget.empty.RecyclerEmptyView;
import com.movie.heaven.base.page.widget.empty.RecyclerErrorView;
import com.movie.heaven.base.page.widget.empty.RecyclerLoadingView;

import lib.movie.app.base.mvp.presenter.BasePresenter;
import lib.movie.app.base.mvp.factory.PresenterFactory;
import lib.movie.app.base.page.LoadMoreConfig;
import lib.movie.app.utils.LogUtil;
import lib.movie.app.utils.ToastUtils;

import java.util.List;

/**
 * @param <P> Mvp Presenter
 * @param <T> Recycler Adapter DataModule
 */
public abstract class BasePageingPresenterFragment<P extends BasePresenter, T> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The presenter stays null if the factory throws, so every use must check for null.
     */
    public P presenter;

    /**
     * Current page number, reset to the start page on setup and refresh and stepped back when a
     * load-more fails.
     */
    public int page;

    public RecyclerEmptyView emptyView;
    public RecyclerLoadingView loadingView;
    public RecyclerErrorView errorView;


    private void initStateViews() {
        // These views need getContext(), so setupRecycler must be called while the fragment is
        // attached.
        emptyView = new RecyclerEmptyView(getContext());
        loadingView = new RecyclerLoadingView(getContext());
        // Retry restarts from the first page through onRefresh, not from the current page.
        loadingView.setmOnBtnClickListener(new RecyclerLoadingView.OnRetryClickListener() {
            @Override
            public void onRetryClick(View v) {
                ToastUtils.show("正在重新加载...");
                onRefresh();
            }
        });


        errorView = new RecyclerErrorView(getContext());
        errorView.setmOnBtnClickListener(new RecyclerErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClick(View v) {
                ToastUtils.show("正在重新加载...");
                onRefresh();
            }
        });
    }

    /**
     * 更多信息
     */
    public LoadMoreConfig getLoadMoreConfig() {
        return new LoadMoreConfig();
    }


    /**
     * Override this for zero-based paging; setup and refresh both reset to it.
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
     * 对应onLoadMoreRequested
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
        // The loading placeholder stays until the first result arrives.
        getAdapter().setEmptyView(loadingView);
        // The config object is created per call and is consulted only here.
        if (getLoadMoreConfig().isEnableLoadMore()){
            getAdapter().setOnLoadMoreListener(this, getRecyclerView());
        }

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
            // Stepping the page back only on a load-more failure repeats the failed page on retry.
            // A first-page failure leaves the page unchanged.
            if (getAdapter().isLoading()) {
                getAdapter().loadMoreFail();
                page--;
            }

        }

        // The error view replaces the list only when no items are shown yet; otherwise the loaded
        // items stay.
        if (flag && getAdapter().getData().size() == 0) {
            getAdapter().setEmptyView(errorView);
            getAdapter().setNewData(null);
        }else{
            ((FrameLayout) getAdapter().getEmptyView()).removeAllViews();
        }


    }


    /***
     * 实现数据填充
     * 1.停止刷新动画
     * 2.根据data集合是否为空和是否加载未完整页数据显示是否无更多数据底部布局
     */
    public void setData(List<T> data) {
        handleData(data, -1);
    }


    public void handleData(List<T> data, int pageFullNum) {
        if (getSwipeRefreshLayout() != null) {
            if (getSwipeRefreshLayout().isRefreshing())
                getSwipeRefreshLayout().setRefreshing(false);
        }

        // The adapter's loading state decides whether this reply is appended or replaces the list.
        if (getAdapter() != null && getAdapter().isLoading()) {//加载更多回来了
            if (data != null && data.size() != 0) {
                // Example: with a limit of 4, the reply for page 5 is dropped and the "no more"
                // footer is shown.
                if (pageFullNum != -1 && page > pageFullNum) {//超过最大页码
                    getAdapter().loadMoreEnd();//结束
                } else {
                    getAdapter().addData(data);//继续下一页
                    getAdapter().loadMoreComplete();
                }
            } else {
                getAdapter().loadMoreEnd();//最后一页了，没数据了！
            }
        } else {//第一次加载
            // A non-empty first page replaces all items. An empty or null one shows the empty
            // view.
            if (data != null && data.size() != 0) {
                getAdapter().setNewData(data);
                LogUtil.log("TAG","onReturnData: 加载了数据！");
                try {
                    //判断是否显示加载布局
                    getAdapter().disableLoadMoreIfNotFullPage();
                } catch (Exception e) {
                    new Exception("initRecycler() 没初始化！！！");
                    e.printStackTrace();
                }
            } else {
                getAdapter().setNewData(null);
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
        // The spinner also starts when retry buttons call this directly.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(true);
        }
        refreshData();

    }

    /**
     * 当底部加载更多时调用
     */
    @Override
    public void onLoadMoreRequested() {
        // Load-more is re-enabled in case a short first page turned it off.
        getAdapter().setEnableLoadMore(true);
        loadMoreData();
    }


    /**
     * 初始化Mvp模式，0 为泛型参数 P 的位置
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is built from type argument index 0, which is P. It is attached before the
        // view exists and is recreated each time the view is recreated.
        try {
            presenter = (P) PresenterFactory.create(this, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != presenter) {
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached after the base view teardown. It is paired with the attach in
        // onCreateView, so each view has one presenter.
        super.onDestroyView();
        if (null != presenter)
            presenter.detachView();
    }
}
