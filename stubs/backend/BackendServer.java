// Stand-in for the app's backend server (not available here): in-memory accounts, tokens, relations and files over loopback HTTP.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Binds the JDK HttpServer to the host and port of the xiangwan.server property, or returns
 * quietly when the port is taken by a server that already answers. handle strips the path prefix,
 * serves /files/ bytes directly, and otherwise runs route under the instance lock, so one request
 * at a time touches the maps and failNext turns exactly one matching route into a 500. route
 * serves login calls first, answers 401 to the listed routes lacking a known Bearer token, then
 * its own routes, then each area in turn, else 404. Replies are wrapped as a JSON envelope of
 * code, message and optional data.
 */
public class BackendServer {
    public static final String SETTING = "xiangwan.server";
    public static final String DEFAULT_ADDRESS = "http://127.0.0.1:9968/api.service.example/v1";

    static HttpServer server;
    static BackendServer running;
    /** Test hook: the next request on this route ("POST /me/setting") fails as a server error. */
    static volatile String failNext;

    public static void failNext(String route) {
        failNext = route;
    }

    public static String address() {
        return System.getProperty(SETTING, DEFAULT_ADDRESS);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening at " + address());
    }

    /** Starts the server on the setting's host and port with empty data; does nothing when it already runs. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        URI uri = URI.create(address());
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (BindException e) {
            if (answers()) return; // already served (e.g. started from another class loader)
            throw e;
        }
        BackendServer backend = running = new BackendServer(uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort());
        s.createContext("/", backend::handle);
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Asked by the IM stand-in (io.rong): whether this IM token is the one the account's latest login issued. */
    public static boolean imTokenCurrent(String token) {
        BackendServer b = running;
        if (b == null || token == null) return false;
        synchronized (b) {
            for (User u : b.users.values()) if (token.equals(u.imToken)) return true;
        }
        return false;
    }

    static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(address() + "/config/release?type=0").openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(1000);
            return c.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- data ----

    /** Field names are those of the app's UserBean; transient fields stay on the server. */
    static class User {
        String id, number, name = "", image = "", mobile, imToken, joinDate;
        int gender = -1, level = 1, point, playmateNum;
        long birthday;
        String wechat, qq, coverImage, introduction = "", openQQNickname, openWXNickname;
        List<String> coverImages = new ArrayList<>();
        boolean isBlock, isFollow, isFriend, showActivityAtHome = true;
        transient String password, qqKey, wxKey, clientInfo, clientVersion;
        transient JsonObject setting = new JsonObject();
        transient Set<String> hiddenActivities = new HashSet<>();
    }

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final String origin;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();      // token -> user id
    final Set<String> follows = new HashSet<>();             // "a>b": a follows b
    final Set<String> blocks = new HashSet<>();              // "a>b": a blocked b
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Integer> counters = new HashMap<>();   // shares and app logs
    long idCounter;
    /** Data of the other areas: collections of JSON objects keyed by id, field names as in the app's beans. */
    final Map<String, Map<String, JsonObject>> store = new HashMap<>();
    /** The routes of the other areas, asked in turn for a route the calls above don't serve. */
    final List<Routes> areas = new ArrayList<>();
    EventRoutes events;

    /** An area's routes: a reply, or null for a route it does not serve. */
    interface Routes {
        Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, User me);
    }

    Map<String, JsonObject> coll(String name) {
        return store.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private BackendServer(String origin) {
        this.origin = origin;
        areas.add(events = new EventRoutes(this));
        areas.add(new TeamRoutes(this));
        areas.add(new SiteRoutes(this));
        areas.add(new MessageRoutes(this));
        areas.add(new MapRoutes(this));
        areas.add(new CircleRoutes(this));
        areas.add(new UserRoutes(this));
        areas.add(new CommonRoutes(this));
        areas.add(new DebateRoutes(this));
    }

    String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ++idCounter + random.nextInt(1 << 16) * 0x100000000L);
    }

    String newToken() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User createUser(String mobile) {
        User u = new User();
        u.id = newId();
        u.number = String.valueOf(100000 + idCounter);
        u.mobile = mobile;
        u.imToken = newToken();
        u.joinDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String k : new String[]{"activityChangeNotify", "activityNotify", "friendActivityNotify", "groupNotify", "showActivityAtHome"}) {
            u.setting.addProperty(k, true);
        }
        users.put(u.id, u);
        return u;
    }

    JsonObject userJson(User u, String token) {
        u.playmateNum = list(u, 3).size();
        u.showActivityAtHome = bool(u.setting, "showActivityAtHome");
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        if (token != null) o.addProperty("token", token);
        return o;
    }

    /** UserInfoResultBean: {user} with a fresh token. */
    Reply login(User u) {
        u.imToken = newToken(); // as the IM service does on a new login: the account's older IM token is no longer accepted
        String token = newToken();
        tokens.put(token, u.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", userJson(u, token));
        return ok(data);
    }

    /** Whether the code is the last one the SMS service (cn.smssdk) sent to this mobile. */
    static boolean smsCodeValid(String mobile, String code) {
        return code != null && code.equals(cn.smssdk.SMSSDK.lastCode(mobile));
    }

    int relationship(User me, User other) {
        if (me == null) return -1;
        if (blocks.contains(me.id + ">" + other.id)) return 0;
        boolean mine = follows.contains(me.id + ">" + other.id), theirs = follows.contains(other.id + ">" + me.id);
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : -1;
    }

    /** Users related to u: 0 blocked by u, 1 followed by u, 2 following u, 3 mutual. */
    List<User> list(User u, int type) {
        List<User> result = new ArrayList<>();
        for (User other : users.values()) {
            if (other == u) continue;
            boolean mine = follows.contains(u.id + ">" + other.id), theirs = follows.contains(other.id + ">" + u.id);
            if (type == 0 ? blocks.contains(u.id + ">" + other.id) : type == 1 ? mine : type == 2 ? theirs : mine && theirs) {
                result.add(other);
            }
        }
        return result;
    }

    static Map<String, Object> base(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("name", u.name);
        m.put("image", u.image);
        m.put("gender", u.gender);
        return m;
    }

    static Map<String, Object> page(List<?> all, Map<String, String> q) {
        int pageNum = intOf(q.get("pageNum"), 0), pageSize = intOf(q.get("pageSize"), 20);
        if (pageSize <= 0) pageSize = 20;
        int from = Math.min(all.size(), pageNum * pageSize), to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("currPage", pageNum);
        m.put("pageSize", pageSize);
        m.put("totalCount", all.size());
        m.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        m.put("list", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    // ---- HTTP ----

    static class Reply {
        int http = 200, code;
        String message = "success";
        Object data;
    }

    static Reply ok(Object data) {
        Reply r = new Reply();
        r.data = data;
        return r;
    }

    static Reply err(int code, String message) {
        Reply r = new Reply();
        r.code = code;
        r.message = message;
        return r;
    }

    static Reply unauthorized() {
        Reply r = err(401, "请先登录");
        r.http = 401;
        return r;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/api.service.example")) path = path.substring("/api.service.example".length());
            if (path.startsWith("/v1/") || path.equals("/v1")) path = path.substring(3);
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring(7));
                }
                if (file == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                    ex.sendResponseHeaders(200, file.length);
                    ex.getResponseBody().write(file);
                }
                return;
            }
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Reply reply;
            synchronized (this) {
                if ((ex.getRequestMethod() + " " + path).equals(failNext)) {
                    failNext = null;
                    reply = err(500, "服务器繁忙");
                    reply.http = 500;
                } else {
                    reply = route(ex.getRequestMethod() + " " + path, q, body, token);
                }
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", reply.code);
            envelope.addProperty("message", reply.message);
            if (reply.data != null) {
                envelope.add("data", reply.data instanceof JsonElement ? (JsonElement) reply.data : gson.toJsonTree(reply.data));
            }
            byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.http, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] out = ("{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    Reply route(String route, Map<String, String> q, byte[] body, String token) {
        JsonObject j = parseJson(body);
        String tokenUserId = token == null ? null : tokens.get(token);
        User me = tokenUserId == null ? null : users.get(tokenUserId);
        switch (route) {
            // -- user / login --
            case "GET /user/check/mobile":
                return byMobile(q.get("mobile")) != null ? ok("registered") : err(1, "该手机号未注册");
            case "POST /user/sms/code/check":
                return str(j, "mobile") == null ? err(1, "请输入手机号") : smsCodeValid(str(j, "mobile"), str(j, "code")) ? ok("ok") : err(2, "验证码错误");
            case "POST /user/login/sms": {
                User u = byMobile(str(j, "mobile"));
                return u == null ? err(1, "该手机号未注册") : login(u);
            }
            case "POST /user/login": {
                User u = byMobile(str(j, "mobile"));
                String password = str(j, "password");
                if (u == null || u.password == null || !u.password.equals(password)) return err(2, "手机号或密码错误");
                return login(u);
            }
            case "POST /user": {
                String mobile = str(j, "mobile"), password = str(j, "password");
                if (mobile == null || password == null) return err(1, "请输入手机号和密码");
                if (!smsCodeValid(mobile, str(j, "code"))) return err(3, "验证码错误");
                if (byMobile(mobile) != null) return err(2, "该手机号已注册");
                User u = createUser(mobile);
                u.password = password;
                return login(u);
            }
            case "PUT /user/password/reset": {
                User u = byMobile(str(j, "mobile"));
                String password = str(j, "password", "newPassword");
                if (u == null) return err(1, "该手机号未注册");
                if (password == null) return err(2, "请输入密码");
                if (!smsCodeValid(u.mobile, str(j, "code"))) return err(3, "验证码错误");
                u.password = password;
                return ok("ok");
            }
            case "POST /user/qq/login":
            case "POST /user/wx/login": {
                boolean qq = route.contains("/qq/");
                String key = qq ? str(j, "accessToken") : str(j, "openId", "accessToken");
                if (key == null) return err(2, "授权信息缺失");
                for (User u : users.values()) if (key.equals(qq ? u.qqKey : u.wxKey)) return login(u);
                return err(1, "请绑定手机号");
            }
            case "POST /user/qq/bind":
            case "POST /user/wx/bind": {
                boolean qq = route.contains("/qq/");
                String key = qq ? str(j, "accessToken") : str(j, "openId", "accessToken");
                if (key == null) return err(2, "授权信息缺失");
                User u = me;
                if (u == null) {
                    String mobile = str(j, "mobile");
                    if (mobile == null) return unauthorized();
                    u = byMobile(mobile);
                    if (u == null) {
                        u = createUser(mobile);
                        if (str(j, "nickname") != null) u.name = str(j, "nickname");
                        if (str(j, "image") != null) u.image = str(j, "image");
                    }
                }
                for (User other : users.values()) {
                    if (other != u && key.equals(qq ? other.qqKey : other.wxKey)) return err(3, qq ? "该QQ已绑定其他账号" : "该微信已绑定其他账号");
                }
                String nickname = str(j, "nickname") == null ? "" : str(j, "nickname");
                if (qq) {
                    u.qqKey = key;
                    u.openQQNickname = nickname;
                } else {
                    u.wxKey = key;
                    u.openWXNickname = nickname;
                }
                if (me != null) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("user", userJson(u, token));
                    return ok(data);
                }
                return login(u);
            }
            case "GET /user/logout":
                if (token != null) tokens.remove(token);
                return ok("ok");
        }
        if (me == null && route.matches("POST /user/(unregister|unbind|update|covers|avatar)|PUT /user/password/change|PATCH /user|(GET|POST) /(me|me/.*|relation)")) {
            return unauthorized();
        }
        switch (route) {
            case "POST /user/unregister": {
                users.remove(me.id);
                tokens.values().removeIf(me.id::equals);
                follows.removeIf(k -> k.startsWith(me.id + ">") || k.endsWith(">" + me.id));
                blocks.removeIf(k -> k.startsWith(me.id + ">") || k.endsWith(">" + me.id));
                return ok("ok");
            }
            case "PUT /user/password/change": {
                String oldPassword = str(j, "oldPassword", "oldPass"), newPassword = str(j, "newPassword", "newPass", "password");
                if (me.password == null || !me.password.equals(oldPassword)) return err(1, "原密码错误");
                if (newPassword == null || newPassword.isEmpty()) return err(2, "请输入新密码");
                me.password = newPassword;
                return ok("ok");
            }
            case "PATCH /user": {
                if (j.has("name")) me.name = str(j, "name");
                if (j.has("introduction")) me.introduction = str(j, "introduction");
                if (j.has("gender")) me.gender = intOf(str(j, "gender"), me.gender);
                if (j.has("birthday")) me.birthday = (long) Double.parseDouble(str(j, "birthday"));
                return ok("ok");
            }
            case "POST /user/unbind": {
                int type = intOf(str(j, "type"), 0);
                if (type == 1) {
                    me.qqKey = null;
                    me.openQQNickname = null;
                } else if (type == 2) {
                    me.wxKey = null;
                    me.openWXNickname = null;
                } else {
                    return err(1, "未知的绑定类型");
                }
                return ok("ok");
            }
            case "POST /user/update":
                me.clientInfo = str(j, "clientInfo");
                me.clientVersion = str(j, "clientVersion");
                return ok("ok");
            case "POST /user/covers": {
                for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        me.coverImages = new ArrayList<>();
                        for (JsonElement url : e.getValue().getAsJsonArray()) me.coverImages.add(url.getAsString());
                        me.coverImage = me.coverImages.isEmpty() ? null : me.coverImages.get(0);
                        return ok("ok");
                    }
                }
                return err(1, "缺少封面列表");
            }
            case "POST /user/avatar": {
                Map<String, byte[]> parts = new HashMap<>();
                Map<String, String> names = new HashMap<>();
                parseMultipart(body, parts, names);
                byte[] file = parts.get("file");
                if (file == null || file.length == 0) return err(1, "缺少图片");
                String name = names.getOrDefault("file", "");
                String fileName = newId() + (name.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                files.put(fileName, file);
                me.image = origin + "/files/" + fileName;
                return ok(me.image);
            }

            // -- me / relation --
            case "GET /me":
                return ok(userJson(me, token));
            case "GET /me/setting":
                return ok(me.setting);
            case "POST /me/setting":
                for (String k : me.setting.keySet()) if (j.has(k)) me.setting.addProperty(k, bool(j, k));
                return ok("ok");
            case "GET /me/activities":
            case "GET /me/activities/for/log":
            case "GET /my/activity/list":
            case "POST /me/activity/delete":
            case "GET /other/activity":
                return events.route(route, q, j, body, me); // over coll("activity")
            case "GET /other": {
                User u = users.get(q.get("userId"));
                if (u == null) return err(1, "用户不存在");
                Map<String, Object> m = base(u);
                m.put("relationship", relationship(me, u));
                m.put("introduction", u.introduction);
                m.put("coverImage", u.coverImage);
                m.put("showActivityAtHome", bool(u.setting, "showActivityAtHome"));
                m.put("coverImages", u.coverImages);
                return ok(m);
            }
            case "GET /relation": {
                List<Object> rows = new ArrayList<>();
                for (User u : list(me, intOf(q.get("type"), 3))) rows.add(base(u));
                return ok(page(rows, q));
            }
            case "POST /relation": {
                User other = users.get(str(j, "relateId"));
                if (other == null) return err(1, "用户不存在");
                if (other == me) return err(2, "不能对自己操作");
                String key = me.id + ">" + other.id;
                boolean doIt = intOf(str(j, "action"), 1) == 1;
                if (intOf(str(j, "type"), 1) == 0) {
                    if (doIt) {
                        blocks.add(key);
                        follows.remove(key);
                        follows.remove(other.id + ">" + me.id);
                    } else {
                        blocks.remove(key);
                    }
                } else if (doIt) {
                    if (blocks.contains(other.id + ">" + me.id)) return err(3, "对方已将你拉黑");
                    blocks.remove(key);
                    follows.add(key);
                } else {
                    follows.remove(key);
                }
                return ok("ok");
            }

            // -- config / banner / share / app version / log --
            case "GET /banner/list":
                return ok(page(new ArrayList<>(), q));
            case "GET /config/hotWords": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("list", List.of("桌游", "剧本杀", "徒步", "羽毛球", "露营"));
                return ok(m);
            }
            case "GET /app/log":
                counters.merge("log:" + q.get("type"), 1, Integer::sum);
                return ok("ok");
            case "POST /share": {
                StringBuilder key = new StringBuilder("share");
                for (Map.Entry<String, JsonElement> e : j.entrySet()) key.append(':').append(e.getValue());
                counters.merge(key.toString(), 1, Integer::sum);
                JsonObject site = intOf(str(j, "type"), -1) == 1 && str(j, "id") != null ? coll("site").get(str(j, "id")) : null;
                if (site != null) site.addProperty("shareCount", intOf(str(site, "shareCount"), 0) + 1);
                return ok("ok");
            }
        }
        for (Routes area : areas) {
            Reply r = area.route(route, q, j, body, me);
            if (r != null) return r;
        }
        Reply r = err(404, "没有这个接口: " + route);
        r.http = 404;
        return r;
    }

    // ---- parsing ----

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static JsonObject parseJson(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // an empty or non-JSON body (unregister sends "")
        }
        return new JsonObject();
    }

    /** The first of the keys present with a non-empty value, as a string. */
    static String str(JsonObject j, String... keys) {
        for (String k : keys) {
            JsonElement e = j.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                String s = e.getAsString();
                return e.getAsJsonPrimitive().isNumber() && s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
            }
        }
        return null;
    }

    static boolean bool(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e != null && e.isJsonPrimitive() && ("true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static int intOf(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Multipart parts by name; the boundary is taken from the body's first line. */
    static void parseMultipart(byte[] body, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = s.indexOf("\r\n");
        if (!s.startsWith("--") || lineEnd < 0) return;
        String delimiter = "\r\n" + s.substring(0, lineEnd);
        int pos = lineEnd + 2;
        while (true) {
            int headersEnd = s.indexOf("\r\n\r\n", pos);
            int next = s.indexOf(delimiter, pos);
            if (headersEnd < 0 || next < 0 || headersEnd > next) return;
            String headers = s.substring(pos, headersEnd);
            String name = param(headers, "name"), fileName = param(headers, "filename");
            if (name != null) {
                parts.put(name, s.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
                if (fileName != null) fileNames.put(name, fileName);
            }
            pos = next + delimiter.length();
            if (s.startsWith("--", pos)) return;
            pos += 2;
        }
    }

    static String param(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }
}
