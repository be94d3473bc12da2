/*
 * Callbacks a presenter uses to report errors and loading state.
 */
package app.presenter.base;

public interface MvpView {
    void onError(int val, String message);

    void onStartLoad();

    void onStopLoad();
}
