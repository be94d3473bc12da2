/*
 * Binds a presenter to a view and a lifecycle provider, and unbinds it.
 */
package app.presenter.base;

import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle3.LifecycleProvider;

public interface Presenter<V extends MvpView> {
    void attachView(LifecycleProvider<Lifecycle.Event> lifecycleProvider, V view);

    void detachView();
}
