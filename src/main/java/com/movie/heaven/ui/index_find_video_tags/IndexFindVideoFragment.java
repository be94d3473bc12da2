/*
 * Shows a paged list of movies or TV shows found by tag, with optional filter and sort headers
 * above the list and feed ads mixed into it. Fragment arguments set the starting tags, movie or TV
 * mode, whether filters show, and the header style; a tag-filter setting read from the ad config
 * in onCreate can add one more tag. initView inflates both headers, wires the listeners and calls
 * onRefresh, which resets the page and calls loadPage. loadPage turns the shared tags list,
 * sortType and page into query parameters and passes the filtered results to setPageData. Filter
 * chips, the tag input popup and the sort tabs all edit tags or sortType and then call
 * helper.refresh(); the headers are attached only after the first non-empty response.
 */
package com.movie.heaven.ui.index_find_video_tags;

import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanFindVideoTagsData;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.index_type.adapter.IndexTypeHeaderFilterAdapter;
import com.movie.heaven.ui.index_type.adapter.IndexTypeHeaderListFilterAdapter;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.search_jump_green.SearchJumpGreenActivity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.presenter.base.BasePresenter;
import app.douban.tags.DoubanTagFilters;
import app.util.ChannelHelper;
import app.util.KeyboardUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.prefs.ConstantsSpHelper;
import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * List items are MultiItemEntity so that video entries and MyTTFeedAd entries can share one
 * adapter.
 */
public class IndexFindVideoFragment extends BasePageFragment<BasePresenter, MultiItemEntity> {
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    /**
     * Created lazily by getAdapter; its header count tells the load callbacks whether the filter
     * headers have been attached yet.
     */
    private IndexFindVideoAdapter adapter;


    /**
     * Comes from the isShowFilter argument; when false, no filter headers are added, the config
     * tag is never used and onVisible does nothing.
     */
    private boolean showFilter = true;
    /**
     * Copied from the ad config in onCreate and possibly again in onVisible; when true the config
     * tag is a permanent entry of tags, when false loadPage adds it to each request only.
     */
    private boolean tabFilterSelected;
    private String tabFilterText;

    /**
     * Runs the feed ad insertion runnables; feedAdRunnable keeps only the latest one queued.
     */
    private Handler handler = new Handler();
    private Runnable feedAdRunnable;
    private SdkAdUtils adManager;




    /**
     * Filter header, inflated in setLayoutManager and attached by the first non-empty response;
     * headerRecycler shows its filter rows through headerFilterAdapter.
     */
    private View headerView;
    private RecyclerView headerRecycler;
    private IndexTypeHeaderListFilterAdapter headerFilterAdapter;

    /**
     * Second header, holding the four sort tabs; it is attached right after headerView.
     */
    private View filterSortHeaderView;
    private SegmentTabLayout tabLayout;

    /**
     * Shared tag list edited by initExtra, both filter callbacks and onVisible, and joined into
     * each request by loadPage; initExtra makes it non-null.
     */
    private ArrayList<String> tags;
    /**
     * Passed to IndexTypeHeaderListFilterAdapter as its style; defaults to 0 when the argument is
     * missing.
     */
    private int styleHeader;

    /**
     * Sort code sent with each request; the tabs set U, T, R or S, and the default U matches tab
     * 0.
     */
    private String sortType = "U";
    private static final String TAG = "IndexFindVideoTagsFragment";
    /**
     * Picks "movie" or "tv" for the request; it stays true when the argument is missing.
     */
    private boolean isMovie = true;

    public IndexFindVideoFragment() {
    }

    /**
     * Stores the four values under the keys initExtra reads back, so they come back when the
     * system recreates the fragment.
     */
    public static IndexFindVideoFragment newInstance(ArrayList<String> tags, boolean isMovie, boolean isShowFilter, int styleHeader) {
        Bundle args = new Bundle();
        args.putStringArrayList("tags", tags);
        args.putBoolean("isMovie", isMovie);
        args.putBoolean("isShowFilter", isShowFilter);
        args.putInt("styleHeader", styleHeader);
        IndexFindVideoFragment fragment = new IndexFindVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts from an empty list so tags is never null, even with no arguments or no "tags" entry.
     * It relies on onCreate having already read tabFilterSelected and tabFilterText.
     */
    private void initExtra() {
        tags = new ArrayList<>();
        final Bundle arguments = getArguments();
        if (arguments != null) {
            tags = arguments.getStringArrayList("tags");
            if (tags == null) {
                tags = new ArrayList<>();
            }
            isMovie = arguments.getBoolean("isMovie", true);
            showFilter = arguments.getBoolean("isShowFilter", true);
            styleHeader = arguments.getInt("styleHeader", 0);
        }
        // A selected config tag becomes a lasting entry of tags here; an unselected one is added
        // by loadPage per request instead.
        if (tabFilterSelected && !StringUtils.isBlank(tabFilterText) && showFilter) {
            tags.add(tabFilterText);
        }

    }

    /**
     * Set by onStartLoad and cleared by onStopLoad; onLoadMore and onRefresh skip loading a feed
     * ad while it is true.
     */
    private boolean isLoading = false;

    @Override
    public void onStartLoad() {
        isLoading = true;
    }

    /**
     * Also stops the refresh spinner so it does not stay visible after a finished load.
     */
    @Override
    public void onStopLoad() {
        super.onStopLoad();
        isLoading = false;
        if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Builds the query for one zero-based page and subscribes to getRecommendVideos; the response
     * fills the list and, with filters shown, builds or updates the filter header.
     */
    private void loadPage(int page) {
        // an unselected tab filter tag is sent with this request only
        if (!tabFilterSelected && !StringUtils.isBlank(tabFilterText) && showFilter) {
            tags.add(tabFilterText);
        }
        // Joins tags with commas and trims the last one: ["A","B"] gives "A,B," then "A,B"; an
        // empty list gives "", lastIndexOf returns -1 and nothing is cut.
        StringBuilder stringBuilder = new StringBuilder();
        for (String tag : tags) {
            stringBuilder.append(tag).append(",");
        }
        String tagString = stringBuilder.toString();
        if (tagString.lastIndexOf(",") != -1) {
            tagString = tagString.substring(0, tagString.length() - 1);
        }
        Map<String, String> createMap = new ArrayMap<>();
        // The offset steps by 8 per page, matching the 8 items each request asks for; page 0 starts at 0,
        // page 2 starts at 16.
        createMap.put("start", String.valueOf(page * 8));
        createMap.put("count", "8");
        createMap.put("sort", sortType);
        createMap.put("tags", tagString);
        createMap.put("score_range", "0,10");
        createMap.put("playable", "false");
        LogUtil.logErrorWithTag(TAG, "createMap: " + createMap.toString());
        // Undoes the per-request addition now that tagString is built, so tags holds only the
        // user's and lasting tags; remove drops the first equal entry.
        if (!tabFilterSelected && !StringUtils.isBlank(tabFilterText) && showFilter) {
            tags.remove(tabFilterText);
        }
        // isMovie picks the "movie" or "tv" type for the request.
        ApiServiceDelegate.getInstance().getRecommendVideos(isMovie ? "movie" : "tv", createMap).subscribe(new CommonSubscriber<DoubanFindVideoTagsData>(IndexFindVideoFragment.this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Read before onLoadFailed; the retry toast appears only once the filter headers
                // exist, that is after at least one successful non-empty load.
                int headerLayoutCount = adapter.getHeaderLayoutCount();
                onLoadFailed();
                if (headerLayoutCount != 0) {
                    ToastUtils.showMessage("请重试");
                }
            }

            @Override
            public void onNext(DoubanFindVideoTagsData doubanTypeDataBeen) {
                super.onNext(doubanTypeDataBeen);
                try {
                    List<DoubanFindVideoTagsData.ItemsBean> been = doubanTypeDataBeen.getItems();

                    // Only with filters shown does an empty response get special handling; without
                    // filters it falls through and sets an empty page.
                    if (showFilter) {
                        int headerLayoutCount = adapter.getHeaderLayoutCount();
                        if (been.size() == 0) {
                            // An empty first load clears the list; an empty later page marks
                            // load-more as finished instead.
                            if (adapter.getData().size() == 0) {
                                adapter.setNewInstance(null);
                                setPageData(null);
                            } else {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }

                            // The early return below skips setPageData, so the spinner is stopped
                            // here.
                            if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
                                getSwipeRefreshLayout().setRefreshing(false);
                            }
                            if (tags.size() != 0) {
                                ToastUtils.showMessage("没有符合筛选条件：" + tags.toString() + " 的内容");
                            }

                            return;
                        }
                        // Filter rows are rebuilt from the current tags and config tag on every
                        // response, so the header follows tags.
                        List<DoubanTypeTagsDataBeen.TagsBean> listFiltersBean = DoubanTagFilters.buildTags(tags, tabFilterText);
                        // A header count of 0 means the headers are not attached yet: the filter
                        // header goes first, then the sort tabs, and the list scrolls up to show
                        // them; later responses only replace the rows.
                        if (headerLayoutCount == 0) {
                            headerFilterAdapter.setNewInstance(listFiltersBean);
                            adapter.addHeaderView(headerView);
                            adapter.addHeaderView(filterSortHeaderView);
                            mRecycler.scrollToPosition(0);
                        } else {
                            headerFilterAdapter.setNewInstance(listFiltersBean);
                            headerFilterAdapter.notifyDataSetChanged();

                        }


                    }
                    // Keeps only entries typed "movie" or "tv", so a page can hold fewer than the
                    // 8 asked for.
                    List<DoubanFindVideoTagsData.ItemsBean> items = new ArrayList<>();
                    for (DoubanFindVideoTagsData.ItemsBean itemsBean : been) {
                        if (itemsBean.getType().equals("movie") || itemsBean.getType().equals("tv")) {
                            items.add(itemsBean);
                        }
                    }

                    List<DoubanFindVideoTagsData.ItemsBean> tempItems = new ArrayList<>();
                    tempItems.addAll(items);
                    setPageData(tempItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void bindListeners() {

        // The header adapter reports two kinds of click: onFilterItemClick opens a text input for
        // a custom tag in one row, onFilterChildClick handles a click on an existing chip.
        headerFilterAdapter.setListener(new IndexTypeHeaderListFilterAdapter.FilterClickListener() {


            @Override
            public void onFilterItemClick(IndexTypeHeaderFilterAdapter headerFilterAdapter, RecyclerView indentifier, List<DoubanTypeTagsDataBeen.TagsBean> listFiltersBean, int indentifierIndex) {
                // The popup is destroyed on dismiss; its input is handled in onConfirm below.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asInputConfirm("输入想找的影视标签", "标签可任意词组 例如：黑帮、热血、漫威、科幻、探险、邓超等", "漫威", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String input) {
                                KeyboardUtils.hideKeyboard(getContext(), indentifier);
                                if (StringUtils.isBlank(input)) {
                                    ToastUtils.showMessage("请输入关键词");
                                    return;
                                }
                                // Drops every title of the edited row (indentifierIndex) from tags
                                // so that row keeps a single tag, and checks all rows
                                // case-insensitively for a chip already titled like the input.
                                boolean findEquals = false;
                                for (int i = 0; i < listFiltersBean.size(); i++) {
                                    List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean> filtersBean = listFiltersBean.get(i).getFiltersBean();
                                    for (DoubanTypeTagsDataBeen.TagsBean.FiltersBean filterBean : filtersBean) {
                                        if (indentifierIndex == i) {
                                            tags.remove(filterBean.getTitle());
                                        }
                                        if (filterBean.getTitle().equalsIgnoreCase(input)) {
                                            findEquals = true;
                                        }
                                    }
                                }

                                DoubanTypeTagsDataBeen.TagsBean tagsBean = listFiltersBean.get(indentifierIndex);
                                List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean> listBean = tagsBean.getFiltersBean();
                                // The input always becomes a tag; a new highlighted chip is
                                // appended to the row only when no row already has that title,
                                // which avoids duplicate chips.
                                tags.add(input);
                                if (!findEquals) {
                                    listBean.add(listBean.size(), new DoubanTypeTagsDataBeen.TagsBean.FiltersBean(input, true));
                                }
                                // Reloads with the new tags, then redraws the edited row.
                                helper.refresh();
                                // Editable rows get the add entry put back after the chips, and
                                // the row scrolls to that last entry.
                                List newBeen = new ArrayList<>(tagsBean.getFiltersBean());
                                if (tagsBean.isEditable()) {
                                    newBeen.add(new DoubanTypeTagsDataBeen.FiltersAddBean());
                                }
                                // This headerFilterAdapter is the row adapter passed in, not the
                                // field; the field is redrawn separately below.
                                headerFilterAdapter.setNewInstance(newBeen);
                                headerFilterAdapter.notifyDataSetChanged();
                                indentifier.scrollToPosition(newBeen.size() - 1);

                                IndexFindVideoFragment.this.headerFilterAdapter.notifyDataSetChanged();


                                if (tags.size() != 0) {
                                    ToastUtils.showDebugToast("正在筛选：" + tags.toString());
                                } else {
                                    ToastUtils.showDebugToast("全部");
                                }

                            }
                        }).show();

            }

            // pAdapter is the clicked row, indentifierIndex is the clicked entry's position in it,
            // and pPosition is that row's index in listFiltersBean.
            @Override
            public void onFilterChildClick(IndexTypeHeaderFilterAdapter pAdapter, int pPosition, int indentifierIndex, List<List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean>> listFiltersBean) {
                Object item = pAdapter.getItem(indentifierIndex);
                // Entries that are not a FiltersBean are ignored.
                if (!(item instanceof DoubanTypeTagsDataBeen.TagsBean.FiltersBean)) {
                    return;
                }
                LogUtil.logErrorWithTag(TAG, "listFiltersBean: " + listFiltersBean);

                // Rebuilds tags from scratch out of every highlighted chip, except the first entry
                // of each row, which never becomes a tag.
                tags.clear();
                for (int i = 0; i < listFiltersBean.size(); i++) {
                    List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean> beanList = listFiltersBean.get(i);
                    for (int j = 0; j < beanList.size(); j++) {
                        DoubanTypeTagsDataBeen.TagsBean.FiltersBean been = beanList.get(j);
                        if (been.isHighlight()) {
                            if (j != 0) {
                                LogUtil.logErrorWithTag(TAG, "tags.add(been.getTitle());" + been.getTitle());
                                tags.add(been.getTitle());
                            }
                        }
                    }

                }
                // Removes each tag that matches a title of the clicked row, ignoring case. The
                // break leaves the for-each right after remove, which avoids
                // ConcurrentModificationException, and so drops only the first match per title.
                List<DoubanTypeTagsDataBeen.TagsBean.FiltersBean> filtersBean = listFiltersBean.get(pPosition);
                for (DoubanTypeTagsDataBeen.TagsBean.FiltersBean b : filtersBean) {
                    for (String string : tags) {
                        if (string.equalsIgnoreCase(b.getTitle())) {
                            LogUtil.logErrorWithTag(TAG, "移除：" + string);
                            tags.remove(string);
                            break;
                        }
                    }
                }
                DoubanTypeTagsDataBeen.TagsBean.FiltersBean been = (DoubanTypeTagsDataBeen.TagsBean.FiltersBean) item;
                LogUtil.logErrorWithTag(TAG, "onHeaderTagItemClick: " + indentifierIndex);
                // The row's first entry adds nothing, leaving that row without a tag; any other
                // entry adds its title. Example: tags holds "B" from row 1 and the user clicks "C"
                // at index 2 of row 1, so "B" is removed and "C" added.
                if (indentifierIndex != 0) {
                    LogUtil.logErrorWithTag(TAG, "添加：" + been.getTitle());
                    tags.add(been.getTitle());
                }
                LogUtil.logErrorWithTag(TAG, "tags: " + tags.toString());

                helper.refresh();
                pAdapter.notifyDataSetChanged();
                if (tags.size() != 0) {
                    ToastUtils.showDebugToast("正在筛选：" + tags.toString());
                } else {
                    ToastUtils.showDebugToast("全部");
                }
            }
        });
        // Opens the sniffer player when auto-search is on, otherwise the search jump screen, both
        // with title, type, id and the picture's normal value.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DoubanFindVideoTagsData.ItemsBean vodBean = (DoubanFindVideoTagsData.ItemsBean) adapter.getItem(position);
                if (ConstantsSpHelper.isAutoSearch()) {
                    DeatilSnifferApiPlayerActivity.invoke(getContext(), vodBean.getTitle(), vodBean.getType(), vodBean.getId(), vodBean.getPic().getNormal());
                } else {
                    SearchJumpGreenActivity.invoke(getContext(), vodBean.getTitle(), vodBean.getType(), vodBean.getId(), vodBean.getPic().getNormal());

                }
            }
        });
        // Scrolling down hides the host MainActivity's nav and scrolling up shows it; the
        // instanceof check also rules out a null or different activity.
        mRecycler.setScrollListener(new GlideRecyclerView.ScrollListener() {
            @Override
            public void onScrollDown() {
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.hideAirNav();
                    }
                }
            }

            @Override
            public void onScrollUp() {
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.showAirNav();
                    }
                }
            }
        });
    }


    /**
     * Re-checks the config each time the page becomes visible, only while filters show and the
     * config tag is not selected; if the flag or text changed it adopts both, adds the text to
     * tags and refreshes. Once tabFilterSelected is true this returns at once.
     */
    @Override
    public void onVisible(String type) {
        super.onVisible(type);
        if (!showFilter) {
            return;
        }
        if (tabFilterSelected) {
            return;
        }
        if (tabFilterSelected != AdUtil.getAdShowConfig().isTab_filter_select() || !tabFilterText.equals(AdUtil.getAdShowConfig().getTab_filter_text())) {
            LogUtil.logErrorWithTag(TAG, "数据和服务器数据不一致，发送了变化，自动刷新");
            tabFilterSelected = AdUtil.getAdShowConfig().isTab_filter_select();
            tabFilterText = AdUtil.getAdShowConfig().getTab_filter_text();
            tags.add(tabFilterText);
            onRefresh();
        }
    }

    /**
     * Loads feed ads only when ads are shown, the feed module is on and both the app key and feed
     * id are set; it asks for 2 on the first page and 1 on later pages.
     */
    private void loadFeedAd(

    ) {
        if (!AdUtil.isAdShown()) {
            return;
        }
        if (!AdUtil.getAdShowConfig().isTt_feed_video()) {//模块没打开
            return;
        }
        if (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key()) || StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getFeed_id())) {
            return;
        }
        adManager.loadFeedAdWithDefaultId(getActivity(), helper.page == 0 ? 2 : 1, new SdkAdUtils.FeedCallback() {
            @Override
            public void onFeedList(GMNativeAd feedAd, int adNum) {
                // Inserts the ad only after the list holds data, checking again every 500 ms until
                // it does.
                feedAdRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getData().size() == 0) {
                            handler.postDelayed(this, 500);
                            return;
                        }
                        // helper.page is read when the runnable runs. On page 0 the ad with adNum
                        // 0 goes to the top and the other to the end; on later pages each ad is
                        // appended.
                        int index;
                        if (helper.page == 0) {
                            if (adNum == 0) {
                                index = 0;
                            } else {
                                index = adapter.getData().size();
                            }
                        } else {
                            index = adapter.getData().size();
                        }
                        adapter.addData(index, new MyTTFeedAd(feedAd));
                        // The notified position adds the header count to the insert index.
                        adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                        // On the first page the list scrolls back to the top so the top ad shows.
                        if (helper.page == 0) {
                            if (mRecycler != null) {
                                mRecycler.scrollToPosition(0);
                                mRecycler.scrollTo(0, 0);
                            }
                        }


                    }
                };


                // Drops any pending post before queuing the new runnable; feedAdRunnable holds
                // only the latest one, while onDestroyView clears every pending post.
                handler.removeCallbacks(feedAdRunnable);
                handler.postDelayed(feedAdRunnable, 0);
            }

            // Click, error and close events need no handling here.
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdError(String error, int pErrorCode) {

            }

            @Override
            public void onClose() {

            }
        });
    }


    /**
     * Lazy creation makes the base class and this fragment use the same adapter instance.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        if (null == adapter) {
            adapter = new IndexFindVideoAdapter(null);
        }
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_find_video_tags;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }


    /**
     * Pages are zero-based, so the first request has start 0.
     */
    @Override
    public int getStartPage() {
        return 0;
    }


    /**
     * Builds both headers before the base call. They are inflated with no parent and stay off the
     * list until onNext attaches them.
     */
    @Override
    public void setLayoutManager(RecyclerView.LayoutManager pLayoutManager) {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_index_type, null, false);
        headerRecycler = headerView.findViewById(R.id.recycler);
        MyLinearLayoutManager myStaggeredGridLayoutManager = new MyLinearLayoutManager(getContext(), MyLinearLayoutManager.VERTICAL, false);
        headerRecycler.setLayoutManager(myStaggeredGridLayoutManager);
        headerFilterAdapter = new IndexTypeHeaderListFilterAdapter(styleHeader, null);
        headerRecycler.setAdapter(headerFilterAdapter);


        filterSortHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.index_find_video_type_filter_sort_header, null, false);
        tabLayout = filterSortHeaderView.findViewById(R.id.tablayout);
        // Tab positions 0 to 3 map to sort codes U, T, R and S; a reselect does the same, so
        // tapping the current tab reloads.
        tabLayout.setTabData(new String[]{"综合排序", "近期热度", "首映时间", "高分优先"});
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pPosition) {
                switch (pPosition) {
                    case 0:
                        sortType = "U";
                        break;
                    case 1:
                        sortType = "T";
                        break;
                    case 2:
                        sortType = "R";
                        break;
                    case 3:
                        sortType = "S";
                        break;
                }
                helper.refresh();
            }

            @Override
            public void onTabReselect(int pPosition) {
                switch (pPosition) {
                    case 0:
                        sortType = "U";
                        break;
                    case 1:
                        sortType = "T";
                        break;
                    case 2:
                        sortType = "R";
                        break;
                    case 3:
                        sortType = "S";
                        break;
                }
                helper.refresh();
            }
        });


        super.setLayoutManager(pLayoutManager);
    }

    /**
     * Increments helper.page before the request, so after page 0 this loads page 1 with start 8.
     */
    @Override
    public void onLoadMore() {
        if (!isLoading) {
            loadFeedAd();
        }
        loadPage(++helper.page);
    }

    /**
     * Resets to the start page, may request a feed ad, and loads; on the Hong Kong TV channel it
     * also shows the host activity's nav.
     */
    @Override
    public void onRefresh() {
        helper.page = getStartPage();
        if (!isLoading) {
            loadFeedAd();
        }
        loadPage(helper.page);
        if (ChannelHelper.isHongkongTv()) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.showAirNav();
            }
        }
    }

    /**
     * Order matters: initExtra sets tags and styleHeader before setLayoutManager uses them,
     * bindListeners needs headerFilterAdapter and the adapter, and onRefresh needs all of these.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        adManager = SdkAdUtils.getInstance();
        initExtra();
        setLayoutManager(new MyLinearLayoutManager(getActivity(), MyLinearLayoutManager.VERTICAL, false));
        bindListeners();
        onRefresh();

    }

    /**
     * Reads the config tag here so it is ready before initView runs initExtra.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabFilterText = AdUtil.getAdShowConfig().getTab_filter_text();
        tabFilterSelected = AdUtil.getAdShowConfig().isTab_filter_select();

    }

    /**
     * Releases the SDK's feed ads, drops every pending runnable so none inserts into a destroyed
     * view, then destroys each ad still held in the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adManager != null) {
            adManager.destroyFeedAds();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            for (MultiItemEntity mData : adapter.getData()) {
                if (mData instanceof MyTTFeedAd) {
                    GMNativeAd feedAd = ((MyTTFeedAd) mData).getFeedAd();
                    if (feedAd != null)
                        feedAd.destroy();
                }
            }
        }
    }
}
