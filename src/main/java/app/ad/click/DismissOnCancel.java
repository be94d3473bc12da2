/*
 * Cancel handler for the download-error dialog; it keeps the UpdateCallback that created it and
 * takes no action when the user cancels.
 */
package app.ad.click;

import com.lxj.xpopup.interfaces.OnCancelListener;

public class DismissOnCancel implements OnCancelListener {

    private final UpdateCallback callback;

    public DismissOnCancel(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {

    }
}
