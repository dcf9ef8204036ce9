// Stand-in handlers (not the real service) for parts 08 (writing) and 09 (AI conversation):
// what the app posts is kept in the store and answered from it.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Part0809 {
    private final StandInServer s;

    Part0809(StandInServer s) {
        this.s = s;
    }

    /** AiTools/AiUseRecord/Create: keeps the record (the page it is for) and answers its new id. */
    JsonElement aiUseRecord(StandInServer.Call c, StandInServer server) {
        JsonObject record = new JsonObject();
        synchronized (s) {
            record.addProperty("id", 9000 + s.collection("aiUseRecords").size() + 1);
            record.addProperty("fromUrl", c.p("fromUrl"));
            record.addProperty("userId", 1002);
            s.keep("aiUseRecords", record);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("result", record);
        return o;
    }
}
