// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): the ijk player core (no decoding).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}
