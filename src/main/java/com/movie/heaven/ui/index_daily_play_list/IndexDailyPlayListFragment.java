/*
 * Shows one tag's play lists as a paged two-column grid and opens a list's detail screen on tap.
 * The tag arrives through the arguments set by newInstance, and initView reads it before the first
 * request. Refresh and load-more both end in loadPage, which builds a request URL for that tag and
 * page, parses the reply and hands the item list to the paging base through setPageData. A failed
 * request reaches onLoadFailed. Scrolling the grid hides or shows the host's navigation when the
 * host is a MainActivity.
 */
package com.movie.heaven.ui.index_daily_play_list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.index_daily_play_list.IndexDailyPlayListBeen;
import com.movie.heaven.ui.main.MainActivity;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.prefs.ConstantsSpHelper;
import app.util.ChannelHelper;
import app.util.JsonHelper;

import java.util.List;

public class IndexDailyPlayListFragment extends BasePageFragment{
    /**
     * Read from the arguments by initExtra and sent as the tag value of every page request.
     */
    private String tag;

    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    private IndexDailyPlayListAdapter adapter;
    private static final String TAG="IndexDailyPlayListFragment";

    private void loadPage(int page) {
        // The host part comes from ConstantsSpHelper.getXunleiUrl, which is given a default. The
        // page size is fixed at 24, and page_index carries the page number passed in.
        String newUrl = ConstantsSpHelper.getXunleiUrl("https://api-shoulei-ssl.xunlei.com") + "/xlppc.movie.recommend.api/get_movie_list_by_tag?page_size=24&sort=fav&tag=" + tag + "&page_index=" + page;
        ApiServiceDelegate.getInstance().getUrl(newUrl)
                .subscribeWith(new CommonSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Parse errors are caught here, so they never reach onError.
                        try {
                            IndexDailyPlayListBeen come = JsonHelper.fromJson(s, IndexDailyPlayListBeen.class);
                            List<IndexDailyPlayListBeen.DataBean.ItemListBean> list=come.getData().getItem_list();
                            setPageData(list);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoadFailed();
                    }
                });
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped list's id is the only value the detail screen receives, and it uses
                // that id to request the list's contents.
                IndexDailyPlayListBeen.DataBean.ItemListBean item= (IndexDailyPlayListBeen.DataBean.ItemListBean) adapter.getItem(position);
                PlayListDetailActivity.invoke(getContext(),item.getMovie_list_id());
            }
        });
        mRecycler.setScrollListener(new GlideRecyclerView.ScrollListener() {
            @Override
            public void onScrollDown() {
                // The instanceof check skips the navigation change when the host is not a
                // MainActivity. It also fails on null, which getActivity returns once the fragment
                // is detached.
                if (getActivity() instanceof MainActivity) {
                    MainActivity v= (MainActivity) getActivity();
                    if(v!=null){
                        v.hideAirNav();
                    }
                }
            }
            @Override
            public void onScrollUp() {
                if( getActivity() instanceof MainActivity){
                    MainActivity v= (MainActivity) getActivity();
                    if(v!=null){
                        v.showAirNav();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_daily_play_list;
    }

    public static IndexDailyPlayListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag",tag);
        IndexDailyPlayListFragment fragment = new IndexDailyPlayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initExtra();
        // setListeners dereferences the adapter field, which only getAdapter assigns, so it
        // depends on getAdapter having been called before it.
        setLayoutManager(new MyGridLayoutManager(getActivity(), 2,RecyclerView.VERTICAL,false));
        setListeners();
        // The first request is issued here, using the paging helper's page, whose first value per
        // getStartPage is 1.
        onRefresh();
    }

    private void initExtra() {
        Bundle bundle=getArguments();
        if(bundle!=null){
            tag=bundle.getString("tag");
        }
    }

    @Override
    public int getStartPage() {
        return 1;
    }

    @Override
    public void onRefresh() {
        // Requests the helper's current page without changing the counter.
        loadPage(helper.page);
        // On this channel, a refresh also brings the host activity's navigation back into view.
        if(ChannelHelper.isHongkongTv()){
            MainActivity v= (MainActivity) getActivity();
            if(v!=null){
                v.showAirNav();
            }
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter is created lazily on the first call, so every caller afterwards gets the
        // same instance.
        if(adapter==null){
            adapter=new IndexDailyPlayListAdapter(null);
        }
        return adapter;
    }

    @Override
    public void onLoadMore() {
        // The pre-increment advances the shared page counter before the request. After the first
        // page 1, successive load-mores request 2, 3 and so on.
        loadPage(++helper.page);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }
}
