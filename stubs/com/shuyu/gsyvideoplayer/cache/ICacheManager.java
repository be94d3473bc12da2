// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): the cache-manager type CacheFactory takes.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
