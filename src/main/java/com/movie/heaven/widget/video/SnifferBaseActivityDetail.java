/*
 * Base activity that ties a player view to the page lifecycle. Subclasses supply the player and
 * its options. initVideoBuilderMode must be called first, since it creates orientationUtils and
 * builds the options into the player with this activity as the callback. Rotation stays off until
 * onPrepared and then follows getDetailOrientationRotateAuto. Pause, resume and release go to the
 * current player, so an open fullscreen copy is covered too.
 */
package com.movie.heaven.widget.video;

import android.view.View;

import com.movie.heaven.base.mvp.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import app.presenter.base.BasePresenter;

import java.util.Map;

/**
 * 带详情的播放页基类：页面上方是播放器，下方是详情。
 * 子类给出播放器和播放配置；这里处理横竖屏、全屏、暂停/恢复/释放和开始播放
 */
public abstract class SnifferBaseActivityDetail<T extends GSYBaseVideoPlayer> extends BaseActivity<BasePresenter> implements VideoAllCallBack {

    /**
     * Null until initVideo runs. onPrepared uses it without a null check, so it has to exist
     * before playback is prepared.
     */
    public OrientationUtils orientationUtils;
    //是否已开始准备播放
    public boolean isStartPrepared;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /**
     * 点击全屏按钮后
     */
    public abstract void clickForFullScreen();

    /**
     * 开始播放后是否跟随系统旋转
     */
    public abstract boolean getDetailOrientationRotateAuto();

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        //开始播放前不旋转
        orientationUtils.setEnable(false);
        getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFull();
                clickForFullScreen();
            }
        });
    }

    public void initVideoBuilderMode() {
        initVideo();
        // Builds a fresh option set from the subclass and applies it to the player. Registering
        // this activity as VideoAllCallBack is what routes onStartPrepared, onPrepared and
        // onQuitFullscreen here.
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    public void showFull() {
        // resolveByClick is skipped when getIsLand() already returns 1. The player then opens its
        // fullscreen window, with the bars hidden according to the two hooks below.
        if (orientationUtils.getIsLand() != 1) {
            orientationUtils.resolveByClick();
        }
        getGSYVideoPlayer().startWindowFullscreen(this, hideActionBarWhenFull(), hideStatusBarWhenFull());
    }

    /**
     * Subclasses can override this hook and the next one to keep the action or status bar in
     * fullscreen.
     */
    public boolean hideActionBarWhenFull() {
        return true;
    }

    public boolean hideStatusBarWhenFull() {
        return true;
    }

    /**
     * Plays without extra request headers.
     */
    public void playVideo(String title, String url, String format) {
        playVideo(title, url, format, null);
    }

    /**
     * 播放一个地址，headers 随视频请求发出（如 User-Agent）
     */
    public void playVideo(String title, String url, String format, Map<String, String> headers) {
        T player = getGSYVideoPlayer();
        // setUp gets caching off and no cache path, and playback then starts at once. The title
        // passed here is the one the player shows.
        player.setUp(url, false, null, headers, title);
        player.startPlayLogic();
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored before the fullscreen check, so the page returns to portrait
        // whether or not fullscreen was open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When a fullscreen window was closed, the back press is consumed and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getGSYVideoPlayer() != null) {
            // getCurrentPlayer gives the fullscreen player while one is open, so the pause reaches
            // the view that is actually playing.
            getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getGSYVideoPlayer() != null) {
            getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        }
    }

    @Override
    public void onDestroy() {
        if (getGSYVideoPlayer() != null) {
            // The player is released before super.onDestroy. The orientation listener is then
            // released, so it stops reacting to sensor changes once the page is gone.
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        // Set when preparation begins; nothing in this class resets it.
        isStartPrepared = true;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Returns to portrait whenever fullscreen is left, not only through the back key.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }
}
