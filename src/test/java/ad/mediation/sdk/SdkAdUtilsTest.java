/*
 * Robolectric tests of the reward video flow. setUp starts the servers and the config service and
 * waits until the SDK has loaded its configuration, with the reward switch on and a video id
 * present. It then clears the record of ad loads and registers a callback that appends each event
 * name to events in arrival order. Each test drives one entry point and checks the event order and
 * which ad ids were requested, recorded as "reward:" or "fullvideo:" plus the id.
 */
package ad.mediation.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.cylavex.xwebview.bridge.CompletionHandler;
import com.movie.heaven.ui.other.JSCallADActivity;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config2.AppConfigService;
import app.jsbridge.AdJsBridge;
import app.util.StringUtils;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class SdkAdUtilsTest {
    private StubServers s;
    private Activity activity;
    /**
     * A new list for each test, because JUnit creates a fresh instance for every test method.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        s = StandIns.start();
        // 启动时读后台的广告 key 和广告开关，有 key 就初始化广告 SDK
        new AppConfigService().start();
        StandIns.waitFor(() -> GMMediationAdSdk.configLoadSuccess() && AdUtil.getAdShowConfig().isTt_reward_video()
                && !StringUtils.isBlank(AdUtil.getAdKeyGroMoreConfig().getVideo_id()));
        // Cleared after the wait, so loads made during start-up are not counted in the assertions.
        GMMediationAdSdk.loads.clear();
        // Passed to every load call and to AdJsBridge.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SdkAdUtils.getInstance().setRewardCallback(new SdkAdUtils.RewardVideoCallback() {
            @Override
            public void onRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onRewardShown() {
                events.add("shown");
            }

            @Override
            public void onRewardError(String error) {
                events.add("error");
            }

            @Override
            public void onVideoClicked() {
                events.add("clicked");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Stops the servers, so the next test starts its own.
        s.stop();
    }

    /** 激励视频：向 SDK 要后台配置的激励位，播放后回调展示、再回调发放奖励 */
    @Test
    public void rewardVideoIsShownThenReportsItsReward() {
        // Passes true here, against false in the interval test. The wait ends on "rewarded", and
        // by then "shown" must already be recorded for the order check to pass.
        SdkAdUtils.getInstance().loadRewardVideoAd(activity, true);
        StandIns.waitFor(() -> events.contains("rewarded"));
        assertEquals(Arrays.asList("shown", "rewarded"), events);
        // Exactly one load, for the configured video id.
        assertEquals(Collections.singletonList("reward:" + AdUtil.getAdKeyGroMoreConfig().getVideo_id()), GMMediationAdSdk.loads);
    }

    /** 网页要看视频（AdJsBridge.showVideo）：广告页放激励视频，告诉网页展示了、关闭了，然后关掉 */
    @Test
    public void aPagesVideoRequestShowsTheRewardVideoAndAnswersThePage() {
        // The page handler records final values and progress values into the same list, so the
        // check covers every message sent back.
        new AdJsBridge(activity).showVideo(null, new CompletionHandler<String>() {
            @Override
            public void complete(String retValue) {
                events.add(retValue);
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(String value) {
                events.add(value);
            }
        });
        // Robolectric does not launch started activities itself, so the test takes the Intent the
        // bridge started and builds JSCallADActivity from it.
        JSCallADActivity ad = Robolectric.buildActivity(JSCallADActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();

        // The ad page finishing itself marks the end of the flow.
        StandIns.waitFor(ad::isFinishing);
        assertEquals(Arrays.asList("onVideoShow", "onVideoClose"), events);
        assertEquals(Collections.singletonList("reward:" + AdUtil.getAdKeyGroMoreConfig().getVideo_id()), GMMediationAdSdk.loads);
    }

    /** 普通请求距上一条激励视频不到后台设的间隔（300/10 = 30 秒）：改放半屏插屏的全屏视频，不发奖励 */
    @Test
    public void ordinaryRequestInsideTheIntervalGetsTheFullScreenVideoInstead() {
        AdUtil.saveAdShowJson("{\"tt_reward_video\":true,\"tt_reward_video_jg\":300}");
        // This first request, made right after the config is saved, becomes the reward video that
        // the interval is measured from.
        SdkAdUtils.getInstance().loadRewardVideoAd(activity, false);
        StandIns.waitFor(() -> events.contains("rewarded"));
        GMMediationAdSdk.loads.clear();
        events.clear();

        // Made at once, well inside the interval; the wait ends as soon as any load is recorded.
        SdkAdUtils.getInstance().loadRewardVideoAd(activity, false);
        StandIns.waitFor(() -> !GMMediationAdSdk.loads.isEmpty());
        assertEquals(Collections.singletonList("fullvideo:" + AdUtil.getAdKeyGroMoreConfig().getNew_insert_id_half()), GMMediationAdSdk.loads);
        // No callback events have been recorded by the time the full-screen load appears.
        assertEquals(Collections.emptyList(), events);
    }
}
