// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, not served here): the exo player core (no decoding).
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Empty stub; GSYVideoPlayer's version plays media through ExoPlayer.
 */
public class Exo2PlayerManager implements IPlayerManager {
}
