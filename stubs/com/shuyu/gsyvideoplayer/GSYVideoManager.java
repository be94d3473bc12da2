// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): GSYVideoManager, the process-wide
// player manager. The stand-in player writes no video cache, so clearing it has nothing to remove: it only counts
// the calls (clearAllDefaultCacheCount, read by tests). Full screen is a flag on the player view itself, so
// backFromWindowFull looks through the activity's views for a player in full screen and takes it back.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;
    public int clearAllDefaultCacheCount;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public void clearAllDefaultCache(Context context) {
        clearAllDefaultCacheCount++;
    }

    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = findFullscreen(((Activity) context).getWindow().getDecorView());
        if (full == null) {
            return false;
        }
        full.onBackFullscreen();
        return true;
    }

    private static GSYBaseVideoPlayer findFullscreen(View view) {
        if (view instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) view).isIfCurrentIsFullscreen()) {
            return (GSYBaseVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GSYBaseVideoPlayer full = findFullscreen(((ViewGroup) view).getChildAt(i));
                if (full != null) {
                    return full;
                }
            }
        }
        return null;
    }
}
