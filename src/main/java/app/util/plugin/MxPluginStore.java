package app.util.plugin;

import com.movie.heaven.been.greendao.PluginMxBeanDao;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;

import java.util.List;

import app.movie.core.util.db.DbManager;

/**
 * 服务器下发的 CMS 搜索插件列表的本地缓存，保持下发时的顺序。
 */
public class MxPluginStore {

    private static PluginMxBeanDao dao() {
        return DbManager.getDaoSession().getPluginMxBeanDao();
    }

    public static List<PluginMxBean> getAll() {
        return dao().queryBuilder().orderAsc(PluginMxBeanDao.Properties.Id).list();
    }

    /**
     * 按插件 key 查找，没有时返回 null。
     */
    public static PluginMxBean getPlugin(String key) {
        return dao().queryBuilder()
                .where(PluginMxBeanDao.Properties.Key.eq(key))
                .limit(1)
                .unique();
    }

    public static void deleteAll() {
        dao().deleteAll();
    }

    public static void insertAll(List<PluginMxBean> plugins) {
        dao().insertInTx(plugins);
    }
}
