/*
 * Ties the six entity DAOs to one database at schema version 1. The constructor registers each DAO
 * class so the base class can build its config. newSession hands that config map to a DaoSession,
 * which builds the DAO objects. OpenHelper creates all tables only when the database file is first
 * created.
 */
package com.movie.heaven.been.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local database (schema version 1): registers every DAO and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The tables do not reference one another, so this order carries no dependency. A new
        // entity needs a line here and a matching registerDaoClass line below.
        SnifferHistoryDBBeenDao.createTable(db, ifNotExists);
        LiveHistoryDBBeenDao.createTable(db, ifNotExists);
        CollectionDBBeenDao.createTable(db, ifNotExists);
        WebHistoryDBBeenDao.createTable(db, ifNotExists);
        PluginConfigVipDBBeenDao.createTable(db, ifNotExists);
        PluginMxBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SnifferHistoryDBBeenDao.class);
        registerDaoClass(LiveHistoryDBBeenDao.class);
        registerDaoClass(CollectionDBBeenDao.class);
        registerDaoClass(WebHistoryDBBeenDao.class);
        registerDaoClass(PluginConfigVipDBBeenDao.class);
        registerDaoClass(PluginMxBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file and creates all tables on first open.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only for a new database file, where no table can
            // exist yet.
            createAllTables(db, false);
        }
    }
}
