/*
 * Contract for the redeem-code screen: the view receives the redemption history list, and a
 * success or error message after a code is redeemed.
 */
package app.movie.common.mvp.green.code;

import com.movie.heaven.been.green.ExchangeCodeListBeen;

import app.presenter.base.MvpView;

import java.util.List;

/**
 * 兑换码：使用兑换码、兑换记录
 */
public interface ExchangeCodeContract {

    interface ExchangeCodeView extends MvpView {
        void returnExchangeCodeList(List<ExchangeCodeListBeen> list);

        void returnExchangeCodeSuccess(String msg);

        void returnExchangeCodeError(String msg);
    }
}
