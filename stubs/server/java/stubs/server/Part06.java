// Part 06 of the stand-in for the app's servers (vocabulary and PK):
// - the word card of a looked-up word, from the cards in data/_words/cards.json (word ->
//   {Question, FactorInfo}); a word with no card answers a non-zero Code, as WordCardBean reads it;
// - a PK match against the stand-in's robot: match/bot opens a game (collection "pkGames"), finish
//   keeps the result the app reports and moves the player's RP in that book (+20 for a win, -10 for
//   a loss, from the book's score in data/_any/api/WordPk/books.json, then from the kept one: the
//   book list answers each book with the player's kept RP, collection "pkRp"), game/{gameId}
//   answers the kept game in PkResultDetailBean's shape (code 0 = found).
package stubs.server;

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
}
