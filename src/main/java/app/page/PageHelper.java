/*
 * Drives a paged RecyclerView list. Callers set the public adapter, recyclerView and optional
 * refreshLayout fields, then call initRecycler once to wire the placeholders, animation, load-more
 * footer and swipe refresh. Swipes, placeholder taps and refresh() reset page and call
 * PageCallback.onRefresh, and reaching the bottom calls onLoadMore. Each fetch should end in
 * setData/setDataWithLimit or loadFailed/loadFailedWithMessage, which stop the spinner and then
 * append the items, replace the list, or show the empty or error placeholder, depending on whether
 * a load-more was running.
 */
package app.page;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.movie.heaven.R;
import com.movie.heaven.base.page.empty.RecyclerEmptyView;
import com.movie.heaven.base.page.empty.RecyclerErrorView;
import com.movie.heaven.base.page.empty.RecyclerLoadingView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import app.util.LogUtil;
import app.util.StringUtils;

import java.util.List;

/**
 * 处理分页加载数据
 */
public class PageHelper<T> {

    private final static String TAG = "PageHelper";

    /**
     * The caller assigns these public fields directly; adapter and recyclerView must be set before
     * initRecycler.
     */
    public Context context;
    public PageCallback callback;
    public BaseQuickAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * This class only resets page to firstPage and decrements it after a failed load-more; it
     * never advances it.
     */
    public int page = 1;// 当前页
    public RecyclerEmptyView emptyView;
    public RecyclerErrorView errorView;
    public RecyclerLoadingView loadingView;
    public int firstPage = 1;//第一页
    /**
     * Passed as the argument of every loadMoreEnd call made when a load brings nothing more.
     */
    public boolean noMoreData = false;//没有更多数据

    public PageHelper(Context c, PageCallback cb) {
        this.context = c;
        this.callback = cb;
    }

    private void initViews() {
        emptyView = new RecyclerEmptyView(context, "暂无数据", this::onEmptyClick);
        loadingView = new RecyclerLoadingView(context, "正在加载...", this::onLoadingClick);
        errorView = new RecyclerErrorView(context, "加载出错了", this::onErrorClick);
    }

    /**
     * Tapping any of the three placeholders (empty, loading or error) retries through refresh.
     */
    private void onEmptyClick(View v) {
        refresh();
    }

    private void onLoadingClick(View v) {
        refresh();
    }

    private void onErrorClick(View v) {
        refresh();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        if (callback != null) {
            callback.onLoadMore();
        }
    }

    /**
     * Returns early with a log if adapter or recyclerView is unset, and then wires nothing.
     */
    public void initRecycler(RecyclerView.LayoutManager layoutManager) {
        if (adapter == null) {
            LogUtil.logErrorWithTag(TAG, "initRecycler：请先设置adapter");
            return;
        }

        if (recyclerView == null) {
            LogUtil.logErrorWithTag(TAG, "initRecycler：请先设置recyclerView");
            return;
        }

        //current page
        page = firstPage;

        //各类情况下显示的view
        initViews();

        //initRecyclerView
        recyclerView.setLayoutManager(layoutManager);

        //设置当前 RecyclerView 的 Adapter。
        recyclerView.setAdapter(adapter);

        // 开启动画
        adapter.setAnimationEnable(true);
        // 是否第一次加载 才显示动画
        adapter.setAnimationFirstOnly(false);
        // 有默认的动画
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // item 为空的情况
        adapter.setEmptyView(loadingView);

        // getLoadMoreModule fails when the adapter lacks load-more support; the catch logs this
        // and leaves the list working without paging.
        try {

            BaseLoadMoreModule mLoadMoreModule = adapter.getLoadMoreModule();

            // 启用上拉加载
            mLoadMoreModule.setEnableLoadMore(true);

            // 拉到底部会触发此方法
            mLoadMoreModule.setOnLoadMoreListener(this::onLoadMore);

            // Lets load-more fire even when the first page does not fill the screen.
            mLoadMoreModule.setEnableLoadMoreIfNotFullPage(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logErrorWithTag(TAG, getClass().getSimpleName() + "未启用上拉加载，如需使用请在Adapter implements LoadMoreModule");
        }

        //init refresh 刷新触发
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.colorAccent);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 刷新
                    refresh();
                }
            });
        }

        // 禁用嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * After release, setData and loadFailed return at once because adapter is null, and refresh
     * skips the views; callback is kept.
     */
    public void release() {
        this.context = null;
        this.adapter = null;
        this.recyclerView = null;
        this.refreshLayout = null;
    }

    /**
     * A limit of -1 means there is no page limit.
     */
    public void setData(List<T> list) {
        setDataWithLimit(list, -1);
    }

    /**
     * 加载分页数据
     * 与{@link #loadFailedWithMessage(String)} 配套使用
     *
     * @param list
     * @param limit
     */
    public void setDataWithLimit(List<T> list, int limit) {
        if (adapter == null) {
            return;
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        // Stays null if the adapter has no load-more module, which sends control to the refresh
        // path below.
        BaseLoadMoreModule moduleLoadMore = null;
        try {
            moduleLoadMore = adapter.getLoadMoreModule();
            // A running load-more means this list is the next page. It is either appended or the
            // footer shows the end state, and the refresh path below is skipped.
            if (moduleLoadMore.isLoading()) {

                //没有数据
                if (list == null || list.size() == 0) {
                    moduleLoadMore.loadMoreEnd(noMoreData);
                    return;
                }

                //没有更多
                if (limit != -1 && page > limit) {
                    // Example: with limit 3 and page 4 the list is dropped and the footer ends; at
                    // page 3 it would be appended.
                    moduleLoadMore.loadMoreEnd(noMoreData);
                    return;
                }

                //加数据
                adapter.addData(list);
                //加载成功更新完成
                moduleLoadMore.loadMoreComplete();
                return;
            }
        } catch (Exception e) {
            // A failure inside the load-more branch falls through, and the list is then handled as
            // a refresh result.
            e.printStackTrace();
        }

        //没有数据
        if (list == null || list.size() == 0) {
            // Empty result on an empty list or on a refresh of the first page shows the empty
            // view; on a later page it only marks the footer.
            if (adapter.getData().isEmpty() || page == firstPage) {
                // Clearing the data first lets the empty view take the list's place.
                adapter.setNewInstance(null);
                adapter.setEmptyView(emptyView);
            } else if (moduleLoadMore != null) {
                moduleLoadMore.loadMoreEnd(noMoreData);
            }
            return;
        }

        //刷新后的数据
        adapter.setNewInstance(list);
    }

    /***
     * 加载分页出错
     */
    public void loadFailed() {
        // Same as loadFailedWithMessage without a custom message.
        loadFailedWithMessage("");
    }

    /**
     * 加载分页出错
     * 与{@link #setDataWithLimit(List, int)} 配套使用
     *
     * @param message 错误信息
     */
    public void loadFailedWithMessage(String message) {

        if (adapter == null) {
            return;
        }

        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }

        try {
            // 判断是否是 加载更多的时候发生了异常 如果是的话 就 当前的页数--
            BaseLoadMoreModule moduleLoadMore = adapter.getLoadMoreModule();
            // Only a failed load-more rolls page back by one. For example, page 3 becomes 2, which
            // is the last page that loaded.
            if (moduleLoadMore.isLoading()) {
                moduleLoadMore.loadMoreFail();
                --page;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置error状态
        if (adapter.getHeaderLayoutCount() + adapter.getFooterLayoutCount() == 0 && adapter.getData().size() == 0) {
            if (!StringUtils.isBlank(message)) {
                //RecyclerErrorView 中设置错误信息
                errorView.getTvText().setText(message);
            }
            // The error view is shown only when the adapter has no headers, footers or items; with
            // any of them the empty layout is cleared instead, which keeps the content visible.
            adapter.setEmptyView(errorView);
            adapter.setNewInstance(null);
        } else {
            // 不显示
            adapter.getEmptyLayout().removeAllViews();
        }

    }

    /**
     * 刷新数据
     */
    public void refresh() {
        //回到第一页
        page = firstPage;

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        if (adapter != null) {
            // The loading placeholder is shown only on an empty list, so existing items stay
            // visible during a refresh.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(loadingView);
            }
        }
        if (callback != null) {
            callback.onRefresh();
        }

    }
}
