/*
 * Player view with its own layout that adds start, previous, next, refresh and source switch
 * controls. init looks these controls up and wires them. All of them except start only forward to
 * IClickListener. The start button decides between asking the page for an episode and toggling
 * playback. onAutoCompletion forwards the end of playback as well, after the base player has
 * handled it.
 */
package com.movie.heaven.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.movie.heaven.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.util.StringUtils;

/**
 * 详情页播放器：在标准播放器上加了开始、上一集/下一集、顶部刷新和切换播放源按钮，点击交给 IClickListener
 */
public class MyVideoStandard extends StandardGSYVideoPlayer {

    /**
     * Assigned in init, which the base constructor calls. These fields have no initialiser, so the
     * values survive after the superclass constructor returns.
     */
    private ImageView startButton;
    private ImageView lastButton;
    private ImageView nextButton;
    private ImageView refreshButton;
    private TextView checkSnifferButton;
    /**
     * Null until setClickListener is called. Every forward checks for null, so taps made before
     * then do nothing.
     */
    private IClickListener clickListener;

    public MyVideoStandard(Context context) {
        super(context);
    }

    public MyVideoStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_my_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        startButton = findViewById(R.id.iv_start);
        lastButton = findViewById(R.id.iv_last);
        nextButton = findViewById(R.id.iv_next);
        refreshButton = findViewById(R.id.iv_refresh);
        checkSnifferButton = findViewById(R.id.tv_check_sniffer);
        // States are checked in order. The last branch covers every other state, such as normal,
        // error or completed, by starting playback of mUrl.
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 还没有播放地址时由页面决定播哪一集，有地址时就是播放/暂停
                if (StringUtils.isBlank(mUrl)) {
                    if (clickListener != null) clickListener.onStartButtonClickListener(v);
                } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
        lastButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onNextSetLeftButtonClickListener(v);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onNextSetRightButtonClickListener(v);
            }
        });
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onTopBarRefreshClickListener(v);
            }
        });
        checkSnifferButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onCheckSnifferClickListener(v);
            }
        });
    }

    @Override
    public void onAutoCompletion() {
        // The base handling runs first, so the listener sees the player already in its completed
        // state.
        super.onAutoCompletion();
        if (clickListener != null) clickListener.onCompletionListener();
    }

    public void setClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 是否显示“切换播放源”按钮
     */
    public void setShowCheckSniffer(boolean show) {
        // GONE also gives up the button's space in the layout instead of only hiding it.
        checkSnifferButton.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置播放器顶部标题（影片名）
     */
    public void setPlayerBeen(String title) {
        // Only forwards to setTitle.
        setTitle(title);
    }

    public void setTitle(String title) {
        // mTitleTextView comes from the base player, so the custom layout has to provide the title
        // view that the base class looks up.
        mTitleTextView.setText(title);
    }

    /**
     * Each method matches one control wired in init, except onCompletionListener, which fires from
     * onAutoCompletion.
     */
    public interface IClickListener {
        void onNextSetLeftButtonClickListener(View v);

        void onNextSetRightButtonClickListener(View v);

        void onCompletionListener();

        void onTopBarRefreshClickListener(View v);

        void onCheckSnifferClickListener(View v);

        void onStartButtonClickListener(View v);
    }
}
