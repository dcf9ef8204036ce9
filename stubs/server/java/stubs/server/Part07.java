// Part 07 of the stand-in for the app's servers (reading): the picture-book library
// (GET Easy/PictureBook) answers the books of data/_any/Easy/PictureBook.json whose title holds
// the searched BookTitle (any case) and whose skill and grade are the chosen filters (Skill,
// EnglishGrade, from Easy/PictureBook/SearchFields.json), all of them when nothing is searched;
// an article's questions (api/teacher/getArticleQuestionList) come from
// data/_any/api/teacher/getArticleQuestionList/<ArticleId>.json where that article has its own
// (the follow-read texts of Api/Homework/GetResourceDiscourseByDiscourseId), else from the shared file;
// the special topics' second level (Directory/GetSecondLevelByCatalogIdAndParentId) and a level's exams
// (Directory/GetExaminationListByDirectoryItemId) likewise come from data/_any/Directory/<call>/<parentId or
// directoryItemId>.json where that topic or level has its own (阅读理解, 102; the levels 1012, 1021, 1022), else from
// the shared file (完形填空's levels, and 记叙文's, 1011, exams).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Part07 {
    private Part07() {
    }

    static Object pictureBooks(StandInServer.Call call, StandInServer s) {
        JsonObject all = s.data("_any/Easy/PictureBook.json").getAsJsonObject();
        String title = call.p("BookTitle");
        String skill = call.p("Skill");
        String grade = call.p("EnglishGrade");
        if ((title == null || title.trim().isEmpty()) && skill == null && grade == null) return all;
        JsonObject result = all.getAsJsonObject("result");
        JsonArray found = new JsonArray();
        for (JsonElement book : result.getAsJsonArray("data")) {
            JsonObject b = book.getAsJsonObject();
            if ((title == null || b.get("bookTitle").getAsString().toLowerCase().contains(title.trim().toLowerCase()))
                    && (skill == null || b.get("skill").getAsString().equals(skill))
                    && (grade == null || b.get("englishGrade").getAsString().equals(grade))) found.add(book);
        }
        result.add("data", found);
        result.addProperty("totalCount", found.size());
        return all;
    }

    static Object articleQuestions(StandInServer.Call call, StandInServer s) {
        return ownOrShared(s, "_any/api/teacher/getArticleQuestionList", call.i(0, "ArticleId"));
    }

    static Object secondLevel(StandInServer.Call call, StandInServer s) {
        return ownOrShared(s, "_any/Directory/GetSecondLevelByCatalogIdAndParentId", call.i(0, "parentId"));
    }

    static Object examinations(StandInServer.Call call, StandInServer s) {
        return ownOrShared(s, "_any/Directory/GetExaminationListByDirectoryItemId", call.i(0, "directoryItemId"));
    }

    /** The data file of that id (PATH/ID.json) where it has its own, else the shared PATH.json. */
    private static JsonElement ownOrShared(StandInServer s, String path, Object id) {
        JsonElement own = s.data(path + "/" + id + ".json");
        return own != null ? own : s.data(path + ".json");
    }
}
