/*
 * Follows the same pattern for plugin watch history. Rows are looked up by pluginKey and videoId
 * together, saved through insertOrReplace keyed on the id, and deleted by id. No entities are
 * cached, so the object from findHistory is a fresh copy and must be saved back for changes to
 * persist.
 */
package app.movie.core.util.db;

import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.been.greendao.LiveHistoryDBBeenDao;

import java.util.List;

/**
 * 插件（CMS）来源的观看记录，一个插件视频（pluginKey + videoId）一行。
 */
public class WatchHistoryDao {

    private static LiveHistoryDBBeenDao dao() {
        return DbManager.getDaoSession().getLiveHistoryDBBeenDao();
    }

    /**
     * 查找该插件视频的记录，没有时返回 null。
     */
    public static LiveHistoryDBBeen findHistory(String pluginKey, String videoId) {
        // Both conditions must match; limit(1) keeps unique() from failing on duplicates.
        return dao().queryBuilder()
                .where(LiveHistoryDBBeenDao.Properties.PluginKey.eq(pluginKey),
                        LiveHistoryDBBeenDao.Properties.VideoId.eq(videoId))
                .limit(1)
                .unique();
    }

    /**
     * 新记录插入，已有 id 的记录整行更新。
     */
    public static void saveHistory(LiveHistoryDBBeen history) {
        dao().insertOrReplace(history);
    }

    /**
     * 全部记录，最近看的在前。
     */
    public static List<LiveHistoryDBBeen> queryAll() {
        return dao().queryBuilder()
                .orderDesc(LiveHistoryDBBeenDao.Properties.Time)
                .list();
    }

    public static void deleteById(Long id) {
        dao().deleteByKey(id);
    }
}
