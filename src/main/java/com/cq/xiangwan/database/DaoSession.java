/*
 * Builds one DAO object per entity for a single session. For each of the six DAO classes it copies
 * the master's shared DaoConfig and gives the copy its own identity scope of the requested type.
 * It then constructs the DAO with that copy and this session, and registers the DAO under its
 * entity class so the base session's generic calls can find it. The getters return those same DAO
 * objects for the whole life of the session.
 */
package com.cq.xiangwan.database;

import com.cq.xiangwan.entity.ConfigBean;
import com.cq.xiangwan.entity.common.IgnoreVersionBean;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.message.VoiceUnreadUrlBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, so entities cached by one session's identity
     * scope are not shared with another session.
     */
    private final DaoConfig ignoreVersionBeanConfig;
    private final DaoConfig configBeanConfig;
    private final DaoConfig groupInfoBeanConfig;
    private final DaoConfig voiceUnreadUrlBeanConfig;
    private final DaoConfig userBaseBeanConfig;
    private final DaoConfig xwEventSiteBeanConfig;

    private final IgnoreVersionBeanDao ignoreVersionBeanDao;
    private final ConfigBeanDao configBeanDao;
    private final GroupInfoBeanDao groupInfoBeanDao;
    private final VoiceUnreadUrlBeanDao voiceUnreadUrlBeanDao;
    private final UserBaseBeanDao userBaseBeanDao;
    private final XWEventSiteBeanDao xwEventSiteBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope matters because the map entries belong to the DaoMaster
        // and are reused by each newSession call; configuring the originals would make every
        // session share one identity scope.
        ignoreVersionBeanConfig = daoConfigMap.get(IgnoreVersionBeanDao.class).clone();
        ignoreVersionBeanConfig.initIdentityScope(type);

        configBeanConfig = daoConfigMap.get(ConfigBeanDao.class).clone();
        configBeanConfig.initIdentityScope(type);

        groupInfoBeanConfig = daoConfigMap.get(GroupInfoBeanDao.class).clone();
        groupInfoBeanConfig.initIdentityScope(type);

        voiceUnreadUrlBeanConfig = daoConfigMap.get(VoiceUnreadUrlBeanDao.class).clone();
        voiceUnreadUrlBeanConfig.initIdentityScope(type);

        userBaseBeanConfig = daoConfigMap.get(UserBaseBeanDao.class).clone();
        userBaseBeanConfig.initIdentityScope(type);

        xwEventSiteBeanConfig = daoConfigMap.get(XWEventSiteBeanDao.class).clone();
        xwEventSiteBeanConfig.initIdentityScope(type);

        // DAOs are built only after all six configs are prepared, and each one keeps a reference
        // to this session.
        ignoreVersionBeanDao = new IgnoreVersionBeanDao(ignoreVersionBeanConfig, this);
        configBeanDao = new ConfigBeanDao(configBeanConfig, this);
        groupInfoBeanDao = new GroupInfoBeanDao(groupInfoBeanConfig, this);
        voiceUnreadUrlBeanDao = new VoiceUnreadUrlBeanDao(voiceUnreadUrlBeanConfig, this);
        userBaseBeanDao = new UserBaseBeanDao(userBaseBeanConfig, this);
        xwEventSiteBeanDao = new XWEventSiteBeanDao(xwEventSiteBeanConfig, this);

        // Keyed by entity class so AbstractDaoSession's generic methods, such as insert(entity) or
        // load(Class, key), dispatch to the matching DAO.
        registerDao(IgnoreVersionBean.class, ignoreVersionBeanDao);
        registerDao(ConfigBean.class, configBeanDao);
        registerDao(GroupInfoBean.class, groupInfoBeanDao);
        registerDao(VoiceUnreadUrlBean.class, voiceUnreadUrlBeanDao);
        registerDao(UserBaseBean.class, userBaseBeanDao);
        registerDao(XWEventSiteBean.class, xwEventSiteBeanDao);
    }

    /**
     * Each getter returns the single instance created in the constructor, never a new one.
     */
    public IgnoreVersionBeanDao getIgnoreVersionBeanDao() {
        return ignoreVersionBeanDao;
    }

    public ConfigBeanDao getConfigBeanDao() {
        return configBeanDao;
    }

    public GroupInfoBeanDao getGroupInfoBeanDao() {
        return groupInfoBeanDao;
    }

    public VoiceUnreadUrlBeanDao getVoiceUnreadUrlBeanDao() {
        return voiceUnreadUrlBeanDao;
    }

    public UserBaseBeanDao getUserBaseBeanDao() {
        return userBaseBeanDao;
    }

    public XWEventSiteBeanDao getXWEventSiteBeanDao() {
        return xwEventSiteBeanDao;
    }

}
