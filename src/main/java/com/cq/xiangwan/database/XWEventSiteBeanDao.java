/*
 * Maps XWEventSiteBean objects to rows of one SQLite table with 21 columns, keyed by a text ID.
 * Strings and numbers are stored directly, while five object-valued fields (pictures, video,
 * creator, last two reviews and user tag) pass through converter objects that turn them into text
 * on write and back on read. On the write path bindValues fills statement parameters 1 to 21 in
 * column order, and on the read path readEntity pulls columns offset+0 to offset+20. Property
 * ordinals, the CREATE TABLE column order, bind indexes (ordinal plus one) and cursor positions
 * (offset plus ordinal) must all stay aligned. The key is the entity's own id, not the SQLite
 * rowid.
 */
package com.cq.xiangwan.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cq.xiangwan.support.user.converter.DebaterTagConverter;
import com.cq.xiangwan.support.user.converter.PictureListConverter;
import com.cq.xiangwan.support.user.converter.ReviewListConverter;
import com.cq.xiangwan.support.user.converter.UserBaseConverter;
import com.cq.xiangwan.support.user.converter.VideoConverter;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.debate.DebaterTagBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteReviewBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "XWEVENT_SITE_BEAN".
*/
public class XWEventSiteBeanDao extends AbstractDao<XWEventSiteBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "XWEVENT_SITE_BEAN";

    /**
     * Properties of entity XWEventSiteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in CREATE TABLE; the fourth argument marks Id
         * as the primary key. These constants are what QueryBuilder conditions refer to.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ActivityId = new Property(1, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Pictures = new Property(3, String.class, "pictures", false, "PICTURES");
        public final static Property Video = new Property(4, String.class, "video", false, "VIDEO");
        /**
         * Primitive fields map to NOT NULL INTEGER columns because a Java int or long always has a
         * value to store.
         */
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property Creator = new Property(6, String.class, "creator", false, "CREATOR");
        public final static Property Date = new Property(7, long.class, "date", false, "DATE");
        public final static Property LikeCount = new Property(8, int.class, "likeCount", false, "LIKE_COUNT");
        public final static Property ShareCount = new Property(9, int.class, "shareCount", false, "SHARE_COUNT");
        public final static Property ReviewCount = new Property(10, int.class, "reviewCount", false, "REVIEW_COUNT");
        public final static Property ActivityTitle = new Property(11, String.class, "activityTitle", false, "ACTIVITY_TITLE");
        public final static Property ActivityDate = new Property(12, long.class, "activityDate", false, "ACTIVITY_DATE");
        public final static Property ActivityTypePic = new Property(13, String.class, "activityTypePic", false, "ACTIVITY_TYPE_PIC");
        public final static Property Last2Review = new Property(14, String.class, "last2Review", false, "LAST2_REVIEW");
        public final static Property Position = new Property(15, int.class, "position", false, "POSITION");
        public final static Property PublicState = new Property(16, int.class, "publicState", false, "PUBLIC_STATE");
        /**
         * A boolean is stored as an INTEGER holding 1 or 0.
         */
        public final static Property IsLiked = new Property(17, boolean.class, "isLiked", false, "IS_LIKED");
        public final static Property CacheUserId = new Property(18, String.class, "cacheUserId", false, "CACHE_USER_ID");
        public final static Property UserTag = new Property(19, String.class, "userTag", false, "USER_TAG");
        public final static Property VerifyState = new Property(20, int.class, "verifyState", false, "VERIFY_STATE");
    }

    /**
     * One instance of each converter per DAO, reused by every bind and read on this DAO.
     */
    private final PictureListConverter picturesConverter = new PictureListConverter();
    private final VideoConverter videoConverter = new VideoConverter();
    private final UserBaseConverter creatorConverter = new UserBaseConverter();
    private final ReviewListConverter last2ReviewConverter = new ReviewListConverter();
    private final DebaterTagConverter userTagConverter = new DebaterTagConverter();

    /**
     * Built by DaoSession with that session's cloned config.
     */
    public XWEventSiteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "XWEVENT_SITE_BEAN"
        // (...; string and converted-object columns are nullable, while primitive ones are NOT
        // NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"XWEVENT_SITE_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ACTIVITY_ID\" TEXT," + // 1: activityId
                "\"CONTENT\" TEXT," + // 2: content
                "\"PICTURES\" TEXT," + // 3: pictures
                "\"VIDEO\" TEXT," + // 4: video
                "\"STATE\" INTEGER NOT NULL ," + // 5: state
                "\"CREATOR\" TEXT," + // 6: creator
                "\"DATE\" INTEGER NOT NULL ," + // 7: date
                "\"LIKE_COUNT\" INTEGER NOT NULL ," + // 8: likeCount
                "\"SHARE_COUNT\" INTEGER NOT NULL ," + // 9: shareCount
                "\"REVIEW_COUNT\" INTEGER NOT NULL ," + // 10: reviewCount
                "\"ACTIVITY_TITLE\" TEXT," + // 11: activityTitle
                "\"ACTIVITY_DATE\" INTEGER NOT NULL ," + // 12: activityDate
                "\"ACTIVITY_TYPE_PIC\" TEXT," + // 13: activityTypePic
                "\"LAST2_REVIEW\" TEXT," + // 14: last2Review
                "\"POSITION\" INTEGER NOT NULL ," + // 15: position
                "\"PUBLIC_STATE\" INTEGER NOT NULL ," + // 16: publicState
                "\"IS_LIKED\" INTEGER NOT NULL ," + // 17: isLiked
                "\"CACHE_USER_ID\" TEXT," + // 18: cacheUserId
                "\"USER_TAG\" TEXT," + // 19: userTag
                "\"VERIFY_STATE\" INTEGER NOT NULL );"); // 20: verifyState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XWEVENT_SITE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XWEventSiteBean entity) {
        // Statements are reused across entities, and a null field skips its bind; without
        // clearing, the previous entity's value would stay in that slot, whereas after clearing an
        // unbound slot is NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // Bind indexes are one more than the Property ordinal, so id with ordinal 0 goes to
        // parameter 1; a null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        List<PictureBean> pictures = entity.getPictures();
        if (pictures != null) {
            // The list is written as one string; a null list leaves the column NULL, while an
            // empty list is still handed to the converter.
            stmt.bindString(4, picturesConverter.convertToDatabaseValue(pictures));
        }
 
        VideoBean video = entity.getVideo();
        if (video != null) {
            stmt.bindString(5, videoConverter.convertToDatabaseValue(video));
        }
        // Primitive getters are bound unconditionally, matching the NOT NULL columns.
        stmt.bindLong(6, entity.getState());
 
        UserBaseBean creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(7, creatorConverter.convertToDatabaseValue(creator));
        }
        stmt.bindLong(8, entity.getDate());
        stmt.bindLong(9, entity.getLikeCount());
        stmt.bindLong(10, entity.getShareCount());
        stmt.bindLong(11, entity.getReviewCount());
 
        String activityTitle = entity.getActivityTitle();
        if (activityTitle != null) {
            stmt.bindString(12, activityTitle);
        }
        stmt.bindLong(13, entity.getActivityDate());
 
        String activityTypePic = entity.getActivityTypePic();
        if (activityTypePic != null) {
            stmt.bindString(14, activityTypePic);
        }
 
        List<XWEventSiteReviewBean> last2Review = entity.getLast2Review();
        if (last2Review != null) {
            stmt.bindString(15, last2ReviewConverter.convertToDatabaseValue(last2Review));
        }
        stmt.bindLong(16, entity.getPosition());
        stmt.bindLong(17, entity.getPublicState());
        // true is stored as 1 and false as 0.
        stmt.bindLong(18, entity.getIsLiked() ? 1L: 0L);
 
        String cacheUserId = entity.getCacheUserId();
        if (cacheUserId != null) {
            stmt.bindString(19, cacheUserId);
        }
 
        DebaterTagBean userTag = entity.getUserTag();
        if (userTag != null) {
            stmt.bindString(20, userTagConverter.convertToDatabaseValue(userTag));
        }
        // Parameter 21 is the last one and corresponds to ordinal 20, VERIFY_STATE.
        stmt.bindLong(21, entity.getVerifyState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XWEventSiteBean entity) {
        // Same column-to-parameter mapping as the DatabaseStatement overload, but for Android's
        // SQLiteStatement; a change to one must be made in the other.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        List<PictureBean> pictures = entity.getPictures();
        if (pictures != null) {
            stmt.bindString(4, picturesConverter.convertToDatabaseValue(pictures));
        }
 
        VideoBean video = entity.getVideo();
        if (video != null) {
            stmt.bindString(5, videoConverter.convertToDatabaseValue(video));
        }
        stmt.bindLong(6, entity.getState());
 
        UserBaseBean creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(7, creatorConverter.convertToDatabaseValue(creator));
        }
        stmt.bindLong(8, entity.getDate());
        stmt.bindLong(9, entity.getLikeCount());
        stmt.bindLong(10, entity.getShareCount());
        stmt.bindLong(11, entity.getReviewCount());
 
        String activityTitle = entity.getActivityTitle();
        if (activityTitle != null) {
            stmt.bindString(12, activityTitle);
        }
        stmt.bindLong(13, entity.getActivityDate());
 
        String activityTypePic = entity.getActivityTypePic();
        if (activityTypePic != null) {
            stmt.bindString(14, activityTypePic);
        }
 
        List<XWEventSiteReviewBean> last2Review = entity.getLast2Review();
        if (last2Review != null) {
            stmt.bindString(15, last2ReviewConverter.convertToDatabaseValue(last2Review));
        }
        stmt.bindLong(16, entity.getPosition());
        stmt.bindLong(17, entity.getPublicState());
        stmt.bindLong(18, entity.getIsLiked() ? 1L: 0L);
 
        String cacheUserId = entity.getCacheUserId();
        if (cacheUserId != null) {
            stmt.bindString(19, cacheUserId);
        }
 
        DebaterTagBean userTag = entity.getUserTag();
        if (userTag != null) {
            stmt.bindString(20, userTagConverter.convertToDatabaseValue(userTag));
        }
        stmt.bindLong(21, entity.getVerifyState());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the same method read an entity whose columns start partway through a row,
        // with the key always at the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public boolean hasKey(XWEventSiteBean entity) {
        // Only a null id counts as having no key; an empty string still counts as a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public XWEventSiteBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's order, and each reads cursor position
        // offset plus the Property ordinal. Nullable columns are checked with isNull first, so
        // converters never receive null; a row with NULL VIDEO gives video null without calling
        // videoConverter. NOT NULL columns are read directly, and isLiked becomes true for any
        // nonzero stored value.
        XWEventSiteBean entity = new XWEventSiteBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // activityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : picturesConverter.convertToEntityProperty(cursor.getString(offset + 3)), // pictures
            cursor.isNull(offset + 4) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 4)), // video
            cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : creatorConverter.convertToEntityProperty(cursor.getString(offset + 6)), // creator
            cursor.getLong(offset + 7), // date
            cursor.getInt(offset + 8), // likeCount
            cursor.getInt(offset + 9), // shareCount
            cursor.getInt(offset + 10), // reviewCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // activityTitle
            cursor.getLong(offset + 12), // activityDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // activityTypePic
            cursor.isNull(offset + 14) ? null : last2ReviewConverter.convertToEntityProperty(cursor.getString(offset + 14)), // last2Review
            cursor.getInt(offset + 15), // position
            cursor.getInt(offset + 16), // publicState
            cursor.getShort(offset + 17) != 0, // isLiked
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cacheUserId
            cursor.isNull(offset + 19) ? null : userTagConverter.convertToEntityProperty(cursor.getString(offset + 19)), // userTag
            cursor.getInt(offset + 20) // verifyState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, XWEventSiteBean entity, int offset) {
        // Overwrites every field of an existing object in place from the cursor, using the same
        // column mapping as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPictures(cursor.isNull(offset + 3) ? null : picturesConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setVideo(cursor.isNull(offset + 4) ? null : videoConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setState(cursor.getInt(offset + 5));
        entity.setCreator(cursor.isNull(offset + 6) ? null : creatorConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setDate(cursor.getLong(offset + 7));
        entity.setLikeCount(cursor.getInt(offset + 8));
        entity.setShareCount(cursor.getInt(offset + 9));
        entity.setReviewCount(cursor.getInt(offset + 10));
        entity.setActivityTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setActivityDate(cursor.getLong(offset + 12));
        entity.setActivityTypePic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLast2Review(cursor.isNull(offset + 14) ? null : last2ReviewConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setPosition(cursor.getInt(offset + 15));
        entity.setPublicState(cursor.getInt(offset + 16));
        // Any nonzero stored value reads back as true, so 1 gives true and 0 gives false.
        entity.setIsLiked(cursor.getShort(offset + 17) != 0);
        entity.setCacheUserId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserTag(cursor.isNull(offset + 19) ? null : userTagConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setVerifyState(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(XWEventSiteBean entity, long rowId) {
        // rowId is ignored because the key is the entity's own text id, so the entity is left
        // unchanged after an insert.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(XWEventSiteBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated in place.
        return true;
    }
    
}
