/*
 * Shows the account page as a refreshable list whose rows are built by two chained network calls.
 * refreshData sends a signed user-info request. UserInfoCallback adds the user header and a nav
 * row, then asks for recently played games; LatelyPlayingCallback adds those when there are any
 * and calls back into buildMineItems. buildMineItems appends the fixed settings rows and passes
 * the whole list to setData, and one list object per refresh is shared by both callbacks, so rows
 * keep request order. initView also asks the server whether to show a sign-in popup, and the click
 * listeners send each row to its screen, dialog or update check.
 */
package com.movie.heaven.ui.box_mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.R;
import com.movie.heaven.base.page.fragment.BasePageingFragment;
import com.movie.heaven.base.page.GlideRecyclerView;
import com.movie.heaven.base.page.MyLinearLayoutManager;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.box.BoxKefuQQ;
import com.movie.heaven.been.box.BoxSignBean;
import com.movie.heaven.been.box.mine.BoxMineItem;
import com.movie.heaven.been.box.mine.BoxMineLatelyPlayingBean;
import com.movie.heaven.been.box.mine.BoxMineTopUserBean;
import com.movie.heaven.ui.box_bind_code.BoxBindCodeActivity;
import com.movie.heaven.ui.box_bind_phone.BoxBindPhoneActivity;
import com.movie.heaven.ui.box_dialogs.BoxLogoutDialog;
import com.movie.heaven.ui.box_dialogs.BoxQQDialog;
import com.movie.heaven.ui.box_dialogs.BoxSignDialog;
import com.movie.heaven.ui.box_message.BoxMessageActivity;
import com.movie.heaven.ui.box_more_game.BoxMoreGameActivity;
import com.movie.heaven.ui.box_share.BoxShareActivity;
import com.movie.heaven.ui.box_tixian.BoxTixianActivity;
import com.movie.heaven.ui.main.HomeSplashActivity;
import com.tencent.bugly.beta.Beta;
import com.xuexiang.xupdate.entity.UpdateError;

import app.page.LoadMoreSwitch;
import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.update.UpdateDialogStyle;
import app.update.UpdateFilter;
import app.util.DeviceUtil;
import app.util.ChannelHelper;
import app.util.AppUtils;
import com.movie.heaven.ui.browser.BrowserActivity;
import app.util.StringUtils;
import app.util.DateUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loading more is switched off, so the list is rebuilt only by pull-to-refresh, the first load in
 * initView and matching sticky events.
 */
public class BoxMineFragment extends BasePageingFragment {


    /**
     * 列表控件
     */
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created on first call with no data; rows come later through setData once the request
        // chain has finished.
        if (adapter == null) {
            adapter = new BoxMineAdapter(null);
        }
        return adapter;
    }

    @Override
    public LoadMoreSwitch getLoadMoreConfig() {
        // Keeps the base configuration and only turns loading more off, because every row comes
        // from a single refresh.
        LoadMoreSwitch config= super.getLoadMoreConfig();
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

    /**
     * Set only by getAdapter; initListeners and the listeners read this field directly, so
     * getAdapter must have run before them.
     */
    public BoxMineAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_box_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Vertical layout, not reversed.
        setupRecycler(new MyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The listeners are attached through the adapter field with no null check, so the adapter
        // must already exist here.
        initListeners();
        // Starts the user-info request chain that fills the list.
        refreshData();
        // 签到弹窗
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserSpHelper.getUserId());
        params.put("token", UserSpHelper.getToken());
        // The timestamp is in whole seconds, so 1234567 ms becomes "1234".
        params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        params.put("channel", ChannelHelper.getChannel());
        params.put("package", DeviceUtil.getPackageName(getContext()));
        // The sign-in request does not touch the list and runs alongside the refresh chain; the
        // observer gets a null lifecycle tag.
        ApiClient.getService().getSignPopInfo(ParamsSigner.sign(params))
                .subscribe(new ApiObserver<BoxSignBean>(null) {
                    @Override
                    public void onNext(BoxSignBean result) {
                        super.onNext(result);
                        // The popup appears only when the server asks for it, and it uses the
                        // maximum reward and the title from the same response.
                        if (result.isShowPop()) {
                            new com.lxj.xpopup.XPopup.Builder(getActivity())
                                    .isDestroyOnDismiss(true)
                                    .isDestroyOnDismiss(true)
                                    .asCustom(new BoxSignDialog(getActivity(), result.getMaxReceive(),
                                            result.getTitle())).show();
                        }
                    }

                    @Override
                    public void onError(Throwable toThrowable) {
                        // Failures go only to the base observer; no popup or message is shown.
                        super.onError(toThrowable);
                    }
                });

    }

    @Override
    public boolean isRegisteredEventBus() {
        // Returning true opts in to the event bus, so onReceiveStickyEvent is called.
        return true;
    }

    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        // Only events with a non-null entry at 100 rebuild the list; other events are ignored.
        if (event.getMsgList().get(100) != null) {
            refreshData();
        }
    }

    /**
     * Left empty because loading more is switched off in getLoadMoreConfig.
     */
    @Override
    public void loadMoreData() {

    }

    @Override
    public void refreshData() {
        // A new list for each refresh. Both callbacks append to this same object, so reusing it
        // across refreshes would repeat every row.
        List<MultiItemEntity> list = new ArrayList<>();
        // 用户信息
        Map<String, String> params2 = new HashMap<>();
        params2.put("user_id", UserSpHelper.getUserId());
        params2.put("token", UserSpHelper.getToken());
        params2.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        params2.put("channel", ChannelHelper.getChannel());
        params2.put("package", DeviceUtil.getPackageName(getContext()));
        // params2 is also handed to the callback, which signs it again for the recently-played
        // request.
        ApiClient.getService().getUserInfo(ParamsSigner.sign(params2))
                .subscribe(new UserInfoCallback(this, null, list, params2));
    }

    // 供回调类调用
    public static void addMineItems(BoxMineFragment fragment, List list, BoxMineTopUserBean bean) {
        // Static bridge that lets the callbacks reach the private buildMineItems.
        // LatelyPlayingCallback calls it once the second request has finished, whether it
        // succeeded or failed.
        fragment.buildMineItems(list, bean);
    }

    public static void setRefreshError(BoxMineFragment fragment, boolean error) {
        // Reports a failed user-info request to the paging base; no rows are set in that case.
        fragment.onLoadDataError(error);
    }

    /**
     * Appends the fixed rows after what the callbacks added (user header, nav row, optional recent
     * games), then publishes the list. The second constructor argument matches the ids switched on
     * in the click listeners; for example, 2 opens phone binding.
     */
    private void buildMineItems(List<MultiItemEntity> list, BoxMineTopUserBean bean) {
        // The duration is shown with the minutes unit appended, so 45 becomes "45分钟".
        list.add(new BoxMineItem(3, 1, R.mipmap.box_ic_new_duration, "游戏时长",
                bean.getGameDuration() + "分钟"));
        // A blank phone shows the "go bind" text in place of a number. The row keeps id 2 either
        // way, so tapping it always opens phone binding.
        if (StringUtils.isBlank(bean.getPhone())) {
            list.add(new BoxMineItem(4, 2, R.mipmap.box_ic_new_phone, "手机号码", "去绑定"));
        } else {
            list.add(new BoxMineItem(4, 2, R.mipmap.box_ic_new_phone, "手机号码", bean.getPhone()));
        }
        // The invite-code binding row (id 3) is added only while no code is bound, so later rows
        // change position but keep their ids.
        if (!bean.isBindCode()) {
            list.add(new BoxMineItem(4, 3, R.mipmap.box_ic_new_real_name, "绑定邀请码", "去绑定"));
        }
        // Tapping this row (id 4) copies the code that UserInfoCallback saved to preferences from
        // the same response.
        list.add(new BoxMineItem(5, 4, R.mipmap.box_ic_new_invite_code, "我的邀请码", bean.getInvitationCode()));
        list.add(new BoxMineItem(4, 6, R.mipmap.box_ic_new_service, "客服", "联系客服"));
        // The version text is "v" plus the installed version name, for example "v1.2.0".
        list.add(new BoxMineItem(4, 7, R.mipmap.box_ic_new_about_us, "检查更新",
                "v" + DeviceUtil.getVersionName(getContext())));
        // The logout row (id 8) has an empty value; a long press on it opens the debug dialog.
        list.add(new BoxMineItem(3, 8, R.mipmap.box_ic_new_logout, "退出登录", ""));
        // Hands the finished list to the adapter in one call.
        setData(list);
    }

    private void initListeners() {
        // Child clicks come from views inside the header rows, and several views lead to the same
        // screen.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof BoxMineAdapter) {
                    switch (view.getId()) {
                        // The discount image and the play entry open the more-games screen, and so
                        // does the title-more link below.
                        case R.id.iv_discount:
                        case R.id.rl_goto_play:
                            BoxMoreGameActivity.invoke(getContext());
                            break;
                        case R.id.iv_msg:
                            BoxMessageActivity.invoke(getContext());
                            break;
                        // All four money-related views open the withdrawal screen.
                        case R.id.tv_hongbao:
                        case R.id.iv_tixian:
                        case R.id.tv_money:
                        case R.id.tv_yuan:
                            BoxTixianActivity.invoke(getContext());
                            break;
                        case R.id.tv_title_more:
                            BoxMoreGameActivity.invoke(getContext());
                            break;
                    }
                }
            }
        });
        // Taps on recent games come through the nested adapter's listener and open the game URL,
        // with its id, in the browser screen.
        adapter.setListener(new BoxMineAdapter.PlayingItemListener() {

            @Override
            public void onPlayingItemClick(BoxMineLatelyPlayingAdapter adapter, BoxMineLatelyPlayingBean.BoxPlayingItem item) {
                BrowserActivity.openGame(item.getUrl(), item.getGameId());
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof BoxMineAdapter) {
                    BoxMineAdapter myadapter = (BoxMineAdapter) adapter;
                    MultiItemEntity multiItemEntity = (MultiItemEntity) myadapter.getItem(position);
                    // Types 3, 4 and 5 are the rows buildMineItems creates as BoxMineItem, and the
                    // cast below depends on this check. Other types are skipped, but the press is
                    // still consumed.
                    if (!(multiItemEntity.getItemType() == 3 || multiItemEntity.getItemType() == 4 || multiItemEntity.getItemType() == 5)) {
                        return true;
                    }
                    BoxMineItem item = (BoxMineItem) multiItemEntity;
                    switch (item.getId()) {
                        // Only the logout row reacts to a long press.
                        case 8:
                            AppUtils.showDebugDialog(getContext());
                            break;
                    }
                }
                // Returning true consumes the long press for every row.
                return true;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter instanceof BoxMineAdapter) {
                    BoxMineAdapter myadapter = (BoxMineAdapter) adapter;
                    MultiItemEntity multiItemEntity = (MultiItemEntity) myadapter.getItem(position);
                    // Type 1 rows open the share screen; types 3 to 5 are handled by item id
                    // below.
                    if (multiItemEntity.getItemType() == 1) {
                        BoxShareActivity.invoke(mContext);
                    } else if (multiItemEntity.getItemType() == 3 || multiItemEntity.getItemType() == 4 || multiItemEntity.getItemType() == 5) {
                        BoxMineItem item = (BoxMineItem) multiItemEntity;
                        switch (item.getId()) {
                            // The duration row only shows a toast with its title.
                            case 1:
                                ToastUtils.showMessage("游戏时长");
                                break;
                            case 2:
                                BoxBindPhoneActivity.invoke(mContext);
                                break;
                            case 3:
                                BoxBindCodeActivity.invoke(mContext);
                                break;
                            case 4:
                                AppUtils.copyToClipboard(getContext(), UserSpHelper.getCode());
                                ToastUtils.showMessage("已复制：" + UserSpHelper.getCode());
                                break;
                            case 5:
                                ToastUtils.showMessage("我的邀请人");
                                break;
                            case 6:
                                // 获取qq
                                Map<String, String> params = new HashMap<>();
                                // This request carries only a timestamp, with no user id or token.
                                params.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
                                ApiClient.getService()
                                        .getKefuQQ(ParamsSigner.sign(params))
                                        .subscribe(new ApiObserver<BoxKefuQQ>(null) {
                                            @Override
                                            public void onNext(BoxKefuQQ result) {
                                                super.onNext(result);
                                                // The dialog shows the customer-service contact
                                                // taken from the response.
                                                new com.lxj.xpopup.XPopup.Builder(getActivity())
                                                        .isDestroyOnDismiss(true)
                                                        .asCustom(new BoxQQDialog(getActivity(), result.getCustomer_service())).show();
                                            }

                                            @Override
                                            public void onError(Throwable toThrowable) {
                                                super.onError(toThrowable);
                                                // The toast means "fetch failed".
                                                ToastUtils.showMessage("获取失败");
                                            }
                                        });
                                break;
                            case 7:
                                // 检查当前版本
                                Beta.checkUpgrade(false,false);
                                // After the Bugly upgrade check above, a patch download is
                                // requested. The XUpdate check below runs separately from both.
                                Beta.downloadPatch();
                                // The failure listener is set before update() is called, so
                                // failures of this check reach it.
                                com.xuexiang.xupdate.XUpdate.get().setOnUpdateFailureListener(new com.xuexiang.xupdate.listener.impl.DefaultUpdateFailureListener() {
                                    @Override
                                    public void onFailure(UpdateError updateError) {
                                        super.onFailure(updateError);
                                        // Each known code gets its own reply: already on the
                                        // latest version, download in progress, or a prompt
                                        // because the version was ignored. Any other code offers a
                                        // fresh download.
                                        if (updateError.getCode() == 2004) {
                                            ToastUtils.showMessage("当前已经是最新版！");
                                        } else if (updateError.getCode() == 2003) {
                                            ToastUtils.showMessage("正在下载更新中...请稍等");
                                        } else if (updateError.getCode() == 2007) {
                                            new com.lxj.xpopup.XPopup.Builder(getContext())
                                                    .isDestroyOnDismiss(true)
                                                    .dismissOnTouchOutside(false)
                                                    .asConfirm("", "当前版本已经被忽略\n点击确定获取最新APP", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            // Opens the download URL from the stored server
                                                            // parameters in a browser.
                                                            AppUtils.openBrowser(getContext(),
                                                                    ConstantsSpHelper.getParameBeen().getDownload_url());
                                                        }
                                                    }, null)
                                                    .show();
                                        } else {
                                            // 错误
                                            new com.lxj.xpopup.XPopup.Builder(getContext())
                                                    .isDestroyOnDismiss(true)
                                                    .dismissOnTouchOutside(false)
                                                    .asConfirm("", "检查更新出错\n点击确定重新获取APP", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                            AppUtils.openBrowser(getContext(),
                                                                    ConstantsSpHelper.getParameBeen().getDownload_url());
                                                        }
                                                    }, null)
                                                    .show();
                                        }
                                    }
                                });
                                // The check parses the response with UpdateFilter, prompts with
                                // UpdateDialogStyle, and allows updating in the background.
                                com.xuexiang.xupdate.XUpdate.newBuild(getContext())
                                        .updateUrl("1")
                                        .supportBackgroundUpdate(true)
                                        .updateChecker(new com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker() {
                                            @Override
                                            public void onAfterCheck() {
                                                super.onAfterCheck();
                                            }

                                            @Override
                                            public void onBeforeCheck() {
                                                super.onBeforeCheck();
                                                // Shows a "querying" toast as the check starts.
                                                ToastUtils.showMessage("查询中...");
                                            }
                                        })
                                        .themeColor(getResources().getColor(R.color.color_update))
                                        .topResId(R.mipmap.bg_update_top)
                                        .updateParser(new UpdateFilter())
                                        .updatePrompter(new UpdateDialogStyle())
                                        .update();
                                break;
                            case 8:
                                // Warns that red packets can no longer be earned after logging
                                // out.
                                BoxLogoutDialog dialog = new BoxLogoutDialog(getContext(), "提示", "退出登录后将无法赚取红包了，确定要退出登录吗？");
                                dialog.setiBtnListener(new BoxLogoutDialog.LogoutListener() {
                                    @Override
                                    public void onLogout() {
                                        // Clears the stored login state, then sends the user back
                                        // to the splash screen.
                                        UserSpHelper.logout();
                                        HomeSplashActivity.invoke(getContext(), true);
                                    }
                                });
                                // The dialog slides in from the top over a dimmed background.
                                new com.lxj.xpopup.XPopup.Builder(getContext())
                                        .isDestroyOnDismiss(true)
                                        .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromTop)
                                        .hasShadowBg(true)
                                        .asCustom(dialog).show();
                                break;
                        }
                    }


                }
            }
        });
    }

}
