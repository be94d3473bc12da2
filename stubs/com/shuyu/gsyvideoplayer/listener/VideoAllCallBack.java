// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): the player's callback, with the events
// the stand-in player reports (objects = title, player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
