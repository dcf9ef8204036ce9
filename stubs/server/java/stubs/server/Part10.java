// Stand-in handlers (not the real service) for part 10 (the class): a peer review posted in class
// (ClickerStudentEvaluate/Submit) is kept in the store, and PeerReviewLatest answers the reviewer's
// last review of that classmate's work in that question from it (no Data when there is none).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Part10 {
    private Part10() {
    }

    /** ClickerStudentEvaluate/Submit: keeps the posted review (JSON body), answers BaseBean's Code 0. */
    static Object peerReviewSubmit(StandInServer.Call c, StandInServer s) {
        synchronized (s) {
            JsonObject review = c.json.deepCopy();
            review.addProperty("Id", s.collection("peerReviews").size() + 1);
            s.keep("peerReviews", review);
        }
        return Routes.envelope(0, "OK", null);
    }

    /** ClickerStudentEvaluate/PeerReviewLatest: the last kept review by studentId of toStudentId in lessonDetailId. */
    static Object peerReviewLatest(StandInServer.Call c, StandInServer s) {
        JsonObject latest = null;
        synchronized (s) {
            for (JsonElement e : s.collection("peerReviews")) {
                JsonObject r = e.getAsJsonObject();
                if (same(r.get("StudentId"), c.p("studentId")) && same(r.get("ToStudentId"), c.p("toStudentId"))
                        && same(r.get("LessonDetailId"), c.p("lessonDetailId"))) latest = r;
            }
        }
        return Routes.envelope(0, "OK", latest);
    }

    private static boolean same(JsonElement e, String value) {
        return e != null && !e.isJsonNull() && e.getAsString().equals(value);
    }
}
