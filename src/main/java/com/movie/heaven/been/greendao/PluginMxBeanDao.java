/*
 * Maps PluginMxBean objects to rows of a five-column SQLite table for greenDAO: an auto-assigned
 * id followed by four nullable text columns. bindValues copies an entity into statement slots 1 to
 * 5. readEntity builds or refreshes one from cursor columns starting at an offset.
 * updateKeyAfterInsert copies the new row id back onto the entity.
 */
package com.movie.heaven.been.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.movie.heaven.been.greendao.plugin_cms.mx.PluginMxBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for PluginMxBean rows in table PLUGIN_MX_BEAN, keyed by a Long id.
 * Properties ordinals, CREATE TABLE order, bind slots (ordinal + 1) and cursor offsets
 * (ordinal) must stay in step.
 */
public class PluginMxBeanDao extends AbstractDao<PluginMxBean, Long> {

    public static final String TABLENAME = "PLUGIN_MX_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SearchUrl = new Property(3, String.class, "searchUrl", false, "SEARCH_URL");
        public final static Property DetailUrl = new Property(4, String.class, "detailUrl", false, "DETAIL_URL");
    }

    public PluginMxBeanDao(DaoConfig config) {
        super(config);
    }

    public PluginMxBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY and NAME carry no UNIQUE or NOT NULL constraint, so duplicate keys and nulls are
        // stored as given. Any uniqueness must come from callers.
        db.execSQL("CREATE TABLE " + constraint + "\"PLUGIN_MX_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"NAME\" TEXT," + // 2: name
                "\"SEARCH_URL\" TEXT," + // 3: searchUrl
                "\"DETAIL_URL\" TEXT);"); // 4: detailUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLUGIN_MX_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PluginMxBean entity) {
        // Cleared because the statement is reused between rows. Every field below is optional, so
        // an all-null entity inserts a row holding only its new id.
        stmt.clearBindings();

        Long id = entity.getId();
        // Unbound when null so SQLite chooses the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String searchUrl = entity.getSearchUrl();
        if (searchUrl != null) {
            stmt.bindString(4, searchUrl);
        }

        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(5, detailUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PluginMxBean entity) {
        // Uses the same slots as the DatabaseStatement variant; both methods must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String searchUrl = entity.getSearchUrl();
        if (searchUrl != null) {
            stmt.bindString(4, searchUrl);
        }

        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(5, detailUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0; a NULL gives a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PluginMxBean readEntity(Cursor cursor, int offset) {
        // Reads columns in ordinal order from the offset. For example, with offset 0, searchUrl
        // comes from column 3 and detailUrl from column 4.
        PluginMxBean entity = new PluginMxBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // searchUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // detailUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PluginMxBean entity, int offset) {
        // Refreshes an existing entity in place rather than creating one. It must read the same
        // columns as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetailUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    public final Long updateKeyAfterInsert(PluginMxBean entity, long rowId) {
        // Copies the SQLite row id onto the entity so that later update or delete calls on it find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PluginMxBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PluginMxBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for these rows by id.
        return true;
    }
}
