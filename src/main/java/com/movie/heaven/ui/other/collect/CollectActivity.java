/*
 * Shows the saved collection as a pull-to-refresh list on top of BasePageActivity, which reaches
 * the recycler, swipe layout and adapter through the three getters. onRefresh reads every stored
 * row from CollectionDbUtil and hands it to setPageData. A tap searches the item's title in
 * SearchCmsListActivity. A long press offers one dialog choice that deletes the row from the
 * database by title and then drops it from the adapter, so storage and list stay in step without a
 * reload.
 */
package com.movie.heaven.ui.other.collect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.movie.heaven.R;
import com.movie.heaven.adapter.CollectAdapter;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.greendao.CollectionDBBeen;
import com.movie.heaven.ui.search.SearchCmsListActivity;

import app.movie.core.util.db.CollectionDbUtil;

/**
 * 我的收藏：最后收藏的在前；点一条按片名搜索，长按可取消收藏
 */
public class CollectActivity extends BasePageActivity {

    public RecyclerView mRecycler;
    private SwipeRefreshLayout mSwipe;
    private CollectAdapter adapter;

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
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
        // Created on first request and reused afterwards, so every caller, including the listeners
        // wired in initView, works on the same CollectAdapter; it starts with no data.
        if (adapter == null) {
            adapter = new CollectAdapter(null);
        }
        return adapter;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("我的收藏");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRecycler = findViewById(R.id.recycler);
        mSwipe = findViewById(R.id.swipe);
        setLayoutManager(new MyLinearLayoutManager(this));
        helper.emptyView.getTvText().setText("暂无收藏");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title doubles as the search keyword; initiative is false, and the
                // three-argument invoke opens the results on tab 0.
                SearchCmsListActivity.invoke(CollectActivity.this, ((CollectionDBBeen) adapter.getItem(position)).getTitle(), false);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(CollectActivity.this)
                        .setItems(new String[]{"取消收藏"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The title is read at position before removeAt shifts the later
                                // rows up; removing first would make this read the next row and
                                // delete the wrong title.
                                CollectionDbUtil.delete(CollectActivity.this.adapter.getItem(position).getTitle());
                                CollectActivity.this.adapter.removeAt(position);
                            }
                        })
                        .show();
                return true;
            }
        });
        // Requested last, once the recycler, swipe layout, layout manager, empty text and both
        // listeners are in place.
        helper.refresh();
    }

    @Override
    public void onRefresh() {
        // Replaces the page contents with the full stored list; no page number or offset is
        // passed.
        setPageData(CollectionDbUtil.queryAll());
    }
}
