/*
 * Wraps the mediation SDK for four ad kinds: native feed, interstitial, full-screen video and
 * rewarded video. Each public load method first drops the request silently if the app key or slot
 * id from AdUtil's config is blank. It then loads at once when GMMediationAdSdk reports its config
 * as loaded, or else registers a one-off config listener that starts the load later. The loaders
 * build a slot, load, and show the ad as soon as it is ready, passing SDK events to static caller
 * callbacks or to a per-call FeedCallback. Rewarded video is gated by install age and by time
 * since the last video, and falls back to full-screen video, which in turn falls back to
 * interstitial when its slot id is blank.
 */
package ad.mediation.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import app.presenter.base.ActivityStack;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.ScreenUtils;
import app.util.LogUtil;
import app.util.ScreenOrientationUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * Holds at most one live ad object per kind in instance fields, so each new load of a kind
 * replaces the previous object of that kind, and only the latest one can reach the destroy
 * methods.
 */
public class SdkAdUtils {

    /**
     * Shared log prefix; each log call appends a per-kind suffix such as the feed, interstitial or
     * reward label.
     */
    public static final String TAG = "TMediationSDK SdkAdUtils";

    /**
     * Null until the first getInstance call creates it; no shown code resets it.
     */
    private static SdkAdUtils instance;

    // 广告sdk核心类

    /**
     * 插屏
     */
    private GMInterstitialAd mInterstitialAd;

    /**
     * 激励视频广告加载类
     */
    private GMRewardAd mttRewardAd;
    /**
     * 全屏广告v2
     */
    private GMFullVideoAd mTTFullVideoAd;
    /**
     * 信息流
     */
    private List<GMNativeAd> mTTFeedAd;
    /**
     * 信息流
     */
    private GMUnifiedNativeAd mGMUnifiedNativeAd;

    /**
     * The first null test skips the lock once the instance exists. The second test, inside the
     * lock, stops a thread that waited on the lock from creating a second instance after another
     * thread already made one.
     */
    public static SdkAdUtils getInstance() {
        if (instance == null) {
            synchronized (SdkAdUtils.class) {
                if (instance == null) {
                    instance = new SdkAdUtils();
                    // Logs only on the creating call, so the message marks when the singleton
                    // first came into being.
                    LogUtil.logErrorWithTag(TAG,
                            "newInstance: ");
                }
            }
        }
        return instance;
    }

    // 广告监听回调

    private static RewardVideoCallback rewardCallback;
    /**
     * Both callback fields are static and are read when each SDK event fires, not when the load
     * starts. An ad that is already showing therefore reports to whichever callback was set most
     * recently. The interstitial and full-screen flows both report through interstitialCallback.
     */
    private static InterstitialCallback interstitialCallback;
    // gro config配置监听

    private GMSettingConfigCallback mSettingConfigCallback;
    /**
     * Together with mSettingConfigCallback above, which serves rewarded video, there is one
     * pending config listener per ad kind. Each is assigned only when a load is requested before
     * the SDK config is ready. The matching destroy method passes the currently held one to
     * unregisterConfigCallback.
     */
    private GMSettingConfigCallback interstitialSettingConfigCallback;
    private GMSettingConfigCallback mFullVideoSettingConfigCallback;
    private GMSettingConfigCallback feedSettingConfigCallback;

    /**
     * Replaces the shared reward callback for every rewarded load, including one already in
     * progress.
     */
    public void setRewardCallback(RewardVideoCallback rewardCallback) {
        SdkAdUtils.rewardCallback = rewardCallback;
    }

    /**
     * Receives rewarded-video events. onRewardError is also used for load failures and not-ready
     * cases. onRewardClosed has an empty default, so implementers may skip it.
     */
    public interface RewardVideoCallback {
        /**
         * 广告奖励发放
         */
        void onRewarded();

        /**
         * 广告播放
         */
        void onRewardShown();

        /**
         * 广告播放错误回调
         */
        void onRewardError(String error);


        /**
         * 广告被点击时调用
         */
        void onVideoClicked();

        /**
         * 广告关闭监听
         */
        default void onRewardClosed() {
        }

    }

    /**
     * Shared by the interstitial and full-screen video flows. onInterstitialShowFailed is called
     * for load failures and not-ready ads as well as for failures while showing.
     */
    public interface InterstitialCallback {

        /**
         * 广告播放
         */
        void onInterstitialShown();

        /**
         * 广告播放错误回调
         */
        void onInterstitialShowFailed(String error);


        /**
         * 广告被点击时调用
         */
        void onInterstitialClicked();


        /**
         * 广告关闭监听
         */
        void onInterstitialClosed();

    }

    /**
     * Replaces the static interstitial callback used by both the interstitial and full-screen
     * video listeners.
     */
    public void setInterstitialCallback(InterstitialCallback rewardCallback) {
        SdkAdUtils.interstitialCallback = rewardCallback;
    }

    /**
     * 用默认广告位加载信息流
     */
    public void loadFeedAdWithDefaultId(Context activity, int adCount, FeedCallback listener) {
        // Uses the feed slot id from the mediation config; a blank id makes loadFeedAd return
        // without calling the listener.
        String key_tag = AdUtil.getAdKeyGroMoreConfig().getFeed_id();
        loadFeedAd(activity, adCount, key_tag, listener);

    }

    /**
     * 广告加载（原生广告信息流）
     */
    public void loadFeedAd(final Context activity, final int adCount, String tag, final FeedCallback listener) {
        // A blank app key ends the request silently; the listener gets no callback of any kind.
        if (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key())) {
            return;
        }

        // A blank slot tag likewise returns without notifying the listener.
        if (StringUtils.isBlank(tag)) {
            return;
        }

        // 检查GroMore SDK Config配置拉取成功未
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.logErrorWithTag(TAG + "信息流：", "load ad 当前config配置存在，直接加载广告");
            // Config is already available, so the load runs synchronously in this call.
            loadFeedAdNative(activity, adCount, tag, listener);
        } else {
            // 监听GroMore Sdk Config配置拉取回调
            LogUtil.logErrorWithTag(TAG + "信息流：", "load ad 当前config配置不存在，正在请求config配置....");
            // Deferred path: the anonymous listener captures the context, count, tag and listener,
            // so the load later runs with these exact arguments once the SDK signals its config.
            feedSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    LogUtil.logErrorWithTag(TAG + "信息流：", "load ad 在config 回调中加载广告");
                    loadFeedAdNative(activity, adCount, tag, listener);
                }
            };
            // Registration is the only trigger for the deferred load; destroyFeedAds unregisters
            // the listener held in this field.
            GMMediationAdSdk.registerConfigCallback(feedSettingConfigCallback);
        }
    }

    /**
     * 加载信息流
     */
    private void loadFeedAdNative(Context activity, int adCount, String tag, final FeedCallback listener) {
        // Replaces any earlier unified loader, so later onAdLoadedFail logging reads the loader of
        // the latest request.
        mGMUnifiedNativeAd = new GMUnifiedNativeAd(activity, tag);
        // 构造信息流广告请求参数
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // 优量汇
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions()) // Admob
                .setAdStyleType(1)
                .setImageAdSize((int) ScreenUtils.getScreenWidth(activity), 0)
                .setAdCount(adCount)
                .setMuted(false)//静音设置
                .setDownloadType(AdUtil.getAdShowConfig().isIs_market() ? 1 : 0)
                .build();
        // The slot asks for up to adCount template ads with style type 1, sized to the screen
        // width with a height of 0. The download type is 1 when the market flag is set, otherwise
        // 0. The callbacks below run when the SDK finishes loading.
        mGMUnifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty result only logs; the listener receives neither onFeedList nor
                // onAdError in that case.
                if (ads != null && !ads.isEmpty()) {
                    // Multi-bidding eCPM details are logged per bidder for diagnostics only; they
                    // do not affect which ads are rendered.
                    List<GMAdEcpmInfo> loadInfos = mGMUnifiedNativeAd.getMultiBiddingEcpm();
                    if (loadInfos != null) {
                        for (GMAdEcpmInfo ecpmInfo : loadInfos) {
                            LogUtil.logErrorWithTag(TAG + "信息流：", "多阶+client相关信息 AdNetworkPlatformId" +
                                    ecpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() +
                                    "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() + "  PreEcpm:" + ecpmInfo.getPreEcpm() +
                                    "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg()
                            );
                        }
                    }
                    // Keeps the whole loaded list so destroyFeedAds can destroy every ad in it. A
                    // later successful load overwrites this list.
                    mTTFeedAd = ads;
                    for (int i = 0; i < ads.size(); i++) {
                        GMNativeAd ad = ads.get(i);
                        // The dislike callback needs an Activity, so the Context passed to
                        // loadFeedAd must be an Activity whenever any loaded ad has a dislike
                        // option; otherwise this cast throws ClassCastException.
                        if (ad.hasDislike()) {
                            ad.setDislikeCallback((Activity) activity, new GMDislikeCallback() {
                                @Override
                                public void onSelected(int position, String value) {
                                    //用户选择不喜欢原因后，移除广告展示
                                    LogUtil.logErrorWithTag(TAG + "信息流：", "dislike点击 " + value);
                                    // Only choosing a dislike reason reaches the caller, as
                                    // onClose; cancel, refuse and show of the dislike dialog are
                                    // just logged.
                                    if (listener != null) {
                                        listener.onClose();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    LogUtil.logErrorWithTag(TAG + "信息流：", "dislike onCancel");
                                }

                                @Override
                                public void onRefuse() {
                                    LogUtil.logErrorWithTag(TAG + "信息流：", "dislike onRefuse");
                                }

                                @Override
                                public void onShow() {
                                    LogUtil.logErrorWithTag(TAG + "信息流：", "dislike onShow");
                                }
                            });
                        }

                        // A final copy of the loop index lets each listener report its own
                        // position. For example, the third ad in the list always reports 2.
                        final int adIndex = i;
                        //负责渲染广告和监听相关回调
                        ad.setNativeAdListener(new GMNativeExpressAdListener() {

                            @Override
                            public void onAdClick() {
                                LogUtil.logErrorWithTag(TAG + "信息流：", "onAdClick：模板广告被点击");
                                // Feed clicks are reported to AdUtil with kind code 4 and true.
                                // The interstitial and reward flows use 2 and 1 as their codes,
                                // with true on clicks and false on shows.
                                AdUtil.onAdClick(4, true);
                                if (listener != null) {
                                    listener.onAdClick();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                // Feed shows are only logged, unlike the other kinds, which report
                                // shows to AdUtil with false.
                                LogUtil.logErrorWithTag(TAG + "信息流：", "onAdShow：模板广告show");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                //渲染失败回调
                                LogUtil.logErrorWithTag(TAG + "信息流：", "模板广告渲染失败onRenderFail   code=" + code + ",msg=" + msg);
                                // A render failure for one ad is reported with the SDK's message
                                // and code; other ads in the batch still render independently.
                                if (listener != null) {
                                    listener.onAdError(msg, code);
                                }

                            }

                            @Override
                            public void onRenderSuccess(float width, float height) {
                                //渲染成功回调
                                LogUtil.logErrorWithTag(TAG + "信息流：", "模板广告渲染成功onRenderSuccess:width=" + width + ",height=" + height);
                                if (listener != null) {
                                    // The caller gets an ad only after its template has rendered
                                    // successfully, so every ad passed to onFeedList is ready to
                                    // place. adIndex is its position in the loaded list.
                                    listener.onFeedList(ad, adIndex);
                                }
                            }
                        });

                        //调用render方法，开始进行模板广告的渲染
                        ad.render();

                        // Logs the winning network's slot id, pre-eCPM and platform id for each ad
                        // right after render is requested.
                        LogUtil.logErrorWithTag(TAG + "信息流：", "广告ID：" + ad.getAdNetworkRitId()
                                + "  preEcpm: " + ad.getPreEcpm()
                                + "  平台ID： " + ad.getAdNetworkPlatformId());
                    }
                } else {
                    LogUtil.logErrorWithTag(TAG + "信息流：", "on FeedAdLoaded: ad is null!");
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // A feed load failure is only logged; the FeedCallback is not told, so callers
                // cannot tell a load failure from a pending load.
                LogUtil.logErrorWithTag(TAG + "信息流：", "load feed ad error : " + adError.code + ", " + adError.message);
                if (mGMUnifiedNativeAd != null) {
                    // Dumps the per-network load attempts from the loader of this request to help
                    // explain the failure.
                    LogUtil.logErrorWithTag(TAG + "信息流：", "feed adLoadInfos: " + mGMUnifiedNativeAd.getAdLoadInfoList().toString());
                }
            }
        });
    }

    /**
     * 加载插屏广告并且播放
     */
    public void loadInterstitialAd(final Activity activity) {
        // A blank app key returns silently; interstitialCallback is not notified.
        if (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key())) {
            return;
        }

        // Without an interstitial slot id nothing is loaded and no callback fires.
        if (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getInsert_id())) {
            return;
        }

        // 检查GroMore SDK Config配置拉取成功未
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.logErrorWithTag(TAG + "插屏：", "load ad 当前config配置存在，直接加载广告");
            // The config is loaded, so loading and showing start immediately on this call.
            loadAndShowInterstitial(activity);
        } else {
            // 监听GroMore Sdk Config配置拉取回调
            LogUtil.logErrorWithTag(TAG + "插屏：", "load ad 当前config配置不存在，正在请求config配置....");
            // The deferred listener keeps the activity passed here; if it has finished by the time
            // the config arrives, the show still falls back to the stack top below.
            interstitialSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    LogUtil.logErrorWithTag(TAG + "插屏：", "load ad 在config 回调中加载广告");
                    loadAndShowInterstitial(activity);
                }
            };
            // The listener stays registered until destroyInterstitialAd unregisters it after a
            // close or show failure.
            GMMediationAdSdk.registerConfigCallback(interstitialSettingConfigCallback);
        }
    }

    /**
     * Creates a fresh interstitial for the configured insert id, overwriting the field. It loads
     * with sound on but volume 0, and shows the ad from inside the load callback as soon as it is
     * ready.
     */
    private void loadAndShowInterstitial(final Activity activity) {
        // 创建插屏广告实例
        mInterstitialAd = new GMInterstitialAd(activity, AdUtil.getAdKeyGroMoreConfig().getInsert_id());
        // 构建GMAdSlotInterstitial参数类
        GMAdSlotInterstitial slot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //优量汇配置
                .setMuted(false)
                .setVolume(0)
                .setDownloadType(AdUtil.getAdShowConfig().isIs_market() ? 1 : 0)
                .build();

        // 请求广告，加载成功后直接展示
        mInterstitialAd.loadAd(slot, new GMInterstitialAdLoadCallback() {

            @Override
            public void onInterstitialLoad() {
                // The ad is shown only when the field still exists and the SDK reports it ready;
                // the callback reads the field, which a newer load may already have replaced.
                if (mInterstitialAd != null && mInterstitialAd.isReady()) {
                    LogUtil.logErrorWithTag(TAG + "插屏：", "load interaction ad success ! ");
                    List<GMAdEcpmInfo> loadInfos = mInterstitialAd.getMultiBiddingEcpm();
                    if (loadInfos != null) {
                        for (GMAdEcpmInfo ecpmInfo : loadInfos) {
                            LogUtil.logErrorWithTag(TAG + "插屏：", "多阶+client相关信息 AdNetworkPlatformId" +
                                    ecpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() +
                                    "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() + "  PreEcpm:" + ecpmInfo.getPreEcpm() +
                                    "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg()
                            );
                        }
                    }
                    // 在获取到广告后展示
                    mInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                        // The event listener is attached before showAd is called below, so show,
                        // click and close events raised while showing reach it.
                        @Override
                        public void onAdLeftApplication() {
                            LogUtil.logErrorWithTag(TAG + "插屏：", "onAdLeftApplication");
                        }

                        @Override
                        public void onAdOpened() {
                            LogUtil.logErrorWithTag(TAG + "插屏：", "onAdOpened");
                        }

                        @Override
                        public void onInterstitialAdClick() {
                            LogUtil.logErrorWithTag(TAG + "插屏：", "onInterstitialAdClick");
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialClicked();
                            }
                            // Interstitial clicks are reported to AdUtil with code 2 and true,
                            // after the caller's click callback.
                            AdUtil.onAdClick(2, true);
                        }

                        @Override
                        public void onInterstitialClosed() {
                            LogUtil.logErrorWithTag(TAG + "插屏：", "onInterstitialClosed");
                            // The ad and its config listener are released before the caller hears
                            // about the close, so the caller must not touch the ad in
                            // onInterstitialClosed.
                            destroyInterstitialAd();
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialClosed();
                            }
                        }

                        @Override
                        public void onInterstitialShow() {
                            LogUtil.logErrorWithTag(TAG + "插屏：", "onInterstitialShow");
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialShown();
                            }
                            // Records the interstitial show through SettingSpHelper, the
                            // interstitial counterpart of the saveAdTimeNewInsert call made by the
                            // full-screen flow.
                            SettingSpHelper.saveAdTimeInsert();
                            // Show events use code 2 with false, pairing with the click report
                            // that uses true.
                            AdUtil.onAdClick(2, false);
                        }

                        @Override
                        public void onInterstitialShowFail(AdError adError) {
                            LogUtil.logErrorWithTag(TAG + "插屏：", "onInterstitialShowFail" + adError.code + "   " + adError.message);
                            if (interstitialCallback != null) {
                                // The failure text is prefixed with the interstitial label and the
                                // SDK code and message, so callers can tell it apart from
                                // full-screen failures that use the same callback.
                                interstitialCallback.onInterstitialShowFailed("插屏：onInterstitialShowFail" + adError.code + "   " + adError.message);
                            }
                            // Destroys the ad after the caller is notified, the reverse of the
                            // close order above.
                            destroyInterstitialAd();
                        }
                    });
                    // 优先在栈顶的Activity上展示
                    Activity showActivity = activity;
                    // The top activity of ActivityStack wins when present, so the ad appears over
                    // whatever screen is in front by now. Only an empty stack falls back to the
                    // activity that started the load.
                    Activity activity1 = ActivityStack.getInstance().getTopActivity();
                    if (activity1 != null) {
                        showActivity = activity1;
                    }
                    LogUtil.logErrorWithTag(
                            TAG + "insertConverActivity：",
                            "展示位置：" + (showActivity != null ? showActivity.getClass().getName() : "activity null")
                    );
                    // If the stack is empty and the load was started with a null activity, showAd
                    // receives null.
                    mInterstitialAd.showAd(showActivity);
                    // 获取本次广告竞价价格信息

                    LogUtil.logErrorWithTag(TAG + "插屏：",
                            "广告ID：" + mInterstitialAd.getAdNetworkRitId()
                                    + "  preEcpm: " + mInterstitialAd.getPreEcpm()
                                    + "  平台ID： " + mInterstitialAd.getAdNetworkPlatformId());

                    // Shows the same bidding details as a debug toast; ToastUtils decides when
                    // debug toasts are actually displayed.
                    ToastUtils.showDebugToast(
                            "插屏：广告ID：" + mInterstitialAd.getAdNetworkRitId()
                                    + "  preEcpm: " + mInterstitialAd.getPreEcpm()
                                    + "  平台ID： " + mInterstitialAd.getAdNetworkPlatformId()
                    );
                } else {
                    LogUtil.logErrorWithTag(TAG + "插屏：", "load interaction ad error ! ");
                    if (rewardCallback != null) {
                        rewardCallback.onRewardError("mInterstitialAd == null || !mInterstitialAd.isReady()");
                    }
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // Load failures are logged with code and message, then reported through
                // onInterstitialShowFailed, so callers handle load and show failures in one place.
                LogUtil.logErrorWithTag(TAG + "插屏：", "onInterstitialLoadFail："
                        + adError.code + ", "
                        + adError.message);

                if (mInterstitialAd != null) {
                    // Lists the per-network attempts of the failed request; the ad object is not
                    // destroyed on this path.
                    LogUtil.logErrorWithTag(TAG + "插屏：", "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                }
                if (interstitialCallback != null) {
                    // This message carries only the code and message, without the label prefix
                    // used for show failures.
                    interstitialCallback.onInterstitialShowFailed(adError.code + "   " + adError.message);
                }
            }
        });
    }

//---------------------------插屏------------------------------

//---------------------------全屏（old插屏）------------------------------

    /**
     * 加载全屏视频广告并且播放，广告位为空时改用插屏
     */
    public void loadFullVideoAd(final Activity activity, String posId, boolean mute) {
        // A blank app key returns silently, before the posId fallback, so the interstitial path is
        // not tried either.
        if (StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key())) {
            return;
        }
        // A blank full-screen slot id falls back to the interstitial flow, which may itself return
        // silently if the insert id is blank. The mute flag is dropped on that path.
        if (StringUtils.isBlank(posId)) {
            loadInterstitialAd(activity);
            return;
        }
        // 检查GroMore SDK Config配置拉取成功未
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.logErrorWithTag(TAG + "插屏-新：", "load ad 当前config配置存在，直接加载广告");
            // The config is ready, so the full-screen load starts now with the given slot and mute
            // flag.
            loadAndShowFullVideo(activity, posId, mute);
        } else {
            // 监听GroMore Sdk Config配置拉取回调
            LogUtil.logErrorWithTag(TAG + "插屏-新：", "load ad 当前config配置不存在，正在请求config配置....");
            // The deferred listener captures posId and mute, so the later load uses the values
            // from this call.
            mFullVideoSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    LogUtil.logErrorWithTag(TAG + "插屏-新：", "load ad 在config 回调中加载广告");
                    loadAndShowFullVideo(activity, posId, mute);
                }
            };
            // destroyFullVideoAd unregisters this listener after a close, show failure or video
            // error.
            GMMediationAdSdk.registerConfigCallback(mFullVideoSettingConfigCallback);
        }
    }

    /**
     * Replaces the full-screen ad field, requests with the user id and volume 0.5, and sets
     * orientation to 1 when the activity is portrait, otherwise 2. The ad is shown only once it is
     * cached.
     */
    private void loadAndShowFullVideo(final Activity activity, String posId, boolean mute) {
        mTTFullVideoAd = new GMFullVideoAd(activity, posId);

        // 构建GMAdSlotFullVideo参数类
        GMAdSlotFullVideo gmAdSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption((GMAdOptionUtil.getGMAdSlotGDTOption().build()))
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(UserSpHelper.getUserId())
                .setMuted(mute)
                .setVolume(0.5f)
                .setOrientation(ScreenOrientationUtils.isPortrait(activity) ? 1 : 2)
                .setDownloadType(AdUtil.getAdShowConfig().isIs_market() ? 1 : 0)
                .build();

        // 请求广告，缓存成功后直接展示
        mTTFullVideoAd.loadAd(gmAdSlotFullVideo, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Load failure logs the SDK code and message and forwards them through the shared
                // interstitial callback; the ad is not destroyed here.
                LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoLoadFail code=" + adError.code + ",msg=" + adError.message);
                if (mTTFullVideoAd != null) {
                    LogUtil.logErrorWithTag(TAG, "ad load infos: " + mTTFullVideoAd.getAdLoadInfoList());
                }

                if (interstitialCallback != null) {
                    interstitialCallback.onInterstitialShowFailed(adError.code + "   " + adError.message);
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                // Load completion only logs; showing waits for onFullVideoCached so the video
                // plays from cache.
                LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoAdLoad");
                if (mTTFullVideoAd != null) {
                    LogUtil.logErrorWithTag(TAG, "ad load infos: " + mTTFullVideoAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onFullVideoCached() {
                // Shows only when the ad is cached and ready; otherwise the else branch reports a
                // not-ready failure.
                if (mTTFullVideoAd != null && mTTFullVideoAd.isReady()) {
                    LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoCached....缓存成功！");
                    // 在获取到广告后展示
                    mTTFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                        @Override
                        public void onFullVideoAdShow() {
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoAdShow");
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialShown();
                            }
                            // Records the show through saveAdTimeNewInsert and reports it to
                            // AdUtil with code 2 and false, as the interstitial does.
                            SettingSpHelper.saveAdTimeNewInsert();
                            AdUtil.onAdClick(2, false);
                        }

                        @Override
                        public void onFullVideoAdShowFail(AdError adError) {
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoAdShowFail " + adError.code + "   " + adError.message);
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialShowFailed("插屏-新：" + "onFullVideoAdShowFail " + adError.code + "   " + adError.message);
                            }
                            // A show failure notifies the caller first and then releases the ad
                            // and its config listener.
                            destroyFullVideoAd();
                        }

                        @Override
                        public void onFullVideoAdClick() {
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoAdClick");
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialClicked();
                            }
                            // Full-screen clicks reuse the interstitial click code 2 with true.
                            AdUtil.onAdClick(2, true);
                        }

                        @Override
                        public void onFullVideoAdClosed() {
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoAdClosed");
                            // Destroys before notifying, matching the interstitial close order, so
                            // the caller must not use the ad in onInterstitialClosed.
                            destroyFullVideoAd();
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialClosed();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            // Completion, skip and reward verification are only logged; none of
                            // them reaches the caller or changes any stored time.
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onVideoComplete");

                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onSkippedVideo");
                        }

                        @Override
                        public void onVideoError() {
                            // Playback errors are reported as onInterstitialShowFailed with the
                            // fixed text onVideoError, and then the ad is destroyed.
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onVideoError");
                            if (interstitialCallback != null) {
                                interstitialCallback.onInterstitialShowFailed("onVideoError");
                            }
                            destroyFullVideoAd();
                        }

                        @Override
                        public void onRewardVerify(@NonNull RewardItem rewardItem) {
                            LogUtil.logErrorWithTag(TAG + "插屏-新：", "onRewardVerify");
                        }
                    });
                    // 优先在栈顶的Activity上展示
                    Activity showActivity = activity;
                    // Same placement rule as the interstitial: the stack's top activity is used
                    // when present, otherwise the load's activity.
                    Activity activity1 = ActivityStack.getInstance().getTopActivity();
                    if (activity1 != null) {
                        showActivity = activity1;
                    }
                    LogUtil.logErrorWithTag(
                            TAG + "insertConverActivity：",
                            "展示位置：" + (showActivity != null ? showActivity.getClass().getName() : "activity null")
                    );
                    // showFullAd runs right after the listener is attached, so every event of this
                    // showing goes to that listener.
                    mTTFullVideoAd.showFullAd(showActivity);
                    LogUtil.logErrorWithTag(TAG + "插屏-新：",
                            "广告ID：" + mTTFullVideoAd.getAdNetworkRitId()
                                    + "  preEcpm: " + mTTFullVideoAd.getPreEcpm()
                                    + "  平台ID： " + mTTFullVideoAd.getAdNetworkPlatformId());

                    ToastUtils.showDebugToast(
                            "插屏-新：广告ID：" + mTTFullVideoAd.getAdNetworkRitId()
                                    + "  preEcpm: " + mTTFullVideoAd.getPreEcpm()
                                    + "  平台ID： " + mTTFullVideoAd.getAdNetworkPlatformId()
                    );
                } else {
                    // Cached but not ready, or the field was cleared: the caller gets a failure
                    // with a fixed text, and nothing is destroyed.
                    LogUtil.logErrorWithTag(TAG + "插屏-新：", "onFullVideoCached....缓存失败！");
                    if (interstitialCallback != null) {
                        interstitialCallback.onInterstitialShowFailed("mTTFullVideoAd == null || !mTTFullVideoAd.isReady()");
                    }
                }
            }
        });
    }

    /**
     * Unregisters the pending full-video config listener and destroys the ad. The field still
     * points at the destroyed object until the next load replaces it.
     */
    private void destroyFullVideoAd() {
        // 取消built-in监听
        GMMediationAdSdk.unregisterConfigCallback(mFullVideoSettingConfigCallback);
        if (mTTFullVideoAd != null) {
            mTTFullVideoAd.destroy();
        }
    }

//---------------------------全屏（old插屏）------------------------------

    // 销毁插屏广告
    private void destroyInterstitialAd() {
        // Same release pattern for the interstitial: config listener first, then the ad, with the
        // field left in place.
        GMMediationAdSdk.unregisterConfigCallback(interstitialSettingConfigCallback);
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    /**
     * 加载激励视频广告
     */
    public void loadRewardVideoAd(final Activity activity, boolean isSpecial) {

        // Both the app key and the reward slot id must be present, or the call returns without
        // notifying rewardCallback.
        String inter_key_group = AdUtil.getAdKeyGroMoreConfig().getApp_key();
        if (StringUtils.isBlank(inter_key_group)) {
            return;
        }
        String inter_key = AdUtil.getAdKeyGroMoreConfig().getVideo_id();
        if (StringUtils.isBlank(inter_key)) {
            return;
        }

        // Special requests skip both time gates below and go straight to loading the rewarded
        // video.
        if (!isSpecial) {
            // 新安装用户在设定时间内不展示激励视频
            long currentTime = DateUtils.parseDateTime(DateUtils.nowDateTime());
            long firstInstallTime = DeviceUtil.getFirstInstallTime(activity);
            // The configured value is divided by 10 with integer division before use as seconds.
            // For example, 3000 gives 300 s; an install 120 s old leaves 300 - 120 = 180 s, so the
            // request is dropped.
            int newRegisterFirstIgnore = AdUtil.getAdShowConfig().getTt_reward_video_first_ignore() / 10;
            long remainTime = newRegisterFirstIgnore - (currentTime - firstInstallTime) / 1000L;
            LogUtil.logErrorWithTag(TAG + "激励视频：", "首次安装时间" + DateUtils.formatDateTimeDefault(firstInstallTime) + "----当前时间" + DateUtils.nowDateTime());
            LogUtil.logErrorWithTag(TAG + "激励视频：", "首次忽略" + newRegisterFirstIgnore + "秒 还剩" + remainTime + "秒");
            // While the install-age window is still open, the call returns without loading
            // anything and without any callback, showing only a debug toast.
            if (remainTime > 0L) {
                LogUtil.logErrorWithTag(TAG + "激励视频：", "忽略了首次忽略" + newRegisterFirstIgnore + "秒 还剩" + remainTime + "秒");
                ToastUtils.showDebugToast(
                        "忽略了：激励视频：首次忽略" + newRegisterFirstIgnore + "秒 还剩" + remainTime + "秒"
                );
                return;
            }

            // 距上次激励视频未到间隔时间时改为展示全屏视频
            long nowTime = DateUtils.parseDateTime(DateUtils.nowDateTime());
            // The last video time comes from SettingSpHelper; the reward listeners below refresh
            // it on click, completion, verify and close of non-special videos.
            long lastVideoTime = DateUtils.parseDateTime(SettingSpHelper.getAdTimeTtVideo());
            // The interval is also the config value divided by 10, in seconds. For example, 600
            // gives 60 s; a last video 45 s ago leaves 15 s, so the full-screen fallback runs.
            int videoDateLimitSet = AdUtil.getAdShowConfig().getTt_reward_video_jg() / 10;
            long intervalRemainTime = videoDateLimitSet - (nowTime - lastVideoTime) / 1000L;
            LogUtil.logErrorWithTag(TAG + "激励视频：", "间隔忽略：" + videoDateLimitSet + "秒 还剩" + intervalRemainTime + "秒");
            if (intervalRemainTime > 0L) {
                LogUtil.logErrorWithTag(TAG + "激励视频：", "间隔忽略：" + videoDateLimitSet + "秒 还剩" + intervalRemainTime + "秒");
                ToastUtils.showDebugToast(
                        "忽略了：激励视频：间隔忽略：" + videoDateLimitSet + "秒 还剩" + intervalRemainTime + "秒"
                );
                // Inside the interval a full-screen video on the half-screen insert id is shown
                // unmuted instead. Its events go to interstitialCallback, so the reward caller
                // never gets onRewarded for it.
                loadFullVideoAd(activity, AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half(), false);
                return;
            }
        }

        // Asks the SDK to request any permissions it needs on every load that passes the gates,
        // before the config check.
        GMMediationAdSdk.requestPermissionIfNecessary(activity);
        // 检查GroMore SDK Config配置拉取成功未
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.logErrorWithTag(TAG + "激励视频：", "load ad 当前config配置存在，直接加载广告");
            // The reward slot id is read again here rather than reusing inter_key, so it reflects
            // the config at the time of loading.
            loadAndShowRewardVideo(activity, isSpecial, AdUtil.getAdKeyGroMoreConfig().getVideo_id());

        } else {
            // 监听GroMore Sdk Config配置拉取回调
            LogUtil.logErrorWithTag(TAG + "激励视频：", "load ad 当前config配置不存在，正在请求config配置....");
            // The deferred listener keeps the activity and the isSpecial flag, so the time-saving
            // rules below still apply when the load happens later.
            mSettingConfigCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    LogUtil.logErrorWithTag(TAG + "激励视频：", "load ad 在config 回调中加载广告");
                    loadAndShowRewardVideo(activity, isSpecial, AdUtil.getAdKeyGroMoreConfig().getVideo_id());
                }
            };
            // destroyRewardAd unregisters this listener once the video closes, fails or errors.
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Replaces the reward ad field and requests a muted video at volume 0.5, reward amount 1, the
     * user id and a surface view. Orientation comes from the no-argument ScreenUtils.isPortrait,
     * not from the activity as in the full-screen path.
     */
    private void loadAndShowRewardVideo(final Activity activity, final boolean isSpcial, String posId) {

        mttRewardAd = new GMRewardAd(activity, posId);
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0.5f)
                .setGMAdSlotGDTOption((GMAdOptionUtil.getGMAdSlotGDTOption().build()))
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName("开始播放")
                .setRewardAmount(1)
                .setUserID(UserSpHelper.getUserId())
                .setUseSurfaceView(true)
                .setOrientation(com.blankj.utilcode.util.ScreenUtils.isPortrait() ? 1 : 2)
                .setDownloadType(AdUtil.getAdShowConfig().isIs_market() ? 1 : 0)
                .build();
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoAdLoad() {
                // If the field was cleared before the load callback ran, the caller gets an error
                // and nothing else happens for this load.
                if (mttRewardAd == null) {
                    if (rewardCallback != null) {
                        rewardCallback.onRewardError("onRewardVideoAdLoad videoListener != null");
                    }
                    return;
                }
                // Load completion only logs bidding and load details; showing waits for
                // onRewardVideoCached.
                List<GMAdEcpmInfo> loadInfos = mttRewardAd.getMultiBiddingEcpm();
                if (loadInfos != null) {
                    for (GMAdEcpmInfo ecpmInfo : loadInfos) {
                        LogUtil.logErrorWithTag(TAG + "激励视频：", "多阶+client相关信息 AdNetworkPlatformId" +
                                ecpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() +
                                "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() + "  PreEcpm:" + ecpmInfo.getPreEcpm() +
                                "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg()
                        );
                    }
                }
                LogUtil.logErrorWithTag(TAG + "激励视频：", "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
            }

            @Override
            public void onRewardVideoCached() {
                // Only a cached and ready ad is shown; otherwise the else branch reports an error
                // without destroying the ad.
                if (mttRewardAd != null && mttRewardAd.isReady()) {
                    LogUtil.logErrorWithTag(TAG + "激励视频：", "onRewardVideoCached....缓存成功" + mttRewardAd.isReady());
                    //在获取到广告后展示
                    mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {
                        @Override
                        public void onRewardClick() {
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onRewardClick");
                            if (rewardCallback != null) {
                                rewardCallback.onVideoClicked();
                            }
                            // For non-special videos a click restarts the interval gate by saving
                            // the current video time. Completion, verify and close do the same, so
                            // the gate counts from the latest of these events.
                            if (!isSpcial) {
                                SettingSpHelper.saveAdTimeTtVideo();
                            }
                        }

                        @Override
                        public void onRewardVerify(RewardItem rewardItem) {
                            // Custom reward data is only inspected to log a transaction id when
                            // the serving network is named gdt; it does not affect the reward.
                            Map<String, Object> customData = rewardItem.getCustomData();
                            if (customData != null) {
                                if ("gdt".equals(customData.get("adnName"))) {
                                    LogUtil.logErrorWithTag(TAG + "激励视频：", "rewardItem gdt: " + customData.get("transId"));
                                }
                            }
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onRewardVerify");
                            if (!isSpcial) {
                                SettingSpHelper.saveAdTimeTtVideo();
                            }
                            if (rewardCallback != null) {
                                rewardCallback.onRewarded();
                            }
                            // The reward is reported to AdUtil with code 1 and true here, on
                            // verification, not on click.
                            AdUtil.onAdClick(1, true);
                        }

                        @Override
                        public void onRewardedAdShow() {
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onRewardedAdShow");
                            if (!isSpcial) {
                                // Non-special users are told by toast to wait until the video
                                // finishes.
                                ToastUtils.showMessage("请等待广告播放完毕后继续观看");
                            }
                            if (rewardCallback != null) {
                                rewardCallback.onRewardShown();
                            }
                            // The show is reported with code 1 and false, after the caller's
                            // onRewardShown.
                            AdUtil.onAdClick(1, false);
                        }

                        @Override
                        public void onRewardedAdShowFail(AdError adError) {
                            // Defaults of 0 and an empty message are kept when adError is null;
                            // otherwise the third-party network's code and message are used, not
                            // the mediation code and message.
                            int errCode = 0;
                            String errMsg = "";
                            if (adError != null) {
                                errCode = adError.thirdSdkErrorCode;
                                errMsg = adError.thirdSdkErrorMessage;
                            }
                            if (rewardCallback != null) {
                                rewardCallback.onRewardError("激励onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
                            }
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
                            // A failed show releases the ad and its config listener after the
                            // caller has been told.
                            destroyRewardAd();
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onRewardedAdClosed");
                            // Closing saves the video time for non-special requests, notifies the
                            // caller (a no-op by default), then destroys the ad.
                            if (!isSpcial) {
                                SettingSpHelper.saveAdTimeTtVideo();
                            }
                            if (rewardCallback != null) {
                                rewardCallback.onRewardClosed();
                            }
                            destroyRewardAd();
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onVideoComplete");
                            if (!isSpcial) {
                                SettingSpHelper.saveAdTimeTtVideo();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            // Skip events only log; the log text notes that several networks never
                            // raise this callback.
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onSkippedVideo Mintegral GDT Admob广告不存在该回调");
                        }

                        @Override
                        public void onVideoError() {
                            LogUtil.logErrorWithTag(TAG + "激励视频：", "onVideoError");
                            // Playback errors reach the caller as play error, and the ad is then
                            // destroyed.
                            if (rewardCallback != null) {
                                rewardCallback.onRewardError("play error");
                            }
                            destroyRewardAd();
                        }
                    });
                    // Rewarded video is shown on the activity passed to the load, unlike the
                    // interstitial and full-screen flows, which prefer the top of the activity
                    // stack.
                    mttRewardAd.showRewardAd(activity);
                    LogUtil.logErrorWithTag(TAG + "激励视频：",
                            "广告ID：" + mttRewardAd.getAdNetworkRitId()
                                    + "  preEcpm: " + mttRewardAd.getPreEcpm()
                                    + "  平台ID： " + mttRewardAd.getAdNetworkPlatformId());
                    // Debug toast with the winning slot id, pre-eCPM and platform id, matching the
                    // log line above.
                    ToastUtils.showDebugToast(
                            "激励视频：广告ID：" + mttRewardAd.getAdNetworkRitId()
                                    + "  preEcpm: " + mttRewardAd.getPreEcpm()
                                    + "  平台ID： " + mttRewardAd.getAdNetworkPlatformId()
                    );
                } else {
                    // The not-ready case reports an error but leaves the ad and its config
                    // listener in place.
                    if (rewardCallback != null) {
                        rewardCallback.onRewardError("mttRewardAd == null || !mttRewardAd.isReady()");
                    }
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {

                // Load failures are logged, reported to rewardCallback with the code and message,
                // and then the ad is destroyed.
                LogUtil.logErrorWithTag(TAG + "激励视频：", "load RewardVideo ad error : " + adError.code + ", " + adError.message);

                if (mttRewardAd != null) {
                    LogUtil.logErrorWithTag(TAG + "激励视频：", "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
                if (rewardCallback != null) {
                    rewardCallback.onRewardError("load RewardVideo ad error : " + adError.code + ", " + adError.message);
                }

                destroyRewardAd();

            }

        });

    }

    /**
     * 释放广告
     */
    private void destroyRewardAd() {
        // Unregisters the reward config listener held in the field and destroys the current reward
        // ad; the field keeps the destroyed object.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback); // 取消built-in监听
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }
    }

//---------------------------信息流------------------------------

    // 销毁信息流
    public void destroyFeedAds() {
        // Public because feed ads have no close event here that triggers cleanup; the caller must
        // call this. It destroys every ad in the latest loaded list only.
        GMMediationAdSdk.unregisterConfigCallback(feedSettingConfigCallback);
        if (mTTFeedAd != null) {
            for (GMNativeAd ad : mTTFeedAd) {
                ad.destroy();
            }
        }
    }

    /**
     * Per-call feed listener. onFeedList fires once per successfully rendered ad, onClose after a
     * dislike reason is chosen, onAdClick on clicks, and onAdError only for render failures, not
     * for load failures.
     */
    public interface FeedCallback {

        /**
         * ad is already rendered; adIndex is its position in the list returned by the load.
         */
        void onFeedList(GMNativeAd ad, int adIndex);

        /**
         * 广告关闭监听
         */
        void onClose();

        /**
         * Called after AdUtil has been told about the click.
         */
        void onAdClick();

        /**
         * Carries the SDK's render-failure message and code unchanged.
         */
        void onAdError(String msg, int code);

    }

}
