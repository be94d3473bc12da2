/*
 * Extends ActionCallback so a position query reuses onFailure; onReceived carries the
 * PositionInfo.
 */
package app.shared.core.ui.dlan.control.callback;

import com.movie.heaven.been.dlan.IResponse;

/**
 * 查询播放进度的回调，onReceived 收到进度信息
 */
public interface PositionCallback extends ActionCallback {

    void onReceived(IResponse response);
}
