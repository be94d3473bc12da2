/*
 * Checks that requesting the reward-video ad click through AdClickPresenter, with a user logged in
 * on the stub servers, credits that user ten coins on the backend and shows a toast whose tv_money
 * view reads +10.
 */
package app.ad.click;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.movie.heaven.R;
import com.movie.heaven.ui.green_task.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ad.mediation.sdk.AdUtil;
import stubserver.BackendStub;
import stubserver.StubServers;

@RunWith(RobolectricTestRunner.class)
public class AdClickPresenterTest {

    /** 激励视频看完上报的点击（AdUtil.onAdClick(1, true) 的 id 58）：带 用户id:广告id:盐 的 key，后台记上金币 */
    @Test
    public void rewardVideoClickIsReportedWithTheSignedKeyAndCredited() throws Exception {
        StubServers s = StandIns.start();
        BackendStub.User user = StandIns.login(s, "viewer");
        AdClickPresenter presenter = new AdClickPresenter();
        // No view is attached, so the outcome is checked only through the backend's user record
        // and the toast.
        presenter.attachView(null, AdClickHelper.create());
        presenter.requestAdClick(AdUtil.CLICK_AD_ID_SECOND);
        // The coins are read only after the toast shows, because the toast is the first visible
        // sign that the request has finished.
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(10, user.coins);
        TextView money = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_money);
        assertEquals("+10", money.getText().toString());
        s.stop();
    }
}
