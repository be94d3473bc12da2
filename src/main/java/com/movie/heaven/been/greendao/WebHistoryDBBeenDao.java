/*
 * Maps WebHistoryDBBeen objects to rows of the WEB_HISTORY_DBBEEN table for greenDAO. The base
 * AbstractDao calls bindValues to write, readKey and readEntity to load from a cursor, and
 * updateKeyAfterInsert to store the generated id. Binding and reading both follow one column
 * order: id, title, type, url, userAgent, vipApi, vipApiTitle, vipVipWebTitle. Unlike the other
 * text fields, type is a non-null integer in third place.
 */
package com.movie.heaven.been.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for WebHistoryDBBeen rows in table WEB_HISTORY_DBBEEN, keyed by a Long id.
 * Properties ordinals, CREATE TABLE order, bind slots (ordinal + 1) and cursor offsets
 * (ordinal) must stay in step.
 */
public class WebHistoryDBBeenDao extends AbstractDao<WebHistoryDBBeen, Long> {

    /**
     * Has to match the literal table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "WEB_HISTORY_DBBEEN";

    /**
     * Type is the only primitive property. Every other non-key column is a nullable String.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property UserAgent = new Property(4, String.class, "userAgent", false, "USER_AGENT");
        public final static Property VipApi = new Property(5, String.class, "vipApi", false, "VIP_API");
        public final static Property VipApiTitle = new Property(6, String.class, "vipApiTitle", false, "VIP_API_TITLE");
        public final static Property VipVipWebTitle = new Property(7, String.class, "vipVipWebTitle", false, "VIP_VIP_WEB_TITLE");
    }

    public WebHistoryDBBeenDao(DaoConfig config) {
        super(config);
    }

    /**
     * Use this constructor when the DAO is owned by a DaoSession. The single-argument form has no
     * session.
     */
    public WebHistoryDBBeenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because TYPE is NOT NULL, every insert must bind slot 3, and bindValues always does.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_HISTORY_DBBEEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"URL\" TEXT," + // 3: url
                "\"USER_AGENT\" TEXT," + // 4: userAgent
                "\"VIP_API\" TEXT," + // 5: vipApi
                "\"VIP_API_TITLE\" TEXT," + // 6: vipApiTitle
                "\"VIP_VIP_WEB_TITLE\" TEXT);"); // 7: vipVipWebTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_HISTORY_DBBEEN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WebHistoryDBBeen entity) {
        // Clearing turns every slot skipped for a null field into NULL. Without it, the slot would
        // keep the previous entity's value from the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 unbound lets AUTOINCREMENT assign a new id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Bound unconditionally, even when the value is 0, because the column is NOT NULL. It sits
        // at slot 3 between title and url, so inserting a column before it would shift every later
        // slot.
        stmt.bindLong(3, entity.getType());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String userAgent = entity.getUserAgent();
        if (userAgent != null) {
            stmt.bindString(5, userAgent);
        }

        String vipApi = entity.getVipApi();
        if (vipApi != null) {
            stmt.bindString(6, vipApi);
        }

        String vipApiTitle = entity.getVipApiTitle();
        if (vipApiTitle != null) {
            stmt.bindString(7, vipApiTitle);
        }

        String vipVipWebTitle = entity.getVipVipWebTitle();
        if (vipVipWebTitle != null) {
            stmt.bindString(8, vipVipWebTitle);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WebHistoryDBBeen entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getType());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String userAgent = entity.getUserAgent();
        if (userAgent != null) {
            stmt.bindString(5, userAgent);
        }

        String vipApi = entity.getVipApi();
        if (vipApi != null) {
            stmt.bindString(6, vipApi);
        }

        String vipApiTitle = entity.getVipApiTitle();
        if (vipApiTitle != null) {
            stmt.bindString(7, vipApiTitle);
        }

        String vipVipWebTitle = entity.getVipVipWebTitle();
        if (vipVipWebTitle != null) {
            stmt.bindString(8, vipVipWebTitle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. A NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebHistoryDBBeen readEntity(Cursor cursor, int offset) {
        // Reads the columns in constructor order. Type is read with getInt and no isNull check,
        // because the column is NOT NULL.
        WebHistoryDBBeen entity = new WebHistoryDBBeen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userAgent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vipApi
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vipApiTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // vipVipWebTitle
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WebHistoryDBBeen entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the creating
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserAgent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVipApi(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVipApiTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVipVipWebTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    public final Long updateKeyAfterInsert(WebHistoryDBBeen entity, long rowId) {
        // Stores the rowid SQLite assigned into the entity, so that later updates and deletes
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebHistoryDBBeen entity) {
        // A null entity gives a null key. hasKey, by contrast, dereferences its argument without a
        // check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WebHistoryDBBeen entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true allows greenDAO update operations on this entity.
        return true;
    }
}
