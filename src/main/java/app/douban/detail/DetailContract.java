/*
 * Defines the view/presenter pair for a Douban movie detail screen. The presenter loads one detail
 * by two string identifiers, and the view receives it through a single callback.
 */
package app.douban.detail;

import com.movie.heaven.been.douban.DoubanDetailDataBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

/**
 * 豆瓣电影详情
 */
public interface DetailContract {

    interface DetailView extends MvpView {
        /**
         * 返回 豆瓣电影 详情
         */
        void returnDetailBeen(DoubanDetailDataBeen doubanDetail);
    }

    abstract class DetailPresenter extends BasePresenter<DetailView> {
        public abstract void loadDetail(String userId, String id);
    }
}
