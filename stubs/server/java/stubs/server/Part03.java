// Messages and daily check-in of the stand-in for the app's servers (part 03, home and messages).
// Messages: the conversation between the student (Receiver) and a teacher or the system (Sender)
// is data/_any/Easy/UserMessage/Read.json plus what the app posted to Easy/UserMessage (kept in
// collection "messages"), in send order, from LastId on; answers in MsgDetailBean/SendBean's shape
// (code 200). Check-in: student/Sign keeps the day (collection "signs", once a day),
// ReceivePackage keeps a claimed pack (collection "packs", once, only when enough days are signed);
// the user record, the month calendar and the pack list are read with what was kept. A question
// cut into the error book (AddContent) and the note photos of an answer (UpdateAnswerContent) are
// kept.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Part03 {
    private final StandInServer s;

    Part03(StandInServer s) {
        this.s = s;
    }

    // ---- messages ------------------------------------------------------------------------

    private List<JsonObject> allMessages() {
        List<JsonObject> all = new ArrayList<>();
        JsonElement seeded = s.data("_any/Easy/UserMessage/Read.json");
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonObject().getAsJsonObject("result").getAsJsonArray("data")) {
                all.add(e.getAsJsonObject());
            }
        }
        synchronized (s) {
            for (JsonElement e : s.collection("messages")) all.add(e.getAsJsonObject());
        }
        return all;
    }

    Object readMessages(StandInServer.Call c, StandInServer srv) {
        String me = c.p("Receiver");
        String other = c.p("Sender");
        int lastId = c.i(0, "LastId");
        JsonArray data = new JsonArray();
        List<JsonObject> all = allMessages();
        all.sort(Comparator.comparing(m -> m.get("sendTime").getAsString()));
        for (JsonObject m : all) {
            String from = m.get("sender").getAsString();
            String to = m.get("receiver").getAsString();
            boolean between = (from.equals(other) && to.equals(me)) || (from.equals(me) && to.equals(other));
            if (between && m.get("id").getAsInt() > lastId) data.add(m);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.add("result", result);
        return o;
    }

    Object sendMessage(StandInServer.Call c, StandInServer srv) {
        JsonObject o = new JsonObject();
        String content = c.p("messageContent");
        if (content == null || content.isEmpty() || c.p("sender") == null || c.p("receiver") == null) {
            o.addProperty("code", 400);
            o.addProperty("message", "消息内容不能为空");
            return o;
        }
        int id = 0;
        for (JsonObject m : allMessages()) id = Math.max(id, m.get("id").getAsInt());
        JsonObject m = new JsonObject();
        m.addProperty("id", id + 1);
        m.addProperty("sender", Integer.parseInt(c.p("sender")));
        m.addProperty("receiver", Integer.parseInt(c.p("receiver")));
        m.addProperty("messageContent", content);
        m.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.addProperty("pic", "");
        m.addProperty("linkTarget", "");
        m.addProperty("messageType", 1);
        m.addProperty("linkParams", "");
        s.keep("messages", m);
        o.addProperty("code", 200);
        o.addProperty("message", "");
        o.add("result", m);
        return o;
    }

    // ---- daily check-in ------------------------------------------------------------------

    private List<JsonObject> kept(String collection, String studentId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (s) {
            for (JsonElement e : s.collection(collection)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("StudentId").getAsString().equals(studentId)) list.add(o);
            }
        }
        return list;
    }

    private boolean signed(String studentId, String date) {
        for (JsonObject o : kept("signs", studentId)) {
            if (o.get("Date").getAsString().equals(date)) return true;
        }
        return false;
    }

    private JsonObject pack(int day) {
        for (JsonElement e : s.data("_any/student/GetSignPackageList.json").getAsJsonObject().getAsJsonArray("Data")) {
            if (e.getAsJsonObject().get("Day").getAsInt() == day) return e.getAsJsonObject();
        }
        return null;
    }

    private boolean claimed(String studentId, int day) {
        for (JsonObject o : kept("packs", studentId)) {
            if (o.get("Day").getAsInt() == day) return true;
        }
        return false;
    }

    /** The seeded record with the days signed and the packs claimed here added. */
    Object userSign(StandInServer.Call c, StandInServer srv) {
        String id = c.p("StudentId");
        JsonObject o = s.data("_any/student/GetUserSignByStudentId.json").getAsJsonObject();
        JsonObject d = o.getAsJsonObject("Data");
        int signs = kept("signs", id).size();
        int flowers = signs;
        for (JsonObject p : kept("packs", id)) flowers += pack(p.get("Day").getAsInt()).get("FlowerCount").getAsInt();
        d.addProperty("ContinueSignCount", d.get("ContinueSignCount").getAsInt() + signs);
        d.addProperty("AvailableFlower", d.get("AvailableFlower").getAsInt() + flowers);
        d.addProperty("FlowerCount", d.get("FlowerCount").getAsInt() + flowers);
        d.addProperty("SignStatus", signed(id, LocalDate.now().toString()));
        return o;
    }

    Object sign(StandInServer.Call c, StandInServer srv) {
        String id = c.p("StudentId");
        String today = LocalDate.now().toString();
        if (id == null || id.isEmpty()) return Routes.envelope("9999", "学生不存在", null);
        if (signed(id, today)) return Routes.envelope("9999", "今天已经签到过了", null);
        JsonObject o = new JsonObject();
        o.addProperty("StudentId", id);
        o.addProperty("Date", today);
        s.keep("signs", o);
        return Routes.envelope("0000", "签到成功", new com.google.gson.JsonPrimitive(1));
    }

    /** This month, day by day: DateType 1 on the days signed here, IsToday on today. */
    Object signCalendar(StandInServer.Call c, StandInServer srv) {
        String id = c.p("StudentId");
        LocalDate today = LocalDate.now();
        JsonArray days = new JsonArray();
        for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
            JsonObject o = new JsonObject();
            o.addProperty("Date", d.toString());
            o.addProperty("DateType", signed(id, d.toString()) ? 1 : 0);
            o.addProperty("Day", d.getDayOfMonth());
            o.addProperty("IsToday", d.equals(today) ? 1 : 0);
            o.addProperty("WeekOfDay", String.valueOf(d.getDayOfWeek().getValue() % 7));
            days.add(o);
        }
        return Routes.envelope("0000", "OK", days);
    }

    Object signPackages(StandInServer.Call c, StandInServer srv) {
        String id = c.p("StudentId");
        JsonObject o = s.data("_any/student/GetSignPackageList.json").getAsJsonObject();
        for (JsonElement e : o.getAsJsonArray("Data")) {
            JsonObject p = e.getAsJsonObject();
            if (claimed(id, p.get("Day").getAsInt())) p.addProperty("Status", 1);
        }
        return o;
    }

    Object receivePackage(StandInServer.Call c, StandInServer srv) {
        String id = c.p("StudentId");
        int day = c.i(0, "Day");
        JsonObject p = pack(day);
        if (p == null) return Routes.envelope("9999", "礼包不存在", null);
        if (claimed(id, day)) return Routes.envelope("9999", "此礼包已领取", null);
        JsonObject record = ((JsonObject) userSign(c, srv)).getAsJsonObject("Data");
        if (record.get("ContinueSignCount").getAsInt() < day) return Routes.envelope("9999", "签到天数不够,无法领取", null);
        JsonObject o = new JsonObject();
        o.addProperty("StudentId", id);
        o.addProperty("Day", day);
        s.keep("packs", o);
        return Routes.envelope("0000", "领取成功", p.get("FlowerCount"));
    }

    // ---- uploads and notes -----------------------------------------------------------------

    /** Api/OnlineErrorBook/{id}/AddContent: {QuestionContent, UserId}. */
    Object addErrorBookContent(StandInServer.Call c, StandInServer srv) {
        String content = c.p("QuestionContent");
        if (content == null || content.isEmpty()) return Routes.envelope(1, "题目内容不能为空", null);
        String[] path = c.path.split("/");
        JsonObject o = new JsonObject();
        o.addProperty("Id", path[path.length - 2]);
        o.addProperty("UserId", c.p("UserId"));
        o.addProperty("QuestionContent", content);
        s.keep("errorBookContent", o);
        return Routes.envelope(0, "OK", null);
    }

    /** Student/UpdateAnswerContent: homeworkId, userId, questionId, answer. */
    Object updateAnswer(StandInServer.Call c, StandInServer srv) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"homeworkId", "userId", "questionId", "answer"}) o.addProperty(k, c.p(k));
        s.keep("answers", o);
        return Routes.envelope(0, "OK", null);
    }
}
