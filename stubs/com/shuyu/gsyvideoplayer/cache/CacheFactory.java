// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): CacheFactory, the process-wide cache choice.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> sCacheManager;

    /**
     * The class is only stored and nothing here reads it, so unlike the library it changes no
     * caching.
     */
    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }
}
