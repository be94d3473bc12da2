/*
 * Reads and writes play-history rows through the shared session, one row per doubanId. Rows are
 * found by doubanId but saved and deleted by primary key. To update a row, save the entity
 * returned by findHistory so that it keeps its id.
 */
package app.movie.core.util.db;

import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeenDao;

import java.util.List;

/**
 * 豆瓣来源的播放记录，一部影片（doubanId）一行。
 */
public class PlayHistoryStore {

    private static SnifferHistoryDBBeenDao dao() {
        return DbManager.getDaoSession().getSnifferHistoryDBBeenDao();
    }

    /**
     * 查找该影片的记录，没有时返回 null。
     */
    public static SnifferHistoryDBBeen findHistory(String doubanId) {
        // With limit(1), unique() sees at most one row, so duplicate doubanId rows return the
        // first one instead of throwing.
        return dao().queryBuilder()
                .where(SnifferHistoryDBBeenDao.Properties.DoubanId.eq(doubanId))
                .limit(1)
                .unique();
    }

    /**
     * 新记录插入，已有 id 的记录整行更新。
     */
    public static void saveHistory(SnifferHistoryDBBeen history) {
        dao().insertOrReplace(history);
    }

    /**
     * 全部记录，最近看的在前。
     */
    public static List<SnifferHistoryDBBeen> queryAll() {
        return dao().queryBuilder()
                .orderDesc(SnifferHistoryDBBeenDao.Properties.Time)
                .list();
    }

    public static void deleteById(Long id) {
        dao().deleteByKey(id);
    }
}
