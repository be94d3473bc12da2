/*
 * Holds the single greenDAO session for the app database and reopens it whenever the application
 * context changes. Access is synchronized, so concurrent first calls open the database only once.
 */
package app.movie.core.util.db;

import android.content.Context;

import com.movie.heaven.app.App;
import com.movie.heaven.been.greendao.DaoMaster;
import com.movie.heaven.been.greendao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 本地数据库（greenDAO）的唯一会话，首次使用时打开。
 */
public class DbManager {
    private static final String DB_NAME = "movie_heaven.db";
    /**
     * The context the current session was opened with; it is compared by identity to detect a new
     * Application.
     */
    private static Context sessionContext;
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        Context context = App.getContext();
        // 新的 Application（如每个 Robolectric 测试）打开自己的数据库
        if (daoSession == null || sessionContext != context) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
            // 不缓存实体：每次查询都读出新对象，调用方改完再保存
            daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
            sessionContext = context;
        }
        return daoSession;
    }
}
