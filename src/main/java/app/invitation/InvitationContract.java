/*
 * Declares a view that receives one InvitationBeen per call and a presenter that loads records for
 * a given page number.
 */
package app.invitation;

import com.movie.heaven.been.green.InvitationBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

public interface InvitationContract {
    interface InvitationView extends MvpView {
        void returnInvitationList(InvitationBeen invitationBeen);
    }

    abstract class InvitationPresenter extends BasePresenter<InvitationView>{
        public abstract void loadInvitations(int page);
    }
}
