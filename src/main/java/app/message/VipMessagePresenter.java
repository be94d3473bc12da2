/*
 * Implements the VIP parse-URL operations as RxJava requests through ApiServiceDelegate, each
 * carrying the token stored in UserSpHelper. Every request is bound to the lifecycle and
 * registered with addDisposable. Results go back to the view: the list through returnVipJieXiList,
 * and each change as the server message through addMessage, updataMessage or deleteMessage. Add,
 * update and delete report failures as code 1 with a fixed text.
 */
package app.message;

import com.movie.heaven.been.VipJiexiUrlBeen;
import com.movie.heaven.been.base.BaseCodeBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.RequestBodyUtil;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;

import java.util.HashMap;
import java.util.List;

public class VipMessagePresenter extends MessageContract.MessagePresenter {



    @Override
    public void loadVipUrls() {
        // Only this request passes through handleBaseCodeResponse, which turns the response into
        // the list handed to the subscriber. The other requests receive the raw BaseCodeBeen.
        addDisposable(ApiServiceDelegate.getInstance().getAnalysis(UserSpHelper.getToken())
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<VipJiexiUrlBeen>>(view) {
                    @Override
                    public void onNext(List<VipJiexiUrlBeen> vipJiexiUrlBeens) {
                        super.onNext(vipJiexiUrlBeens);
                        view.returnVipJieXiList(vipJiexiUrlBeens);
                    }
                }));
    }

    @Override
    public void addVipUrl(String title, String url) {
        // Sent as a form body with token, title and url. It has no id, which is the only
        // difference from updateVipUrl's request to the same saveAnalysis endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSpHelper.getToken());
        map.put("title", title);
        map.put("url", url);
        addDisposable(ApiServiceDelegate.getInstance().saveAnalysis(RequestBodyUtil.createFormBody(map))
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<BaseCodeBeen>(view) {
                    @Override
                    public void onNext(BaseCodeBeen baseCodeBeen) {
                        super.onNext(baseCodeBeen);
                        view.addMessage(baseCodeBeen.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Overrides onError without calling super, so for any failure only this
                        // text and code 1 reach the view.
                        view.onError(1, "网络错误，添加失败");
                    }
                }));

    }

    @Override
    public void updateVipUrl(int vipid, String title, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSpHelper.getToken());
        // The id is sent as its decimal text; for example, 42 becomes "42".
        map.put("id", String.valueOf(vipid));
        map.put("title", title);
        map.put("url", url);
        addDisposable(ApiServiceDelegate.getInstance().saveAnalysis(RequestBodyUtil.createFormBody(map))
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<BaseCodeBeen>(view) {
                    @Override
                    public void onNext(BaseCodeBeen baseCodeBeen) {
                        super.onNext(baseCodeBeen);
                        view.updataMessage(baseCodeBeen.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(1, "网络错误，修改失败");
                    }
                }));
    }

    @Override
    public void deleteVipUrl(int vipid) {
        // Token and id go as separate arguments here, not as a form body like the add and update
        // requests.
        addDisposable(ApiServiceDelegate.getInstance().deleteAnalysis(UserSpHelper.getToken(), vipid)
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<BaseCodeBeen>(view) {
                    @Override
                    public void onNext(BaseCodeBeen baseCodeBeen) {
                        super.onNext(baseCodeBeen);
                        view.deleteMessage(baseCodeBeen.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like add and update, any failure is reported as code 1 with this fixed
                        // text, whatever the cause.
                        view.onError(1, "网络错误，删除失败");
                    }
                }));

    }
}
