/*
 * Checks the three gates of the WeChat login button, in order, on one activity. With the agreement
 * box unticked, a confirm popup asks for it. Once the box is ticked but no WeChat package is
 * installed, a toast says so. Once a package named com.tencent.mm is registered, an auth request
 * is started. No servers are used here.
 */
package com.movie.heaven.ui.box_login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoxLoginActivityTest {

    @Test
    public void weChatIsAskedToSignInOnlyOnceTheAgreementIsTickedAndWeChatIsThere() {
        BoxLoginActivity activity = Robolectric.buildActivity(BoxLoginActivity.class).setup().get();
        activity.tvWxLogin.performClick();
        // The popup is shown inside a dialog. Its ConfirmPopupView is the first child of the
        // dialog's content frame, which is how its tv_content is reached.
        ConfirmPopupView prompt = (ConfirmPopupView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("请先勾选已阅读并同意《用户协议》与《隐私政策》", prompt.tv_content.getText().toString());

        activity.ckYhxy.setChecked(true);
        activity.tvWxLogin.performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A bare PackageInfo with only the package name, installed into the shadow package
        // manager, is enough to pass the installed check.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        activity.tvWxLogin.performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The started intent's extras are parsed back into a SendAuth.Req to read the scope it
        // asked for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);
    }
}
