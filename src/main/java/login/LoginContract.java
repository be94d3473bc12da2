/*
 * MVP contract for password login. The view gets start and end signals around the request and the
 * user data on success. The presenter takes the form fields as a map.
 */
package login;

import com.movie.heaven.been.UserBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.Map;

/**
 * 账号密码登录
 */
public interface LoginContract {
    interface LoginView extends MvpView {

        /**
         * Called only on success, after loginEnd.
         */
        void getUserData(UserBeen userBeen);

        void loginStart();

        void loginEnd();
    }

    abstract class LoginPresenter extends BasePresenter<LoginView> {

        /**
         * username、password、emei、version
         */
        public abstract void login(Map<String, String> map);
    }
}
