/*
 * Drives the user's profile tab: it shows login state, nickname, invite code and coin balance, and
 * sends each menu row to its screen. updateLoginState redraws from the values stored in
 * UserSpHelper and SettingSpHelper. requestMineInfo asks MinePresenterImpl for fresh user data,
 * and returnMineUserInfo saves that data back to preferences before redrawing. loadMineConfig
 * fetches the remote "fragment_mine" config, which sets the notice text and the reward flag.
 * Sticky event slots 1, 3 and 4 re-run the same redraw or request.
 */
package com.movie.heaven.ui.green_mine;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.base.mvp.base.BaseFragment;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.myconfig.AppMineConfig;
import com.movie.heaven.ui.green_task.exchange_code.ExchangeCodeActivity;
import com.movie.heaven.ui.green_task.exchange_home.ExchangeHomeActivity;
import com.movie.heaven.ui.green_task.money_list.MoneyListActivity;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;
import com.movie.heaven.ui.other.setting.SettingActivity;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.prefs.SettingSpHelper;
import app.prefs.UserSpHelper;
import app.util.AppUtils;
import app.util.DeviceUtil;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.mine.MineContract;
import app.mine.MinePresenterImpl;

import java.util.HashMap;
import java.util.List;

public class GreenMineFragment extends BaseFragment<MinePresenterImpl> implements MineContract.MineView {

    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.mine_user_name)
    public TextView mineUserName;
    @BindView(R.id.tv_jinbi)
    public TextView tvJinbi;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.rl_level)
    public LinearLayout rlLevel;//升级
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.rl_plugin)
    public RelativeLayout rlPlugin;//插件
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;//历史记录
    @BindView(R.id.rl_shoucang)
    public RelativeLayout rlShoucang;//收藏记录
    @BindView(R.id.rl_dashang)
    public RelativeLayout rlDashang;//打赏
    @BindView(R.id.rl_duihuan)
    public RelativeLayout rlDuihuan;//兑换码

    /**
     * Opts this fragment into event registration through BaseFragment; onReceiveStickyEvent only
     * runs because of this.
     */
    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onVisible(String tag) {
        super.onVisible(tag);
        requestMineInfo();
    }


    /**
     * Fetches config entries for "fragment_mine" and applies only the ones whose flag matches
     * exactly; other entries in the list are skipped.
     */
    private void loadMineConfig() {
        ApiServiceDelegate.getInstance()
                .getConfigs("fragment_mine")
                .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                    @Override
                    public void onNext(List<BaseConfigBeen> val) {
                        for (BaseConfigBeen beenBase : val) {
                            if (beenBase.getFlag().equals("fragment_mine")) {
                                // A malformed JSON value or a null field is caught here and only
                                // printed, which leaves the notice and reward row as they were.
                                try {
                                    AppMineConfig mineConfig = JsonHelper.fromJson(beenBase.getValue(), AppMineConfig.class);
                                    if (!StringUtils.isBlank(mineConfig.getNotice_text())) {
                                        //设置提示为HTML
                                        tvTip.setVisibility(View.VISIBLE);
                                        tvTip.setText(Html.fromHtml(mineConfig.getNotice_text()));
                                        //设置文本可点击
                                        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                    // The reward flag is saved before it is read back, so
                                    // updateLoginState sees the server value on later redraws, not
                                    // just on this one.
                                    SettingSpHelper.setShowReward(mineConfig.isIs_reward_show());
                                    //是否显示打赏
                                    if (SettingSpHelper.isShowReward()) {
                                        rlDashang.setVisibility(View.VISIBLE);
                                    } else {
                                        rlDashang.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        updateLoginState();
        requestMineInfo();

        loadMineConfig();
    }


    /**
     * Redraws only from stored preferences, with no network call. When logged in, the reward row
     * is only made visible when the setting allows it and is never hidden here. When logged out,
     * the coin count and code fall back to "-".
     */
    private void updateLoginState() {
        if (App.isLogin()) {
            mineUserName.setText(UserSpHelper.getNickName());
            ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_light_ico));

            //显示打赏
            if (SettingSpHelper.isShowReward()) {
                rlDashang.setVisibility(View.VISIBLE);
            }

            tvCode.setVisibility(View.VISIBLE);
            tvCode.setText("邀请码：" + UserSpHelper.getCode());
        } else {
            mineUserName.setText("立即登录");
            ivVip.setImageDrawable(getResources().getDrawable(R.mipmap.vip_night_ico));
            tvJinbi.setText("-");

            //隐藏打赏
            rlDashang.setVisibility(View.GONE);

            tvCode.setVisibility(View.GONE);
            tvCode.setText("-");
        }
    }


    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        if (event.getMsgList().get(1) != null) {
            ToastUtils.showMessage("登录成功！");
            // Info is requested before the redraw, but the redraw runs at once from cached
            // preferences and the reply redraws again when it arrives.
            requestMineInfo();
            updateLoginState();
            EventMessage.getInstance().removeMessage(1);
        }
        if (event.getMsgList().get(3) != null) {//退出登录
            // Stored user data is cleared before the redraw, so updateLoginState takes its
            // logged-out branch.
            UserSpHelper.logout();
            updateLoginState();
            EventMessage.getInstance().removeMessage(3);
        }
        if (event.getMsgList().get(4) != null) {
            requestMineInfo();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_green_mine;
    }


    private void requestMineInfo() {
        // version is sent as "versionName(versionCode)"
        HashMap args = new HashMap<>();
        args.put("version", DeviceUtil.getVersionName(getContext()) + "(" + DeviceUtil.getVersionCode(getContext()) + ")");
        args.put("token", UserSpHelper.getToken());
        mPresenter.loadUserInfo(args);
    }


    @OnClick({R.id.iv_setting, R.id.tv_setting, R.id.rl_user_info,
            R.id.ll_jinbi, R.id.ll_code, R.id.rl_level,
            R.id.rl_plugin, R.id.rl_history, R.id.rl_shoucang,
            R.id.rl_yaoqing, R.id.rl_dashang, R.id.rl_duihuan})
    public void onViewClicked(View view) {
        // iv_setting falls through to tv_setting, so the icon and the label both open settings.
        // rl_level and ll_jinbi both open the same money list.
        switch (view.getId()) {
            //设置
            case R.id.iv_setting:
            case R.id.tv_setting:
                intent2Activity(SettingActivity.class);
                break;
            case R.id.rl_user_info:
                if (App.isLogin()) {
                    ExchangeHomeActivity.invoke(getContext());
                } else {
                    LoginActivity.invoke(getContext());
                }
                break;
            case R.id.ll_jinbi:
                MoneyListActivity.invoke(getContext());
                break;
            case R.id.ll_code:
                // The code is copied only when it is non-blank and not "-1". Sharing the app
                // happens in either case.
                if (!StringUtils.isBlank(UserSpHelper.getCode()) && !UserSpHelper.getCode().equals("-1")) {
                    AppUtils.copyToClipboard(getContext(), UserSpHelper.getCode());
                    ToastUtils.showMessage("已复制邀请码：" + UserSpHelper.getCode());
                }
                AppUtils.shareApp(getActivity());
                break;
            //升级
            case R.id.rl_level:
                MoneyListActivity.invoke(getContext());
                break;
            //邀请好友
            case R.id.rl_yaoqing:
                AppUtils.shareApp(getActivity());
                break;
            //插件
            case R.id.rl_plugin:
                ExchangeHomeActivity.invoke(getContext());
                break;
            //历史记录
            case R.id.rl_history:
                HistoryActivity.invoke(getContext(), 0);
                break;
            //收藏
            case R.id.rl_shoucang:
                CollectActivity.invoke(getContext());
                break;
            //打赏
            case R.id.rl_dashang:
                RewardActivity.invoke(getContext());
                break;
            //兑换码
            case R.id.rl_duihuan:
                // Returns early so a logged-out user is sent to login and never reaches the
                // exchange-code screen.
                if (!App.isLogin()) {
                    LoginActivity.invoke(getContext());
                    return;
                }
                ExchangeCodeActivity.invoke(getContext());
                break;
        }
    }


    @Override
    public void onError(int code, String msg) {

    }


    @Override
    public void returnMineUserInfo(UserBeen been) {
        UserSpHelper.saveUser(been);
        updateLoginState();

        //邀请码
        tvCode.setText(been.getCode());
        //剩余金币
        tvJinbi.setText(been.getIntegral());
    }
}
