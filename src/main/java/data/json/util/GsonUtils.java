/*
 * Wraps one Gson instance: fromJson maps JSON text to the given class, and toJson serialises any
 * object.
 */
package data.json.util;

import com.google.gson.Gson;

/** The JSON helper NewHomeworkActivity uses: Gson's fromJson/toJson. */
public class GsonUtils {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
