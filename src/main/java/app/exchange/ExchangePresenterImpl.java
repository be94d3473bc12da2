/*
 * Sends three kinds of requests through the shared API delegate, each bound to the presenter
 * lifecycle and registered with addDisposable. The exchange call posts a form built from the
 * stored token, type and point amount and sorts the reply by its code field; the list and
 * user-info calls pass through the base-code transformer and deliver the unwrapped object to the
 * view. User info is not requested while logged out.
 */
package app.exchange;

import com.movie.heaven.app.App;
import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.green.ExchangeHomeBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;

import java.util.HashMap;
import java.util.Map;

public class ExchangePresenterImpl extends
        ExchangeContract.ExchangePresenter {


    @Override
    public void exchange(String type, String integral_num) {
        // The token is read from preferences at call time, so the form carries whatever token is
        // stored when exchange runs.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSpHelper.getToken());
        map.put("type", type);
        map.put("integral_num", integral_num);
        addDisposable(ApiServiceDelegate.getInstance()
                .exchange(RequestBodyUtil.createFormBody(map))
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<BaseCodeBeen>(view) {
                    @Override
                    public void onNext(BaseCodeBeen bean) {
                        // Only code 200 counts as success; any other code, such as 500, sends the
                        // server's message to returnExchangeError.
                        if (bean.getCode() == 200) {
                            view.returnExchangeSuccess(bean.getMessage());
                        } else {
                            view.returnExchangeError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the base handler runs, the view also gets a fixed network-failure
                        // message through returnExchangeError.
                        super.onError(t);
                        view.returnExchangeError("兑换失败 请检查网络连接");
                    }
                })
        );
    }

    @Override
    public void loadExchangeHome() {
        addDisposable(ApiServiceDelegate.getInstance()
                .getExchangeLists(UserSpHelper.getToken())
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<ExchangeHomeBeen>(view) {
                    @Override
                    public void onNext(ExchangeHomeBeen exchangeHomeBeen) {

                        view.returnExchangeHomeList(exchangeHomeBeen);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }

    @Override
    public void loadUserInfo(Map<String, String> paramMap) {
        // Returns without any request when not logged in, so the view gets no callback.
        if (!App.isLogin()) return;
        addDisposable(ApiServiceDelegate.getInstance()
                .getUserInfo(paramMap)
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<UserBeen>(view) {
                    @Override
                    public void onNext(UserBeen been) {
                        view.returnMineUserInfo(been);
                    }
                })
        );
    }
}
