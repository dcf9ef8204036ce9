// Part 04 (homework question kinds) handlers of the stand-in server: the pages of homework N are
// data/_homework/N.json when there is one, else the path's plain data file; an uploaded answer
// file (score/UploadFile) is kept in the "uploads" collection and answered with its address.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Part04 {
    private Part04() {
    }

    static Object homeworkQuestions(StandInServer.Call call, StandInServer s) {
        Object one = s.data("_homework/" + call.p("homeworkId") + ".json");
        return one != null ? one : StandInServer.read(s.dataFile(call.host, call.path));
    }

    static Object uploadFile(StandInServer.Call call, StandInServer s) {
        JsonObject upload = new JsonObject();
        upload.addProperty("url", "https://oss.sample-school.example/upload/" + (s.collection("uploads").size() + 1));
        upload.addProperty("bytes", call.files.values().stream().mapToInt(Integer::intValue).sum());
        s.keep("uploads", upload);
        return Routes.ok(new JsonPrimitive(upload.get("url").getAsString()));
    }
}
