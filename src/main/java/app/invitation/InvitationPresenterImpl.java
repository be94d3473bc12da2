/*
 * Loads one page of invitation records for the stored token, unwraps the response with the
 * base-code transformer and passes the result to the view.
 */
package app.invitation;

import com.movie.heaven.been.green.InvitationBeen;

import app.api.ApiServiceDelegate;
import app.net.rx.CommonSubscriber;
import app.net.rx.ResponseTransformers;
import app.prefs.UserSpHelper;

public class InvitationPresenterImpl extends InvitationContract.InvitationPresenter {
    @Override
    public void loadInvitations(int page) {
        // The subscription is registered with addDisposable and bound to the presenter lifecycle;
        // failures reach only the base onError, since the override adds nothing.
        addDisposable(ApiServiceDelegate.getInstance()
                .getInvitationRecord(UserSpHelper.getToken(), page)
                .compose(ResponseTransformers.handleBaseCodeResponse())
                .compose(getLifecycle().bindToLifecycle())
                .subscribeWith(new CommonSubscriber<InvitationBeen>(view) {
                    @Override
                    public void onNext(InvitationBeen invitationBeen) {
                        view.returnInvitationList(invitationBeen);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }
}
