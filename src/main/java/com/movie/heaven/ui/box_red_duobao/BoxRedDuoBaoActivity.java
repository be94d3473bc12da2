/*
 * Runs a welfare screen with a horizontal row of boxes and a two-column grid of game items, both
 * filled by refreshData from one signed request. Tapping an unopened box or the video bar calls
 * showRewardVideo, which registers callbacks on the shared SdkAdUtils instance and then loads a
 * reward video if the ad config allows it. When the video appears, one callback fetches a dataId
 * into a field. When the reward is granted, another callback reports that dataId, claims the
 * reward, reloads the screen and opens a dialog that can start the next video. initView sets up
 * the lists, then wires listeners, then loads data.
 */
package com.movie.heaven.ui.box_red_duobao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.base.page.activity.BasePageingActivity;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.BoxVideoBeforeBean;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoApiBean;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoLingqv;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoPlayBean;
import com.movie.heaven.been.box.red_duobao.BoxRedDuoBaoRedBean;

import app.api.ApiServiceDelegate;
import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.dialog.DialogHelper;
import app.util.DeviceUtil;
import app.util.ChannelHelper;
import com.movie.heaven.ui.browser.BrowserActivity;
import app.util.LogUtil;
import app.util.DateUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 福利夺宝
 */
public class BoxRedDuoBaoActivity extends BasePageingActivity<BoxRedDuoBaoPlayBean> {
    private static final String TAG = "BoxRedDuoBaoActivity";


    @BindView(R.id.rl_toolbar)

    public RelativeLayout rlToolbar;
    @BindView(R.id.scroll_view)

    public NestedScrollView scrollView;
    @BindView(R.id.recycler_top)
    public GlideRecyclerView recyclerTop;
    @BindView(R.id.recycler_play)
    public GlideRecyclerView recyclerPlay;
    @BindView(R.id.tv_rule_play_fragment)

    public TextView tvRulePlayFragment;
    @BindView(R.id.ll_tip_video)
    public View ll_tip_video;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_2)
    public TextView tvTitle2;
    @BindView(R.id.tv_red_num)
    public TextView tvRedNum;
    @BindView(R.id.ll_video_red)
    public LinearLayout ll_video_red;
    /**
     * Fills the top horizontal list. It is created in setupRecycler, so initListener must run
     * after that call.
     */
    private BoxRedDuoBaoRedAdapter redAdapter;
    /**
     * Backs the grid and is created lazily by getAdapter on its first call.
     */
    private BoxRedDuoBaoPlayAdapter playAdapter;
    private BoxRedDuoBaoApiBean apiBean;
    /**
     * Set from the onRewardShown reply and sent with the reward report in onRewarded, then reset
     * to empty once that report succeeds. It starts empty, so a report sent before any reply
     * carries an empty value.
     */
    private String dataId = "";

    /**
     * Registers the four reward callbacks before any ad is loaded, so they are in place when the
     * video plays. If the ad config turns reward videos off, only an error dialog is shown and no
     * ad is requested.
     */
    private void showRewardVideo() {
        SdkAdUtils mRewardVideoManager = SdkAdUtils.getInstance();
        mRewardVideoManager.setRewardCallback(new SdkAdUtils.RewardVideoCallback() {
            @Override
            public void onRewarded() {
                LogUtil.log(TAG, "onVideoRewardVerify：");
                // The report map is built at the moment the reward arrives, so it carries whatever
                // dataId holds then.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", UserSpHelper.getUserId());
                map.put("token", UserSpHelper.getToken());
                map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));//时间戳（秒或毫秒）
                map.put("dataId", dataId);
                ApiClient.getInstance().reportVideoReward(ParamsSigner.sign(map)).subscribe(new ApiObserver<BaseCodeBeen>(null) {
                    @Override
                    public void onNext(BaseCodeBeen bean) {
                        super.onNext(bean);
                        // Cleared only on success, so a failed report leaves the old dataId for
                        // the next report.
                        dataId = "";
                        LogUtil.log(TAG, "onNext：" + bean.toString());
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // ex.getMessage() may be null; it is logged as is.
                        LogUtil.log(TAG, "onError：" + ex.getMessage());
                    }
                });
                // The claim request is sent right after the report without waiting for it, so the
                // two replies may arrive in either order.
                Map<String, String> map_lin = new HashMap<>();
                map_lin.put("user_id", UserSpHelper.getUserId());
                map_lin.put("token", UserSpHelper.getToken());
                map_lin.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));//时间戳（秒或毫秒）
                ApiClient.getInstance().claimRedDuoBao(ParamsSigner.sign(map_lin)).subscribe(new ApiObserver<BoxRedDuoBaoLingqv>(null) {
                    @Override
                    public void onNext(BoxRedDuoBaoLingqv bean) {
                        super.onNext(bean);
                        //获取到了签到信息
                        refreshData();
                        // Money and count are formatted for display, e.g. money 0.5 and num 2
                        // become "0.5元" and "x2". The day count and limit are passed in unchanged.
                        BoxRedDuoBaoSignDialog signDialog = new BoxRedDuoBaoSignDialog(BoxRedDuoBaoActivity.this,
                                bean.getMoney() + "元", "x" + bean.getNum(), bean.getDayNumber(),
                                bean.getDayLimit()
                        );

                        signDialog.setmOnBtnClickListener(new BoxRedDuoBaoSignDialog.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                // The dialog button starts another video, which registers the
                                // callbacks again and loads a new ad.
                                showRewardVideo();
                            }
                        });
                        // isDestroyOnDismiss lets the popup be released once it closes, so each
                        // claim builds a fresh dialog.
                        new com.lxj.xpopup.XPopup.Builder(BoxRedDuoBaoActivity.this)
                                .isDestroyOnDismiss(true)
                                .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromTop)
                                .hasShadowBg(Boolean.TRUE)
                                .asCustom(signDialog)
                                .show();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // Unlike a failed report, which is only logged, a failed claim is shown to
                        // the user with the error's own message.
                        DialogHelper.showTipDialog(BoxRedDuoBaoActivity.this, "错误", ex.getMessage(), "确定");
                    }
                });
            }


            @Override
            public void onRewardShown() {
                // Runs when the video appears. It asks the server for a dataId with type welfare,
                // so the later reward report can refer to this viewing.
                LogUtil.log(TAG, "onVideoShow：");
                Map<String, String> map = new HashMap<>();
                map.put("user_id", UserSpHelper.getUserId());
                map.put("token", UserSpHelper.getToken());
                map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));//时间戳（秒或毫秒）
                map.put("type", "welfare");
                ApiClient.getInstance().getVideoBefore(ParamsSigner.sign(map)).subscribe(new ApiObserver<BoxVideoBeforeBean>(null) {
                    @Override
                    public void onNext(BoxVideoBeforeBean bean) {
                        super.onNext(bean);
                        // Overwrites any dataId left over from an earlier video.
                        dataId = bean.getDataId();
                        LogUtil.log(TAG, "onNext：" + bean.getDataId());
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        LogUtil.log(TAG, "onError：" + ex.getMessage());
                    }
                });
            }


            @Override
            public void onVideoClicked() {
                LogUtil.log(TAG, "onVideoClicked：");

            }

            @Override
            public void onRewardError(String msg) {
                // Errors are only logged. No dialog is shown and dataId is left as it is.
                LogUtil.log(TAG, "onVideoError：" + msg);
            }

        });
        if (AdUtil.getAdShowConfig().isTt_reward_video()) {
            mRewardVideoManager.loadRewardVideoAd(BoxRedDuoBaoActivity.this, true);
        } else {
            DialogHelper.showTipDialog(BoxRedDuoBaoActivity.this, "错误", "未配置视频-福利夺宝welfare", "确定");
        }
    }

    /**
     * Static entry point that starts this screen from any caller holding a context.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxRedDuoBaoActivity.class));
    }

    /**
     * Lets the base class set up the grid with the given manager. Then it sets up the separate
     * horizontal box list, whose adapter starts with no data until refreshData fills it.
     */
    @Override
    public void setupRecycler(RecyclerView.LayoutManager layoutManager) {
        super.setupRecycler(layoutManager);

        recyclerTop.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        redAdapter = new BoxRedDuoBaoRedAdapter(null);

        recyclerTop.setAdapter(redAdapter);

    }

    private void initListener() {
        redAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only opened boxes get the tip. Any unopened box starts the same reward video as
                // the bar, and which box was tapped is not passed on.
                BoxRedDuoBaoRedBean item = (BoxRedDuoBaoRedBean) adapter.getItem(position);
                if (item.isOpen()) {
                    //已经开启了,
                    DialogHelper.showTipDialog(BoxRedDuoBaoActivity.this, "提示", "此宝箱已被开启换一个吧", "知道啦");

                } else {
                    //没有开启
                    //展示广告
                    showRewardVideo();
                }

            }
        });
        playAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BoxRedDuoBaoPlayBean item = (BoxRedDuoBaoPlayBean) adapter.getItem(position);
                // Each game item opens its game page from its URL and id.
                BrowserActivity.openGame(item.getGameUrl(), item.getGameId());
            }
        });
    }

    /**
     * Shows a loading dialog, then requests the boxes, games, titles and day counts. The channel
     * and package name are added to the usual user parameters, and both reply paths dismiss the
     * dialog.
     */
    @Override
    public void refreshData() {
        DialogHelper.showLoadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserSpHelper.getUserId());
        map.put("token", UserSpHelper.getToken());
        map.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));//时间戳（秒或毫秒）
        map.put("channel", ChannelHelper.getChannel());//渠道标识
        map.put("package", DeviceUtil.getPackageName(this));//包名
        ApiClient.getInstance().getRedDuoBaoInfo(ParamsSigner.sign(map)).subscribe(new ApiObserver<BoxRedDuoBaoApiBean>(null) {
            @Override
            public void onNext(BoxRedDuoBaoApiBean bean) {
                super.onNext(bean);
                // Kept for the click check on ll_video_red; it stays null until the first reply,
                // so that click before then is ignored.
                apiBean = bean;
                DialogHelper.dismissPopup();
                // setNewInstance replaces the box list as a whole, while setData hands the game
                // list to the base class.
                redAdapter.setNewInstance(bean.getBoxLists());
                setData(bean.getLists());
                // Titles arrive as HTML and are shown with their markup rendered.
                tvTitle.setText(Html.fromHtml(bean.getTitle()));
                tvTitle2.setText(Html.fromHtml(bean.getTitle2()));
                // When the claimed count equals the daily limit (e.g. 3 of 3), the bouncing tip is
                // hidden, the bar shows the come-back-tomorrow text and its background is swapped.
                // The two values are compared as objects with equals.
                if (bean.getDayNumber().equals(bean.getDayLimit())) {
                    ll_tip_video.setVisibility(View.INVISIBLE);
                    tvRedNum.setText("已领取 明日再来吧");
                    ll_video_red.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_d_5));

                } else {
                    // Moves the tip from 16 pixels below its place back to it over 600 ms. Repeat
                    // mode 2 is Animation.REVERSE, so with infinite repeats it bobs up and down
                    // without stopping.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 16, 0);
                    animation.setDuration(600);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(2);
                    ll_tip_video.setAnimation(animation);
                    animation.start();
                    ll_tip_video.setVisibility(View.VISIBLE);
                    // For example, 1 claimed of a limit of 3 shows "领取红包奖励 (1/3)".
                    tvRedNum.setText("领取红包奖励 (" + bean.getDayNumber() + "/" + bean.getDayLimit() + ")");
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                DialogHelper.dismissPopup();
                onLoadDataError(true);
            }
        });

        // Runs as soon as the request is sent, not after the reply, and gives the rule text focus
        // on every refresh.
        tvRulePlayFragment.setFocusable(true);
        tvRulePlayFragment.setFocusableInTouchMode(true);
        tvRulePlayFragment.requestFocus();
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Creates the grid adapter on the first call and returns the same one after that, so the
        // base class and initListener share one instance.
        if (playAdapter == null)
            playAdapter = new BoxRedDuoBaoPlayAdapter(null);
        return playAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        // The grid lives in recyclerPlay. The box list in recyclerTop is managed by this class,
        // not through this method.
        return recyclerPlay;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: setupRecycler creates redAdapter, which initListener needs, and the
        // listeners are in place before refreshData fills the lists.
        setupRecycler(new MyGridLayoutManager(this, 2));

        initListener();

        refreshData();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Divides by 3 as integers first, then scales. scrollY 150 gives 50/100 = 0.5, and
                // scrollY 300 gives 1.0. Farther scrolls give larger values, and the value steps
                // only every 3 pixels.
                float alpha = (float) (scrollY / 3) / 100;
                rlToolbar.setAlpha(alpha);
            }
        });
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar transparent with light icons and no system-window padding, so the
        // layout draws beneath it.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_red_duo_bao;
    }

    @Nullable
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // No pull-to-refresh here. Reloads come only from initView and after a claim.
        return null;
    }

    @OnClick({R.id.tv_rule_play_fragment, R.id.iv_back, R.id.ll_video_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule_play_fragment:
                // Fetches the rule text by its config flag and shows it in a rule popup. One popup
                // opens for each matching entry, and none opens if no entry carries the flag.
                DialogHelper.showLoadingDialog(BoxRedDuoBaoActivity.this);
                ApiServiceDelegate.getInstance().getConfigs("config_rule_red_duobao").subscribe(new ApiObserver<List<BaseConfigBeen>>(null) {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        DialogHelper.dismissPopup();
                        DialogHelper.showTipDialog(BoxRedDuoBaoActivity.this, "错误", "请求错误,请重试", "确定");
                    }

                    @Override
                    public void onNext(List<BaseConfigBeen> beenList) {
                        super.onNext(beenList);
                        DialogHelper.dismissPopup();
                        for (BaseConfigBeen baseConfigBeen : beenList) {
                            if (baseConfigBeen.getFlag().equals("config_rule_red_duobao")) {
                                new com.lxj.xpopup.XPopup.Builder(BoxRedDuoBaoActivity.this)
                                        .isDestroyOnDismiss(true).popupAnimation(com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromTop)
                                        .hasShadowBg(Boolean.TRUE)
                                        .asCustom(new BoxRedDuoBaoDialog(BoxRedDuoBaoActivity.this, R.mipmap.box_ic_bag3, "红包规则", baseConfigBeen.getValue(), "知道啦"))
                                        .show();
                            }
                        }
                    }
                });
                break;
            case R.id.ll_video_red:
                // Objects.equals handles null counts, but apiBean itself is null until the first
                // refresh succeeds, and a tap before then is ignored.
                if (apiBean == null)
                    break;
                // Equal counts mean today's claims are used up. Otherwise the same reward video as
                // an unopened box starts.
                if (Objects.equals(apiBean.getDayLimit(), apiBean.getDayNumber()))
                    DialogHelper.showTipDialog(BoxRedDuoBaoActivity.this, "提示", "今日领取次数已用完", "知道啦");
                else
                    showRewardVideo();
                break;
        }
    }
}
