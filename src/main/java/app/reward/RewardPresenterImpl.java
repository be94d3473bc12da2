/*
 * Loads reward data for the view in two forms that follow the same sequence. onLoadStart runs
 * before the request. On success the view gets onLoadFinish and then the data; on error it gets
 * onLoadFinish alone. Config entries are returned as received, while reward tiers are requested
 * with the stored token and first unwrapped by handleBaseCodeResponse.
 */
package app.reward;

import com.movie.heaven.been.RewardDyldBeen;
import com.movie.heaven.been.base.BaseConfigBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;

import java.util.List;

public class RewardPresenterImpl extends RewardContract.RewardPresenter {

    @Override
    public void loadGreenTasks(String... types) {
        view.onLoadStart();
        addDisposable(ApiServiceDelegate.getInstance().getConfigs(types)
                .compose(getLifecycle().<List<BaseConfigBeen>>bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<BaseConfigBeen>>(view) {
                    @Override
                    public void onNext(List<BaseConfigBeen> configBeens) {
                        super.onNext(configBeens);
                        // onLoadFinish comes before the list so the view closes its loading state
                        // first; it is called only from onNext and onError.
                        view.onLoadFinish();
                        view.returnGreenTaskList(configBeens);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // CommonSubscriber handles the error itself; this override only ends the
                        // loading state.
                        view.onLoadFinish();
                    }
                }));
    }

    @Override
    public void loadRewardTasks() {
        view.onLoadStart();
        addDisposable(ApiServiceDelegate.getInstance().getUpgradeMoney(UserSpHelper.getToken())
                .compose(ResponseTransformers.<List<RewardDyldBeen>>handleBaseCodeResponse())
                .compose(getLifecycle().<List<RewardDyldBeen>>bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<RewardDyldBeen>>(view) {
                    @Override
                    public void onNext(List<RewardDyldBeen> tasks) {
                        super.onNext(tasks);
                        view.onLoadFinish();
                        view.returnDyldRewardList(tasks);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoadFinish();
                    }
                }));
    }
}
