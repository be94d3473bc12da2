/*
 * Runs one keyword search across every configured plugin and merges their paged results into a
 * single list. The work runs `initView`, then `onRefresh`, then `requestNextPage`.
 * `requestNextPage` sends one request per active plugin and records each as pending in a
 * `SearchTagManager`. The presenter callbacks clear that pending mark, and only the last response
 * of a round decides whether to request again or to finish. The tags returned by
 * `stateStore.getSearchTags()` are read by the same index as `mxPlugins`, so they must be rebuilt
 * from that list, as `onRefresh` does, before any request goes out. Keyword filters and an
 * empty-view helper stop the search early and show an empty or network-error state.
 */
package com.movie.heaven.ui.search.cms;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsSearchBeen;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsSearchVideoBeen;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;
import com.movie.heaven.been.search.SearchJsTitleBeen;
import com.movie.heaven.been.search.SearchStateTagBean;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.search.util.HeaderSearchTipView;

import app.adapter.LoadMoreView;
import app.config3.AppConfig;
import app.util.plugin.PluginCmsParser;
import app.util.plugin.SearchTagManager;
import resourcesearch.ResourceSearchContract;
import resourcesearch.ResourceSearchPresenterImpl;
import app.util.ChannelHelper;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.plugin.MxPluginStore;
import app.movie.core.util.db.WebHistoryDbUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCmsListFragment extends BasePageFragment<ResourceSearchPresenterImpl, MultiItemEntity> implements ResourceSearchContract.ResourceSearchView {
    public static final String TAG = "SearchListFragment";
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    private SearchCmsListAdapter adapter;
    public String keyword;
    /**
     * Set from the arguments; true gives video rows type 1, false gives type 2.
     */
    private boolean initiative;
    private int itemType;
    /**
     * Per-plugin page, end, error and pending state; it is created in `initView` before the first
     * `onRefresh`.
     */
    private SearchTagManager stateStore;
    private HeaderSearchTipView headerTipView;
    /**
     * Starts empty, so until `initExtra` loads the plugins, `requestNextPage` shows the empty view
     * instead of looping.
     */
    private List<PluginMxBean> mxPlugins = new ArrayList<>();

    public static SearchCmsListAdapter getAdapter(SearchCmsListFragment searchListFragment) {
        return searchListFragment.adapter;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSearchError(String msg, String pluginName, String key) {
        LogUtil.logErrorWithTag(TAG, "onError：" + pluginName + "----" + msg);
        // A failure still counts as an answer, so the round can finish even when some plugins
        // fail.
        this.stateStore.onResponse(key, false);
        if (stateStore.hasPendingRequest()) {
            LogUtil.logErrorWithTag( TAG, "onError: 还不是最后一个请求 return");
            return;
        }
        requestNextPage();
        stopRefresh();
    }

    @Override
    public void onSearchSuccess(String html, String pluginName, String key) {
        LogUtil.logErrorWithTag(TAG, "returnHtmlData：" + pluginName);
        PluginCmsSearchBeen result = PluginCmsParser.parseSearchResult(pluginName, key, html);
        List<PluginCmsSearchVideoBeen> videos = result.getVideos();
        this.stateStore.onResponse(key, true);
        // A plugin is finished when it returns no videos or its page has reached the total, so
        // page 3 of 3 marks it ended.
        boolean isEnd = videos.size() <= 0 || result.getPage() >= result.getTotal();
        if (isEnd) {
            stateStore.markEnd(key);
        }
        if (videos.size() != 0) {
            for (PluginCmsSearchVideoBeen video : videos) {
                video.setMyItemType(itemType);
            }
            if (ChannelHelper.isDyld()) {
                getAdapter().addData(videos);
            } else {
                List<MultiItemEntity> mlits = new ArrayList<>(videos);
                // Outside the dyld channel, each plugin's batch is preceded by a header row
                // showing its name, sum, page and total.
                mlits.add(0, new SearchJsTitleBeen(pluginName, result.getSum(), result.getPage(), result.getTotal()));
                getAdapter().addData(mlits);
            }
        }
        // Only the last response of a round goes on; earlier responses just add their rows and
        // return.
        boolean hasPending = stateStore.hasPendingRequest();
        if (hasPending) {
            return;
        }
        boolean allEnd = checkAllPagesEnd();
        if (allEnd) {
            headerTipView.setLoadMoreStatus(HeaderSearchTipView.STATUS_END);
            stopRefresh();
            return;
        }
        requestNextPage();
        stopRefresh();

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created on first use with no data, so the field is filled before `setLayoutManager` and
        // the click listener read it.
        if (adapter == null) {
            adapter = new SearchCmsListAdapter(null);
        }
        return adapter;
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
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // The header starts in the loading state and is switched to the end state once every
        // plugin has ended.
        headerTipView = new HeaderSearchTipView(getContext());
        headerTipView.setLoadMoreStatus(HeaderSearchTipView.STATUS_LOADING);
        adapter.setHeaderView(headerTipView);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
    }

    @Override
    public void onLoadMore() {
        // Load-more is ignored while any request of the current round is still pending, which
        // keeps rounds from overlapping.
        boolean b = checkCurrentPageEnd();
        if (!b) {
            LogUtil.logErrorWithTag( TAG, "触发上拉加载 忽略");
            return;
        }
        LogUtil.logErrorWithTag( TAG, "触发上拉加载 执行initData 并且 resumeAllState 恢复初始状态");
        stateStore.resetResponseState();
        requestNextPage();
    }

    @Override
    public void onRefresh() {
        // For item type 1, a first sensitive word of "*" turns off results altogether.
        if (itemType==1){
            if (AppConfig.sensitiveWords != null && AppConfig.sensitiveWords.length >= 1) {
                if (AppConfig.sensitiveWords[0].equals("*")) {
                    showEmptyView();
                    return;
                }
            }
        }
        // The old rows are cleared and the tags are rebuilt from the plugin list, so a refresh
        // starts each plugin from its initial state.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.setKeyword(keyword);
        stateStore.initSearchTags(mxPlugins);
        requestNextPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initExtra();
        stateStore = new SearchTagManager();
        setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setItemClickListener();
        onRefresh();
    }

    private void stopRefresh() {
        if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Each plugin that is skipped is marked as answered; otherwise it would stay pending and the
     * round would never finish.
     */
    private void requestNextPage() {
        if (mxPlugins.size() == 0) {
            showEmptyView();
            return;
        }
        //规避术语1
        String[] currentListKeyword = AppConfig.sensitiveWordsExtra;
        // The match ignores case and skips blank entries, so an entry "ab" blocks the keyword
        // "xABy".
        if (currentListKeyword != null) {
            for (String s : currentListKeyword) {
                if (!StringUtils.isBlank(s)) {
                    if (keyword.toLowerCase().contains(s.toLowerCase())) {
                        showEmptyView();
                        return;
                    }
                }
            }
        }

        for (int i = 0; i < mxPlugins.size(); i++) {
            // Tags are read by the same index as `mxPlugins`; this relies on
            // `initSearchTags(mxPlugins)` having built them in that order.
            SearchStateTagBean searchTagBean = stateStore.getSearchTags().get(i);
            if (!searchTagBean.isEnd()) {
                if (searchTagBean.isPageEnd() || mPresenter == null) {
                    stateStore.setResponse(searchTagBean.getPluginKey(), true);
                    continue;
                }
            } else {
                stateStore.setResponse(searchTagBean.getPluginKey(), true);
                continue;
            }


            //利用请求错误次数来拦截
            int errorCount = searchTagBean.getErrorCount();
            LogUtil.logErrorWithTag( TAG, "MX错误次数: " + errorCount + "--" + searchTagBean.getPluginKey());
            // A single recorded error is enough to drop a plugin for the rest of this search.
            if (errorCount >= 1) {
                LogUtil.logErrorWithTag(TAG, "MX错误次数已到上限 拦截");
                stateStore.onResponse(searchTagBean.getPluginKey(),true);
                stateStore.markEnd(searchTagBean.getPluginKey());
                continue;
            }
            // Marked pending before the request is sent, so a callback cannot find the plugin
            // already answered.
            stateStore.setResponse(searchTagBean.getPluginKey(), false);
            PluginMxBean mxBean = mxPlugins.get(i);
            int page = searchTagBean.getPage();
            String url = mxBean.getSearchUrl();

            // Blank URLs send no request; the plugin is marked answered and ended.
            if (!StringUtils.isBlank(url)) {
                // For example, "s?wd={keyword}&p={page}" with keyword "ab" on page 2 becomes
                // "s?wd=ab&p=2".
                url = url.replace("{keyword}", keyword)
                        .replace("{page}", String.valueOf(page));
                mPresenter.requestSearch(url, mxBean.getName(), mxBean.getKey());
                LogUtil.logErrorWithTag(TAG, "MX开始请求：" + mxBean.getName() + " url：" + url);
            } else {
                stateStore.setResponse(searchTagBean.getPluginKey(), true);
                stateStore.markEnd(searchTagBean.getPluginKey());
            }
        }
        if (checkAllPagesEnd()) {
            headerTipView.setLoadMoreStatus(HeaderSearchTipView.STATUS_END);
            return;
        }
        // When every plugin was skipped in this round, nothing is pending, so load-more is
        // completed here instead of waiting for a callback.
        if (checkCurrentPageEnd()) {
            return;
        }

    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof SearchCmsListAdapter) {
                    MultiItemEntity bean = (MultiItemEntity) adapter.getItem(position);
                    // Header rows (type 99) fall through the switch and do nothing when clicked.
                    int type = bean.getItemType();
                    switch (type) {
                        case 1:
                        case 2:
                            PluginCmsSearchVideoBeen itemSearchVideoBeen = (PluginCmsSearchVideoBeen) bean;
                            // The click flag is set before refreshing, so the row redraws in the
                            // visited colour before the player opens.
                            itemSearchVideoBeen.setClick(true);
                            SearchCmsListFragment.getAdapter(SearchCmsListFragment.this).notifyDataSetChanged();
                            DeatilSnifferApiPlayerActivity.invoke(getContext(),
                                    itemSearchVideoBeen.getPluginKey(), itemSearchVideoBeen.getId(), itemSearchVideoBeen.getName());
                            break;
                    }
                }
            }
        });
    }

    private boolean checkAllPagesEnd() {
        // True only when no plugin tag is still open; it also ends load-more and shows the empty
        // view if the list has no rows.
        boolean allEnd = !stateStore.hasNotEnded();
        if (allEnd) {
            getAdapter().getLoadMoreModule().loadMoreEnd();
            LogUtil.logErrorWithTag( TAG, "全部到达尾页");
            stopRefresh();
            showEmptyView();
            return true;
        }
        return false;
    }

    private boolean checkCurrentPageEnd() {
        // True when no request of the current round is pending, meaning the round is over whether
        // or not more pages exist.
        if (!stateStore.hasPendingRequest()) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
            showEmptyView();
            LogUtil.logErrorWithTag( TAG, "当前page：到达尾页");
            stopRefresh();
            return true;
        }
        return false;
    }


    /**
     * The keyword must be non-null, because it is trimmed before being stored.
     */
    public static SearchCmsListFragment newInstance(String keyword, final boolean initiative) {
        Bundle args = new Bundle();
        args.putString("EXTRA_SEARCH_KEYWORD", keyword.trim());
        args.putBoolean("EXTRA_SEARCH_INITIATIVE", initiative);
        SearchCmsListFragment fragment = new SearchCmsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showEmptyView() {
        // This does nothing once any row is present, so partial results are never replaced by the
        // empty state.
        if (getAdapter().getData().size() == 0) {
            if (!NetworkUtils.isNetworkAvailable()) {
                getAdapter().setEmptyView(helper.errorView);
            } else {
                helper.emptyView.getTvText().setText("找不到数据");
                getAdapter().setEmptyView(helper.emptyView);
            }
            stopRefresh();
        }
    }

    private void initExtra() {
        Bundle bundle = getArguments();
        keyword = bundle.getString("EXTRA_SEARCH_KEYWORD");
        initiative = bundle.getBoolean("EXTRA_SEARCH_INITIATIVE");
        // Item type 1 is used for searches started by the user and type 2 otherwise; this also
        // decides whether the "*" check in `onRefresh` applies.
        itemType = initiative ? 1 : 2;
        // Every opened search is written to history, including searches that the keyword filters
        // later block.
        WebHistoryDbUtil.saveHistory(new WebHistoryDBBeen(keyword, 1));
        mxPlugins = MxPluginStore.getAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview_swipe;
    }

}
