/*
 * Defines the view callback and presenter base used to report an ad click to the server and to
 * receive the reward title and points in return.
 */
package app.ad.click;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

public interface AdClickContract {

    interface AdClickView extends MvpView {

        public void onAdClickReturned(String title, String point);

    }

    abstract class AdClickPresenterBase extends BasePresenter<AdClickView>{

        public abstract void requestAdClick(int id);

    }
}
