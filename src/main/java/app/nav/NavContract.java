/*
 * Declares a view that receives a list of nav details and the success or failure of adding one,
 * and a presenter that loads details by type and submits new content.
 */
package app.nav;

import com.movie.heaven.been.nav.NavDetailBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.List;

public interface NavContract {
    interface NavView extends MvpView {
        void returnNavDetail(List<NavDetailBeen> navDetailBeen);

        void returnAddNavSuccess();

        void returnAddNavError();
    }

    abstract class NavPresenter extends BasePresenter<NavView>{
        public abstract void loadNavDetail(String type);
        public abstract void addNav(String content);
    }
}
