package app.douban;

import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import e.i.a.a.a.c_2;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;

import g.a.x0.o_2;

import java.util.Map;

public class DoubanTagsPresenterImpl extends DoubanTagsContract.DoubanTagsPresenter {
    @Override
    public void loadTags(Map<String, String> map) {
        // handleBaseCodeResponse is not applied on this request, unlike the other loaders.
        addDisposable(ApiServiceDelegate.getInstance()
                .getMovieTags(map)
                .K3(new  o_2<DoubanTypeTagsDataBeen, DoubanTypeTagsDataBeen>() {
                    @Override
                    public DoubanTypeTagsDataBeen apply(DoubanTypeTagsDataBeen doubanTypeTagsDataBeen) {
                        return doubanTypeTagsDataBeen;
                    }
                })
                .x0(getLifecycle().bindToLifecycle())
                .n6(new CommonSubscriber<DoubanTypeTagsDataBeen>(view) {
                    @Override
                    public void onNext(DoubanTypeTagsDataBeen been) {
                        super.onNext(been);
                        view.returnDoubanTags(been);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A c_2 error whose a() is 400 goes to view.onError with that value and
                        // message, and the base handler is skipped.
                        if (t instanceof c_2) {
                            c_2 e = (c_2) t;
                            if (e.a() == 400) {
                                view.onError(e.a(), e.getMessage());
                                return;
                            }

                        }
                        // Every other error falls through to the base handling.
                        super.onError(t);
                    }
                })
        );
    }
}
