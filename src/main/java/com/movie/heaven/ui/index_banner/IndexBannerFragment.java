/*
 * Shows a paged three-column grid of titles, with a five-item image carousel added as the
 * adapter's header. A refresh fetches the carousel through ApiServiceDelegate and the current grid
 * page through the presenter. The presenter answers in returnDoubanTags or onError, and load-more
 * asks for the next page. bannerItems is shared between the carousel fetch and its click listener,
 * so a click position maps straight to a fetched item. Clicks on the carousel and on the grid both
 * go through openDetail, which picks the target screen from a saved preference.
 */
package com.movie.heaven.ui.index_banner;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.adapter.banner.MultipleTypesAdapter;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.banner.BannerDataBean;
import com.movie.heaven.been.douban.DoubanFindVideoTagsData;
import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.index_type.adapter.IndexTypeAdapter;
import com.movie.heaven.ui.search_jump_green.SearchJumpGreenActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.api.ApiServiceDelegate;
import app.douban.DoubanTagsContract;
import app.douban.DoubanTagsPresenterImpl;
import app.net.rx.CommonSubscriber;
import app.prefs.ConstantsSpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐 / 主页：顶部是豆瓣近期热门的轮播图，下面是按热度排的影片（豆瓣 movie/tag），点图或片进详情
 */
public class IndexBannerFragment extends BasePageFragment<DoubanTagsPresenterImpl, MultiItemEntity> implements DoubanTagsContract.DoubanTagsView {
    public RecyclerView mRecycler;
    public SwipeRefreshLayout mSwipe;
    public Banner banner;
    private IndexTypeAdapter adapter;
    /**
     * Holds the items behind the carousel, in the same order as the BannerDataBean list given to
     * banner. It is replaced as a whole on every carousel fetch.
     */
    private List<DoubanFindVideoTagsData.ItemsBean> bannerItems = new ArrayList<>();
    /**
     * 0：深色状态栏，其余：白色状态栏（MainActivity 读），也是影片条目的样式
     */
    public int style;

    /**
     * Writes style both into the arguments and onto the field, so the field is usable before
     * initView runs.
     */
    public static IndexBannerFragment newInstance(int style) {
        Bundle args = new Bundle();
        args.putInt("style", style);
        IndexBannerFragment fragment = new IndexBannerFragment();
        fragment.setArguments(args);
        fragment.style = style;
        return fragment;
    }

    /**
     * Asks for five items starting at 0 and turns each one into a text-style BannerDataBean from
     * its normal-size picture and title. This subscriber does not override onError.
     */
    private void loadBanner() {
        Map<String, String> map = new ArrayMap<>();
        map.put("start", "0");
        map.put("count", "5");
        map.put("sort", "T");
        map.put("tags", "");
        map.put("score_range", "0,10");
        map.put("playable", "false");
        ApiServiceDelegate.getInstance().getRecommendVideos("movie", map).subscribe(new CommonSubscriber<DoubanFindVideoTagsData>(null) {
            @Override
            public void onNext(DoubanFindVideoTagsData data) {
                super.onNext(data);
                bannerItems = data.getItems();
                List<BannerDataBean> beans = new ArrayList<>();
                for (DoubanFindVideoTagsData.ItemsBean item : bannerItems) {
                    beans.add(new BannerDataBean(item.getPic().getNormal(), item.getTitle(), BannerDataBean.ITEM_TEXT));
                }
                // banner is only created in initView, so this guards against a reply that arrives
                // while it is still null.
                if (banner != null) {
                    banner.setDatas(beans);
                }
            }
        });
    }

    /**
     * Pages hold 20 items and count from zero: page 0 asks for start 0 and page 3 for start 60.
     * The empty q sets no tag filter, and the result comes back through returnDoubanTags.
     */
    private void loadPage(int page) {
        Map<String, String> map = new ArrayMap<>();
        map.put("q", "");
        map.put("start", String.valueOf(page * 20));
        map.put("count", "20");
        map.put("sort", "T");
        map.put("score_range", "0,10");
        mPresenter.loadTags(map);
    }

    @Override
    public void returnDoubanTags(DoubanTypeTagsDataBeen been) {
        // Passes the list straight to setPageData, with no empty-result message.
        setPageData(been.getData());
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
        // Lets the base class handle the error first, then calls onLoadFailed so the paging state
        // learns that the request ended.
        onLoadFailed();
    }

    @Override
    public void onStopLoad() {
        // Only stops the pull-to-refresh spinner. mSwipe can be null if the presenter calls back
        // before initView has looked it up.
        if (mSwipe != null && mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
    }

    private void openDetail(String title, String type, String id, String pic) {
        Context context = getContext();
        // When the auto-search preference is on, the title opens in the player screen; otherwise
        // it opens in the search screen. Both get the same four values.
        if (ConstantsSpHelper.isAutoSearch()) {
            DeatilSnifferApiPlayerActivity.invoke(context, title, type, id, pic);
        } else {
            SearchJumpGreenActivity.invoke(context, title, type, id, pic);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads style back from the arguments, falling back to 0, so the value survives the system
        // re-creating the fragment.
        style = getArguments().getInt("style", 0);
        mRecycler = mRootView.findViewById(R.id.recycler);
        mSwipe = mRootView.findViewById(R.id.swipe);
        setLayoutManager(new MyGridLayoutManager(getActivity(), 3));

        banner = new Banner(getContext());
        // A fixed height of 180 dp, converted to pixels: at a density of 2.0 that is 360 px.
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (180 * getResources().getDisplayMetrics().density)));
        // The carousel starts with an empty list, which loadBanner later fills through setDatas.
        // Registering the fragment as lifecycle observer makes the carousel follow the fragment's
        // lifecycle.
        banner.setAdapter(new MultipleTypesAdapter(new ArrayList<>()))
                .setIndicator(new CircleIndicator(getContext()))
                .addBannerLifecycleObserver(this)
                .setOnBannerListener(new OnBannerListener<BannerDataBean>() {
                    @Override
                    public void OnBannerClick(BannerDataBean data, int position) {
                        // position indexes bannerItems directly. This works because the carousel
                        // beans were built from bannerItems in the same order.
                        DoubanFindVideoTagsData.ItemsBean item = bannerItems.get(position);
                        openDetail(item.getTitle(), item.getType(), item.getId(), item.getPic().getNormal());
                    }
                });
        // adapter is only assigned inside getAdapter, so getAdapter must have run before this
        // point. Enabling header-with-empty keeps the carousel visible while the grid has no
        // items.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.addHeaderView(banner);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only DataBean entries open a detail screen; any other entry is ignored.
                Object item = adapter.getItem(position);
                if (item instanceof DoubanTypeTagsDataBeen.DataBean) {
                    DoubanTypeTagsDataBeen.DataBean bean = (DoubanTypeTagsDataBeen.DataBean) item;
                    openDetail(bean.getTitle(), bean.getType(), bean.getId(), bean.getPic().getNormal());
                }
            }
        });
        helper.refresh();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the carousel together with the page held in helper.page.
        loadBanner();
        loadPage(helper.page);
    }

    @Override
    public void onLoadMore() {
        // Advances helper.page before requesting it, so the page after 0 asks for start 20.
        loadPage(++helper.page);
    }

    @Override
    public int getStartPage() {
        // Paging starts at 0, which matches the start = page * 20 calculation in loadPage.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_banner;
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
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            // Created lazily with the style field, so style must be set before the first call.
            // null gives an adapter with no initial data.
            adapter = new IndexTypeAdapter(null, style);
        }
        return adapter;
    }
}
