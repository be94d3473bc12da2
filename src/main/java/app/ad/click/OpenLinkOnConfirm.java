package app.ad.click;

import app.util.AppUtils;

public class OpenLinkOnConfirm implements e.k.b.f.c_2 {

    private final UpdateCallback callback;

    public OpenLinkOnConfirm(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        AppUtils.openBrowser(callback.activity, callback.link);
    }

}
