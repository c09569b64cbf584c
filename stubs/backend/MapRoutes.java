// Stand-in for the app's backend server (not available here): map routes (the map's banners, category and banner pictures).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

/**
 * coll("banner"): AdBannerBean fields plus the banner slot `type` (1 map, 2 want-to-play, 4 debate live). Nothing in
 * the app creates banners: the operators' console does, through POST /console/banner (also how tests add them).
 */
class MapRoutes implements BackendServer.Routes {
    /** An 8x8 PNG, the placeholder art served for seeded pictures. */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGPwWR+AFTEMLQkAVKhSwYIojREAAAAASUVORK5CYII=");

    final BackendServer s;

    MapRoutes(BackendServer s) {
        this.s = s;
        // Category pictures: the app appends "s.png" (map marker) or "l.png" to an activity's categoryPic.
        for (String[] group : EventRoutes.CATEGORIES) {
            for (String name : group) {
                String prefix = "category_" + Math.abs(name.hashCode()) + "_";
                s.files.put(prefix + "s.png", PICTURE);
                s.files.put(prefix + "l.png", PICTURE);
            }
        }
    }

    void banner(int type, String text, String linkUrl) {
        String id = s.newId();
        s.files.put("banner_" + id + ".png", PICTURE);
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("type", type);
        b.addProperty("picUrl", s.origin + "/files/banner_" + id + ".png");
        b.addProperty("linkUrl", linkUrl);
        b.addProperty("text", text);
        s.coll("banner").put(id, b);
    }

    @Override
    public Reply route(String route, Map<String, String> q, JsonObject j, byte[] body, User me) {
        switch (route) {
            case "POST /console/banner":
                banner(intOf(str(j, "type"), 0), str(j, "text"), str(j, "linkUrl"));
                return ok("ok");
            case "GET /ad/banner": {
                int type = intOf(q.get("type"), -1);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject b : s.coll("banner").values()) {
                    if (intOf(str(b, "type"), 0) == type) list.add(b);
                }
                return ok(page(list, q));
            }
        }
        return null;
    }
}
