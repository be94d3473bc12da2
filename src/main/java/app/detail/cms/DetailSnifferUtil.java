/*
 * Resolves a playable stream for the current episode and hands it to the built-in player via
 * EventMessage/EventBus. setPlayData stores the group and item that every other method reads.
 * startFirstConfig then either posts a mini-sniff request or calls the parse API, with one retry
 * and a sniff fallback. Sniff progress and results come back through onReceiveEvent, which
 * collects candidates in configApiList, shows a loading or choice dialog, and uses resultHandled
 * so only one result starts playback per round. The page must call release() when it closes.
 */
package app.detail.cms;

import android.app.Activity;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.movie.heaven.app.App;
import com.movie.heaven.been.AllSnifferFinsihEvent;
import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.ConfigVipApiBean;
import com.movie.heaven.been.MiniSnifferExtraBenn;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.douban.SnifferJHYApiBean;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.ui.detail_player.dialog.DetailSnifferChoiceListDialog;
import com.movie.heaven.ui.detail_player.dialog.VipApiLoadingDialog;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.config3.AppConfig;
import app.presenter.base.EventBusUtils;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.JsonHelper;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;
import app.util.plugin.PluginConfigDao;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于嗅探解析结果处理
 */
public class DetailSnifferUtil {

    private static final String TAG = "DetailSnifferUtil";

    private Activity activity;
    private String movieName;

    /**
     * Must be set through setPlayData before events arrive: the start methods return quietly while
     * they are null, but onReceiveEvent dereferences them without checks.
     */
    public PlayerItemBean playerItem;
    public PlayerGroupBeen playerGroup;

    /**
     * Within this class it only moves from 0 to 1, because retries happen while it is below 1. It
     * is reset to 0 by setPlayData, showLoading and a successful API reply.
     */
    public int retryCount = 0;//重试次数
    /**
     * Stops later results in the same round from starting playback again once one result has been
     * played or the API fallback has started.
     */
    public boolean resultHandled = false;// 还是是否加载出结果了
    public VipApiLoadingDialog loadingDialog;
    public DetailSnifferChoiceListDialog choiceListDialog;

    /**
     * Sniff results of the current round. Its size decides the outcome when the finish event
     * arrives.
     */
    public List<ConfigVipApiBean> configApiList = new ArrayList<>();

    /**
     * @param activity 防止内存泄漏，关闭页面时候，一定要调用release()方法
     */
    public DetailSnifferUtil(Activity activity, String movieName) {
        this.activity = activity;
        this.movieName = movieName;
        this.retryCount = 0;
        this.resultHandled = false;
    }

    /**
     * Reads keys 101, 104, 102 and 103 of the shared message map in that order within one call,
     * and removes each key after handling it. Without that removal, a later delivery of the same
     * singleton would process the result again.
     */
    public void onReceiveEvent(EventMessage eventMessage) {
        Map<Integer, Object> msgList = eventMessage.getMsgList();
        LogUtil.logErrorWithTag(TAG, "\u63a5\u6536\u5230Event\uff1a" + msgList.toString());
        if (msgList.get(101) instanceof ConfigVipApiBean) {
            ConfigVipApiBean configVipApiBean = (ConfigVipApiBean) msgList.get(101);
            LogUtil.logErrorWithTag(TAG, "onReceiveStickyEvent\u55c5\u63a2\u6210\u529f\uff1a" + configVipApiBean.toString());
            if (loadingDialog != null) {
                if (loadingDialog.isShow()) {
                    loadingDialog.smartDismiss();
                }
            }
            //添加数据，用于最后一个是进行判断
            configApiList.add(configVipApiBean);
            String title = buildPlayTitle(movieName, playerGroup.getGroupTitle(), playerItem.getTitle());
            //判断是否刷新
            if (configVipApiBean.isRefresh()) {
                if (!resultHandled) {
                    resultHandled = true;
                    LogUtil.logErrorWithTag(TAG, "\u6210\u529f-\u5f00\u59cb\u64ad\u653e\u5e76\u5173\u95ed\u55c5\u63a2\uff1a" + configVipApiBean.getApiUrl() + "   " + title + "   " + configVipApiBean.getVideoUrl());
                    //直接播放
                    startPlayer(title, configVipApiBean.getVideoUrl(), configVipApiBean.getApiUrl(), configVipApiBean.getVideoFormat());
                }
                EventMessage.getInstance().removeMessage(101);
                return;
            }
            if (choiceListDialog != null && choiceListDialog.isShow()) {//已经弹出
                choiceListDialog.addItem(configVipApiBean);
            } else {
                LogUtil.logErrorWithTag(TAG, "onReceiveStickyEvent\u5f39\u51fa\uff1achoiceListDialog");
                //not show
                if (isInvalidVideoUrl(configVipApiBean.getVideoUrl())) {
                    configApiList.remove(configVipApiBean);
                    EventMessage.getInstance().removeMessage(101);
                    return;
                }
                choiceListDialog = new DetailSnifferChoiceListDialog(activity, title, configVipApiBean);
                new XPopup.Builder(activity).enableDrag(false).hasShadowBg(false).hasBlurBg(true)
                        .isDestroyOnDismiss(true).setPopupCallback(new SimpleCallback() {
                            @Override
                            public boolean onBackPressed(BasePopupView view) {
                                // Back must be pressed twice within 2000 ms to close: a first
                                // press at t=0 shows a toast and a second at t=1500 dismisses the
                                // popup.
                                if (DateUtils.currentTimeMillis() - AppConfig.lastTimeMillis < 2000)
                                    view.dismiss();
                                else {
                                    AppConfig.lastTimeMillis = DateUtils.currentTimeMillis();
                                    ToastUtils.showMessage("\u518d\u6309\u4e00\u6b21\u5173\u95ed\u7a97\u53e3");
                                }
                                return true;
                            }
                        }).asCustom(choiceListDialog).show();
                LogUtil.logErrorWithTag(TAG, "choiceListDialog show");
            }
            EventMessage.getInstance().removeMessage(101);
        }
        if (msgList.get(104) instanceof AllSnifferFinsihEvent) {
            //全部加载完成
            AllSnifferFinsihEvent allFinsihEvent = (AllSnifferFinsihEvent) msgList.get(104);
            LogUtil.logErrorWithTag(TAG, "onReceiveStickyEvent\u52a0\u8f7d\u5b8c\u6210\uff1a" + allFinsihEvent.toString());
            if (configApiList.size() == 0) {
                // No usable sniff result at all: if the round allows it, the parse API runs once;
                // otherwise the user is told this line cannot play.
                if (allFinsihEvent.isContinueApi()) {//全部完成，并且无嗅探成功的，开始加载API
                    if (!resultHandled) {
                        resultHandled = true;
                        LogUtil.logErrorWithTag(TAG, "\u5168\u90e8\u52a0\u8f7d\u5b8c\u6210-\u6709\u5931\u8d25\u7684\uff0c\u5f00\u59cb\u52a0\u8f7dapi");
                        ToastUtils.showDebugToast("\u5168\u90e8\u5b8c\u6210-\u5931\u8d25\uff01\u5f00\u59cb\u8c03\u7528API");
                        ToastUtils.showMessage("\u5982\u679c\u957f\u65f6\u95f4\u52a0\u8f7d\uff0c\u53ef\u4ee5\u5207\u6362\u7ebf\u8def\u5c1d\u8bd5\u54e6~");
                        startApiParse(null, true);
                        EventMessage.getInstance().removeMessage(104);
                        return;
                    }
                } else {
                    DialogHelper.showNewRuleDialog(activity,
                            "\u63d0\u793a", cleanGroupTitle(playerGroup.getGroupTitle()) + "\u65e0\u6cd5\u64ad\u653e\uff0c\u8bf7\u66f4\u6362\u5176\u4ed6\u7ebf\u8def", "\u786e\u5b9a");
                    if (loadingDialog != null)
                        if (loadingDialog.isShow()) {
                            loadingDialog.smartDismiss();
                        }
                }
                configApiList.clear();
                EventMessage.getInstance().removeMessage(104);
                return;
            }
            // A double mark tells the dialog that every source finished, a single one that only
            // this batch did.
            String finish = allFinsihEvent.isFinishAll() ? "\u221a\u221a" : "\u221a";
            if (choiceListDialog != null && choiceListDialog.isShow()) {
                choiceListDialog.showMessage(finish, true);
            }
            if (loadingDialog != null && loadingDialog.isShow()) {
                loadingDialog.smartDismiss();
            }
            // Exactly one surviving result autoplays. With two or more, the choice dialog is left
            // open so the user picks one.
            if (configApiList.size() == 1 && !allFinsihEvent.isRefresh()) {//只有一个，直接开始播放 并关闭窗口
                LogUtil.logErrorWithTag(TAG, "\u55c5\u63a2\u5b8c\u6210\uff1a\u53ea\u6709\u4e00\u4e2a\uff0c\u76f4\u63a5\u5f00\u59cb\u64ad\u653e \u5e76\u5173\u95ed\u7a97\u53e3");
                String title = buildPlayTitle(movieName, playerGroup.getGroupTitle(), playerItem.getTitle());
                ConfigVipApiBean configBean = configApiList.get(0);
                startPlayer(title, configBean.getVideoUrl(), configBean.getApiUrl(), configBean.getVideoFormat());
            }
            // Cleared so the next round starts counting from zero.
            configApiList.clear();
            EventMessage.getInstance().removeMessage(104);
        }
        //加载更新提示
        if (msgList.get(102) instanceof String) {
            String text = (String) msgList.get(102);
            if (choiceListDialog != null && choiceListDialog.isShow()) {
                // Delayed 100 ms before updating the dialog text.
                choiceListDialog.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        choiceListDialog.showMessage(text, false);
                    }
                }, 100);

            }
            if (loadingDialog != null && loadingDialog.isShow()) {
                loadingDialog.setMessage(text);
            }
            EventMessage.getInstance().removeMessage(102);
        }
        //loading错误提示
        if (msgList.get(103) instanceof String) {
            // An error ends the round: the collected results are discarded and the loading dialog
            // closed.
            configApiList.clear();
            loadingDialog.smartDismiss();
            String message = (String) msgList.get(103);
            if (!StringUtils.isBlank(message))
                DialogHelper.showNewRuleDialog(activity, "\u63d0\u793a", message, "\u786e\u5b9a");
            EventMessage.getInstance().removeMessage(103);
        }
    }

    /**
     * Dropping the Activity reference makes every later start method, and any pending API reply,
     * return without acting.
     */
    public void release() {
        if (loadingDialog != null)
            loadingDialog.onDestroy();
        if (choiceListDialog != null)
            choiceListDialog.onDestroy();
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * 设置当前播放的剧集分组与剧集
     */
    public void setPlayData(PlayerGroupBeen playerGroup, PlayerItemBean playerItem) {
        //还原最初状态
        this.retryCount = 0;
        // A new episode starts a fresh round: no retries, no handled result, no collected results.
        this.resultHandled = false;
        this.configApiList.clear();
        this.playerGroup = playerGroup;
        this.playerItem = playerItem;
    }

    /**
     * 显示加载框
     */
    public void showLoading(String message) {
        if (activity == null)
            return;
        if (playerGroup == null)
            return;
        if (playerItem == null)
            return;
        // Round state is reset even when no new dialog is shown.
        this.retryCount = 0;
        this.resultHandled = false;
        this.configApiList.clear();
        // The boolean reduces to this: return if a loading dialog is showing, or if one exists
        // while a choice dialog is showing. Otherwise a new loading dialog is built.
        if (loadingDialog != null && (loadingDialog.isShow() || choiceListDialog == null || choiceListDialog.isShow())
                && (loadingDialog.isShow() || choiceListDialog != null))
            return;
        loadingDialog = new VipApiLoadingDialog(activity);
        // Cancel posts key 107 on the shared message, the same key startPlayer posts once playback
        // starts.
        loadingDialog.setiTvCancelListener(new VipApiLoadingDialog.CancelClickListener() {
            @Override
            public void onClick() {
                //取消播放
                EventMessage.getInstance().putMessage(107);
                EventBusUtils.post(EventMessage.getInstance());
                loadingDialog.smartDismiss();
            }
        });
        loadingDialog.setMessage(message);
        new XPopup.Builder(activity).isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateAlphaFromTop).dismissOnBackPressed(false).dismissOnTouchOutside(false).isDestroyOnDismiss(true).hasShadowBg(false).asCustom(loadingDialog).show();
    }

    /**
     * 有嗅探配置时先嗅探，否则直接调用API
     */
    public void startFirstConfig() {
        if (activity == null)
            return;
        if (playerGroup == null)
            return;
        if (playerItem == null)
            return;
        this.resultHandled = false;//还是是否加载出结果了
        this.configApiList.clear();
        LogUtil.logErrorWithTag(TAG, "startFirstConfig\uff1a\u5f00\u59cb\u4f18\u5148first\u914d\u7f6e");
        // Sniffing is used only when plugin configs exist for this group's doubanId; otherwise the
        // API is called directly.
        List<PluginConfigVipDBBeen> configList = PluginConfigDao.queryConfigs(playerGroup.getDoubanId(), null, true);
        if (configList == null || configList.size() == 0) {
            startApiParse(null, true);
        } else
            startMiniSniffer(null, true);
    }

    /**
     * 开始简单嗅探
     */
    public void startMiniSniffer(String api_url, boolean isContinueApi) {
        if (activity == null)
            return;
        if (playerGroup == null)
            return;
        if (playerItem == null)
            return;
        LogUtil.logErrorWithTag(TAG, "startMiniSniffer\uff1a\u5f00\u59cb\u55c5\u63a2");
        //开始嗅探
        XWebSetting xWebSetting = new XWebSetting();
        xWebSetting.setFilterDownLoad(true);
        xWebSetting.setFilterScheme(true);
        xWebSetting.setFilterJsAlert(true);
        xWebSetting.setFilterImage(true);
        MyWebSetting webSetting = new MyWebSetting();
        //使用桌面端UA访问
        webSetting.setUserAgent("Mozilla/5.0 (Windows; U; Windows NT 5.2; en-US) AppleWebKit/537.36(KHTML, like Gecko) Chrome/40.0.2214.89 Safari/537.36");
        // The request goes out as key 108 on the event bus. Results come back into onReceiveEvent,
        // and isContinueApi travels with it to decide whether an empty finish falls back to the
        // API.
        MiniSnifferExtraBenn extraBenn = new MiniSnifferExtraBenn(xWebSetting, webSetting, playerItem.getSourceUrl(), playerGroup.getDoubanId(), api_url, isContinueApi);
        EventMessage.getInstance().putMessage(108, extraBenn);
        EventBusUtils.post(EventMessage.getInstance());
    }

    /**
     * 开始解析API
     */
    public void startApiParse(String api_url, boolean isContinueApi) {
        if (activity == null)
            return;
        if (playerGroup == null)
            return;
        if (playerItem == null)
            return;
        // When this ad-config flag is off, no request is made: one of four fixed URLs is picked at
        // random and played with format "m3u8".
        if (!AdUtil.getAdShowConfig().isSearch_view()) {
            List<String> videoUrls = new ArrayList<>();
            videoUrls.add("https://video-a.example/vod/f0.mp4");
            videoUrls.add("https://video-b.example/uploads/sample.m3u8");
            videoUrls.add("https://video-c.example/vod/sample.mp4");
            videoUrls.add("https://video-d.example/sample.f0.mp4");
            Collections.shuffle(videoUrls);
            String title = buildPlayTitle(movieName, playerGroup.getGroupTitle(), playerItem.getTitle());
            startPlayer(title, videoUrls.get(0), "", "m3u8");
            ToastUtils.showDebugToast("\u5ba1\u6838\u4e13\u7528\uff1a\u5982\u679c\u4e09\u6b21\u55c5\u63a2->API \u8fd8\u5931\u8d25\uff0c\u7ed9\u4e00\u4e2a\u968f\u673a\u7684\u64ad\u653e\u5730\u5740 \u9632\u6b62\u64ad\u653e\u5931\u8d25");
            return;
        }
        this.resultHandled = false;//还是是否加载出结果了
        this.configApiList.clear();
        LogUtil.logErrorWithTag(TAG, "startApiJiexi\uff1a\u5f00\u59cb\u8c03\u7528API");
        LogUtil.logErrorWithTag(TAG, retryCount + " " + getRetryTimeout());
        // The toast shows the attempt number, so retryCount 1 displays 2.
        if (retryCount != 0)
            Toast.makeText(activity, "\u6b63\u5728\u7b2c" + (retryCount + 1) + "\u6b21 \u91cd\u8bd5\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85", Toast.LENGTH_SHORT).show();
        Map<String, String> map = new HashMap<>();
        map.put("url", playerItem.getSourceUrl());
        map.put("id", playerGroup.getDoubanId());
        map.put("device", DeviceUtil.getDeviceId(activity));
        if (!StringUtils.isBlank(api_url))
            map.put("appoint_api", api_url);
        // The timeout grows with retryCount: the first call uses 6, the retry uses 14.
        ApiServiceDelegate.getInstance().getPagedResult(map, getRetryTimeout())
                .subscribe(new CommonSubscriber<String>(null) {
                    @Override
                    public void onNext(String str) {
                        super.onNext(str);
                        LogUtil.logErrorWithTag(TAG, "onNext\uff1a" + str);
                        try {
                            // A reply arriving after release() is ignored.
                            if (getActivity(DetailSnifferUtil.this) == null)
                                return;
                            SnifferJHYApiBean infoBean = JsonHelper.
                                    fromJson(str, SnifferJHYApiBean.class);
                            LogUtil.logErrorWithTag(TAG, infoBean.toString());
                            if (infoBean.getCode() == 200) {
                                if (App.isDebug()) {
                                    DialogHelper.showNewRuleDialog(getActivity(DetailSnifferUtil.this),
                                            getMovieName(DetailSnifferUtil.this), str, "\u786e\u5b9a");
                                    AppUtils.copyToClipboard(getActivity(DetailSnifferUtil.this), str);
                                }
                                retryCount = 0;
                                //播放Video
                                playerItem.setVideoUrl(infoBean.getVideoUrl());
                                playerItem.setVideoFormat(infoBean.getVideoFormat());
                                playerItem.setApiUrl(infoBean.getFrom());
                                String title = buildPlayTitle(getMovieName(DetailSnifferUtil.this), playerGroup.getGroupTitle(), playerItem.getTitle());
                                startPlayFromUtil(DetailSnifferUtil.this, title, infoBean.getVideoUrl(), infoBean.getFrom(), infoBean.getVideoFormat());
                            } else {
                                // Only one retry: a failed first call retries with retryCount 1,
                                // and a second failure falls through to the sniff fallback.
                                if (retryCount < 1) {//最多增加次数
                                    retryCount++;
                                    startApiParse(api_url, isContinueApi);
                                    return;
                                }
                                LogUtil.logErrorWithTag(TAG, "vip\u89e3\u6790\u63a5\u53e3\u8bf7\u6c42\u5f02\u5e38\uff1a" + infoBean.getCode() + "  " + infoBean.getMessage());
                                // The fallback sniff passes isContinueApi false to its own
                                // request, so this chain cannot loop back into the API.
                                if (isContinueApi)
                                    fallbackSniff();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getActivity(DetailSnifferUtil.this) == null)
                                return;
                            LogUtil.logErrorWithTag(TAG, "catch\uff1a" + e.getMessage());
                            if (retryCount < 1) {//最多增加次数
                                retryCount++;
                                startApiParse(api_url, isContinueApi);
                                return;
                            }
                            if (App.isDebug()) {
                                DialogHelper.showNewRuleDialog(getActivity(DetailSnifferUtil.this),
                                        getMovieName(DetailSnifferUtil.this), "catch\uff1a" + str, "\u786e\u5b9a");
                            }
                            if (isContinueApi)
                                fallbackSniff();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            LogUtil.logErrorWithTag(TAG, "onError\uff1a" + e.getMessage());
                            ToastUtils.showDebugToast("onError\uff1a" + e.getMessage());
                        }
                        // Network errors follow the same single-retry-then-fallback path as a
                        // non-200 reply or a parse exception.
                        if (retryCount < 1) {//最多增加次数
                            retryCount++;
                            startApiParse(api_url, isContinueApi);
                            return;
                        }
                        if (isContinueApi)
                            fallbackSniff();
                    }
                });
    }

    /**
     * 兜底逻辑
     */
    public void fallbackSniff() {
        //兜个底，再嗅探一次
        startMiniSniffer(null, false);
    }

    /**
     * Maps retryCount to the timeout passed to getPagedResult: 0 gives 6, 1 or 2 give 14, and
     * anything else 6.
     */
    public int getRetryTimeout() {
        if (retryCount == 0)
            return 6;
        if (retryCount == 1)
            return 14;
        if (retryCount == 2)
            return 14;
        return 6;
    }

    /**
     * Static accessors used by the API subscriber to read the current fields at reply time.
     */
    public static Activity getActivity(DetailSnifferUtil detailSnifferUtil) {
        return detailSnifferUtil.activity;
    }

    public static String getMovieName(DetailSnifferUtil detailSnifferUtil) {
        return detailSnifferUtil.movieName;
    }

    public static void startPlayFromUtil(DetailSnifferUtil detailSnifferUtil, String title, String videoUrl, String apiUrl, String videoFormat) {
        detailSnifferUtil.startPlayer(title, videoUrl, apiUrl, videoFormat);
    }

    //清理剧集名
    public static String cleanGroupTitle(String groupTitle) {
        // Removes a fixed label and every colon, then trims; a null title throws.
        return groupTitle.replace("\u9009\u96c6", "").replace(":", "").trim();
    }

    public static boolean isInvalidVideoUrl(String videoUrl) {
        if (StringUtils.isBlank(videoUrl))
            return true;
        if (videoUrl.trim().contains("/404.mp4"))
            return true;
        if (videoUrl.trim().contains("/404.m3u8"))
            return true;
        if (videoUrl.trim().contains("/2.mp4"))
            return true;
        if (videoUrl.trim().contains("/2.m3u8"))
            return true;
        return false;
    }

    //剧集标题 + 电影名 + 第几集数
    public static String buildPlayTitle(String movieName, String groupTitle, String itemTitle) {
        // Example: movie "Foo", group "Line1:", item "Ep 3" gives "Line1 Foo Ep 3"; an item
        // already containing "Foo" is left as it is.
        groupTitle = cleanGroupTitle(groupTitle);
        if (!itemTitle.trim().contains(movieName.trim()))
            itemTitle = movieName + " " + itemTitle;
        return groupTitle + " " + itemTitle;
    }

    /**
     * 开始播放
     */
    private void startPlayer(String title, String videoUrl, String apiUrl, String videoFormat) {
        //直接播放
        LogUtil.logErrorWithTag(TAG, "first config  " + title + "  ---    " + apiUrl + "  --   " + videoUrl);
        if (App.isDebug())
            ToastUtils.showDebugToast(apiUrl);
        // The play request is posted sticky as key 10 so a subscriber registered later still gets
        // it, then 107 is posted and both dialogs are closed.
        EventMessage.getInstance().putMessage(10, new ChoicePlayerEventBean("\u5185\u7f6e\u64ad\u653e\u5668", title, videoUrl, apiUrl, videoFormat));
        EventBusUtils.postSticky(EventMessage.getInstance());
        EventMessage.getInstance().putMessage(107);
        EventBusUtils.post(EventMessage.getInstance());
        if (choiceListDialog != null && choiceListDialog.isShow()) {
            choiceListDialog.smartDismiss();
        }
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.smartDismiss();
        }
    }


}
