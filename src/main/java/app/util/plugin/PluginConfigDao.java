package app.util.plugin;

import com.movie.heaven.been.greendao.PluginConfigVipDBBeenDao;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import app.movie.core.util.db.DbManager;

/**
 * 服务器下发的 VIP 解析接口配置的本地缓存，保持下发时的顺序。
 */
public class PluginConfigDao {

    private static PluginConfigVipDBBeenDao dao() {
        return DbManager.getDaoSession().getPluginConfigVipDBBeenDao();
    }

    public static List<PluginConfigVipDBBeen> getAll() {
        return dao().queryBuilder().orderAsc(PluginConfigVipDBBeenDao.Properties.Id).list();
    }

    public static void deleteAll() {
        dao().deleteAll();
    }

    public static void insert(List<PluginConfigVipDBBeen> configs) {
        dao().insertInTx(configs);
    }

    /**
     * 某平台（apiId）的接口；apiUrl 为 null 时不限地址，isTop 为 true 时只取优先接口。
     */
    public static List<PluginConfigVipDBBeen> queryConfigs(String apiId, String apiUrl, boolean isTop) {
        QueryBuilder<PluginConfigVipDBBeen> builder = dao().queryBuilder()
                .where(PluginConfigVipDBBeenDao.Properties.ApiId.eq(apiId));
        if (apiUrl != null) {
            builder.where(PluginConfigVipDBBeenDao.Properties.ApiUrl.eq(apiUrl));
        }
        if (isTop) {
            builder.where(PluginConfigVipDBBeenDao.Properties.IsTop.eq(true));
        }
        return builder.orderAsc(PluginConfigVipDBBeenDao.Properties.Id).list();
    }
}
