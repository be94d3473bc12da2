package com.movie.heaven.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.movie.heaven.R;
import com.movie.heaven.base.mvp.base.BaseActivity;
import com.cylavex.xwebview.bridge.CompletionHandler;

import ad.mediation.sdk.SdkAdUtils;

/**
 * Screen opened through invoke() that reads an SDK type and ad type from its intent, shows that ad
 * (ad type 1: the reward video), tells the page's handler what the ad did and closes with it.
 */
public class JSCallADActivity extends BaseActivity {

    public static final String EXTRA_SDK_TYPE = "EXTRA_SDK_TYPE";
    public static final String EXTRA_AD_TYPE = "EXTRA_AD_TYPE";
    // kept across invoke() and cleared again in onDestroy()
    private static CompletionHandler<String> handler;
    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;
    @BindView(R.id.root)
    public RelativeLayout root;
    private int sdkType;
    private int adType;
    // the handler this screen reports to, and the screen whose ad callback is currently set
    private CompletionHandler<String> screenHandler;
    private static JSCallADActivity rewardOwner;

    public static void invoke(Context context, CompletionHandler<String> JSHandler, int sdkType, int adType) {
        // A null handler leaves any earlier stored handler in place.
        if (JSHandler != null) {
            handler = JSHandler;
        }
        Intent intent = new Intent(context, JSCallADActivity.class);
        intent.putExtra(JSCallADActivity.EXTRA_SDK_TYPE, sdkType);
        intent.putExtra(JSCallADActivity.EXTRA_AD_TYPE, adType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_js_call_ad;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra reads as 0 for either type.
        sdkType = intent.getIntExtra(EXTRA_SDK_TYPE, 0);
        adType = intent.getIntExtra(EXTRA_AD_TYPE, 0);
        screenHandler = handler;
        //激励视频
        if (adType == 1) {
            SdkAdUtils adUtils = SdkAdUtils.getInstance();
            rewardOwner = this;
            adUtils.setRewardCallback(new SdkAdUtils.RewardVideoCallback() {
                @Override
                public void onRewardShown() {
                    screenHandler.setProgressData("onVideoShow");
                }

                @Override
                public void onRewardError(String error) {
                    screenHandler.setProgressData("onVideoError:" + error);
                    finish();
                }

                @Override
                public void onRewardClosed() {
                    screenHandler.setProgressData("onVideoClose");
                    finish();
                }

                @Override
                public void onRewarded() {
                }

                @Override
                public void onVideoClicked() {
                    screenHandler.setProgressData("onVideoClicked");
                }
            });
            adUtils.loadRewardVideoAd(this, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here ends the static hold on the handler and on this screen's ad callback once
        // this screen is destroyed, unless a newer screen has taken them over.
        if (handler == screenHandler) {
            handler = null;
        }
        if (rewardOwner == this) {
            rewardOwner = null;
            SdkAdUtils.getInstance().setRewardCallback(null);
        }
    }
}
