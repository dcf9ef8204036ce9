// Part 07 of the stand-in for the app's servers (reading): the picture-book library
// (GET Easy/PictureBook) answers the books of data/_any/Easy/PictureBook.json whose title holds
// the searched BookTitle (any case), all of them when no title is searched.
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
        if (title == null || title.trim().isEmpty()) return all;
        JsonObject result = all.getAsJsonObject("result");
        JsonArray found = new JsonArray();
        for (JsonElement book : result.getAsJsonArray("data")) {
            if (book.getAsJsonObject().get("bookTitle").getAsString().toLowerCase().contains(title.trim().toLowerCase())) found.add(book);
        }
        result.add("data", found);
        result.addProperty("totalCount", found.size());
        return all;
    }
}
