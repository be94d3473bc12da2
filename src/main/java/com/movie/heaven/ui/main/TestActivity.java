/*
 * Manual check screen with one text field and seven buttons, all routed to a single click handler
 * that switches on the view id. Two buttons send network requests whose response text is logged
 * and copied to the clipboard. One plays the URL typed into the field, and one flips the global
 * player core. Two others open the ad list screen or show an ad config flag.
 * TestActivity_ViewBinding assigns the fields and installs the click listeners.
 */
package com.movie.heaven.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.movie.heaven.ui.other.adlist.AdListActivity;
import com.movie.heaven.widget.CloseEditText;
import com.movie.heaven.widget.video.GSYPlayerActivity;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.ToastUtils;
import ad.mediation.sdk.AdUtil;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class TestActivity extends BaseActivity {
    /**
     * Log tag shared by the success and error callbacks of both requests.
     */
    private static final String TAG = "TestActivity";
    /**
     * TestActivity_ViewBinding assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.et_1)
    public CloseEditText et_1;
    @BindView(R.id.test1)
    public Button test1;
    @BindView(R.id.test2)
    public Button test2;
    @BindView(R.id.test3)
    public Button test3;
    @BindView(R.id.test4)
    public Button test4;
    @BindView(R.id.test5)
    public Button test5;
    @BindView(R.id.test6)
    public Button test6;
    @BindView(R.id.test7)
    public Button test7;

    @Override
    public int getLayoutId() {
        // This layout must hold every id bound below, or binding throws before initView can use
        // the fields.
        return R.layout.activity_test;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        et_1.setClearIconVisible(true);

        // Long pressing empties the field. Returning true marks the press as handled, so the
        // field's default long-press handling does not run.
        et_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                et_1.setText("");
                return true;
            }
        });
    }

    /**
     * These ids must match the ones whose clicks the binding forwards here. Clicks arrive already
     * debounced.
     */
    @OnClick({R.id.test1, R.id.test2, R.id.test3, R.id.test4, R.id.test5, R.id.test6, R.id.test7})
    public void onViewClicked(View view) {
        // An id not matched by any case falls out of the switch and does nothing.
        switch (view.getId()) {
            case R.id.test1:
                // The form body carries the stored user id and token as the fields user_id and
                // token.
                Map<String, String> map = new HashMap<>();
                map.put("user_id", UserSpHelper.getUserId());
                map.put("token", UserSpHelper.getToken());
                // The invite path is appended as is to the stored base URL.
                String urlWithFlag = ConstantsSpHelper.getBaseUrl() + "/api/v1/invite";
                ApiServiceDelegate
                        .getInstance()
                        .postUrlWithFlag(urlWithFlag, RequestBodyUtil.createFormBody(map), null, true)

                        .subscribe(new CommonSubscriber<String>(null) {

                            @Override
                            public void onNext(String s) {
                                // The base subscriber's handling runs before the response is
                                // logged and copied.
                                super.onNext(s);
                                LogUtil.logErrorWithTag(TAG, "onNext：" + s);
                                // The raw response text goes to the clipboard so it can be pasted
                                // elsewhere for inspection.
                                AppUtils.copyToClipboard(TestActivity.this, s);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // A null exception message is logged as the text null.
                                LogUtil.logErrorWithTag(TAG, "onError：" + String.valueOf(t.getMessage()));
                            }
                        });
                break;
            case R.id.test2:
                // The field's text is passed on unchecked, so an empty field sends an empty URL.
                String url = et_1.getText().toString();
                GSYPlayerActivity.invoke(TestActivity.this, url, "123", null, null);
                break;
            case R.id.test3:
                break;
            case R.id.test4:
                // switch the player core between exo and ijk
                if (PlayerFactory.getPlayManager() instanceof Exo2PlayerManager) {
                    PlayerFactory.setPlayManager(IjkPlayerManager.class);
                    // The toast names the core that was just selected.
                    ToastUtils.showDebugToast("ijk");
                } else {
                    PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                    ToastUtils.showDebugToast("exo");
                }
                break;
            case R.id.test5:
                AdListActivity.invoke(this);
                break;
            case R.id.test6:
                String url6 = "https://203.0.113.10:4433/c/example.m3u8?vkey=VKEY_PLACEHOLDER";
                // A GET for a raw response, handled the same way as the first button: the text is
                // logged and copied to the clipboard.
                ApiServiceDelegate
                        .getInstance()
                        .getUrlRaw(url6, null, false)
                        .subscribe(new CommonSubscriber<String>(null) {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                LogUtil.logErrorWithTag(TAG, "onNext：" + s);
                                AppUtils.copyToClipboard(TestActivity.this, s);
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                LogUtil.logErrorWithTag(TAG, "onError：" + String.valueOf(t.getMessage()));
                            }
                        });
                break;
            case R.id.test7:
                // Joining the flag with an empty string turns the boolean into the text true or
                // false for the toast.
                Toast.makeText(mContext, AdUtil.getAdShowConfig().isIs_market() + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
