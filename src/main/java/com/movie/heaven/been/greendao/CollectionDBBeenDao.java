/*
 * Maps CollectionDBBeen objects to and from rows of a four-column SQLite table for greenDAO.
 * Writes go through bindValues, which fills positional slots 1 to 4. Reads go through readEntity,
 * which takes columns from a cursor starting at a given offset. After an insert, the new row id is
 * copied back onto the entity.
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
 * DAO for CollectionDBBeen rows in table COLLECTION_DBBEEN, keyed by a Long id.
 * Properties ordinals, CREATE TABLE order, bind slots (ordinal + 1) and cursor offsets
 * (ordinal) must stay in step.
 */
public class CollectionDBBeenDao extends AbstractDao<CollectionDBBeen, Long> {

    public static final String TABLENAME = "COLLECTION_DBBEEN";
    /**
     * One converter instance serves every bind and read. It flattens the data list into the DATA
     * text column on write and rebuilds the list on read.
     */
    private final StringConverter dataConverter = new StringConverter();

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
    }

    public CollectionDBBeenDao(DaoConfig config) {
        super(config);
    }

    public CollectionDBBeenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TITLE is UNIQUE, so inserting a second favourite with an existing title fails with a
        // constraint error unless a replace-style insert is used. SQLite still allows several rows
        // whose title is null.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_DBBEEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT UNIQUE ," + // 1: title
                "\"IMG_URL\" TEXT," + // 2: imgUrl
                "\"DATA\" TEXT);"); // 3: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_DBBEEN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CollectionDBBeen entity) {
        // The statement may be reused across rows, so bindings are cleared first. Any slot left
        // unbound below then goes in as NULL instead of keeping the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next AUTOINCREMENT value. A set id
        // writes that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        List<String> data = entity.getData();
        if (data != null) {
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollectionDBBeen entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }

        List<String> data = entity.getData();
        if (data != null) {
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index, so these columns can start partway through a
        // cursor. Column offset + 0 is the key, and a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectionDBBeen readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order. For example, with offset 2, title comes from cursor
        // column 3 and data from column 5.
        CollectionDBBeen entity = new CollectionDBBeen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionDBBeen entity, int offset) {
        // Refreshes an existing object in place from the same columns. Any field change must be
        // mirrored here and in the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }

    @Override
    public final Long updateKeyAfterInsert(CollectionDBBeen entity, long rowId) {
        // Copies the SQLite row id onto the entity so that a later update or delete on the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectionDBBeen entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionDBBeen entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
