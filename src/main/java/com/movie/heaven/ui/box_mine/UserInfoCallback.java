/*
 * First step of the refresh chain. On success it saves the invitation code, puts the user header
 * and a nav row into the shared list, and starts the recently-played request with the same
 * parameters. On failure it only marks the refresh as failed, and no rows are set.
 */
package com.movie.heaven.ui.box_mine;

import com.movie.heaven.been.box.mine.BoxMineNavBean;
import com.movie.heaven.been.box.mine.BoxMineTopUserBean;

import app.presenter.base.MvpView;
import app.api.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.ParamsSigner;
import app.prefs.UserSpHelper;

import java.util.List;
import java.util.Map;

public class UserInfoCallback extends ApiObserver<BoxMineTopUserBean> {
    public final BoxMineFragment fragment;
    public final List list;
    public final Map params;

    public UserInfoCallback(BoxMineFragment boxMineFragment, MvpView lifecycleTag, List list, Map params) {
        super(lifecycleTag);
        this.fragment = boxMineFragment;
        this.list = list;
        this.params = params;
    }

    @Override
    public void onNext(BoxMineTopUserBean result) {
        super.onNext(result);
        // Saved here so the copy-invite-code row can read it later.
        UserSpHelper.setCode(result.getInvitationCode());
        list.add(result);
        // The header and nav rows are added before the recently-played request starts, so they
        // stay on top, above the optional games and the fixed rows.
        list.add(new BoxMineNavBean());
        // 最近游戏
        ApiClient.getService().getLatelyPlaying(ParamsSigner.sign(params))
                .subscribe(new LatelyPlayingCallback(this, null, result));
    }

    @Override
    public void onError(Throwable toThrowable) {
        super.onError(toThrowable);
        // The paging base is told the refresh failed, and the recently-played request never
        // starts.
        BoxMineFragment.setRefreshError(fragment, true);
    }
}
