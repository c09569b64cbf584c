/*
 * Keeps the app's local state in one encrypted greenDAO database: a key/value config table (user
 * info, search history, settings and flags, often stored as Gson JSON), cached users, chat groups,
 * event sites, ignored update versions and unread voice URLs. Every method reaches the database
 * through getDaoSession(), which opens the session lazily and retries if an earlier attempt
 * failed. Login and logout pass through handleLoginState, which rewrites the stored user, the HTTP
 * Authorization header and the HttpManager debug flag. needsLogout reads that same flag as the
 * "logged in" signal. It then broadcasts refresh events and sends more refresh events after a
 * short delay.
 */
package com.cq.xiangwan.user;

import android.app.Activity;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.CountEvent;

import com.amap.api.maps.model.LatLng;
import com.app.main.framework.baseview.BaseActivity;
import com.app.main.framework.dialog.DialogUtils;
import com.app.main.framework.entity.BaseEntity;
import com.app.main.framework.httputil.HttpManager;
import com.app.main.framework.util.ActivityStack;
import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.app.main.framework.util.RegexUtils;
import com.cq.xiangwan.R;
import com.cq.xiangwan.activity.MainActivity;
import com.cq.xiangwan.database.ConfigBeanDao;
import com.cq.xiangwan.database.DaoMaster;
import com.cq.xiangwan.database.DaoSession;
import com.cq.xiangwan.database.GroupInfoBeanDao;
import com.cq.xiangwan.database.IgnoreVersionBeanDao;
import com.cq.xiangwan.database.UserBaseBeanDao;
import com.cq.xiangwan.database.VoiceUnreadUrlBeanDao;
import com.cq.xiangwan.database.XWEventSiteBeanDao;
import com.cq.xiangwan.entity.ConfigBean;
import com.cq.xiangwan.entity.common.IgnoreVersionBean;
import com.cq.xiangwan.entity.common.PictureBean;
import com.cq.xiangwan.entity.common.VideoBean;
import com.cq.xiangwan.entity.crew.CrewBean;
import com.cq.xiangwan.entity.login.RequestThirdLoginBean;
import com.cq.xiangwan.entity.login.UserBean;
import com.cq.xiangwan.entity.message.GroupInfoBean;
import com.cq.xiangwan.entity.message.VoiceUnreadUrlBean;
import com.cq.xiangwan.entity.setting.PermissionBean;
import com.cq.xiangwan.entity.setting.PrivateAndSafeBean;
import com.cq.xiangwan.entity.user.UserBaseBean;
import com.cq.xiangwan.entity.xwevent.XWEventBean;
import com.cq.xiangwan.entity.xweventsite.XWEventSiteBean;
import com.cq.xiangwan.analytics.AnalyticsHelper;
import com.cq.xiangwan.analytics.EventBusHelper;
import com.cq.xiangwan.e.chat.RongMessageHelper;
import com.cq.xiangwan.support.util.LoginHelper;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.database.SQLiteException;

import org.greenrobot.greendao.database.Database;
import com.google.gson.Gson;

public class CacheManager {

    /**
     * Lazily created singleton returned by getInstance(); all callers share one DaoSession through
     * it.
     */
    private static CacheManager instance;

    /**
     * Stays null if opening the encrypted database threw; getDaoSession() then tries again on the
     * next access.
     */
    private DaoSession daoSession;

    /**
     * Keeps showLoginOtherDevice from stacking more than one "logged in elsewhere" dialog;
     * handleLoginState resets it when a user logs in again.
     */
    public boolean loginDialogShown = false;

    /**
     * Opens the database as soon as the singleton is built, so getInstance()'s own initDaoSession
     * call returns early through its null guard.
     */
    private CacheManager() {
        if (daoSession == null) {
            initDaoSession();
        }
    }

    /**
     * Tags the site with the current user's id so getXWEventSiteList can filter by owner; with no
     * logged-in user nothing is written.
     */
    public void saveXWEventSite(XWEventSiteBean xwEventSite){
        UserBean user = getCurrentUser();
        if(user == null) return;
        xwEventSite.setCacheUserId(user.getId());
        getDaoSession().getXWEventSiteBeanDao().insert(xwEventSite);
    }

    /**
     * The lookup is by site id alone, not by owner; an unknown id is silently ignored, and so is
     * the case in each of the next two setters.
     */
    public void setXWEventSiteVideo(String xwEventSiteId, VideoBean video){
        XWEventSiteBean xwEventSite = getDaoSession()
                                              .getXWEventSiteBeanDao()
                                              .queryBuilder()
                                              .where(XWEventSiteBeanDao.Properties.Id.eq(xwEventSiteId))
                                              .unique();
        if (xwEventSite != null) {
            xwEventSite.setVideo(video);
            getDaoSession().getXWEventSiteBeanDao().update(xwEventSite);
        }
    }

    public void setXWEventSitePictures(String xwEventSiteId, ArrayList<PictureBean> pictureList){
        XWEventSiteBean xwEventSite = getDaoSession()
                                              .getXWEventSiteBeanDao()
                                              .queryBuilder()
                                              .where(XWEventSiteBeanDao.Properties.Id.eq(xwEventSiteId))
                                              .unique();
        if (xwEventSite != null) {
            xwEventSite.setPictures(pictureList);
            getDaoSession().getXWEventSiteBeanDao().update(xwEventSite);
        }
    }

    public void setXWEventSitePublicState(String xwEventSiteId, int publicState){
        XWEventSiteBean xwEventSite = getDaoSession()
                                              .getXWEventSiteBeanDao()
                                              .queryBuilder()
                                              .where(XWEventSiteBeanDao.Properties.Id.eq(xwEventSiteId))
                                              .unique();
        if (xwEventSite != null) {
            xwEventSite.setPublicState(publicState);
            getDaoSession().getXWEventSiteBeanDao().update(xwEventSite);
        }
    }

    /**
     * Returns null when no row has this id.
     */
    public XWEventSiteBean getXWEventSite(String xwEventSiteId){
        return getDaoSession()
                       .getXWEventSiteBeanDao()
                       .queryBuilder()
                       .where(XWEventSiteBeanDao.Properties.Id.eq(xwEventSiteId))
                       .unique();
    }

    public boolean hasXWEventSite(String xwEventSiteId){
        return getDaoSession()
                       .getXWEventSiteBeanDao()
                       .queryBuilder()
                       .where(XWEventSiteBeanDao.Properties.Id.eq(xwEventSiteId))
                       .unique() != null;
    }

    public void deleteXWEventSite(String xwEventSiteId){
        getDaoSession()
                .getXWEventSiteBeanDao()
                .deleteByKey(xwEventSiteId);
    }

    /**
     * Returns an empty list rather than null when nobody is logged in.
     */
    public List<XWEventSiteBean> getXWEventSiteList(){
        UserBean user = getCurrentUser();
        List<XWEventSiteBean> xwEventSiteBeanList = new ArrayList<>();
        if (user == null) return xwEventSiteBeanList;
        xwEventSiteBeanList = getDaoSession().getXWEventSiteBeanDao().queryBuilder().where(XWEventSiteBeanDao.Properties.CacheUserId.eq(user.getId())).list();
        // Sorts ascending by position through subtraction, e.g. positions 3, 1, 2 come out as 1,
        // 2, 3.
        Collections.sort(xwEventSiteBeanList, (xwEventSiteBean, other) -> xwEventSiteBean.getPosition() - other.getPosition());
        return xwEventSiteBeanList;
    }

    /**
     * Every data method goes through here, so a failed open is retried lazily instead of only once
     * at startup.
     */
    private DaoSession getDaoSession() {
        if (daoSession == null) {
            initDaoSession();
        }
        return daoSession;
    }

    /**
     * Calling initDaoSession here does nothing extra unless the constructor's attempt failed.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
            instance.initDaoSession();
        }
        return instance;
    }

    /**
     * A SQLiteException is swallowed and leaves daoSession null; later calls then hit a
     * NullPointerException, which getCurrentUser catches and the other methods do not.
     */
    private void initDaoSession(){
        if(daoSession != null) return;
        try{
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppUtils.getAppContext(), "XiangWan");
            // Opens the database through the SQLCipher-backed encrypted helper, which matches the
            // net.sqlcipher exception caught below.
            Database db = helper.getEncryptedWritableDb("XiangWan");
            daoSession = new DaoMaster(db).newSession();
        }catch(SQLiteException e){
        }
    }

    /**
     * The list is stored as a JSON array under one config key; with no row the result is an empty
     * list.
     */
    public List<String> getActTypeList() {
        ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                        .where(ConfigBeanDao.Properties.Key.eq("ACT_TYPE_LIST"))
                                        .unique();
        if(configBean != null){
            Type type = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();
            return (List<String>) new Gson().fromJson(configBean.getValue(), type);
        }
        return new ArrayList<>();
    }

    public void saveActTypeList(List<String> actTypeList) {

        getDaoSession().getConfigBeanDao().insertOrReplace(
                new ConfigBean(
                        "ACT_TYPE_LIST",
                        new Gson().toJson(
                        actTypeList
        )));
    }

    /**
     * Code 1 selects the "SEARCH_HISTORY" key and any other code selects "HOT_SEARCH". The stored
     * list is most-recent-first and capped at 10 entries.
     */
    public void addSearchHistory(int code, String keyWord){
        List<String> searchHistoryList = getSearchOrHotList(code);
        // No usable list exists, either because there is no row or because clearSearchHistory
        // stored a null value, which Gson reads back as null. The history is then started from
        // just this keyword.
        if(searchHistoryList == null){
            getDaoSession().getConfigBeanDao().insertOrReplace(
                    new ConfigBean(
                            code == 1 ? "SEARCH_HISTORY" : "HOT_SEARCH",
                            new Gson().toJson(
                                    Collections.singletonList(keyWord)
                            )));
        }else{
            if(!searchHistoryList.contains(keyWord)){
                // A new keyword goes to the front. When that makes 11 entries, index 10 is
                // dropped, and that is the oldest entry.
                searchHistoryList.add(0, keyWord);
                if(searchHistoryList.size() > 10) searchHistoryList.remove(10);
            }else {
                // A keyword already present swaps places with the first entry rather than moving
                // to the front. For example, [a, b, c] with c becomes [c, b, a].
                Collections.swap(searchHistoryList, searchHistoryList.indexOf(keyWord), 0);
            }
            getDaoSession().getConfigBeanDao().insertOrReplace(
                    new ConfigBean(
                            code == 1 ? "SEARCH_HISTORY" : "HOT_SEARCH",
                            new Gson().toJson(
                                    searchHistoryList
                            )));
        }
    }

    /**
     * Stores a null value instead of deleting the row, so getSearchOrHotList returns null and the
     * next addSearchHistory starts a fresh list.
     */
    public void clearSearchHistory(){

        getDaoSession().getConfigBeanDao().insertOrReplace(
                new ConfigBean(
                        "SEARCH_HISTORY",
                        null
                ));
    }

    public void saveHotSearch(List<String> hotSearch) {
        if(hotSearch == null) return;
        getDaoSession().getConfigBeanDao().insertOrReplace(
                new ConfigBean(
                        "HOT_SEARCH",
                        new Gson().toJson(
                                hotSearch
                        )));
    }

    /**
     * Returns null when the key has never been written, unlike getActTypeList, which returns an
     * empty list; addSearchHistory relies on that null.
     */
    public List<String> getSearchOrHotList(int code) {
        ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                        .where(ConfigBeanDao.Properties.Key.eq(code == 1 ? "SEARCH_HISTORY" : "HOT_SEARCH"))
                                        .unique();
        if(configBean != null){
            Type type = new com.google.gson.reflect.TypeToken<List<String>>(){}.getType();
            return (List<String>) new Gson().fromJson(configBean.getValue(), type);
        }
        return null;
    }

    /**
     * Reports only whether the "PRIVATE_AND_SAFE" row exists; the value setPrivateAndSafe writes
     * is never read.
     */
    public boolean isPrivateAndSafeMissing(){
        ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder().where(ConfigBeanDao.Properties.Key.eq("PRIVATE_AND_SAFE")).unique();
        return configBean == null;
    }

    public void setPrivateAndSafe() {
        getDaoSession().getConfigBeanDao().insertOrReplace(
                new ConfigBean("PRIVATE_AND_SAFE", "true"));
    }

    /**
     * The key is the user id followed by a fixed suffix, so each account keeps its own settings.
     * The bean's toString output is read back with Gson, so it has to be that JSON form.
     */
    public void savePrivateAndSafe(PrivateAndSafeBean privateAndSafeBean) {
        UserBean user = getCurrentUser();
        if(user != null) getDaoSession().getConfigBeanDao().insertOrReplace(
                new ConfigBean(user.getId() + "PRIVATE_AND_SAFE_SETTING", privateAndSafeBean.toString()));
    }

    public PrivateAndSafeBean getPrivateAndSafeSetting() {
        UserBean user = getCurrentUser();
        if(user != null){
            ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                            .where(ConfigBeanDao.Properties.Key.eq(user.getId() + "PRIVATE_AND_SAFE_SETTING"))
                                            .unique();
            if(configBean != null){
                return new Gson().fromJson(configBean.getValue(), PrivateAndSafeBean.class);
            }
        }
        // When nobody is logged in or nothing was saved, the result is a bean whose five flags are
        // all false.
        return new PrivateAndSafeBean(false, false, false, false, false);

    }

    /**
     * Decodes the Gson JSON stored under "USER_INFO". The NullPointerException catch covers a
     * database that could not be opened, and the result is null in that case as well as when no
     * user is stored.
     */
    public UserBean getCurrentUser() {
        try{
            ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                            .where(ConfigBeanDao.Properties.Key.eq("USER_INFO"))
                                            .unique();

            // After logout() the row exists with a null value, and Gson decodes that as null, so
            // the caller still sees no user.
            if(configBean != null){
                return new Gson().fromJson(configBean.getValue(), UserBean.class);
            }
        }catch(NullPointerException throwable){
            throwable.printStackTrace();
        }
        return null;
    }

    public UserBaseBean getUserBase(String id){
        return getDaoSession().getUserBaseBeanDao().queryBuilder()
                               .where(UserBaseBeanDao.Properties.Id.eq(id))
                               .unique();
    }

    public void saveUserBase(UserBaseBean user){
        getDaoSession().getUserBaseBeanDao().insertOrReplace(user);
    }

    /**
     * Empty or null ids return null without touching the database; the private queryGroupInfo
     * below has no such guard.
     */
    public GroupInfoBean getGroupInfo(String activityId) {
        if(TextUtils.isEmpty(activityId)) return null;
        return getDaoSession().getGroupInfoBeanDao().queryBuilder()
                               .where(GroupInfoBeanDao.Properties.ActivityId.eq(activityId))
                               .unique();
    }

    private GroupInfoBean queryGroupInfo(String activityId){
        return getDaoSession().getGroupInfoBeanDao().queryBuilder()
                               .where(GroupInfoBeanDao.Properties.ActivityId.eq(activityId))
                               .unique();
    }

    /**
     * Builds the local chat group for an event. The event creator is added first, then the given
     * user, then every crew member whose id differs from the creator's. The insert replaces any
     * group already stored for the same activity, and any database error is only printed.
     */
    public void createGroupInfo(XWEventBean act, UserBean userBean) {
        GroupInfoBean groupInfoBean = new GroupInfoBean();
        groupInfoBean.setActivityEndDate(act.getDate());
        groupInfoBean.setActivityId(act.getActivityId());
        groupInfoBean.setActivityTitle(act.getTitle());
        UserBaseBean creator = act.getCreator();
        groupInfoBean.addCrew(creator);
        groupInfoBean.addCrew(new UserBaseBean(userBean.getId(), userBean.getName(), userBean.getImage(), userBean.getGender()));
        List<CrewBean> crewList = act.getCrewList();
        if (!RegexUtils.isListEmpty(crewList)) {
            for (CrewBean crewBean : crewList) {
                UserBaseBean cqUser = crewBean.getCqUser();
                // Skips the creator because it was already added above; each crew entry is
                // expected to carry a non-null user with a non-null id.
                if (cqUser.getId().equals(creator.getId())) continue;
                groupInfoBean.addCrew(cqUser);
            }
        }
        try {
            getDaoSession().getGroupInfoBeanDao().insertOrReplace(groupInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The group row for activityId is expected to exist already.
     */
    public void setGroupActivityState(String activityId, int state) {
        GroupInfoBean groupInfoBean = getDaoSession().getGroupInfoBeanDao().queryBuilder().where(GroupInfoBeanDao.Properties.ActivityId.eq(activityId)).unique();
        groupInfoBean.setActivityState(state);
        getDaoSession().getGroupInfoBeanDao().update(groupInfoBean);
    }

    /**
     * Removes the member and rebuilds the group image list from the remaining members' images,
     * keeping the first copy of each. For example, members A(img1), B(img2), C(img1) with B
     * removed give [img1].
     */
    public void removeCrew(String activityId, String crewId) {
        GroupInfoBean groupInfoBean = queryGroupInfo(activityId);
        if (groupInfoBean == null) return;
        List<UserBaseBean> crewList = groupInfoBean.getCrewList();
        if (crewList != null) {
            List<String> imageList = new ArrayList<>();
            for (Iterator<UserBaseBean> iterator = crewList.iterator(); iterator.hasNext(); ) {
                UserBaseBean next = iterator.next();
                if (next.getId().equals(crewId)) {
                    iterator.remove();
                } else {
                    if (imageList.contains(next.getImage())) continue;
                    imageList.add(next.getImage());
                }
            }
            groupInfoBean.setCrewList(crewList);
            groupInfoBean.setGroupImage(imageList);
        }
        // Written back even when the crew list is null, so the stored group is unchanged in that
        // case.
        getDaoSession().getGroupInfoBeanDao().insertOrReplace(groupInfoBean);
    }

    /**
     * Caches the member as a user record even when no group exists for activityId. When the group
     * does exist, the member's image is appended to the group images without a duplicate check.
     */
    public void addCrewToGroup(String activityId, UserBaseBean crew) {
        if (crew == null) return;
        getDaoSession().getUserBaseBeanDao().insertOrReplace(crew);
        GroupInfoBean groupInfoBean = getDaoSession().getGroupInfoBeanDao().queryBuilder().where(GroupInfoBeanDao.Properties.ActivityId.eq(activityId)).unique();
        if (groupInfoBean != null) {
            groupInfoBean.addCrew(crew);
            List<String> groupImage = groupInfoBean.getGroupImage();
            if (groupImage != null) {
                groupImage.add(crew.getImage());
            } else {
                groupImage = new ArrayList<>();
                groupImage.add(crew.getImage());
                groupInfoBean.setGroupImage(groupImage);
            }
            getDaoSession().getGroupInfoBeanDao().update(groupInfoBean);
        }
    }

    /**
     * A user counts as complete only with a non-empty image, a non-empty name and a gender of zero
     * or more. A gender of -1 therefore makes the user invalid.
     */
    public boolean isUserInfoValid(UserBean cacheUser) {
        boolean gender = true;
        if(cacheUser != null) gender = cacheUser.getGender() < 0;
        return cacheUser != null
                       && !TextUtils.isEmpty(cacheUser.getImage())
                       && !gender
                       && !TextUtils.isEmpty(cacheUser.getName());
    }

    /**
     * true 未登录（游客）
     * false 已登录
     */
    public boolean needsLogout(){
        UserBean user = getCurrentUser();
        // HttpManager's debug flag is set true on login and false on logout in handleLoginState,
        // so here a false flag means logged out. A missing or incomplete cached user also counts
        // as logged out.
        boolean needsLogout = !HttpManager.getInstance().isDebug() || user == null || !isUserInfoValid(user);
        // Logs out of the RongCloud IM client as a side effect whenever the result is true.
        if(needsLogout) RongIMClient.getInstance().logout();
        return needsLogout;
    }

    /**
     * Writes both the full user JSON and a slim UserBaseBean, so getUserBase(id) can resolve the
     * current user like any other cached member.
     */
    public void saveUserInfo(UserBean user){

        getDaoSession().getConfigBeanDao().insertOrReplace(new ConfigBean("USER_INFO", user.toString()));

        getDaoSession().getUserBaseBeanDao().insertOrReplace(new UserBaseBean(user.getId(), user.getName(), user.getImage(), user.getGender()));
    }

    public void saveGroupInfoList(List<GroupInfoBean> groupInfoBeanList) {
        // Replaces or inserts all groups in one transaction, keyed the same way deleteGroupInfo's
        // key is used.
        getDaoSession().getGroupInfoBeanDao().insertOrReplaceInTx(groupInfoBeanList);
    }

    public List<GroupInfoBean> getAllGroupInfo() {
        return getDaoSession().getGroupInfoBeanDao().loadAll();
    }

    public void deleteGroupInfo(String activityId) {
        getDaoSession().getGroupInfoBeanDao().deleteByKey(activityId);
    }

    /**
     * Passing null stores a null value, which getThirdLoginData then treats as absent.
     */
    public void saveThirdLoginData(RequestThirdLoginBean requestThirdLoginBean) {
        if(requestThirdLoginBean  != null) Logger.logError("cacheThirdLoginData");
        getDaoSession().getConfigBeanDao().insertOrReplace(new ConfigBean("THIRD_LOGIN_DATA", requestThirdLoginBean  == null ? null : requestThirdLoginBean.toString()));
    }

    public RequestThirdLoginBean getThirdLoginData() {
        ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                        .where(ConfigBeanDao.Properties.Key.eq("THIRD_LOGIN_DATA"))
                                        .unique();
        if(configBean  != null && !TextUtils.isEmpty(configBean.getValue())){
            String value = configBean.getValue();
            return new Gson().fromJson(value, RequestThirdLoginBean.class);
        }
        return null;
    }


    /**
     * The version code is stored as a string because the query in hasIgnoredVersion compares it as
     * a string.
     */
    public void saveIgnoreVersion(int versionCode, String versionName) {
        getDaoSession().getIgnoreVersionBeanDao().insertOrReplace(new IgnoreVersionBean(String.valueOf(versionCode), versionName));
    }

    /**
     * Counts as ignored when either the code or the name matches an ignored entry.
     */
    public boolean hasIgnoredVersion(int versionCode, String versionName){
        IgnoreVersionBean ignoreVersionBean = getDaoSession().getIgnoreVersionBeanDao().queryBuilder()
                                                      .whereOr(
                                                              IgnoreVersionBeanDao.Properties.VersionCode.eq(String.valueOf(versionCode)),
                                                              IgnoreVersionBeanDao.Properties.VersionName.eq(versionName))
                                                      .unique();
        return ignoreVersionBean  != null;
    }

    /**
     * Reads back the JSON that saveDefaultLatLng wrote; a null or empty value yields null.
     */
    public LatLng getDefaultLatLng() {
        ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                        .where(ConfigBeanDao.Properties.Key.eq("DEFAULT_LATLNG"))
                                        .unique();
        if(configBean != null && !TextUtils.isEmpty(configBean.getValue())) {
            String value = configBean.getValue();
            Logger.logInfo("cacheDefaultLatLng2 == " + value);
            return new Gson().fromJson(value, LatLng.class);
        }
        return null;
    }

    /**
     * A null LatLng stores a null value, which effectively clears the default location.
     */
    public void saveDefaultLatLng(LatLng latLng) {
        String value = null;
        if(latLng != null) {
            value = new Gson().toJson(latLng);
            Logger.logInfo("cacheDefaultLatLng1 == " + value);
        }
        getDaoSession().getConfigBeanDao().insertOrReplace(new ConfigBean("DEFAULT_LATLNG", latLng == null ? null : value));
    }

    public void saveVoiceUnreadUrl(String voiceUrl) {
        getDaoSession().getVoiceUnreadUrlBeanDao().insert(new VoiceUnreadUrlBean(voiceUrl));
    }

    /**
     * True when the URL has no row; deleteVoiceUnreadUrl removes rows by the URL as key.
     */
    public boolean isVoiceUnreadUrlMissing(String voiceUrl) {
        return getDaoSession().getVoiceUnreadUrlBeanDao().queryBuilder().where(VoiceUnreadUrlBeanDao.Properties.VoiceUrl.eq(voiceUrl)).unique() == null;
    }

    public void deleteVoiceUnreadUrl(String voiceUrl) {
        getDaoSession().getVoiceUnreadUrlBeanDao().deleteByKey(voiceUrl);
    }

    /**
     * Defaults to enabled when nothing has been saved.
     */
    public boolean isPrivatePermissionEnabled(){
        ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                        .where(ConfigBeanDao.Properties.Key.eq("PRIVATE_PERMISSION"))
                                        .unique();
        if(configBean != null && !TextUtils.isEmpty(configBean.getValue())) {
            String value = configBean.getValue();
            PermissionBean privatePermission = new Gson().fromJson(value, PermissionBean.class);
            return privatePermission.isPermission();
        }

        return true;
    }

    public void savePrivatePermission(boolean permissionEnabled) {
        // setPermission returns the bean itself, so the chain yields the bean and its toString
        // form is stored as the JSON value read above.
        BaseEntity privatePermission = new PermissionBean().setPermission(permissionEnabled);
        getDaoSession().getConfigBeanDao().insertOrReplace(new ConfigBean("PRIVATE_PERMISSION", privatePermission == null ? null : privatePermission.toString()));
    }

    /**
     * Shows the guide when no row exists or when the stored string is exactly "true".
     */
    public boolean shouldShowGuidePage() {
        ConfigBean configBean = getDaoSession().getConfigBeanDao().queryBuilder()
                                        .where(ConfigBeanDao.Properties.Key.eq("SHOW_GUIDE_PAGE"))
                                        .unique();
        return configBean == null || "true".equals(configBean.getValue());
    }

    public void saveShowGuidePage(boolean showGuidePage) {
        getDaoSession().getConfigBeanDao().insertOrReplace(new ConfigBean("SHOW_GUIDE_PAGE", String.valueOf(showGuidePage)));
    }


    /**
     * 传入用户时：保存用户信息、设置 token、通知登录成功
     * 传入 null 时：退出融云、清除 token、通知登出
     * @return 用户资料是否完整
     */
    public boolean handleLoginState(UserBean userBean) {
        // Stays false on logout, so the logout path always returns false.
        boolean userInfoValid = false;
        if(userBean != null) {
            loginDialogShown = false;
            AnalyticsHelper.reportEvent(new CountEvent("XW003"));
            EventBusHelper.postMessage("LOGIN_SUCCESS");
            EventBusHelper.postMessage("REFRESH_MY_ACT_LOG_LIST");
            EventBusHelper.postMessage("REFRESH_MY_CIRCLE_LIST");
            EventBusHelper.postMessage("REFRESH_MY_ACT_LIST");
            // Writes only the USER_INFO JSON, not the UserBaseBean that saveUserInfo also stores.
            getDaoSession().getConfigBeanDao().insertOrReplace(new ConfigBean("USER_INFO", userBean.toString()));
            HttpManager.getInstance().getConfig().addHeader("Authorization", "Bearer " + userBean.getToken());
            // Setting the debug flag here is what needsLogout later reads as "logged in".
            HttpManager.getInstance().setDebug(true);
            RongMessageHelper.refreshGroups(true);
            LoginHelper.requestLoginState();
            userInfoValid = isUserInfoValid(userBean);
        }else{
            EventBusHelper.postMessage("LOGOUT");
            // Clears the unread count of every locally cached group before the IM client logs out;
            // the group rows themselves are kept.
            List<GroupInfoBean> list = getAllGroupInfo();
            if (list != null) {
                for (GroupInfoBean groupInfo : list) {
                    RongMessageHelper.clearGroupUnread(groupInfo.getActivityId());
                }
            }

            RongIMClient.getInstance().logout();
            HttpManager.getInstance().setDebug(false);
            HttpManager.getInstance().getConfig().removeHeader("Authorization");
        }
        // These refresh events go out on the main thread 500 ms later, after both the login and
        // the logout paths. This gives the header and state changes above time to take effect
        // before screens reload.
        AppUtils.postToMainDelayed(() -> {

            EventBusHelper.postMessage("REFRESH_UNREAD_MESSAGE_NUM");
            EventBusHelper.postMessage("REFRESH_ACTIVITY_DETAIL");
            EventBusHelper.postMessage("REFRESH_ACT_LOG_LIST");
            EventBusHelper.postMessage("REFRESH_ACT_LIST");
            EventBusHelper.postMessage("REFRESH_CIRCLE_LIST");
            EventBusHelper.postMessage("REFRESH_CIRCLE");
            EventBusHelper.postMessage("DISMISS_PUBLISH_DIALOG");
        }, 500L);
        return userInfoValid;
    }

    public void logout() {
        // Nulls the stored user first, so getCurrentUser returns null even before handleLoginState
        // runs.
        getDaoSession().getConfigBeanDao().insertOrReplace(new ConfigBean("USER_INFO", null));
        getInstance().handleLoginState(null);
        // Repeats the flag reset that handleLoginState(null) has already done.
        HttpManager.getInstance().setDebug(false);
        try {
            // Also ends a valid Tencent/QQ login session; any exception from the SDK is only
            // printed, so local logout still completes.
            com.tencent.tauth.Tencent tencent = com.tencent.tauth.Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", AppUtils.getAppContext());
            if(tencent != null && tencent.isSessionValid()) {
                tencent.logout(AppUtils.getAppContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showLoginOtherDevice(){
        // Local logout happens even when no dialog can be shown.
        getInstance().logout();
        // May be null when no activity is on the stack; the dialog is shown only when it is not.
        BaseActivity currentActivity = (BaseActivity) ActivityStack.getTopActivity();
        if(currentActivity!= null && !loginDialogShown) {
            loginDialogShown = true;
            DialogUtils.showConfirm(currentActivity, false, AppUtils.getString(R.string.login_other_device), new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    Activity activity = currentActivity;
                    if(activity != null && !activity.isFinishing()) currentActivity.openActivity(MainActivity.class);
                }
            });
        }
    }
}
