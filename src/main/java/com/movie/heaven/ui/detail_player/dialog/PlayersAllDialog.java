/*
 * Bottom popup that lists every item of one player group in a grid and forwards taps to the host
 * activity's detail fragment. onCreate creates and attaches the presenter, picks the column count
 * from the first item's title length, and routes click and long click to playItem, which differ
 * only in the append flag. When aqyData is set before onCreate, reaching the end of the list asks
 * the presenter for the next page. returnIqiyiAvList then appends the episodes or, on failure,
 * rolls pageIndex back so the same page is asked for again.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllDialogAdapter;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.DetailPlayListFufengBean;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListBilibiliBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListIQIYIAvListBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListMGTVBean;
import com.movie.heaven.been.detail_adpter.play_list.DetailPlayListQQBean;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;
import com.movie.heaven.ui.detail_player.DetailSnifferApiPlayerFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.detail.playlist.DetailPlayListContract;
import app.detail.playlist.DetailPlayListPresenterImpl;
import app.util.LogUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayersAllDialog extends BottomPopupView implements DetailPlayListContract.DetailPlayListView {

    private static final String TAG = "PlayersAllDialog";
    public RecyclerView recyclerView;
    public TextView titleView;
    private String sourceKey;
    private int sourceIndex;
    private Activity activity;
    private int groupIndex;
    private PlayerGroupBeen group;
    private DetailPlayListPresenterImpl presenter;
    private String aqyData;//加载更多数据的后数据
    /**
     * Next page to request; it starts at 2, so the first load-more asks for page 2, and each
     * request advances it by one.
     */
    private int pageIndex = 2;

    public PlayersAllDialog(@NonNull Activity activity, int sourceIndex, String sourceKey, int groupIndex, PlayerGroupBeen group) {
        super(activity);
        this.activity = activity;
        this.sourceKey = sourceKey;
        this.sourceIndex = sourceIndex;
        this.groupIndex = groupIndex;
        this.group = group;
    }


    private DetailPlayerAllDialogAdapter adapter;

    @Override
    public int getImplLayoutId() {
        return R.layout.green_dialog_layout_bottom_player;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new DetailPlayListPresenterImpl();
        // The presenter is detached again in onDismiss.
        presenter.attachView(null, this);
        titleView = findViewById(R.id.tvTitle);

        // The group needs at least one item, because items.get(0) below throws on an empty list.
        List<PlayerItemBean> items = group.getList();
        titleView.setText(group.getGroupTitle());
        recyclerView = findViewById(R.id.recycler);
        // Longer titles get fewer columns
        int length = items.get(0).getTitle().trim().length();
        int span = 3;
        if (length <= 7) {
            span = 3;
        } else if (length <= 12) {
            span = 2;
        } else {
            span = 1;
        }
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), span);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DetailPlayerAllDialogAdapter(items, sourceKey);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playItem(adapter, position, items, false);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long press passes append as true; returning true marks the long click as
                // consumed.
                playItem(adapter, position, items, true);
                return true;
            }
        });
        // Load-more is wired only here, so aqyData has to be set through setAqyData before the
        // popup is created.
        if (!StringUtils.isBlank(aqyData)) {
            adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The current pageIndex is sent and then advanced, e.g. the first call
                    // requests page 2 and leaves pageIndex at 3.
                    presenter.loadIqiyiAvList(aqyData, pageIndex++);
                }
            });
        }

    }

    /**
     * Playback is forwarded only when the host is DeatilSnifferApiPlayerActivity; with any other
     * activity the row is still marked clicked and redrawn, but nothing plays.
     */
    private void playItem(BaseQuickAdapter adapter, int position, List<PlayerItemBean> items, boolean append) {
        PlayerItemBean bean = (PlayerItemBean) adapter.getItem(position);
        if (activity instanceof DeatilSnifferApiPlayerActivity) {
            DeatilSnifferApiPlayerActivity apiPlayerActivity = (DeatilSnifferApiPlayerActivity) activity;
            // currentItem and currentGroup are set on the fragment before its playItem is called.
            apiPlayerActivity.detailFragment.currentItem = items.get(position);
            DetailSnifferApiPlayerFragment detailFragment = apiPlayerActivity.detailFragment;
            detailFragment.currentGroup = group;
            detailFragment.playItem(groupIndex, position, sourceIndex, group, append);
        }
        // Marks the bean as clicked and redraws only that row.
        bean.setClick(true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onShow();
        // presenter is still null if the popup was dismissed before onCreate ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void setAqyData(String aqyData) {
        this.aqyData = aqyData;
    }

    /**
     * Apart from returnIqiyiAvList and showIqiyiAvError, the contract callbacks below have empty
     * bodies, so those results are dropped.
     */
    @Override
    public void returnColumnInfo(String url, String type, String column) {

    }

    @Override
    public void returnAlbumId(String albumId) {

    }

    @Override
    public void showPlayError(String msg) {

    }

    @Override
    public void showColumnError(String type, String msg) {

    }

    @Override
    public void returnDetailBeen(DoubanDetailDataBeen bean) {

    }


    @Override
    public void returnIqiyiAlbumList(DetailPlayListIQIYIBean bean, String type) {

    }

    @Override
    public void returnIqiyiAvList(DetailPlayListIQIYIAvListBean bean, String type) {
        try {
            // A missing data object or episode list throws here, and the catch below treats that
            // as a failed page.
            List<DetailPlayListIQIYIAvListBean.DataDTO.EpsodelistDTO> epsodelist = bean.getData().getEpsodelist();
            if (epsodelist.size() == 0) {
                LogUtil.logErrorWithTag(TAG, "returnIQYPlayList2：" + "playList.size()");
                // An empty page ends load-more, so no further pages are requested.
                adapter.getLoadMoreModule().loadMoreEnd();
                return;
            }
            List<PlayerItemBean> playList = new ArrayList<>();
            for (DetailPlayListIQIYIAvListBean.DataDTO.EpsodelistDTO item : epsodelist) {
                // Each episode becomes an item from its short title and play URL, with null in the
                // middle argument.
                playList.add(new PlayerItemBean(item.getShortTitle(), null, item.getPlayUrl()));
            }
            adapter.addData(playList);
            adapter.getLoadMoreModule().loadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // getMessage() can be null, which concatenation renders as "null".
            LogUtil.logErrorWithTag(TAG, "returnIQYPlayList2：" + "catch" + e.getMessage());
            adapter.getLoadMoreModule().loadMoreFail();
            // Undoes the advance made in onLoadMore; if the request for page 3 fails, pageIndex
            // drops from 4 back to 3, so a retry asks for page 3 again.
            pageIndex--;
        }

    }

    @Override
    public void showIqiyiAlbumError(String msg) {

    }

    @Override
    public void showIqiyiAvError(String msg) {
        LogUtil.logErrorWithTag(TAG, "onErrorIQYPlayList2：" + msg);
    }

    @Override
    public void returnQqList(DetailPlayListQQBean bean, String msg, String type, boolean isCrop) {

    }

    @Override
    public void showQqError(String msg) {

    }

    @Override
    public void returnMgtvList(DetailPlayListMGTVBean bean, String type) {

    }

    @Override
    public void showMgtvError(String msg) {

    }

    @Override
    public void returnFufengList(List<DetailPlayListFufengBean> beans, String type) {

    }

    @Override
    public void showFufengError(String msg) {

    }

    @Override
    public void returnBilibiliList(DetailPlayListBilibiliBean bean, String type) {

    }

    @Override
    public void showBilibiliError(String msg) {

    }

    @Override
    public void onStartLoad() {

    }

    @Override
    public void onStopLoad() {

    }

    @Override
    public void onError(int code, String msg) {

    }
}
