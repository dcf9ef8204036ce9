// Part 06 of the stand-in for the app's servers (vocabulary): the word card of a looked-up word,
// from the cards in data/_words/cards.json (word -> {Question, FactorInfo}); a word with no card
// answers a non-zero Code, as WordCardBean reads it.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class Part06 {
    private Part06() {
    }

    static Object wordCard(StandInServer.Call call, StandInServer s) {
        String word = call.p("word");
        JsonObject cards = s.data("_words/cards.json").getAsJsonObject();
        JsonElement card = word == null ? null : cards.get(word.trim().toLowerCase());
        if (card == null) return Routes.envelope(1, "没有找到该单词", JsonNull.INSTANCE);
        return Routes.envelope(0, "OK", card);
    }
}
