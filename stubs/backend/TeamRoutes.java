// Stand-in for the app's backend server (not available here): team routes.
package backend;

import static backend.BackendServer.base;
import static backend.BackendServer.err;
import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.unauthorized;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Teams live in coll("group") (GroupDetailBean fields; myRole is worked out per caller), sign-ups in
 * coll("crew"): {id, activityId, userId, groupId (null for a single sign-up), state, date, isGroupCreator}.
 * Crew state: 0 in a forming team, 2 applied, 3 accepted, 4 rejected. Group state: 0 forming, 1 submitted,
 * 2 accepted, -1 failed.
 */
class TeamRoutes implements BackendServer.Routes {
    static final long QR_LIFETIME = 6 * 60 * 60 * 1000L;

    private final BackendServer s;

    TeamRoutes(BackendServer s) {
        this.s = s;
    }

    @Override
    public BackendServer.Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, BackendServer.User me) {
        if (!route.matches("(GET|POST) /crew/(new/group|activity|commit/group|quit/group|cancel|group/.*|kick/crew/group)|POST /qcCode/check")) {
            return null;
        }
        if (me == null) return unauthorized();
        switch (route) {
            case "POST /qcCode/check": {
                String id = str(j, "id");
                if (intOf(str(j, "type"), -1) == 0) {
                    JsonObject activity = activity(id);
                    int state = activity == null ? -1 : s.events.stateOf(activity);
                    return state == 1 || state == 2 || state == 5 ? ok("ok") : err(1, "活动不存在或已结束");
                }
                JsonObject group = id == null ? null : s.coll("group").get(id);
                if (group == null) return err(1, "队伍不存在");
                return intOf(str(group, "state"), -1) == 0 ? ok("ok") : err(2, "队伍已提交报名，二维码已失效");
            }
            case "POST /crew/new/group": {
                JsonObject activity = activity(str(j, "activityId"));
                if (activity == null) return err(1, "活动不存在");
                BackendServer.Reply refused = refuseSignUp(activity, me);
                if (refused != null) return refused;
                int crewNum = intOf(str(j, "crewNum"), 0), maxCrew = intOf(str(activity, "maxCrew"), 0);
                if (crewNum != 0 && (crewNum < 2 || (maxCrew > 0 && crewNum > maxCrew))) return err(3, "自动报名人数不正确");
                JsonObject group = new JsonObject();
                group.addProperty("id", s.newId());
                group.addProperty("name", me.name);
                group.addProperty("creatorId", me.id);
                group.addProperty("activityId", str(activity, "activityId"));
                group.addProperty("date", System.currentTimeMillis());
                group.addProperty("state", 0);
                group.addProperty("creatorImage", me.image);
                group.addProperty("crewMaxNum", crewNum);
                group.addProperty("crewNowNum", 0);
                group.addProperty("activityCategoryPic", str(activity, "categoryPic"));
                group.addProperty("activityDate", activity.has("date") ? activity.get("date").getAsLong() : 0);
                group.addProperty("activityTitle", str(activity, "title"));
                if (activity.has("location")) group.add("activityLocation", activity.get("location"));
                s.coll("group").put(str(group, "id"), group);
                addCrew(group, me, true);
                Map<String, Object> qr = new LinkedHashMap<>();
                qr.put("type", 1);
                qr.put("activityId", str(group, "activityId"));
                qr.put("groupId", str(group, "id"));
                qr.put("time", System.currentTimeMillis());
                return ok(qr);
            }
            case "POST /crew/activity": {
                JsonObject qr = j;
                if (qr.size() == 0) { // a raw activity id (the TeamApi comment) names no team
                    return err(1, "队伍不存在");
                }
                JsonObject group = s.coll("group").get(String.valueOf(str(qr, "groupId")));
                if (group == null) return err(1, "队伍不存在");
                if (qr.has("time") && System.currentTimeMillis() - qr.get("time").getAsLong() > QR_LIFETIME) {
                    return err(2, "二维码已过期");
                }
                if (intOf(str(group, "state"), -1) != 0) return err(2, "队伍已提交报名，无法加入");
                JsonObject activity = activity(str(group, "activityId"));
                if (activity == null) return err(1, "活动不存在");
                BackendServer.Reply refused = refuseSignUp(activity, me);
                if (refused != null) return refused;
                int maxCrew = intOf(str(activity, "maxCrew"), 0), now = intOf(str(group, "crewNowNum"), 0);
                if (maxCrew > 0 && now >= maxCrew) return err(4, "队伍已满");
                addCrew(group, me, false);
                int limit = intOf(str(group, "crewMaxNum"), 0);
                if (limit > 0 && now + 1 >= limit) commit(group);
                return ok(s.events.view(activity, me, q));
            }
        }
        if (route.startsWith("GET /crew/group/")) {
            JsonObject group;
            if (route.endsWith("/activityId")) {
                JsonObject crew = signUp(q.get("activityId"), me.id);
                group = crew == null || str(crew, "groupId") == null ? null : s.coll("group").get(str(crew, "groupId"));
            } else {
                group = q.get("groupId") == null ? null : s.coll("group").get(q.get("groupId"));
            }
            if (group == null) return err(1, "队伍不存在");
            if (route.startsWith("GET /crew/group/detail")) return ok(groupFor(group, me));
            if (route.startsWith("GET /crew/group/crew")) {
                List<Object> rows = new ArrayList<>();
                for (JsonObject crew : crews(str(group, "id"))) rows.add(crewRow(crew, me));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("currPage", 0);
                m.put("pageSize", rows.size());
                m.put("totalCount", rows.size());
                m.put("totalPage", 1);
                m.put("list", rows);
                return ok(m);
            }
            return null;
        }
        switch (route) {
            case "POST /crew/cancel": {
                JsonObject group = ledGroup(str(j, "activityId"), me);
                if (group == null) return err(1, "你没有创建队伍");
                if (intOf(str(group, "state"), -1) == 2) return err(2, "队伍已报名成功，无法取消");
                s.coll("crew").values().removeIf(c -> str(group, "id").equals(str(c, "groupId")));
                s.coll("group").remove(str(group, "id"));
                return ok("ok");
            }
            case "POST /crew/commit/group": {
                JsonObject group = s.coll("group").get(String.valueOf(str(j, "groupId")));
                if (group == null || !me.id.equals(str(group, "creatorId"))) return err(1, "只有队长可以提交报名");
                if (intOf(str(group, "state"), -1) != 0) return err(2, "队伍已提交报名");
                commit(group);
                return ok("ok");
            }
            case "POST /crew/quit/group": {
                JsonObject group = s.coll("group").get(String.valueOf(str(j, "groupId")));
                JsonObject crew = group == null ? null : signUp(str(group, "activityId"), me.id);
                if (crew == null || !str(group, "id").equals(str(crew, "groupId"))) return err(1, "你不在这个队伍中");
                if (me.id.equals(str(group, "creatorId"))) return err(2, "队长不能退出队伍，请取消队伍");
                if (intOf(str(group, "state"), -1) != 0) return err(3, "队伍已提交报名，无法退出");
                removeCrew(group, crew);
                return ok("ok");
            }
            case "POST /crew/group/crew/num": {
                JsonObject group = s.coll("group").get(String.valueOf(str(j, "groupId")));
                if (group == null || !me.id.equals(str(group, "creatorId"))) return err(1, "只有队长可以设置");
                int crewNum = intOf(str(j, "crewNum"), -1), now = intOf(str(group, "crewNowNum"), 0);
                JsonObject activity = activity(str(group, "activityId"));
                int maxCrew = activity == null ? 0 : intOf(str(activity, "maxCrew"), 0);
                if (crewNum < 0 || (crewNum > 0 && (crewNum <= now || (maxCrew > 0 && crewNum > maxCrew)))) {
                    return err(2, "自动报名人数需大于现有成员且不超过活动人数上限");
                }
                group.addProperty("crewMaxNum", crewNum);
                return ok("ok");
            }
            case "POST /crew/kick/crew/group": {
                JsonObject crew = s.coll("crew").get(String.valueOf(str(j, "kickCrewId")));
                JsonObject group = crew == null || str(crew, "groupId") == null ? null : s.coll("group").get(str(crew, "groupId"));
                if (group == null) return err(1, "队员不存在");
                if (!me.id.equals(str(group, "creatorId"))) return err(2, "只有队长可以移除队员");
                if (me.id.equals(str(crew, "userId"))) return err(3, "不能移除自己");
                if (intOf(str(group, "state"), -1) != 0) return err(4, "队伍已提交报名");
                removeCrew(group, crew);
                return ok("ok");
            }
        }
        return null;
    }

    JsonObject activity(String activityId) {
        return activityId == null ? null : s.coll("activity").get(activityId);
    }

    /** The caller's live sign-up (single or team) in an activity, or null. */
    JsonObject signUp(String activityId, String userId) {
        if (activityId == null) return null;
        for (JsonObject crew : s.coll("crew").values()) {
            if (activityId.equals(str(crew, "activityId")) && userId.equals(str(crew, "userId"))
                    && intOf(str(crew, "state"), 0) != 4 && intOf(str(crew, "state"), 0) != 5) {
                return crew;
            }
        }
        return null;
    }

    BackendServer.Reply refuseSignUp(JsonObject activity, BackendServer.User me) {
        if (s.events.isCreator(activity, me)) return err(2, "不能报名自己发起的活动");
        if (s.events.stateOf(activity) != 1) return err(2, "活动已截止报名");
        if (signUp(str(activity, "activityId"), me.id) != null) return err(2, "你已报名这个活动");
        return null;
    }

    List<JsonObject> crews(String groupId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject crew : s.coll("crew").values()) if (groupId.equals(str(crew, "groupId"))) result.add(crew);
        return result;
    }

    void addCrew(JsonObject group, BackendServer.User user, boolean creator) {
        JsonObject crew = new JsonObject();
        crew.addProperty("id", s.newId());
        crew.addProperty("activityId", str(group, "activityId"));
        crew.addProperty("userId", user.id);
        crew.addProperty("groupId", str(group, "id"));
        crew.addProperty("state", 0);
        crew.addProperty("date", System.currentTimeMillis());
        crew.addProperty("isGroupCreator", creator);
        s.coll("crew").put(str(crew, "id"), crew);
        group.addProperty("crewNowNum", intOf(str(group, "crewNowNum"), 0) + 1);
    }

    void removeCrew(JsonObject group, JsonObject crew) {
        s.coll("crew").remove(str(crew, "id"));
        group.addProperty("crewNowNum", intOf(str(group, "crewNowNum"), 1) - 1);
    }

    /** The team applies: state 1, its members' sign-ups become applications. */
    void commit(JsonObject group) {
        group.addProperty("state", 1);
        for (JsonObject crew : crews(str(group, "id"))) crew.addProperty("state", 2);
    }

    JsonObject ledGroup(String activityId, BackendServer.User me) {
        JsonObject crew = signUp(activityId, me.id);
        JsonObject group = crew == null || str(crew, "groupId") == null ? null : s.coll("group").get(str(crew, "groupId"));
        return group != null && me.id.equals(str(group, "creatorId")) ? group : null;
    }

    JsonObject groupFor(JsonObject group, BackendServer.User me) {
        JsonObject o = group.deepCopy();
        JsonObject crew = signUp(str(group, "activityId"), me.id);
        boolean member = crew != null && str(group, "id").equals(str(crew, "groupId"));
        o.addProperty("myRole", !member ? 2 : me.id.equals(str(group, "creatorId")) ? 0 : 1);
        return o;
    }

    JsonObject crewRow(JsonObject crew, BackendServer.User me) {
        JsonObject o = crew.deepCopy();
        BackendServer.User u = s.users.get(str(crew, "userId"));
        if (u != null) {
            JsonObject user = s.gson.toJsonTree(base(u)).getAsJsonObject();
            user.addProperty("relationship", s.relationship(me, u));
            o.add("cqUser", user);
        }
        o.addProperty("isDelete", false);
        return o;
    }
}
