// Stand-in for the app's backend server (not available here): site routes (actLogs: posts about an activity, their media, likes and reviews).
package backend;

import static backend.BackendServer.base;
import static backend.BackendServer.bool;
import static backend.BackendServer.err;
import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.param;
import static backend.BackendServer.str;
import static backend.BackendServer.unauthorized;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sites live in coll("site") with XWEventSiteBean fields plus creatorId; state 0 = written, media not yet
 * published (publicState 2, verifyState 0), 1 = published (visible to all; publicState 0, verifyState 1). Reviews in coll("siteReview"): XWEventSiteReviewBean fields plus
 * actLogId. Likes are "userId>actLogId" pairs. creator, isLiked and last2Review are worked out per reply.
 */
class SiteRoutes implements BackendServer.Routes {
    private final BackendServer s;
    private final Set<String> likes = new HashSet<>();

    SiteRoutes(BackendServer s) {
        this.s = s;
    }

    @Override
    public BackendServer.Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, BackendServer.User me) {
        if (!route.matches("(GET|POST) /(actLog(/.*)?|activity/actLog|site/(list|tab)|event/site/list|my/event/site/list"
                + "|review/site|release|cancel/release|release/site(/text)?|upload/site/(pictures|video))")) {
            return null;
        }
        // reading is open to all; the rest needs a login
        switch (route) {
            case "GET /actLog": {
                JsonObject site = s.coll("site").get(q.get("actLogId"));
                if (site == null || !visible(site, me)) return err(1, "现场不存在或已删除");
                return ok(view(site, me));
            }
            case "GET /actLog/review": {
                List<Object> rows = new ArrayList<>();
                for (JsonObject r : reviews(q.get("actLogId"))) rows.add(r);
                return ok(page(rows, q));
            }
            case "GET /actLog/list/same/activity":
                return sameActivityMedia(q, me);
            case "GET /activity/actLog":
                return ok(page(sites(me, site -> q.getOrDefault("activityCreatorId", "").equals(str(site, "creatorId"))), q));
            case "GET /site/list": {
                boolean follow = "true".equals(q.get("follow")) || intOf(q.get("type"), 0) == 3;
                if (follow && me == null) return ok(page(new ArrayList<>(), q));
                List<String> types = Arrays.asList(q.getOrDefault("types", "").split(","));
                int gender = intOf(q.get("gender"), -1);
                return ok(page(sites(me, site -> (!follow || s.follows.contains(me.id + ">" + str(site, "creatorId")))
                        && ofTypes(site, types) && (gender < 0 || s.users.containsKey(str(site, "creatorId")) && s.users.get(str(site, "creatorId")).gender == gender)), q));
            }
            case "GET /site/tab": {
                List<Object> tabs = new ArrayList<>();
                tabs.add(tab(1, "推荐", 0));
                tabs.add(tab(0, "最新", 0));
                tabs.add(tab(2, "校园", 7));
                tabs.add(tab(3, "关注", 0));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("list", tabs);
                return ok(m);
            }
            case "GET /my/event/site/list": {
                String userId = q.get("userId");
                return ok(page(sites(me, site -> userId != null && userId.equals(str(site, "creatorId"))), q));
            }
        }
        if (me == null) return unauthorized();
        switch (route) {
            case "POST /actLog": {
                JsonObject site = new JsonObject();
                site.addProperty("id", s.newId());
                String activityId = str(j, "activityId");
                JsonObject activity = activityId == null ? null : s.coll("activity").get(activityId);
                if (activityId != null && activity == null) return err(1, "活动不存在");
                if (activity != null) {
                    site.addProperty("activityId", activityId);
                    site.addProperty("activityTitle", str(activity, "title"));
                    site.addProperty("activityDate", longOf(str(activity, "date")));
                    site.addProperty("activityTypePic", str(activity, "categoryPic"));
                }
                String text = str(j, "text");
                site.addProperty("content", text == null ? "" : text);
                site.add("pictures", new JsonArray());
                site.addProperty("state", 0);
                site.addProperty("creatorId", me.id);
                site.addProperty("date", System.currentTimeMillis());
                site.addProperty("likeCount", 0);
                site.addProperty("shareCount", 0);
                site.addProperty("reviewCount", 0);
                site.addProperty("publicState", 2);
                site.addProperty("verifyState", 0);
                s.coll("site").put(site.get("id").getAsString(), site);
                return ok(view(site, me));
            }
            case "POST /actLog/pictures":
            case "POST /upload/site/pictures":
            case "POST /actLog/videos/with/pic":
            case "POST /upload/site/video":
                return upload(route.contains("pictures"), body, me);
            case "POST /actLog/publish":
            case "POST /release/site": {
                JsonObject site = mine(str(j, "actLogId"), me);
                if (site == null) return err(1, "现场不存在");
                if (site.get("video") == null && site.getAsJsonArray("pictures").size() == 0) return err(2, "请先上传图片或视频");
                site.addProperty("state", 1);
                site.addProperty("publicState", 0);
                site.addProperty("verifyState", 1);
                return ok("ok");
            }
            case "POST /release/site/text": {
                JsonObject site = mine(str(j, "actLogId"), me);
                if (site == null) return err(1, "现场不存在");
                String id = str(site, "id");
                s.coll("site").remove(id);
                s.coll("siteReview").values().removeIf(r -> id.equals(str(r, "actLogId")));
                likes.removeIf(k -> k.endsWith(">" + id));
                return ok("ok");
            }
            case "POST /actLog/like":
            case "POST /release":
            case "POST /actLog/like/cancel":
            case "POST /cancel/release": {
                JsonObject site = s.coll("site").get(str(j, "actLogId"));
                if (site == null || intOf(str(site, "state"), 0) != 1) return err(1, "现场不存在或已删除");
                String key = me.id + ">" + str(site, "id");
                boolean changed = route.contains("cancel") ? likes.remove(key) : likes.add(key);
                if (changed) site.addProperty("likeCount", intOf(str(site, "likeCount"), 0) + (route.contains("cancel") ? -1 : 1));
                return ok("ok");
            }
            case "POST /actLog/review":
            case "POST /review/site": {
                JsonObject site = s.coll("site").get(str(j, "actLogId"));
                if (site == null || intOf(str(site, "state"), 0) != 1) return err(1, "现场不存在或已删除");
                String text = str(j, "text");
                if (text == null || text.trim().isEmpty()) return err(2, "请输入评论内容");
                JsonObject review = new JsonObject();
                review.addProperty("id", s.newId());
                review.addProperty("actLogId", str(site, "id"));
                review.addProperty("userId", me.id);
                review.addProperty("text", text.trim());
                review.addProperty("date", System.currentTimeMillis());
                s.coll("siteReview").put(str(review, "id"), review);
                site.addProperty("reviewCount", intOf(str(site, "reviewCount"), 0) + 1);
                return ok(reviewView(review));
            }
            case "POST /actLog/review/delete": {
                JsonObject review = s.coll("siteReview").get(str(j, "reviewId"));
                if (review == null) return err(1, "评论不存在");
                JsonObject site = s.coll("site").get(str(review, "actLogId"));
                if (!me.id.equals(str(review, "userId")) && (site == null || !me.id.equals(str(site, "creatorId")))) {
                    return err(2, "只能删除自己的评论");
                }
                s.coll("siteReview").remove(str(review, "id"));
                if (site != null) site.addProperty("reviewCount", Math.max(0, intOf(str(site, "reviewCount"), 0) - 1));
                return ok("ok");
            }
            case "GET /event/site/list":
                return ok(page(sites(me, site -> me.id.equals(str(site, "creatorId")), true), q));
        }
        return null;
    }

    // ---- views ----

    boolean visible(JsonObject site, BackendServer.User me) {
        return intOf(str(site, "state"), 0) == 1 || (me != null && me.id.equals(str(site, "creatorId")));
    }

    JsonObject mine(String id, BackendServer.User me) {
        JsonObject site = id == null ? null : s.coll("site").get(id);
        return site != null && me.id.equals(str(site, "creatorId")) ? site : null;
    }

    /** A copy with the creator's current profile, the caller's like and the last two reviews. */
    JsonObject view(JsonObject site, BackendServer.User me) {
        JsonObject o = site.deepCopy();
        BackendServer.User creator = s.users.get(str(site, "creatorId"));
        if (creator != null) o.add("creator", s.gson.toJsonTree(base(creator)));
        o.addProperty("isLiked", me != null && likes.contains(me.id + ">" + str(site, "id")));
        JsonArray last2 = new JsonArray();
        for (JsonObject r : reviews(str(site, "id"))) {
            if (last2.size() == 2) break;
            last2.add(r);
        }
        o.add("last2Review", last2);
        return o;
    }

    JsonObject reviewView(JsonObject review) {
        JsonObject o = review.deepCopy();
        BackendServer.User u = s.users.get(str(review, "userId"));
        o.addProperty("userName", u == null ? "" : u.name);
        o.addProperty("userImage", u == null ? "" : u.image);
        o.addProperty("gender", u == null ? -1 : u.gender);
        return o;
    }

    /** Reviews of a site, newest first. */
    List<JsonObject> reviews(String actLogId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.coll("siteReview").values()) if (str(r, "actLogId") != null && str(r, "actLogId").equals(actLogId)) rows.add(0, reviewView(r));
        return rows;
    }

    /** No types, or the site's activity is of one of them (its category or sub-category), as the event list filters. */
    boolean ofTypes(JsonObject site, List<String> types) {
        JsonObject activity = str(site, "activityId") == null ? null : s.coll("activity").get(str(site, "activityId"));
        return types.get(0).isEmpty() || activity != null && (types.contains(str(activity, "subCategory")) || types.contains(str(activity, "category")));
    }

    interface Filter {
        boolean keep(JsonObject site);
    }

    List<Object> sites(BackendServer.User me, Filter filter) {
        return sites(me, filter, false);
    }

    /** Sites, newest first: published ones only, unless withDrafts. */
    List<Object> sites(BackendServer.User me, Filter filter, boolean withDrafts) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject site : s.coll("site").values()) {
            if ((withDrafts || intOf(str(site, "state"), 0) == 1) && filter.keep(site)) rows.add(0, view(site, me));
        }
        return rows;
    }

    static Map<String, Object> tab(int type, String name, int bannerType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("tabName", name);
        m.put("bannerType", bannerType);
        return m;
    }

    /** Media of the site first, then of the other published sites of its activity, newest first; pageSize items a page. */
    BackendServer.Reply sameActivityMedia(Map<String, String> q, BackendServer.User me) {
        JsonObject site = s.coll("site").get(q.get("actLogId"));
        if (site == null || !visible(site, me)) return err(1, "现场不存在或已删除");
        List<JsonObject> logs = new ArrayList<>();
        logs.add(site);
        String activityId = str(site, "activityId");
        if (activityId != null) {
            for (Object o : sites(me, other -> activityId.equals(str(other, "activityId")) && !str(other, "id").equals(str(site, "id")))) {
                logs.add((JsonObject) o);
            }
        }
        List<JsonObject> media = new ArrayList<>();
        for (JsonObject log : logs) {
            JsonObject v = view(log, me);
            JsonArray pictures = v.getAsJsonArray("pictures");
            JsonObject video = v.has("video") && v.get("video").isJsonObject() ? v.getAsJsonObject("video") : null;
            int count = (video == null ? 0 : 1) + pictures.size();
            if (video != null) media.add(medium(v, 1, video, count, 0));
            for (int i = 0; i < pictures.size(); i++) media.add(medium(v, 0, pictures.get(i).getAsJsonObject(), count, video == null ? i : i + 1));
        }
        int pageNum = intOf(q.get("pageNum"), 0), pageSize = intOf(q.get("pageSize"), 20);
        if (pageSize <= 0) pageSize = 20;
        int from = Math.min(media.size(), pageNum * pageSize), to = Math.min(media.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(media.subList(from, to)));
        m.put("hasMore", to < media.size());
        m.put("nextPage", pageNum + 1);
        m.put("nextType", intOf(q.get("type"), 1));
        return ok(m);
    }

    JsonObject medium(JsonObject log, int type, JsonObject file, int count, int position) {
        JsonObject m = new JsonObject();
        JsonObject creator = log.getAsJsonObject("creator");
        m.addProperty("actLogId", str(log, "id"));
        m.addProperty("userId", str(log, "creatorId"));
        m.addProperty("type", type);
        m.addProperty("picUrl", type == 1 ? str(file, "image") : str(file, "filename"));
        if (type == 1) {
            m.addProperty("videoUrl", str(file, "filename"));
            m.addProperty("videoTime", longOf(str(file, "time")));
        }
        m.addProperty("width", intOf(str(file, "width"), 0));
        m.addProperty("height", intOf(str(file, "height"), 0));
        m.addProperty("creatorName", creator == null ? "" : str(creator, "name"));
        m.addProperty("creatorImage", creator == null ? "" : str(creator, "image"));
        m.addProperty("gender", creator == null ? -1 : intOf(str(creator, "gender"), -1));
        m.addProperty("logTitle", str(log, "content"));
        for (String k : new String[]{"likeCount", "shareCount", "reviewCount"}) m.addProperty(k, intOf(str(log, k), 0));
        m.addProperty("isLiked", bool(log, "isLiked"));
        m.addProperty("maxCount", count);
        m.addProperty("position", position);
        return m;
    }

    // ---- uploads ----

    /** Pictures: repeated "files" parts; a video: "file" + its cover "filePic", width, height, time (ms). */
    BackendServer.Reply upload(boolean pictures, byte[] body, BackendServer.User me) {
        List<String[]> parts = new ArrayList<>(); // name, file name (or null), value
        Map<String, byte[]> data = new HashMap<>();
        multipart(body, parts, data);
        Map<String, String> text = new HashMap<>();
        for (String[] p : parts) if (p[1] == null) text.put(p[0], new String(data.get(p[2]), StandardCharsets.UTF_8));
        JsonObject site = mine(text.get("actLogId"), me);
        if (site == null) return err(1, "现场不存在");
        if (pictures) {
            JsonArray list = new JsonArray();
            for (String[] p : parts) {
                if (!"files".equals(p[0]) || p[1] == null || data.get(p[2]).length == 0) continue;
                JsonObject picture = new JsonObject();
                String url = store(p[1], data.get(p[2]));
                picture.addProperty("filename", url);
                picture.addProperty("thumnail", url);
                list.add(picture);
            }
            if (list.size() == 0) return err(2, "缺少图片");
            site.add("pictures", list);
            site.remove("video");
        } else {
            String[] file = null, cover = null;
            for (String[] p : parts) {
                if (p[1] != null && "file".equals(p[0])) file = p;
                if (p[1] != null && "filePic".equals(p[0])) cover = p;
            }
            if (file == null || data.get(file[2]).length == 0) return err(2, "缺少视频");
            JsonObject video = new JsonObject();
            video.addProperty("filename", store(file[1], data.get(file[2])));
            video.addProperty("image", cover == null ? "" : store(cover[1], data.get(cover[2])));
            video.addProperty("time", longOf(text.get("time")));
            video.addProperty("width", intOf(text.get("width"), 0));
            video.addProperty("height", intOf(text.get("height"), 0));
            site.add("video", video);
            site.add("pictures", new JsonArray());
        }
        return ok("ok");
    }

    static long longOf(String s) {
        try {
            return s == null ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String store(String fileName, byte[] bytes) {
        String lower = fileName.toLowerCase();
        int dot = lower.lastIndexOf('.');
        String name = s.newId() + (dot >= 0 && lower.length() - dot <= 5 ? lower.substring(dot) : ".jpg");
        s.files.put(name, bytes);
        return s.origin + "/files/" + name;
    }

    /** Every part in order (repeated names kept): {name, file name or null, key into data}. */
    static void multipart(byte[] body, List<String[]> parts, Map<String, byte[]> data) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) return;
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        int pos = lineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", pos);
            int next = text.indexOf(delimiter, pos);
            if (headersEnd < 0 || next < 0 || headersEnd > next) return;
            String headers = text.substring(pos, headersEnd);
            String name = param(headers, "name");
            if (name != null) {
                String key = String.valueOf(parts.size());
                parts.add(new String[]{name, param(headers, "filename"), key});
                data.put(key, text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            pos = next + delimiter.length();
            if (text.startsWith("--", pos)) return;
            pos += 2;
        }
    }

}
