// Part 01 (core) handlers of the stand-in for the app's servers: the gray release of app versions.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Part01 {
    private Part01() {
    }

    /**
     * api/gray/GetClientVersion {UserId, VersionName, ...}: the key of the update file's entry for
     * this user: the gray group's key when data/gray.json lists the user under it, else "android".
     */
    static Object clientVersion(StandInServer.Call c, StandInServer s) {
        JsonElement gray = s.data("gray.json");
        JsonPrimitive user = new JsonPrimitive(String.valueOf(c.p("UserId")));
        if (gray != null) {
            for (Map.Entry<String, JsonElement> group : gray.getAsJsonObject().entrySet()) {
                if (group.getValue().getAsJsonArray().contains(user)) return Routes.envelope(0, "OK", new JsonPrimitive(group.getKey()));
            }
        }
        return Routes.envelope(0, "OK", new JsonPrimitive("android"));
    }
}
