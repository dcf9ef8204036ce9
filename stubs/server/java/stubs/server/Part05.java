// Stand-in for the exam service's student exams (part 05), not the real service: an attempt
// (Easy/StudentExam) is kept when the app starts one, each answer it posts to
// Easy/StudentQuestionScore is kept under its attempt, papers are data/_exam/<id>.json, and restart, submit, the attempt list,
// the answers so far and the submitted records are answered from what was kept.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps exam attempts and their posted answers in the server's "studentExams" and "questionScores"
 * collections, and reads and changes them while holding the server's lock. Starting an attempt
 * gives it id 90001 plus the number of attempts already kept, numbers it among the same student's
 * attempts of that container, and clears "isLast" on that student's earlier attempts there.
 * Posting an answer unmarks the previous latest answer to that question and recounts the attempt's
 * answered questions. Submit sums the scores of every kept answer of the attempt, while ReExam
 * deletes them. Lists are wrapped in a single page inside a code-200 envelope.
 */
final class Part05 {
    private static final Pattern ATTEMPT = Pattern.compile("(?:.*/)?easy/studentexam/(\\d+)/(submit|reexam)");

    /** POST starts an attempt (its id is the answer); GET lists the student's attempts of a paper, newest first. */
    static Object studentExam(StandInServer.Call c, StandInServer s) {
        synchronized (s) {
            JsonArray all = s.collection("studentExams");
            if (c.method.equals("POST")) {
                JsonObject a = c.json.deepCopy();
                int id = 90001 + all.size();
                a.addProperty("id", id);
                a.addProperty("isLast", true);
                a.addProperty("isSubmit", false);
                a.addProperty("isScored", false);
                a.addProperty("examType", c.i(0, "examType") == 1 ? 1 : 0);
                a.addProperty("examQuestionCount", 0);
                int index = 1;
                for (JsonElement e : all) if (same(e, c.json, "containerId") && same(e, c.json, "studentId")) index++;
                a.addProperty("examIndex", index);
                for (JsonElement e : all) if (same(e, c.json, "containerId") && same(e, c.json, "studentId")) e.getAsJsonObject().addProperty("isLast", false);
                s.keep("studentExams", a);
                return result(new com.google.gson.JsonPrimitive(id));
            }
            JsonArray data = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                if (String.valueOf(a.get("containerId").getAsInt()).equals(c.p("ContainerId"))
                        && a.get("studentId").getAsString().equals(c.p("StudentId"))
                        && (!"true".equals(c.p("IsLast")) || a.get("isLast").getAsBoolean())
                        && (c.p("IsSubmit") == null || a.get("isSubmit").getAsString().equals(c.p("IsSubmit")))) {
                    data.add(a);
                }
            }
            return result(page(data));
        }
    }

    /** PUT …/{id}/Submit ends an attempt; PUT …/{id}/ReExam drops its answers. Other …/Submit paths: as without a route. */
    static Object attempt(StandInServer.Call c, StandInServer s) throws Exception {
        Matcher m = ATTEMPT.matcher(StandInServer.norm(c.path));
        if (!m.matches()) {
            File f = s.dataFile(c.host, c.path);
            return f == null ? Routes.ok(null) : new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        int id = Integer.parseInt(m.group(1));
        synchronized (s) {
            JsonObject a = find(s.collection("studentExams"), id);
            if (a == null) return Routes.envelope(404, "no such attempt", null);
            if (m.group(2).equals("submit")) {
                a.addProperty("isSubmit", true);
                a.addProperty("isScored", true);
                a.addProperty("examEndTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                a.addProperty("rankScoreType", "A");
                double score = 0;
                for (JsonElement e : s.collection("questionScores")) {
                    if (e.getAsJsonObject().get("studentExamId").getAsInt() == id) score += e.getAsJsonObject().get("questionScore").getAsDouble();
                }
                a.addProperty("score", score);
            } else {
                for (java.util.Iterator<JsonElement> i = s.collection("questionScores").iterator(); i.hasNext(); ) {
                    if (i.next().getAsJsonObject().get("studentExamId").getAsInt() == id) i.remove();
                }
                a.addProperty("examQuestionCount", 0);
            }
            s.save();
            return result(new com.google.gson.JsonPrimitive(id));
        }
    }

    /** POST keeps one answer of an attempt (the newest for a question is the last); GET lists them. */
    static Object questionScore(StandInServer.Call c, StandInServer s) {
        synchronized (s) {
            JsonArray all = s.collection("questionScores");
            if (c.method.equals("POST")) {
                JsonObject q = c.json.deepCopy();
                q.addProperty("id", 50001 + all.size());
                q.addProperty("isLast", true);
                int exam = c.i(0, "studentExamId"), question = c.i(0, "questionId");
                int answered = 1;
                for (JsonElement e : all) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("studentExamId").getAsInt() == exam && o.get("isLast").getAsBoolean()) {
                        if (o.get("questionId").getAsInt() == question) o.addProperty("isLast", false);
                        else answered++;
                    }
                }
                JsonObject a = find(s.collection("studentExams"), exam);
                if (a != null) a.addProperty("examQuestionCount", answered);
                s.keep("questionScores", q);
                return result(q);
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if (String.valueOf(o.get("studentExamId").getAsInt()).equals(c.p("StudentExamId"))
                        && (!"true".equals(c.p("IsLast")) || o.get("isLast").getAsBoolean())
                        && (c.p("QuestionId") == null || String.valueOf(o.get("questionId").getAsInt()).equals(c.p("QuestionId")))) {
                    data.add(o);
                }
            }
            return result(page(data));
        }
    }

    /** The paper of an exam by its id: data/_exam/<Id>.json. */
    static Object paper(StandInServer.Call c, StandInServer s) {
        JsonElement paper = s.data("_exam/" + c.i(0, "Id", "id") + ".json");
        return paper == null ? Routes.envelope(1, "no such paper", null) : paper;
    }

    /** The submitted attempts of a paper, as the attempts list (ExamRecordDialog) reads them. */
    static Object records(StandInServer.Call c, StandInServer s) {
        synchronized (s) {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.collection("studentExams")) {
                JsonObject a = e.getAsJsonObject();
                if (String.valueOf(a.get("containerId").getAsInt()).equals(c.p("ContainerId"))
                        && a.get("studentId").getAsString().equals(c.p("StudentId")) && a.get("isSubmit").getAsBoolean()) {
                    JsonObject r = a.deepCopy();
                    r.addProperty("studentExamId", a.get("id").getAsInt());
                    r.addProperty("scoreState", "2");
                    data.add(r);
                }
            }
            return result(data);
        }
    }

    private static boolean same(JsonElement a, JsonObject b, String key) {
        return a.getAsJsonObject().get(key).getAsString().equals(b.get(key).getAsString());
    }

    private static JsonObject find(JsonArray all, int id) {
        for (JsonElement e : all) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject page(JsonArray data) {
        JsonObject p = JsonParser.parseString("{\"pageIndex\":1,\"pageSize\":1000,\"totalPages\":1,"
                + "\"hasPreviousPage\":false,\"hasNextPage\":false}").getAsJsonObject();
        p.addProperty("totalCount", data.size());
        p.add("data", data);
        return p;
    }

    /** The gateway's envelope: code 200 and the result. */
    private static JsonObject result(JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("responseTime", "2026-12-15 08:00:00");
        o.add("result", result);
        return o;
    }
}
