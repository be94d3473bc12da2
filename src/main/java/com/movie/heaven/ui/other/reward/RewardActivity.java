/*
 * Runs the reward screen, whose data and payment flow depend on the channel. On the green channel
 * the presenter returns config entries (intro HTML, a URL template and a JSON amount list), and
 * the pay URL is built by filling {money} and {token}; on other channels the intro is fetched
 * directly and the presenter returns reward items that carry their own URLs. The channel's adapter
 * tracks the selected amount and mirrors it on the button label, and onViewClicked opens the pay
 * URL or a help article in the in-app browser after checking login. Data reloads on restart and on
 * event message 2, and onDestroy posts message 4.
 */
package com.movie.heaven.ui.other.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.movie.heaven.R;
import com.movie.heaven.adapter.RewardDyldAdapter;
import com.movie.heaven.adapter.RewardGreenAdapter;
import com.movie.heaven.app.App;
import com.movie.heaven.base.page.BasePageActivity;
import com.movie.heaven.base.page.MyGridLayoutManager;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.RewardDyldBeen;
import com.movie.heaven.been.RewardGreenBeen;
import com.movie.heaven.been.base.BaseConfigBeen;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.login.LoginActivity;
import com.cylavex.xwebview.util.webutil.XWebSetting;

import app.api.ApiServiceDelegate;
import app.api.ApiUrls;
import app.net.rx.CommonSubscriber;
import app.config3.AppConfig;
import app.reward.RewardContract;
import app.reward.RewardPresenterImpl;
import app.prefs.UserSpHelper;
import app.presenter.base.EventBusUtils;
import app.util.ChannelHelper;
import app.util.JsonHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.List;

public class RewardActivity extends BasePageActivity<RewardPresenterImpl, RewardDyldBeen> implements Toolbar.OnMenuItemClickListener,
        RewardContract.RewardView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.btn)
    public Button btn;
    @BindView(R.id.tv_no_1)
    public TextView tv_no_1;

    /**
     * Only one of the two adapters is ever created, chosen by channel in getAdapter; the other
     * stays null.
     */
    private RewardDyldAdapter dyldAdapter;
    private RewardGreenAdapter greenAdapter;

    /**
     * Filled in by returnGreenTaskList and used as a template in which {money} and {token} are
     * replaced.
     */
    private String rechargeUrl;//充值url
    /**
     * On the green channel it is rebuilt whenever an amount is selected; on other channels
     * onViewClicked overwrites it from the selected item on every click.
     */
    private String payUrl;//支付url
    private List<RewardGreenBeen> greenBeans;//绿色的List

    /**
     * Updates the header for the current login state and starts the asynchronous loads. It is
     * called from initView, onRestart and event 2, so it must tolerate running repeatedly.
     */
    private void loadRechargeInfo() {
        if (ChannelHelper.isGreen()) {
            if (App.isLogin()) {
                mRecycler.setVisibility(View.VISIBLE);
                tv_no_1.setVisibility(View.VISIBLE);
                tvTitle.setText("金币余额：");
                tvMoney.setText(UserSpHelper.getIntegral());
            } else {
                // When logged out, the list and note are hidden and tvMoney becomes a login
                // prompt; tapping it reaches the login check in onViewClicked.
                mRecycler.setVisibility(View.GONE);
                tv_no_1.setVisibility(View.GONE);
                tvMoney.setText("请先登录>>");
            }
            // The results arrive in returnGreenTaskList, which matches on these same three flags.
            mPresenter.loadGreenTasks("recharge_content",
                    "recharge_url",
                    "recharge_setting"
            );
        } else {
            if (App.isLogin()) {
                mRecycler.setVisibility(View.VISIBLE);
                tv_no_1.setVisibility(View.VISIBLE);
                tvTitle.setText("当前账号：");
                tvMoney.setText(UserSpHelper.getNickName());
            } else {
                mRecycler.setVisibility(View.GONE);
                tv_no_1.setVisibility(View.GONE);
                tvMoney.setText("请先登录>>");
            }
            // The non-green intro text passes through ChannelHelper.replaceAppName before
            // rendering; the green path shows the raw HTML.
            ApiServiceDelegate.getInstance().getConfigs("recharge_content")
                    .subscribe(new CommonSubscriber<List<BaseConfigBeen>>(null) {
                        @Override
                        public void onNext(List<BaseConfigBeen> baseConfigBeen) {
                            super.onNext(baseConfigBeen);
                            for (BaseConfigBeen configBeen : baseConfigBeen) {
                                if (configBeen.getFlag().equals("recharge_content")) {
                                    tvText.setText(Html.fromHtml(ChannelHelper.replaceAppName(configBeen.getValue())));
                                }
                            }
                        }
                    });
            // The reward list arrives asynchronously in returnDyldRewardList.
            mPresenter.loadRewardTasks();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("打赏软件");
        toolbar.setOnMenuItemClickListener(this);
    }

    /**
     * Only the adapter that already exists gets a listener. A tap moves the selection, redraws the
     * whole list to update the highlight, and relabels the button.
     */
    private void initListener() {
        if (dyldAdapter != null) {
            dyldAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dyldAdapter.setSelectedPosition(position);
                    dyldAdapter.notifyDataSetChanged();
                    RewardDyldBeen item = dyldAdapter.getItem(position);
                    btn.setText("打赏" + item.getMoney() + "元");
                }
            });
        }
        if (greenAdapter != null) {
            greenAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    greenAdapter.setSelectedPosition(position);
                    greenAdapter.notifyDataSetChanged();
                    RewardGreenBeen been = greenAdapter.getItem(position);
                    // For example, an item with money 30 turns the template into the same string
                    // with 30 in place of {money} and the saved token in place of {token}.
                    payUrl = rechargeUrl.replace("{money}", String.valueOf(been.getMoney()))
                            .replace("{token}", UserSpHelper.getToken());
                    btn.setText("打赏" + been.getMoney() + "元");
                }
            });
        }
    }


    /**
     * Starts the screen with no extras; everything it shows is loaded after it opens.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, RewardActivity.class));
    }

    /**
     * All three views pass the login check first, so even the feedback link sends a logged-out
     * user to login.
     */
    @OnClick({R.id.btn, R.id.tv_money, R.id.tv_fankui})
    public void onViewClicked(View view) {
        if (!App.isLogin()) {
            ToastUtils.showMessage("请先登录");
            LoginActivity.invoke(this);
            return;
        }

        if (ChannelHelper.isGreen()) {//绿色版
            // payUrl stays blank until the green config has loaded and an amount is preselected,
            // so early taps only get a "please wait" toast.
            if (StringUtils.isBlank(payUrl)) {
                ToastUtils.showMessage("请稍后");
                return;
            }
            // Any literal "token=-1" in the URL is swapped for the token currently stored, so a
            // URL filled in earlier with that value picks up the saved token.
            payUrl = payUrl.replace("token=-1", "token=" + UserSpHelper.getToken());
        } else {
            // With no valid selection, getItem gives null and the click ends here.
            int selectedPosition = dyldAdapter.getSelectedPosition();
            RewardDyldBeen item = dyldAdapter.getItem(selectedPosition);
            if (item == null)
                return;
            payUrl = item.getUrl();
        }

        // Only btn and tv_fankui have cases; a logged-in tap on tv_money updates payUrl and then
        // does nothing more.
        switch (view.getId()) {
            case R.id.btn: {
                // The payment page opens with long press off, no history entry, the app's user
                // agent, and the title bar, sniffer button and float menu hidden.
                XWebSetting setting = new XWebSetting();
                setting.setShowLongClick(false);
                MyWebSetting webSetting = new MyWebSetting();
                webSetting.setAddHistory(false);
                webSetting.setUserAgent(AppConfig.userAgent);
                webSetting.setHideTopTitle(true);
                webSetting.setHideSnifferBtn(true);
                webSetting.setHideFloatMenu(true);
                BrowserActivity.invoke(this, payUrl, setting, webSetting);
                break;
            }
            // The help article opens without an XWebSetting, with no history entry and with the
            // browser chrome hidden.
            case R.id.tv_fankui: {
                MyWebSetting webSetting = new MyWebSetting();
                webSetting.setAddHistory(false);
                webSetting.setHideTopTitle(true);
                webSetting.setHideTopTitle(true);
                webSetting.setHideSnifferBtn(true);
                webSetting.setHideFloatMenu(true);
                BrowserActivity.invoke(this, ApiUrls.helpArticle26Url, null, webSetting);
                break;
            }
        }
    }

    /**
     * Each adapter is created once and reused; which one is returned depends on
     * ChannelHelper.isGreen() at call time.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        //不同的渠道使用不同的Adapter
        if (ChannelHelper.isGreen()) {
            if (greenAdapter == null)
                greenAdapter = new RewardGreenAdapter(null);
            return greenAdapter;
        } else {
            if (dyldAdapter == null)
                dyldAdapter = new RewardDyldAdapter(null);
            return dyldAdapter;
        }
    }

    /**
     * Returning null gives this screen no pull-to-refresh.
     */
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }


    /**
     * initListener binds only adapters that are already non-null, so it depends on getAdapter
     * having created the channel's adapter before it runs.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupToolbar();
        setLayoutManager(new MyGridLayoutManager(this, 3));
        loadRechargeInfo();
        initListener();
        helper.refresh();
    }

    /**
     * Opting in makes onReceiveEvent receive posted EventMessage instances.
     */
    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Message 4 is added to the shared EventMessage singleton, which is posted as a sticky
        // event before the activity is torn down.
        EventMessage.getInstance().putMessage(4);
        EventBusUtils.postSticky(EventMessage.getInstance());
        super.onDestroy();
    }

    //收到消息2时重新加载，绿色版延迟刷新金币
    @Override
    public void onReceiveEvent(EventMessage message) {
        // The entry for 2 is removed after reloading, so the same shared message is not handled
        // twice.
        if (message.getMsgList().get(2) != null) {
            loadRechargeInfo();
            EventMessage.getInstance().removeMessage(2);
            if (ChannelHelper.isGreen()) {
                // On the green channel, the stored coin balance is read again one second later and
                // overwrites the value loadRechargeInfo just showed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvMoney.setText(UserSpHelper.getIntegral());
                    }
                }, 1000);
            }
        }
    }

    /**
     * Reloads whenever the activity comes back into view, for example after the login or payment
     * pages it opens.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadRechargeInfo();
    }

    /**
     * Returns true without inflating any menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    /**
     * Every presenter error is reported to the base class as a failed load, whatever its code.
     */
    @Override
    public void onError(int code, String msg) {
        onLoadFailed();
    }

    //绿色版
    @Override
    public void returnGreenTaskList(List<BaseConfigBeen> configBeens) {
        for (BaseConfigBeen configBeen : configBeens) {
            if (configBeen.getFlag().equals("recharge_content")) {//介绍
                if (!StringUtils.isBlank(configBeen.getValue())) {
                    tvText.setText(Html.fromHtml(configBeen.getValue()));
                }
            } else if (configBeen.getFlag().equals("recharge_url")) {//充值网址
                rechargeUrl = configBeen.getValue();
            } else if (configBeen.getFlag().equals("recharge_setting")) {//具体配置
                greenBeans = JsonHelper.fromJsonList(configBeen.getValue(), RewardGreenBeen.class);
            }
        }
        // Preselects the first amount; for example, a first item with money 6 labels the button
        // "打赏6元" and fills payUrl with 6.
        if (greenBeans != null && greenBeans.size() > 0) {
            RewardGreenBeen greenBean = greenBeans.get(0);
            greenAdapter.setSelectedPosition(0);
            payUrl = rechargeUrl.replace("{money}", String.valueOf(greenBean.getMoney()))
                    .replace("{token}", UserSpHelper.getToken());
            btn.setText("打赏" + greenBean.getMoney() + "元");
        }
        if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
        // A missing or empty amount list clears the adapter and shows the helper's empty view in
        // the list.
        if (greenBeans == null || greenBeans.size() == 0) {
            greenAdapter.setNewInstance(null);
            greenAdapter.setEmptyView(helper.emptyView);
        } else {
            greenAdapter.setNewInstance(greenBeans);
        }
    }

    //非绿色版
    @Override
    public void returnDyldRewardList(List<RewardDyldBeen> tasks) {
        setPageData(tasks);
        if (tasks != null && tasks.size() > 0) {
            RewardDyldBeen been = tasks.get(0);
            dyldAdapter.setSelectedPosition(0);
            btn.setText("打赏" + been.getMoney() + "元");
        }
    }
}
