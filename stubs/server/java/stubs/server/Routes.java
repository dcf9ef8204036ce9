// Route table of the stand-in for the app's servers: host + path -> handler. A path matches a
// request path equal to it or ending in "/" + it, case-insensitive ("api/user/userlogin" answers
// /usermediate/api/user/userlogin on any host); a path ending in "/*" also answers one more segment
// ("api/WordPk/game/*" answers /api/WordPk/game/pk1); host "*" is any host, and a host-specific route wins.
// Paths with no route are answered from data files, else with ok(null) (see StandInServer).
// Each part adds its routes here (one line each) and its handlers in its own small class.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Routes {
    private Routes() {
    }

    static void install(StandInServer s) {
        Accounts a = new Accounts(s);
        // user.*/usermediate (ApiService through ApiClient, and ExamApiService's absolute URLs)
        s.openRoute("*", "api/user/sendVerifyCode", a::sendVerifyCode);
        s.openRoute("*", "api/user/register", a::register);
        s.openRoute("*", "api/user/userlogin", a::login);
        s.openRoute("*", "api/user/LoginByClassStudentNo", a::loginByClassStudentNo);
        s.openRoute("*", "api/user/retrievePwd", a::retrievePassword);
        s.route("*", "api/user/forcebindphone", a::bindPhone);
        s.route("*", "getInforByUserId", a::userInfo);
        s.route("*", "api/user/getInfoByUserId", a::userInfo);
        s.openRoute("*", "api/user/getPhoneByAccount", a::phoneByAccount);
        s.route("*", "api/ht/user/ChangeheadImage", a::changeHeadImage);
        s.route("*", "api/user/Logout", a::logout);
        s.route("*", "api/user/GetClassListByPhone", a::classListByPhone);
        s.route("*", "api/user/BindTeacher", a::bindTeacher);
        s.route("*", "api/user/getTeacherInfoByClassNumber", a::teacherByClassNumber);
        s.route("*", "api/user/bindTeacherByClassNumber", a::bindTeacherByClassNumber);
        // Part 01: the gray release
        s.route("*", "api/gray/GetClientVersion", Part01::clientVersion);
        Part03 p03 = new Part03(s);
        s.route("*", "Easy/UserMessage/Read", p03::readMessages);
        s.route("*", "Easy/UserMessage", p03::sendMessage);
        s.route("*", "student/Sign", p03::sign);
        s.route("*", "student/GetUserSignByStudentId", p03::userSign);
        s.route("*", "student/SignCalendarMonth", p03::signCalendar);
        s.route("*", "student/GetSignPackageList", p03::signPackages);
        s.route("*", "student/ReceivePackage", p03::receivePackage);
        s.route("*", "AddContent", p03::addErrorBookContent);
        s.route("*", "Student/UpdateAnswerContent", p03::updateAnswer);
        s.route("*", "smallProgram/GetAllHomeworkQuestion", Part04::homeworkQuestions);
        s.route("*", "api/user/getUserScoreSetting", Part04::scoreSetting);
        s.route("*", "student/GetTaskList3", Part04::taskList);
        s.route("*", "smallProgram/getDeFinishedHomeworkList", Part04::homeworkPage);
        s.route("*", "smallProgram/finishedHomeworkList", Part04::homeworkPage);
        s.route("*", "score/UploadFile", Part04::uploadFile);
        s.route("*", "Upload/Res", Part04::uploadRes);
        s.route("*", "textcompare/difftext", Part04::diffText);
        s.route("*", "Easy/PictureBookExerciseExam", Part04::pictureBookExercise);
        s.route("*", "SmallProgram/GetDIYHomeworkQuestion", Part04::diyQuestion);
        s.route("*", "ExamQuestionRelation/GetExamQuestionDetail", Part04::pushExam);
        s.route("*", "WisdomScoreRelation/WisdomScoreRelationStatus", Part04::wisdomStatus);
        s.route("*", "SmallProgram/DIYScore", Part04::diyScore);
        s.route("*", "SeeStudentDIYHomework/Comment", Part04::diyComment);
        s.route("*", "SeeStudentDIYHomework/GetComment", Part04::diyGetComment);
        s.route("*", "SeeStudentDIYHomework/GetStudentCommentList", Part04::diyCommentList);
        // part 11: practice exams
        s.route("*", "GeneralExam/OnlineStudentExam", Part11::createPractice);
        s.route("*", "BeginExam", Part11::beginExam);
        s.route("*", "ErrorBook/SaveSummary", Part11::saveSummary);
        s.route("*", "ErrorBook/GetErrorBookList", Part11::withSummaries);
        s.route("*", "Api/OnlineErrorBook/List", Part11::withSummaries);
        s.route("student-api.sample-school.example", "Item", Part11::withSummaries);
        // part 06 (vocabulary)
        s.route("*", "Api/WordStudyPlan/WordCard", Part06::wordCard);
        s.route("*", "api/WordPk/match/bot", Part06::matchBot);
        s.route("*", "api/WordPk/finish", Part06::finishPk);
        s.route("*", "api/WordPk/books", Part06::books);
        s.route("*", "api/WordPk/game/*", Part06::pkGame);
        s.route("*", "Api/WordStudyPlan/ChangePlan", Part06::changePlan);
        s.route("*", "Api/WordStudyPlan/Books", Part06::wordBooks);
        s.route("*", "Api/WordStudyPlan/Info", Part06::planInfo);
        Part0809 w = new Part0809(s);
        s.route("*", "AiTools/AiUseRecord/Create", w::aiUseRecord);
        s.route("*", "AiTools/UserChatRecord/CreateAppStream", w::appStream);
        s.route("*", "api/TeachWriting/Submit", w::writingSubmit);
        s.route("*", "api/TeachWriting/GetStudentWritingDrafts", w::writingDrafts);
        // part 05: papers and student exams (attempts, answers, restart, submit, records)
        s.route("*", "Easy/StudentExam", Part05::studentExam);
        s.route("*", "Submit", Part05::attempt);
        s.route("*", "ReExam", Part05::attempt);
        s.route("*", "Easy/StudentQuestionScore", Part05::questionScore);
        s.route("*", "Easy/StudentExam/StudentExamRecords", Part05::records);
        s.route("*", "GetExaminationByExam", Part05::paper);
        s.route("*", "Dialogue/GetHomeworkQuestionRecord", w::dialogueRecord);
        s.route("*", "Student/Connect", w::dialogueConnect);
        s.route("*", "Student/Submit", w::dialogueSubmit);
        s.route("*", "Dialogue/SubmitHomework", w::dialogueSubmitHomework);
        // part 07: the picture-book library's search, an article's own questions, a special topic's own levels and exams
        s.route("*", "Easy/PictureBook", Part07::pictureBooks);
        s.route("*", "api/teacher/getArticleQuestionList", Part07::articleQuestions);
        s.route("*", "Directory/GetSecondLevelByCatalogIdAndParentId", Part07::secondLevel);
        s.route("*", "Directory/GetExaminationListByDirectoryItemId", Part07::examinations);
        // part 10: the peer review in class
        s.route("*", "ClickerStudentEvaluate/Submit", Part10::peerReviewSubmit);
        s.route("*", "ClickerStudentEvaluate/PeerReviewLatest", Part10::peerReviewLatest);
    }

    /**
     * The generic "success" envelope: BaseBean's Code/Data/Message (Code "0000" reads as the int 0
     * and as the string "0000" that other beans compare with) and BaseData's code (200).
     */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", "0000");
        o.addProperty("Message", "OK");
        o.add("Data", data);
        o.addProperty("code", 200);
        o.addProperty("message", "OK");
        o.addProperty("msg", "OK");
        o.add("data", data);
        return o;
    }

    /** Code/Message envelope with the given code (a string such as "0000"/"9999", or a number). */
    static JsonObject envelope(Object code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        if (code instanceof Number) o.addProperty("Code", (Number) code);
        else o.addProperty("Code", String.valueOf(code));
        o.addProperty("Message", message);
        o.add("Data", data);
        return o;
    }
}
