/*
 * Sends the login map as a form body and relays the result to the view. loginStart is shown before
 * the request. loginEnd is called on success and on failure: on success it comes before the user
 * data, on failure before the common error handling. The request is tracked with addDisposable and
 * bound to the lifecycle.
 */
package login;

import com.movie.heaven.been.UserBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;

import java.util.Map;

public class LoginPresenterImpl extends LoginContract.LoginPresenter {

    @Override
    public void login(Map<String, String> map) {
        view.loginStart();
        addDisposable(ApiServiceDelegate.getInstance().login(RequestBodyUtil.createFormBody(map))
                .compose(getLifecycle().<UserBeen>bindToLifecycle())
                .subscribeWith(new CommonSubscriber<UserBeen>(view) {
                    @Override
                    public void onNext(UserBeen userBeen) {
                        super.onNext(userBeen);
                        view.loginEnd();
                        view.getUserData(userBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.loginEnd();
                        super.onError(e);
                    }
                }));
    }
}
