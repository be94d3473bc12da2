/*
 * Requests user info with the caller's parameters, unwraps it through the base-code transformer
 * and gives it to the view after the base onNext runs.
 */
package app.mine;

import com.movie.heaven.app.App;
import com.movie.heaven.been.UserBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.ResponseTransformers;
import app.util.ChannelHelper;

import java.util.Map;

public class MinePresenterImpl extends MineContract.MinePresenter {
    @Override
    public void loadUserInfo(Map<String, String> paramMap) {
        // The request is skipped only when the user is not logged in and isMineFragmentShown() is
        // true; a logged-out user still triggers it when that check is false.
        if (!App.isLogin() && ChannelHelper.isMineFragmentShown())return;
        addDisposable(ApiServiceDelegate.getInstance()
                .getUserInfo(paramMap)
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<UserBeen>(view) {
                    @Override
                    public void onNext(UserBeen been) {
                        super.onNext(been);
                        view.returnMineUserInfo(been);
                    }
                })
        );
    }
}
