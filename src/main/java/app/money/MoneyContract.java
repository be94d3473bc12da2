/*
 * Declares a view that receives a list of MoneyListBeen entries and a presenter that loads that
 * list for an integer type.
 */
package app.money;

import com.movie.heaven.been.green.MoneyListBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.List;

public interface MoneyContract {
    interface MoneyView extends MvpView {
        void returnMoneyList(List<MoneyListBeen> list);
    }

    abstract class MoneyPresenter extends BasePresenter<MoneyView>{
        public abstract void loadMoneyList(int type);
    }
}
