// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): StandardGSYVideoPlayer, the player view
// apps extend. The library's standard layout is not here: getLayoutId() is 0 unless a subclass gives its own.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
