/*
 * Builds one DAO per entity for a single session over the database. Each DAO gets its own clone of
 * the config registered by DaoMaster, with an identity scope of the requested type, so sessions do
 * not share cached entity objects. The DAOs are then registered by entity class, letting the base
 * session route generic calls to the right DAO. The getters hand out those same instances for the
 * session's whole life.
 */
package com.movie.heaven.been.greendao;

import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session over the local database, holding one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final SnifferHistoryDBBeenDao snifferHistoryDBBeenDao;
    private final LiveHistoryDBBeenDao liveHistoryDBBeenDao;
    private final CollectionDBBeenDao collectionDBBeenDao;
    private final WebHistoryDBBeenDao webHistoryDBBeenDao;
    private final PluginConfigVipDBBeenDao pluginConfigVipDBBeenDao;
    private final PluginMxBeanDao pluginMxBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope affects only this session; configuring the shared map
        // entry would carry one session's cache into the next. A DAO class missing from the map
        // would make get return null and fail on clone here.
        DaoConfig snifferHistoryDBBeenDaoConfig = daoConfigMap.get(SnifferHistoryDBBeenDao.class).clone();
        snifferHistoryDBBeenDaoConfig.initIdentityScope(type);
        DaoConfig liveHistoryDBBeenDaoConfig = daoConfigMap.get(LiveHistoryDBBeenDao.class).clone();
        liveHistoryDBBeenDaoConfig.initIdentityScope(type);
        DaoConfig collectionDBBeenDaoConfig = daoConfigMap.get(CollectionDBBeenDao.class).clone();
        collectionDBBeenDaoConfig.initIdentityScope(type);
        DaoConfig webHistoryDBBeenDaoConfig = daoConfigMap.get(WebHistoryDBBeenDao.class).clone();
        webHistoryDBBeenDaoConfig.initIdentityScope(type);
        DaoConfig pluginConfigVipDBBeenDaoConfig = daoConfigMap.get(PluginConfigVipDBBeenDao.class).clone();
        pluginConfigVipDBBeenDaoConfig.initIdentityScope(type);
        DaoConfig pluginMxBeanDaoConfig = daoConfigMap.get(PluginMxBeanDao.class).clone();
        pluginMxBeanDaoConfig.initIdentityScope(type);

        snifferHistoryDBBeenDao = new SnifferHistoryDBBeenDao(snifferHistoryDBBeenDaoConfig, this);
        liveHistoryDBBeenDao = new LiveHistoryDBBeenDao(liveHistoryDBBeenDaoConfig, this);
        collectionDBBeenDao = new CollectionDBBeenDao(collectionDBBeenDaoConfig, this);
        webHistoryDBBeenDao = new WebHistoryDBBeenDao(webHistoryDBBeenDaoConfig, this);
        pluginConfigVipDBBeenDao = new PluginConfigVipDBBeenDao(pluginConfigVipDBBeenDaoConfig, this);
        pluginMxBeanDao = new PluginMxBeanDao(pluginMxBeanDaoConfig, this);

        // The keys are entity classes, not DAO classes. The base session uses this mapping to find
        // the DAO for an entity passed to its generic methods.
        registerDao(SnifferHistoryDBBeen.class, snifferHistoryDBBeenDao);
        registerDao(LiveHistoryDBBeen.class, liveHistoryDBBeenDao);
        registerDao(CollectionDBBeen.class, collectionDBBeenDao);
        registerDao(WebHistoryDBBeen.class, webHistoryDBBeenDao);
        registerDao(PluginConfigVipDBBeen.class, pluginConfigVipDBBeenDao);
        registerDao(PluginMxBean.class, pluginMxBeanDao);
    }

    /**
     * The same DAO instance is returned on every call, so its identity scope is shared by every
     * caller of this session.
     */
    public SnifferHistoryDBBeenDao getSnifferHistoryDBBeenDao() {
        return snifferHistoryDBBeenDao;
    }

    public LiveHistoryDBBeenDao getLiveHistoryDBBeenDao() {
        return liveHistoryDBBeenDao;
    }

    public CollectionDBBeenDao getCollectionDBBeenDao() {
        return collectionDBBeenDao;
    }

    public WebHistoryDBBeenDao getWebHistoryDBBeenDao() {
        return webHistoryDBBeenDao;
    }

    public PluginConfigVipDBBeenDao getPluginConfigVipDBBeenDao() {
        return pluginConfigVipDBBeenDao;
    }

    public PluginMxBeanDao getPluginMxBeanDao() {
        return pluginMxBeanDao;
    }
}
