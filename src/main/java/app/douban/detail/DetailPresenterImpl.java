package app.douban.detail;

import com.movie.heaven.been.douban.DoubanDetailDataBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import e.i.a.a.a.c_2;

public class DetailPresenterImpl extends DetailContract.DetailPresenter {

    @Override
    public void loadDetail(String userId, String id) {
        // Registered so the request is disposed with the presenter and also tied to the lifecycle,
        // so a closed screen gets no callback.
        addDisposable(//
                ApiServiceDelegate.getInstance().getDoubanDetail(userId, id)//
                        .x0(getLifecycle().<DoubanDetailDataBeen>bindToLifecycle())//
                        .n6(new CommonSubscriber<DoubanDetailDataBeen>(view) {

                            @Override
                            public void onNext(DoubanDetailDataBeen doubanDetail) {
                                // Kept first so the shared subscriber handling runs before the
                                // view sees the data.
                                super.onNext(doubanDetail);
                                ((DetailContract.DetailView) DetailPresenterImpl.this.view).returnDetailBeen(doubanDetail);
                            }

                            @Override
                            public void onError(Throwable exception) {
                                if (exception instanceof c_2) {
                                    c_2 e = (c_2) exception;
                                    // Only a c_2 carrying 400 goes straight to the view with its
                                    // code and message; everything else takes the shared handling.
                                    if (e.a() == 400) {
                                        ((DetailContract.DetailView) DetailPresenterImpl.this.view).onError(e.a(), e.getMessage());
                                        return;
                                    }
                                }
                                super.onError(exception);
                            }
                        })//
        );
    }

}
