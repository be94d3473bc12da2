package app.presenter.base;

import androidx.lifecycle.Lifecycle;

public interface Presenter<V extends MvpView> {
    /**
     * Provider may be null; the base presenter then derives one from the view.
     */
    void attachView(e.q.b.b_2<Lifecycle.Event> lifecycleProvider, V view);

    void detachView();
}
