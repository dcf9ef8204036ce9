// Stand-in handlers (not the real service) for parts 08 (writing) and 09 (AI conversation):
// what the app posts is kept in the store and answered from it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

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

    // ---- the peer dialogue homework (long polling): data/_dialogue/homework.json gives the
    // question, the two students and the partner's turns; a homework under "started" is already
    // matched with that many turns (and submitted by the listed users).

    private JsonObject dialogue() {
        return s.data("_dialogue/homework.json").getAsJsonObject();
    }

    /** The kept state of one homework's dialogue: matched, waiting, records, submitted. */
    private JsonObject state(int homeworkId) {
        JsonArray all = s.collection("dialogues");
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("homeworkId").getAsInt() == homeworkId) return e.getAsJsonObject();
        }
        JsonObject st = new JsonObject();
        st.addProperty("homeworkId", homeworkId);
        st.addProperty("matchId", 600 + homeworkId % 100);
        st.addProperty("matched", false);
        st.addProperty("waiting", false);
        st.add("records", new JsonArray());
        st.add("submitted", new JsonArray());
        JsonObject started = dialogue().getAsJsonObject("started").getAsJsonObject(String.valueOf(homeworkId));
        if (started != null) {
            st.addProperty("matched", true);
            for (int i = 0; i < started.get("turns").getAsInt(); i++) {
                if (i % 2 == 0) partnerTurn(st);
                else addRecord(st, dialogue().getAsJsonObject("self"), "https://oss.sample-school.example/dialogue/customer" + (i / 2 + 1) + ".mp3", 3);
            }
            st.add("submitted", started.getAsJsonArray("submitted"));
        }
        all.add(st);
        return st;
    }

    private void addRecord(JsonObject st, JsonObject user, String audio, int seconds) {
        JsonArray records = st.getAsJsonArray("records");
        JsonObject r = new JsonObject();
        r.addProperty("Id", st.get("matchId").getAsInt() * 100 + records.size() + 1);
        r.addProperty("UserId", user.get("UserId").getAsString());
        r.addProperty("RealName", user.get("RealName").getAsString());
        r.addProperty("RoleName", user.get("RoleName").getAsString());
        r.addProperty("AnswerAudio", audio);
        r.addProperty("AudioDuration", seconds);
        r.addProperty("RecordType", 0);
        r.addProperty("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        records.add(r);
    }

    /** The partner's next turn from the data, if any is left. */
    private void partnerTurn(JsonObject st) {
        JsonArray turns = dialogue().getAsJsonArray("partnerTurns");
        int said = 0;
        String partnerId = dialogue().getAsJsonObject("partner").get("UserId").getAsString();
        for (JsonElement r : st.getAsJsonArray("records")) {
            if (r.getAsJsonObject().get("UserId").getAsString().equals(partnerId)) said++;
        }
        if (said < turns.size()) {
            JsonObject turn = turns.get(said).getAsJsonObject();
            addRecord(st, dialogue().getAsJsonObject("partner"), turn.get("Message").getAsString(), turn.get("AudioDuration").getAsInt());
        }
    }

    private static JsonObject coded(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("Message", "OK");
        o.add("Data", data);
        return o;
    }

    /** A classmate's handed-in dialogue (the rank's other pairs, data's "classmates") that holds the user, or null. */
    private JsonObject classmates(String userId) {
        for (JsonElement e : dialogue().getAsJsonArray("classmates")) {
            JsonObject st = e.getAsJsonObject().deepCopy();
            if (!st.getAsJsonObject("self").get("UserId").getAsString().equals(userId) && !st.getAsJsonObject("partner").get("UserId").getAsString().equals(userId)) continue;
            st.addProperty("matched", true);
            st.add("records", new JsonArray());
            for (int i = 0; i < st.get("turns").getAsInt(); i++) {
                JsonObject u = st.getAsJsonObject(i % 2 == 0 ? "self" : "partner");
                addRecord(st, u, "https://oss.sample-school.example/dialogue/" + u.get("RoleName").getAsString().toLowerCase() + (i / 2 + 1) + ".mp3", 3);
            }
            JsonArray submitted = new JsonArray();
            submitted.add(st.getAsJsonObject("self").get("UserId"));
            submitted.add(st.getAsJsonObject("partner").get("UserId"));
            st.add("submitted", submitted);
            return st;
        }
        return null;
    }

    /** Dialogue/GetHomeworkQuestionRecord: the question and, once matched, both students (the asker first) and every record, of the asker's pair. */
    JsonElement dialogueRecord(StandInServer.Call c, StandInServer server) {
        synchronized (s) {
            JsonObject mate = classmates(c.p("userId")), pair = mate != null ? mate : dialogue();
            JsonObject st = mate != null ? mate : state(c.i(0, "homeworkId"));
            JsonObject data = new JsonObject();
            boolean matched = st.get("matched").getAsBoolean();
            data.addProperty("DialogueMatchId", matched ? st.get("matchId").getAsInt() : 0);
            JsonArray questions = new JsonArray();
            questions.add(dialogue().get("question"));
            data.add("Questions", questions);
            JsonArray users = new JsonArray();
            if (matched) {
                JsonObject self = pair.getAsJsonObject("self"), partner = pair.getAsJsonObject("partner");
                boolean partnerAsks = partner.get("UserId").getAsString().equals(c.p("userId"));
                for (JsonObject u : partnerAsks ? new JsonObject[]{partner, self} : new JsonObject[]{self, partner}) {
                    JsonObject user = u.deepCopy();
                    int count = 0;
                    for (JsonElement r : st.getAsJsonArray("records")) {
                        if (r.getAsJsonObject().get("UserId").getAsString().equals(u.get("UserId").getAsString())) count++;
                    }
                    user.addProperty("MsgCount", count);
                    user.add("SubmitTime", st.getAsJsonArray("submitted").contains(u.get("UserId")) ? new com.google.gson.JsonPrimitive("2026-03-20 10:00:00") : null);
                    users.add(user);
                }
            }
            data.add("MatchUsers", users);
            data.add("Records", st.getAsJsonArray("records"));
            return coded(data);
        }
    }

    /** Student/Connect, one long-poll round: Type 0 reports the match once asked for; Type 1 the other's records after LastMessageId. */
    JsonElement dialogueConnect(StandInServer.Call c, StandInServer server) {
        synchronized (s) {
            JsonObject st = state(c.i(0, "HomeworkId"));
            JsonObject data = new JsonObject();
            data.addProperty("Status", 0);
            if (c.i(0, "Type") == 0 && st.get("waiting").getAsBoolean() && !st.get("matched").getAsBoolean()) {
                st.addProperty("matched", true);
                partnerTurn(st);
                JsonObject match = new JsonObject();
                match.addProperty("MatchId", st.get("matchId").getAsInt());
                match.addProperty("SelfRole", dialogue().getAsJsonObject("self").get("RoleName").getAsString());
                data.addProperty("Status", 1);
                data.add("MatchResult", match);
                s.save();
            } else if (c.i(0, "Type") == 1) {
                JsonArray audio = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("records")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("Id").getAsInt() > c.i(0, "LastMessageId") && !r.get("UserId").getAsString().equals(c.p("UserId"))) {
                        JsonObject m = new JsonObject();
                        m.add("MessageId", r.get("Id"));
                        for (String k : new String[]{"UserId", "RealName", "RoleName", "AudioDuration", "RecordType"}) m.add(k, r.get(k));
                        m.add("Message", r.get("AnswerAudio"));
                        m.add("Time", r.get("CreateTime"));
                        audio.add(m);
                    }
                }
                if (audio.size() > 0) {
                    data.addProperty("Status", 4);
                    data.add("AudioList", audio);
                }
            }
            return coded(data);
        }
    }

    /** Student/Submit: Type 0 asks for a partner, Type 1 sends a clip (and the partner answers with the next turn). */
    JsonElement dialogueSubmit(StandInServer.Call c, StandInServer server) {
        synchronized (s) {
            JsonObject st = state(c.i(0, "HomeworkId"));
            if (c.i(0, "Type") == 0) st.addProperty("waiting", true);
            if (c.i(0, "Type") == 1) {
                addRecord(st, dialogue().getAsJsonObject("self"), c.p("Message"), c.i(0, "AudioDuration"));
                partnerTurn(st);
            }
            s.save();
            return coded(null);
        }
    }

    /** Dialogue/SubmitHomework: the student's stars for the partner are kept and the dialogue is closed for them. */
    JsonElement dialogueSubmitHomework(StandInServer.Call c, StandInServer server) {
        synchronized (s) {
            JsonObject st = state(c.i(0, "homeworkId"));
            st.getAsJsonArray("submitted").add(Integer.valueOf(c.p("userId")));
            st.addProperty("stars", c.p("stars"));
            s.save();
            return coded(null);
        }
    }
    // ---- the in-class composition (08.6): the AI grading streams its report (data/_writing/grading.json,
    // the AI's answer), the saved drafts are kept and listed after the data file's.

    /** AiTools/UserChatRecord/CreateAppStream: the grading's report as one server-sent event, then [DONE]. */
    Object appStream(StandInServer.Call c, StandInServer server) {
        JsonObject event = new JsonObject();
        event.addProperty("content", "```json\n" + s.data("_writing/grading.json") + "\n```");
        String sse = "data: " + event + "\n\ndata: [DONE]\n\n";
        return new StandInServer.Reply(200, "text/event-stream", sse.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** api/TeachWriting/Submit: keeps the draft (its lesson, student, question, answer and scores). */
    JsonElement writingSubmit(StandInServer.Call c, StandInServer server) {
        synchronized (s) {
            JsonObject draft = c.json.deepCopy();
            draft.addProperty("Id", 100 + s.collection("writingDrafts").size() + 1);
            s.keep("writingDrafts", draft);
        }
        return Routes.ok(null);
    }

    /** api/TeachWriting/GetStudentWritingDrafts: the data file's drafts, then the student's kept drafts of that question. */
    JsonElement writingDrafts(StandInServer.Call c, StandInServer server) {
        JsonObject answer = s.data("_any/api/TeachWriting/GetStudentWritingDrafts.json").getAsJsonObject();
        synchronized (s) {
            for (JsonElement e : s.collection("writingDrafts")) {
                JsonObject d = e.getAsJsonObject();
                if (d.get("LessonDetailId").getAsString().equals(c.p("lessonDetailId")) && d.get("StudentId").getAsString().equals(c.p("studentId"))
                        && d.get("QuestionId").getAsString().equals(c.p("questionId"))) {
                    answer.getAsJsonArray("Data").add(d);
                }
            }
        }
        return answer;
    }
}
