/*
 * Maps SnifferHistoryDBBeen objects to rows of one SQLite table for greenDAO. The AbstractDao base
 * calls bindValues when it writes an entity, readKey and readEntity when it turns cursor rows back
 * into objects, and updateKeyAfterInsert once SQLite has assigned a row id. createTable and
 * dropTable are static, so the schema can be built or removed before any DAO instance exists. All
 * of these methods depend on one shared column order: id first, then the ten nullable text
 * columns, then time, duration and progress.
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
 * DAO for SnifferHistoryDBBeen rows in table SNIFFER_HISTORY_DBBEEN, keyed by a Long id.
 * Properties ordinals, CREATE TABLE order, bind slots (ordinal + 1) and cursor offsets
 * (ordinal) must stay in step.
 */
public class SnifferHistoryDBBeenDao extends AbstractDao<SnifferHistoryDBBeen, Long> {

    /**
     * Has to match the quoted table name in createTable and dropTable, because those build their
     * SQL from their own literals and not from this constant.
     */
    public static final String TABLENAME = "SNIFFER_HISTORY_DBBEEN";

    /**
     * Each Property holds its ordinal, Java type, entity field name, primary-key flag and column
     * name. Query builders use them to name columns, so Id refers to the column "_id" and not to
     * "ID".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property DoubanId = new Property(3, String.class, "doubanId", false, "DOUBAN_ID");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "IMG_URL");
        public final static Property GroupId = new Property(5, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupTitle = new Property(6, String.class, "groupTitle", false, "GROUP_TITLE");
        public final static Property ItemTitle = new Property(7, String.class, "itemTitle", false, "ITEM_TITLE");
        public final static Property SourceUrl = new Property(8, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property PlayTypeString = new Property(9, String.class, "playTypeString", false, "PLAY_TYPE_STRING");
        public final static Property Subtitle = new Property(10, String.class, "subtitle", false, "SUBTITLE");
        /**
         * Time, Duration and Progress are primitives stored in NOT NULL columns. That is why
         * bindValues binds them unconditionally and the readers never call isNull on them.
         */
        public final static Property Time = new Property(11, long.class, "time", false, "TIME");
        public final static Property Duration = new Property(12, int.class, "duration", false, "DURATION");
        public final static Property Progress = new Property(13, int.class, "progress", false, "PROGRESS");
    }

    public SnifferHistoryDBBeenDao(DaoConfig config) {
        super(config);
    }

    /**
     * Use this constructor when the DAO belongs to a DaoSession. The other constructor builds a
     * DAO with no session.
     */
    public SnifferHistoryDBBeenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the "IF NOT EXISTS " prefix turns the call into a no-op on an
        // existing table. When it is false, execSQL fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks the id when none is bound, and it
        // never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SNIFFER_HISTORY_DBBEEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TYPE\" TEXT," + // 2: type
                "\"DOUBAN_ID\" TEXT," + // 3: doubanId
                "\"IMG_URL\" TEXT," + // 4: imgUrl
                "\"GROUP_ID\" TEXT," + // 5: groupId
                "\"GROUP_TITLE\" TEXT," + // 6: groupTitle
                "\"ITEM_TITLE\" TEXT," + // 7: itemTitle
                "\"SOURCE_URL\" TEXT," + // 8: sourceUrl
                "\"PLAY_TYPE_STRING\" TEXT," + // 9: playTypeString
                "\"SUBTITLE\" TEXT," + // 10: subtitle
                "\"TIME\" INTEGER NOT NULL ," + // 11: time
                "\"DURATION\" INTEGER NOT NULL ," + // 12: duration
                "\"PROGRESS\" INTEGER NOT NULL );"); // 13: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SNIFFER_HISTORY_DBBEEN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SnifferHistoryDBBeen entity) {
        // Clearing first matters because a null field skips its bind. Without the clear, that slot
        // would keep the value from an earlier use of the same statement instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, and on insert SQLite then generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String doubanId = entity.getDoubanId();
        if (doubanId != null) {
            stmt.bindString(4, doubanId);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(6, groupId);
        }

        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(7, groupTitle);
        }

        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(8, itemTitle);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(9, sourceUrl);
        }

        String playTypeString = entity.getPlayTypeString();
        if (playTypeString != null) {
            stmt.bindString(10, playTypeString);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(11, subtitle);
        }
        // Slots 12 to 14 are always bound. The int duration and progress are widened to long for
        // bindLong.
        stmt.bindLong(12, entity.getTime());
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getProgress());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SnifferHistoryDBBeen entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String doubanId = entity.getDoubanId();
        if (doubanId != null) {
            stmt.bindString(4, doubanId);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(6, groupId);
        }

        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(7, groupTitle);
        }

        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(8, itemTitle);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(9, sourceUrl);
        }

        String playTypeString = entity.getPlayTypeString();
        if (playTypeString != null) {
            stmt.bindString(10, playTypeString);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(11, subtitle);
        }
        stmt.bindLong(12, entity.getTime());
        stmt.bindLong(13, entity.getDuration());
        stmt.bindLong(14, entity.getProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index where this entity's columns start. It is 0 for a plain
        // query and larger when other columns come first. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SnifferHistoryDBBeen readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, in column order. For example,
        // with offset 0, cursor column 11 is TIME and is passed as time.
        SnifferHistoryDBBeen entity = new SnifferHistoryDBBeen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // doubanId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // itemTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sourceUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // playTypeString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subtitle
            cursor.getLong(offset + 11), // time
            cursor.getInt(offset + 12), // duration
            cursor.getInt(offset + 13) // progress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SnifferHistoryDBBeen entity, int offset) {
        // Refreshes an existing instance in place from the row, instead of creating a new one. It
        // uses the same offsets as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDoubanId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSourceUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayTypeString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubtitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTime(cursor.getLong(offset + 11));
        entity.setDuration(cursor.getInt(offset + 12));
        entity.setProgress(cursor.getInt(offset + 13));
     }

    @Override
    public final Long updateKeyAfterInsert(SnifferHistoryDBBeen entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so that later update and delete
        // calls find the row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SnifferHistoryDBBeen entity) {
        // Returns null for a null entity. hasKey has no such check and throws NullPointerException
        // on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SnifferHistoryDBBeen entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this entity type.
        return true;
    }
}
