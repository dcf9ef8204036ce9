// Part 04 (homework) handlers of the stand-in server, not the real service: the pages of homework N
// are data/_homework/N.json when there is one, else the path's plain data file; uploaded files
// (score/UploadFile, the gateway's Upload/Res, the object store's PUT) are kept by size and
// answered with their address; DIY answers and comments, picture-book exercise answers are kept;
// difftext computes a word diff.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Part04 {
    private Part04() {
    }


    static Object homeworkQuestions(StandInServer.Call call, StandInServer s) {
        Object one = s.data("_homework/" + call.p("homeworkId") + ".json");
        return one != null ? one : StandInServer.read(s.dataFile(call.host, call.path));
    }


    /** Easy/ExamQuestionRelation/GetExamQuestionDetail: the paper pushed as homework N is data/_pushexam/N.json. */
    static Object pushExam(StandInServer.Call call, StandInServer s) {
        Object one = s.data("_pushexam/" + call.p("homeworkId") + ".json");
        return one != null ? one : Routes.ok(null);
    }

    /** Easy/WisdomScoreRelation/WisdomScoreRelationStatus: the type-25 homework's state, by its wsId (data/_wisdom). */
    static Object wisdomStatus(StandInServer.Call call, StandInServer s) {
        Object one = s.data("_wisdom/" + call.p("wsId") + ".json");
        return one != null ? one : Routes.ok(null);
    }

    /**
     * student/GetTaskList3: homework N's unit list (its Status 2 when handed in, its rubric Scales)
     * from data/_tasklist/N.json when there is one, else the path's plain data file.
     */
    static Object taskList(StandInServer.Call call, StandInServer s) {
        Object one = s.data("_tasklist/" + call.p("HomeworkId", "homeworkId") + ".json");
        return one != null ? one : StandInServer.read(s.dataFile(call.host, call.path));
    }

    /**
     * smallProgram/getDeFinishedHomeworkList and finishedHomeworkList: the data file's list
     * (homeWorkList or list), page pageNum of pageSize rows, so that paging on ends.
     */
    static Object homeworkPage(StandInServer.Call call, StandInServer s) {
        JsonObject all = com.google.gson.JsonParser.parseString(StandInServer.read(s.dataFile(call.host, call.path))).getAsJsonObject();
        String key = all.has("homeWorkList") ? "homeWorkList" : "list";
        JsonArray rows = all.getAsJsonArray(key);
        int size = call.i(10, "pageSize");
        int from = (call.i(1, "pageNum") - 1) * size;
        JsonArray page = new JsonArray();
        for (int k = Math.max(0, from); k < Math.min(rows.size(), from + size); k++) page.add(rows.get(k));
        all.add(key, page);
        return all;
    }

    /**
     * usermediate getUserScoreSetting: the data file's setting, with the asked user's own EnableISE
     * (the account's field in data/accounts.json) where the account has one.
     */
    static Object scoreSetting(StandInServer.Call call, StandInServer s) {
        JsonObject setting = com.google.gson.JsonParser.parseString(StandInServer.read(s.dataFile(call.host, call.path))).getAsJsonObject();
        synchronized (s) {
            for (JsonElement e : s.collection("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("EnableISE") && a.get("UserId").getAsString().equals(call.p("userId"))) {
                    setting.getAsJsonObject("Data").add("EnableISE", a.get("EnableISE"));
                }
            }
        }
        return setting;
    }

    /** An object put on the object store (OssUploader's PUT to host/key): kept by address and size. */
    static Object storeObject(StandInServer.Call call, StandInServer s) {
        JsonObject kept = new JsonObject();
        kept.addProperty("url", "https://" + call.host + call.path);
        kept.addProperty("bytes", call.body.length());
        s.keep("objects", kept);
        return Routes.ok(null);
    }

    /** gateway Upload/Res: keeps the posted file's name and size, answers its address (PicBean) and serves it there. */
    static Object uploadRes(StandInServer.Call call, StandInServer s) {
        JsonObject kept = new JsonObject();
        synchronized (s) {
            kept.addProperty("url", "https://oss.sample-school.example/upload/" + (s.collection("uploads").size() + 1) + ".png");
        }
        kept.addProperty("bytes", call.files.values().stream().mapToInt(Integer::intValue).sum());
        call.fileBytes.values().stream().findFirst().ifPresent(b -> s.serve(kept.get("url").getAsString(), b));
        s.keep("uploads", kept);
        JsonObject o = Routes.ok(null);
        o.addProperty("result", kept.get("url").getAsString());
        return o;
    }

    /** teach-score score/UploadFile: keeps the posted file's size, answers its address (NoVipBean) and serves it there. */
    static Object uploadFile(StandInServer.Call call, StandInServer s) {
        JsonObject kept = new JsonObject();
        synchronized (s) {
            kept.addProperty("url", "https://oss.sample-school.example/upload/file" + (s.collection("uploads").size() + 1));
        }
        kept.addProperty("bytes", call.files.values().stream().mapToInt(Integer::intValue).sum());
        call.fileBytes.values().stream().findFirst().ifPresent(b -> s.serve(kept.get("url").getAsString(), b));
        s.keep("uploads", kept);
        return Routes.envelope(0, "OK", kept.get("url"));
    }

    /**
     * SmallProgram/GetDIYHomeworkQuestion: the homework of data/_diy/<homeworkId>.json, else of the
     * data file, with the asked user's
     * answer filled in when there is one (handed in through DIYScore, or a classmate's in
     * data/_diy/answers.json, whose isCheck/score/TeacherComment say the teacher has checked it; SubmitTimeex
     * is the hand-in's time in epoch milliseconds, as DiyDetailBean reads it).
     */
    static Object diyQuestion(StandInServer.Call call, StandInServer s) {
        JsonElement own = s.data("_diy/" + call.i(0, "homeworkId") + ".json");
        JsonObject homework = (own != null ? own : s.data("_any/smallProgram/GetDIYHomeworkQuestion.json")).getAsJsonObject();
        JsonObject question = homework.getAsJsonArray("List").get(0).getAsJsonObject();
        JsonObject answer = diyAnswer(s, call.p("userId"), call.i(0, "homeworkId"));
        if (answer != null) {
            question.addProperty("answerAudio", answer.get("audioPath").getAsString());
            for (String k : new String[]{"isCheck", "score", "TeacherComment", "SubmitTimeex"}) {
                if (answer.has(k)) question.add(k, answer.get(k));
            }
        }
        return homework;
    }

    /** SmallProgram/DIYScore: keeps the handed-in answer (text and file addresses as JSON in audioPath). */
    static Object diyScore(StandInServer.Call call, StandInServer s) {
        JsonObject kept = new JsonObject();
        kept.addProperty("userId", call.p("userId"));
        kept.addProperty("homeworkId", call.i(0, "homeworkId"));
        kept.addProperty("questionId", call.i(0, "questionId"));
        kept.addProperty("audioPath", call.p("audioPath"));
        kept.addProperty("SubmitTimeex", System.currentTimeMillis());
        s.keep("diyAnswers", kept);
        return Routes.ok(null);
    }

    private static JsonObject diyAnswer(StandInServer s, String userId, int homeworkId) {
        JsonArray all = new JsonArray();
        all.addAll(s.data("_diy/answers.json").getAsJsonArray());
        synchronized (s) {
            all.addAll(s.collection("diyAnswers"));
        }
        JsonObject found = null;
        for (JsonElement e : all) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsString().equals(userId) && a.get("homeworkId").getAsInt() == homeworkId) found = a;
        }
        return found;
    }

    /** SeeStudentDIYHomework/Comment: keeps a voice comment (UserId comments on CommentUserId's answer). */
    static Object diyComment(StandInServer.Call call, StandInServer s) {
        JsonObject kept = new JsonObject();
        kept.addProperty("Id", 100 + s.collection("diyComments").size());
        kept.addProperty("HomeworkId", call.i(0, "HomeworkId"));
        kept.addProperty("UserId", call.i(0, "UserId"));
        kept.addProperty("UserName", call.p("UserName"));
        kept.addProperty("CommentUserId", call.i(0, "CommentUserId"));
        kept.addProperty("CommentUserName", call.p("CommentUserName"));
        kept.addProperty("Url", call.p("Url"));
        s.keep("diyComments", kept);
        return Routes.ok(null);
    }

    /** SeeStudentDIYHomework/GetComment: Code 0 and the comment's address when UserId has commented, else Code 1. */
    static Object diyGetComment(StandInServer.Call call, StandInServer s) {
        for (JsonObject c : diyComments(s, call.i(0, "HomeworkId"), call.i(0, "CommentUserId"))) {
            if (c.get("UserId").getAsInt() == call.i(-1, "UserId")) {
                return Routes.envelope(0, "OK", c.get("Url"));
            }
        }
        return Routes.envelope(1, "未评价", null);
    }

    /** SeeStudentDIYHomework/GetStudentCommentList: the comments on CommentUserId's answer (DiyCommentBean). */
    static Object diyCommentList(StandInServer.Call call, StandInServer s) {
        JsonArray list = new JsonArray();
        for (JsonObject c : diyComments(s, call.i(0, "HomeworkId"), call.i(0, "CommentUserId"))) list.add(c);
        return Routes.envelope(0, "OK", list);
    }

    private static java.util.List<JsonObject> diyComments(StandInServer s, int homeworkId, int commentUserId) {
        JsonArray all = new JsonArray();
        all.addAll(s.data("_diy/comments.json").getAsJsonArray());
        synchronized (s) {
            all.addAll(s.collection("diyComments"));
        }
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("HomeworkId").getAsInt() == homeworkId && c.get("CommentUserId").getAsInt() == commentUserId) out.add(c);
        }
        return out;
    }

    /** Easy/PictureBookExerciseExam (POST): keeps a picture-book exercise answer, answers its new id (UpPicHomeworkBean). */
    static Object pictureBookExercise(StandInServer.Call call, StandInServer s) {
        JsonObject kept = call.json == null ? new JsonObject() : call.json.deepCopy();
        synchronized (s) {
            kept.addProperty("id", 5000 + s.collection("pictureBookExercises").size() + 1);
        }
        s.keep("pictureBookExercises", kept);
        JsonObject result = new JsonObject();
        result.addProperty("id", kept.get("id").getAsInt());
        result.addProperty("dataState", "normal");
        JsonObject o = Routes.ok(null);
        o.add("result", result);
        return o;
    }

    /**
     * main-score textcompare/difftext: a word diff from speechtext (the earlier text) to rightanswer
     * (the later one), as HTML: dropped words in a pink del, added words in a green ins.
     */
    static Object diffText(StandInServer.Call call, StandInServer s) {
        String[] from = words(call.p("speechtext"));
        String[] to = words(call.p("rightanswer"));
        int[][] common = new int[from.length + 1][to.length + 1];
        for (int i = from.length - 1; i >= 0; i--) {
            for (int j = to.length - 1; j >= 0; j--) {
                common[i][j] = from[i].equals(to[j]) ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        StringBuilder html = new StringBuilder();
        int i = 0, j = 0;
        while (i < from.length || j < to.length) {
            if (i < from.length && j < to.length && from[i].equals(to[j])) {
                html.append(from[i++]).append(' ');
                j++;
            } else if (i < from.length && (j == to.length || common[i + 1][j] >= common[i][j + 1])) {
                html.append("<del style=\"background:#FFE6E6\">").append(from[i++]).append("</del> ");
            } else {
                html.append("<ins style=\"background:#E6FFE6\">").append(to[j++]).append("</ins> ");
            }
        }
        return Routes.envelope(0, "OK", new com.google.gson.JsonPrimitive(html.toString().trim()));
    }

    private static String[] words(String text) {
        return text == null || text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
    }
}
