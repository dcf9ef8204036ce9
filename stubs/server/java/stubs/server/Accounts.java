// Accounts of the stand-in for the app's servers: registration, verification codes, login by
// account + password or phone + code, login by class + student number, password retrieval, phone
// binding, user info, head image, account cancellation and joining a teacher's class, all against
// the stored accounts (collection "accounts", seeded from data/accounts.json) and the teachers and
// their classes of data/teachers.json. Answers are in the shapes the app's
// beans read: AuthCodeBean (int Code, 0 = sent), RegistBean/FindPasswordBean/BindPhoneBean/PhoneBean
// (Code "0000" = success), the login answer (flat, Code "0000", "9999" = wrong account, password or
// code, with Message shown to the user) and the user info (lower-case code "0000", goldNum, ...).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Accounts {
    private final StandInServer s;

    Accounts(StandInServer s) {
        this.s = s;
    }

    // ---- the stored accounts --------------------------------------------------------------

    private JsonObject find(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        synchronized (s) {
            for (JsonElement e : s.collection("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has(key) && !a.get(key).isJsonNull() && value.equals(a.get(key).getAsString())) return a;
            }
        }
        return null;
    }

    private JsonObject byNameOrPhone(String name) {
        JsonObject a = find("UserName", name);
        return a != null ? a : find("Phone", name);
    }

    private static String str(JsonObject a, String key) {
        JsonElement e = a.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject a, String key, int dflt) {
        JsonElement e = a.get(key);
        try {
            return e == null || e.isJsonNull() ? dflt : e.getAsInt();
        } catch (RuntimeException x) {
            return dflt;
        }
    }

    private JsonObject create(String phone, String password, String realName, String classNumber) {
        synchronized (s) {
            int id = 10001;
            for (JsonElement e : s.collection("accounts")) id = Math.max(id, num(e.getAsJsonObject(), "UserId", 0) + 1);
            JsonObject a = new JsonObject();
            a.addProperty("UserId", id);
            a.addProperty("UserName", phone);
            a.addProperty("Phone", phone);
            a.addProperty("PassWord", password);
            a.addProperty("RealName", realName == null ? "" : realName);
            a.addProperty("ClassNumber", classNumber == null ? "" : classNumber);
            a.addProperty("Type", "S");
            a.add("Classes", new JsonArray());
            return s.keep("accounts", a);
        }
    }

    // ---- handlers ---------------------------------------------------------------------------

    /** api/user/sendVerifyCode (form phone, Type: 1 register, 2 retrieve/change password, 9 bind a phone, 13 login, 15 cancel). */
    Object sendVerifyCode(StandInServer.Call c, StandInServer srv) {
        String phone = c.p("phone");
        int type = c.i(0, "Type");
        if (phone == null || !phone.matches("1\\d{10}")) return Routes.envelope(1, "请输入正确的手机号", JsonNull.INSTANCE);
        boolean known = find("Phone", phone) != null;
        if (type == 1 && known) return Routes.envelope(1, "该手机号已注册", JsonNull.INSTANCE);
        if (type != 1 && type != 9 && !known) return Routes.envelope(1, "该手机号未注册", JsonNull.INSTANCE);
        s.newVerifyCode(phone);
        return Routes.envelope(0, "验证码已发送", new JsonPrimitive(""));
    }

    /** api/user/register (UserRegisterForm: phone, verify, RealName, PassWord, PassWord2, ClassNumber). */
    Object register(StandInServer.Call c, StandInServer srv) {
        String phone = c.p("phone");
        String password = c.p("PassWord", "password", "pswWord");
        String password2 = c.p("PassWord2", "pswWord2");
        if (phone == null || password == null || password.isEmpty()) return Routes.envelope("9999", "请填写手机号和密码", JsonNull.INSTANCE);
        if (password2 != null && !password2.equals(password)) return Routes.envelope("9999", "两次输入的密码不一致", JsonNull.INSTANCE);
        if (find("Phone", phone) != null) return Routes.envelope("9999", "该手机号已注册", JsonNull.INSTANCE);
        if (!s.useVerifyCode(phone, c.p("verify"))) return Routes.envelope("9999", "验证码错误", JsonNull.INSTANCE);
        JsonObject a = create(phone, password, c.p("RealName", "realName"), c.p("ClassNumber"));
        return Routes.envelope("0000", "注册成功", new JsonPrimitive(str(a, "UserId")));
    }

    /** api/user/userlogin: {account, password} (LoginJson) or {Phone, Verify, LoginType, Version}. */
    Object login(StandInServer.Call c, StandInServer srv) {
        String verify = c.p("Verify");
        if (verify != null) {
            String phone = c.p("Phone");
            JsonObject a = find("Phone", phone);
            if (a == null) return loginError("该手机号未注册");
            if (!s.useVerifyCode(phone, verify)) return loginError("验证码错误");
            if (a.has("CancelRequestedAt")) return loginError("该账号已注销");
            return loginAnswer(a);
        }
        String name = c.p("UserName", "userName", "Account", "LoginName", "Name", "Phone");
        String password = c.p("PassWord", "Password", "Pwd", "Psw", "pswWord");
        JsonObject a = byNameOrPhone(name);
        if (a == null || password == null || !password.equals(str(a, "PassWord"))) return loginError("账号或密码错误");
        if (a.has("CancelRequestedAt")) return loginError("该账号已注销");
        return loginAnswer(a);
    }

    /** api/user/LoginByClassStudentNo: {StudentNo, ClassId}; the answer lists that class first. */
    Object loginByClassStudentNo(StandInServer.Call c, StandInServer srv) {
        String no = c.p("StudentNo");
        String classId = c.p("ClassId");
        synchronized (s) {
            for (JsonElement e : s.collection("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (no == null || !no.equals(str(a, "StudentNo"))) continue;
                for (JsonElement k : classes(a)) {
                    if (!str(k.getAsJsonObject(), "ClassId").equals(classId)) continue;
                    JsonObject answer = loginAnswer(a);
                    JsonArray list = new JsonArray(); // the scanned class first: the app takes the first
                    list.add(k.deepCopy());
                    for (JsonElement other : classes(a)) if (other != k) list.add(other.deepCopy());
                    answer.add("UserClassList", list);
                    return answer;
                }
            }
        }
        return loginError("学号或班级不存在");
    }

    private static JsonArray classes(JsonObject a) {
        return a.has("Classes") && a.get("Classes").isJsonArray() ? a.getAsJsonArray("Classes") : new JsonArray();
    }

    private static JsonObject loginError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", "9999");
        o.addProperty("Message", message);
        return o;
    }

    /** The flat login answer the app reads (NewLoginBean). */
    private JsonObject loginAnswer(JsonObject a) {
        JsonObject o = new JsonObject();
        synchronized (s) {
            a.addProperty("LoginDays", num(a, "LoginDays", 0) + 1);
            s.save();
            o.addProperty("Code", "0000");
            o.addProperty("Message", "登录成功");
            o.addProperty("UserId", num(a, "UserId", 0));
            o.addProperty("UserName", str(a, "UserName"));
            o.addProperty("UserRealName", str(a, "RealName"));
            o.addProperty("Phone", str(a, "Phone"));
            o.addProperty("Type", a.has("Type") ? str(a, "Type") : "S");
            o.addProperty("Vip", num(a, "Vip", 0));
            o.addProperty("OldVip", num(a, "OldVip", 0));
            o.addProperty("VipSource", num(a, "VipSource", 0));
            o.addProperty("VipCount", num(a, "VipCount", 0));
            o.addProperty("VipEndTime", str(a, "VipEndTime"));
            o.addProperty("RemainDay", num(a, "RemainDay", 0));
            o.addProperty("LoginDays", num(a, "LoginDays", 1));
            o.addProperty("LimitServiceTime", num(a, "LimitServiceTime", 60));
            o.addProperty("IsBindPhone", str(a, "Phone").isEmpty() ? 0 : 1);
            o.addProperty("IsBind", classes(a).size() > 0 ? 1 : 0);
            o.addProperty("TeachingMaterialName", str(a, "TeachingMaterialName"));
            o.addProperty("SystemTag", str(a, "SystemTag"));
            o.addProperty("HeadImage", str(a, "HeadImage"));
            String token = "standin-" + num(a, "UserId", 0) + "-" + Long.toHexString(System.nanoTime());
            s.issue(token);
            o.addProperty("Token", token);
            o.addProperty("Auth", "Bearer " + token);
            o.add("UserClassList", classes(a).deepCopy());
        }
        return o;
    }

    /** api/user/retrievePwd: {Phone, Verify, PassWord, Token}. */
    Object retrievePassword(StandInServer.Call c, StandInServer srv) {
        String phone = c.p("Phone");
        JsonObject a = find("Phone", phone);
        if (a == null) return Routes.envelope("9999", "该手机号未注册", null);
        if (!s.useVerifyCode(phone, c.p("Verify"))) return Routes.envelope("9999", "验证码错误", null);
        String password = c.p("PassWord");
        if (password == null || password.isEmpty()) return Routes.envelope("9999", "请输入新密码", null);
        synchronized (s) {
            a.addProperty("PassWord", password);
            s.save();
        }
        return Routes.envelope("0000", "密码修改成功", null);
    }

    /** api/user/forcebindphone: {UserId, Phone, Verify, Token}. */
    Object bindPhone(StandInServer.Call c, StandInServer srv) {
        JsonObject a = find("UserId", c.p("UserId"));
        String phone = c.p("Phone");
        if (a == null) return Routes.envelope("9999", "用户不存在", null);
        if (!s.useVerifyCode(phone, c.p("Verify"))) return Routes.envelope("9999", "验证码错误", null);
        synchronized (s) {
            a.addProperty("Phone", phone);
            s.save();
        }
        return Routes.envelope("0000", "绑定成功", null);
    }

    /** getInforByUserId (form userId) and api/user/getInfoByUserId (query userId). */
    Object userInfo(StandInServer.Call c, StandInServer srv) {
        JsonObject a = find("UserId", c.p("userId"));
        JsonObject o = new JsonObject();
        if (a == null) {
            o.addProperty("code", "9999");
            o.addProperty("message", "用户不存在");
            return o;
        }
        synchronized (s) {
            o.addProperty("code", "0000");
            o.addProperty("message", "OK");
            o.addProperty("userId", num(a, "UserId", 0));
            o.addProperty("userRealName", str(a, "RealName"));
            o.addProperty("goldNum", a.has("GoldNum") ? a.get("GoldNum").getAsFloat() : 0f);
            o.addProperty("practiceTime", num(a, "PracticeTime", 0));
            o.addProperty("finishTask", num(a, "FinishTask", 0));
            o.addProperty("schoolName", str(a, "SchoolName"));
            o.addProperty("gender", str(a, "Gender"));
            o.addProperty("addr", str(a, "Addr"));
            o.addProperty("headImage", str(a, "HeadImage"));
        }
        return o;
    }

    /** api/user/getPhoneByAccount?Account= (PhoneBean: Code "0000", Data {Phone}). */
    Object phoneByAccount(StandInServer.Call c, StandInServer srv) {
        JsonObject a = byNameOrPhone(c.p("Account"));
        if (a == null || str(a, "Phone").isEmpty()) return Routes.envelope("9999", "账号不存在或未绑定手机号", null);
        JsonObject d = new JsonObject();
        d.addProperty("Phone", str(a, "Phone"));
        return Routes.envelope("0000", "OK", d);
    }

    /** api/ht/user/ChangeheadImage?userId=&headimage= (BaseBean, Code 0). */
    Object changeHeadImage(StandInServer.Call c, StandInServer srv) {
        JsonObject a = find("UserId", c.p("userId"));
        if (a == null) return Routes.envelope(1, "用户不存在", null);
        synchronized (s) {
            a.addProperty("HeadImage", c.p("headimage"));
            s.save();
        }
        return Routes.envelope(0, "修改成功", null);
    }

    /** api/user/Logout: {UserId, Verify}; the code goes to the account's phone. Code 0 = accepted. */
    Object logout(StandInServer.Call c, StandInServer srv) {
        JsonObject a = find("UserId", c.p("UserId"));
        if (a == null) return Routes.envelope(1, "用户不存在", null);
        if (!s.useVerifyCode(str(a, "Phone"), c.p("Verify"))) return Routes.envelope(1, "验证码错误", null);
        synchronized (s) {
            a.addProperty("CancelRequestedAt", System.currentTimeMillis());
            s.save();
        }
        return Routes.envelope(0, "注销申请已提交", null);
    }

    // ---- teachers and their classes (data/teachers.json) -------------------------------------

    /** The teacher whose key has the value, or null. */
    private JsonObject teacher(String key, String value) {
        for (JsonElement t : s.data("teachers.json").getAsJsonArray()) {
            if (key.equals("Phone") && str(t.getAsJsonObject(), "Phone").equals(value)) return t.getAsJsonObject();
            for (JsonElement k : classes(t.getAsJsonObject())) {
                if (str(k.getAsJsonObject(), key).equals(value)) return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject classOf(JsonObject teacher, String key, String value) {
        for (JsonElement k : classes(teacher)) {
            if (str(k.getAsJsonObject(), key).equals(value)) return k.getAsJsonObject();
        }
        return null;
    }

    /** Adds the class to the account's classes (the login answer's UserClassList). */
    private Object join(JsonObject account, JsonObject teacher, JsonObject k) {
        if (account == null) return Routes.envelope("9999", "用户不存在", null);
        JsonObject c = k.deepCopy();
        c.addProperty("SchoolId", num(teacher, "SchoolId", 0));
        c.addProperty("SchoolName", str(teacher, "SchoolName"));
        synchronized (s) {
            if (!account.has("Classes")) account.add("Classes", new JsonArray());
            if (classOf(account, "ClassId", str(k, "ClassId")) == null) account.getAsJsonArray("Classes").add(c);
            s.save();
        }
        return Routes.envelope("0000", "绑定成功", null);
    }

    /** api/user/GetClassListByPhone?Phone= (ClassListBean: Data {SchoolId, TeacherName, SchoolName, Classes}). */
    Object classListByPhone(StandInServer.Call c, StandInServer srv) {
        JsonObject t = teacher("Phone", c.p("Phone"));
        if (t == null) return Routes.envelope("9999", "该手机号没有对应的教师", null);
        JsonObject d = new JsonObject();
        d.addProperty("SchoolId", num(t, "SchoolId", 0));
        d.addProperty("TeacherName", str(t, "TeacherName"));
        d.addProperty("SchoolName", str(t, "SchoolName"));
        d.add("Classes", classes(t).deepCopy());
        return Routes.envelope("0000", "OK", d);
    }

    /** api/user/BindTeacher: {Userid, ClassId}. */
    Object bindTeacher(StandInServer.Call c, StandInServer srv) {
        JsonObject t = teacher("ClassId", c.p("ClassId"));
        if (t == null) return Routes.envelope("9999", "班级不存在", null);
        return join(find("UserId", c.p("Userid", "UserId")), t, classOf(t, "ClassId", c.p("ClassId")));
    }

    /** api/user/getTeacherInfoByClassNumber?classNumber= (SchoolBean: Data {SchoolName, GradeName, ClassName, TeacherName}). */
    Object teacherByClassNumber(StandInServer.Call c, StandInServer srv) {
        JsonObject t = teacher("ClassNumber", c.p("classNumber"));
        if (t == null) return Routes.envelope("9999", "班级号不存在", null);
        JsonObject k = classOf(t, "ClassNumber", c.p("classNumber"));
        JsonObject d = new JsonObject();
        d.addProperty("SchoolName", str(t, "SchoolName"));
        d.addProperty("GradeName", str(k, "GradeName"));
        d.addProperty("ClassName", str(k, "ClassName"));
        d.addProperty("TeacherName", str(t, "TeacherName"));
        return Routes.envelope("0000", "OK", d);
    }

    /** api/user/bindTeacherByClassNumber (form userId, classNumber). */
    Object bindTeacherByClassNumber(StandInServer.Call c, StandInServer srv) {
        JsonObject t = teacher("ClassNumber", c.p("classNumber"));
        if (t == null) return Routes.envelope("9999", "班级号不存在", null);
        return join(find("UserId", c.p("userId")), t, classOf(t, "ClassNumber", c.p("classNumber")));
    }
}
