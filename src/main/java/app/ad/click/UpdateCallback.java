package app.ad.click;

import android.app.Activity;

import e.j.a.a_2;
import e.j.a.l_2;

class UpdateCallback extends l_2 {

    final AdClickHelper helper;
    final Activity activity;
    final String link;

    UpdateCallback(AdClickHelper helper, Activity activity, String link) {
        this.helper = helper;
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void k(a_2 task) {

    }

    @Override
    public void f(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void h(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void g(a_2 task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void b(a_2 task) {

    }

    @Override
    public void d(a_2 task, Throwable e) {
        new e.k.b.b_2.b_3(activity)
                .X(true)
                .r("提示", "在线更新出错，请前往浏览器下载最新版APP！", "取消", "确定", new OpenLinkOnConfirm(this),new DismissOnCancel(this), false)
                .show();
    }
}
