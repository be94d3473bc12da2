/*
 * Fetches the integral log for the stored token and the given type, unwraps it through the
 * base-code transformer and hands the list to the view after the base onNext runs.
 */
package app.money;

import com.movie.heaven.been.green.MoneyListBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;

import java.util.List;

public class MoneyPresenterImpl extends MoneyContract.MoneyPresenter {
    @Override
    public void loadMoneyList(int type) {
        // Bound to the presenter lifecycle and registered with addDisposable; errors are left to
        // the common subscriber.
        addDisposable(ApiServiceDelegate.getInstance()
                .getIntegralLog(UserSpHelper.getToken(), type)
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<MoneyListBeen>>(view) {
                    @Override
                    public void onNext(List<MoneyListBeen> list) {
                        super.onNext(list);
                        view.returnMoneyList(list);
                    }
                })
        );
    }
}
