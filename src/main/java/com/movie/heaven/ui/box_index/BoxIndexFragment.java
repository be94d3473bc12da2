/*
 * Shows the box home page: a swipe-to-refresh vertical list backed by BoxIndexAdapter with paging
 * switched off, plus an animated floating icon. initView sets up the list, attaches click handlers
 * and calls refreshData. refreshData sends signed user, token, timestamp, channel and package
 * params to the box index API, then hands the nav banner and the returned rows to setData. Taps on
 * inner game items open the game in BrowserActivity, and taps on the banner and title buttons open
 * the matching activity. The adapter field is created lazily by getAdapter and then used by
 * bindItemListeners.
 */
package com.movie.heaven.ui.box_index;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.R;
import com.movie.heaven.base.page.fragment.BasePageingFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.box.index.BoxIndexApiBean;
import com.movie.heaven.been.box.index.BoxIndexRecyclerBean;
import com.movie.heaven.ui.box_more_game.BoxMoreGameActivity;
import com.movie.heaven.ui.box_rank_list.BoxRankListActivity;
import com.movie.heaven.ui.box_red_duobao.BoxRedDuoBaoActivity;
import com.movie.heaven.ui.box_share.BoxShareActivity;
import com.movie.heaven.ui.box_sign.BoxDaySignActivity;

import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.page.LoadMoreSwitch;
import app.prefs.UserSpHelper;
import app.util.DeviceUtil;
import app.util.ChannelHelper;
import com.movie.heaven.ui.browser.BrowserActivity;
import app.util.DateUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：这里面加入了悬浮按钮
 */
public class BoxIndexFragment extends BasePageingFragment {
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    @BindView(R.id.iv_float)
    public ImageView ivFloat;
    /**
     * Created lazily by getAdapter with no data; every later getAdapter call returns this same
     * instance.
     */
    public BoxIndexAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_box_index;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BoxIndexAdapter(null);
        }
        return adapter;
    }

    @Override
    public LoadMoreSwitch getLoadMoreConfig() {
        final LoadMoreSwitch config = super.getLoadMoreConfig();
        // Load more is off, so the whole page comes from refreshData alone and loadMoreData stays
        // empty.
        config.setEnabled(false);
        return config;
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
    public void refreshData() {
        // The params pass through ParamsSigner.sign before sending, so any new param must be put
        // in this map, not added after signing.
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", UserSpHelper.getUserId());
        maps.put("token", UserSpHelper.getToken());
        // The timestamp is in whole seconds: 1234567 ms becomes 1234 after integer division.
        maps.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        maps.put("channel", ChannelHelper.getChannel());
        maps.put("package", DeviceUtil.getPackageName(getContext()));
        ApiClient.getInstance()
                .getBoxIndex(ParamsSigner.sign(maps))
                .subscribe(new ApiObserver<BoxIndexApiBean>(null) {
                    @Override
                    public void onNext(BoxIndexApiBean indexApiBean) {
                        super.onNext(indexApiBean);
                        // The list given to setData holds the nav banner at position 0, followed
                        // by the rows from getData in their returned order.
                        List<MultiItemEntity> entityList = new ArrayList<>();
                        entityList.add(indexApiBean.getNav());
                        entityList.addAll(indexApiBean.getData());
                        BoxIndexFragment.this.setData(entityList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request is reported to the paging base through onLoadDataError
                        // with true.
                        BoxIndexFragment.this.onLoadDataError(true);
                    }
                });
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 注意这里没有使用分页
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Listeners are bound before the first refreshData, so taps work as soon as rows arrive.
        // bindItemListeners reads the adapter field, so getAdapter must already have created it.
        setupRecycler(layoutManager);
        bindItemListeners();
        refreshData();
        // 设置悬浮图标的动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 20, 0, 20);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        ivFloat.setAnimation(translateAnimation);
        translateAnimation.start();
        ivFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the floating icon only shows a toast.
                ToastUtils.showMessage("悬浮图标");
            }
        });
    }

    /**
     * 绑定item中的点击事件
     */
    private void bindItemListeners() {
        //内部的 recycler的 监听
        adapter.setItemClickListener(new BoxIndexAdapter.OnBoxItemClickListener() {
            @Override
            public void onBoxItemClick(BoxIndexRecyclerAdapter adapter, BoxIndexRecyclerBean.BoxIndexItem item) {
                // An inner item tap opens the game page with that item's url and game id.
                BrowserActivity.openGame(item.getUrl(), item.getGame_id());
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the tapped view's id. The cases must match the ids registered with
                // addChildClickViewIds in BoxIndexAdapter, and position is not used. An id with no
                // case does nothing.
                if (adapter instanceof BoxIndexAdapter) {
                    switch (view.getId()) {
                        case R.id.btn_fuli: // 福利
                            BoxRedDuoBaoActivity.invoke(getContext());
                            break;
                        case R.id.btn_qiandao: // 签到
                            BoxDaySignActivity.invoke(getContext());
                            break;
                        case R.id.btn_paihang: // 排行
                            BoxRankListActivity.invoke(getContext());
                            break;
                        case R.id.btn_more: // 分享
                            BoxShareActivity.invoke(getContext());
                            break;
                        // rl_goto_play and tv_title_more both open the more-games screen.
                        case R.id.rl_goto_play: // 更多游戏
                            BoxMoreGameActivity.invoke(getContext());
                            break;
                        case R.id.tv_title_more: // 更多游戏
                            BoxMoreGameActivity.invoke(getContext());
                            break;
                    }
                }
            }
        });

    }
}
