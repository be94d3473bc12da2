/*
 * Pairs a view that receives fetched page text with an abstract presenter offering two fetch
 * calls, one plain and one sending a custom user agent.
 */
package app.content;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

public interface ContentContract {
    public interface ContentView extends MvpView {

        /**
         * Receives the whole response body as one string.
         */
        void showContent(String content);
    }

    public static abstract class ContentPresenter extends BasePresenter<ContentView> {

        /**
         * 访问url
         *
         * @param url
         */
        abstract public void search(String url);

        /**
         * 携带user-agent访问url
         *
         * @param url
         * @param userAgent
         */

        abstract public void loadWithUserAgent(String url, String userAgent);
    }
}
