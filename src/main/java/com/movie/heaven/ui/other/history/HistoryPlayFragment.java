/*
 * Lists one kind of play history, chosen by the EXTRA_TYPE argument: TYPE_DOUBAN rows come from
 * PlayHistoryStore, and any other value reads from WatchHistoryDao. The type is read in initView
 * and then picks both the adapter class and the store used on refresh. Tap and delete handling
 * branch on the runtime class of the row instead: a SnifferHistoryDBBeen, or otherwise a
 * LiveHistoryDBBeen. Each row therefore reopens DeatilSnifferApiPlayerActivity with the fields its
 * bean carries and is deleted from its own store.
 */
package com.movie.heaven.ui.other.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.movie.heaven.R;
import com.movie.heaven.adapter.HistoryLiveAdapter;
import com.movie.heaven.adapter.HistorySnifferAdapter;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;

import app.movie.core.util.db.PlayHistoryStore;
import app.movie.core.util.db.WatchHistoryDao;

/**
 * 播放记录：TYPE_DOUBAN 豆瓣来源（HistorySnifferAdapter），TYPE_CMS 插件来源（HistoryLiveAdapter）。
 * 点一条回到详情页继续看，长按可删除。
 */
public class HistoryPlayFragment extends BasePageFragment {
    public static final int TYPE_DOUBAN = 0;
    public static final int TYPE_CMS = 1;

    public RecyclerView mRecycler;
    private SwipeRefreshLayout mSwipe;
    /**
     * Set from the arguments in initView; 0 is TYPE_DOUBAN, and every other value takes the CMS
     * path.
     */
    private int fragmentType;
    private BaseQuickAdapter adapter;

    public static HistoryPlayFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_TYPE", type);
        HistoryPlayFragment fragment = new HistoryPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview_swipe;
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
            // Built once; the adapter class follows fragmentType at that moment and is not rebuilt
            // later.
            adapter = fragmentType == TYPE_DOUBAN ? new HistorySnifferAdapter(null) : new HistoryLiveAdapter(null);
        }
        return adapter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // getInt yields 0 when the key is absent, which selects TYPE_DOUBAN.
        fragmentType = getArguments().getInt("EXTRA_TYPE");
        mRecycler = mRootView.findViewById(R.id.recycler);
        mSwipe = mRootView.findViewById(R.id.swipe);
        setLayoutManager(new MyLinearLayoutManager(getActivity()));
        helper.emptyView.getTvText().setText("暂无记录");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // Douban rows reopen the detail screen from title, type, Douban id and image.
                // Plugin rows use the other invoke overload with plugin key, video id and title.
                if (item instanceof SnifferHistoryDBBeen) {
                    SnifferHistoryDBBeen been = (SnifferHistoryDBBeen) item;
                    DeatilSnifferApiPlayerActivity.invoke(getContext(), been.getTitle(), been.getType(), been.getDoubanId(), been.getImgUrl());
                } else {
                    LiveHistoryDBBeen been = (LiveHistoryDBBeen) item;
                    DeatilSnifferApiPlayerActivity.invoke(getContext(), been.getPluginKey(), been.getVideoId(), been.getTitle());
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[]{"删除此条目"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(position);
                            }
                        })
                        .show();
                return true;
            }
        });
        helper.refresh();
    }

    /**
     * position must still index the tapped row. The bean is read first for its id, the matching
     * store drops that id, and then removeAt takes the row out of the visible list without a
     * reload.
     */
    private void delete(int position) {
        Object item = adapter.getItem(position);
        if (item instanceof SnifferHistoryDBBeen) {
            PlayHistoryStore.deleteById(((SnifferHistoryDBBeen) item).getId());
        } else {
            WatchHistoryDao.deleteById(((LiveHistoryDBBeen) item).getId());
        }
        adapter.removeAt(position);
    }

    @Override
    public void onRefresh() {
        // Loads the whole store for this page type in one call.
        setPageData(fragmentType == TYPE_DOUBAN ? PlayHistoryStore.queryAll() : WatchHistoryDao.queryAll());
    }
}
