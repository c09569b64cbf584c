/*
 * Stores UserBaseBean records (id, name, image, gender) in USER_BASE_BEAN through greenDAO's
 * AbstractDao, with the string id as primary key. createTable builds the four columns in the order
 * of the Properties ordinals. Both bindValues overloads fill parameters 1 to 4 in that order, and
 * both readEntity forms read the columns back from a cursor at offset. Text fields are nullable
 * and bound only when present; gender is a primitive int that is always bound and stored NOT NULL.
 */
package com.cq.xiangwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cq.xiangwan.entity.user.UserBaseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_BASE_BEAN".
*/
public class UserBaseBeanDao extends AbstractDao<UserBaseBean, String> {

    public static final String TABLENAME = "USER_BASE_BEAN";

    /**
     * Properties of entity UserBaseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        /**
         * Gender is a primitive int, so it maps to an INTEGER NOT NULL column, and an entity that
         * never set it stores 0.
         */
        public final static Property Gender = new Property(3, int.class, "gender", false, "GENDER");
    }


    public UserBaseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so inserting a user with a null id fails and a second
        // row with the same id collides with the first.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BASE_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT," + // 2: image
                "\"GENDER\" INTEGER NOT NULL );"); // 3: gender
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BASE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBaseBean entity) {
        // Clearing first means a null name or image leaves its parameter NULL instead of a value
        // bound earlier on the same statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        // Bound with no null check; the int widens to the long that bindLong takes.
        stmt.bindLong(4, entity.getGender());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBaseBean entity) {
        // Mirror of the overload above for Android's SQLiteStatement; both must bind the same
        // parameters in the same positions.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        stmt.bindLong(4, entity.getGender());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads just the id column at offset, without building a UserBaseBean.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserBaseBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: id, name and image at offset + 0 to 2 with null checks,
        // then gender at offset + 3 read directly as an int.
        UserBaseBean entity = new UserBaseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.getInt(offset + 3) // gender
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserBaseBean entity, int offset) {
        // Refills an existing instance from the same four columns; gender is set from getInt with
        // no null check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserBaseBean entity, long rowId) {
        // Returns the caller-set id; the insert's rowId is not used as the key.
        return entity.getId();
    }
    
    @Override
    public String getKey(UserBaseBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBaseBean entity) {
        // Assumes a non-null entity, unlike getKey, and treats a null id as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
