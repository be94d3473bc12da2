/*
 * Subscriber that adds no behaviour of its own to CommonSubscriber.
 */
package app.net.rx;

import app.presenter.base.MvpView;

/**
 * 盒子接口的订阅者：错误处理同 CommonSubscriber，view 可为 null
 */
public class ApiObserver<T> extends CommonSubscriber<T> {

    public ApiObserver(MvpView view) {
        super(view);
    }
}
