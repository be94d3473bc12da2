/*
 * Runs the app's startup configuration: start() checks connectivity and probes candidate server
 * hosts, then fetches remote config entries by flag (ad keys, ad switches, app parameters, VIP API
 * list, search filter) and stores or publishes them. Every request uses a CommonSubscriber with no
 * view, so a failure only logs unless the override here acts on it. Results arrive asynchronously
 * and in no fixed order. Host probing walks a list one entry at a time through the shared
 * baseUrlIndex and posts a sticky EventMessage when a fallback host takes over. The VIP and plugin
 * lists retry only while no local rows exist, each bounded by its own counter. initSdks is
 * separate and sets up the ad privacy settings, crash reporting, analytics and the web-view
 * kernel.
 */
package app.config2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.movie.heaven.app.App;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.been.greendao.plugin_cms.PluginCmsJsonBean;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;
import com.movie.heaven.been.myconfig.AppAdKeyGroMoreConfig;
import com.movie.heaven.been.myconfig.AppChannelConfigBeen;
import com.movie.heaven.been.myconfig.AppFilterConfig;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.presenter.base.ActivityStack;
import app.presenter.base.EventBusUtils;
import app.util.AppUtils;
import app.util.ChannelHelper;
import app.util.JsonHelper;
import app.util.LogUtil;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.plugin.MxPluginStore;
import app.util.plugin.PluginConfigDao;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.MediationInit;
import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import app.config3.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppConfigService {
    private static final String TAG = "AppConfigService";
    /**
     * Position in the candidate host list being probed. It is reset to 0 before a walk and after
     * the list is exhausted, so a nonzero value at success means the first candidate failed.
     */
    private int baseUrlIndex = 0;
    /**
     * Failed VIP config fetches while the local table is empty. initVipApiConfig stops at 4, which
     * allows at most four requests in a row.
     */
    private int vipRetryCount = 0;
    /**
     * Same bounded retry count as vipRetryCount, but for initPluginList.
     */
    private int pluginRetryCount = 0;

    /**
     * Default host for the current channel. pingNetworkHosts also uses it as the last fallback
     * candidate.
     */
    public static String getBaseUrl() {
        if (ChannelHelper.isGreen()) {
            return "http://alpha.host-main.example";
        } else {
            return "http://beta.host-main.example";
        }
    }

    /**
     * 读取广告key
     */
    private void loadAdKeyConfig() {
        // Each matching entry is parsed into AppAdKeyGroMoreConfig and re-serialized before it is
        // saved. Mediation init runs after the save and repeats once for every matching entry.
        ApiServiceDelegate.getInstance().getConfigs("app_ad_key_gro_more")
            .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                @Override
                public void onNext(List<BaseConfigBeen> baseConfigBeens) {
                    super.onNext(baseConfigBeens);
                    for (BaseConfigBeen config : baseConfigBeens) {
                        if (config.getFlag().equals("app_ad_key_gro_more")) {
                            LogUtil.logErrorWithTag(TAG, "onNext: " + config.getValue());
                            AdUtil.saveAdKeyGroMoreJson(JsonHelper.toJson(
                                JsonHelper.fromJson(config.getValue(), AppAdKeyGroMoreConfig.class)));
                            MediationInit.init(App.getContext());
                        }
                    }
                }

            });
    }

    /**
     * http: ping 百度
     */
    private void pingNetworkHosts() {
        // When offline, neither the ping nor host probing runs, and nothing schedules a later
        // attempt.
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtil.logErrorWithTag(TAG, "网络连接不可用");
            return;
        }
        // Candidate order is the currently stored URL, then three channel hosts, then the channel
        // default. If the stored URL equals the default, it is tried both first and last.
        List<String> urls = new ArrayList<>();
        urls.add(ConstantsSpHelper.getBaseUrl());
        if (ChannelHelper.isGreen()) {
            urls.add("http://alpha.host-one.example");
            urls.add("http://alpha.host-two.example");
            urls.add("http://alpha.host-three.example");
        } else {
            urls.add("http://beta.host-one.example");
            urls.add("http://beta.host-two.example");
            urls.add("http://beta.host-three.example");
        }
        urls.add(getBaseUrl());

        LogUtil.logErrorWithTag(TAG, "网络连接可用，开始ping百度");
        // Hosts are probed only after the ping URL answers. If it fails, only a debug toast
        // appears and the stored base URL is unchanged.
        ApiServiceDelegate.getInstance().getUrl(ConstantsSpHelper.getPingUrl())
            .subscribe(new CommonSubscriber<String>(null) {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    // Starts the walk from the stored URL every time.
                    baseUrlIndex = 0;
                    pingBaseUrls(urls);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showDebugToast("ping百度失败：" + e.getMessage());
                }
            });
    }

    /**
     * http: 测试域名可用性
     */
    private void pingBaseUrls(List<String> baseUrls) {
        try {
            String mBaseUrl = baseUrls.get(baseUrlIndex);
            // The candidate is saved before its heartbeat answers. If every candidate fails, the
            // last one tried remains stored.
            ConstantsSpHelper.setBaseUrl(mBaseUrl);
            LogUtil.logErrorWithTag(TAG, "尝试请求: " + baseUrlIndex + "--" + mBaseUrl);
            ApiServiceDelegate.getInstance().getUrl(mBaseUrl + "/heartbeat")
                .subscribe(new CommonSubscriber<String>(null) {
                    @Override
                    public void onNext(
                        String s) {
                        super.onNext(s);
                        LogUtil.logErrorWithTag(TAG, "base url ping成功: " + mBaseUrl);
                        // Index 0 succeeding means the stored URL still works, so nothing is
                        // posted. Any later index means the host changed, and code 5 is posted
                        // sticky so subscribers that register afterwards still receive it.
                        if (baseUrlIndex != 0) {
                            // 域名更改，发送事件给请求
                            baseUrlIndex = 0;
                            LogUtil.logErrorWithTag(TAG, "postSticky: REFRESH_BASE_URL");
                            EventMessage.getInstance().putMessage(5);
                            EventBusUtils.postSticky(EventMessage.getInstance());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.logErrorWithTag(TAG, "onError：ping失败" + mBaseUrl + " " + e.getMessage());
                        ToastUtils.showDebugToast("ping失败：" + mBaseUrl + " " + e.getMessage());
                        // Each failure moves to the next candidate by issuing a new request from
                        // this callback. For five candidates, indices 0 through 4 are tried before
                        // the dialog path.
                        baseUrlIndex++;
                        if (baseUrlIndex < baseUrls.size()) {
                            pingBaseUrls(baseUrls);
                        } else {
                            // Every candidate failed. The index is reset so a later probe starts
                            // again from the first entry.
                            baseUrlIndex = 0;

                            Activity activity = ActivityStack.getInstance().getTopActivity();

                            // With no foreground activity the dialog is skipped, and nothing is
                            // retried.
                            if (activity == null) {
                                return;
                            }

                            BasePopupView dialog = new XPopup.Builder(activity)
                                .isDestroyOnDismiss(true)
                                .autoDismiss(Boolean.TRUE).asConfirm("提示",
                                    "服务器正在升级维护，将很快为您恢复请耐心等待~\n\n如果长时间出现此提示，请尝试重新下载APP",
                                    "取消", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The download link comes from the stored app_parameter
                                        // JSON saved by loadAppConfigs.
                                        String url = ConstantsSpHelper.getParameBeen().getDownload_url();
                                        ToastUtils.showMessage("即将打开：" + url);
                                        AppUtils.openBrowser(activity, url);
                                    }
                                }, null, false);
                            if (!dialog.isShow()) {
                                dialog.show();
                            }
                        }
                    }
                });
        } catch (Exception e) {
            // Any exception while setting up a probe is only printed, and the walk stops at that
            // candidate.
            e.printStackTrace();
        }
    }

    /**
     * The four calls fire back to back without waiting for one another. The config fetches do not
     * wait for host probing to finish.
     */
    public void start() {
        pingNetworkHosts();
        loadAdKeyConfig();
        loadAppConfigs();
        loadSearchFilter();
    }

    /**
     * Not called from start(), so the caller decides when plugin data is refreshed.
     */
    public void initPluginList() {
        if (pluginRetryCount > 3) {
            return;
        }
        ApiServiceDelegate.getInstance().getConfigs("config_plugin_list_new1")
            .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.logErrorWithTag(TAG, "initPlugin onError: " + e.getMessage());
                    // A fetch failure retries only when the local store is empty. Otherwise the
                    // cached plugins stay as they are.
                    if (MxPluginStore.getAll().size() == 0) {
                        //本地没有数据
                        pluginRetryCount++;
                        LogUtil.logErrorWithTag(TAG, "initPlugin onError2: " + pluginRetryCount);
                        initPluginList();
                    }
                }

                @Override
                public void onNext(List<BaseConfigBeen> baseConfigBeens) {
                    super.onNext(baseConfigBeens);
                    for (BaseConfigBeen config : baseConfigBeens) {
                        if (!config.getFlag().equals("config_plugin_list_new1")) {
                            continue;
                        }
                        pluginRetryCount = 0;//重置计数器
                        PluginCmsJsonBean cmsJsonBean = JsonHelper
                            .fromJson(config.getValue(), PluginCmsJsonBean.class);
                        // Each of these returns leaves the whole onNext, so later entries are
                        // skipped. A null or empty list keeps the old rows instead of wiping them.
                        if (cmsJsonBean == null) {
                            return;
                        }
                        List<PluginMxBean> mxBeans = cmsJsonBean.getList_mx();
                        if (mxBeans == null) {
                            return;
                        }
                        if (mxBeans.size() == 0) {
                            return;
                        }
                        // Replaces the stored plugins entirely with the new list.
                        MxPluginStore.deleteAll();
                        MxPluginStore.insertAll(mxBeans);
                    }
                }
            });
    }

    public void loadAppConfigs() {
        // VIP config is fetched alongside the ad-switch and parameter requests, not after them.
        initVipApiConfig();

        //广告开关
        ApiServiceDelegate.getInstance().getConfigs("app_ad_switch_channel")
            .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Code 7 is posted on failure as well, so listeners get the same code whether
                    // or not the switch config loaded.
                    EventMessage.getInstance().putMessage(7);
                    EventBusUtils.postSticky(EventMessage.getInstance());
                }

                @Override
                public void onNext(List<BaseConfigBeen> baseConfigBeens) {
                    super.onNext(baseConfigBeens);
                    for (BaseConfigBeen config : baseConfigBeens) {
                        if (config.getFlag().equals("app_ad_switch_channel")) {
                            LogUtil.logErrorWithTag(TAG, "onNext: " + config.getValue());

                            AppChannelConfigBeen appChannelConfig = JsonHelper
                                .fromJson(config.getValue(), AppChannelConfigBeen.class);
                            // This compares the previously saved config before the new one
                            // overwrites it, so the order matters. Code 6 is added only on a
                            // false-to-true change of tab_zyxt; if the flag was already true, no
                            // code 6 is added.
                            if (!AdUtil.getAdShowConfig().isTab_zyxt() && appChannelConfig
                                .isTab_zyxt()) {
                                EventMessage.getInstance().putMessage(6);
                            }
                            AdUtil.saveAdShowJson(config.getValue());
                            // All codes for this entry are put on the shared EventMessage instance
                            // and then posted together by the single postSticky below.
                            EventMessage.getInstance().putMessage(7);
                            if (!appChannelConfig.isSearch_view()) {
                                EventMessage.getInstance().putMessage(8);
                            }
                            // Code 9 carries the game-center value as payload. It is sent only
                            // when that value is non-blank and the local setting is enabled.
                            if (!StringUtils.isBlank(appChannelConfig.getMain_game_center())
                                && SettingSpHelper.isGameCenter()) {
                                EventMessage.getInstance().putMessage(
                                    9,
                                    appChannelConfig.getMain_game_center());
                            }
                            EventBusUtils.postSticky(EventMessage.getInstance());
                        }
                    }
                }
            });

        //应用参数
        ApiServiceDelegate.getInstance().getConfigs("app_parameter")
            .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                @Override
                public void onNext(List<BaseConfigBeen> baseConfigBeens) {
                    super.onNext(baseConfigBeens);
                    for (BaseConfigBeen config : baseConfigBeens) {
                        if (config.getFlag().equals("app_parameter")) {
                            // Stored as raw JSON and read back later through
                            // ConstantsSpHelper.getParameBeen().
                            ConstantsSpHelper.setParameJson(config.getValue());
                        }
                    }
                }
            });
    }

    public void initSdks(Context context) {
        // Tells the ad mediation SDK that phone state, Wi-Fi state, external writes and location
        // are all allowed.
        GMPrivacyConfig config = new GMPrivacyConfig() {
            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }
        };
        GMMediationAdSdk.updatePrivacyConfig(config);

        try {
            // The crash-reporting key comes from manifest meta-data. A blank key skips init, and
            // any lookup exception is printed so the remaining SDK setup still runs.
            ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String bugly_key = appInfo.metaData.getString("BUGLY_KEY");
            if (!StringUtils.isBlank(bugly_key)) {
                Bugly.init(context, bugly_key, false);
            }
            LogUtil.logErrorWithTag(TAG, "bugly_key preInit：" + bugly_key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //友盟统计自身-预初始化
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Analytics logging follows the app's debug flag.
        UMConfigure.setLogEnabled(App.isDebug());

        //采集模式-自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.setProcessEvent(true);

        // The OAID arrives asynchronously. It is saved only when non-blank and only if none is
        // stored yet, so the first value received is kept.
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String result) {
                if (StringUtils.isBlank(result)) {
                    return;
                }
                if (StringUtils.isBlank(ConstantsSpHelper.getOaid())) {
                    ConstantsSpHelper.setOaid(result);
                }
            }
        });

        //以下为X5内核相关的配置
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        // 在调用TBS初始化、创建WebView之前进行如下配置
        map.put("use_dexloader_service", true);
        // These settings are applied before initX5Environment below, as the comment above
        // requires.
        QbSdk.initTbsSettings(map);
        // 允许非WiFi网络下载内核
        QbSdk.setDownloadWithoutWifi(true);

        // onViewInitFinished stores 2 when the kernel loaded and 1 when it did not.
        // onCoreInitFinished does nothing.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                //x5内核初始化完成的回调，为true表示x5内核加载成功
                SettingSpHelper.setX5IntState(b ? 2 : 1);
                ToastUtils.showDebugToast("X5内核加载状态：" + b);
                LogUtil.logErrorWithTag(TAG, "X5内核加载状态：" + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    /**
     * Each field is a pipe-separated word list. The regex escape is needed because a bare | would
     * split between every character. For example, "a|b" becomes ["a","b"]. A blank field leaves
     * the matching static array on AppConfig unchanged.
     */
    public void loadSearchFilter() {
        ApiServiceDelegate.getInstance().getConfigs("search_filter")
            .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                @Override
                public void onNext(List<BaseConfigBeen> baseConfigBeens) {
                    super.onNext(baseConfigBeens);
                    for (BaseConfigBeen config : baseConfigBeens) {
                        if (config.getFlag().equals("search_filter")) {
                            AppFilterConfig filterConfig = JsonHelper.fromJson(
                                config.getValue(), AppFilterConfig.class);
                            String sensitiveWords1 = filterConfig.getType();
                            if (!StringUtils.isBlank(sensitiveWords1)) {
                                AppConfig.sensitiveWords = sensitiveWords1.split("\\|");
                            }

                            String sensitiveWords2 = filterConfig.getName();
                            if (!StringUtils.isBlank(sensitiveWords2)) {
                                AppConfig.sensitiveWordsExtra = sensitiveWords2.split("\\|");
                            }

                            String onlySensitiveWords = filterConfig.getOnlyType();
                            if (!StringUtils.isBlank(onlySensitiveWords)) {
                                AppConfig.emptyStrings = onlySensitiveWords.split("\\|");
                            }
                        }
                    }
                }
            });
    }

    public void initVipApiConfig() {
        // Retries are exhausted. The maintenance toast appears only when the network is up, so an
        // offline failure stays silent.
        if (vipRetryCount > 3) {
            // 网络连接正常时提示
            if (NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showMessage("服务器维护中...请稍后再试");
            }
            return;
        }
        ApiServiceDelegate.getInstance().getConfigs("config_vip_api_2")
            .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.logErrorWithTag(TAG, "initVipApiConfig onError: " + e.getMessage());
                    // Retries only while the local VIP table is empty. Existing rows are kept on
                    // failure.
                    if (PluginConfigDao.getAll().size() == 0) {
                        //本地没有数据
                        vipRetryCount++;
                        LogUtil.logErrorWithTag(TAG, "initVipApiConfig onError2: " + vipRetryCount);
                        initVipApiConfig();
                    }
                }

                @Override
                public void onNext(List<BaseConfigBeen> baseConfigBeens) {
                    super.onNext(baseConfigBeens);
                    for (BaseConfigBeen config : baseConfigBeens) {
                        if (!config.getFlag().equals("config_vip_api_2")) {
                            continue;
                        }
                        // A successful fetch resets the budget, so a later failure gets a full
                        // four attempts again.
                        vipRetryCount = 0;//重置计数器
                        List<PluginConfigVipDBBeen> dbBeens = JsonHelper
                            .fromJsonList(config.getValue(), PluginConfigVipDBBeen.class);
                        // A null or empty parsed list returns before the delete, so the old rows
                        // survive.
                        if (dbBeens == null) {
                            return;
                        }
                        if (dbBeens.size() == 0) {
                            return;
                        }
                        // Clears the table first so the stored rows match the fetched list
                        // exactly.
                        PluginConfigDao.deleteAll();
                        PluginConfigDao.insert(dbBeens);
                    }
                }
            });
    }
}
