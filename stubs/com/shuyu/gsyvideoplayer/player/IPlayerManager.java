// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): the player-core type PlayerFactory makes.
// No decoding here; a manager only says which core the app chose.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
