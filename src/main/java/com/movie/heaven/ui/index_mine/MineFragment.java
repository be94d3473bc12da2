/*
 * Builds the user's profile page: a menu list in a RecyclerView, the login and VIP status, the
 * invite code, an earnings panel, an optional notice banner and a feed ad. initView first paints
 * the status from stored preferences. It then asks the presenter for fresh user info, fetches the
 * "fragment_mine" remote config and loads the feed ad. The config reply decides the banner, the
 * agent panel and the reward menu entry, and buildMenuItems then appends the remaining entries and
 * swaps the adapter data. Sticky events for login, logout and refresh re-run the user info request
 * and the status update, and returnMineUserInfo stores the reply and redraws.
 */
package com.movie.heaven.ui.index_mine;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.mine.MineContenteen;
import com.movie.heaven.been.mine.MineDividerBeen;
import com.movie.heaven.been.myconfig.AppMineConfig;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.agent.AgentActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;
import com.movie.heaven.ui.other.setting.SettingActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.presenter.base.EventBusUtils;
import app.mine.MineContract;
import app.mine.MinePresenterImpl;
import app.prefs.ConstantsSpHelper;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.util.AppUtils;
import app.util.ChannelHelper;
import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.JsonHelper;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;
import ad.mediation.sdk.SdkAdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both the presenter's view callbacks and the search dialog's listener, so keywords
 * typed in the dialog come back through OnSearchClick.
 */
public class MineFragment extends BaseFragment<MinePresenterImpl> implements MineContract.MineView, IOnSearchClickListener {


    private static final String TAG = "MineFragment";
    @BindView(R.id.iv_search)
    public View ivSearch;
    @BindView(R.id.mine_recycler)
    public RecyclerView mineRecycler;
    @BindView(R.id.mine_user_name)
    public TextView mineUserName;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.mine_go_ad)
    public TextView mineGoAd;
    @BindView(R.id.ll_agent)
    public View llAgent;
    @BindView(R.id.tv_agent_text)
    public TextView tvAgentText;
    @BindView(R.id.rl_code)
    public View rlCode;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.frame)
    public FrameLayout rlAd;
    private AppMineConfig mineConfig;
    /**
     * One dialog instance is kept for the fragment's life and shown again on each search tap;
     * initListeners registers this fragment as its listener.
     */
    private SearchFragmentDialog searchDialog = new SearchFragmentDialog();//搜索全站影视


    /**
     * Menu ids are stored in each MineContenteen entry and switched on in the item click listener;
     * the ids used are 1, 2, 3, 4, 6 and 7.
     */
    private static final int MENU_HISTORY = 1;//历史观看
    private static final int MENU_COLLECTION = 2;//我的收藏
    private static final int MENU_REWARD = 3;//赞赏
    private static final int MENU_SPLASH = 4;//日行一善
    private static final int MENU_SHARE = 6;//分享
    private static final int MENU_SETTING = 7;//设置
    /**
     * Created in initRecycler, which must run before initListeners and loadMineConfig because both
     * dereference it.
     */
    private MineAdapter mineAdapter;

    /**
     * Fills the menu once from the remote config. A top divider goes in first, then the reward
     * entry if the config enables it, then buildMenuItems appends the rest. This keeps the reward
     * entry directly under the top divider. The same reply also sets the notice banner and the
     * agent panel visibility.
     */
    private void loadMineConfig() {
        //1、先检测 现在的菜单是否 以及是 初始化了的。
        int size = mineAdapter.getData().size();
        // onVisible calls this each time the fragment is shown, so a non-empty adapter means the
        // menu was already built, and returning here prevents duplicate rows.
        if (size != 0) return;

        //2 .加载基础数据
        ArrayList<MultiItemEntity> data = new ArrayList<>();
        // Top divider of height 15; buildMenuItems closes the list with a divider of height 45.
        data.add(0, new MineDividerBeen(15));

        ApiServiceDelegate.getInstance()
                .getConfigs("fragment_mine")
                .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed request the menu is still built, just without the reward
                        // entry; the banner and the agent panel keep their current state.
                        buildMenuItems(data);
                        updateUserView();

                    }

                    @Override
                    public void onNext(List<BaseConfigBeen> listBeen) {

                        super.onNext(listBeen);

                        for (BaseConfigBeen been : listBeen) {
                            // Config entries with any other flag are ignored.
                            if (been.getFlag().equals("fragment_mine")) {
                                // Any exception from parsing or from the view updates below is
                                // printed and swallowed. In that case this entry adds no menu.
                                try {
                                    mineConfig = JsonHelper.fromJson(been.getValue(), AppMineConfig.class);

                                    //顶部
                                    if (!StringUtils.isBlank(mineConfig.getNotice_text())) {

                                        long nowL = DateUtils.parseDateTime(DateUtils.nowDateTime());

                                        long installTime = DeviceUtil.getFirstInstallTime(App.getContext());
                                        //首次安装后忽略提示的秒数
                                        int notice_first_igore = ConstantsSpHelper.getParameBeen().getNotice_first_igore();


                                        // Elapsed seconds since the first install, from two
                                        // millisecond timestamps. Example: notice_first_igore 3600
                                        // and an install 1000 s ago give subValue 1000 and
                                        // surplusTime 2600. That is above 0, so the banner stays
                                        // hidden until the full hour has passed.
                                        long subValue = (nowL - installTime) / 1000;
                                        long surplusTime = notice_first_igore - subValue;

                                        LogUtil.logErrorWithTag(TAG, "首次安装时间" + DateUtils.formatDateTimeDefault(installTime) + "----当前时间" + DateUtils.nowDateTime());
                                        LogUtil.logErrorWithTag(TAG, "banner：首次忽略" + notice_first_igore + "秒 还剩" + surplusTime + "秒");


                                        /**首次安装开始计算时间*/
                                        if (surplusTime > 0) {
                                            //暂不展示提示
                                            LogUtil.logErrorWithTag(TAG, "banner：首次忽略了");

                                        } else {
                                            //展示顶部提示
                                            tvTip.setVisibility(View.VISIBLE);
                                            // Html.fromHtml renders the notice markup, and
                                            // LinkMovementMethod makes the links inside it
                                            // tappable.
                                            tvTip.setText(Html.fromHtml(mineConfig.getNotice_text()));
                                            tvTip.setMovementMethod(LinkMovementMethod.getInstance());


                                        }


                                    }

                                    if (mineConfig.isIs_agent_show()) {
                                        llAgent.setVisibility(View.VISIBLE);
                                    } else {
                                        llAgent.setVisibility(View.GONE);
                                    }
                                    if (mineConfig.isIs_reward_show()) {
                                        // Saving the flag matters because updateUserView and
                                        // onViewClicked read SettingSpHelper.isShowReward() later
                                        // to decide whether the remove-ads button and the reward
                                        // page are offered.
                                        data.add(new MineContenteen(MENU_REWARD, R.mipmap.mine_del_ad_ico, "去除广告", "感谢支持"));
                                        SettingSpHelper.setShowReward(true);
                                    } else {
                                        // Hidden here; updateUserView only re-shows the button
                                        // when the saved reward flag is true, so the two stay
                                        // consistent.
                                        mineGoAd.setVisibility(View.GONE);
                                        SettingSpHelper.setShowReward(false);
                                    }


                                    buildMenuItems(data);

                                    updateUserView();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });
    }


    //动态编辑菜单
    private void buildMenuItems(ArrayList<MultiItemEntity> data) {

        if (!AdUtil.getAdShowConfig().isIs_read_mode())
            data.add(new MineContenteen(MENU_HISTORY, R.mipmap.mine_history_ico, "历史观看"));

        data.add(new MineContenteen(MENU_COLLECTION, R.mipmap.mine_collection_ico, "我的收藏"));

        if (AdUtil.getAdShowConfig().isTt_splash()) {
            data.add(new MineContenteen(MENU_SPLASH, R.mipmap.ico_player_info_share, "日行一善"));
        }

        if (!StringUtils.isBlank(ConstantsSpHelper.getParameBeen().getDownload_url())) {
            data.add(new MineContenteen(MENU_SHARE, R.mipmap.mine_share_ico, "分享" + DeviceUtil.getAppName(getContext())));
        }


        data.add(new MineContenteen(MENU_SETTING, R.mipmap.mine_setting_ico, "设置"));
        data.add(new MineDividerBeen(45));

        // Replaces the adapter's whole list with this one, so the menu is built in a single pass.
        mineAdapter.setNewInstance(data);
        mineAdapter.notifyDataSetChanged();

    }


    private void initListeners() {


        searchDialog.setOnSearchClickListener(this);
        //菜单点击
        mineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof MineAdapter) {
                    MineAdapter mineAdapter = (MineAdapter) adapter;
                    MultiItemEntity o = mineAdapter.getItem(position);
                    // Only type 1 items are dispatched, and the cast below relies on type 1
                    // entries being MineContenteen; taps on other item types do nothing.
                    if (o.getItemType() == 1) {

                        switch (((MineContenteen) mineAdapter.getItem(position)).getId()) {
                            case MENU_HISTORY://历史观看
                                HistoryActivity.invoke(getContext(), 0);
                                break;
                            case MENU_COLLECTION://我的收藏
                                CollectActivity.invoke(getContext());
                                break;
                            case MENU_REWARD://去除广告、赞赏列表
                                RewardActivity.invoke(getContext());
                                break;
                            case MENU_SHARE://分享
                                AppUtils.shareApp(getActivity());
                                break;
                            case MENU_SPLASH://日行一善
                                SdkAdUtils.getInstance().loadRewardVideoAd(getActivity(), true);
                                break;
                            case MENU_SETTING://系统设置
                                intent2Activity(SettingActivity.class);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

    }


    /**
     * Redraws the status area from stored user data. It also records whether ads should display:
     * true for ordinary and expired users, false for active or permanent VIPs. A type string
     * outside the listed cases leaves the level text, icon and ad setting as they were.
     */
    private void updateUserView() {

        if (App.isLogin()) {
            if (mineUserName != null)
                mineUserName.setText(UserSpHelper.getNickName());
            tvCode.setText("邀请码：" + UserSpHelper.getCode());
            rlCode.setVisibility(View.VISIBLE);
            tvAgentText.setText("今日收益：" + UserSpHelper.getKeyTodayMoney() + "\n本月收益：" + UserSpHelper.getKeyMonthMoney());
            // The agent panel shows only when the user is logged in and the config enables it;
            // mineConfig is still null if this runs before the config reply.
            if (mineConfig != null && mineConfig.isIs_agent_show()) {
                llAgent.setVisibility(View.VISIBLE);
            }

            switch (UserSpHelper.getType()) {
                case "0":// 普通用户

                    tvLevel.setText("普通用户");
                    ivVip.setImageResource(R.mipmap.vip_night_ico);
                    AdUtil.saveAdDisplaySetting(true);

                    mineGoAd.setText("去除广告");
                    if (SettingSpHelper.isShowReward())
                        mineGoAd.setVisibility(View.VISIBLE);

                    break;


                case "1"://普通VIP
                case "-1":

                    long currentLong = DateUtils.currentTimeMillis();
                    String expiryTime = UserSpHelper.getExpiryTime();
                    // The stored expiry string is parsed to a timestamp and compared with now.
                    // Example: an expiry one second in the past takes the expired branch and ads
                    // are turned back on; otherwise daysUntil supplies the remaining day count for
                    // the label.
                    long expiryTimeLong = DateUtils.parseDateTime(expiryTime);


                    if (currentLong > expiryTimeLong) {
                        //已过期
                        tvLevel.setText("普通用户\n会员已" + UserSpHelper.getExpiryTime() + "到期");
                        ivVip.setImageResource(R.mipmap.vip_night_ico);
                        AdUtil.saveAdDisplaySetting(true);

                        mineGoAd.setText("去除广告");


                    } else {
                        tvLevel.setText("普通VIP 特权\n" + DateUtils.daysUntil(UserSpHelper.getExpiryTime()) + "天后到期");
                        ivVip.setImageResource(R.mipmap.vip_light_ico);
                        AdUtil.saveAdDisplaySetting(false);

                        mineGoAd.setText("升级永久去广告");

                    }

                    if (SettingSpHelper.isShowReward())
                        mineGoAd.setVisibility(View.VISIBLE);


                    break;


                case "2"://普通VIP
                    tvLevel.setText("普通VIP特权\n到期时间：永久");
                    ivVip.setImageResource(R.mipmap.vip_light_ico);
                    AdUtil.saveAdDisplaySetting(false);

                    mineGoAd.setText("升级永久至尊VIP");
                    if (SettingSpHelper.isShowReward())
                        mineGoAd.setVisibility(View.VISIBLE);


                    break;

                case "3"://至尊VIP

                    tvLevel.setText("至尊VIP特权\n到期时间：永久");
                    ivVip.setImageResource(R.mipmap.vip_light_ico);
                    AdUtil.saveAdDisplaySetting(false);

                    // Top-tier VIP has nothing left to buy, so the button is hidden whatever the
                    // reward flag says.
                    mineGoAd.setVisibility(View.GONE);

                    break;
            }
        } else {
            // Logged out, the invite code and agent panel are hidden even if the config enables
            // the panel, and the earnings show dashes.
            if (mineUserName != null)
                mineUserName.setText("立即登录");

            ivVip.setImageResource(R.mipmap.vip_night_ico);
            tvLevel.setText("登陆即可获得部分特权");

            rlCode.setVisibility(View.GONE);
            tvAgentText.setText("今日收益：-\n本月收益：-");
            llAgent.setVisibility(View.GONE);

        }

    }

    /**
     * Sends the device id, the version as "name(code)" (for example "1.2.0(12)") and the stored
     * token. The presenter's reply arrives in returnMineUserInfo, which saves it and redraws.
     */
    private void postUserInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("emei", DeviceUtil.getDeviceId(getContext()));
        map.put("version", DeviceUtil.getVersionName(getContext()) + "(" + DeviceUtil.getVersionCode(getContext()) + ")");
        map.put("token", UserSpHelper.getToken());
        mPresenter.loadUserInfo(map);

    }

    /**
     * 初始化RecyclerView线性布局
     */
    private void initRecycler() {
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mineRecycler.setLayoutManager(layoutManager);
        // The adapter starts with no items, so the first loadMineConfig sees size 0 and builds the
        // menu.
        mineAdapter = new MineAdapter(null);

        mineRecycler.setAdapter(mineAdapter);
        //避免 RecyclerView 抢占焦点
        mineRecycler.setFocusable(false);
        mineRecycler.setLayoutManager(layoutManager);
        // The item count only changes through setNewInstance, so the RecyclerView's own size is
        // treated as fixed.
        mineRecycler.setHasFixedSize(true);
        //禁止嵌套滑动
        mineRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void onVisible(String from) {
        super.onVisible(from);
        loadMineConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onError(int type, String msg) {

    }

    @Override
    public void OnSearchClick(String keywords) {
        SearchCmsListActivity.invoke(getContext(), keywords, true);

    }


    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Loads one feed ad into the frame only after four gates pass: a channel check outside debug
     * builds, the global ad switch, the feed video switch, and non-blank app key and feed id. The
     * frame is shown when an ad arrives and hidden when it is closed.
     */
    private void loadFeedAd() {


        if (!App.isDebug() && ChannelHelper.isDyld()) {
            return;
        }

        if (!AdUtil.isAdShown()) {
            return;
        }
        if (!AdUtil.getAdShowConfig().isTt_feed_video())
            return;


        String app_key = AdUtil.getAdKeyGroMoreConfig().getApp_key();
        String feed_id = AdUtil.getAdKeyGroMoreConfig().getFeed_id();
        if (StringUtils.isBlank(app_key) || StringUtils.isBlank(feed_id)) {
            return;
        }


        //展示信息流广告


        SdkAdUtils.getInstance().loadFeedAdWithDefaultId(getActivity(), 1, new SdkAdUtils.FeedCallback() {
            @Override
            public void onAdError(String code, int message) {

            }

            @Override
            public void onClose() {

                if (rlAd != null) rlAd.setVisibility(View.GONE);
            }

            @Override
            public void onFeedList(GMNativeAd onNativeAdLoad, int feedHeight) {


                View mAdView = onNativeAdLoad.getExpressView();

                if (rlAd != null) {
                    rlAd.setVisibility(View.VISIBLE);
                    // Old children are removed first so the frame only ever holds the latest ad
                    // view.
                    rlAd.removeAllViews();
                    rlAd.addView(mAdView);
                }
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initRecycler();

        initListeners();


        //更新登陆状态UI
        updateUserView();
        //更新获取会员UI
        postUserInfo();
        //加载配置
        loadMineConfig();
        //信息流UI
        loadFeedAd();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


        if (AdUtil.isAdShown() && AdUtil.getAdShowConfig().isTt_feed_video())
            SdkAdUtils.getInstance().destroyFeedAds();
    }


    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {

        if (eventMessage.getMsgList().get(1) != null) {//登录成功
            ToastUtils.showMessage("登录成功！");
            postUserInfo();
            updateUserView();
            EventMessage.getInstance().removeMessage(1);

            String main_game_center = AdUtil.getAdShowConfig().getMain_game_center();
            if (!StringUtils.isBlank(main_game_center) && SettingSpHelper.isGameCenter()) {
                // After login or logout, slot 9 carries the game center value and the shared
                // message is re-posted as sticky so other listeners pick it up.
                EventMessage.getInstance().putMessage(9, main_game_center);
                EventBusUtils.postSticky(EventMessage.getInstance());
            }

        }

        if (eventMessage.getMsgList().get(3) != null) {//退出登录
            UserSpHelper.logout();
            updateUserView();
            EventMessage.getInstance().removeMessage(3);

            String main_game_center = AdUtil.getAdShowConfig().getMain_game_center();
            if (!StringUtils.isBlank(main_game_center) && SettingSpHelper.isGameCenter()) {
                EventMessage.getInstance().putMessage(9, main_game_center);
                EventBusUtils.postSticky(EventMessage.getInstance());
            }
        }


        if (eventMessage.getMsgList().get(4) != null) {

            postUserInfo();

        }


        if (eventMessage.getMsgList().get(8) != null) {
            ivSearch.setVisibility(View.INVISIBLE);

        }


    }


    @Override
    public void returnMineUserInfo(UserBeen bean) {
        UserSpHelper.saveUser(bean);
        updateUserView();
    }


    /**
     * Every id here must also be wired in the view binding, which routes clicks from these eight
     * views to this method.
     */
    @OnClick({R.id.et_search_keyword, R.id.ll_agent, R.id.tv_agent_tixian, R.id.mine_go_ad, R.id.rl_user_info, R.id.rl_code, R.id.topbar_share,R.id.tv_code_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_code_copy://复制邀请码

                String code = UserSpHelper.getCode();
                AppUtils.copyToClipboard(getContext(), code);
                ToastUtils.showMessage("邀请码：" + code + "复制成功");


                break;
            case R.id.topbar_share:
                AppUtils.shareApp(getActivity());

                break;

            case R.id.et_search_keyword://弹搜索框
                searchDialog.show(getFragmentManager(), 1);

                break;

            case R.id.rl_code://分享
                AppUtils.shareApp(getActivity());

                break;
            case R.id.ll_agent:
            case R.id.tv_agent_tixian://分成详情
                //去登录
                if (!App.isLogin() && ChannelHelper.isMineFragmentShown()) {
                    ToastUtils.showMessage("请先登陆");
                    LoginActivity.invoke(getContext());
                    return;
                }

                AgentActivity.invoke(getContext());
                break;

            case R.id.rl_user_info:
                //去登录
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                    return;
                }

                // A logged-in tap opens the reward page only when the config enabled rewards;
                // otherwise it does nothing.
                if (SettingSpHelper.isShowReward()) {
                    RewardActivity.invoke(getContext());
                }

                break;

            case R.id.mine_go_ad://去除广告 去赞赏
                RewardActivity.invoke(getContext());
                break;
        }
    }
}
