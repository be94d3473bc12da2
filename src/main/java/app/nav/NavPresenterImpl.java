/*
 * Loads channel details by type through the base-code transformer and delivers the list to the
 * view, and posts new content as a form carrying the stored token. Both requests are bound to the
 * presenter lifecycle and registered with addDisposable. A posting succeeds only on reply code
 * 200; other codes and stream errors both end in returnAddNavError.
 */
package app.nav;

import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.nav.NavDetailBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavPresenterImpl extends NavContract.NavPresenter {
    @Override
    public void loadNavDetail(String type) {
        addDisposable(ApiServiceDelegate.getInstance()
                .getChannelInfo(type)
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<NavDetailBeen>>(view) {
                    // With no onError override, a failed load is handled only by the common
                    // subscriber's onError.
                    @Override
                    public void onNext(List<NavDetailBeen> navDetailBeen) {
                        super.onNext(navDetailBeen);
                        view.returnNavDetail(navDetailBeen);
                    }


                })
        );
    }

    @Override
    public void addNav(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSpHelper.getToken());
        map.put("content", content);
        addDisposable(ApiServiceDelegate.getInstance()
                .broadcast(RequestBodyUtil.createFormBody(map))
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<BaseCodeBeen>(view) {
                    @Override
                    public void onNext(BaseCodeBeen bean) {
                        super.onNext(bean);
                        if (bean.getCode()==200){
                            view.returnAddNavSuccess();
                        }else {
                            view.returnAddNavError();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first, then the view is told the add failed.
                        super.onError(t);
                        view.returnAddNavError();
                    }
                }));
    }
}
