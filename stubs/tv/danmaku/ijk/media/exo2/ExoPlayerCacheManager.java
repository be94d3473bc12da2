// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, not served here): the exo cache manager (no cache).
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

/**
 * Empty stub; GSYVideoPlayer's version caches through ExoPlayer's cache.
 */
public class ExoPlayerCacheManager implements ICacheManager {
}
