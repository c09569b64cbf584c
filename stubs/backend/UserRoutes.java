// Stand-in for the app's backend server (not available here): user routes (cover photos).
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class UserRoutes implements BackendServer.Routes {
    private final BackendServer s;

    UserRoutes(BackendServer s) {
        this.s = s;
    }

    @Override
    public BackendServer.Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, BackendServer.User me) {
        switch (route) {
            case "POST /user/cover": {
                if (me == null) return BackendServer.unauthorized();
                Map<String, byte[]> parts = new HashMap<>();
                Map<String, String> names = new HashMap<>();
                BackendServer.parseMultipart(body, parts, names);
                byte[] file = parts.get("file");
                if (file == null || file.length == 0) return BackendServer.err(1, "缺少图片");
                String fileName = s.newId() + (names.getOrDefault("file", "").toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                s.files.put(fileName, file);
                return BackendServer.ok(s.origin + "/files/" + fileName); // kept as a cover once userCoversUrl lists it
            }
        }
        return null;
    }
}
