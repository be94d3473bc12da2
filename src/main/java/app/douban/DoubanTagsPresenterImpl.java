/*
 * Fetches tag data through the shared API delegate, binds the request to the presenter's lifecycle
 * and registers it with addDisposable, then hands each result to the view. A failure that is an
 * HTTP error with status 400 is reported straight to the view; every other failure goes to the
 * common subscriber's handling.
 */
package app.douban;

import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import retrofit2.adapter.rxjava2.HttpException;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;

import io.reactivex.functions.Function;

import java.util.Map;

public class DoubanTagsPresenterImpl extends DoubanTagsContract.DoubanTagsPresenter {
    @Override
    public void loadTags(Map<String, String> map) {
        addDisposable(ApiServiceDelegate.getInstance()
                .getMovieTags(map)
                .map(new  Function<DoubanTypeTagsDataBeen, DoubanTypeTagsDataBeen>() {
                    @Override
                    public DoubanTypeTagsDataBeen apply(DoubanTypeTagsDataBeen doubanTypeTagsDataBeen) {
                        return doubanTypeTagsDataBeen;
                    }
                })
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<DoubanTypeTagsDataBeen>(view) {
                    @Override
                    public void onNext(DoubanTypeTagsDataBeen been) {
                        // The base class's onNext runs first, then the view receives the same
                        // object.
                        super.onNext(been);
                        view.returnDoubanTags(been);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A HttpException error whose code() is 400 goes to view.onError with that value and
                        // message, and the base handler is skipped.
                        if (t instanceof HttpException) {
                            HttpException e = (HttpException) t;
                            if (e.code() == 400) {
                                view.onError(e.code(), e.getMessage());
                                return;
                            }

                        }
                        super.onError(t);
                    }
                })
        );
    }
}
