/*
 * Base presenter holding the attached view, a lifecycle provider and a lazily made
 * CompositeDisposable that collects the subscriptions subclasses start. attachView sets what
 * subclasses read through view and getLifecycle. detachView cancels every collected subscription
 * and drops all three references.
 */
package app.presenter.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.movie.heaven.ui.main.MainActivity;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends MvpView> implements Presenter<V> {
    public V view;
    private LifecycleProvider<Lifecycle.Event> lifecycleProvider;
    private CompositeDisposable disposables;

    @Override
    public void attachView(LifecycleProvider<Lifecycle.Event> provider, V v) {
        lifecycleProvider = provider;
        view = v;
    }

    @Override
    public void detachView() {
        if (disposables != null) {
            disposeAll();
            // clear cancels the members and dispose then retires the container; nulling the field
            // means a later addDisposable starts a fresh one.
            disposables.dispose();
        }
        disposables = null;
        lifecycleProvider = null;
        view = null;
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    //关闭
    public void disposeAll() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    public LifecycleProvider<Lifecycle.Event> getLifecycle() {
        // When no provider is attached, one is built from the view used as a LifecycleOwner and
        // then cached; a view that is null or not an owner falls back to a different owner.
        if (lifecycleProvider == null) {
            LifecycleOwner lifecycleOwner;
            try {
                lifecycleOwner = (LifecycleOwner) view;
                if (lifecycleOwner == null) {
                    lifecycleOwner = new MainActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                lifecycleOwner = new MainActivity();
            }
            lifecycleProvider = AndroidLifecycle.createLifecycleProvider(lifecycleOwner);
        }
        return lifecycleProvider;
    }
}
