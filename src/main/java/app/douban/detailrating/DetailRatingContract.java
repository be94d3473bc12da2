/*
 * Declares the view/presenter pair for a Douban detail screen that also shows a rating. The
 * presenter offers separate detail and rating loads, and the view has one callback for each
 * result.
 */
package app.douban.detailrating;

import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.douban.DoubanDetailRatingDataBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

/**
 * 豆瓣电影详情
 */
public interface DetailRatingContract {

    interface DetailRatingView extends MvpView {
        /**
         * 返回 豆瓣电影 详情
         */
        void returnDetailBeen(DoubanDetailDataBeen doubanDetail);

        /**
         * 返回 豆瓣电影 评分
         */
        void returnDetailRatingData(DoubanDetailRatingDataBeen data);
    }

    abstract class DetailRatingPresenter extends BasePresenter<DetailRatingView> {
        public abstract void loadDetail(String listId, String id);

        /**
         * The rating load is declared apart from loadDetail, so a caller can ask for either one on
         * its own.
         */
        public abstract void loadDetailRating(String id, String mediaId);
    }
}
