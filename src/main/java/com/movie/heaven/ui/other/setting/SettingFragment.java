/*
 * Shows the settings page as a recycler list of title, text and switch rows. buiderList picks the
 * rows from login state, channel flags, ad config, preferences and the fragments MainActivity
 * holds, and setPageData hands them to the page base class. The click listener dispatches text
 * rows by id to update checks, dialogs and other activities. Long presses on two rows open a debug
 * dialog. Scrolling shows or hides MainActivity's nav bar. When ads are enabled, one native feed
 * ad is inserted at the top of the list, and onDestroyView releases it.
 */
package com.movie.heaven.ui.other.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.movie.heaven.R;
import com.movie.heaven.adapter.SettingAdapter;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.setting.SettingSwitchBeen;
import com.movie.heaven.been.setting.SettingTextBeen;
import com.movie.heaven.been.setting.SettingTitleBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.green_mine.GreenMineFragment;
import com.movie.heaven.ui.index_mine.MineFragment;
import com.movie.heaven.ui.index_web.IndexWebFragment;
import com.movie.heaven.ui.main.HomeSplashActivity;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.other.about.AboutActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import app.api.ApiServiceDelegate;
import app.api.ApiUrls;
import app.net.rx.CommonSubscriber;
import app.update.UpdateChecker;
import app.presenter.base.ActivityStack;
import app.presenter.base.BasePresenter;
import app.presenter.base.EventBusUtils;
import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.util.AppUtils;
import app.util.ChannelHelper;
import app.util.DeviceUtil;
import app.util.StorageUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BasePageFragment<BasePresenter, MultiItemEntity> {
    private static final String TAG = "SettingFragment";
    /**
     * Row ids stored in each SettingTextBeen and SettingSwitchBeen, and matched by the click
     * switch below, so each value must stay distinct. ID_SKIP_INTRO and ID_GAME_CENTER tag switch
     * rows only, and the click handler toggles switch rows without reading their id.
     */
    public static final int ID_CHECK_UPDATE = 1;
    public static final int ID_X5_CORE = 2;
    public static final int ID_SKIP_INTRO = 3;
    public static final int ID_CLEAR_CACHE = 4;
    public static final int ID_LOGOUT = 5;
    public static final int ID_SHARE = 6;
    public static final int ID_DONATE = 7;
    public static final int ID_USER_AGREEMENT = 8;
    public static final int ID_PRIVACY_POLICY = 9;
    public static final int ID_COPYRIGHT = 10;
    public static final int ID_CANCEL_ACCOUNT = 11;
    public static final int ID_FEEDBACK = 12;
    public static final int ID_GAME_CENTER = 13;
    public static final int ID_PLAY_HISTORY = 14;
    public static final int ID_COLLECT = 15;
    /**
     * Assigned by SettingFragment_ViewBinding from the layout named in getLayoutId; setupListeners
     * dereferences it.
     */
    @BindView(R.id.recycler)
    public GlideRecyclerView recycler;

    /**
     * Created lazily by getAdapter and shared with the page base class. The feed ad callback
     * inserts into it, and onDestroyView walks its data to release ads.
     */
    private SettingAdapter adapter;


    /**
     * Set in initView just before loadFeedAd needs it; onDestroyView null-checks it for a view
     * destroyed before initView finished.
     */
    private SdkAdUtils adManager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview;
    }

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if (adapter == null) {
            // Starts with no data; rows arrive later through setPageData in initView, and the feed
            // ad is added on top when it loads.
            adapter = new SettingAdapter(null);
        }
        return adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Listeners attach to the adapter, so getAdapter must already have run before this
        // point; the list is filled only after the listeners are in place.
        setLayoutManager(new MyLinearLayoutManager(getContext()));
        setupListeners();
        // buiderList reads MainActivity from the ActivityStack, so this page can only be built
        // while a MainActivity is alive.
        setPageData(buiderList());

        // Must run before loadFeedAd, which calls through adManager.
        adManager = SdkAdUtils.getInstance();
        loadFeedAd();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // This page uses no SwipeRefreshLayout; the shared layout supplies only the recycler.
        return null;
    }

    public void initRefreshListener() {

    }


    /**
     * Loads at most one feed ad, and only when three checks pass in order: ads are shown at all,
     * the feed-video flag is on in the ad show config, and both the app key and the feed id are
     * non-blank. If any check fails, it returns without loading.
     */
    public void loadFeedAd() {
        if (!AdUtil.isAdShown()) {
            return;
        }
        if (!AdUtil.getAdShowConfig().isTt_feed_video()) {
            return;
        }
        if (!StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getApp_key()) && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getFeed_id())) {
            adManager.loadFeedAdWithDefaultId(getActivity(), 1, new SdkAdUtils.FeedCallback() {
                @Override
                public void onFeedList(GMNativeAd ad, int position) {
                    // Position 0 places the ad above the first title row. This shifts every
                    // setting row down by one, which the click handlers tolerate because they read
                    // the item at the tapped position instead of assuming a fixed index.
                    adapter.addData(0, new MyTTFeedAd(ad));
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdError(String msg, int type) {

                }

                @Override
                public void onClose() {

                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Only on this channel does a refresh re-show MainActivity's nav bar; the cast assumes the
        // stack lookup returns a MainActivity.
        if (ChannelHelper.isHongkongTv()) {
            ((MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class)).showAirNav();
        }
    }


    /**
     * Wires three listeners. The scroll listener shows or hides MainActivity's nav bar. The
     * long-click listener opens the debug dialog from two rows. The click listener toggles switch
     * rows or dispatches text rows by id. Because the click and long-click listeners use adapter,
     * getAdapter must have run before this.
     */
    private void setupListeners() {
        recycler.setScrollListener(new GlideRecyclerView.ScrollListener() {
            @Override
            public void onScrollUp() {
                // When the host is not a MainActivity, for example SettingActivity, scrolling
                // leaves the host untouched.
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.showAirNav();
                    }
                }
            }

            @Override
            public void onScrollDown() {
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        mainActivity.hideAirNav();
                    }
                }

            }


        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof SettingAdapter) {
                    MultiItemEntity multiItemEntity = (MultiItemEntity) ((SettingAdapter) adapter)
                            .getItem(position);
                    int itemType = multiItemEntity.getItemType();
                    // item type 1: text row
                    if (itemType == 1) {
                        SettingTextBeen been = (SettingTextBeen) multiItemEntity;
                        int id = been.getId();
                        if (id == ID_X5_CORE || id == ID_COPYRIGHT) {
                            AppUtils.showDebugDialog(getContext());
                        }
                    }
                }
                // Returning true consumes every long press, including those on other rows, so a
                // long press never also triggers the click handler.
                return true;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof SettingAdapter) {
                    MultiItemEntity multiItemEntity = (MultiItemEntity) ((SettingAdapter) adapter)
                            .getItem(position);
                    SettingTextBeen item_text;
                    int itemType = multiItemEntity
                            .getItemType();
                    // item type 2: switch row, item type 1: text row
                    if (itemType == 2) {
                        // Tapping anywhere on a switch row flips that row's Switch view. This
                        // handler itself writes the new state neither to preferences nor to the
                        // row bean.
                        Switch mSwitch = view.findViewById(R.id.mSwitch);
                        if (mSwitch != null) {
                            if (mSwitch.isChecked()) {
                                mSwitch.setChecked(false);
                            } else {
                                mSwitch.setChecked(true);
                            }
                        }
                    } else if (itemType == 1) {
                        item_text = (SettingTextBeen) multiItemEntity;
                        // Text rows whose id has no case here, such as ID_SKIP_INTRO or
                        // ID_GAME_CENTER, fall through and do nothing.
                        switch (item_text.getId()) {
                            case ID_CHECK_UPDATE:
                                UpdateChecker.checkUpdate(getContext(), true);
                                break;

                            case ID_X5_CORE:
                                AppUtils.showX5CoreHint(getActivity());
                                break;
                            case ID_CLEAR_CACHE:
                                // Opens the system settings page for the app and clears the
                                // external files directory right away, before the user does
                                // anything there; the toast then points the user to clear the rest
                                // as needed.
                                AppUtils.openAppSettings(getActivity());
                                StorageUtils.clearExternalFilesDir(getContext());
                                ToastUtils.showMessage("已跳转系统设置界面，请按需清除");
                                break;
                            case ID_LOGOUT:
                                // Logging out needs a confirmation dialog, and only a logged-in
                                // user gets one; otherwise a toast says there is nothing to log
                                // out of.
                                if (App.isLogin()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setMessage("是否退出登录？");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            ToastUtils.showMessage("退出成功");
                                            // Puts 3 into the shared EventMessage and posts it as
                                            // a sticky event, so subscribers that register later
                                            // still receive it. HomeSplashActivity is then started
                                            // with true. The account-cancel success path below
                                            // repeats these same three steps.
                                            EventMessage.getInstance().putMessage(3);
                                            EventBusUtils.postSticky(EventMessage.getInstance());
                                            HomeSplashActivity.invoke(getContext(), true);
                                        }
                                    });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();

                                } else {
                                    ToastUtils.showMessage("未登录无需退出");
                                }
                                break;
                            case ID_SHARE:
                                AppUtils.shareApp(getActivity());
                                break;
                            case ID_DONATE:
                                RewardActivity.invoke(getContext());
                                break;

                            case ID_USER_AGREEMENT:
                                AboutActivity.invoke(getContext(), "《用户协议》", "user_agreement_text");
                                break;
                            case ID_PRIVACY_POLICY:
                                AboutActivity.invoke(getContext(), "《隐私政策》", "privacy_policy_text");
                                break;
                            case ID_COPYRIGHT:
                                AboutActivity.invoke(getContext(), "《版权与免责声明》", "mianze_text");
                                break;
                            case ID_CANCEL_ACCOUNT:
                                // Cancelling the account is silently ignored for a user who is not
                                // logged in.
                                if (!App.isLogin()) {
                                    return;
                                }
                                // Cancelling takes two steps. The user first confirms the warning
                                // popup, then must type a name that exactly equals the stored
                                // nickname (equals, so case-sensitive). A mismatch shows a toast
                                // and stops before any network call.
                                new XPopup.Builder(getContext())
                                        .isDestroyOnDismiss(true)
                                        .dismissOnTouchOutside(true)
                                        .asConfirm("警告", "请谨慎操作，注销后此账号所有相关数据将被永久删除，无法恢复，是否继续注销？", "取消", "注销账号", new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                new XPopup.Builder(getContext())
                                                        .isDestroyOnDismiss(true)
                                                        .asInputConfirm("请输入你的用户名", "", new OnInputConfirmListener() {
                                                            @Override
                                                            public void onConfirm(String string) {
                                                                if (!string.equals(UserSpHelper.getNickName())) {
                                                                    ToastUtils.showMessage("账号错误");
                                                                    return;
                                                                }

                                                                // Sends the cancel request with the saved token.
                                                                // Code 200 signs the user out the same way as
                                                                // logout. Any other code shows the server's message,
                                                                // and a thrown error shows its message.
                                                                ApiServiceDelegate.getInstance().cancel(UserSpHelper.getToken()).subscribe(new CommonSubscriber<BaseCodeBeen>(null) {
                                                                    @Override
                                                                    public void onNext(BaseCodeBeen baseCodeBeen) {
                                                                        super.onNext(baseCodeBeen);
                                                                        if (baseCodeBeen.getCode() != 200) {
                                                                            ToastUtils.showMessage("注销失败：" + baseCodeBeen.getMessage());

                                                                        } else {
                                                                            ToastUtils.showMessage("注销成功");
                                                                            EventMessage.getInstance().putMessage(3);
                                                                            EventBusUtils.postSticky(EventMessage.getInstance());
                                                                            HomeSplashActivity.invoke(getContext(), true);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable t) {
                                                                        super.onError(t);
                                                                        ToastUtils.showMessage("注销失败：" + t.getMessage());
                                                                    }
                                                                });
                                                            }
                                                        }).show();
                                            }
                                        }, null, false).show();
                                break;
                            case ID_FEEDBACK://反馈
                                if (!App.isLogin()) {
                                    ToastUtils.showMessage("请先登录账号");

                                }
                                // Opens the feedback URL in BrowserActivity without adding it to
                                // history, with the top title, sniffer button and float menu
                                // hidden.
                                MyWebSetting setting = new MyWebSetting();
                                setting.setAddHistory(false);
                                setting.setHideTopTitle(true);
                                setting.setHideSnifferBtn(true);
                                setting.setHideFloatMenu(true);
                                BrowserActivity.invoke(getContext(), ApiUrls.feedbackUrl, null, setting);
                                break;
                            case ID_PLAY_HISTORY:
                                HistoryActivity.invoke(getContext(), 0);
                                break;
                            case ID_COLLECT:
                                CollectActivity.invoke(getContext());
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the rows in this order: basic settings, application, share, agreements, account, and
     * other. Precondition: a MainActivity must be on the ActivityStack, since its fragments list
     * is read right away and iterated without a null check.
     */
    public List<MultiItemEntity> buiderList() {
        List<Fragment> fragments = ((MainActivity) ActivityStack.getInstance().getActivity(MainActivity.class)).fragments;

        List<MultiItemEntity> li = new ArrayList<>();
        li.add(new SettingTitleBeen("基本设置"));
        // The version name and code are joined into something like "v1.2(12)", followed by a
        // newline and a hint about updating.
        li.add(new SettingTextBeen(ID_CHECK_UPDATE, "检查更新", "当前版本：v" + DeviceUtil.getVersionName(getContext())+"("+DeviceUtil.getVersionCode(getContext())+")" + "\n使用新版本你将会获得更多的功能，更好的体验"));
        li.add(new SettingTextBeen(ID_CLEAR_CACHE, "清理缓存", ""));
        // The skip-intro switch appears only when the Mine fragment is shown and reading mode is
        // off; it starts checked if auto search is enabled.
        if (ChannelHelper.isMineFragmentShown() && !AdUtil.getAdShowConfig().isIs_read_mode()) {
            //不是纯阅读模式
            li.add(new SettingSwitchBeen(ID_SKIP_INTRO, "跳过影视介绍", "开启后自动进入播放页面", ConstantsSpHelper.isAutoSearch()));
        }
        // The logout row needs both a logged-in user and a shown Mine fragment.
        if (App.isLogin()&&ChannelHelper.isMineFragmentShown()) {
            li.add(new SettingTextBeen(ID_LOGOUT, "退出登录", "退出账号后将不再享受任何特权"));
        }

        boolean x5 = SettingSpHelper.getX5IntState() == 2;

        li.add(new SettingTitleBeen("应用"));

        // Play history and collection rows are added only when none of MainActivity's fragments is
        // a MineFragment or GreenMineFragment.
        boolean containMine = false;
        for (Fragment fragment : fragments) {
            if ((fragment instanceof MineFragment || fragment instanceof GreenMineFragment)) {
                containMine = true;
                break;
            }
        }
        if (!containMine) {
            li.add(new SettingTextBeen(ID_PLAY_HISTORY, "播放历史", ""));
            li.add(new SettingTextBeen(ID_COLLECT, "收藏记录", ""));
        }
        // The share section appears only when a non-blank download URL is configured.
        if (!StringUtils.isBlank(ConstantsSpHelper.getParameBeen().getDownload_url())) {
            li.add(new SettingTitleBeen("分享"));
            li.add(new SettingTextBeen(ID_SHARE, "分享给朋友", "如果你觉得不错，可以分享给好友哦~"));
        }
        // The donate and feedback rows have no title of their own, so they land under whichever
        // title was added last: the share title when a download URL exists, otherwise the
        // application title.
        if (SettingSpHelper.isShowReward()) {
            li.add(new SettingTextBeen(ID_DONATE, "打赏", getResources().getString(R.string.dialog_alipay_message)));
        }
        if (ChannelHelper.isImj2Earth()) {
            li.add(new SettingTextBeen(ID_FEEDBACK, "意见反馈", ""));
        }
        li.add(new SettingTitleBeen("协议"));

        li.add(new SettingTextBeen(ID_USER_AGREEMENT, "用户协议", ""));
        li.add(new SettingTextBeen(ID_PRIVACY_POLICY, "隐私政策", ""));
        li.add(new SettingTextBeen(ID_COPYRIGHT, "版权与免责声明", ""));

        // The account section needs a shown Mine fragment and a logged-in user, and is left out on
        // the Dyld and Green channels.
        if (ChannelHelper.isMineFragmentShown() && App.isLogin() && !ChannelHelper.isDyld() && !ChannelHelper.isGreen()) {
            li.add(new SettingTitleBeen("账号"));
            li.add(new SettingTextBeen(ID_CANCEL_ACCOUNT, "注销账号", "请谨慎操作，注销后此账号所有相关数据将被永久删除，无法恢复"));

        }

        boolean containWeb = false;
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof IndexWebFragment) {
                    containWeb = true;
                    break;
                }
            }
        }
        // For example, if MainActivity holds an IndexWebFragment and the Mine fragment is shown,
        // the game center switch is added even when the configured game center is blank. Its
        // initial state comes from SettingSpHelper.isGameCenter.
        if ((containWeb || !StringUtils.isBlank(AdUtil.getAdShowConfig().getMain_game_center())) && ChannelHelper.isMineFragmentShown()) {
            li.add(new SettingTitleBeen("其他"));
            li.add(new SettingSwitchBeen(ID_GAME_CENTER, "展示主页游戏中心", "", SettingSpHelper.isGameCenter()));
        }


        return li;
    }


    @Override
    public void onDestroyView() {
        // Releases the ad manager's feed ads, then each native ad held by a MyTTFeedAd row. The
        // adapter null check covers a view destroyed before getAdapter ever ran.
        super.onDestroyView();
        if (adManager != null) {
            adManager.destroyFeedAds();
        }
        if (adapter != null) {
            List<MultiItemEntity> data = adapter.getData();
            for (MultiItemEntity datum : data) {
                if (datum instanceof MyTTFeedAd) {
                    GMNativeAd fd = ((MyTTFeedAd) datum).getFeedAd();
                    if (fd != null) {
                        fd.destroy();
                    }
                }
            }
        }
    }
}
