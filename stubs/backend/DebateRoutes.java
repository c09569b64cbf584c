// Stand-in for the app's backend server (not available here): debate routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.err;
import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.unauthorized;

/**
 * Matches in coll("debate") (DebateBaseBean fields), debaters in coll("debater") (DebaterBean fields), votes in
 * coll("debateVote") and coll("debaterVote"). Nothing in the app creates matches or debaters: the organisers'
 * console does, through POST /console/debate and POST /console/debater (also how tests seed them), and
 * POST /console/admin makes an account an administrator (level 99).
 */
class DebateRoutes implements BackendServer.Routes {
    private final BackendServer s;

    DebateRoutes(BackendServer s) {
        this.s = s;
    }

    @Override
    public BackendServer.Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, BackendServer.User me) {
        switch (route) {
            // -- the organisers' console (not the app) --
            case "POST /console/debate": {
                if (str(j, "debateTitle") == null || !j.has("group1") || !j.has("group2")) return err(1, "缺少比赛标题或双方");
                JsonObject d = j.deepCopy();
                d.addProperty("id", s.newId());
                for (String g : new String[]{"group1", "group2"}) d.getAsJsonObject(g).addProperty("id", s.newId());
                d.addProperty("voteState", intOf(str(j, "voteState"), 0));
                d.add("videoList", new JsonArray());
                // Every match has a share background; the console's default is the contest's poster.
                if (str(j, "shareBackgroundImage") == null) d.addProperty("shareBackgroundImage", s.origin + "/files/basic/debateSharePicture.jpg");
                s.coll("debate").put(d.get("id").getAsString(), d);
                return ok(d);
            }
            case "POST /console/debater": {
                if (str(j, "name") == null) return err(1, "缺少选手姓名");
                JsonObject d = j.deepCopy();
                d.addProperty("id", s.newId());
                d.addProperty("no", String.format("%03d", s.coll("debater").size() + 1));
                s.coll("debater").put(d.get("id").getAsString(), d);
                return ok(d);
            }
            case "POST /console/admin": {
                BackendServer.User u = s.byMobile(str(j, "mobile"));
                if (u == null) return err(1, "该手机号未注册");
                u.level = 99;
                return ok("ok");
            }

            // -- matches --
            case "GET /debate/list":
            case "GET /debate/base/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject d : s.coll("debate").values()) rows.add(debate(d, me));
                return ok(list(rows));
            }
            case "GET /debate/push/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject d : s.coll("debate").values()) {
                    JsonObject p = new JsonObject();
                    String id = d.get("id").getAsString();
                    p.addProperty("id", id);
                    p.addProperty("debateBaseId", id);
                    p.add("videoList", d.get("videoList"));
                    p.addProperty("state", intOf(str(d, "state"), 0));
                    p.addProperty("voteState", voteState(d));
                    p.addProperty("voteString", str(d, "voteString") == null ? "" : str(d, "voteString"));
                    p.addProperty("voteNum1", votes(id, 1));
                    p.addProperty("voteNum2", votes(id, 2));
                    p.addProperty("vote", me == null ? 0 : myGroup(id, me));
                    rows.add(p);
                }
                return ok(list(rows));
            }
            case "POST /debate/vote": {
                if (me == null) return unauthorized();
                JsonObject d = s.coll("debate").get(String.valueOf(str(j, "debateBaseId")));
                int group = intOf(str(j, "group1or2"), 0);
                if (d == null) return err(1, "比赛不存在");
                if (group != 1 && group != 2) return err(2, "请选择正方或反方");
                if (voteState(d) != 0) return err(3, "不在投票时间内");
                String device = str(j, "deviceId");
                for (JsonObject v : s.coll("debateVote").values()) {
                    if (d.get("id").getAsString().equals(str(v, "debateBaseId"))
                            && (me.id.equals(str(v, "userId")) || device != null && device.equals(str(v, "deviceId")))) {
                        return err(4, "您已为本场比赛投过票");
                    }
                }
                JsonObject v = new JsonObject();
                v.addProperty("id", s.newId());
                v.addProperty("debateBaseId", d.get("id").getAsString());
                v.addProperty("group1or2", group);
                v.addProperty("deviceId", device);
                v.addProperty("userId", me.id);
                s.coll("debateVote").put(v.get("id").getAsString(), v);
                return ok("投票成功");
            }

            // -- debaters --
            case "GET /debater/list": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject d : s.coll("debater").values()) {
                    JsonObject r = d.deepCopy();
                    r.addProperty("votesNumber", debaterVotes(d.get("id").getAsString()));
                    r.addProperty("voted", me != null && d.get("id").getAsString().equals(myDebater(me)));
                    rows.add(r);
                }
                rows.sort((a, b) -> b.get("votesNumber").getAsInt() - a.get("votesNumber").getAsInt());
                for (int i = 0; i < rows.size(); i++) {
                    boolean tie = i > 0 && rows.get(i).get("votesNumber").getAsInt() == rows.get(i - 1).get("votesNumber").getAsInt();
                    rows.get(i).addProperty("ranking", tie ? rows.get(i - 1).get("ranking").getAsInt() : i + 1);
                }
                return ok(list(rows));
            }
            case "POST /vote": {
                if (me == null) return unauthorized();
                JsonObject d = s.coll("debater").get(String.valueOf(str(j, "debaterId")));
                String device = str(j, "deviceId");
                if (d == null) return err(1, "选手不存在");
                if (device == null) return err(2, "无法获取设备号");
                for (JsonObject v : s.coll("debaterVote").values()) {
                    if (me.id.equals(str(v, "userId")) || device.equals(str(v, "deviceId"))) return err(3, "您已投过票");
                }
                JsonObject v = new JsonObject();
                v.addProperty("id", s.newId());
                v.addProperty("debaterId", d.get("id").getAsString());
                v.addProperty("deviceId", device);
                v.addProperty("userId", me.id);
                s.coll("debaterVote").put(v.get("id").getAsString(), v);
                return ok("投票成功");
            }
            case "GET /vote/info":
                if (me == null) return unauthorized();
                return ok(myDebater(me) == null ? "" : myDebater(me));

            // -- match videos (administrators) --
            case "POST /debate/upload/video": {
                if (me == null) return unauthorized();
                if (me.level != 99) return err(403, "没有权限");
                Map<String, byte[]> parts = new HashMap<>();
                Map<String, String> names = new HashMap<>();
                BackendServer.parseMultipart(body, parts, names);
                JsonObject d = parts.get("debateId") == null ? null : s.coll("debate").get(new String(parts.get("debateId")));
                if (d == null) return err(1, "比赛不存在");
                if (parts.get("file") == null || parts.get("file").length == 0) return err(2, "缺少视频");
                String name = s.newId();
                s.files.put(name + ".mp4", parts.get("file"));
                JsonObject video = new JsonObject();
                video.addProperty("filename", s.origin + "/files/" + name + ".mp4");
                if (parts.get("filePic") != null) {
                    s.files.put(name + ".jpg", parts.get("filePic"));
                    video.addProperty("image", s.origin + "/files/" + name + ".jpg");
                }
                for (String k : new String[]{"time", "width", "height"}) {
                    video.addProperty(k, parts.get(k) == null ? 0 : Long.parseLong(new String(parts.get(k)).trim()));
                }
                d.getAsJsonArray("videoList").add(video);
                JsonObject url = new JsonObject();
                url.addProperty("url", video.get("filename").getAsString());
                return ok(url);
            }
            case "POST /debate/video/order":
            case "POST /debate/video/delete": {
                if (me == null) return unauthorized();
                if (me.level != 99) return err(403, "没有权限");
                JsonObject d = s.coll("debate").get(String.valueOf(str(j, "debateId")));
                if (d == null) return err(1, "比赛不存在");
                List<String> urls = new ArrayList<>();
                if (j.has("videos") && j.get("videos").isJsonArray()) for (JsonElement e : j.getAsJsonArray("videos")) urls.add(e.getAsString());
                JsonArray kept = new JsonArray();
                if (route.endsWith("order")) {
                    // The list given is the new order; videos it leaves out are dropped.
                    for (String url : urls) {
                        for (JsonElement v : d.getAsJsonArray("videoList")) {
                            if (url.equals(str(v.getAsJsonObject(), "filename"))) kept.add(v);
                        }
                    }
                } else {
                    for (JsonElement v : d.getAsJsonArray("videoList")) {
                        if (!urls.contains(str(v.getAsJsonObject(), "filename"))) kept.add(v);
                    }
                }
                d.add("videoList", kept);
                return ok("ok");
            }
        }
        return null;
    }

    /** 0 while votes are taken, -1 before voteStartDate, 1 after voteEndDate (or when the console closed it). */
    private static int voteState(JsonObject d) {
        long now = System.currentTimeMillis();
        long start = (long) Double.parseDouble(String.valueOf(str(d, "voteStartDate") == null ? "0" : str(d, "voteStartDate")));
        long end = (long) Double.parseDouble(String.valueOf(str(d, "voteEndDate") == null ? "0" : str(d, "voteEndDate")));
        if (intOf(str(d, "voteState"), 0) != 0) return intOf(str(d, "voteState"), 0);
        return start > now ? -1 : end > 0 && end < now ? 1 : 0;
    }

    private JsonObject debate(JsonObject d, BackendServer.User me) {
        JsonObject r = d.deepCopy();
        String id = d.get("id").getAsString();
        r.addProperty("voteState", voteState(d));
        int mine = me == null ? 0 : myGroup(id, me);
        for (int g = 1; g <= 2; g++) {
            JsonObject school = r.getAsJsonObject("group" + g);
            school.addProperty("votesNumber", votes(id, g));
            school.addProperty("voteScoreValue", String.valueOf(votes(id, g)));
            school.addProperty("voted", mine == g);
            if (!school.has("juryScoreValue")) school.addProperty("juryScoreValue", "");
            if (!school.has("victory")) school.addProperty("victory", false);
        }
        return r;
    }

    private int votes(String debateId, int group) {
        int n = 0;
        for (JsonObject v : s.coll("debateVote").values()) {
            if (debateId.equals(str(v, "debateBaseId")) && intOf(str(v, "group1or2"), 0) == group) n++;
        }
        return n;
    }

    private int myGroup(String debateId, BackendServer.User me) {
        for (JsonObject v : s.coll("debateVote").values()) {
            if (debateId.equals(str(v, "debateBaseId")) && me.id.equals(str(v, "userId"))) return intOf(str(v, "group1or2"), 0);
        }
        return 0;
    }

    private int debaterVotes(String debaterId) {
        int n = 0;
        for (JsonObject v : s.coll("debaterVote").values()) if (debaterId.equals(str(v, "debaterId"))) n++;
        return n;
    }

    private String myDebater(BackendServer.User me) {
        for (JsonObject v : s.coll("debaterVote").values()) if (me.id.equals(str(v, "userId"))) return str(v, "debaterId");
        return null;
    }

    private static Map<String, Object> list(List<JsonObject> rows) {
        Map<String, Object> m = new HashMap<>();
        m.put("list", rows);
        return m;
    }
}
