/*
 * Runs the launch screen: on first launch an agreement popup leads to a permission request, then
 * stored channel and ad-key config pick a feed, interstitial or splash ad before the main screen
 * opens. Control flows from initView to agreement or requestPermission, then runApp, then one of
 * loadFeedAd, loadInsetAd or loadSplashAd. The skip button, the countdown, most ad callbacks and
 * some lifecycle callbacks end in goToMainActivity. A splash load failure or timeout falls back to
 * the half-screen interstitial, and an interstitial show failure falls back to the feed ad. The
 * flags adClicked, paused, platformMatched and stopped, plus the shared countDown timer, decide
 * when the screen is left.
 */
package com.movie.heaven.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.been.PermissionModel;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.myconfig.AppAdKeyGroMoreConfig;
import com.movie.heaven.been.myconfig.AppChannelConfigBeen;
import com.movie.heaven.been.myconfig.AppParameBeen;
import com.movie.heaven.constant.Constants;
import app.presenter.base.ActivityStack;
import app.prefs.SettingSpHelper;
import app.prefs.ConstantsSpHelper;
import app.config2.AppConfigService;
import app.util.LogUtil;
import com.movie.heaven.utils.PermissionHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;
import com.movie.heaven.widget.AgreementConfirmPopupView;
import com.cylavex.xwebview.sniffer.CountDownUtil;
import com.umeng.analytics.MobclickAgent;

import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * Swipe-back is disabled and back presses are swallowed, so the screen is left only through
 * goToMainActivity or onFinish.
 */
public class HomeSplashActivity extends BaseActivity {
    private static final String TAG = "SdkAdUtils TTMediationSDK HomeSplashActivity";
    @BindView(R.id.splash_container)
    public FrameLayout mSplashContainer;
    @BindView(R.id.splash_container_2)
    public FrameLayout mSplashContainer2;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.tvSkip)
    public TextView tvSkip;
    /**
     * Intent extra read in initView; when true, goToMainActivity starts MainActivity even if one
     * is already on the stack instead of just finishing.
     */
    public static final String EXTRA_IS_LOGOUT = "IS_LOGOUT";
    /**
     * Passed to GMAdSlotSplash.setTimeOut; when the splash load runs past it, onAdLoadTimeout
     * fires and the half-screen interstitial is tried instead.
     */
    private static final int TIMEOUT_MS = 6000;


    /**
     * Whether the ad is clicked
     */
    private boolean adClicked = false;
    /**
     * Whether the activity has been paused
     */
    private boolean paused = false;

    /**
     * Set in onSplashAdLoadSuccess when the winning network's platform id equals 6; with paused
     * and adClicked it stops onAdDismiss from navigating and lets onResume navigate instead.
     */
    private boolean platformMatched = false;

    /**
     * Created with this activity, released in onDestroy, and fed the permission and activity
     * results forwarded further down.
     */
    private PermissionHelper permissionHelper = new PermissionHelper(this);

    /**
     * Started and its plugin list initialised in initView; runApp later calls initSdks on it.
     */
    private AppConfigService appHelper = new AppConfigService();
    private boolean logout = false;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * With logout true the existing task is cleared and a new one started, so the splash becomes
     * the only activity; the same flag travels as an extra so goToMainActivity later launches a
     * fresh MainActivity.
     */
    public static void invoke(Context context, boolean logout) {
        Intent intent = new Intent(context, HomeSplashActivity.class);
        if (logout) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra(EXTRA_IS_LOGOUT, logout);
        context.startActivity(intent);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        LogUtil.log(TAG, "initView：");
        Intent intent = getIntent();
        if (intent != null) {
            logout = intent.getBooleanExtra(EXTRA_IS_LOGOUT, false);
        }
        if (appHelper == null) {
            appHelper = new AppConfigService();
        }
        appHelper.start();
        appHelper.initPluginList();
        // The readme flag marks an agreement accepted on an earlier launch. First launch goes
        // through agreement, whose yes button calls requestPermission; later launches of market
        // builds go straight to runApp, while other builds ask for permissions again.
        if (SettingSpHelper.isInitialReadme()) {
            if (AdUtil.getAdShowConfig().isIs_market()) {
                LogUtil.log(TAG, "是市场的包，二次启动直接进入app，不再获取权限");
                runApp();
            } else {
                LogUtil.log(TAG, "不是市场的包，二次获取权限");
                requestPermission();
            }
        } else {
            agreement();
        }
    }

    /**
     * Empty body without a super call, so the back key does nothing while the splash is up.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Set once onStop runs; if the activity comes back to the foreground, onResume leaves for the
     * main screen instead of resuming the ad.
     */
    private boolean stopped;

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.log(TAG, "onStop：");
        stopped = true;
    }

    @Override
    public void onResume() {
        LogUtil.log(TAG, "onResume：");
        // Only after the agreement has been accepted, since before that the popup owns the flow.
        // Returning after onStop leaves, and so does returning after a click on a platform-6
        // splash ad, whose onAdDismiss did not navigate.
        if (SettingSpHelper.isInitialReadme()) {
            if (stopped) {
                goToMainActivity();
            }
            if (platformMatched && paused && this.adClicked) {
                goToMainActivity();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(TAG, "onPause：");
        // Never reset to false, so after the first pause it stays true for the rest of the
        // activity's life.
        this.paused = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_splash;
    }

    @Override
    public void onDestroy() {
        // The ad container is emptied before splashAd is destroyed; splashAd stays null when the
        // plain splash path was never taken, hence the check.
        super.onDestroy();
        LogUtil.log(TAG, "onDestroy：");
        mSplashContainer.removeAllViews();
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (permissionHelper != null) {
            permissionHelper.release();
        }
    }

    @Override
    public void setStatusBar() {

    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Cancelling the countdown first keeps its finish delegate from calling this again later.
        // If ActivityStack already holds a MainActivity and this is not a logout launch, the
        // splash just finishes and the existing main screen shows; otherwise a new MainActivity is
        // started.
        LogUtil.log(TAG, "goToMainActivity：");
        cancelDown();
        mSplashContainer.removeAllViews();
        if (ActivityStack.getInstance().getActivity(MainActivity.class) != null && !logout) {
            LogUtil.log(TAG, "finish(); -> HomeSplashActivity");
            finish();
        } else {
            LogUtil.log(TAG, "MainActivity.invoke(this);");
            MainActivity.invoke(this);
        }
    }

    /**
     * 权限获取
     */
    private void requestPermission() {
        // Request code 100 ties the callback to this request; granted and denied both continue
        // into runApp, so refusing never blocks startup. Market builds request MARKET_PERMISSIONS,
        // others PERMISSIONS.
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                if (requestCode == 100) {
                    runApp();
                }
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                if (requestCode == 100) {
                    //不论用户是否同意权限申请，都会进入到app里面
                    runApp();
                }
            }
        });
        PermissionModel[] items =
                AdUtil.getAdShowConfig().isIs_market() ? Constants.MARKET_PERMISSIONS : Constants.PERMISSIONS;
        permissionHelper.request(100, items);
    }

    /**
     * 展示协议
     */
    private void agreement() {
        // The popup ignores back and outside touches, so onClickYes, which starts the permission
        // request, is the only way forward; it is destroyed on dismiss.
        AgreementConfirmPopupView customAttachPopup = new AgreementConfirmPopupView(this);
        new XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoDismiss(true).asCustom(customAttachPopup).show();
        customAttachPopup.setListener(new AgreementConfirmPopupView.IAgreenmetListener() {
            @Override
            public void onClickYes() {
                requestPermission();
            }
        });
    }

    private GMSplashAd splashAd;

    /**
     *  运行主程序
     */
    private void runApp() {
        // SDK initialisation happens here, which is reached only after the agreement has been
        // accepted, either in this session or on an earlier launch.
        appHelper.initSdks(this);

        AppParameBeen parameBeen = ConstantsSpHelper.getParameBeen();
        // 判断是否停止展示广告
        if (AdUtil.isAdShown() || parameBeen.isForce_ad_splash()) {
            AppChannelConfigBeen channelBeen = AdUtil.getAdShowConfig();
            AppAdKeyGroMoreConfig adKey = AdUtil.getAdKeyGroMoreConfig();
            //信息流开屏
            if (channelBeen.isTt_splash_feed_list()
                    && !StringUtils.isBlank(adKey.getFeed_id())) {
                LogUtil.log(TAG, "runApp：启动开屏 信息流");
                loadFeedAd();
            }
            //插屏全屏
            else if (channelBeen.isTt_splash_insert_new_full()
                    && !StringUtils.isBlank(adKey.getNew_insert_id_full())) {
                LogUtil.log(TAG, "runApp：启动开屏 插屏样式-全屏");
                // Marks an already running MainActivity so it knows a full-screen interstitial
                // splash was launched; with no MainActivity yet nothing is marked.
                if (ActivityStack.getInstance()
                        .getActivity(MainActivity.class) != null) {
                    ((MainActivity) ActivityStack.getInstance()
                            .getActivity(MainActivity.class)).isFullSplashFlag =
                            true;
                }
                loadInsetAd(adKey.getNew_insert_id_full());
            }
            //插屏半屏
            else if (channelBeen.isTt_splash_insert_new_half()
                    && !StringUtils.isBlank(adKey.getNew_insert_id_half())) {
                LogUtil.log(TAG, "runApp：启动开屏 插屏样式-半屏");
                loadInsetAd(adKey.getNew_insert_id_half());
            }
            //普通开屏
            else if (channelBeen.isTt_splash()
                    && !StringUtils.isBlank(adKey.getSplash_id())) {
                LogUtil.log(TAG, "runApp：启动开屏 普通开屏");
                loadSplashAd(adKey.getApp_key(), adKey.getSplash_id(), adKey.getSplash_bottom_id());
            } else {
                LogUtil.log(TAG, "runApp：不显示广告 进入app");
                goToMainActivity();
            }
        } else {
            LogUtil.log(TAG, "runApp：2");
            goToMainActivity();
            return;
        }
        // Reached on every ad branch and also after the inner no-ad navigation; only the outer
        // else returns early and skips wiring the button.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log(TAG, "onClick：点击了跳过按钮");
                goToMainActivity();
            }
        });
    }

    /**
     * Shared by the GMSplashAd built in loadSplashAd. Clicks and shows both report to
     * AdUtil.onAdClick, with true for a click and false for a show.
     */
    private GMSplashAdListener splashListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            adClicked = true;
            AdUtil.onAdClick(0, true);
            LogUtil.log(TAG, "onAdClicked");
        }

        @Override
        public void onAdDismiss() {
            LogUtil.log(TAG, "onAdDismiss");
            //平台匹配成功，并且用户点击了广告，跳走时不会跳转到主页面
            if ((platformMatched && paused && adClicked)) {
            } else {
                goToMainActivity();
            }
        }

        @Override
        public void onAdShow() {
            AdUtil.onAdClick(0, false);
            LogUtil.log(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            // The toast needs a non-null error, but navigation to the main screen follows either
            // way.
            if (adError != null) {
                showToast("开屏广告展示失败：" + adError.message);
                LogUtil.log(TAG, "onAdShowFail" + adError.message);
            }
            goToMainActivity();
        }

        @Override
        public void onAdSkip() {
            LogUtil.log(TAG, "onAdSkip");
            goToMainActivity();
        }
    };

    /**
     * 加载开屏广告
     *
     * @param appId
     * @param code
     * @param bottomCode
     */
    private void loadSplashAd(String appId, String code, String bottomCode) {
        // This path starts no countdown of its own and relies on the SDK callbacks and TIMEOUT_MS
        // to move on.
        cancelDown();
        splashAd = new GMSplashAd(this, code);
        splashAd.setAdSplashListener(splashListener);
        // Download type follows the market flag: 1 for market builds, 0 otherwise.
        GMAdSlotSplash build =
                new GMAdSlotSplash.Builder().setImageAdSize(1080,
                        1920)
                        .setSplashPreLoad(true)
                        .setMuted(false)
                        .setVolume(0f)
                        .setTimeOut(TIMEOUT_MS)
                        .setSplashButtonType(1)
                        .setDownloadType(AdUtil.getAdShowConfig().isIs_market() ? 1 : 0)
                        .build();
        // The app key and bottom id from the ad-key config go into a PangleNetworkRequestInfo
        // passed to loadAd with the slot.
        PangleNetworkRequestInfo pangleNetworkRequestInfo =
                new PangleNetworkRequestInfo(appId,
                        bottomCode);
        splashAd.loadAd(build, pangleNetworkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                showToast("开屏广告加载超时");
                LogUtil.log(TAG, "开屏广告加载超时.......");
                if (splashAd != null) {
                    LogUtil.log(TAG,
                            "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                // Timeout and load failure both fall back to the half-screen interstitial id,
                // whether or not the half-screen switch is on.
                loadInsetAd(AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half());
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                ToastUtils.showDebugToast(
                        "load splash ad error : " + adError.code + ", " +
                                adError.message);
                LogUtil.log(TAG,
                        "load splash ad error : " + adError.code + ", " +
                                adError.message);
                if (splashAd != null) {
                    LogUtil.log(TAG,
                            "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                loadInsetAd(AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half());
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                    /**
                         获取多阶+C2S竞价的所有参与竞价的adn信息，可能为null
                     */
                    List<GMAdEcpmInfo> multiBiddingEcpm =
                            splashAd.getMultiBiddingEcpm();
                    // getMultiBiddingEcpm may return null; each entry is only logged and does not
                    // affect which ad is shown.
                    if(multiBiddingEcpm != null) {
                        for(GMAdEcpmInfo adInfo:multiBiddingEcpm) {
                            LogUtil.log(TAG,"多阶+client相关信息 AdNetworkPlatformId"+
                                    adInfo.getAdNetworkPlatformId()+
                                    "  AdNetworkRitId:"+adInfo.getAdNetworkRitId()+
                                    "  ReqBiddingType:"+adInfo.getReqBiddingType()+
                                    "  PreEcpm:"+adInfo.getPreEcpm()+"  LevelTag:"+
                                    adInfo.getLevelTag()+"  ErrorMsg:"+adInfo.getErrorMsg());
                        }
                    }
                    // The ad is shown in mSplashContainer first; then the platform id decides
                    // platformMatched, which later steers onAdDismiss and onResume.
                    splashAd.showAd(mSplashContainer);
                    platformMatched =
                            splashAd.getAdNetworkPlatformId() == 6;
                    LogUtil.log(TAG,
                            "开屏：广告ID：" + splashAd.getAdNetworkRitId() +
                                    "  preEcpm: " + splashAd.getPreEcpm() +
                                    "  平台ID： " +
                                    splashAd.getAdNetworkPlatformId());
                    ToastUtils.showDebugToast(
                            "开屏：广告ID：" + splashAd.getAdNetworkRitId() +
                                    "  preEcpm: " + splashAd.getPreEcpm() +
                                    "  平台ID： " +
                                    splashAd.getAdNetworkPlatformId());

                    if (splashAd != null) {
                        LogUtil.log(TAG,
                                "ad load infos: " + splashAd.getAdLoadInfoList());
                    }
                }
                LogUtil.log(TAG, "load splash ad success ");
            }
        });
    }

    /**
     * 加载插屏广告，展示失败时改为信息流开屏
     */
    private void loadInsetAd(String insertId) {
        // Right after asking for the ad a 12-second countdown starts, so if nothing arrives the
        // finish delegate opens the main screen. A show sets the countdown total to 5, matching
        // the toast; a click cancels it, leaving close or skip as the way out.
        SdkAdUtils sdkAdUtils = SdkAdUtils.getInstance();
        sdkAdUtils.setInterstitialCallback(new SdkAdUtils.InterstitialCallback() {
            //插屏展示了 启动倒计时
            @Override
            public void onInterstitialShown() {
                LogUtil.log(TAG, "开屏：onInsertShow：展示了 启动倒计时");
                if (countDown != null) {
                    countDown.setTotalDuration(5);
                }
                tvSkip.setVisibility(View.VISIBLE);
                Toast.makeText(mContext, "正在加载桌面...5秒后自动进入APP",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInterstitialShowFailed(String message) {
                ToastUtils.showDebugToast("普通开屏：onInsertError：" + message);
                LogUtil.log(TAG, "普通开屏：onInsertError：" + message);
                // loadFeedAd cancels this interstitial countdown and starts its own 12-second one.
                loadFeedAd();
            }


            //点击了 取消倒计时
            @Override
            public void onInterstitialClicked() {
                LogUtil.log(TAG, "开屏：onInsertClicked：点击了 取消倒计时");
                cancelDown();
                tvSkip.setVisibility(View.VISIBLE);
                tvSkip.setText("跳过");
            }


            @Override
            public void onInterstitialClosed() {
                LogUtil.log(TAG, "开屏进入主界面：onInsertClose：");
                goToMainActivity();
            }
        });
        sdkAdUtils.loadFullVideoAd(this, insertId,
                false);
        initDown(12);
        startDown();
    }

    /**
     * 加载信息流开屏
     */
    private void loadFeedAd() {
        LogUtil.log(TAG, "开屏-信息流");
        // The interstitial's countdown stops here, so only this attempt's countdown runs.
        cancelDown();
        // Both containers are made visible because onFeedList puts position 0 into the first and
        // position 1 into the second; any other position is ignored.
        mSplashContainer.setVisibility(View.VISIBLE);
        mSplashContainer2.setVisibility(View.VISIBLE);
        SdkAdUtils.getInstance()
                .loadFeedAdWithDefaultId(this,
                        2,
                        new SdkAdUtils.FeedCallback() {
                            @Override
                            public void onAdClick() {
                                LogUtil.log(TAG, "开屏-信息流点击了：onAdClick：");
                                // With the countdown cancelled after a click, only close, error or
                                // the skip button leave the screen.
                                cancelDown();
                                tvSkip.setVisibility(View.VISIBLE);
                                tvSkip.setText("跳过");
                            }

                            @Override
                            public void onAdError(String node, int code) {
                                LogUtil.log(TAG, "开屏-信息流进入主界面：onAdError：");
                                goToMainActivity();
                            }

                            @Override
                            public void onClose() {
                                LogUtil.log(TAG, "开屏-信息流进入主界面：onClose：");
                                goToMainActivity();
                            }

                            @Override
                            public void onFeedList(GMNativeAd ad, int position) {
                                // Every delivered ad hides the progress bar, shows skip and sets
                                // the countdown total to 5 again.
                                progress.setVisibility(View.GONE);
                                tvSkip.setVisibility(View.VISIBLE);
                                LogUtil.log(TAG, "开屏-信息流：" + position);
                                if (position == 0) {
                                    mSplashContainer.removeAllViews();
                                    mSplashContainer.addView(ad.getExpressView());
                                } else if (position == 1) {
                                    mSplashContainer2.removeAllViews();
                                    mSplashContainer2.addView(ad.getExpressView());
                                }
                                if (countDown != null) {
                                    countDown.setTotalDuration(5);
                                }
                            }
                        });
        initDown(12);
        startDown();
    }

    /**
     * Routes every message through ToastUtils.showDebugToast rather than a plain Toast.
     */
    private void showToast(String message) {
        ToastUtils.showDebugToast(message);
    }

    /**
     * Tears the app down: cancels the countdown, clears the video cache and pending EventMessage
     * messages, tells MobclickAgent the process is ending, finishes every stacked activity and
     * this one. Unless the X5 init state is 2 or the build is debug, it then exits the process.
     */
    public void onFinish() {
        cancelDown();
        GSYVideoManager.instance().clearAllDefaultCache(this);
        EventMessage.getInstance().removeAllMessage();
        // 友盟统计
        MobclickAgent.onKillProcess(this);
        ActivityStack.getInstance().finishAll();
        finish();
        if (SettingSpHelper.getX5IntState() !=
                2 && !App.isDebug()) {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper then calls the callback set in requestPermission, which runs runApp for
        // request code 100.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets permissionHelper see results of screens it started, alongside the permission
        // results above.
        permissionHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by loadInsetAd and loadFeedAd; initDown replaces it, startDown and cancelDown act on
     * whichever is current, and goToMainActivity cancels it so its finish cannot fire after
     * leaving.
     */
    private CountDownUtil countDown;

    /**
     * Builds a timer of downTime (12 from both callers); ticks write the remaining count into the
     * skip label and finish opens the main screen. Both delegates post through runOnUiThread, so
     * the timer may call them from any thread.
     */
    public void initDown(int downTime) {
        countDown = CountDownUtil.getCountDownTimer(downTime)
                .setTickDelegate(new CountDownUtil.TickDelegate() {
                    @Override
                    public void onTick(int time) {
                        LogUtil.log(TAG, "倒计时onTick: " + time);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvSkip.setText(time + "秒后自动跳过");
                            }
                        });
                    }
                })
                .setFinishDelegate(new CountDownUtil.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        LogUtil.log(TAG, "倒计时结束onFinish()");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                });
    }

    public void startDown() {
        // Does nothing before initDown has run, as on the plain splash path.
        if (countDown != null) {
            countDown.start();
        }
    }

    public void cancelDown() {
        // Safe to call at any point, including before any countdown exists, which goToMainActivity
        // and loadSplashAd rely on.
        if (countDown != null) {
            countDown.cancel();
        }
    }


}
