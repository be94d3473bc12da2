/*
 * Page that plays one address passed in through the Intent. invoke packs url, title, format and
 * user agent into extras. initView reads them back, builds the player options, hides the source
 * switch button and starts playback through the base class. getGSYVideoOptionBuilder is called
 * during initVideoBuilderMode and reads title, which is why title is taken from the Intent first.
 */
package com.movie.heaven.widget.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.movie.heaven.R;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 内置播放器：全屏页面只播放一个地址
 */
public class GSYPlayerActivity extends SnifferBaseActivityDetail<MyVideoStandard> {

    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_FORMAT = "EXTRA_FORMAT";
    private static final String EXTRA_USER_AGENT = "EXTRA_USER_AGENT";

    public MyVideoStandard videoPlayer;
    private String title;

    /**
     * @param userAgent 嗅探到视频的网页所用的 UA（浏览器页面传入），不为空时随视频请求发出；其他页面传 null
     */
    public static void invoke(Context context, String url, String title, String format, String userAgent) {
        Intent intent = new Intent(context, GSYPlayerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FORMAT, format);
        intent.putExtra(EXTRA_USER_AGENT, userAgent);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gsy_player;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        String userAgent = intent.getStringExtra(EXTRA_USER_AGENT);
        videoPlayer = findViewById(R.id.video_player);
        // Must run before playVideo, because it creates the orientation helper and applies the
        // option builder to the player. The title that the builder uses was read just above.
        initVideoBuilderMode();
        videoPlayer.setShowCheckSniffer(false);
        // The back arrow goes through onBackPressed, so leaving fullscreen and restoring portrait
        // are handled exactly as for the system back key.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Stays null when no agent was given, so the request carries only the player's own
        // headers.
        Map<String, String> headers = null;
        if (!StringUtils.isBlank(userAgent)) {
            headers = new HashMap<>();
            headers.put("User-Agent", userAgent);
        }
        playVideo(title, intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_FORMAT), headers);
    }

    @Override
    public MyVideoStandard getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Returns a new builder on every call. The video is not cached while playing, gestures
        // work in the normal view and the view does not rotate by itself. Fullscreen offers a lock
        // button, and controls hide after 6000 ms.
        return new GSYVideoOptionBuilder()
                .setVideoTitle(title)
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setNeedLockFull(true)
                .setSeekRatio(30)
                .setDismissControlTime(6000);
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
