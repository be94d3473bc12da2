/*
 * Runs two independent Douban requests through the shared API delegate: one for the movie detail
 * and one for its rating. Each request is bound to the view's lifecycle and registered with
 * addDisposable. Each success is cast to the rating view and delivered to its own callback. Detail
 * failures follow the same rule as the plain detail presenter, where an HTTP 400 goes straight to
 * the view and anything else goes to the shared handling. Rating failures are dropped.
 */
package app.douban.detailrating;

import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanDetailRatingDataBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import retrofit2.adapter.rxjava2.HttpException;

public class DetailRatingPresenterImpl extends DetailRatingContract.DetailRatingPresenter {

    @Override
    public void loadDetail(String listId, String id) {
        addDisposable(//
                ApiServiceDelegate.getInstance().getDoubanDetail(listId, id)//
                        .compose(getLifecycle().<DoubanDetailDataBeen>bindToLifecycle())//
                        .subscribeWith(new CommonSubscriber<DoubanDetailDataBeen>(view) {

                            @Override
                            public void onNext(DoubanDetailDataBeen doubanDetail) {
                                // super.onNext runs the shared handling before the view gets the
                                // detail.
                                super.onNext(doubanDetail);
                                ((DetailRatingContract.DetailRatingView) DetailRatingPresenterImpl.this.view).returnDetailBeen(doubanDetail);
                            }

                            @Override
                            public void onError(Throwable exception) {
                                // A throwable that is not an HttpException has no status code and
                                // goes straight to super.onError.
                                if (exception instanceof HttpException) {
                                    HttpException e = (HttpException) exception;
                                    // A 400 from HttpException is passed to the view directly; other errors
                                    // use the shared handling.
                                    if (e.code() == 400) {
                                        ((DetailRatingContract.DetailRatingView) DetailRatingPresenterImpl.this.view).onError(e.code(), e.getMessage());
                                        return;
                                    }
                                }
                                super.onError(exception);
                            }
                        })//
        );
    }

    @Override
    public void loadDetailRating(String mediaId, String id) {
        // This request does not wait for any pending loadDetail call, so the view may receive the
        // rating before the detail.
        addDisposable(//
                ApiServiceDelegate.getInstance().getDoubanRating(mediaId, id)//
                        .compose(getLifecycle().<DoubanDetailRatingDataBeen>bindToLifecycle())//
                        .subscribeWith(new CommonSubscriber<DoubanDetailRatingDataBeen>(view) {

                            @Override
                            public void onNext(DoubanDetailRatingDataBeen data) {
                                super.onNext(data);
                                ((DetailRatingContract.DetailRatingView) DetailRatingPresenterImpl.this.view).returnDetailRatingData(data);
                            }

                            // Because super.onError is not called, CommonSubscriber's shared error
                            // handling never runs for this request, and the view's onError is
                            // never invoked.
                            @Override
                            public void onError(Throwable exception) {
                                // 评分加载失败时不做提示
                            }
                        })//
        );
    }

}
