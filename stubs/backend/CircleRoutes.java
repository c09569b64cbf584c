// Stand-in for the app's backend server (not available here): circle routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Circles (coll "circle", CircleBean fields), members (coll "circleMember", UserCircleBean fields) and
 * join/create applications (coll "circleVerify", CircleVerifyBean fields). Circle events are the activities
 * of coll "activity" whose circleId names the circle. Roles: 0 owner, 1 deputy, 2 small manager, 3 member;
 * circle state 0 open, 1 blocked, 2 dismissed. The operators' review of new circles is not rebuilt: an
 * application to create a circle is approved at once.
 */
class CircleRoutes implements BackendServer.Routes {
    static final int GROUP_SIZE = 500;
    final BackendServer s;

    CircleRoutes(BackendServer s) {
        this.s = s;
    }

    @Override
    public BackendServer.Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, BackendServer.User me) {
        if (!route.startsWith("GET /circle") && !route.startsWith("POST /circle")) return null;
        switch (route) {
            case "GET /circle/list": {
                List<JsonObject> rows = new ArrayList<>();
                String keyword = q.get("keyword");
                List<String> types = listParam(q.get("categories"));
                for (JsonObject c : s.coll("circle").values()) {
                    if (BackendServer.intOf(str(c, "state"), 0) != 0) continue;
                    if (keyword != null && !keyword.isEmpty() && !String.valueOf(str(c, "name")).contains(keyword)) continue;
                    if (!types.isEmpty() && !types.contains("全部") && !intersects(c.getAsJsonArray("categories"), types)) continue;
                    rows.add(circleView(c, me));
                }
                int sort = BackendServer.intOf(q.get("sort"), 0);
                if (sort == 1) rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("vitalityValue").getAsInt()));
                else if (sort == 2) rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("crewCount").getAsInt()));
                else if (sort == 3) rows.sort(Comparator.comparingLong((JsonObject o) -> -o.get("createDate").getAsLong()));
                return BackendServer.ok(BackendServer.page(rows, q));
            }
            case "GET /circle/list/user": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : s.coll("circleMember").values()) {
                    JsonObject c = s.coll("circle").get(str(m, "circleId"));
                    if (str(m, "userId").equals(q.get("userId")) && c != null && c.get("state").getAsInt() == 0) rows.add(circleView(c, me));
                }
                Map<String, Object> data = new HashMap<>();
                data.put("list", rows);
                return BackendServer.ok(data);
            }
            case "GET /circle":
            case "GET /circle/root": {
                JsonObject c = s.coll("circle").get(q.get("circleId"));
                if (c == null) return BackendServer.err(1, "圈子不存在");
                int state = c.get("state").getAsInt();
                if (state == 2 && role(c, me) != 0) return BackendServer.err(2, "圈子已解散");
                if (state == 1) return BackendServer.err(3, "圈子已被封禁");
                return BackendServer.ok(circleView(c, me));
            }
            case "GET /circle/category": {
                List<Object> list = new ArrayList<>();
                for (String[] row : EventRoutes.CATEGORIES) { // the activity categories: big ones, each with its small ones
                    Map<String, Object> m = new HashMap<>();
                    m.put("name", row[0]);
                    m.put("thirdCategory", List.of(row).subList(1, row.length));
                    list.add(m);
                }
                Map<String, Object> data = new HashMap<>();
                data.put("list", list);
                return BackendServer.ok(data);
            }
            case "GET /circle/user/list": {
                JsonObject c = s.coll("circle").get(q.get("circleId"));
                if (c == null) return BackendServer.err(1, "圈子不存在");
                int group = BackendServer.intOf(q.get("chatGroupId"), 0);
                String keyword = q.get("keyword");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : members(c)) {
                    BackendServer.User u = s.users.get(str(m, "userId"));
                    if (u == null || group > 0 && m.get("chatGroupId").getAsInt() != group) continue;
                    if (keyword != null && !keyword.isEmpty() && !u.name.contains(keyword)) continue;
                    rows.add(memberView(m, u, me));
                }
                rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("circleRole").getAsInt())
                        .thenComparingLong(o -> o.get("date").getAsLong()));
                return BackendServer.ok(BackendServer.page(rows, q));
            }
            case "GET /circle/user/count": {
                JsonObject c = s.coll("circle").get(q.get("circleId"));
                if (c == null) return BackendServer.err(1, "圈子不存在");
                int group = BackendServer.intOf(q.get("chatGroupId"), 0), n = 0;
                for (JsonObject m : members(c)) if (group <= 0 || m.get("chatGroupId").getAsInt() == group) n++;
                return BackendServer.ok(n);
            }
            case "GET /circle/activity": {
                JsonObject c = s.coll("circle").get(q.get("circleId"));
                if (c == null) return BackendServer.err(1, "圈子不存在");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : activities(c)) if (activityState(a) != 0) rows.add(s.events.view(a, me, q));
                return BackendServer.ok(BackendServer.page(rows, q));
            }
        }
        if (me == null) return BackendServer.unauthorized();
        switch (route) {
            case "POST /circle/picture":
            case "POST /circle/image": {
                Map<String, byte[]> parts = new HashMap<>();
                Map<String, String> names = new HashMap<>();
                BackendServer.parseMultipart(body, parts, names);
                byte[] file = parts.get("file");
                if (file == null || file.length == 0) return BackendServer.err(1, "缺少图片");
                String fileName = s.newId() + (names.getOrDefault("file", "").toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                s.files.put(fileName, file);
                Map<String, Object> data = new HashMap<>();
                data.put("url", s.origin + "/files/" + fileName);
                return BackendServer.ok(data);
            }
            case "GET /circle/create/state":
                for (JsonObject v : s.coll("circleVerify").values()) {
                    if (v.get("type").getAsInt() == 0 && me.id.equals(str(v, "userId")) && v.get("state").getAsInt() == 0) {
                        return BackendServer.err(1, "你有一个圈子正在审核中");
                    }
                }
                return BackendServer.ok(null);
            case "POST /circle": {
                String name = str(j, "name"), intro = str(j, "introduction");
                if (name == null || name.length() < 2 || name.length() > 12) return BackendServer.err(1, "圈子名称为2-12个字");
                if (intro == null || intro.length() < 10) return BackendServer.err(2, "圈子介绍至少10个字");
                if (str(j, "image") == null || str(j, "cover") == null) return BackendServer.err(3, "请上传圈子头像和封面");
                if (!j.has("categories") || !j.get("categories").isJsonArray() || j.getAsJsonArray("categories").size() == 0) {
                    return BackendServer.err(4, "请选择圈子分类");
                }
                for (JsonObject c : s.coll("circle").values()) {
                    if (name.equals(str(c, "name")) && c.get("state").getAsInt() != 2) return BackendServer.err(5, "圈子名称已被使用");
                }
                JsonObject c = new JsonObject();
                String id = s.newId();
                c.addProperty("id", id);
                c.addProperty("createDate", System.currentTimeMillis());
                c.add("creator", s.gson.toJsonTree(BackendServer.base(me)));
                c.addProperty("state", 0);
                c.addProperty("gender", -1);
                c.addProperty("isOfficial", false);
                c.addProperty("maxCount", GROUP_SIZE);
                edit(c, j);
                s.coll("circle").put(id, c);
                addMember(c, me, 0);
                JsonObject v = verify(c, me, 0);
                v.addProperty("state", 1);
                v.addProperty("result", 0);
                v.addProperty("verifyDate", System.currentTimeMillis());
                return BackendServer.ok(circleView(c, me));
            }
            case "GET /circle/my/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : s.coll("circleMember").values()) {
                    JsonObject c = s.coll("circle").get(str(m, "circleId"));
                    if (me.id.equals(str(m, "userId")) && c != null) rows.add(circleView(c, me));
                }
                Map<String, Object> data = new HashMap<>();
                data.put("list", rows);
                return BackendServer.ok(data);
            }
            case "GET /circle/verify/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject v : s.coll("circleVerify").values()) {
                    if (!me.id.equals(str(v, "userId")) || BackendServer.bool(v, "deletedByUser")) continue;
                    rows.add(0, verifyView(v));
                    if (v.get("state").getAsInt() != 0) v.addProperty("bubbleRead", true);
                }
                return BackendServer.ok(BackendServer.page(rows, q));
            }
            case "GET /circle/verify/bubble": {
                int n = 0;
                for (JsonObject v : s.coll("circleVerify").values()) {
                    if (me.id.equals(str(v, "userId")) && v.get("state").getAsInt() != 0 && !BackendServer.bool(v, "bubbleRead")
                            && !BackendServer.bool(v, "deletedByUser")) n++;
                }
                return BackendServer.ok(n);
            }
            case "GET /circle/verify": {
                JsonObject v = s.coll("circleVerify").get(q.get("veryfyId"));
                if (v == null) return BackendServer.err(1, "申请不存在");
                if (!me.id.equals(str(v, "userId")) && manager(s.coll("circle").get(str(v, "circleId")), me) > 2) {
                    return BackendServer.err(2, "无权查看");
                }
                return BackendServer.ok(verifyView(v));
            }
            case "POST /circle/verify/delete": {
                JsonObject v = s.coll("circleVerify").get(str(j, "verifyingId"));
                if (v == null) return BackendServer.err(1, "申请不存在");
                if (v.get("state").getAsInt() == 0) return BackendServer.err(2, "申请正在审核中");
                boolean byUser = BackendServer.intOf(str(j, "actionType"), 1) == 1;
                if (byUser ? !me.id.equals(str(v, "userId")) : manager(s.coll("circle").get(str(v, "circleId")), me) > 2) {
                    return BackendServer.err(3, "无权删除");
                }
                v.addProperty(byUser ? "deletedByUser" : "deletedByCircle", true);
                return BackendServer.ok("ok");
            }
        }
        JsonObject c = s.coll("circle").get(str(j, "circleId", "id"));
        if (route.equals("GET /circle/user/list/verifying") || route.equals("GET /circle/activity/admin")) {
            c = s.coll("circle").get(q.get("circleId"));
        } else if (route.equals("POST /circle/verify/verify")) {
            JsonObject v = s.coll("circleVerify").get(str(j, "verifyingId"));
            c = v == null ? null : s.coll("circle").get(str(v, "circleId"));
        } else if (route.equals("POST /circle/activity/delete")) {
            JsonObject a = s.coll("activity").get(str(j, "activityId"));
            c = a == null ? null : s.coll("circle").get(str(a, "circleId"));
        }
        if (c == null) return BackendServer.err(1, route.contains("activity") ? "活动不在圈子中" : "圈子不存在");
        int myRole = role(c, me);
        if (c.get("state").getAsInt() != 0 && !route.matches("POST /circle/(dismiss|info|quit)")) {
            return BackendServer.err(2, c.get("state").getAsInt() == 1 ? "圈子已被封禁" : "圈子已解散");
        }
        switch (route) {
            case "POST /circle/user/join": {
                if (myRole >= 0) return join(2);
                for (JsonObject v : s.coll("circleVerify").values()) {
                    if (v.get("type").getAsInt() == 1 && me.id.equals(str(v, "userId")) && str(c, "id").equals(str(v, "circleId"))
                            && v.get("state").getAsInt() == 0) return join(1);
                }
                int gender = c.get("gender").getAsInt(), minAge = intField(c, "minAge"), maxAge = intField(c, "maxAge");
                if (gender >= 0 && gender <= 1 && me.gender != gender) return BackendServer.err(2, "不符合圈子的性别要求");
                int age = age(me.birthday);
                if (minAge > 0 && age < minAge || maxAge > 0 && age > maxAge) return BackendServer.err(3, "不符合圈子的年龄要求");
                if (intField(c, "needVerify") == 1) {
                    verify(c, me, 1);
                    return join(1);
                }
                addMember(c, me, 3);
                return join(2);
            }
            case "POST /circle/quit":
            case "POST /circle/info": {
                if (myRole < 0) return BackendServer.err(3, "你不在圈子中");
                if (myRole == 0 && c.get("state").getAsInt() == 0) return BackendServer.err(4, "圈主不能退出圈子");
                removeMember(c, me.id);
                return BackendServer.ok("ok");
            }
            case "POST /circle/dismiss": {
                if (myRole != 0) return BackendServer.err(3, "只有圈主可以解散圈子");
                if (c.get("state").getAsInt() == 0) c.addProperty("state", 2);
                else removeMember(c, me.id); // a dismissed circle leaves the owner's list when he deletes it
                return BackendServer.ok("ok");
            }
            case "POST /circle/root": {
                if (myRole < 0 || myRole > 1) return BackendServer.err(3, "无权修改圈子资料");
                String name = str(j, "name"), intro = str(j, "introduction");
                if (name != null && (name.length() < 2 || name.length() > 12)) return BackendServer.err(4, "圈子名称为2-12个字");
                if (intro != null && intro.length() < 10) return BackendServer.err(5, "圈子介绍至少10个字");
                int min = intField(j, "minAge"), max = intField(j, "maxAge");
                if (min < 0 || max > 99 || max > 0 && min > max) return BackendServer.err(6, "年龄要求不正确");
                edit(c, j);
                return BackendServer.ok(circleView(c, me));
            }
            case "POST /circle/notification": {
                if (myRole < 0 || myRole > 2) return BackendServer.err(3, "无权发布公告");
                String text = str(j, "notification");
                if (text != null && text.length() > 200) return BackendServer.err(4, "公告不能超过200字");
                if (text == null) c.remove("notification");
                else c.addProperty("notification", text);
                c.add("notificationCreator", s.gson.toJsonTree(BackendServer.base(me)));
                c.addProperty("notificationEditDate", System.currentTimeMillis());
                return BackendServer.ok("ok");
            }
            case "POST /circle/user/role":
            case "POST /circle/user/kick": {
                JsonObject m = member(c, str(j, "userId"));
                if (m == null) return BackendServer.err(3, "该用户不在圈子中");
                int target = m.get("circleRole").getAsInt();
                if (route.endsWith("kick")) {
                    if (myRole < 0 || myRole > 2 || myRole >= target) return BackendServer.err(4, "无权移出该成员");
                    removeMember(c, str(m, "userId"));
                    return BackendServer.ok("ok");
                }
                int newRole = intField(j, "circleRole");
                if (newRole < 1 || newRole > 3 || myRole < 0 || myRole > 1 || myRole >= target || myRole >= newRole) {
                    return BackendServer.err(4, "无权设置该成员");
                }
                m.addProperty("circleRole", newRole);
                return BackendServer.ok("ok");
            }
            case "GET /circle/user/list/verifying": {
                if (myRole < 0 || myRole > 2) return BackendServer.err(3, "无权查看");
                String keyword = q.get("keyword");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject v : s.coll("circleVerify").values()) {
                    if (v.get("type").getAsInt() != 1 || !str(c, "id").equals(str(v, "circleId")) || BackendServer.bool(v, "deletedByCircle")) continue;
                    BackendServer.User u = s.users.get(str(v, "userId"));
                    if (u == null || keyword != null && !keyword.isEmpty() && !u.name.contains(keyword)) continue;
                    rows.add(0, verifyView(v));
                }
                return BackendServer.ok(BackendServer.page(rows, q));
            }
            case "POST /circle/verify/verify": {
                if (myRole < 0 || myRole > 2) return BackendServer.err(3, "无权审核");
                JsonObject v = s.coll("circleVerify").get(str(j, "verifyingId"));
                if (v.get("state").getAsInt() != 0) return BackendServer.err(4, "该申请已处理");
                boolean agree = BackendServer.intOf(str(j, "actionType"), -1) == 0;
                BackendServer.User u = s.users.get(str(v, "userId"));
                if (agree && u != null && member(c, u.id) == null) addMember(c, u, 3);
                v.addProperty("state", agree ? 1 : 2);
                v.addProperty("result", agree ? 0 : 1);
                v.addProperty("verifyerId", me.id);
                v.addProperty("verifyDate", System.currentTimeMillis());
                return BackendServer.ok(verifyView(v));
            }
            case "GET /circle/activity/admin": {
                if (myRole < 0 || myRole > 2) return BackendServer.err(3, "无权管理圈子活动");
                int type = BackendServer.intOf(q.get("type"), 1);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : activities(c)) {
                    int state = activityState(a);
                    int tab = state == 0 ? 0 : state == 1 || state == 2 || state == 5 ? 1 : state == 4 ? 2 : 3;
                    if (tab == type) rows.add(s.events.view(a, me, q));
                }
                return BackendServer.ok(BackendServer.page(rows, q));
            }
            case "POST /circle/activity/delete": {
                if (myRole < 0 || myRole > 2) return BackendServer.err(3, "无权管理圈子活动");
                JsonObject a = s.coll("activity").get(str(j, "activityId"));
                a.remove("circleId");
                a.remove("circleName");
                a.remove("circle");
                return BackendServer.ok("ok");
            }
        }
        return null;
    }

    // ---- circles ----

    static final String[] EDITABLE = {"name", "introduction", "image", "cover", "gender", "minAge", "maxAge", "needVerify"};

    void edit(JsonObject c, JsonObject j) {
        for (String k : EDITABLE) if (j.has(k) && !j.get(k).isJsonNull()) c.add(k, j.get(k));
        for (String k : new String[]{"categories", "mainCategories"}) if (j.has(k) && j.get(k).isJsonArray()) c.add(k, j.get(k));
    }

    JsonObject circleView(JsonObject c, BackendServer.User me) {
        JsonObject o = c.deepCopy();
        o.remove("mainCategories");
        if (!o.has("categories")) o.add("categories", new JsonArray());
        List<JsonObject> members = members(c);
        int male = 0, female = 0;
        JsonArray images = new JsonArray(), crew = new JsonArray();
        for (JsonObject m : members) {
            BackendServer.User u = s.users.get(str(m, "userId"));
            if (u == null) continue;
            if (u.gender == 1) male++;
            else if (u.gender == 0) female++;
            if (images.size() < 7) {
                images.add(u.image);
                crew.add(memberView(m, u, me));
            }
        }
        int published = 0, active = 0, toVerify = 0;
        for (JsonObject a : activities(c)) {
            int state = activityState(a);
            if (state != 0) published++;
            if (state == 1 || state == 2 || state == 5) active++;
        }
        for (JsonObject v : s.coll("circleVerify").values()) {
            if (v.get("type").getAsInt() == 1 && str(c, "id").equals(str(v, "circleId")) && v.get("state").getAsInt() == 0) toVerify++;
        }
        o.addProperty("crewCount", members.size());
        o.addProperty("crewCountMale", male);
        o.addProperty("crewCountFemale", female);
        o.add("crewImages", images);
        o.add("crewMember", crew);
        o.addProperty("activityNum", published);
        o.addProperty("activeActNum", active);
        o.addProperty("vitalityValue", Math.min(100, active * 10 + members.size()));
        o.addProperty("toVerifyCrewNum", toVerify);
        JsonObject mine = me == null ? null : member(c, me.id);
        o.addProperty("circleRole", mine == null ? -1 : mine.get("circleRole").getAsInt());
        o.addProperty("chatGroupId", mine == null ? 0 : mine.get("chatGroupId").getAsInt());
        o.addProperty("joinState", mine != null ? 2 : joinState(c, me));
        o.addProperty("maxChatGroupId", maxGroup(c));
        return o;
    }

    /** 0 never applied, 1 application pending, 3 refused. */
    int joinState(JsonObject c, BackendServer.User me) {
        int state = 0;
        if (me == null) return state;
        for (JsonObject v : s.coll("circleVerify").values()) {
            if (v.get("type").getAsInt() == 1 && me.id.equals(str(v, "userId")) && str(c, "id").equals(str(v, "circleId"))) {
                int vs = v.get("state").getAsInt();
                state = vs == 0 ? 1 : vs == 2 ? 3 : 0;
            }
        }
        return state;
    }

    // ---- members ----

    List<JsonObject> members(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.coll("circleMember").values()) if (str(c, "id").equals(str(m, "circleId"))) list.add(m);
        return list;
    }

    JsonObject member(JsonObject c, String userId) {
        if (c == null || userId == null) return null;
        for (JsonObject m : members(c)) if (userId.equals(str(m, "userId"))) return m;
        return null;
    }

    int role(JsonObject c, BackendServer.User me) {
        JsonObject m = me == null ? null : member(c, me.id);
        return m == null ? -1 : m.get("circleRole").getAsInt();
    }

    /** My role as a manager (0–2), or 9 when I manage nothing there. */
    int manager(JsonObject c, BackendServer.User me) {
        int r = role(c, me);
        return r < 0 || r > 2 ? 9 : r;
    }

    int maxGroup(JsonObject c) {
        int max = 1;
        for (JsonObject m : members(c)) max = Math.max(max, m.get("chatGroupId").getAsInt());
        return max;
    }

    void addMember(JsonObject c, BackendServer.User u, int role) {
        int group = maxGroup(c), inGroup = 0;
        for (JsonObject m : members(c)) if (m.get("chatGroupId").getAsInt() == group) inGroup++;
        if (inGroup >= GROUP_SIZE) group++;
        JsonObject m = new JsonObject();
        m.addProperty("id", s.newId());
        m.addProperty("userId", u.id);
        m.addProperty("circleId", str(c, "id"));
        m.addProperty("circleRole", role);
        m.addProperty("chatGroupId", group);
        m.addProperty("date", System.currentTimeMillis());
        m.addProperty("verify", intField(c, "needVerify"));
        s.coll("circleMember").put(str(m, "id"), m);
    }

    void removeMember(JsonObject c, String userId) {
        JsonObject m = member(c, userId);
        if (m != null) s.coll("circleMember").remove(str(m, "id"));
    }

    JsonObject memberView(JsonObject m, BackendServer.User u, BackendServer.User me) {
        JsonObject o = m.deepCopy();
        o.add("cqUser", userIntro(u, me));
        int acts = 0;
        JsonObject c = s.coll("circle").get(str(m, "circleId"));
        if (c != null) for (JsonObject a : activities(c)) if (u.id.equals(creatorId(a)) && activityState(a) != 0) acts++;
        o.addProperty("circleActivityCount", acts);
        return o;
    }

    JsonObject userIntro(BackendServer.User u, BackendServer.User me) {
        JsonObject o = s.gson.toJsonTree(BackendServer.base(u)).getAsJsonObject();
        o.addProperty("relationship", s.relationship(me, u));
        o.addProperty("introduction", u.introduction);
        return o;
    }

    // ---- applications ----

    JsonObject verify(JsonObject c, BackendServer.User u, int type) {
        JsonObject v = new JsonObject();
        v.addProperty("id", s.newId());
        v.addProperty("circleId", str(c, "id"));
        v.addProperty("userId", u.id);
        v.addProperty("date", System.currentTimeMillis());
        v.addProperty("type", type);
        v.addProperty("state", 0);
        v.addProperty("result", 0);
        s.coll("circleVerify").put(str(v, "id"), v);
        return v;
    }

    JsonObject verifyView(JsonObject v) {
        JsonObject o = v.deepCopy();
        JsonObject c = s.coll("circle").get(str(v, "circleId"));
        if (c != null) {
            o.addProperty("circleName", str(c, "name"));
            o.addProperty("circleImage", str(c, "image"));
            o.addProperty("circleIntroduction", str(c, "introduction"));
        }
        BackendServer.User u = s.users.get(str(v, "userId"));
        if (u != null) {
            o.add("user", userIntro(u, null));
            int acts = 0;
            for (JsonObject a : s.coll("activity").values()) if (u.id.equals(creatorId(a)) && activityState(a) != 0) acts++;
            o.addProperty("activityCount", acts);
        }
        BackendServer.User verifyer = s.users.get(str(v, "verifyerId"));
        if (verifyer != null) o.add("verifyer", s.gson.toJsonTree(BackendServer.base(verifyer)));
        o.remove("verifyerId");
        return o;
    }

    static BackendServer.Reply join(int state) {
        Map<String, Object> data = new HashMap<>();
        data.put("joinState", state);
        return BackendServer.ok(data);
    }

    // ---- circle events (activities of the event routes) ----

    List<JsonObject> activities(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.coll("activity").values()) if (str(c, "id").equals(str(a, "circleId"))) list.add(0, a);
        return list;
    }

    /** The state as the event routes tell it (0 draft, 1/2/5 open, 3 cancelled, 4 ended). */
    int activityState(JsonObject a) {
        return s.events.stateOf(a);
    }

    static String creatorId(JsonObject a) {
        String id = str(a, "creatorId");
        if (id == null && a.has("creator") && a.get("creator").isJsonObject()) id = str(a.getAsJsonObject("creator"), "id");
        return id;
    }

    // ---- helpers ----

    static String str(JsonObject j, String... keys) {
        return BackendServer.str(j, keys);
    }

    static int intField(JsonObject j, String key) {
        return BackendServer.intOf(BackendServer.str(j, key), 0);
    }

    static int age(long birthday) {
        if (birthday == 0) return 0;
        Calendar now = Calendar.getInstance(), born = Calendar.getInstance();
        born.setTimeInMillis(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    /** A list sent as a query value ("[a, b]", from List.toString). */
    static List<String> listParam(String value) {
        List<String> list = new ArrayList<>();
        if (value == null) return list;
        for (String part : value.replace("[", "").replace("]", "").split(",")) if (!part.trim().isEmpty()) list.add(part.trim());
        return list;
    }

    static boolean intersects(JsonArray categories, List<String> wanted) {
        if (categories == null) return false;
        for (JsonElement e : categories) if (wanted.contains(e.getAsString())) return true;
        return false;
    }
}
