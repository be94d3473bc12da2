/*
 * Stores favourites in the local greenDAO database and keeps no state of its own: every call
 * fetches the DAO from the shared session. insert relies on SQLite INSERT OR REPLACE, delete and
 * findByTitle match on the title column, and queryAll sorts by id.
 */
package app.movie.core.util.db;

import com.movie.heaven.been.greendao.CollectionDBBeen;
import com.movie.heaven.been.greendao.CollectionDBBeenDao;

import java.util.List;

/**
 * 收藏，按标题区分：同一标题只存一行。
 */
public class CollectionDbUtil {

    private static CollectionDBBeenDao dao() {
        return DbManager.getDaoSession().getCollectionDBBeenDao();
    }

    /**
     * 收藏；已收藏过的同名影片被这一条替换。
     */
    public static void insert(CollectionDBBeen collection) {
        dao().insertOrReplace(collection);
    }

    public static void delete(String title) {
        dao().queryBuilder()
                .where(CollectionDBBeenDao.Properties.Title.eq(title))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 该标题的收藏，未收藏时返回 null。
     */
    public static CollectionDBBeen findByTitle(String title) {
        // unique() throws if more than one row has this title.
        return dao().queryBuilder()
                .where(CollectionDBBeenDao.Properties.Title.eq(title))
                .unique();
    }

    /**
     * 全部收藏，最后收藏的在前。
     */
    public static List<CollectionDBBeen> queryAll() {
        return dao().queryBuilder()
                .orderDesc(CollectionDBBeenDao.Properties.Id)
                .list();
    }
}
