/*
 * Contract for the task page: the view receives config lists, the user's info, the raw sign-in
 * result, or a notice that the sign-in request failed.
 */
package app.shared.core.mvp.task;

import com.movie.heaven.been.UserBeen;
import com.movie.heaven.been.base.BaseConfigBeen;

import app.presenter.base.MvpView;

import java.util.List;

/**
 * 任务页：签到、用户金币、任务列表配置
 */
public interface TaskContract {

    interface View extends MvpView {
        void returnConfig(List<BaseConfigBeen> configs);

        void returnMineUserInfo(UserBeen been);

        /**
         * 签到的返回：code 为 200 才算签到成功，num 是本次得到的金币
         */
        void returnSign(int code, String msg, String num);

        void signFailed();
    }
}
