/*
 * Receives the results the WeChat SDK delivers to this activity. A successful sign-in starts a
 * chain of three network calls: the authorization code is exchanged for an access token and
 * openid, those fetch the WeChat profile, and the profile plus device and build details are signed
 * and sent to the app's own login endpoint. Each step starts the next from its onNext, so the
 * order is fixed. A failure at any step dismisses the shared loading dialog and ends the activity,
 * through a toast or a dialog. Share results are handled separately and end in either a toast or a
 * confirmation dialog.
 */
package com.green.search.vod.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.been.WxLoginBean;
import com.movie.heaven.been.box.BoxLoginBean;
import com.movie.heaven.ui.box_bind_code.BoxBindCodeActivity;
import com.movie.heaven.ui.box_dialogs.BoxExplainDialog;
import com.movie.heaven.ui.main.HomeSplashActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.api.ApiServiceDelegate;
import app.prefs.ConstantsSpHelper;
import app.prefs.UserSpHelper;
import app.dialog.DialogHelper;
import app.util.ChannelHelper;
import com.movie.heaven.util.FlavorUtils;
import app.util.JsonHelper;
import app.util.DateUtils;
import app.util.DeviceUtil;
import app.util.LogUtil;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * SDK handle created in onCreate; it is only used there to route the launching intent to onReq
     * or onResp.
     */
    private IWXAPI wxApi;
    private static final String LOG_TAG = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.color_white).statusBarDarkFont(true).init();
        wxApi = WXAPIFactory.createWXAPI(this, "", false);
        // handleIntent reads the intent the SDK started this activity with and calls back onReq or
        // onResp on this instance, so the callbacks can only run after the handle exists.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response type other than a share is treated as a sign-in, and on success is cast
        // to SendAuth.Resp to read its one-time code.
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (baseResp.errCode) {
                // Denied and cancelled sign-ins both close the activity with the same prompt; any
                // other error code closes it silently.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    ToastUtils.showMessage("请授权登陆后使用APP");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    ToastUtils.showMessage("请授权登陆后使用APP");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    String code = ((SendAuth.Resp) baseResp).code;
                    requestAccessToken(code);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    finish();
                    ToastUtils.showMessage("您取消了分享");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    ToastUtils.showMessage("您取消了分享");
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // A successful share waits for the user to press the dialog button before
                    // finishing, while the failed share paths finish at once.
                    BoxExplainDialog dialog = new BoxExplainDialog(WXEntryActivity.this, R.mipmap.box_ic_complet
                            , "提示", "分享成功", "确定");
                    dialog.setiBtnListener(new BoxExplainDialog.ButtonListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                    new com.lxj.xpopup.XPopup.Builder(WXEntryActivity.this)
                            .isDestroyOnDismiss(true)
                            .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromTop)
                            .hasShadowBg(true)
                            .asCustom(dialog)
                            .show();
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * Appends the fixed query keys and the one-time code from onResp to the stored WeChat base
     * URL, then requests the reply as a raw string.
     */
    private void requestAccessToken(String code) {
        // The loading dialog shown here stays up across all three requests and is dismissed only
        // by an error callback or after the final login succeeds.
        DialogHelper.showLoadingDialog(WXEntryActivity.this);
        StringBuffer tokenUrl = new StringBuffer();
        tokenUrl.append(ConstantsSpHelper.getWxUrl() + "/sns/oauth2/access_token");
        tokenUrl.append("?appid=");
        tokenUrl.append("");
        tokenUrl.append("&secret=");
        tokenUrl.append("");
        tokenUrl.append("&code=");
        tokenUrl.append(code);
        tokenUrl.append("&grant_type=authorization_code");

        LogUtil.logDebug(LOG_TAG, "getAccessToken");
        ApiServiceDelegate.getInstance().getUrl(tokenUrl.toString()).subscribe(new ApiObserver<String>(null) {
            @Override
            public void onNext(String response) {
                LogUtil.logDebug(LOG_TAG, "onResponse");
                String accessToken = null;
                String openId = null;
                // getString throws when a key is absent. The exception is only printed, so any
                // value not yet read stays null and is still passed on to requestUserInfo.
                try {
                    JSONObject alipay_trade_app_pay_response = new JSONObject(response);
                    accessToken = alipay_trade_app_pay_response.getString("access_token");
                    openId = alipay_trade_app_pay_response.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LogUtil.logDebug(LOG_TAG, "onResponse：" + openId);
                WXEntryActivity.this.requestUserInfo(accessToken, openId);
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissPopup();
                // The trailing digit tells which of the two WeChat requests failed;
                // requestUserInfo uses 2.
                ToastUtils.showMessage("请检查网络后重试1");
                WXEntryActivity.this.finish();
            }
        });
    }

    /**
     * Puts the token and openid into the query by plain concatenation, without encoding, and
     * parses the reply into WxLoginBean for the backend login.
     */
    private void requestUserInfo(String accessToken, String openId) {
        String userUrl = ConstantsSpHelper.getWxUrl() + "/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
        ApiServiceDelegate.getInstance().getUrl(userUrl).subscribe(new ApiObserver<String>(null) {
            @Override
            public void onNext(String response) {
                LogUtil.logDebug(LOG_TAG, "onResponse：" + response);
                WxLoginBean bean = JsonHelper.fromJson(response, WxLoginBean.class);
                WXEntryActivity.this.loginWithWxBean(bean);
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissPopup();
                ToastUtils.showMessage("请检查网络后重试2");
                WXEntryActivity.this.finish();
            }
        });
    }

    /**
     * Combines the WeChat profile fields with device, package, channel and flavor data. It adds a
     * timestamp in whole seconds, so for example 1234567 ms becomes 1234, and passes the map
     * through ParamsSigner.sign before calling wxLogin.
     */
    private void loginWithWxBean(final WxLoginBean bean) {
        Map<String, String> signParams = new HashMap<>();
        signParams.put("openid", bean.getOpenid());
        signParams.put("unionid", bean.getUnionid());
        signParams.put("nickname", bean.getNickname());
        signParams.put("headImgUrl", bean.getHeadimgurl());
        signParams.put("deviceCode", DeviceUtil.getDeviceId(this));
        signParams.put("timestamp", String.valueOf(DateUtils.currentTimeMillis() / 1000));
        signParams.put("package", DeviceUtil.getPackageName(this));
        signParams.put("channel", ChannelHelper.getChannel());
        signParams.put("flavor", FlavorUtils.getFlavor());
        ApiClient.getService().wxLogin(ParamsSigner.sign(signParams)).subscribe(new ApiObserver<BoxLoginBean>(null) {
            @Override
            public void onNext(BoxLoginBean loginBean) {
                super.onNext(loginBean);
                // Clears the stored session before writing the new values: the nickname comes from
                // the WeChat profile, while the user id and token come from the backend response.
                UserSpHelper.logout();

                UserSpHelper.setNickName(bean.getNickname());
                UserSpHelper.setUserId(loginBean.getUserId());
                UserSpHelper.setToken(loginBean.getToken());
                DialogHelper.dismissPopup();

                // Home is started first and the bind-code screen second, only when the account
                // reports no bound code, so that screen opens on top of home.
                HomeSplashActivity.invoke(WXEntryActivity.this, true);
                if (!loginBean.isBindCode()) {
                    BoxBindCodeActivity.invoke(WXEntryActivity.this);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Shows the backend error message in a dialog whose button finishes the activity;
                // a throwable without a message shows the text null, because of String.valueOf.
                super.onError(t);
                DialogHelper.dismissPopup();
                LogUtil.logDebug(LOG_TAG, String.valueOf(t.getMessage()));
                BoxExplainDialog dialog = new BoxExplainDialog(WXEntryActivity.this, R.mipmap.box_ic_tip_close2
                        , "提示", String.valueOf(t.getMessage()), "确定");
                dialog.setiBtnListener(new BoxExplainDialog.ButtonListener() {
                    @Override
                    public void onClick() {
                        WXEntryActivity.this.finish();
                    }
                });
                new com.lxj.xpopup.XPopup.Builder(WXEntryActivity.this)
                        .isDestroyOnDismiss(true)
                        .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromTop)
                        .hasShadowBg(true)
                        .asCustom(dialog)
                        .show();
            }
        });
    }
}
