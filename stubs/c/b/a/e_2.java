// Shim for Gson (served, com.google.gson.Gson is final) under its obfuscated name c.b.a.e_2:
// a(Object) = toJson, a(String, Class) / a(String, Type) = fromJson.
package c.b.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class e_2 {
    private final Gson gson = new Gson();

    public String a(Object src) {
        return gson.toJson(src);
    }

    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
