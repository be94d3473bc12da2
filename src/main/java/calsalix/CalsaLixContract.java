package calsalix;

import com.movie.heaven.been.douban.CalsaLixBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.List;
import java.util.Map;

/**
 * 豆瓣影视搜索
 */
public interface CalsaLixContract {
    interface CalsaLixView extends MvpView {

        void showDoubanList(List<CalsaLixBeen.Items> items);

        void onDoubanError(int errorCode, String error);
    }

    abstract class CalsaLixPresenter extends BasePresenter<CalsaLixView> {

        /**
         * q、type、start、count、playable
         */
        public abstract void search(Map<String, String> map);
    }
}
