// Stand-in for the app's backend server (not available here): message routes.
// The IM groups: one per activity (its creator and accepted crew), derived from coll("activity") and coll("crew").
package backend;

import static backend.BackendServer.err;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.str;
import static backend.BackendServer.unauthorized;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageRoutes implements BackendServer.Routes {

    private final BackendServer server;

    MessageRoutes(BackendServer server) {
        this.server = server;
    }

    @Override
    public BackendServer.Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, BackendServer.User me) {
        switch (route) {
            case "GET /me/imGroup/list": {
                if (me == null) return unauthorized();
                List<Object> list = new ArrayList<>();
                for (JsonObject activity : server.coll("activity").values()) {
                    if (server.events.stateOf(activity) > 0 && members(activity).contains(me.id)) list.add(groupInfo(activity));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("list", list);
                return ok(m);
            }
            case "GET /me/imGroup/member": {
                if (me == null) return unauthorized();
                JsonObject activity = server.coll("activity").get(q.get("activityId"));
                if (activity == null) return err(1, "活动不存在");
                List<String> members = members(activity);
                if (!members.contains(me.id)) return err(2, "你不在该群聊中");
                List<Object> rows = new ArrayList<>();
                for (String userId : members) {
                    BackendServer.User u = server.users.get(userId);
                    if (u == null) continue;
                    JsonObject crew = crewOf(activity, userId);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", crew != null && str(crew, "id") != null ? str(crew, "id") : userId);
                    row.put("userId", userId);
                    row.put("activityId", str(activity, "activityId"));
                    JsonObject group = crew == null || str(crew, "groupId") == null ? null : server.coll("group").get(str(crew, "groupId"));
                    if (group != null) {
                        row.put("groupId", str(group, "id"));
                        row.put("groupName", str(group, "name"));
                        row.put("isGroupCreator", BackendServer.bool(crew, "isGroupCreator"));
                    }
                    row.put("date", crew != null && crew.has("date") ? crew.get("date").getAsLong() : longOf(activity, "datePublish"));
                    row.put("state", 3);
                    Map<String, Object> user = BackendServer.base(u);
                    user.put("relationship", server.relationship(me, u));
                    row.put("cqUser", user);
                    rows.add(row);
                }
                return ok(page(rows, q));
            }
        }
        return null;
    }

    /** The creator, then every accepted sign-up (coll("crew") state 3, single or in a team). */
    List<String> members(JsonObject activity) {
        List<String> ids = new ArrayList<>();
        if (str(activity, "creatorId") != null) ids.add(str(activity, "creatorId"));
        for (JsonObject crew : server.coll("crew").values()) {
            String userId = str(crew, "userId");
            if (userId != null && str(activity, "activityId").equals(str(crew, "activityId"))
                    && BackendServer.intOf(str(crew, "state"), 0) == 3 && !ids.contains(userId)) ids.add(userId);
        }
        return ids;
    }

    JsonObject crewOf(JsonObject activity, String userId) {
        JsonObject found = null;
        for (JsonObject crew : server.coll("crew").values()) {
            if (userId.equals(str(crew, "userId")) && str(activity, "activityId").equals(str(crew, "activityId"))) found = crew;
        }
        return found;
    }

    static long longOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsLong() : 0;
    }

    /** GroupInfoBean: the chat group of one activity. */
    Map<String, Object> groupInfo(JsonObject activity) {
        List<Object> crewList = new ArrayList<>();
        JsonArray images = new JsonArray();
        for (String userId : members(activity)) {
            BackendServer.User u = server.users.get(userId);
            if (u == null) continue;
            crewList.add(BackendServer.base(u));
            if (images.size() < 9) images.add(u.image);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("activityId", str(activity, "activityId"));
        m.put("activityTitle", str(activity, "title"));
        m.put("activityEndDate", longOf(activity, "endDate"));
        m.put("activityState", server.events.stateOf(activity)); // 4 once the activity's time has passed
        m.put("crewList", crewList);
        m.put("groupImage", images);
        return m;
    }
}
