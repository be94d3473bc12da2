/*
 * Result callback for cast control actions; PlayController calls exactly one of these two methods
 * per action.
 */
package app.shared.core.ui.dlan.control.callback;

import com.movie.heaven.been.dlan.IResponse;

/**
 * 投屏控制（播放、暂停、继续、停止）的回调
 */
public interface ActionCallback {

    void onSuccess(IResponse response);

    void onFailure(IResponse response);
}
