// Stand-in for lib.json.core.JsonConverter (not served): turns an object into JSON text with Gson.
package lib.json.core;

import com.google.gson.Gson;

public class JsonConverter {

    public String toJson(Object src) {
        return new Gson().toJson(src);
    }
}
