/*
 * Maps LiveHistoryDBBeen objects to and from rows of the LIVE_HISTORY_DBBEEN SQLite table for
 * greenDAO's AbstractDao, which calls these methods when it inserts, updates and loads entities.
 * Writes go through bindValues, which copies each getter into a prepared statement by position.
 * Reads go through readEntity, which rebuilds an entity from cursor columns starting at a given
 * offset. The Properties ordinals, the column order in createTable, the bind positions and the
 * cursor offsets all describe the same fifteen columns, so a change to one must be made in all of
 * them. The list-valued data field is the only one that passes through the StringConverter, in
 * both directions.
 */
package com.movie.heaven.been.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.movie.heaven.been.greendao.converter.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, matching the nullable _id column, so an entity that has not been inserted
 * yet can carry a null key.
 */
public class LiveHistoryDBBeenDao extends AbstractDao<LiveHistoryDBBeen, Long> {

    /**
     * Must match the table name written literally inside createTable and dropTable, since those
     * statements do not use this constant.
     */
    public static final String TABLENAME = "LIVE_HISTORY_DBBEEN";
    /**
     * One converter instance is shared by both bindValues overloads and both readEntity overloads,
     * so the stored DATA text and the parsed List round-trip through the same code.
     */
    private final StringConverter dataConverter = new StringConverter();

    /**
     * Each ordinal is the column's zero-based position in a row, and only Id passes true to mark
     * the primary key. Bind positions are one higher: Data has ordinal 6 and is bound at index 7.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PluginKey = new Property(1, String.class, "pluginKey", false, "PLUGIN_KEY");
        public final static Property PluginTitle = new Property(2, String.class, "pluginTitle", false, "PLUGIN_TITLE");
        public final static Property VideoId = new Property(3, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(5, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Data = new Property(6, String.class, "data", false, "DATA");
        public final static Property GroupType = new Property(7, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property GroupTitle = new Property(8, String.class, "groupTitle", false, "GROUP_TITLE");
        public final static Property ItemUrl = new Property(9, String.class, "itemUrl", false, "ITEM_URL");
        public final static Property ItemTitle = new Property(10, String.class, "itemTitle", false, "ITEM_TITLE");
        public final static Property PlayTypeString = new Property(11, String.class, "playTypeString", false, "PLAY_TYPE_STRING");
        /**
         * Time is a primitive long, so it maps to an INTEGER NOT NULL column and is read back
         * without a null check.
         */
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
        public final static Property Duration = new Property(13, int.class, "duration", false, "DURATION");
        public final static Property Progress = new Property(14, int.class, "progress", false, "PROGRESS");
    }


    public LiveHistoryDBBeenDao(DaoConfig config) {
        super(config);
    }
    
    public LiveHistoryDBBeenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement starts "CREATE TABLE IF NOT EXISTS" and running it
        // again on an existing table does nothing. With false, running it again fails because the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by object fields are nullable TEXT, while the four primitive fields
        // become INTEGER NOT NULL. AUTOINCREMENT lets SQLite assign _id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_HISTORY_DBBEEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLUGIN_KEY\" TEXT," + // 1: pluginKey
                "\"PLUGIN_TITLE\" TEXT," + // 2: pluginTitle
                "\"VIDEO_ID\" TEXT," + // 3: videoId
                "\"TITLE\" TEXT," + // 4: title
                "\"IMG_URL\" TEXT," + // 5: imgUrl
                "\"DATA\" TEXT," + // 6: data
                "\"GROUP_TYPE\" INTEGER NOT NULL ," + // 7: groupType
                "\"GROUP_TITLE\" TEXT," + // 8: groupTitle
                "\"ITEM_URL\" TEXT," + // 9: itemUrl
                "\"ITEM_TITLE\" TEXT," + // 10: itemTitle
                "\"PLAY_TYPE_STRING\" TEXT," + // 11: playTypeString
                "\"TIME\" INTEGER NOT NULL ," + // 12: time
                "\"DURATION\" INTEGER NOT NULL ," + // 13: duration
                "\"PROGRESS\" INTEGER NOT NULL );"); // 14: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_HISTORY_DBBEEN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LiveHistoryDBBeen entity) {
        // Prepared statements are reused between entities, so old bindings are cleared first.
        // Otherwise a null field, which is skipped below, would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pluginKey = entity.getPluginKey();
        if (pluginKey != null) {
            stmt.bindString(2, pluginKey);
        }
 
        String pluginTitle = entity.getPluginTitle();
        if (pluginTitle != null) {
            stmt.bindString(3, pluginTitle);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(4, videoId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
 
        List<String> data = entity.getData();
        if (data != null) {
            // The list is stored as a single TEXT value produced by the converter. A null list is
            // not bound, so the column stays NULL.
            stmt.bindString(7, dataConverter.convertToDatabaseValue(data));
        }
        // Primitive fields cannot be null, so they are bound unconditionally, which satisfies the
        // NOT NULL columns.
        stmt.bindLong(8, entity.getGroupType());
 
        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(9, groupTitle);
        }
 
        String itemUrl = entity.getItemUrl();
        if (itemUrl != null) {
            stmt.bindString(10, itemUrl);
        }
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(11, itemTitle);
        }
 
        String playTypeString = entity.getPlayTypeString();
        if (playTypeString != null) {
            stmt.bindString(12, playTypeString);
        }
        stmt.bindLong(13, entity.getTime());
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getProgress());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for the platform SQLiteStatement. Any
     * column change must be made in both overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, LiveHistoryDBBeen entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pluginKey = entity.getPluginKey();
        if (pluginKey != null) {
            stmt.bindString(2, pluginKey);
        }
 
        String pluginTitle = entity.getPluginTitle();
        if (pluginTitle != null) {
            stmt.bindString(3, pluginTitle);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(4, videoId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }
 
        List<String> data = entity.getData();
        if (data != null) {
            stmt.bindString(7, dataConverter.convertToDatabaseValue(data));
        }
        stmt.bindLong(8, entity.getGroupType());
 
        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(9, groupTitle);
        }
 
        String itemUrl = entity.getItemUrl();
        if (itemUrl != null) {
            stmt.bindString(10, itemUrl);
        }
 
        String itemTitle = entity.getItemTitle();
        if (itemTitle != null) {
            stmt.bindString(11, itemTitle);
        }
 
        String playTypeString = entity.getPlayTypeString();
        if (playTypeString != null) {
            stmt.bindString(12, playTypeString);
        }
        stmt.bindLong(13, entity.getTime());
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column, at the row's offset, is read. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public LiveHistoryDBBeen readEntity(Cursor cursor, int offset) {
        // Column n of this entity is read at offset + n, so with offset 0 the data text comes from
        // column 6 and progress from column 14. A larger offset lets several entities share one
        // joined cursor row. NOT NULL columns are read without an isNull check.
        LiveHistoryDBBeen entity = new LiveHistoryDBBeen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pluginKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pluginTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgUrl
            cursor.isNull(offset + 6) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 6)), // data
            cursor.getInt(offset + 7), // groupType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupTitle
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // itemUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // itemTitle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // playTypeString
            cursor.getLong(offset + 12), // time
            cursor.getInt(offset + 13), // duration
            cursor.getInt(offset + 14) // progress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LiveHistoryDBBeen entity, int offset) {
        // Fills an existing instance instead of allocating a new one. It uses the same offsets and
        // converter as the constructor-based variant above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPluginKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPluginTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData(cursor.isNull(offset + 6) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setGroupType(cursor.getInt(offset + 7));
        entity.setGroupTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItemTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlayTypeString(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
        entity.setDuration(cursor.getInt(offset + 13));
        entity.setProgress(cursor.getInt(offset + 14));
     }
    
    @Override
    public final Long updateKeyAfterInsert(LiveHistoryDBBeen entity, long rowId) {
        // Called after an insert with SQLite's new row id, which is written back so the entity now
        // has a key. For example, row id 42 sets id to 42 and returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LiveHistoryDBBeen entity) {
        // Returns null both for a null entity and for an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveHistoryDBBeen entity) {
        // Dereferences the entity directly, so it requires a non-null argument.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update operations on this entity type, which bind values and match
        // the row by its key.
        return true;
    }
}
