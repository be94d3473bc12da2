/*
 * Second step of the refresh chain. It receives the recently played games, adds them as one
 * section to the list it shares with UserInfoCallback, then lets the fragment append its fixed
 * rows. It keeps the user bean because those rows are built from it.
 */
package com.movie.heaven.ui.box_mine;

import com.movie.heaven.been.box.mine.BoxMineLatelyPlayingBean;
import com.movie.heaven.been.box.mine.BoxMineTopUserBean;

import app.presenter.base.MvpView;
import app.net.rx.ApiObserver;

import java.util.List;

public class LatelyPlayingCallback extends ApiObserver<List<BoxMineLatelyPlayingBean.BoxPlayingItem>> {
    public final BoxMineTopUserBean bean;
    public final UserInfoCallback userInfoCallback;

    public LatelyPlayingCallback(UserInfoCallback userInfoCallback, MvpView lifecycleTag, BoxMineTopUserBean bean) {
        super(lifecycleTag);
        this.userInfoCallback = userInfoCallback;
        this.bean = bean;
    }

    @Override
    public void onError(Throwable toThrowable) {
        super.onError(toThrowable);
        // Even when this request fails, the page is still built, just without the recent-games
        // section.
        BoxMineFragment.addMineItems(userInfoCallback.fragment, userInfoCallback.list, bean);
    }

    @Override
    public void onNext(List<BoxMineLatelyPlayingBean.BoxPlayingItem> result) {
        super.onNext(result);
        // A null or empty result adds no section, so an empty games row is never shown.
        if (result != null && result.size() != 0) {
            BoxMineLatelyPlayingBean bean1 = new BoxMineLatelyPlayingBean(result);
            userInfoCallback.list.add(bean1);
        }
        BoxMineFragment.addMineItems(userInfoCallback.fragment, userInfoCallback.list, bean);
    }
}
