/*
 * Declares a view that receives a UserBeen and a presenter that requests user info with a
 * caller-supplied parameter map.
 */
package app.mine;

import com.movie.heaven.been.UserBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.Map;

public interface MineContract {

    interface MineView extends MvpView {
        void returnMineUserInfo(UserBeen userInfoBeen);
    }

    abstract class MinePresenter extends BasePresenter<MineView> {

        public abstract void loadUserInfo(Map<String, String> paramMap);
    }
}
