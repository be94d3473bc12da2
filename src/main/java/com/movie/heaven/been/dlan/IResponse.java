package com.movie.heaven.been.dlan;

/**
 * 投屏控制回调（播放、暂停、进度）收到的结果。
 */
public interface IResponse {
}
