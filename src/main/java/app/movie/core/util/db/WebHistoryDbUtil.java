/*
 * Keeps one row per type and address for browsing and search history. saveHistory first removes
 * any row with the same type and url, or the same title when url is null, and then inserts. As a
 * result, queryByType lists each entry once, highest id first.
 */
package app.movie.core.util.db;

import com.movie.heaven.been.greendao.WebHistoryDBBeen;
import com.movie.heaven.been.greendao.WebHistoryDBBeenDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 网页与搜索记录（type 1 搜索词，3 网页，4 VIP解析网页）。
 */
public class WebHistoryDbUtil {

    private static WebHistoryDBBeenDao dao() {
        return DbManager.getDaoSession().getWebHistoryDBBeenDao();
    }

    /**
     * 同类型同地址（搜索词按标题）只保留最新的一条。
     */
    public static void saveHistory(WebHistoryDBBeen history) {
        // Deleting before inserting is what keeps duplicates out; insert alone would add a second
        // row.
        delete(history);
        dao().insert(history);
    }

    /**
     * 删除这条记录：按同类型同地址（搜索词按标题），重新打开过的网页已换了新的 id。
     */
    public static void delete(WebHistoryDBBeen history) {
        QueryBuilder<WebHistoryDBBeen> same = dao().queryBuilder()
                .where(WebHistoryDBBeenDao.Properties.Type.eq(history.getType()));
        // Example: a type 1 search for "abc" has no url, so every type 1 row titled "abc" is
        // deleted; a type 3 page is matched on url, whatever its title.
        if (history.getUrl() == null) {
            same.where(WebHistoryDBBeenDao.Properties.Title.eq(history.getTitle()));
        } else {
            same.where(WebHistoryDBBeenDao.Properties.Url.eq(history.getUrl()));
        }
        same.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 该类型的全部记录，最新的在前。
     */
    public static List<WebHistoryDBBeen> queryByType(int type) {
        return dao().queryBuilder()
                .where(WebHistoryDBBeenDao.Properties.Type.eq(type))
                .orderDesc(WebHistoryDBBeenDao.Properties.Id)
                .list();
    }
}
