/*
 * Robolectric tests for MineFragment inside MainActivity: the header, level text, agent area, menu
 * rows and the screens each row or button starts, checked against backend servers started per
 * test. setUp resets ButterKnife's static click debounce, then prepare() clears static activity
 * and event state and loads the backend config that the splash screen would have loaded.
 * openMine() builds MainActivity, switches to the fifth tab and waits for the menu; clicked() and
 * start() follow the intents a click produces. Tier changes are made on the backend and pushed
 * into the page with sticky message 4, which makes it refresh the user info.
 */
package com.movie.heaven.ui.index_mine;

import static com.movie.heaven.ui.green_task.StandIns.clickRow;
import static com.movie.heaven.ui.green_task.StandIns.findText;
import static com.movie.heaven.ui.green_task.StandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.movie.heaven.R;
import com.movie.heaven.app.App;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.mine.MineContenteen;
import com.movie.heaven.ui.green_task.StandIns;
import com.movie.heaven.ui.login.LoginActivity;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.other.agent.AgentActivity;
import com.movie.heaven.ui.other.collect.CollectActivity;
import com.movie.heaven.ui.other.history.HistoryActivity;
import com.movie.heaven.ui.other.reward.RewardActivity;
import com.movie.heaven.ui.other.setting.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.mediation.sdk.AdUtil;
import app.api.ApiServiceDelegate;
import app.net.rx.RequestBodyUtil;
import app.config2.AppConfigService;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.presenter.base.ActivityStack;
import app.presenter.base.EventBusUtils;
import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private StubServers s;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // ButterKnife 的点击防抖开关是静态的，上一个测试结束时可能还关着
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private static, so reflection is the only way to reset it; a test that
        // ended straight after a click would otherwise leave later clicks ignored.
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Public static so SettingFragmentTest can set up the same state before building
        // MainActivity.
        prepare();
    }

    /** 主界面启动前的状态：设备的 Android ID，空的页面栈和事件，启动页读过的后台配置 */
    public static void prepare() {
        // Fixed device ID written to the secure settings before any code reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0d2b7e4c61");
        // The activity stack is static and outlives each test, so activities left by earlier tests
        // are dropped here.
        ActivityStack.getInstance().getStack().clear();
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
        // Config loads asynchronously; the wait below treats the ad tab flag and a non-null
        // download URL as proof it arrived.
        new AppConfigService().loadAppConfigs();
        waitFor(() -> AdUtil.getAdShowConfig().isTab_zyxt() && ConstantsSpHelper.getParameBeen().getDownload_url() != null);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Torn down through pause, stop and destroy, so no MainActivity is left resumed and
            // receiving events in the next test.
            controller.pause().stop().destroy();
        }
        s.stop();
    }

    /** 打开主界面的“我的”页，等菜单出来 */
    private MineFragment openMine() {
        // The fifth tab (index 4) is the "mine" tab, and fragments index 4 is the page it shows.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().bottomTabView.tabItemViews.get(4).performClick();
        MineFragment mine = (MineFragment) controller.get().fragments.get(4);
        // The "设置" row is the last of the menu, so its presence means the menu has been filled.
        waitFor(() -> findText(mine.mineRecycler, "设置") != null);
        return mine;
    }

    private Intent clicked(View view) {
        // ButterKnife 的点击防抖：上一次点击后主线程跑过一轮才再收点击
        waitFor(() -> true);
        view.performClick();
        // Null if the click started nothing, so callers dereferencing it fail loudly.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Checks the intent targets the expected class before building it, so a wrong target fails
        // with the class names instead of a later error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void aLoggedInUserSeesTheirInfoAndMenu() {
        BackendStub.User user = StandIns.login(s, "mia");
        MineFragment mine = openMine();

        // User info loads asynchronously; the name appearing means the header is filled.
        waitFor(() -> mine.mineUserName.getText().toString().equals("mia"));
        assertEquals("普通用户", mine.tvLevel.getText().toString());
        assertEquals("邀请码：" + user.code, mine.tvCode.getText().toString());
        assertEquals(View.VISIBLE, mine.rlCode.getVisibility());
        // A user with no earnings shows zero for both today and this month.
        assertEquals("今日收益：0\n本月收益：0", mine.tvAgentText.getText().toString());
        waitFor(() -> mine.llAgent.getVisibility() == View.VISIBLE);
        List<String> menu = new ArrayList<>();
        for (Object item : ((MineAdapter) mine.mineRecycler.getAdapter()).getData()) {
            if (item instanceof MineContenteen) {
                menu.add(((MineContenteen) item).getTitle());
            }
        }
        // Exact titles and order of the menu rows; the share row's title is built from the
        // app_name resource.
        assertEquals(Arrays.asList("去除广告", "历史观看", "我的收藏", "日行一善", "分享" + mine.getString(R.string.app_name), "设置"), menu);
        // 后台把每个用户都当作普通用户：广告照常
        assertTrue(AdUtil.isAdShown());

        // 退出登录的消息：头部回到未登录（直接交给它，别的测试留下的页面不先取走）
        EventMessage.getInstance().putMessage(3);
        mine.onReceiveStickyEvent(EventMessage.getInstance());
        assertFalse(App.isLogin());
        assertEquals("立即登录", mine.mineUserName.getText().toString());
        assertEquals(View.GONE, mine.rlCode.getVisibility());
    }

    @Test
    public void theVipTierAndItsExpiryDecideTheHeaderAndTheAds() {
        StandIns.login(s, "vip");
        // The backend now reports this user's tier as "2"; the header must show it with a
        // permanent expiry and ads turned off.
        s.backend.setTier("vip", "2");
        MineFragment mine = openMine();
        waitFor(() -> mine.tvLevel.getText().toString().equals("普通VIP特权\n到期时间：永久"));
        assertFalse(AdUtil.isAdShown());

        // 限时会员没有有效期：按过期处理，广告恢复
        s.backend.setTier("vip", "1");
        // Message 4 posted sticky makes the page fetch user info again, picking up tier "1".
        EventMessage.getInstance().putMessage(4);
        EventBusUtils.postSticky(EventMessage.getInstance());
        waitFor(() -> mine.tvLevel.getText().toString().startsWith("普通用户\n会员已"));
        assertTrue(AdUtil.isAdShown());

        // 用金币兑换一个月免广告：限时会员到那一天
        s.backend.findUser("vip").coins = 700;
        // Exchanging 700 coins for one ad-free month; the user holds exactly 700, so coins
        // reaching 0 proves the backend processed it.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSpHelper.getToken());
        map.put("type", "go_ad");
        map.put("integral_num", "700");
        ApiServiceDelegate.getInstance().exchange(RequestBodyUtil.createFormBody(map)).subscribe();
        waitFor(() -> s.backend.findUser("vip").coins == 0);
        EventMessage.getInstance().putMessage(4);
        EventBusUtils.postSticky(EventMessage.getInstance());
        // The remaining days depend on the month's length and the current day, so 28 to 31 are
        // accepted, e.g. "普通VIP 特权\n30天后到期".
        waitFor(() -> mine.tvLevel.getText().toString().matches("普通VIP 特权\n(2[89]|3[01])天后到期"));
        assertFalse(AdUtil.isAdShown());
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        MineFragment mine = openMine();
        assertEquals("立即登录", mine.mineUserName.getText().toString());
        assertEquals(View.GONE, mine.rlCode.getVisibility());

        // Tapping the user info area while logged out opens the login screen.
        assertEquals(LoginActivity.class.getName(), clicked(mine.getView().findViewById(R.id.rl_user_info)).getComponent().getClassName());
        // The agent button also sends a logged-out user to login and shows the "请先登陆" toast.
        Intent agent = clicked(mine.getView().findViewById(R.id.tv_agent_tixian));
        assertEquals(LoginActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMenuEntryOpensItsScreenWithTheStandInsData() {
        StandIns.login(s, "mia");
        MineFragment mine = openMine();

        clickRow(mine.mineRecycler, "历史观看");
        start(HistoryActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        clickRow(mine.mineRecycler, "我的收藏");
        start(CollectActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        clickRow(mine.mineRecycler, "设置");
        start(SettingActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        clickRow(mine.mineRecycler, "分享");
        // Sharing goes through the system chooser; the wrapped EXTRA_INTENT must carry the share
        // text from the backend config.
        Intent share = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(ConstantsSpHelper.getParameBeen().getShare_text(),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // 打赏：档位来自后台的升级金额
        clickRow(mine.mineRecycler, "去除广告");
        RewardActivity reward = start(RewardActivity.class, shadowOf(controller.get()).getNextStartedActivity());
        // Reward tiers come from the backend's upgrade amounts; the "升级到LV1" row appearing means
        // they loaded.
        waitFor(() -> findText(reward.mRecycler, "升级到LV1") != null);
        assertEquals("mia", reward.tvMoney.getText().toString());

        // 分成详情：收益和后台的代理规则
        AgentActivity agent = start(AgentActivity.class, clicked(mine.getView().findViewById(R.id.tv_agent_tixian)));
        waitFor(() -> findText(agent.getWindow().getDecorView(), "代理可得") != null);
        agent.findViewById(R.id.btn_apply).performClick();
        // The apply button hides once the application succeeds, and the backend then marks the
        // user's isAgent as "1".
        waitFor(() -> agent.findViewById(R.id.btn_apply).getVisibility() == View.GONE);
        assertEquals("1", s.backend.findUser("mia").isAgent);
    }
}
