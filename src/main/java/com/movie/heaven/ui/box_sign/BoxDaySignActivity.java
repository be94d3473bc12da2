/*
 * Runs a daily sign-in screen. It loads the user's sign-in state from the server, fills three
 * lists (tasks, double-reward entries and a month calendar), and fades the toolbar in as the page
 * scrolls. Signing in today, claiming a finished task's reward and making up a missed day all
 * follow one pattern: a rewarded video ad is loaded, its "shown" event asks the server for a data
 * id kept in dataId, and its "rewarded" event sends that id back and then sends the actual
 * sign-in, task or make-up request. A successful action reloads the sign-in info, so the lists and
 * the signedIn flag follow the server again.
 */
package com.movie.heaven.ui.box_sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.BoxVideoBeforeBean;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.box.sign.SignActivityApiBean;
import com.movie.heaven.been.box.sign.SignActivityDayBean;
import com.movie.heaven.been.box.sign.SignActivityDoubleBean;
import com.movie.heaven.been.box.sign.SignActivityTaskBean;
import com.movie.heaven.been.box.sign.SignToDayBean;
import com.movie.heaven.ui.box_dialogs.BoxSignSuccessDialog;
import com.movie.heaven.ui.box_more_game.BoxMoreGameActivity;

import com.lxj.xpopup.XPopup;
import app.api.ApiServiceDelegate;
import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;
import app.dialog.DialogHelper;
import app.util.DeviceUtil;
import app.util.ChannelHelper;
import app.util.LogUtil;
import app.util.DateUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到界面
 */
public class BoxDaySignActivity extends BaseActivity {

    /**
     * Log tag for every debug line written by the ad and request callbacks below.
     */
    private static final String TAG = "BoxDaySignActivity";
    /**
     * The whole page scrolls inside this view, and its vertical offset sets the toolbar's opacity
     * in initFontAndScroll.
     */
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    /**
     * Toolbar drawn over the top of the page; its alpha starts at zero and rises as the page
     * scrolls down.
     */
    @BindView(R.id.rl_toolbar)
    public RelativeLayout rlToolbar;
    /**
     * Shows the maximum receivable amount from the server, drawn with the custom number font
     * loaded from assets.
     */
    @BindView(R.id.tv_max_money)
    public TextView tvMaxMoney;
    @BindView(R.id.tv_yuan_money)
    public TextView tvYuanMoney;
    /**
     * Shows the remaining receivable amount as a sentence built in loadSignInfo.
     */
    @BindView(R.id.tv_shengyu_money)
    public TextView tvShengyuMoney;
    @BindView(R.id.recycler_task)
    public GlideRecyclerView recyclerTask;
    @BindView(R.id.recycler_double)
    public GlideRecyclerView recyclerDouble;
    @BindView(R.id.recycler_day)
    public GlideRecyclerView recyclerDay;
    /**
     * Task section. It is made visible when the server reports today as signed, or when the user
     * taps continue in the sign-in success dialog.
     */
    @BindView(R.id.rl_task)
    public RelativeLayout rlTask;
    /**
     * The three adapters start with no data, and each successful loadSignInfo replaces their
     * contents through setNewInstance.
     */
    private BoxSignTaskAdapter taskAdapter;
    private BoxSignDoubleAdapter doubleAdapter;
    private BoxSignDayAdapter dayAdapter;
    /**
     * Today's sign-in state from the last successful loadSignInfo. It is false until that response
     * arrives, so a tap on the sign button before then starts the ad flow.
     */
    private boolean signedIn;
    /**
     * Id returned by videoBefore when an ad starts showing, and sent back in videoAfter when the
     * reward is granted. All three ad flows share this field, and it is reset to empty only after
     * a successful videoAfter call.
     */
    private String dataId = "";

    /**
     * Starts this screen from any context. No extras are passed, so every value shown comes from
     * the server in loadSignInfo.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, BoxDaySignActivity.class));
    }

    /**
     * Setup runs in a fixed order. The adapters created in initRecyclerViews must exist before
     * initListener attaches click handlers to them and before the loadSignInfo callback fills
     * them.
     */
    @Override
    public void initView(@Nullable Bundle bundle) {
        initFontAndScroll();
        initRecyclerViews();
        initListener();
        loadSignInfo();
    }

    /**
     * Sets the custom number font and ties the toolbar's opacity to the scroll position.
     */
    private void initFontAndScroll() {
        //加载字体
        Typeface mFace = Typeface.createFromAsset(mContext.getAssets(), "DIN Alternate Bold 2.ttf");
        // Only the large amount text uses this typeface. The file name must match an asset
        // exactly.
        tvMaxMoney.setTypeface(mFace);

        // Alpha is recomputed from the absolute offset on every scroll step, so scrolling back to
        // the top fades the toolbar out again.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY / 3 is integer division, done before the float conversion, so the
                // remainder is dropped. For example, scrollY 151 gives 50, then 0.5 alpha, and the
                // toolbar reaches alpha 1 at scrollY 300.
                float eachHeight = scrollY / 3;
                float f = eachHeight / 100f;
                rlToolbar.setAlpha(f);
            }
        });
    }

    /**
     * 加载签到信息
     */
    private void loadSignInfo() {
        // The loading dialog stays up until onNext or onError dismisses it.
        DialogHelper.showLoadingDialog(this);
        // Parameters are the user id and token from saved prefs, a timestamp in whole seconds
        // (milliseconds divided by 1000), the channel and the package name. As with every request
        // here, the map goes through ParamsSigner.sign before the call.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", UserSpHelper.getUserId());
        param.put("token", UserSpHelper.getToken());
        param.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        param.put("channel", ChannelHelper.getChannel());
        param.put("package", DeviceUtil.getPackageName(this));
        // The observer gets null, and the overridden callbacks below do all of the UI work.
        ApiClient.getInstance()
                .getSignInfo(ParamsSigner.sign(param))
                .subscribe(new ApiObserver<SignActivityApiBean>(null) {
                    @Override
                    public void onNext(SignActivityApiBean bean) {
                        super.onNext(bean);
                        DialogHelper.dismissPopup();
                        // Cached so the sign button can refuse a second sign-in today without
                        // another server round trip.
                        signedIn = bean.isSignIn();
                        //是否已签到
                        if (bean.isSignIn()) {
                            // Only shows the section. A false response does not hide it, so once
                            // shown it stays visible while this screen is open.
                            rlTask.setVisibility(View.VISIBLE);
                        }
                        // Appending "" turns the numeric amount into text for setText.
                        tvMaxMoney.setText(bean.getMaxReceive() + "");
                        tvYuanMoney.setText("元");
                        tvShengyuMoney.setText("还可以领取" + bean.getRemainingReceive() + "元");
                        //设置任务表
                        taskAdapter.setNewInstance(bean.getTaskLists());
                        //双倍红包表
                        doubleAdapter.setNewInstance(bean.getDoubleRedLists());
                        //日历表
                        dayAdapter.setNewInstance(bean.getSignInCalendar());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The user is asked to leave and retry. Nothing is retried automatically,
                        // and the lists keep whatever they showed before.
                        DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "加载失败，请退出重试", "确定");
                        DialogHelper.dismissPopup();
                    }
                });
    }

    /**
     * Each list gets its own layout manager. Nested scrolling is off so that only the outer
     * NestedScrollView scrolls, and auto-measure lets each list take its full content height
     * inside it.
     */
    private void initRecyclerViews() {
        //任务列表
        MyLinearLayoutManager layoutManager1 = new MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        recyclerTask.setLayoutManager(layoutManager1);
        // 这里用线性显示 类似于listview
        recyclerTask.setNestedScrollingEnabled(false);
        recyclerTask.setHasFixedSize(true);
        // 设置adapter
        taskAdapter = new BoxSignTaskAdapter(null);
        // The adapter starts without data and is filled by loadSignInfo.
        recyclerTask.setAdapter(taskAdapter);

        //双倍设置
        MyLinearLayoutManager layoutManager2 = new MyLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        // The double-reward list is laid out as a single horizontal row.
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        recyclerDouble.setLayoutManager(layoutManager2);
        // 这里用线性显示 类似于listview
        recyclerDouble.setNestedScrollingEnabled(false);
        recyclerDouble.setHasFixedSize(true);
        // 设置adapter
        doubleAdapter = new BoxSignDoubleAdapter(null);
        recyclerDouble.setAdapter(doubleAdapter);

        //日历设置
        MyGridLayoutManager layoutManager3 = new MyGridLayoutManager(mContext, 5);
        // The calendar is a grid of five columns, so a 30-day month fills six rows.
        layoutManager3.setSmoothScrollbarEnabled(true);
        layoutManager3.setAutoMeasureEnabled(true);
        recyclerDay.setLayoutManager(layoutManager3);
        recyclerDay.setNestedScrollingEnabled(false);
        recyclerDay.setHasFixedSize(true);
        // 设置adapter
        dayAdapter = new BoxSignDayAdapter(null);
        recyclerDay.setAdapter(dayAdapter);
    }

    /**
     * Wires taps for the three lists. Each handler reads the tapped item from its adapter by
     * position, so it acts on the data from the last successful load.
     */
    private void initListener() {
        //点击了任务的事件
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item decides the flow: an unfinished task, an already claimed reward, or
            // a reward still to claim through a video.
            SignActivityTaskBean taskBean = (SignActivityTaskBean) adapter.getItem(position);
            //判断是否有完成任务
            if (!taskBean.isCarryOut()) {
                // For an unfinished task, the user is told to finish it first and is sent to the
                // game screen to do so.
                ToastUtils.showMessage("您还没有完成任务，请先去完成吧！");
                BoxMoreGameActivity.invoke(BoxDaySignActivity.this);
            } else {
                //是否已经领取该任务费
                if (taskBean.isReceive()) {
                    // The reward is already claimed, so no ad is loaded and no request is sent.
                    DialogHelper.showTipDialog(BoxDaySignActivity.this, "提示", "此任务已领取", "确定");
                } else {
                    //插入广告
                    SdkAdUtils mTTAd = SdkAdUtils.getInstance();
                    // The callback is set on the shared ad helper before the video loads, so the
                    // events of the video that follows run this task's reward flow.
                    mTTAd.setRewardCallback(new SdkAdUtils.RewardVideoCallback() {
                        @Override
                        public void onRewarded() {
                            LogUtil.logDebug(TAG, "onVideoRewardVerify：");
                            //插入广告后台
                            Map<String, String> params = new HashMap<>();
                            // Reports the watched video with the current dataId. This report and
                            // the reward claim below are sent one after the other without waiting,
                            // so the claim does not depend on the report's result.
                            params.put("user_id", UserSpHelper.getUserId());
                            params.put("token", UserSpHelper.getToken());
                            params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                            params.put("dataId", dataId);
                            ApiClient.getInstance()
                                    .videoAfter(ParamsSigner.sign(params))
                                    .subscribe(new ApiObserver<BaseCodeBeen>(null) {
                                        @Override
                                        public void onNext(BaseCodeBeen been) {
                                            super.onNext(been);
                                            // The id is cleared only after the server accepts the
                                            // report. On error it keeps its value until the next
                                            // videoBefore overwrites it.
                                            dataId = "";
                                            LogUtil.logDebug(TAG, "onNext：" + been.toString());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            LogUtil.logDebug(TAG, "onError：" + e.getMessage());
                                        }
                                    });

                            // Claims the reward for the tapped task. The task id comes from the
                            // item captured when the tap handler ran.
                            DialogHelper.showLoadingDialog(BoxDaySignActivity.this);
                            Map<String, String> param = new HashMap<>();
                            param.put("user_id", UserSpHelper.getUserId());
                            param.put("token", UserSpHelper.getToken());
                            param.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                            param.put("task_id", String.valueOf(taskBean.getTaskId()));
                            ApiClient.getInstance()
                                    .receiveTaskReward(ParamsSigner.sign(param))
                                    .subscribe(new ApiObserver<BaseCodeBeen>(null) {
                                        @Override
                                        public void onNext(BaseCodeBeen bean) {
                                            super.onNext(bean);
                                            DialogHelper.dismissPopup();
                                            // Only code 200 counts as success. Any other code
                                            // shows the server's message and leaves the lists as
                                            // they were.
                                            if (bean.getCode() == 200) {
                                                //刷新信息
                                                loadSignInfo();
                                                // The reload refreshes the received flags, so a
                                                // second tap on this task then shows the
                                                // already-claimed tip.
                                                DialogHelper.showTipDialog(BoxDaySignActivity.this, "提示", "任务已完成", "确定");
                                            } else {
                                                DialogHelper.showTipDialog(BoxDaySignActivity.this, "提示", bean.getMessage(), "确定");
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            DialogHelper.dismissPopup();
                                            DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "请求错误，请返回重试", "确定");
                                        }
                                    });
                        }

                        @Override
                        public void onRewardShown() {
                            // Fires when the video starts showing. It requests a data id of type
                            // "sign_task" and stores it in dataId for the rewarded callback.
                            LogUtil.logDebug(TAG, "onVideoShow：");
                            ToastUtils.showMessage("观看结束后可领取奖励");
                            //插入广告前置
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", UserSpHelper.getUserId());
                            params.put("token", UserSpHelper.getToken());
                            params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                            params.put("type", "sign_task");
                            ApiClient.getInstance()
                                    .videoBefore(ParamsSigner.sign(params))
                                    .subscribe(new ApiObserver<BoxVideoBeforeBean>(null) {
                                        @Override
                                        public void onNext(BoxVideoBeforeBean dataBean) {
                                            super.onNext(dataBean);
                                            // Stores the id that the next videoAfter report sends.
                                            dataId = dataBean.getDataId();
                                            LogUtil.logDebug(TAG, "onNext：" + dataBean.getDataId());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            LogUtil.logDebug(TAG, "onError：" + e.getMessage());
                                        }
                                    });
                        }

                        @Override
                        public void onRewardError(String s) {
                            // Ad errors are only logged. No loading dialog is up at this point, so
                            // the screen stays usable.
                            LogUtil.logDebug(TAG, "onVideoError：" + s);
                        }

                        @Override
                        public void onVideoClicked() {
                            LogUtil.logDebug(TAG, "onVideoClicked：");
                        }
                    });
                    // The video loads only when the ad config enables rewarded video. Otherwise
                    // the reward can't be claimed and an error tip is shown.
                    if (AdUtil.getAdShowConfig().isTt_reward_video()) {
                        mTTAd.loadRewardVideoAd(BoxDaySignActivity.this, true);
                    } else {
                        DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "未配置视频-sing任务", "确定");
                    }
                }
            }
        });
        //点击了双倍
        doubleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Double-reward items only show their date in a toast; a tap starts no request.
            SignActivityDoubleBean taskBean = (SignActivityDoubleBean) adapter.getItem(position);
            ToastUtils.showMessage("双倍：" + taskBean.getDate());
        });
        //点击了日历
        dayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The checks run in order: already signed, today, a future day without make-up, a past
            // day without make-up. Only a day other than today that the server marked with
            // makeCard reaches the ad flow.
            SignActivityDayBean taskBean = (SignActivityDayBean) adapter.getItem(position);
            //判断该日期是否已经打卡
            if (taskBean.isTempIsSign()) {
                DialogHelper.showTipDialog(BoxDaySignActivity.this, "提示", "该日期已打卡", "确定");
                return;
            }
            // Only the day of month from the device clock is compared, not month or year, so these
            // checks assume the calendar shows the current month.
            int todayYuan = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            //1、如果点击的是今天，不能补卡，请点击上面的签到打卡按钮
            if (taskBean.getDay() == todayYuan) {
                // Today can't be made up here. The page scrolls back to the top, where the sign
                // button is.
                scrollView.scrollTo(0, 0);
                ToastUtils.showMessage("请点击\"签到打卡\"按钮");
                return;
            }
            //点击的是未来时间
            if (taskBean.getDay() > todayYuan && !taskBean.isMakeCard()) {
                // For example, with today the 15th, tapping day 20 without makeCard shows
                // "20日再来签到吧！".
                ToastUtils.showMessage(taskBean.getDay() + "日再来签到吧！");
                return;
            }
            //点击的是过去时间
            if (taskBean.getDay() < todayYuan && !taskBean.isMakeCard()) {
                // For example, with today the 15th, tapping day 10 without makeCard stops here.
                // Day 10 with makeCard set continues to the video.
                ToastUtils.showMessage("补卡每日仅限一次哦！");
                return;
            }
            // The make-up flow mirrors the sign-in flow: when the video shows, videoBefore gets
            // type "sign"; when the reward is granted, videoAfter runs and then makeUpSign for the
            // tapped day.
            SdkAdUtils mTTAd = SdkAdUtils.getInstance();
            mTTAd.setRewardCallback(new SdkAdUtils.RewardVideoCallback() {
                @Override
                public void onRewarded() {
                    LogUtil.logDebug(TAG, "onVideoRewardVerify：");
                    //插入广告后台
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", UserSpHelper.getUserId());
                    params.put("token", UserSpHelper.getToken());
                    params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                    params.put("dataId", dataId);
                    ApiClient.getInstance()
                            .videoAfter(ParamsSigner.sign(params))
                            .subscribe(new ApiObserver<BaseCodeBeen>(null) {
                                @Override
                                public void onNext(BaseCodeBeen been) {
                                    super.onNext(been);
                                    dataId = "";
                                    LogUtil.logDebug(TAG, "onNext：" + been.toString());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.logDebug(TAG, "onError：" + e.getMessage());
                                }
                            });

                    DialogHelper.showLoadingDialog(BoxDaySignActivity.this);
                    Map<String, String> param = new HashMap<>();
                    param.put("user_id", UserSpHelper.getUserId());
                    param.put("token", UserSpHelper.getToken());
                    param.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                    // Only the day number is sent, for example "10" for the 10th. No month is
                    // included.
                    param.put("day", String.valueOf(taskBean.getDay()));
                    ApiClient.getInstance()
                            .makeUpSign(ParamsSigner.sign(param))
                            .subscribe(new ApiObserver<BaseCodeBeen>(null) {
                                @Override
                                public void onNext(BaseCodeBeen bean) {
                                    super.onNext(bean);
                                    DialogHelper.dismissPopup();
                                    // On 200 the reload marks the made-up day as signed in the
                                    // calendar.
                                    if (bean.getCode() == 200) {
                                        //刷新信息
                                        loadSignInfo();
                                        DialogHelper.showTipDialog(BoxDaySignActivity.this, "提示", "补卡成功！", "确定");
                                    } else {
                                        DialogHelper.showTipDialog(BoxDaySignActivity.this, "提示", bean.getMessage(), "确定");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    DialogHelper.dismissPopup();
                                    DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "请求错误，请返回重试", "确定");
                                }
                            });
                }

                @Override
                public void onRewardShown() {
                    LogUtil.logDebug(TAG, "onVideoShow：");
                    //插入广告前置
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", UserSpHelper.getUserId());
                    params.put("token", UserSpHelper.getToken());
                    params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                    // Uses the same type "sign" as today's sign-in, unlike the "sign_task" type
                    // used for task rewards.
                    params.put("type", "sign");
                    ApiClient.getInstance()
                            .videoBefore(ParamsSigner.sign(params))
                            .subscribe(new ApiObserver<BoxVideoBeforeBean>(null) {
                                @Override
                                public void onNext(BoxVideoBeforeBean dataBean) {
                                    super.onNext(dataBean);
                                    dataId = dataBean.getDataId();
                                    LogUtil.logDebug(TAG, "onNext：" + dataBean.getDataId());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.logDebug(TAG, "onError：" + e.getMessage());
                                }
                            });
                }

                @Override
                public void onRewardError(String s) {
                    // Only logged, as in the other flows.
                    LogUtil.logDebug(TAG, "onVideoError：" + s);
                }

                @Override
                public void onVideoClicked() {
                    LogUtil.logDebug(TAG, "onVideoClicked：");
                }
            });
            // Same config gate as the task flow, with its own error text.
            if (AdUtil.getAdShowConfig().isTt_reward_video()) {
                mTTAd.loadRewardVideoAd(BoxDaySignActivity.this, true);
            } else {
                DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "未配置视频-sing补卡", "确定");
            }
        });
    }

    /**
     * Makes the status bar transparent with light text and lets content draw behind it, so the
     * page shows under the status bar until the toolbar fades in.
     */
    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
    }

    /**
     * Swipe-back is turned off for this screen; the back icon finishes it.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_day_sign;
    }

    /**
     * Handles taps on the back icon, the sign button and the rule link.
     */
    @OnClick({R.id.iv_back, R.id.ll_sign, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.ll_sign: {
                // Uses the cached flag, so the result depends on the last loadSignInfo response.
                if (signedIn) {
                    DialogHelper.showTipDialog(this, "提示", "今日已完成打卡咯，明日再来吧", "确定");
                } else {
                    //插入广告
                    SdkAdUtils mTTAd = SdkAdUtils.getInstance();
                    // Sets this sign-in flow as the ad callback before the video loads, in the
                    // same way as the task and make-up flows.
                    mTTAd.setRewardCallback(new SdkAdUtils.RewardVideoCallback() {
                        @Override
                        public void onRewarded() {
                            LogUtil.logDebug(TAG, "onVideoRewardVerify：");
                            //插入广告后台
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", UserSpHelper.getUserId());
                            params.put("token", UserSpHelper.getToken());
                            params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                            params.put("dataId", dataId);
                            ApiClient.getInstance()
                                    .videoAfter(ParamsSigner.sign(params))
                                    .subscribe(new ApiObserver<BaseCodeBeen>(null) {
                                        @Override
                                        public void onNext(BaseCodeBeen been) {
                                            super.onNext(been);
                                            dataId = "";
                                            LogUtil.logDebug(TAG, "onNext：" + been.toString());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            LogUtil.logDebug(TAG, "onError：" + e.getMessage());
                                        }
                                    });

                            DialogHelper.showLoadingDialog(BoxDaySignActivity.this);
                            Map<String, String> param = new HashMap<>();
                            param.put("user_id", UserSpHelper.getUserId());
                            param.put("token", UserSpHelper.getToken());
                            param.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                            // Today's sign-in sends only the user id, token and timestamp; no date
                            // is passed.
                            ApiClient.getInstance()
                                    .signToday(ParamsSigner.sign(param))
                                    .subscribe(new ApiObserver<BaseCodeBeen<SignToDayBean>>(null) {
                                        @Override
                                        public void onNext(BaseCodeBeen<SignToDayBean> bean) {
                                            super.onNext(bean);
                                            DialogHelper.dismissPopup();
                                            // On 200, the success dialog shows the return_msg from
                                            // the response data.
                                            if (bean.getCode() == 200) {
                                                BoxSignSuccessDialog dialog = new BoxSignSuccessDialog(BoxDaySignActivity.this, bean.getData().getReturn_msg());
                                                // The refresh runs only from the dialog's continue
                                                // button, and the task section is shown at once
                                                // instead of waiting for the reload.
                                                dialog.setiBtnListener(new BoxSignSuccessDialog.ContinueListener() {
                                                    @Override
                                                    public void onContinue() {
                                                        //刷新信息
                                                        loadSignInfo();
                                                        rlTask.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                                // XPopup shows the custom success dialog, which can
                                                // also be closed by tapping outside it.
                                                new XPopup.Builder(BoxDaySignActivity.this).dismissOnTouchOutside(true).asCustom(dialog).show();
                                            } else {
                                                DialogHelper.showTipDialog(BoxDaySignActivity.this, "提示", bean.getMessage(), "确定");
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            DialogHelper.dismissPopup();
                                            DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "请求错误，请返回重试", "确定");
                                        }
                                    });
                        }

                        @Override
                        public void onRewardShown() {
                            LogUtil.logDebug(TAG, "onVideoShow：");
                            //插入广告前置
                            Map<String, String> params = new HashMap<>();
                            params.put("user_id", UserSpHelper.getUserId());
                            params.put("token", UserSpHelper.getToken());
                            params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                            // Requests the data id with type "sign" for this sign-in video.
                            params.put("type", "sign");
                            ApiClient.getInstance()
                                    .videoBefore(ParamsSigner.sign(params))
                                    .subscribe(new ApiObserver<BoxVideoBeforeBean>(null) {
                                        @Override
                                        public void onNext(BoxVideoBeforeBean dataBean) {
                                            super.onNext(dataBean);
                                            dataId = dataBean.getDataId();
                                            LogUtil.logDebug(TAG, "onNext：" + dataBean.getDataId());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            LogUtil.logDebug(TAG, "onError：" + e.getMessage());
                                        }
                                    });
                        }

                        @Override
                        public void onRewardError(String s) {
                            LogUtil.logDebug(TAG, "onVideoError：" + s);
                        }

                        @Override
                        public void onVideoClicked() {
                            LogUtil.logDebug(TAG, "onVideoClicked：");
                        }
                    });
                    // Same config gate, with the sign-in error text.
                    if (AdUtil.getAdShowConfig().isTt_reward_video()) {
                        mTTAd.loadRewardVideoAd(BoxDaySignActivity.this, true);
                    } else {
                        DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "未配置视频-sing签到", "确定");
                    }

                }
                break;
            }
            case R.id.tv_rule: {
                //规则点击事件
                DialogHelper.showLoadingDialog(this);
                // Fetches config entries for key "config_rule_sign". The loading dialog stays up
                // until the response or error arrives.
                ApiServiceDelegate.getInstance().getConfigs("config_rule_sign").subscribe(new ApiObserver<List<BaseConfigBeen>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissPopup();
                        DialogHelper.showTipDialog(BoxDaySignActivity.this, "错误", "请求错误,请重试", "确定");
                    }

                    @Override
                    public void onNext(List<BaseConfigBeen> configBeenList) {
                        super.onNext(configBeenList);
                        DialogHelper.dismissPopup();
                        // Every entry whose flag matches opens a rule dialog. A list with no match
                        // shows nothing after the loading dialog closes, and matching duplicates
                        // would open one dialog each.
                        for (BaseConfigBeen bean : configBeenList) {
                            if (bean.getFlag().equals("config_rule_sign")) {
                                DialogHelper.showNewRuleDialog(BoxDaySignActivity.this, "规则说明", bean.getValue(), "知道啦");
                            }
                        }
                    }
                });
                break;
            }
        }
    }
}
