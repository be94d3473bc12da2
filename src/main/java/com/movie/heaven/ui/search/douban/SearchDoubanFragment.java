/*
 * Shows paged movie search results for a keyword passed in through newInstance, mixing in native
 * feed ads when the ad config allows. initView reads the keyword and triggers the first load.
 * loadPage stores the keyword on the adapter, requests ads and sends the search query. Results
 * come back through showDoubanList, which filters them before handing them to the base page logic,
 * or through onDoubanError. Ads arrive asynchronously and are inserted by a runnable on the
 * fragment's handler that waits until search rows exist. The handler's pending work, the ad
 * manager's ads and the ads held in the adapter are released in onDestroyView.
 */
package com.movie.heaven.ui.search.douban;

import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.douban.DoubanSearchBeen.Items;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.search_jump_green.SearchJumpGreenActivity;

import app.util.plugin.PluginCmsParser;
import app.douban.DoubanSearchContract;
import app.douban.DoubanSearchPresenterImpl;
import app.util.LogUtil;
import app.util.StringUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchDoubanFragment extends BasePageFragment<DoubanSearchPresenterImpl, MultiItemEntity> implements DoubanSearchContract.DoubanSearchView {
    private static final String KEY_KEYWORD = "keyword";
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    public String keyword;
    private SearchDoubanAdapter adapter;
    private static final String TAG = "SearchDoubanFragment";
    private SdkAdUtils adManager;
    /**
     * Created with the constructing thread's looper; it delays ad insertion and is emptied in
     * onDestroyView.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable;

    private void loadPage(int pageNum) {
        adapter.setKeyword(keyword);

        // Ads are requested on every page load, refreshes included, so each page can receive its
        // own ads.
        loadFeedAd();
        Map<String, String> data = new ArrayMap<>();
        data.put("q", keyword);
        data.put("type", "movie");
        // The page number maps to a 20-item offset, e.g. page 2 asks for results starting at 40.
        data.put("start", String.valueOf(pageNum * 20));
        data.put("count", "20");
        data.put("playable", "true");
        mPresenter.search(data);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof SearchDoubanAdapter) {
                    MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
                    // Only movie rows react; taps on ad rows are ignored.
                    if (multiItemEntity.getItemType() == SearchDoubanAdapter.TYPE_MOVIE) {
                        Items content = (Items) multiItemEntity;
                        Items.Target target = content.getTarget();
                        // The read-mode flag from the ad config decides which screen opens; both
                        // screens get the same title, type, id and cover.
                        if (!AdUtil.getAdShowConfig().isIs_read_mode()) {
                            DeatilSnifferApiPlayerActivity.invoke(getContext(), target.getTitle(),
                                    content.getTargetType(), target.getId(), target.getCoverUrl());
                        } else {
                            SearchJumpGreenActivity.invoke(getContext(), target.getTitle(),
                                    content.getTargetType(), target.getId(), target.getCoverUrl());
                        }
                    }
                }
            }
        });
    }

    private void loadFeedAd() {
        // Ad loading is skipped unless ads are enabled, feed ads are switched on, and both the app
        // key and the feed id are non-blank.
        if (!AdUtil.isAdShown()) return;
        if (!AdUtil.getAdShowConfig().isTt_feed_video()) return;
        if (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key()) || StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getFeed_id())) {
            return;
        }
        adManager.loadFeedAdWithDefaultId(getActivity(), 2, new SdkAdUtils.FeedCallback() {
            @Override
            public void onAdError(String error, int code) {

            }

            @Override
            public void onFeedList(final GMNativeAd ad, int position) {

                refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Search results may not have arrived yet, so the runnable re-posts itself
                        // every 500 ms until the list holds at least one item.
                        if (adapter.getData().size() == 0) {
                            handler.postDelayed(this, 500);
                            return;
                        }
                        int index;
                        // On the first page an ad delivered at position 0 goes to the top and any
                        // other to the end; on later pages ads are always appended, e.g. with 20
                        // rows an ad at position 1 lands at index 20.
                        if (helper.page == 0) {
                            if (position == 0) {
                                index = 0;
                            } else {
                                index = adapter.getData().size();
                            }
                        } else {
                            index = adapter.getData().size();

                        }
                        adapter.addData(index, new MyTTFeedAd(ad));
                        adapter.notifyItemChanged(index - adapter.getHeaderLayoutCount());
                        if (helper.page == 0) {
                            if (mRecycler != null) {
                                // On the first page the list is brought back to the top so an ad
                                // inserted at index 0 is visible.
                                mRecycler.scrollToPosition(0);
                                mRecycler.scrollTo(0, 0);
                            }
                        }
                    }
                };
                // Only the last runnable is stored, so with two ads the second replaces the first
                // here; onDestroyView clears every pending one.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 0);

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onAdClick() {

            }
        });
    }

    /**
     * The keyword travels in the arguments bundle so it survives fragment recreation; initExtra
     * reads it back.
     */
    public static SearchDoubanFragment newInstance(String title) {

        Bundle args = new Bundle();
        args.putString(KEY_KEYWORD, title);
        SearchDoubanFragment fragment = new SearchDoubanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initExtra() {
        if (getArguments() != null) {
            keyword = getArguments().getString(KEY_KEYWORD);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created lazily with no data so the base class and loadPage work on a single instance.
        if (adapter == null) {
            adapter = new SearchDoubanAdapter(null);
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
    public int getStartPage() {
        return 0;
    }

    @Override
    public void onLoadMore() {
        // The page counter is advanced before loading, so the request asks for the next 20
        // results.
        loadPage(++helper.page);
    }

    @Override
    public void onRefresh() {
        // Reloads whatever page number the helper currently holds instead of resetting it.
        loadPage(helper.page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview_swipe;
    }

    @Override
    public void showDoubanList(List<Items> items) {
        LogUtil.logErrorWithTag(TAG, "returnDoubanSearchData：" + items.toString());
        List<MultiItemEntity> mList = new ArrayList<>();
        for (Items item : items) {
            // Only titles that can be watched online and are not caught by the plugin filter are
            // kept; if every item is filtered out, setPageData gets an empty list.
            if (item.getTarget().isHasLinewatch() && !PluginCmsParser.isFiltered(null, item.getTarget().getTitle())) {
                mList.add(item);
            }
        }
        setPageData(mList);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The ad manager and the keyword must be set before onRefresh, because loadPage uses both.
        adManager = SdkAdUtils.getInstance();
        initExtra();
        setLayoutManager(new MyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        onRefresh();
        setItemClickListener();
        AdUtil.showInsertAd(getActivity());
    }


    @Override
    public void onDoubanError(int errorCode, String error) {
        LogUtil.logErrorWithTag(TAG, "onErrorDoubanSearch：" + error);
        // Hands the failure to the base page logic; the error code is only received, not used.
        onLoadFailed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adManager != null) {
            adManager.destroyFeedAds();
        }
        if (handler != null) {
            // Passing null removes every pending callback, including an ad runnable still waiting
            // for results, so none of them runs after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            List data = adapter.getData();
            // Ads already placed in the list are destroyed one by one; entries holding a null ad
            // are skipped.
            for (Object ad : data) {
                if (ad instanceof MyTTFeedAd) {
                    GMNativeAd feedAd = ((MyTTFeedAd) ad).getFeedAd();
                    if (feedAd != null) {
                        feedAd.destroy();
                    }
                }
            }
        }

    }

    @Override
    public void onStopLoad() {
        super.onStopLoad();
        // Stops the pull-to-refresh spinner if it is still showing when loading ends; the null
        // check covers calls made after the view is unbound.
        if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }

}
