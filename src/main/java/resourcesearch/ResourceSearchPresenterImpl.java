/*
 * Fetches a search page as a raw string and reports it back with the plugin's name and key. Calls
 * are independent, so several plugins can be searched side by side. Each call ends in
 * onSearchSuccess or onSearchError unless the lifecycle disposes it first.
 */
package resourcesearch;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;

public class ResourceSearchPresenterImpl extends ResourceSearchContract.ResourceSearchPresenter {

    @Override
    public void requestSearch(String url, final String pluginName, final String pluginKey) {
        addDisposable(ApiServiceDelegate.getInstance().getUrl(url)
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<String>(view) {
                    @Override
                    public void onNext(String html) {
                        super.onNext(html);
                        view.onSearchSuccess(html, pluginName, pluginKey);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The common handling runs first. The message passed on comes from
                        // convertException, not from the raw throwable.
                        super.onError(e);
                        // 界面的 onError 是空的，失败要按插件报回去，否则这一轮一直等它
                        view.onSearchError(convertException(e).getMessage(), pluginName, pluginKey);
                    }
                }));
    }
}
