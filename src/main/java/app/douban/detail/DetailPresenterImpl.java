/*
 * Loads a Douban movie detail through the shared API delegate and passes the result to the detail
 * view. The request is bound to the view's lifecycle with bindToLifecycle and registered through
 * addDisposable from BasePresenter. A success and an HTTP 400 both reach the view directly, and
 * every other failure goes to CommonSubscriber's shared handling.
 */
package app.douban.detail;

import com.movie.heaven.been.douban.DoubanDetailDataBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import retrofit2.adapter.rxjava2.HttpException;

public class DetailPresenterImpl extends DetailContract.DetailPresenter {

    @Override
    public void loadDetail(String userId, String id) {
        addDisposable(//
                ApiServiceDelegate.getInstance().getDoubanDetail(userId, id)//
                        .compose(getLifecycle().<DoubanDetailDataBeen>bindToLifecycle())//
                        .subscribeWith(new CommonSubscriber<DoubanDetailDataBeen>(view) {

                            @Override
                            public void onNext(DoubanDetailDataBeen doubanDetail) {
                                // The base subscriber's handling runs first, and only then does
                                // the view receive the detail.
                                super.onNext(doubanDetail);
                                ((DetailContract.DetailView) DetailPresenterImpl.this.view).returnDetailBeen(doubanDetail);
                            }

                            @Override
                            public void onError(Throwable exception) {
                                // Only an HttpException carries an HTTP status, so any other
                                // throwable skips the status check.
                                if (exception instanceof HttpException) {
                                    HttpException e = (HttpException) exception;
                                    // Only a HttpException carrying 400 goes straight to the view with its
                                    // code and message; everything else takes the shared handling.
                                    if (e.code() == 400) {
                                        ((DetailContract.DetailView) DetailPresenterImpl.this.view).onError(e.code(), e.getMessage());
                                        return;
                                    }
                                }
                                // Reached for non-HTTP throwables and for HTTP codes other than
                                // 400; for example, a 404 or a 500 ends up here.
                                super.onError(exception);
                            }
                        })//
        );
    }

}
