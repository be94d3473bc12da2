/*
 * Declares a view that receives user info, the exchange home list and success or error messages,
 * and a presenter that submits an exchange, loads the home list and loads user info.
 */
package app.exchange;

import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.green.ExchangeHomeBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.Map;

public interface ExchangeContract {

    interface ExchangeView extends MvpView {
        void returnMineUserInfo(UserBeen been);

        void returnExchangeHomeList(ExchangeHomeBeen exchangeHomeBeen);

        void returnExchangeError(String msg);

        void returnExchangeSuccess(String msg);
    }

    abstract class ExchangePresenter extends
            BasePresenter<ExchangeView> {

        public abstract void exchange(String type, String integral_num);

        public abstract void loadExchangeHome();

        public abstract void loadUserInfo(Map<String, String> paramMap);

    }
}
