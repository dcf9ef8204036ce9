// Stand-in handlers of part 04 (homework kinds): the file uploads that answer with the stored
// file's address. Not the real service.
package stubs.server;

import com.google.gson.JsonObject;

final class Part04 {
    private Part04() {
    }

    /** gateway Upload/Res: keeps the posted file's name and size and answers its address (PicBean). */
    static Object uploadRes(StandInServer.Call call, StandInServer s) {
        JsonObject kept = new JsonObject();
        synchronized (s) {
            kept.addProperty("url", "https://oss.sample-school.example/upload/" + (s.collection("uploads").size() + 1) + ".png");
        }
        kept.addProperty("bytes", call.files.values().stream().mapToInt(Integer::intValue).sum());
        s.keep("uploads", kept);
        JsonObject o = Routes.ok(null);
        o.addProperty("result", kept.get("url").getAsString());
        return o;
    }
}
