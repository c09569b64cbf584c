/*
 * Wires six entity tables into one schema at version 29. The static helpers create or drop every
 * table in a fixed order, and the open-helper subclasses decide when that happens. The constructor
 * registers each DAO class so that sessions can be built from the resulting config map. newSession
 * hands that map to a DaoSession, which uses a session-wide identity scope unless a type is given.
 */
package com.cq.xiangwan.database;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 29): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to AbstractDaoMaster; raising it sends an existing
     * database at a lower version through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 29;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        IgnoreVersionBeanDao.createTable(db, ifNotExists);
        ConfigBeanDao.createTable(db, ifNotExists);
        GroupInfoBeanDao.createTable(db, ifNotExists);
        VoiceUnreadUrlBeanDao.createTable(db, ifNotExists);
        UserBaseBeanDao.createTable(db, ifNotExists);
        XWEventSiteBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        IgnoreVersionBeanDao.dropTable(db, ifExists);
        ConfigBeanDao.dropTable(db, ifExists);
        GroupInfoBeanDao.dropTable(db, ifExists);
        VoiceUnreadUrlBeanDao.dropTable(db, ifExists);
        UserBaseBeanDao.dropTable(db, ifExists);
        XWEventSiteBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false emits plain CREATE TABLE, so this relies on onCreate running only
            // against a database that does not yet hold these tables.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a missing table from failing the drop, and onCreate then rebuilds
            // the tables, so every stored row is discarded; a version 28 database opened at 29
            // comes back with empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, and DaoSession looks up each DAO class in it; a class
        // missing here would make that lookup return null and the session's clone call throw.
        registerDaoClass(IgnoreVersionBeanDao.class);
        registerDaoClass(ConfigBeanDao.class);
        registerDaoClass(GroupInfoBeanDao.class);
        registerDaoClass(VoiceUnreadUrlBeanDao.class);
        registerDaoClass(UserBaseBeanDao.class);
        registerDaoClass(XWEventSiteBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
