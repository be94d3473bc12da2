/*
 * Implements the content presenter by asking ApiServiceDelegate for a url, with or without extra
 * headers, and passing each emitted body string to the attached view. Both methods build the same
 * pipeline: they bind it to the presenter's lifecycle provider, subscribe with a CommonSubscriber
 * built on the view, and register the subscription with addDisposable so that detachView cancels
 * it.
 */
package app.content;

import android.util.ArrayMap;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.util.StringUtils;

import java.util.Map;

public class ContentPresenterImpl extends ContentContract.ContentPresenter {

    @Override
    public void search(String url) {
        addDisposable(ApiServiceDelegate.getInstance().getUrl(url)
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<String>(view) {
                    @Override
                    public void onNext(String html) {
                        // The base subscriber's own handling runs before the view is given the
                        // body.
                        super.onNext(html);
                        view.showContent(html);
                    }
                }));
    }

    @Override
    public void loadWithUserAgent(String url, String userAgent) {
        Map<String, String> headers = new ArrayMap<>();
        // A blank user agent sends an empty header map instead of a blank header value.
        if (!StringUtils.isBlank(userAgent)) {
            headers.put("User-Agent", userAgent);
        }
        addDisposable(ApiServiceDelegate.getInstance().getUrlWithParams(url, headers)
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<String>(view) {
                    @Override
                    public void onNext(String html) {
                        super.onNext(html);
                        view.showContent(html);
                    }
                }));
    }
}
