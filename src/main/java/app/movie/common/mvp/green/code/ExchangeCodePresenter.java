/*
 * Redeems a code and loads the redemption history for the stored user token. Both requests are
 * bound to the view's lifecycle and tracked with addDisposable. Redeeming reads the raw response
 * and branches on the server code. The history request goes through the shared response
 * transformer, forwards only the list, and leaves errors to CommonSubscriber.
 */
package app.movie.common.mvp.green.code;

import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.green.ExchangeCodeListBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;
import app.presenter.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeCodePresenter extends BasePresenter<ExchangeCodeContract.ExchangeCodeView> {

    /**
     * 同 ExchangePresenterImpl.exchange：只有 code 200 算成功，否则把服务器的 message 交给界面
     */
    public void exchangeCode(String code) {
        // The token is read from preferences on every call and sent with the code as a form body.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSpHelper.getToken());
        map.put("code", code);
        addDisposable(ApiServiceDelegate.getInstance()
                .exchangeCode(RequestBodyUtil.createFormBody(map))
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<BaseCodeBeen>(view) {
                    @Override
                    public void onNext(BaseCodeBeen bean) {
                        super.onNext(bean);
                        if (bean.getCode() == 200) {
                            view.returnExchangeCodeSuccess(bean.getMessage());
                        } else {
                            view.returnExchangeCodeError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network or parsing failures carry no server message, so the view gets a
                        // fixed text instead.
                        view.returnExchangeCodeError("兑换失败 请检查网络连接");
                    }
                })
        );
    }

    public void getExchangeCodeList(int page) {
        // handleBaseCodeResponse turns the wrapped response into the list type the subscriber
        // expects. There is no onError override, so a failed page is handled only by
        // CommonSubscriber and the view gets no list call.
        addDisposable(ApiServiceDelegate.getInstance()
                .getExchangeCodeLog(UserSpHelper.getToken(), page)
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<ExchangeCodeListBeen>>(view) {
                    @Override
                    public void onNext(List<ExchangeCodeListBeen> list) {
                        super.onNext(list);
                        view.returnExchangeCodeList(list);
                    }
                })
        );
    }
}
