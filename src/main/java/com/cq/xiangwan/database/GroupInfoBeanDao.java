/*
 * Persists GroupInfoBean records in GROUP_INFO_BEAN, keyed by the activity id string, through
 * greenDAO's AbstractDao. Two list fields do not fit a column directly. On write, the crew list of
 * UserBaseBean and the list of group image strings are each turned into one TEXT value by a
 * converter, and on read they are parsed back. End date and state are stored as NOT NULL integers
 * and always bound, while string and list fields are bound only when non-null. Bind positions,
 * cursor positions and createTable all follow the ordinals in Properties, so they must change
 * together.
 */
package com.cq.xiangwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.support.user.converter.StringListConverter;
import com.cq.xiangwan.support.user.converter.UserBaseListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GROUP_INFO_BEAN".
*/
public class GroupInfoBeanDao extends AbstractDao<GroupInfoBean, String> {

    public static final String TABLENAME = "GROUP_INFO_BEAN";

    /**
     * Properties of entity GroupInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position: ordinal + 1 when binding, offset + ordinal
         * in a cursor. ActivityId is the only one flagged as primary key.
         */
        public final static Property ActivityId = new Property(0, String.class, "activityId", true, "ACTIVITY_ID");
        public final static Property ActivityTitle = new Property(1, String.class, "activityTitle", false, "ACTIVITY_TITLE");
        public final static Property ActivityEndDate = new Property(2, long.class, "activityEndDate", false, "ACTIVITY_END_DATE");
        public final static Property ActivityState = new Property(3, int.class, "activityState", false, "ACTIVITY_STATE");
        /**
         * Declared as String because the column holds the text produced by crewListConverter, not
         * a List.
         */
        public final static Property CrewList = new Property(4, String.class, "crewList", false, "CREW_LIST");
        public final static Property GroupImage = new Property(5, String.class, "groupImage", false, "GROUP_IMAGE");
    }

    /**
     * Each converter is used both ways, convertToDatabaseValue in bindValues and
     * convertToEntityProperty in readEntity, so its two directions must round-trip.
     */
    private final UserBaseListConverter crewListConverter = new UserBaseListConverter();
    private final StringListConverter groupImageConverter = new StringListConverter();

    public GroupInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACTIVITY_END_DATE and ACTIVITY_STATE are NOT NULL because they map to the Java
        // primitives long and int, which cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_BEAN\" (" +
                "\"ACTIVITY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: activityId
                "\"ACTIVITY_TITLE\" TEXT," + // 1: activityTitle
                "\"ACTIVITY_END_DATE\" INTEGER NOT NULL ," + // 2: activityEndDate
                "\"ACTIVITY_STATE\" INTEGER NOT NULL ," + // 3: activityState
                "\"CREW_LIST\" TEXT," + // 4: crewList
                "\"GROUP_IMAGE\" TEXT);"); // 5: groupImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoBean entity) {
        // Clearing first means any null field skipped below is stored as NULL rather than as a
        // value left over from an earlier bind.
        stmt.clearBindings();
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(1, activityId);
        }
 
        String activityTitle = entity.getActivityTitle();
        if (activityTitle != null) {
            stmt.bindString(2, activityTitle);
        }
        // Primitives are bound without a check, so an unset end date or state is stored as 0, not
        // NULL.
        stmt.bindLong(3, entity.getActivityEndDate());
        stmt.bindLong(4, entity.getActivityState());
 
        // A null list leaves parameter 5 NULL; an empty list still goes through the converter and
        // is stored as whatever text it yields for no elements.
        List<UserBaseBean> crewList = entity.getCrewList();
        if (crewList != null) {
            stmt.bindString(5, crewListConverter.convertToDatabaseValue(crewList));
        }
 
        List<String> groupImage = entity.getGroupImage();
        if (groupImage != null) {
            stmt.bindString(6, groupImageConverter.convertToDatabaseValue(groupImage));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoBean entity) {
        // Same binding for Android's SQLiteStatement; keep it in step with the DatabaseStatement
        // overload above.
        stmt.clearBindings();
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(1, activityId);
        }
 
        String activityTitle = entity.getActivityTitle();
        if (activityTitle != null) {
            stmt.bindString(2, activityTitle);
        }
        stmt.bindLong(3, entity.getActivityEndDate());
        stmt.bindLong(4, entity.getActivityState());
 
        List<UserBaseBean> crewList = entity.getCrewList();
        if (crewList != null) {
            stmt.bindString(5, crewListConverter.convertToDatabaseValue(crewList));
        }
 
        List<String> groupImage = entity.getGroupImage();
        if (groupImage != null) {
            stmt.bindString(6, groupImageConverter.convertToDatabaseValue(groupImage));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only ACTIVITY_ID, the first column at offset, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GroupInfoBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 5 in Properties order. getLong and getInt read the NOT
        // NULL columns with no null check. The list columns are parsed only when not NULL, so a
        // NULL CREW_LIST gives a null list, not an empty one.
        GroupInfoBean entity = new GroupInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // activityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityTitle
            cursor.getLong(offset + 2), // activityEndDate
            cursor.getInt(offset + 3), // activityState
            cursor.isNull(offset + 4) ? null : crewListConverter.convertToEntityProperty(cursor.getString(offset + 4)), // crewList
            cursor.isNull(offset + 5) ? null : groupImageConverter.convertToEntityProperty(cursor.getString(offset + 5)) // groupImage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupInfoBean entity, int offset) {
        entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActivityTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityEndDate(cursor.getLong(offset + 2));
        entity.setActivityState(cursor.getInt(offset + 3));
        // Same null rule as the constructing readEntity: a NULL column skips the converter and
        // sets the field to null.
        entity.setCrewList(cursor.isNull(offset + 4) ? null : crewListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setGroupImage(cursor.isNull(offset + 5) ? null : groupImageConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GroupInfoBean entity, long rowId) {
        // The primary key is the activity id the caller supplies, so SQLite's rowId is ignored.
        return entity.getActivityId();
    }
    
    @Override
    public String getKey(GroupInfoBean entity) {
        if(entity != null) {
            return entity.getActivityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupInfoBean entity) {
        // Requires a non-null entity; only the activity id decides whether the entity counts as
        // having a key.
        return entity.getActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing GROUP_INFO_BEAN rows in place.
        return true;
    }
    
}
