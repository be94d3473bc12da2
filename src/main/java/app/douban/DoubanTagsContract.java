/*
 * Pairs a view that receives parsed tag data with a presenter that starts the tag request from a
 * caller-supplied map of query parameters.
 */
package app.douban;

import com.movie.heaven.been.douban.DoubanTypeTagsDataBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.Map;

public interface DoubanTagsContract {
    interface DoubanTagsView extends MvpView {
        void returnDoubanTags(DoubanTypeTagsDataBeen been);
    }

    abstract class DoubanTagsPresenter extends BasePresenter<DoubanTagsView> {
        public abstract void loadTags(Map<String, String> map);
    }
}
