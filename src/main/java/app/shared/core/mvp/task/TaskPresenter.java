/*
 * Presenter for the task page with three independent requests, each bound to the view's lifecycle
 * and tracked with addDisposable. User info is unwrapped by handleBaseCodeResponse, and configs
 * pass through as a list. Sign-in reads the raw response so the view sees every server code, and a
 * transport failure is reported separately through signFailed.
 */
package app.shared.core.mvp.task;

import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.been.base.BaseConfigBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.ResponseTransformers;
import app.presenter.base.BasePresenter;

import java.util.List;
import java.util.Map;

public class TaskPresenter extends BasePresenter<TaskContract.View> {

    /**
     * paramMap is forwarded unchanged; errors are left to CommonSubscriber, so the view gets no
     * call when this request fails.
     */
    public void getMineUserInfo(Map<String, String> paramMap) {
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

    public void getConfig(String type) {
        addDisposable(ApiServiceDelegate.getInstance()
                .getConfigs(type)
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<BaseConfigBeen>>(view) {
                    @Override
                    public void onNext(List<BaseConfigBeen> list) {
                        super.onNext(list);
                        view.returnConfig(list);
                    }
                })
        );
    }

    /**
     * 签到；不经过 handleBaseCodeResponse，今日已签到等由服务器的 code 和 message 交给界面判断。
     * 成功时 data 里的 num 是本次得到的金币。
     */
    public void sign(String token) {
        addDisposable(ApiServiceDelegate.getInstance()
                .sign(token)
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<BaseCodeBeen>(view) {
                    @Override
                    public void onNext(BaseCodeBeen bean) {
                        super.onNext(bean);
                        // data is cast to a Map, and null data gives a null num. Example: data
                        // {num=5} gives "5", while data without num gives the string "null",
                        // because String.valueOf receives a null object.
                        Map data = (Map) bean.getData();
                        view.returnSign(bean.getCode(), bean.getMessage(), data == null ? null : String.valueOf(data.get("num")));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only network or parsing errors end here; a server refusal arrives
                        // through returnSign.
                        view.signFailed();
                    }
                })
        );
    }
}
