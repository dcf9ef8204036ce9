// Part 11 (wrong-answer book and practice) handlers of the stand-in server: the app's POST of a
// practice exam makes the student's attempt, which BeginExam then answers as in progress. Not the
// real service.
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
}
