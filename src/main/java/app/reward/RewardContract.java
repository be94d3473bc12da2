/*
 * Contract for the reward screen: the view is told when loading starts and ends, then gets either
 * online config entries or the reward tiers for the current user.
 */
package app.reward;

import com.movie.heaven.been.RewardDyldBeen;
import com.movie.heaven.been.base.BaseConfigBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.List;

/**
 * 打赏：绿色版的充值配置，其他渠道的升级打赏档位
 */
public interface RewardContract {
    interface RewardView extends MvpView {

        /**
         * Paired with onLoadFinish around each request.
         */
        void onLoadStart();

        void onLoadFinish();

        void returnGreenTaskList(List<BaseConfigBeen> configBeens);

        void returnDyldRewardList(List<RewardDyldBeen> tasks);
    }

    abstract class RewardPresenter extends BasePresenter<RewardView> {

        /**
         * 读取这些在线参数（recharge_content、recharge_url、recharge_setting）
         */
        public abstract void loadGreenTasks(String... types);

        /**
         * 当前用户的打赏档位
         */
        public abstract void loadRewardTasks();
    }
}
