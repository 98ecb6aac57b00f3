/*
 * Maps SearchWord objects to rows of a four-column SQLite table for greenDAO. createTable and
 * dropTable manage the table for DaoMaster. The pair of bindValues methods writes an entity's
 * fields into a prepared statement, and readEntity and readKey build or refill an entity from a
 * cursor row. updateKeyAfterInsert, getKey and hasKey let greenDAO track the row id. The column
 * positions in Properties, the bind indexes and the cursor offsets must all stay in the same
 * order.
 */
package com.GaldeRio.kekemeish.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.GaldeRio.kekemeish.bean.daobean.SearchWord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_WORD": the mall's search history, one row per searched text and store
 * (ctmId).
 */
public class SearchWordDao extends AbstractDao<SearchWord, Long> {

    public static final String TABLENAME = "SEARCH_WORD";

    /**
     * Columns of the table; greenDAO's DaoConfig reads these by reflection, in ordinal order.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; it is a Long so that an unsaved search word can carry null until
         * it is inserted.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CtmId = new Property(1, String.class, "ctmId", false, "CTM_ID");
        public static final Property Searchcontent = new Property(2, String.class, "searchcontent", false, "SEARCHCONTENT");
        public static final Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    public SearchWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With false, an existing table makes the statement fail; DaoMaster.OpenHelper passes
        // false from its onCreate.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_WORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CTM_ID\" TEXT," +
                "\"SEARCHCONTENT\" TEXT," +
                "\"TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_WORD\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SearchWord entity) {
        // The statement is reused across entities; clearing it first keeps a null field from
        // inheriting the previous entity's bound value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns a new value to the AUTOINCREMENT key column
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ctmId = entity.getCtmId();
        if (ctmId != null) {
            stmt.bindString(2, ctmId);
        }
        String searchcontent = entity.getSearchcontent();
        if (searchcontent != null) {
            stmt.bindString(3, searchcontent);
        }
        // The bind index is the ordinal plus one: type has ordinal 3 and goes to index 4. It is a
        // primitive int, so it is always bound, which matches the NOT NULL column.
        stmt.bindLong(4, entity.getType());
    }

    /**
     * Must stay identical to the DatabaseStatement overload above, which binds the same fields.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchWord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ctmId = entity.getCtmId();
        if (ctmId != null) {
            stmt.bindString(2, ctmId);
        }
        String searchcontent = entity.getSearchcontent();
        if (searchcontent != null) {
            stmt.bindString(3, searchcontent);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected SearchWord readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row; with offset 0, id, ctmId,
        // searchcontent and type come from columns 0 to 3.
        return new SearchWord(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3));
    }

    @Override
    protected void readEntity(Cursor cursor, SearchWord entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCtmId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchcontent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(SearchWord entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so later updates and deletes of the
        // same object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SearchWord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(SearchWord entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
