package calsalix;

import com.movie.heaven.been.base.ApiException;
import com.movie.heaven.been.douban.CalsaLixBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;

import java.util.List;
import java.util.Map;

public class CalsaLixPresenterImpl extends CalsaLixContract.CalsaLixPresenter {

    @Override
    public void search(Map<String, String> map) {
        addDisposable(ApiServiceDelegate.getInstance().searchDouban(map)
                .compose(getLifecycle().<List<CalsaLixBeen.Items>>bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<CalsaLixBeen.Items>>(view) {
                    @Override
                    public void onNext(List<CalsaLixBeen.Items> items) {
                        super.onNext(items);
                        view.showDoubanList(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApiException exception = convertException(e);
                        view.onDoubanError(exception.getCode(), exception.getMessage());
                    }
                }));
    }
}
