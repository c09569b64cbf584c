/*
 * Builds every server URL from one base string. baseUrl reads the system property on each call and
 * url appends a path, so changing the property moves all URLs built afterwards, while strings
 * built earlier keep the old server. resolveFileUrl turns file paths into absolute URLs, and the
 * share methods build QR and page texts. Every other getter returns the base plus one fixed path
 * and keeps no state.
 */
package com.cq.xiangwan.config;

import android.text.TextUtils;

/**
 * Every server address of the app. All of them hang off one setting, the Java system property
 * "xiangwan.server" (default: the backend on this machine). The base keeps "api.service.example" in
 * its path, because HttpManager parses the response envelope only for URLs that contain it.
 */
public class ApiUrls {

    /**
     * Nothing is cached: every getter ends up here, so the property is read once for each URL
     * built.
     */
    public static String baseUrl() {
        return System.getProperty("xiangwan.server", "http://127.0.0.1:9968/api.service.example/v1");
    }

    /**
     * Plain concatenation with no separator, so each path must start with "/" because the base has
     * no trailing slash.
     */
    private static String url(String path) {
        return baseUrl() + path;
    }

    /** Relative server paths (files/..., /files..., /v1...) made absolute; http and file URLs stay. */
    public static String resolveFileUrl(String path) {
        // A null path and an empty path both give the bare base.
        if (TextUtils.isEmpty(path)) return baseUrl();
        // The "http" prefix matches https as well, and file URLs are local, so both are returned
        // untouched.
        if (path.startsWith("http") || path.startsWith("file:///")) return path;
        String host = baseUrl().substring(0, baseUrl().indexOf('/', baseUrl().indexOf("//") + 2));
        if (path.startsWith("/v1")) return host + path;
        return path.startsWith("/") ? baseUrl() + path : baseUrl() + "/" + path;
    }

    /** Videos are played straight from the server (no caching proxy here). */
    public static String proxyUrl(String videoUrl) {
        // Gives the same result as resolveFileUrl, so the relative-path rules apply to video URLs
        // as well.
        return resolveFileUrl(videoUrl);
    }

    /** QR text of a team invitation, read back by HttpUtils.parseQuery. */
    public static String shareGroupUrl(String groupId, String activityId) {
        // The ids are appended as given, without URL encoding. The timestamp makes every generated
        // text different, even for the same group, and type=1 separates an invitation from the
        // type=0 event text below.
        return url("/share/group") + "?type=1&groupId=" + groupId + "&activityId=" + activityId
                + "&time=" + System.currentTimeMillis();
    }

    /** QR text of an event. */
    public static String shareActivityUrl(String activityId) {
        // Carries only the activity, with type=0, plus a timestamp as in shareGroupUrl.
        return url("/share/activity") + "?type=0&activityId=" + activityId + "&time=" + System.currentTimeMillis();
    }

    public static String shareUrlForType0(String contentId) {
        // The page share URLs differ only in the type value. Unlike the QR texts above they have
        // no timestamp, so the same content always gives the same URL.
        return url("/share/page") + "?type=0&id=" + contentId;
    }

    public static String shareUrlForType1(String contentId) {
        return url("/share/page") + "?type=1&id=" + contentId;
    }

    public static String shareUrlForType2(String contentId) {
        return url("/share/page") + "?type=2&id=" + contentId;
    }

    public static String shareUrlForType3(String groupId, String activityId) {
        // The only page type with a second id: the group goes into id and the activity into
        // activityId.
        return url("/share/page") + "?type=3&id=" + groupId + "&activityId=" + activityId;
    }

    public static String shareUrlForType4(String contentId) {
        return url("/share/page") + "?type=4&id=" + contentId;
    }

    public static String userUnregisterUrl() {
        return url("/user/unregister");
    }

    public static String userLogoutUrl() {
        return url("/user/logout");
    }

    public static String appLogUrl() {
        return url("/app/log");
    }

    /**
     * Distinct from meActivitiesUrl further down, which lacks the /for/log suffix.
     */
    public static String meActivitiesForLogUrl() {
        return url("/me/activities/for/log");
    }

    /**
     * Sits under /config, unlike getReleaseUrl and getCancelReleaseUrl, which are top-level paths.
     */
    public static String configReleaseUrl() {
        return url("/config/release");
    }

    public static String circleActivityUrl() {
        return url("/circle/activity");
    }

    public static String circleImageUrl() {
        return url("/circle/image");
    }

    public static String circleRootUrl() {
        return url("/circle/root");
    }

    /**
     * The member list of a circle. getCircleListUrl below returns /circle/list/user, a different
     * path despite the similar name.
     */
    public static String circleUserListUrl() {
        return url("/circle/user/list");
    }

    public static String circleQuitUrl() {
        return url("/circle/quit");
    }

    public static String circleUserJoinUrl() {
        return url("/circle/user/join");
    }

    public static String circleUserRoleUrl() {
        return url("/circle/user/role");
    }

    public static String circleUserKickUrl() {
        return url("/circle/user/kick");
    }

    public static String userUrl() {
        return url("/user");
    }

    public static String relationUrl() {
        return url("/relation");
    }

    public static String circleUrl() {
        return url("/circle");
    }

    public static String circleNotificationUrl() {
        return url("/circle/notification");
    }

    public static String circlePictureUrl() {
        return url("/circle/picture");
    }

    public static String circleVerifyListUrl() {
        return url("/circle/verify/list");
    }

    public static String circleVerifyDeleteUrl() {
        return url("/circle/verify/delete");
    }

    public static String circleCreateStateUrl() {
        return url("/circle/create/state");
    }

    /**
     * circleVerifyVerifyUrl further down appends another /verify, and the two are separate paths.
     */
    public static String circleVerifyUrl() {
        return url("/circle/verify");
    }

    public static String userCheckMobileUrl() {
        // Ends in an open query parameter, so callers append the mobile number directly; adding
        // another "?" or "/" would change the query.
        return url("/user/check/mobile?mobile=");
    }

    public static String userCoverUrl() {
        return url("/user/cover");
    }

    public static String userCoversUrl() {
        return url("/user/covers");
    }

    public static String meImGroupMemberUrl() {
        return url("/me/imGroup/member");
    }

    public static String debateListUrl() {
        return url("/debate/list");
    }

    public static String debateVideoDeleteUrl() {
        return url("/debate/video/delete");
    }

    public static String debateVideoOrderUrl() {
        return url("/debate/video/order");
    }

    public static String debateUploadVideoUrl() {
        return url("/debate/upload/video");
    }

    public static String actLogUrl() {
        return url("/actLog");
    }

    public static String actLogPicturesUrl() {
        return url("/actLog/pictures");
    }

    public static String actLogVideosWithPicUrl() {
        return url("/actLog/videos/with/pic");
    }

    public static String activityBaseUrl() {
        return url("/activity/base");
    }

    public static String activityUrl() {
        return url("/activity");
    }

    public static String activityPublishUrl() {
        return url("/activity/publish");
    }

    public static String userAvatarUrl() {
        return url("/user/avatar");
    }

    public static String crewNewGroupUrl() {
        return url("/crew/new/group");
    }

    /**
     * SMS login has its own path next to userLoginUrl, and both sit under /user/login.
     */
    public static String userLoginSmsUrl() {
        return url("/user/login/sms");
    }

    public static String userSmsCodeCheckUrl() {
        return url("/user/sms/code/check");
    }

    public static String userQqBindUrl() {
        return url("/user/qq/bind");
    }

    public static String userWxBindUrl() {
        return url("/user/wx/bind");
    }

    public static String userPasswordChangeUrl() {
        return url("/user/password/change");
    }

    public static String userPasswordResetUrl() {
        return url("/user/password/reset");
    }

    public static String userLoginUrl() {
        return url("/user/login");
    }

    public static String meSettingUrl() {
        return url("/me/setting");
    }

    public static String qcCodeCheckUrl() {
        return url("/qcCode/check");
    }

    public static String activityListUrl() {
        return url("/activity/list");
    }

    public static String configHotWordsUrl() {
        return url("/config/hotWords");
    }

    public static String crewActivityUrl() {
        return url("/crew/activity");
    }

    public static String crewGroupDetailUrl() {
        return url("/crew/group/detail");
    }

    public static String crewGroupDetailActivityIdUrl() {
        return url("/crew/group/detail/activityId");
    }

    public static String crewGroupCrewActivityIdUrl() {
        return url("/crew/group/crew/activityId");
    }

    public static String crewGroupCrewUrl() {
        return url("/crew/group/crew");
    }

    public static String crewCancelUrl() {
        return url("/crew/cancel");
    }

    public static String crewQuitGroupUrl() {
        return url("/crew/quit/group");
    }

    public static String crewGroupCrewNumUrl() {
        return url("/crew/group/crew/num");
    }

    public static String crewKickCrewGroupUrl() {
        return url("/crew/kick/crew/group");
    }

    public static String crewCommitGroupUrl() {
        return url("/crew/commit/group");
    }

    public static String userUnbindUrl() {
        return url("/user/unbind");
    }

    public static String userWxLoginUrl() {
        return url("/user/wx/login");
    }

    public static String userQqLoginUrl() {
        return url("/user/qq/login");
    }

    public static String otherUrl() {
        return url("/other");
    }

    public static String otherActivityUrl() {
        return url("/other/activity");
    }

    /**
     * Crew joining lives under /crew and is separate from circleUserJoinUrl under /circle.
     */
    public static String crewJoinUrl() {
        return url("/crew/join");
    }

    public static String circleUserCountUrl() {
        return url("/circle/user/count");
    }

    public static String actLogReviewDeleteUrl() {
        return url("/actLog/review/delete");
    }

    public static String actLogReviewUrl() {
        return url("/actLog/review");
    }

    public static String actLogLikeUrl() {
        return url("/actLog/like");
    }

    /**
     * Liking and cancelling use two paths, and the cancel path extends the like path.
     */
    public static String actLogLikeCancelUrl() {
        return url("/actLog/like/cancel");
    }

    public static String actLogListSameActivityUrl() {
        return url("/actLog/list/same/activity");
    }

    public static String meImGroupListUrl() {
        return url("/me/imGroup/list");
    }

    public static String shareUrl() {
        return url("/share");
    }

    /**
     * Despite the get prefix, this only builds a string like every other getter. Activity details
     * use /activity/detail, while getEventDetailUrl uses /event/detail.
     */
    public static String getActivityDetailUrl() {
        return url("/activity/detail");
    }

    public static String activityListMapUrl() {
        return url("/activity/list/map");
    }

    /**
     * The init variant extends the path of activityListMapUrl with /init.
     */
    public static String activityListMapInitUrl() {
        return url("/activity/list/map/init");
    }

    public static String adBannerUrl() {
        return url("/ad/banner");
    }

    public static String activityCategoryListUrl() {
        return url("/activity/category/list");
    }

    public static String circleActivityAdminUrl() {
        return url("/circle/activity/admin");
    }

    public static String circleActivityDeleteUrl() {
        return url("/circle/activity/delete");
    }

    public static String activityDraftDeleteUrl() {
        return url("/activity/draft/delete");
    }

    public static String activityCancelUrl() {
        return url("/activity/cancel");
    }

    /**
     * Returns /circle/list/user, not the /circle/list of circleListUrl.
     */
    public static String getCircleListUrl() {
        return url("/circle/list/user");
    }

    public static String circleCategoryUrl() {
        return url("/circle/category");
    }

    public static String circleListUrl() {
        return url("/circle/list");
    }

    public static String circleUserListVerifyingUrl() {
        return url("/circle/user/list/verifying");
    }

    public static String circleVerifyVerifyUrl() {
        return url("/circle/verify/verify");
    }

    public static String activityPictureUrl() {
        return url("/activity/picture");
    }

    public static String getCrewManagerUrl() {
        return url("/crew/manager");
    }

    /**
     * Sits at /verify/crew, outside the /crew tree, unlike crewVerifyCrewsUrl.
     */
    public static String getVerifyCrewUrl() {
        return url("/verify/crew");
    }

    public static String activityCrewsUrl() {
        return url("/activity/crews");
    }

    public static String crewVerifyCrewsUrl() {
        return url("/crew/verify/crews");
    }

    public static String meCrewDeleteUrl() {
        return url("/me/crew/delete");
    }

    public static String getDebateBaseListUrl() {
        return url("/debate/base/list");
    }

    public static String getDebatePushListUrl() {
        return url("/debate/push/list");
    }

    public static String getDebateVoteUrl() {
        return url("/debate/vote");
    }

    public static String getBannerListUrl() {
        return url("/banner/list");
    }

    public static String getVoteInfoUrl() {
        return url("/vote/info");
    }

    public static String getDebaterListUrl() {
        return url("/debater/list");
    }

    public static String getVoteUrl() {
        return url("/vote");
    }

    public static String activityVoiceUrl() {
        return url("/activity/voice");
    }

    public static String activityVoiceDeleteUrl() {
        return url("/activity/voice/delete");
    }

    public static String getEventSiteListUrl() {
        return url("/event/site/list");
    }

    /**
     * A top-level /release. Cancelling uses /cancel/release, not /release/cancel, and
     * configReleaseUrl is /config/release.
     */
    public static String getReleaseUrl() {
        return url("/release");
    }

    public static String getCancelReleaseUrl() {
        return url("/cancel/release");
    }

    public static String getReleaseSiteUrl() {
        return url("/release/site");
    }

    public static String getReleaseSiteTextUrl() {
        return url("/release/site/text");
    }

    public static String getUploadSitePicturesUrl() {
        return url("/upload/site/pictures");
    }

    public static String getUploadSiteVideoUrl() {
        return url("/upload/site/video");
    }

    public static String getSiteListUrl() {
        return url("/site/list");
    }

    public static String getReviewSiteUrl() {
        return url("/review/site");
    }

    public static String activityActLogUrl() {
        return url("/activity/actLog");
    }

    /**
     * The personal list puts /my in front of the path of getEventSiteListUrl.
     */
    public static String getMyEventSiteListUrl() {
        return url("/my/event/site/list");
    }

    public static String meUrl() {
        return url("/me");
    }

    public static String getMyActivityListUrl() {
        return url("/my/activity/list");
    }

    /**
     * The shortest of the /me/activities paths; meActivitiesForLogUrl adds a suffix, and
     * meActivityDeleteUrl uses the singular /me/activity.
     */
    public static String meActivitiesUrl() {
        return url("/me/activities");
    }

    public static String crewQuitUrl() {
        return url("/crew/quit");
    }

    public static String meActivityDeleteUrl() {
        return url("/me/activity/delete");
    }

    public static String circleMyListUrl() {
        return url("/circle/my/list");
    }

    public static String circleDismissUrl() {
        return url("/circle/dismiss");
    }

    public static String circleVerifyBubbleUrl() {
        return url("/circle/verify/bubble");
    }

    public static String circleInfoUrl() {
        return url("/circle/info");
    }

    public static String getPublicsCategoryUrl() {
        return url("/publics/category");
    }

    public static String activityCategoryUrl() {
        return url("/activity/category");
    }

    public static String getSiteTabUrl() {
        return url("/site/tab");
    }

    public static String discoverWant2playUrl() {
        return url("/discover/want2play");
    }

    /**
     * A top-level /create/activity, separate from the /activity/publish of activityPublishUrl.
     */
    public static String getCreateActivityUrl() {
        return url("/create/activity");
    }

    public static String getUploadEventFormUrl() {
        return url("/upload/event/form");
    }

    public static String getEventDetailUrl() {
        return url("/event/detail");
    }

    public static String actLogPublishUrl() {
        return url("/actLog/publish");
    }

    /**
     * Updates go to /user/update, which is distinct from the bare /user of userUrl.
     */
    public static String userUpdateUrl() {
        return url("/user/update");
    }

    public static String reportUrl() {
        return url("/report");
    }

}
