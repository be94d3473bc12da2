// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): GSYVideoManager, the process-wide
// player manager. The stand-in player writes no video cache, so clearing it has nothing to remove: it only counts
// the calls (clearAllDefaultCacheCount, read by tests).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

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
}
