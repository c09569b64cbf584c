/*
 * Maps ConfigBean key/value pairs to the CONFIG_BEAN table through greenDAO's AbstractDao, keyed
 * by the string key. createTable and dropTable run raw DDL on a Database. The two bindValues
 * overloads fill statement parameters 1 (KEY) and 2 (VALUE) in the column order set by Properties.
 * readKey and the readEntity methods read the same columns back from a cursor, starting at an
 * offset the caller supplies. The key comes from the entity itself rather than from SQLite, so
 * nothing is taken from the insert's row id.
 */
package com.cq.xiangwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cq.xiangwan.entity.ConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CONFIG_BEAN".
*/
public class ConfigBeanDao extends AbstractDao<ConfigBean, String> {

    public static final String TABLENAME = "CONFIG_BEAN";

    /**
     * Properties of entity ConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bind parameter n + 1 and cursor column offset + n; only Key is flagged as
         * the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public ConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_BEAN\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigBean entity) {
        // Clearing first means a field skipped below because it is null goes in as NULL, not as a
        // value bound earlier if the statement is reused.
        stmt.clearBindings();
 
        String key = entity.getKey();
        // A null key leaves parameter 1 NULL, which the NOT NULL primary key column rejects on
        // insert.
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigBean entity) {
        // Same binding for Android's SQLiteStatement; any change to the overload above must be
        // mirrored here.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ConfigBean readEntity(Cursor cursor, int offset) {
        // Column order follows the Properties ordinals: offset + 0 is KEY and offset + 1 is VALUE,
        // so reading from offset 2 takes columns 2 and 3.
        ConfigBean entity = new ConfigBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfigBean entity, int offset) {
        // Overwrites both fields of an existing instance from the same two columns instead of
        // allocating a new entity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Returns the entity's own text key and ignores rowId, because the key is set by the caller
     * rather than by SQLite.
     */
    @Override
    protected final String updateKeyAfterInsert(ConfigBean entity, long rowId) {
        return entity.getKey();
    }
    
    @Override
    public String getKey(ConfigBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfigBean entity) {
        // The entity must be non-null here; the null check in getKey is not repeated.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates against existing rows of this table.
        return true;
    }
    
}
