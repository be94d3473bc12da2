/*
 * Maps PluginConfigVipDBBeen objects to rows of a six-column SQLite table for greenDAO. bindValues
 * writes an entity into statement slots 1 to 6, readEntity rebuilds one from cursor columns
 * starting at an offset, and after insert the row id is copied onto the entity. The two primitive
 * fields, the error count and the top flag, are always written and never read as null. The string
 * fields may be null.
 */
package com.movie.heaven.been.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for PluginConfigVipDBBeen rows in table PLUGIN_CONFIG_VIP_DBBEEN, keyed by a Long id.
 * Properties ordinals, CREATE TABLE order, bind slots (ordinal + 1) and cursor offsets
 * (ordinal) must stay in step.
 */
public class PluginConfigVipDBBeenDao extends AbstractDao<PluginConfigVipDBBeen, Long> {

    public static final String TABLENAME = "PLUGIN_CONFIG_VIP_DBBEEN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ApiId = new Property(1, String.class, "apiId", false, "API_ID");
        public final static Property ApiUrl = new Property(2, String.class, "apiUrl", false, "API_URL");
        public final static Property ErrorCount = new Property(3, int.class, "errorCount", false, "ERROR_COUNT");
        public final static Property UserAgent = new Property(4, String.class, "userAgent", false, "USER_AGENT");
        public final static Property IsTop = new Property(5, boolean.class, "isTop", false, "IS_TOP");
    }

    public PluginConfigVipDBBeenDao(DaoConfig config) {
        super(config);
    }

    public PluginConfigVipDBBeenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ERROR_COUNT and IS_TOP are NOT NULL because they back primitives. The boolean is kept as
        // an INTEGER 0 or 1, since SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"PLUGIN_CONFIG_VIP_DBBEEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"API_ID\" TEXT," + // 1: apiId
                "\"API_URL\" TEXT," + // 2: apiUrl
                "\"ERROR_COUNT\" INTEGER NOT NULL ," + // 3: errorCount
                "\"USER_AGENT\" TEXT," + // 4: userAgent
                "\"IS_TOP\" INTEGER NOT NULL );"); // 5: isTop
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLUGIN_CONFIG_VIP_DBBEEN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PluginConfigVipDBBeen entity) {
        // Cleared first because the statement is reused. A null string below stays unbound and is
        // stored as NULL rather than as the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound so SQLite hands out the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String apiId = entity.getApiId();
        if (apiId != null) {
            stmt.bindString(2, apiId);
        }

        String apiUrl = entity.getApiUrl();
        if (apiUrl != null) {
            stmt.bindString(3, apiUrl);
        }
        // Bound with no null check since the int is primitive, so a number is always written.
        stmt.bindLong(4, entity.getErrorCount());

        String userAgent = entity.getUserAgent();
        if (userAgent != null) {
            stmt.bindString(5, userAgent);
        }
        // Encodes the flag as 1 for true and 0 for false, matching the INTEGER column.
        stmt.bindLong(6, entity.isTop() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PluginConfigVipDBBeen entity) {
        // Mirrors the DatabaseStatement variant slot for slot; a column change must be made in
        // both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String apiId = entity.getApiId();
        if (apiId != null) {
            stmt.bindString(2, apiId);
        }

        String apiUrl = entity.getApiUrl();
        if (apiUrl != null) {
            stmt.bindString(3, apiUrl);
        }
        stmt.bindLong(4, entity.getErrorCount());

        String userAgent = entity.getUserAgent();
        if (userAgent != null) {
            stmt.bindString(5, userAgent);
        }
        stmt.bindLong(6, entity.isTop() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is the key; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PluginConfigVipDBBeen readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads back as true, so the 1 written by bindValues gives true
        // and 0 gives false. errorCount goes in with no null check, matching its NOT NULL column.
        PluginConfigVipDBBeen entity = new PluginConfigVipDBBeen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // apiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // apiUrl
            cursor.getInt(offset + 3), // errorCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userAgent
            cursor.getShort(offset + 5) != 0 // isTop
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PluginConfigVipDBBeen entity, int offset) {
        // Updates an existing object in place using the same column layout as the constructor call
        // above; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApiUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setErrorCount(cursor.getInt(offset + 3));
        entity.setUserAgent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTop(cursor.getShort(offset + 5) != 0);
     }

    @Override
    public final Long updateKeyAfterInsert(PluginConfigVipDBBeen entity, long rowId) {
        // Writes the new row id back so that later updates or deletes on this object reach its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PluginConfigVipDBBeen entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PluginConfigVipDBBeen entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
