/*
 * Pages through reviews in a vertical list, and a tap opens the review's body page in the in-app
 * browser. Each page is fetched as a raw string from a base address kept in preferences, parsed
 * with JsonHelper and handed to setPageData. Any parse or network failure ends in onLoadFailed.
 * Refresh loads the page in helper.page, and load-more advances the page first.
 */
package com.movie.heaven.ui.index_comment;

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
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.index_comment.IndexCommentBeen;
import com.movie.heaven.ui.browser.BrowserActivity;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.prefs.ConstantsSpHelper;
import app.presenter.base.BasePresenter;
import app.util.JsonHelper;

/**
 * 影评 tab（其他渠道的 MainActivity）：分页列出迅雷的影评，与榜单同一个迅雷地址
 */
public class IndexCommentFragment extends BasePageFragment<BasePresenter, IndexCommentBeen.DataBean.ArrayBean> {

    /**
     * Filled in by IndexCommentFragment_ViewBinding and cleared again when it unbinds.
     */
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    private IndexCommentAdapter adapter;

    private void loadPage(int page) {
        // The base address comes from preferences, with the given host as the default. page_index
        // is the raw page number, and each page holds 20 entries.
        String url = ConstantsSpHelper.getXunleiUrl("https://api-shoulei-ssl.xunlei.com") + "/xlppc.movie.recommend.api/get_cinecism_list?page_size=20&page_index=" + page;
        ApiServiceDelegate.getInstance().getUrl(url)
                .subscribeWith(new CommonSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            IndexCommentBeen come = JsonHelper.fromJson(s, IndexCommentBeen.class);
                            // A body without a data object throws here, and the catch below treats
                            // that like a failed load.
                            setPageData(come.getData().getArray());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Logs the stack trace and reports the page as failed, instead of
                            // letting malformed JSON escape the subscriber.
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or stream error also ends the load as failed, after the base
                        // subscriber has handled it.
                        onLoadFailed();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setLayoutManager(new MyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // adapter is only assigned inside getAdapter, so getAdapter must have run before initView.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndexCommentBeen.DataBean.ArrayBean item = (IndexCommentBeen.DataBean.ArrayBean) adapter.getItem(position);
                BrowserActivity.invoke(getContext(), item.getCinecism().getBody_url());
            }
        });
        helper.refresh();
    }

    @Override
    public void onRefresh() {
        loadPage(helper.page);
    }

    @Override
    public void onLoadMore() {
        // Increments helper.page before loading, so the page after index n asks for page_index
        // n+1.
        loadPage(++helper.page);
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
            adapter = new IndexCommentAdapter(null);
        }
        return adapter;
    }
}
