/*
 * Confirm handler for the download-error dialog; it opens the failed download's URL in the system
 * browser, using the activity and link held by its UpdateCallback.
 */
package app.ad.click;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.util.AppUtils;

public class OpenLinkOnConfirm implements OnConfirmListener {

    private final UpdateCallback callback;

    public OpenLinkOnConfirm(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        AppUtils.openBrowser(callback.activity, callback.link);
    }

}
