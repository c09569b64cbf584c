/*
 * Keeps a set of voice-message URL strings in VOICE_UNREAD_URL_BEAN through greenDAO's
 * AbstractDao. The URL is both the only column and the primary key. Because a row holds nothing
 * but its key, readKey and readEntity read the same column, and whether a row exists is the only
 * information stored. Each URL can appear at most once.
 */
package com.cq.xiangwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cq.xiangwan.entity.message.VoiceUnreadUrlBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VOICE_UNREAD_URL_BEAN".
*/
public class VoiceUnreadUrlBeanDao extends AbstractDao<VoiceUnreadUrlBean, String> {

    public static final String TABLENAME = "VOICE_UNREAD_URL_BEAN";

    /**
     * Properties of entity VoiceUnreadUrlBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property, at ordinal 0 and flagged as primary key; it is both the data and the
         * identity of a row.
         */
        public final static Property VoiceUrl = new Property(0, String.class, "voiceUrl", true, "VOICE_URL");
    }


    public VoiceUnreadUrlBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A single TEXT PRIMARY KEY NOT NULL column, so a row cannot exist without a URL.
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_UNREAD_URL_BEAN\" (" +
                "\"VOICE_URL\" TEXT PRIMARY KEY NOT NULL );"); // 0: voiceUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_UNREAD_URL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceUnreadUrlBean entity) {
        // A null URL leaves parameter 1 NULL, which the NOT NULL key column rejects on insert.
        stmt.clearBindings();
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(1, voiceUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceUnreadUrlBean entity) {
        // Same binding for Android's SQLiteStatement; keep it in step with the overload above.
        stmt.clearBindings();
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(1, voiceUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VoiceUnreadUrlBean readEntity(Cursor cursor, int offset) {
        // Builds the entity from the single column at offset, the same value readKey returns for
        // that row.
        VoiceUnreadUrlBean entity = new VoiceUnreadUrlBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // voiceUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VoiceUnreadUrlBean entity, int offset) {
        entity.setVoiceUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VoiceUnreadUrlBean entity, long rowId) {
        // The key is the URL itself, so rowId is ignored.
        return entity.getVoiceUrl();
    }
    
    @Override
    public String getKey(VoiceUnreadUrlBean entity) {
        if(entity != null) {
            return entity.getVoiceUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoiceUnreadUrlBean entity) {
        // The entity must be non-null; a null URL means it has no key.
        return entity.getVoiceUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Updates are permitted, though with only a key column an update has no other field to
        // change.
        return true;
    }
    
}
