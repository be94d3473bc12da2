/*
 * Runs a Douban search and sends the outcome to the view. The request is bound to the presenter's
 * lifecycle and tracked with addDisposable. Each emitted list goes to showDoubanList, and a
 * failure is converted to an ApiException whose code and message go to onDoubanError.
 */
package app.douban;

import com.movie.heaven.been.base.ApiException;
import com.movie.heaven.been.douban.DoubanSearchBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;

import java.util.List;
import java.util.Map;

public class DoubanSearchPresenterImpl extends DoubanSearchContract.DoubanSearchPresenter {

    @Override
    public void search(Map<String, String> map) {
        // The map is passed to the API unchanged, so the caller supplies every query parameter
        // itself.
        addDisposable(ApiServiceDelegate.getInstance().searchDouban(map)
                .compose(getLifecycle().<List<DoubanSearchBeen.Items>>bindToLifecycle())
                .subscribeWith(new CommonSubscriber<List<DoubanSearchBeen.Items>>(view) {
                    @Override
                    public void onNext(List<DoubanSearchBeen.Items> items) {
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
