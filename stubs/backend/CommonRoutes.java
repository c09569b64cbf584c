// Stand-in for the app's backend server (not available here): reports and app releases (the update check, and the operators publishing a release).
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.err;
import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.unauthorized;

class CommonRoutes implements BackendServer.Routes {
    private final BackendServer s;
    /** The release the operators published last (AppVersionBean fields); the app itself is 85. */
    private final Map<String, Object> release = new LinkedHashMap<>();

    CommonRoutes(BackendServer s) {
        this.s = s;
        release.put("version", 85);
        release.put("versionName", "1.2.8");
        release.put("url", s.origin + "/files/xiangwan-85.apk");
        release.put("md5", "");
        release.put("mustUpgrade", 0);
        release.put("message", "");
    }

    @Override
    public BackendServer.Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, BackendServer.User me) {
        switch (route) {
            case "POST /report": {
                if (me == null) return unauthorized();
                String text = str(j, "text");
                if (text == null || text.trim().length() < 2 || text.length() > 300) return err(1, "举报内容需为2-300字");
                if (str(j, "reportId") == null) return err(1, "举报对象不存在");
                JsonObject report = new JsonObject();
                report.addProperty("id", s.newId());
                report.addProperty("reporterId", me.id);
                report.addProperty("reportId", str(j, "reportId"));
                report.addProperty("type", intOf(str(j, "type"), 0));
                report.addProperty("text", text);
                report.addProperty("date", System.currentTimeMillis());
                s.coll("report").put(report.get("id").getAsString(), report);
                return ok("ok");
            }
            case "GET /config/release":
                return ok(release);
            case "POST /config/release": {
                // The operators' console (not the app): publishes a release with its APK. Test hook.
                String apk = str(j, "apk");
                if (apk == null || str(j, "version") == null) return err(1, "缺少版本或安装包");
                byte[] file = Base64.getDecoder().decode(apk);
                String name = "xiangwan-" + str(j, "version") + ".apk";
                s.files.put(name, file);
                release.put("version", intOf(str(j, "version"), 85));
                release.put("versionName", str(j, "versionName"));
                release.put("url", s.origin + "/files/" + name);
                release.put("md5", md5(file));
                release.put("mustUpgrade", intOf(str(j, "mustUpgrade"), 0));
                release.put("message", str(j, "message") == null ? "" : str(j, "message"));
                return ok(release);
            }
        }
        return null;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
