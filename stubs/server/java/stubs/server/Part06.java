// Part 06 of the stand-in for the app's servers (vocabulary and PK):
// - the word card of a looked-up word, from the cards in data/_words/cards.json (word ->
//   {Question, FactorInfo}); a word with no card answers a non-zero Code, as WordCardBean reads it;
// - a PK match against the stand-in's robot: match/bot opens a game (collection "pkGames"), finish
//   keeps the result the app reports and moves the player's RP in that book (+20 for a win, -10 for
//   a loss, from the book's score in data/_any/api/WordPk/books.json, then from the kept one: the
//   book list answers each book with the player's kept RP, collection "pkRp"), game/{gameId}
//   answers the kept game in PkResultDetailBean's shape (code 0 = found);
// - the word plan: ChangePlan keeps the student's book and daily amounts (collection "wordPlans"),
//   Books marks that book active and Info answers the asked book (else the kept one) with them,
//   from data/_any/Api/WordStudyPlan/Info.json (its own book's progress) and Books.json (another
//   book starts unlearnt).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Part06 {
    private static final String ROBOT = "robot";

    private Part06() {
    }

    static Object wordCard(StandInServer.Call call, StandInServer s) {
        String word = call.p("word");
        JsonObject cards = s.data("_words/cards.json").getAsJsonObject();
        JsonElement card = word == null ? null : cards.get(word.trim().toLowerCase());
        if (card == null) return Routes.envelope(1, "没有找到该单词", JsonNull.INSTANCE);
        return Routes.envelope(0, "OK", card);
    }

    private static JsonObject pk(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject book(StandInServer s, int bookId) {
        for (JsonElement e : s.data("_any/api/WordPk/books.json").getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == bookId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject game(StandInServer s, String gameId) {
        synchronized (s) {
            for (JsonElement e : s.collection("pkGames")) {
                if (e.getAsJsonObject().get("gameId").getAsString().equals(gameId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The player's RP in a book: the kept one after a match, else the book's in books.json. */
    private static int rp(StandInServer s, String userId, JsonObject book) {
        synchronized (s) {
            for (JsonElement e : s.collection("pkRp")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsString().equals(userId) && o.get("bookId").getAsInt() == book.get("id").getAsInt()) {
                    return o.get("score").getAsInt();
                }
            }
        }
        return book.get("score").getAsInt();
    }

    /** The PK books (books.json), each with the player's RP as kept after a match. */
    static Object books(StandInServer.Call call, StandInServer s) {
        JsonObject all = s.data("_any/api/WordPk/books.json").getAsJsonObject();
        for (JsonElement e : all.getAsJsonArray("data")) {
            e.getAsJsonObject().addProperty("score", rp(s, String.valueOf(call.p("userId")), e.getAsJsonObject()));
        }
        return all;
    }

    static Object matchBot(StandInServer.Call call, StandInServer s) {
        JsonObject book = book(s, call.i(0, "bookId"));
        if (book == null) return pk(1, "没有这本词书", JsonNull.INSTANCE);
        JsonObject game = new JsonObject();
        synchronized (s) {
            game.addProperty("gameId", "pk" + (s.collection("pkGames").size() + 1));
        }
        game.addProperty("userId", call.p("userId"));
        game.addProperty("bookId", book.get("id").getAsInt());
        game.addProperty("bookName", book.get("name").getAsString());
        game.addProperty("opponentId", ROBOT);
        s.keep("pkGames", game);
        return pk(0, "OK", game);
    }

    static Object finishPk(StandInServer.Call call, StandInServer s) {
        JsonObject game = game(s, String.valueOf(call.p("gameId")));
        if (game == null) return pk(1, "没有这场对战", JsonNull.INSTANCE);
        boolean won = call.i(0, "pkResult") == 1;
        JsonObject book = book(s, game.get("bookId").getAsInt());
        int change = won ? 20 : -10;
        int score = Math.max(0, rp(s, game.get("userId").getAsString(), book) + change);
        synchronized (s) {
            JsonObject kept = null;
            for (JsonElement e : s.collection("pkRp")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("userId").getAsString().equals(game.get("userId").getAsString()) && o.get("bookId").getAsInt() == book.get("id").getAsInt()) kept = o;
            }
            if (kept == null) {
                kept = new JsonObject();
                kept.addProperty("userId", game.get("userId").getAsString());
                kept.addProperty("bookId", book.get("id").getAsInt());
                s.collection("pkRp").add(kept);
            }
            kept.addProperty("score", score);
            game.addProperty("winnerId", won ? game.get("userId").getAsString() : ROBOT);
            game.addProperty("p1RpChange", change);
            game.addProperty("p1Score", score);
            game.addProperty("p1TierName", book.get("tierName").getAsString());
            game.addProperty("p2Id", ROBOT);
            game.addProperty("p1Id", game.get("userId").getAsString());
            s.save();
        }
        return pk(0, "OK", JsonNull.INSTANCE);
    }

    static Object pkGame(StandInServer.Call call, StandInServer s) {
        JsonObject game = game(s, call.path.substring(call.path.lastIndexOf('/') + 1));
        if (game == null || !game.has("winnerId")) return pk(1, "对战未结束", JsonNull.INSTANCE);
        return pk(0, "OK", game);
    }

    /** The student's kept plan (ChangePlan), or null. */
    private static JsonObject wordPlan(StandInServer s, String userId) {
        synchronized (s) {
            for (JsonElement e : s.collection("wordPlans")) {
                if (e.getAsJsonObject().get("UserId").getAsString().equals(userId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object changePlan(StandInServer.Call call, StandInServer s) {
        String userId = String.valueOf(call.p("UserId"));
        synchronized (s) {
            JsonObject plan = wordPlan(s, userId);
            if (plan == null) plan = s.keep("wordPlans", new JsonObject());
            plan.addProperty("UserId", userId);
            plan.addProperty("WordBookTypeId", call.i(0, "WordBookTypeId"));
            plan.addProperty("DailyStudyWords", call.i(0, "DailyStudyWords"));
            plan.addProperty("DailyReviewWords", call.i(0, "DailyReviewWords"));
            s.save();
        }
        return Routes.envelope(0, "OK", JsonNull.INSTANCE);
    }

    /** The word books, the kept plan's book active. */
    static Object wordBooks(StandInServer.Call call, StandInServer s) {
        JsonObject all = s.data("_any/Api/WordStudyPlan/Books.json").getAsJsonObject();
        JsonObject plan = wordPlan(s, String.valueOf(call.p("userId")));
        if (plan == null) return all;
        for (JsonElement e : all.getAsJsonArray("Data")) {
            JsonObject book = e.getAsJsonObject();
            book.addProperty("Active", book.get("WordBookTypeId").getAsInt() == plan.get("WordBookTypeId").getAsInt() ? 1 : 0);
        }
        return all;
    }

    /** The plan of the asked book (or the kept one), with the kept daily amounts. */
    static Object planInfo(StandInServer.Call call, StandInServer s) {
        JsonObject all = s.data("_any/Api/WordStudyPlan/Info.json").getAsJsonObject();
        JsonObject data = all.getAsJsonObject("Data");
        JsonObject plan = wordPlan(s, String.valueOf(call.p("userId")));
        int bookId = call.i(0, "wordBookTypeId");
        if (bookId == 0 && plan != null) bookId = plan.get("WordBookTypeId").getAsInt();
        if (bookId != 0 && bookId != data.get("WordBookTypeId").getAsInt()) {
            JsonObject book = null;
            for (JsonElement e : s.data("_any/Api/WordStudyPlan/Books.json").getAsJsonObject().getAsJsonArray("Data")) {
                if (e.getAsJsonObject().get("WordBookTypeId").getAsInt() == bookId) book = e.getAsJsonObject();
            }
            if (book == null) return Routes.envelope(1, "没有这本词书", JsonNull.INSTANCE);
            data.addProperty("WordBookTypeId", bookId);
            data.add("Title", book.get("Title"));
            data.add("BookName", book.get("BookName"));
            data.add("WordTotalCount", book.get("WordCount"));
            data.addProperty("WordStudyCount", 0);
            data.addProperty("TodayReviewWords", 0);
            JsonObject stage = new JsonObject();
            stage.addProperty("Name", "基础");
            stage.addProperty("StudyWords", 0);
            stage.add("TotalWords", book.get("WordCount"));
            JsonArray stages = new JsonArray();
            stages.add(stage);
            data.add("StageWordStudyItems", stages);
        }
        if (plan != null && plan.get("WordBookTypeId").getAsInt() == data.get("WordBookTypeId").getAsInt()) {
            data.add("DailyStudyWords", plan.get("DailyStudyWords"));
            data.add("DailyReviewWords", plan.get("DailyReviewWords"));
            data.add("TodayStudyWords", plan.get("DailyStudyWords"));
        }
        int left = data.get("WordTotalCount").getAsInt() - data.get("WordStudyCount").getAsInt();
        int daily = Math.max(1, data.get("DailyStudyWords").getAsInt());
        data.addProperty("EstimatedDays", (left + daily - 1) / daily);
        return all;
    }
}
