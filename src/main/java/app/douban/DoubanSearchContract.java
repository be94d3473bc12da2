/*
 * Contract pairing the Douban search screen with its presenter: the presenter runs a search from a
 * parameter map and reports either the result items or an error code and message to the view.
 */
package app.douban;

import com.movie.heaven.been.douban.DoubanSearchBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.List;
import java.util.Map;

/**
 * 豆瓣影视搜索
 */
public interface DoubanSearchContract {
    interface DoubanSearchView extends MvpView {

        void showDoubanList(List<DoubanSearchBeen.Items> items);

        /**
         * Receives the code and message of the exception the search request failed with.
         */
        void onDoubanError(int errorCode, String error);
    }

    abstract class DoubanSearchPresenter extends BasePresenter<DoubanSearchView> {

        /**
         * q、type、start、count、playable
         */
        public abstract void search(Map<String, String> map);
    }
}
