/*
 * Pairs the presenter and view for managing VIP parse URLs. The presenter issues the list, add,
 * update and delete requests. The view receives either the list or the server's message for each
 * change.
 */
package app.message;

import com.movie.heaven.been.VipJiexiUrlBeen;

import app.presenter.base.BasePresenter;
import app.presenter.base.MvpView;

import java.util.List;

/**
 * 提供契约类，便于管理Presenter和View 层的代码编写
 */
public interface MessageContract {


    abstract class MessagePresenter extends BasePresenter<MessageContract.MessageView> {


        public abstract  void loadVipUrls();
        public abstract  void addVipUrl(String title,String url);
        /**
         * vipid selects the entry to change; addVipUrl has no id because it creates one.
         */
        public abstract  void updateVipUrl(int vipid,String title,String url);
        public abstract  void deleteVipUrl(int vipid);

    }


    interface MessageView extends MvpView {
        void updataMessage(String message);

        void addMessage(String message);

        void deleteMessage(String message);

        void returnVipJieXiList(List<VipJiexiUrlBeen> list);


    }

}
