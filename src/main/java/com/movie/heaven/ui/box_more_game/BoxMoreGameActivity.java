/*
 * Shows a two-pane game catalogue: categories on the left and the games of the chosen category on
 * the right, both filled from one signed request per category. initView builds the adapters,
 * attaches their click handlers and then loads the starting category. Tapping a category or
 * pulling to refresh calls requestGames again. Each response fills the left list only while it is
 * still empty and always replaces the right list. cateId and cateTitle hold the last requested
 * category, so a refresh repeats it.
 */
package com.movie.heaven.ui.box_more_game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.base.page.empty.RecyclerEmptyView;
import com.movie.heaven.been.box.more_game.BoxMoreGameApiBean;
import com.movie.heaven.been.box.more_game.BoxMoreGameLeftBean;
import com.movie.heaven.been.box.more_game.BoxMoreGameRightItemBean;
import com.movie.heaven.been.box.more_game.BoxMoreGameRightTitleBean;

import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.dialog.DialogHelper;
import app.util.ChannelHelper;
import com.movie.heaven.ui.browser.BrowserActivity;
import app.util.DateUtils;
import app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxMoreGameActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.left_rc)
    public GlideRecyclerView leftRecy;
    @BindView(R.id.right_rc)
    public GlideRecyclerView rightRecy;
    @BindView(R.id.swipe)
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
    /**
     * Both adapters are created in initRecyclers and are null until then, so the listeners and the
     * response callbacks must only run after it.
     */
    private BoxMoreGameLeftAdapter leftAdapter;
    private BoxMoreGameRightAdapter rightAdapter;

    private void initListener() {
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row's flag is cleared before the tapped one is set, so exactly one
                // category stays highlighted; notifyDataSetChanged rebinds all rows because two of
                // them change.
                List<BoxMoreGameLeftBean> data = adapter.getData();
                for (BoxMoreGameLeftBean datum : data) {
                    datum.setClick(false);
                }
                BoxMoreGameLeftBean boxMoreGameLeftBean = data.get(position);
                boxMoreGameLeftBean.setClick(true);
                leftAdapter.notifyDataSetChanged();
                // Loads the tapped category's games; the numeric id becomes text for the request
                // map, and the title becomes the right list's header.
                requestGames(String.valueOf(boxMoreGameLeftBean.getId()), boxMoreGameLeftBean.getTypeTitle());
            }
        });
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
                // Header rows share this list, so only game rows open the browser and tapping a
                // title row does nothing; the cast relies on the item type matching the bean
                // class.
                if (multiItemEntity.getItemType() == BoxMoreGameRightAdapter.itemTypeItem) {
                    BoxMoreGameRightItemBean boxMoreGameRightItemBean = (BoxMoreGameRightItemBean) multiItemEntity;
                    BrowserActivity.openGame(boxMoreGameRightItemBean.getUrl(), boxMoreGameRightItemBean.getGameId());
                }
            }
        });
    }

    /**
     * No extras are passed, so the screen always opens on the default category.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxMoreGameActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_more_game;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTopTitle.setText("更多游戏");
        // Order matters: initRecyclers creates the adapters that initListener and the response
        // callbacks use.
        initRecyclers();
        initListener();
        requestGames(cateId, cateTitle);
    }


    /**
     * Category loaded on first open; requestGames overwrites both fields with each requested
     * category, and onRefresh resends them.
     */
    private String cateId = "88";
    private String cateTitle = "推荐";

    private void requestGames(String cate_id, String cate_title) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserSpHelper.getUserId());
        params.put("token", UserSpHelper.getToken());
        // Seconds rather than milliseconds: integer division drops the remainder, so 1234567 ms
        // becomes 1234.
        params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        params.put("channel", ChannelHelper.getChannel());
        params.put("package", DeviceUtil.getPackageName(this));

        params.put("cate_id", cate_id);//分类id
        // Stored before the call is made, so a refresh repeats this category even if the request
        // fails.
        this.cateId = cate_id;
        this.cateTitle = cate_title;
        // ParamsSigner.sign receives the complete map, cate_id included, before it is sent.
        ApiClient.getInstance().getMoreGames(ParamsSigner.sign(params)).subscribe(new ApiObserver<BoxMoreGameApiBean>(null) {
            @Override
            public void onNext(BoxMoreGameApiBean result) {
                super.onNext(result);

                // The category list is filled only from the first successful response; later
                // responses leave it and its highlight unchanged.
                if (leftAdapter.getData() == null || leftAdapter.getData().size() == 0) {
                    //做左边列表初始化
                    List<BoxMoreGameLeftBean> leftList = result.getLeftList();
                    for (BoxMoreGameLeftBean boxMoreGameLeftBean : leftList) {
                        // Marks the 推荐 category as selected to match the initial cateTitle; equals
                        // is called on each bean's title, so the titles must be non-null.
                        if (boxMoreGameLeftBean.getTypeTitle().equals("推荐")) {
                            boxMoreGameLeftBean.setClick(true);
                        }
                    }
                    leftAdapter.setNewInstance(leftList);
                }


                List<BoxMoreGameRightItemBean> rightList = result.getRightList();
                List<MultiItemEntity> results = new ArrayList<>();
                // The header is added only when there are games, so five games give six rows; an
                // empty or null list leaves results empty and the adapter shows its 暂无数据 empty
                // view instead of a lone header.
                if (rightList != null && rightList.size() != 0) {
                    results.add(new BoxMoreGameRightTitleBean(cate_title));
                    results.addAll(rightList);
                }

                // Replaces the whole right list, so games from the previous category never remain.
                rightAdapter.setNewInstance(results);
                // swipe is null-checked because unbinding the views sets it to null, and a
                // response may arrive after that.
                if (swipe != null && swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipe != null && swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                // The spinner is stopped before the dialog so the screen does not stay in a
                // loading state; the right list keeps what it showed before.
                DialogHelper.showTipDialog(BoxMoreGameActivity.this, "错误", "请求错误,请重试", "确定");
            }
        });
    }

    private void initRecyclers() {
        leftRecy.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Adapters start with no data; the first response fills them.
        leftAdapter = new BoxMoreGameLeftAdapter(null);
        leftRecy.setAdapter(leftAdapter);

        rightRecy.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rightAdapter = new BoxMoreGameRightAdapter(null);
        rightRecy.setAdapter(rightAdapter);

        swipe.setColorSchemeResources(R.color.colorAccent);
        swipe.setOnRefreshListener(this);
        // Shown by the right adapter whenever its list is empty, such as when a category returns
        // no games.
        rightAdapter.setEmptyView(new RecyclerEmptyView(this, "暂无数据", null));
    }

    @Override
    public void onRefresh() {
        // Resends the category and title that requestGames last stored.
        requestGames(cateId, cateTitle);
    }

    @OnClick({R.id.iv_top_back})
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler.
        if (view.getId() == R.id.iv_top_back) {
            finish();
        }
    }
}
