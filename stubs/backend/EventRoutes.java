// Stand-in for the app's backend server (not available here): activity routes (api.md §3.3, the user's activity lists of §3.2, sign-ups and their review).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

/**
 * coll("activity"): XWEventBean fields plus creatorId; state 0 draft, 1 enrolling, 2 enrolment closed, 3 cancelled,
 * 4 ended, 5 under way, -2 blocked. coll("crew"): CrewBean fields (activityId, userId, groupId, date), state 2 applied,
 * 3 accepted, 4 rejected, 5 cancelled. Teams are coll("group") (GroupDetailBean; state 1 submitted, 2 accepted, -1 rejected).
 */
class EventRoutes implements BackendServer.Routes {
    static final String[][] CATEGORIES = {
            {"运动", "羽毛球", "篮球", "徒步"},
            {"娱乐", "桌游", "剧本杀", "K歌"},
            {"户外", "露营", "骑行"},
    };

    static final String AUTHED = "GET /me/activities(/for/log)?|POST /me/activity/delete|POST /(activity|create/activity|activity/"
            + "(publish|cancel|draft/delete|voice/delete|picture|voice)|upload/event/form|crew/join|crew/quit|verify/crew|me/crew/delete)"
            + "|GET /(activity/crews|crew/manager|crew/verify/crews)";

    final BackendServer s;

    EventRoutes(BackendServer s) {
        this.s = s;
    }

    @Override
    public Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, User me) {
        switch (route) {
            case "GET /activity/category":
            case "GET /activity/category/list":
                return ok(categories());
            case "GET /publics/category":
                return ok(publicsCategories());
            case "GET /activity/base": {
                JsonObject a = s.coll("activity").get(q.get("activityId"));
                if (a == null || stateOf(a) == 0 && !isCreator(a, me)) return err(1, "活动不存在");
                return ok(view(a, me, q));
            }
            case "POST /event/detail": {
                JsonObject a = s.coll("activity").get(str(j, "activityId"));
                return a == null ? err(1, "活动不存在") : ok(view(a, me, q));
            }
            case "POST /activity/detail": {
                JsonObject a = s.coll("activity").get(str(j, "activityId"));
                return a == null ? err(1, "活动不存在") : ok(String.valueOf(stateOf(a)));
            }
            case "GET /activity/list":
                return ok(page(listed(me, q, null), q));
            case "GET /activity/list/map/init":
            case "POST /activity/list/map": {
                Map<String, String> f = new HashMap<>(q);
                for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        List<String> types = new ArrayList<>();
                        for (JsonElement t : e.getValue().getAsJsonArray()) types.add(t.getAsString());
                        f.put(e.getKey(), String.join(",", types));
                    } else if (str(j, e.getKey()) != null) {
                        f.put(e.getKey(), str(j, e.getKey()));
                    }
                }
                f.remove("pageSize");
                return ok(page(listed(me, f, f), f));
            }
            case "GET /discover/want2play":
                return ok(page(want2play(me, q), q));
            case "GET /other/activity": {
                User u = s.users.get(q.get("userId"));
                if (u == null) return err(1, "用户不存在");
                List<JsonObject> list = ofUser(u, me, q, false);
                return ok(list.isEmpty() || !bool(u.setting, "showActivityAtHome") ? null : list.get(0));
            }
            case "GET /my/activity/list": {
                User u = s.users.get(q.get("userId"));
                return u == null ? err(1, "用户不存在") : ok(page(ofUser(u, me, q, false), q));
            }
        }
        if (!route.matches(AUTHED)) return null;
        if (me == null) return unauthorized();
        switch (route) {
            case "GET /me/activities":
                return ok(page(ofUser(me, me, q, true), q));
            case "GET /me/activities/for/log": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject a : ofUser(me, me, q, true)) if (intOf(str(a, "state"), 0) != 0) list.add(a);
                return ok(page(list, q));
            }
            case "POST /me/activity/delete": {
                JsonObject a = s.coll("activity").get(str(j, "activityId"));
                if (a == null) return err(1, "活动不存在");
                if (isCreator(a, me) && stateOf(a) == 0) s.coll("activity").remove(str(a, "activityId"));
                else me.hiddenActivities.add(str(a, "activityId"));
                return ok("ok");
            }
            case "POST /activity":
                return save(j, me, false);
            case "POST /create/activity": {
                // The preview publishes its saved draft by id (type 1 new, 2 modify); the other fields are Gson's zeros then.
                JsonObject a = s.coll("activity").get(String.valueOf(str(j, "activityId")));
                if (a != null) return isCreator(a, me) ? publish(a, me) : err(1, "只有发起人可以修改活动");
                return save(j, me, true);
            }
            case "POST /activity/publish": {
                JsonObject a = s.coll("activity").get(str(j, "activityId"));
                if (a == null || !isCreator(a, me)) return err(1, "活动不存在");
                if ("0".equals(str(j, "type"))) return ok(view(a, me, new HashMap<>())); // type 0: save only, it stays as it is
                return publish(a, me);
            }
            case "POST /activity/cancel": {
                JsonObject a = managed(j, me);
                if (a == null) return err(1, "只有发起人或圈子管理员可以取消活动");
                int state = stateOf(a);
                if (state != 1 && state != 2) return err(2, "活动当前不能取消");
                a.addProperty("state", 3);
                return ok("ok");
            }
            case "POST /activity/draft/delete": {
                JsonObject a = managed(j, me);
                if (a == null) return err(1, "只有发起人或圈子管理员可以删除活动");
                if (stateOf(a) != 0) return err(2, "只能删除草稿");
                s.coll("activity").remove(str(a, "activityId"));
                return ok("ok");
            }
            case "POST /activity/voice/delete": {
                JsonObject a = mine(j, me);
                if (a == null) return err(1, "活动不存在");
                a.remove("voiceUrl");
                a.addProperty("voiceLength", 0);
                return ok(view(a, me, new HashMap<>()));
            }
            case "POST /activity/picture":
            case "POST /activity/voice":
            case "POST /upload/event/form":
                return upload(route, body, me);

            // -- sign-ups --
            case "POST /crew/join": {
                JsonObject a = s.coll("activity").get(str(j, "activityId"));
                if (a == null) return err(1, "活动不存在");
                if (isCreator(a, me)) return err(2, "不能报名自己发起的活动");
                if (stateOf(a) != 1) return err(3, "活动已截止报名");
                JsonObject old = crewOf(a, me);
                if (old != null && (intOf(str(old, "state"), 0) == 2 || intOf(str(old, "state"), 0) == 3)) return err(4, "你已报名该活动");
                if (accepted(a).size() >= intOf(str(a, "maxCrew"), 0)) return err(5, "活动名额已满");
                JsonObject c = new JsonObject();
                c.addProperty("id", s.newId());
                c.addProperty("activityId", str(a, "activityId"));
                c.addProperty("userId", me.id);
                c.addProperty("date", System.currentTimeMillis());
                c.addProperty("state", intOf(str(a, "needVerify"), 0) == 0 ? 3 : 2);
                s.coll("crew").put(str(c, "id"), c);
                me.hiddenActivities.remove(str(a, "activityId"));
                return ok("ok");
            }
            case "POST /crew/quit": {
                JsonObject a = s.coll("activity").get(str(j, "activityId"));
                JsonObject c = a == null ? null : crewOf(a, me);
                if (c == null || str(c, "groupId") != null) return err(1, "你没有单独报名该活动");
                int state = intOf(str(c, "state"), 0);
                if (state != 2 && state != 3) return err(2, "报名已结束");
                c.addProperty("state", 5);
                return ok("ok");
            }
            case "GET /activity/crews": {
                JsonObject a = s.coll("activity").get(q.get("activityId"));
                if (a == null) return err(1, "活动不存在");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : accepted(a)) rows.add(crewView(c, me));
                return ok(page(rows, q));
            }
            case "GET /crew/manager":
            case "GET /crew/verify/crews": {
                JsonObject a = s.coll("activity").get(q.get("activityId"));
                if (a == null || !isCreator(a, me)) return err(1, "只有发起人可以管理报名");
                return ok(page(managerRows(a, route.equals("GET /crew/manager") ? 2 : 3), q));
            }
            case "POST /verify/crew":
            case "POST /me/crew/delete": {
                JsonObject a = mine(j, me);
                if (a == null) return err(1, "只有发起人可以管理报名");
                boolean verify = route.equals("POST /verify/crew");
                int from = verify ? 2 : 3, to = verify && bool(j, "pass") ? 3 : verify ? 4 : 5;
                int changed = 0;
                for (String id : strings(j, "crewIds")) {
                    JsonObject c = s.coll("crew").get(id);
                    if (c != null && str(a, "activityId").equals(str(c, "activityId")) && str(c, "groupId") == null
                            && intOf(str(c, "state"), 0) == from) {
                        if (to == 3 && accepted(a).size() >= intOf(str(a, "maxCrew"), 0)) return err(3, "活动名额已满");
                        c.addProperty("state", to);
                        changed++;
                    }
                }
                for (String id : strings(j, "groupIds")) {
                    JsonObject g = s.coll("group").get(id);
                    if (g == null || !str(a, "activityId").equals(str(g, "activityId"))) continue;
                    if (intOf(str(g, "state"), 0) != (verify ? 1 : 2)) continue;
                    if (to == 3 && accepted(a).size() + members(g).size() > intOf(str(a, "maxCrew"), 0)) return err(3, "活动名额已满");
                    g.addProperty("state", to == 3 ? 2 : -1);
                    for (JsonObject c : members(g)) c.addProperty("state", to);
                    changed++;
                }
                return changed == 0 ? err(2, "请选择报名者") : ok("ok");
            }
        }
        return null;
    }

    // ---- activities ----

    Reply save(JsonObject j, User me, boolean publish) {
        String id = str(j, "activityId");
        JsonObject a = id == null ? null : s.coll("activity").get(id);
        if (a != null && !isCreator(a, me)) return err(1, "只有发起人可以修改活动");
        if (a == null) {
            a = new JsonObject();
            a.addProperty("activityId", s.newId());
            a.addProperty("creatorId", me.id);
            a.addProperty("state", 0);
            s.coll("activity").put(str(a, "activityId"), a);
        }
        for (String k : new String[]{"title", "type", "category", "subCategory", "date", "endDate", "maxCrew", "fee", "gender",
                "minAge", "maxAge", "otherCondition", "needVerify", "circleId"}) {
            if (j.has(k) && !j.get(k).isJsonNull()) a.add(k, j.get(k));
        }
        if (j.has("content") && j.get("content").isJsonArray()) a.add("content", j.get("content"));
        if (j.has("location") && j.get("location").isJsonObject()) a.add("location", location(j.getAsJsonObject("location")));
        String circleId = str(a, "circleId");
        if (circleId != null && s.coll("circle").get(circleId) != null) a.addProperty("circleName", str(s.coll("circle").get(circleId), "name"));
        a.addProperty("categoryPic", s.origin + "/files/category_" + Math.abs(String.valueOf(str(a, "subCategory")).hashCode()) + "_");
        if (publish) return publish(a, me);
        return ok(view(a, me, new HashMap<>()));
    }

    Reply publish(JsonObject a, User me) {
        if (str(a, "title") == null) return err(2, "请填写活动标题");
        if (!a.has("location") || str(a.getAsJsonObject("location"), "latitude") == null) return err(2, "请选择活动地点");
        if (intOf(str(a, "maxCrew"), 0) < 1) return err(2, "请填写活动人数");
        long now = System.currentTimeMillis(), date = (long) dbl(a, "date"), endDate = (long) dbl(a, "endDate");
        if (date <= now) return err(2, "活动时间必须晚于现在");
        if (endDate <= 0 || endDate > date) a.addProperty("endDate", date);
        int state = intOf(str(a, "state"), 0);
        if (state == -2) return err(2, "活动已被屏蔽");
        a.addProperty("state", 1);
        a.addProperty("verifyState", 1);
        if (state == 0) a.addProperty("datePublish", now);
        return ok(view(a, me, new HashMap<>()));
    }

    /** The publish wizard's location comes as publics.LocationBean (strings, snippet, businessArea); kept as common.LocationBean. */
    static JsonObject location(JsonObject l) {
        JsonObject o = l.deepCopy();
        for (String k : new String[]{"latitude", "longitude"}) {
            if (str(l, k) != null) o.addProperty(k, Double.parseDouble(str(l, k)));
        }
        if (str(l, "snippet") != null) o.addProperty("snippetName", str(l, "snippet"));
        if (str(l, "businessArea") != null) o.addProperty("businessName", str(l, "businessArea"));
        o.remove("snippet");
        o.remove("businessArea");
        return o;
    }

    Reply upload(String route, byte[] body, User me) {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        parseMultipart(body, parts, names);
        JsonObject a = s.coll("activity").get(parts.containsKey("activityId") ? new String(parts.get("activityId")) : "");
        if (a == null || !isCreator(a, me)) return err(1, "活动不存在");
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) return err(1, "缺少文件");
        String name = names.getOrDefault("file", "");
        int dot = name.lastIndexOf('.');
        String fileName = s.newId() + (dot >= 0 ? name.substring(dot) : route.contains("picture") ? ".jpg" : ".m4a");
        s.files.put(fileName, file);
        String url = s.origin + "/files/" + fileName;
        if (route.contains("picture")) {
            Map<String, Object> m = new HashMap<>();
            m.put("url", url);
            return ok(m);
        }
        a.addProperty("voiceUrl", url);
        a.addProperty("voiceLength", parts.containsKey("duration") ? intOf(new String(parts.get("duration")), 0) : 0);
        JsonObject inner = new JsonObject();
        inner.addProperty("code", 0);
        inner.addProperty("message", "语音已上传");
        return ok(inner);
    }

    int stateOf(JsonObject a) {
        int state = intOf(str(a, "state"), 0);
        long now = System.currentTimeMillis();
        if (state == 1 || state == 2 || state == 5) {
            if (now > (long) dbl(a, "date")) return 4;
            if (now > (long) dbl(a, "endDate")) return 2;
        }
        return state;
    }

    boolean isCreator(JsonObject a, User me) {
        return me != null && me.id.equals(str(a, "creatorId"));
    }

    JsonObject mine(JsonObject j, User me) {
        JsonObject a = s.coll("activity").get(str(j, "activityId"));
        return a != null && isCreator(a, me) ? a : null;
    }

    /** An activity I created, or one of a circle I manage (roles 0–2, as the circle's management screens). */
    JsonObject managed(JsonObject j, User me) {
        JsonObject a = s.coll("activity").get(str(j, "activityId"));
        JsonObject c = a == null ? null : circleOf(str(a, "circleId"), me);
        int role = c == null ? -1 : intOf(str(c, "circleRole"), -1);
        return a != null && (isCreator(a, me) || role >= 0 && role <= 2) ? a : null;
    }

    /** Published activities others can see, filtered by the list/map request and sorted by distance then date. */
    List<JsonObject> listed(User me, Map<String, String> q, Map<String, String> box) {
        String keyword = q.get("keyword"), types = q.get("types"), fee = q.get("fee"), gender = q.get("gender");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.coll("activity").values()) {
            int state = stateOf(a);
            if (state != 1 && state != 2 && state != 5) continue;
            if (me != null && me.hiddenActivities.contains(str(a, "activityId"))) continue;
            if (keyword != null && !keyword.isEmpty() && !String.valueOf(str(a, "title")).contains(keyword)
                    && !String.valueOf(str(a, "subCategory")).contains(keyword)) continue;
            List<String> wanted = types == null ? List.of() : List.of(types.replaceAll("[\\[\\] ]", "").split(","));
            if (!wanted.isEmpty() && !wanted.get(0).isEmpty() && !wanted.contains(str(a, "subCategory")) && !wanted.contains(str(a, "category"))) continue;
            if ("0".equals(fee) && dbl(a, "fee") > 0 || "1".equals(fee) && dbl(a, "fee") <= 0) continue; // the map filter: 0 free, 1 paid
            if (gender != null && !gender.isEmpty() && intOf(gender, -1) >= 0 && intOf(str(a, "gender"), -1) >= 0
                    && intOf(str(a, "gender"), -1) != intOf(gender, -1)) continue;
            if (box != null && dbl(q, "latUpperRight") != 0) {
                JsonObject l = a.getAsJsonObject("location");
                double lat = l == null ? 0 : dbl(l, "latitude"), lng = l == null ? 0 : dbl(l, "longitude");
                if (lat < dbl(q, "latLowerLeft") || lat > dbl(q, "latUpperRight") || lng < dbl(q, "lngLowerLeft") || lng > dbl(q, "lngUpperRight")) continue;
            }
            list.add(view(a, me, q));
        }
        list.sort((x, y) -> Double.compare(dbl(x, "distance"), dbl(y, "distance")) != 0
                ? Double.compare(dbl(x, "distance"), dbl(y, "distance")) : Double.compare(dbl(x, "date"), dbl(y, "date")));
        return list;
    }

    /** Activities u created or signed up for, newest first; drafts and hidden ones only for u themself. */
    List<JsonObject> ofUser(User u, User me, Map<String, String> q, boolean own) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.coll("activity").values()) {
            boolean created = isCreator(a, u);
            JsonObject c = crewOf(a, u);
            if (!created && c == null) continue;
            if (own ? u.hiddenActivities.contains(str(a, "activityId")) : stateOf(a) == 0 || stateOf(a) == -2 || !created && intOf(str(c, "state"), 0) != 3) continue;
            list.add(view(a, me, q));
        }
        list.sort((x, y) -> Double.compare(dbl(y, "date"), dbl(x, "date")));
        return list;
    }

    List<Object> want2play(User me, Map<String, String> q) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject a : listed(me, q, null)) {
            if (intOf(str(a, "state"), 0) != 1) continue;
            JsonObject creator = a.getAsJsonObject("creator");
            JsonObject w = new JsonObject();
            for (String k : new String[]{"id", "name", "image", "gender", "introduction", "relationship"}) {
                if (creator.has(k)) w.add(k, creator.get(k));
            }
            w.add("activityId", a.get("activityId"));
            w.add("activityTitle", a.get("title"));
            w.add("activityDate", a.get("date"));
            w.add("activityCategoryPic", a.get("categoryPic"));
            rows.add(w);
        }
        return rows;
    }

    /** The activity as the caller sees it: XWEventBean with creator, crew, the caller's role/state and circle. */
    JsonObject view(JsonObject a, User me, Map<String, String> q) {
        JsonObject v = a.deepCopy();
        v.remove("creatorId");
        v.addProperty("state", stateOf(a));
        User creator = s.users.get(str(a, "creatorId"));
        if (creator != null) {
            Map<String, Object> c = base(creator);
            c.put("relationship", s.relationship(me, creator));
            c.put("introduction", creator.introduction);
            v.add("creator", s.gson.toJsonTree(c));
        }
        JsonArray crewList = new JsonArray(), images = new JsonArray();
        int male = 0, female = 0;
        for (JsonObject c : accepted(a)) {
            crewList.add(crewView(c, me));
            User u = s.users.get(str(c, "userId"));
            if (u == null) continue;
            images.add(u.image);
            if (u.gender == 1) male++;
            if (u.gender == 0) female++;
        }
        v.add("crewList", crewList);
        v.add("crewImages", images);
        v.addProperty("crewCount", crewList.size());
        v.addProperty("crewCountMale", male);
        v.addProperty("crewCountFemale", female);
        v.addProperty("toVerifyNum", managerRows(a, 2).size());
        if (!v.has("content")) v.add("content", new JsonArray());
        JsonObject mine = me == null ? null : crewOf(a, me);
        int myState = mine == null ? 0 : intOf(str(mine, "state"), 0);
        v.addProperty("isAttend", myState == 2 || myState == 3 || isCreator(a, me));
        v.addProperty("myRole", isCreator(a, me) ? 0 : mine == null ? -1 : str(mine, "groupId") == null ? 1 : bool(mine, "isGroupCreator") ? 2 : 3);
        v.addProperty("myState", myState);
        JsonObject l = a.getAsJsonObject("location");
        if (l != null && q.get("locationLAT") != null && q.get("locationLng") != null) {
            v.addProperty("distance", km(dbl(q, "locationLAT"), dbl(q, "locationLng"), dbl(l, "latitude"), dbl(l, "longitude")));
        }
        JsonObject circle = circleOf(str(a, "circleId"), me);
        if (circle != null) v.add("circle", circle);
        return v;
    }

    /** CircleActivityBean for a circle activity, with the caller's joinState/circleRole as the circle routes tell them. */
    JsonObject circleOf(String circleId, User me) {
        if (circleId == null) return null;
        JsonObject c = s.coll("circle").get(circleId);
        if (c == null) return null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "image", "cover", "introduction", "categories", "createDate", "gender", "minAge",
                "maxAge", "needVerify", "state", "crewCount", "crewCountMale", "crewCountFemale", "activeActNum", "activityNum",
                "vitalityValue", "toVerifyCrewNum", "crewImages"}) {
            if (c.has(k)) o.add(k, c.get(k));
        }
        o.addProperty("id", circleId);
        o.addProperty("joinState", 0);
        o.addProperty("circleRole", -1);
        Map<String, String> q = new HashMap<>();
        q.put("circleId", circleId);
        for (BackendServer.Routes area : s.areas) {
            if (area == this) continue;
            Reply r = area.route("GET /circle/root", q, new JsonObject(), new byte[0], me);
            if (r == null) continue;
            if (r.code == 0 && r.data != null) {
                JsonElement d = r.data instanceof JsonElement ? (JsonElement) r.data : s.gson.toJsonTree(r.data);
                if (d.isJsonObject()) {
                    for (String k : new String[]{"joinState", "circleRole"}) if (d.getAsJsonObject().has(k)) o.add(k, d.getAsJsonObject().get(k));
                }
            }
            break;
        }
        return o;
    }

    /** The publish wizard's tree: activity type (0 personal, 1 business) → category chips → their sub-categories. */
    static JsonObject publicsCategories() {
        JsonArray list = new JsonArray();
        for (String type : new String[]{"个人活动", "商家活动"}) {
            JsonArray subs = new JsonArray();
            for (String[] c : CATEGORIES) {
                JsonObject sub = new JsonObject();
                sub.addProperty("name", c[0]);
                JsonArray third = new JsonArray();
                for (int i = 1; i < c.length; i++) third.add(c[i]);
                sub.add("thirdCategory", third);
                subs.add(sub);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", type);
            o.add("subCategories", subs);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    static JsonObject categories() {
        JsonArray list = new JsonArray();
        for (String[] c : CATEGORIES) {
            JsonObject cat = new JsonObject();
            cat.addProperty("name", c[0]);
            JsonArray subs = new JsonArray();
            for (int i = 1; i < c.length; i++) {
                JsonObject sub = new JsonObject();
                sub.addProperty("name", c[i]);
                sub.add("thirdCategory", new JsonArray());
                JsonArray chips = new JsonArray();
                for (String t : new String[]{"新手友好", "高手切磋"}) {
                    JsonObject chip = new JsonObject();
                    chip.addProperty("text", t);
                    chip.addProperty("enable", true);
                    chips.add(chip);
                }
                sub.add("category", chips);
                subs.add(sub);
            }
            cat.add("subCategories", subs);
            list.add(cat);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---- sign-ups ----

    /** The user's latest sign-up for the activity (single or in a team), or null. */
    JsonObject crewOf(JsonObject a, User u) {
        JsonObject found = null;
        if (u == null) return null;
        for (JsonObject c : s.coll("crew").values()) {
            if (u.id.equals(str(c, "userId")) && str(a, "activityId").equals(str(c, "activityId"))) found = c;
        }
        return found;
    }

    List<JsonObject> accepted(JsonObject a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.coll("crew").values()) {
            if (str(a, "activityId").equals(str(c, "activityId")) && intOf(str(c, "state"), 0) == 3) list.add(c);
        }
        return list;
    }

    List<JsonObject> members(JsonObject g) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.coll("crew").values()) {
            if (str(g, "id").equals(str(c, "groupId"))) list.add(c);
        }
        return list;
    }

    JsonObject crewView(JsonObject c, User me) {
        JsonObject v = c.deepCopy();
        v.addProperty("crewId", str(c, "id"));
        User u = s.users.get(str(c, "userId"));
        if (u != null) {
            Map<String, Object> m = base(u);
            m.put("relationship", s.relationship(me, u));
            v.add("cqUser", s.gson.toJsonTree(m));
        }
        String groupId = str(c, "groupId");
        if (groupId != null && s.coll("group").get(groupId) != null) v.addProperty("groupName", str(s.coll("group").get(groupId), "name"));
        return v;
    }

    /** ManagerCrewBean rows: single sign-ups (type 0, crew id) and teams (type 1, group id) applied (2) or accepted (3). */
    List<Object> managerRows(JsonObject a, int state) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : s.coll("crew").values()) {
            if (!str(a, "activityId").equals(str(c, "activityId")) || str(c, "groupId") != null || intOf(str(c, "state"), 0) != state) continue;
            User u = s.users.get(str(c, "userId"));
            if (u == null) continue;
            Map<String, Object> m = new HashMap<>();
            m.put("type", 0);
            m.put("crewId", str(c, "id"));
            m.put("userId", u.id);
            m.put("name", u.name);
            m.put("image", u.image);
            m.put("gender", u.gender);
            m.put("crewNum", 1);
            rows.add(m);
        }
        for (JsonObject g : s.coll("group").values()) {
            if (!str(a, "activityId").equals(str(g, "activityId")) || intOf(str(g, "state"), 0) != (state == 2 ? 1 : 2)) continue;
            User leader = s.users.get(str(g, "creatorId"));
            Map<String, Object> m = new HashMap<>();
            m.put("type", 1);
            m.put("crewId", str(g, "id"));
            m.put("userId", str(g, "creatorId"));
            m.put("name", str(g, "name"));
            m.put("image", leader == null ? "" : leader.image);
            m.put("gender", leader == null ? -1 : leader.gender);
            m.put("crewNum", members(g).size());
            rows.add(m);
        }
        return rows;
    }

    // ---- helpers ----

    static List<String> strings(JsonObject j, String key) {
        List<String> list = new ArrayList<>();
        if (j.has(key) && j.get(key).isJsonArray()) for (JsonElement e : j.getAsJsonArray(key)) if (!e.isJsonNull()) list.add(e.getAsString());
        return list;
    }

    static double dbl(JsonObject j, String key) {
        String v = str(j, key);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Map<String, String> q, String key) {
        try {
            return q.get(key) == null ? 0 : Double.parseDouble(q.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }
}
