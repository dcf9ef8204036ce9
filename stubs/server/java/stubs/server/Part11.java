// Part 11 (wrong-answer book and practice) handlers of the stand-in server: the app's POST of a
// practice exam makes the student's attempt, which BeginExam then answers as in progress; the
// summaries (tips) that SaveSummary posts are kept and served in the lists and an online item's
// Item. Not the real service.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Part11 {
    private Part11() {
    }

    /** POST GeneralExam/OnlineStudentExam: keeps the attempt and answers its id (CreatePracticeBean). */
    static Object createPractice(StandInServer.Call call, StandInServer s) {
        JsonObject attempt = new JsonObject();
        synchronized (s) {
            attempt.addProperty("id", 4401 + s.collection("practiceExams").size());
        }
        attempt.addProperty("onlineExamId", call.p("onlineExamId"));
        attempt.addProperty("studentId", call.p("studentId"));
        s.keep("practiceExams", attempt);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("result", attempt);
        return o;
    }

    /** GET GeneralExam/OnlineExam/{id}/BeginExam: the data file, with the student's attempt when there is one. */
    static Object beginExam(StandInServer.Call call, StandInServer s) {
        JsonObject answer = JsonParser.parseString(StandInServer.read(s.dataFile(call.host, call.path))).getAsJsonObject();
        String[] segments = call.path.split("/");
        String examId = segments[segments.length - 2];
        synchronized (s) {
            for (JsonElement e : s.collection("practiceExams")) {
                JsonObject attempt = e.getAsJsonObject();
                if (examId.equals(attempt.get("onlineExamId").getAsString()) && String.valueOf(call.p("stuId")).equals(attempt.get("studentId").getAsString())) {
                    answer.getAsJsonObject("result").addProperty("onlineStudentExamId", attempt.get("id").getAsInt());
                    answer.getAsJsonObject("result").addProperty("examStatus", 1);
                }
            }
        }
        return answer;
    }

    /** POST ErrorBook/SaveSummary {ErrorBookId, SummaryList}: keeps the wrong question's summaries (a new one, Id 0, gets an id). */
    static Object saveSummary(StandInServer.Call call, StandInServer s) {
        synchronized (s) {
            for (JsonElement e : call.json.getAsJsonArray("SummaryList")) {
                JsonObject summary = e.getAsJsonObject();
                if (!summary.has("Id") || summary.get("Id").getAsInt() == 0) summary.addProperty("Id", 901 + s.collection("summaryIds").size());
                s.collection("summaryIds").add(summary.get("Id"));
            }
        }
        s.keep("summaries", call.json);
        return Routes.ok(null);
    }

    /** The wrong-book lists and an online item's Item: the data file, each row with its last saved summaries. */
    static Object withSummaries(StandInServer.Call call, StandInServer s) {
        java.io.File f = s.dataFile(call.host, call.path);
        if (f == null) return Routes.ok(null);
        JsonElement answer = JsonParser.parseString(StandInServer.read(f));
        synchronized (s) {
            for (JsonElement saved : s.collection("summaries")) {
                putSummaries(answer, saved.getAsJsonObject());
            }
        }
        return answer;
    }

    private static void putSummaries(JsonElement e, JsonObject saved) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> putSummaries(x, saved));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            JsonElement id = o.has("ErrorBookId") ? o.get("ErrorBookId") : o.get("Id");
            if (o.has("SummaryList") && id != null && id.getAsString().equals(saved.get("ErrorBookId").getAsString())) {
                o.add("SummaryList", saved.get("SummaryList"));
            }
            o.entrySet().forEach(x -> putSummaries(x.getValue(), saved));
        }
    }
}
