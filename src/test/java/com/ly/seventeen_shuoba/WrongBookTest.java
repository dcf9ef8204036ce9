/*
 * Robolectric tests that log in as a student through StartExample and drive the wrong-question
 * book, its redo screens, type-25 marking and practice exams with scripted steps such as "tap:",
 * "type:", "swipe:" and "pick:". Each test checks two things: the screen (the top activity, its
 * intent extras, view texts and toasts) and the requests recorded by the StandInServer singleton.
 * Requests are looked up by path through received(path), and the tests read the query, body or
 * method of an entry, most often the first. Steps run in order, so each assertion on a request
 * follows the step that sends it.
 */
package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.ui.activity.AbstractActivity;
import com.ly.seventeen_shuoba.ui.activity.AllSubjectActivity;
import com.ly.seventeen_shuoba.ui.activity.EasyPracticeHomeActivity;
import com.ly.seventeen_shuoba.ui.activity.EasyWrongBookActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.activity.NewWrongListActivity;
import com.ly.seventeen_shuoba.ui.activity.ScreenshotActivity;
import com.ly.seventeen_shuoba.ui.activity.SubmitErrorActivity;
import com.ly.seventeen_shuoba.ui.activity.Type25WebActivity;
import com.ly.seventeen_shuoba.ui.activity.WrongNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 11 (wrong-answer book and practice), from the start as class_student reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrongBookTest {
    /**
     * BOOK opens the book from the entry labelled "错题本". LIST adds a tap on tv_start, which
     * job11_1 shows opens NewWrongListActivity.
     */
    private static final String BOOK = "tap:错题本";
    private static final String LIST = "tap:错题本;tap:tv_start";
    /**
     * Used right after "从相册选择": it hands a project image file to the app as the photo the user
     * picked.
     */
    private static final String PHOTO = "pick:src/main/res/mipmap-xhdpi/vip_13.png";

    /**
     * The first argument carries a screen size in other calls, as in the "800x1280" login in
     * job11_7.
     */
    private static StartExample student() throws Exception {
        return StartExample.loggedIn("", "class_student", "student1");
    }

    /**
     * One shared recorder of the requests the app sends; job11_4 clears it so that earlier
     * requests do not count.
     */
    private static StandInServer server() {
        return StandInServer.get();
    }

    // ---- 11.1 error-book summary ----------------------------------------------------------

    @Test
    public void job11_1_theSummaryShowsTheTotalsAndSkillTabsAndOpensTheList() throws Exception {
        // act takes one step; acts, used elsewhere, takes several joined by ";".
        StartExample start = student().act(BOOK);
        assertEquals(WrongNewActivity.class, start.top().getClass());
        // Waits for the heading before the counts are read, so the summary data is already shown.
        start.waitFor("本学期错题");
        assertEquals("12", ((TextView) start.top().findViewById(R.id.tv_wrong_count)).getText().toString());
        assertEquals("5", ((TextView) start.top().findViewById(R.id.tv_right_count)).getText().toString());
        // get(0) throws when no request was recorded, so this line fails unless the skill request
        // was sent.
        assertNotNull(server().received("api/ErrorBookStudentReport/SkillPredictionData").get(0));
        // shown() is the failure message, so a failure reports what the screen held.
        assertTrue(start.shown(), start.shows("阅读"));

        start.act("tap:tv_start");

        assertEquals(NewWrongListActivity.class, start.top().getClass());
        // getIntExtra falls back to 0, so a missing subjectId extra fails here just as a wrong one
        // would.
        assertEquals(1, start.top().getIntent().getIntExtra("subjectId", 0));
    }

    // ---- 11.2 the error list as a web page --------------------------------------------------

    @Test
    public void job11_2_theSecondTabLoadsTheErrorListPageAndHandsItTheStudent() throws Exception {
        StartExample start = student().acts(BOOK + ";tap:卷情通错题本");
        // find returns the view itself if it is a WebView, or else the first WebView below it.
        // This lets the lookup work whether the webView id sits on the page or on a container
        // around it.
        WebView page = find(start.top().findViewById(R.id.webView), WebView.class);
        // Robolectric's shadow records the URL of the last load call, which lets this line check
        // the address the app asked for.
        assertEquals("https://learn.example/student/#/errorListPage", shadowOf(page).getLastLoadedUrl());
    }

    // ---- 11.4 browse and filter wrong questions -------------------------------------------

    @Test
    public void job11_4_theListShowsTheWrongQuestionsAndASkillFilterAsksTheServerAgain() throws Exception {
        StartExample start = student().acts(LIST);
        // Waits until the count reads 2 before it checks the rows, so the list has loaded.
        start.waitFor("共 2 题");
        assertTrue(start.shows("What is the boy going to do this weekend?"));
        assertTrue(start.shows("错 因：粗心大意"));
        // Drops the request made when the list opened, so that the size check below counts only
        // the filtered request.
        server().clearReceived();

        // Opens the skill filter, picks 阅读 and confirms; this should send the list request again.
        start.acts("tap:tv_jn;tap:阅读;tap:tv_sure");

        List<StandInServer.Received> asked = server().received("ErrorBook/GetErrorBookList");
        assertEquals(1, asked.size());
        // The trailing "&" pins the value, so "CategoryIds=2&" matches 2 but not 20. It also shows
        // that another parameter follows.
        assertTrue(asked.get(0).query, asked.get(0).query.contains("CategoryIds=2&"));
        assertTrue(asked.get(0).query, asked.get(0).query.contains("SchoolYearId=2026"));
    }

    @Test
    public void job11_4_anOnlineExamWrongQuestionShowsItsAnswerRecordsAndOpensItsSummary() throws Exception {
        StartExample start = student().acts(LIST + ";tap:tv_easy;tap:作答记录#1");
        // startsWith fixes both the parameter order and the values, userId 9002 first, then
        // questionId 4001.
        assertTrue(server().received("ErrorBookQuestionExercise/GetExerciseList").get(0).query.startsWith("userId=9002&questionId=4001"));
        assertTrue(start.shown(), start.shows("第2次："));
        assertTrue(start.shows("查看提示2条（共3条）"));
        // A second tap on the same label folds the records away again, so "第2次：" is no longer
        // shown.
        start.act("tap:作答记录#1");
        assertFalse(start.shows("第2次："));

        start.act("tap:添加摘要#1");

        assertEquals(AbstractActivity.class, start.top().getClass());
        // 6201 is the id of the first online-exam row, the same row that job11_7 renames and
        // job11_8 redoes.
        assertEquals(6201, start.top().getIntent().getIntExtra("id", 0));
    }

    // ---- 11.5 redo a homework wrong question, mark it mastered, delete it ------------------

    @Test
    public void job11_5_aWrongQuestionOpensForRedoAndCanBeMarkedMasteredAndRemoved() throws Exception {
        StartExample start = student().acts(LIST + ";tap:What is the boy going to do this weekend?");
        assertEquals(NewHomeworkActivity.class, start.top().getClass());
        assertEquals(501, start.top().getIntent().getIntExtra("wrongbookId", 0));
        // The regex keeps the digits after a leading "Id=": for example, "Id=501&Foo=1" becomes
        // "501". A query that does not start that way comes back unchanged and fails the check.
        assertEquals("501", server().received("ErrorBook/GetErrorBookInfoById").get(0).query.replaceAll("^Id=(\\d+).*", "$1"));
        start.waitFor("What is the boy going to do this weekend?");

        start.act("tap:tv_grasp");
        // The body is form-encoded, and State=1 marks question 501 as mastered.
        assertEquals("Id=501&State=1", server().received("ErrorBook/SetErrorBookMaster").get(0).body);

        start.act("tap:tv_delete");
        // Removal first asks for confirmation; the request is sent only after mTvSure is tapped.
        assertTrue(start.shown(), start.shows("确定要移除这道错题吗"));
        start.act("tap:mTvSure");
        assertEquals("Id=501", server().received("ErrorBook/DeleteErrorBook").get(0).body);
        assertEquals("移除成功~", ShadowToast.getTextOfLatestToast());
        // After the removal, the redo screen closes and the list is on top again.
        assertEquals(NewWrongListActivity.class, start.top().getClass());
    }

    // ---- 11.7 rename an online-exam wrong question, add its photo or a paper crop ----------------

    @Test
    public void job11_7_anOnlineExamWrongQuestionIsRenamedFromItsNameAndAnEmptyNameIsRefused() throws Exception {
        StartExample start = student().acts(LIST + ";tap:tv_easy;tap:期中考试 第3题");
        assertTrue(start.shown(), start.shows("期中考试 第3题"));
        // A name made of one space is refused: the toast appears and no ChangeName request is
        // recorded.
        start.acts("type:et_name= ;tap:mTvSure");
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(server().received("ErrorBook/ChangeName").isEmpty());

        start.acts("type:et_name=期中考试 第3题 时态;tap:mTvSure");

        // The form body percent-encodes the Chinese text and the spaces, so it is decoded as UTF-8
        // before the comparison.
        assertEquals("Id=6201&Name=期中考试 第3题 时态",
                java.net.URLDecoder.decode(server().received("ErrorBook/ChangeName").get(0).body, "UTF-8"));
        // The list then shows the new name, so the rename reached the screen as well as the
        // server.
        start.waitFor("期中考试 第3题 时态");
    }

    @Test
    public void job11_7_aRowWithoutAPictureGetsTheUsersPhoto() throws Exception {
        // tv_easy switches the list to online-exam questions, as the OnlineErrorBook/List request
        // in job11_8 shows. Row 6202 has no picture, so it offers "上传错题图片".
        StartExample start = student().acts(LIST + ";tap:tv_easy;tap:上传错题图片;tap:从相册选择;" + PHOTO);
        assertEquals(1, server().received("score/UploadFile").size());
        // The file is uploaded first, and the URL that comes back is saved as the row's
        // QuestionContent through AddContent.
        String saved = server().received("Api/OnlineErrorBook/6202/AddContent").get(0).body;
        assertTrue(saved, saved.contains("\"QuestionContent\":\"https://oss.sample-school.example/upload/"));
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertFalse(start.shows("上传错题图片")); // the row has its picture now
    }

    @Test
    public void job11_7_aRowWithoutAPictureOpensItsPaperToCrop() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1").acts(LIST + ";tap:tv_easy;tap:从试卷截取");
        // The crop screen does not open at once, so the test polls for it.
        start.waitUntil("the crop screen", () -> start.top() instanceof ScreenshotActivity);
        assertEquals(7101, start.top().getIntent().getIntExtra("homeworkId", 0));
        assertEquals(6202, start.top().getIntent().getIntExtra("id", 0));
        // The paper is stored under the app's files directory as exam/download/<homeworkId>.pdf,
        // here 7101.pdf, which matches the homeworkId extra.
        assertTrue(new java.io.File(start.top().getFilesDir(), "exam/download/7101.pdf").length() > 0);
        assertEquals(1, server().received("OnlineExam/ByHomeworkId").size());
    }

    // ---- 11.8 redo an online-exam wrong question ---------------------------------------------

    @Test
    public void job11_8_anOnlineExamWrongQuestionIsAnsweredCheckedAndGoesOnToTheNext() throws Exception {
        StartExample start = student().acts(LIST + ";tap:tv_easy");
        // SubjectId=1 matches the subjectId extra that job11_1 checks.
        assertTrue(server().received("Api/OnlineErrorBook/List").get(0).query.contains("SubjectId=1"));
        // 11.6 on this row: the summary the student adds is kept, and shows as the question's tip
        start.acts("tap:添加摘要#1;tap:+ 添加;type:etContent=注意一般将来时;tap:tv_complete;tap:2026-12-03#1");
        // Tapping the row's date opens the redo screen for row 6201.
        assertEquals(EasyWrongBookActivity.class, start.top().getClass());
        assertEquals(6201, start.top().getIntent().getIntExtra("wrongbookId", 0));
        start.waitFor("选择题");
        assertTrue(start.shows("期中考试 第3题"));
        // the question is a picture, served by the stand-in
        start.waitUntil("the question's picture", () -> ((ImageView) start.top().findViewById(R.id.iv_exam)).getDrawable() != null);

        // Choosing B and checking sends the exercise as JSON with its batch id; IsCorrect true
        // means the app judged B right.
        start.acts("tap:B;tap:check");
        String sent = server().received("Api/OnlineErrorBook/6201/Exercise").get(0).body;
        assertTrue(sent, sent.contains("\"BatchId\":\"b7e1c2d4-0001\"") && sent.contains("\"IsCorrect\":true") && sent.contains("\"Answer\":\"B\""));
        assertTrue(start.shows("reset"));

        start.act("tap:已掌握");
        // Marking the question mastered reuses SetErrorBookMaster, this time with id 6201.
        assertTrue(server().received("ErrorBook/SetErrorBookMaster").get(0).body.contains("6201"));

        // Opening the tip shows the summary typed earlier in this test. SeeTips refers to it by
        // its summary id, 901.
        start.acts("swipe:up;tap:提示 1");
        assertTrue(start.shown(), start.shows("注意一般将来时"));
        assertTrue(server().received("ErrorBookQuestionExercise/SeeTips").get(0).body.contains("\"ErrorBookSummaryId\":901"));
        // Closes the tip, which brings back the question screen where "下一题" is tapped.
        start.act("back");

        start.act("tap:下一题");
        start.waitFor("期中考试 第7题");
        assertTrue(start.shows("填空题"));
        // The second question is a fill-in, so the A-D letter view is hidden.
        assertFalse(start.top().findViewById(R.id.tv_a).isShown()); // the letters A-D are the choice questions'
        start.act("tap:下一题");
        // showedToast looks at every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("这已经是最后一题了哦~"));

        // the 解答题 (type 9): 拍照上传 adds the picked photo to the row, 手写作答 opens the palette, and
        // the photo stays with the formula answer in the checked result
        start.acts("back;tap:2026-12-05;swipe:up;tap:拍照上传;tap:从相册选择;" + PHOTO + ";swipe:up;tap:手写作答");
        // The picked photo becomes the single item of the answer's picture list.
        assertEquals(1, ((RecyclerView) start.top().findViewById(R.id.ivPic_recyclerview)).getAdapter().getItemCount());
        assertTrue(start.top().findViewById(R.id.rl_hand).isShown());
        // The page step sends the formula page a JSON detail. The Java literal "\\\\frac" is the
        // JSON text \\frac, which decodes to \frac{3}{4}.
        start.acts("tap:公式键盘;page:AndroidWebView.saveMathFormula={\"detail\":\"\\\\frac{3}{4}\"};swipe:down;tap:check");
        // After the check, the result list still holds the one photo.
        assertEquals(1, ((RecyclerView) start.top().findViewById(R.id.rv_pica)).getAdapter().getItemCount());
    }

    // ---- 11.12 mark a type-25 task's wrong questions, with a picture -------------------------

    @Test
    public void job11_12_theWrongQuestionsOfAType25TaskAreMarkedWithAPictureAndHandedIn() throws Exception {
        // desk_student is in classes (bound to a teacher): its homework list shows the tasks.
        StartExample start = StartExample.loggedIn("800x2600", "desk_student", "desk1").acts("tap:作业").swipeUpTo("周测订正").act("tap:进入@周测订正");
        assertEquals(SubmitErrorActivity.class, start.top().getClass());
        // The answer list is asked for with the task id 8801 and the student id 9003, in that
        // order.
        assertTrue(server().received("Easy/WisdomScoreStuQue/AnswerList").get(0).query.startsWith("WsId=8801&StudentId=9003"));
        start.waitFor("02");
        // the answer key's two pictures, served by the stand-in, show
        RecyclerView key = start.top().findViewById(R.id.rv_answer);
        // key is fetched once, and its children are read again at each poll until both pictures
        // have loaded.
        start.waitUntil("the answer key", () -> key.getChildCount() == 2 && ((ImageView) key.getChildAt(1).findViewById(R.id.iv_pic)).getDrawable() != null);
        // question 1 is marked wrong by its mark; question 2 gets a picture of the mistake
        start.acts("tap:btn_voice#1;tap:上传图片#2;tap:从相册选择;" + PHOTO);
        // This screen uploads through Upload/Res, not through the score/UploadFile path used by
        // the wrong-question book.
        assertEquals(1, server().received("Upload/Res").size());
        RecyclerView rows = start.top().findViewById(R.id.rv_submit);
        // The second row is the question that got the picture; the test waits until the picture
        // has been served back and drawn.
        start.waitUntil("the uploaded picture, served back", () -> ((ImageView) rows.getChildAt(1).findViewById(R.id.iv_icon)).getDrawable() != null);

        start.act("tap:tv_submit");

        // Only the PUT to this path carries the marks; get() throws if no PUT was sent.
        String sent = server().received("Easy/WisdomScoreStuQue").stream().filter(r -> r.method.equals("PUT")).findFirst().get().body;
        // (?s) lets "." cross line breaks, and the pattern needs two "errorAnswer":true entries,
        // one for each question marked wrong.
        assertTrue(sent, sent.contains("\"id\":71") && sent.matches("(?s).*\"errorAnswer\":true.*\"errorAnswer\":true.*"));
        assertTrue(sent, sent.contains("\"errorPic\":\"https://oss.sample-school.example/upload/"));
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        // After the hand-in, the screen closes back to Type25WebActivity.
        assertEquals(Type25WebActivity.class, start.top().getClass());
    }

    // ---- 11.9 take an online practice exam, 11.10 answer its sub-questions --------------------

    @Test
    public void job11_9_aPracticeExamOpensInItsTimeWindowIsAnsweredAndHandedIn() throws Exception {
        StartExample start = StartExample.loggedIn("800x2600", "desk_student", "desk1").acts("tap:作业").swipeUpTo("七年级数学周练").act("tap:进入@七年级数学周练");
        assertEquals(EasyPracticeHomeActivity.class, start.top().getClass());
        // Waits until the paper has downloaded before it checks the name and the file.
        start.waitFor("下载完成，开始作答");
        assertEquals("七年级数学周练", ((TextView) start.top().findViewById(R.id.tv_exam_name)).getText().toString());
        // The paper is stored as exam/download/7301.pdf, and its size shows that it is more than
        // an empty file.
        assertTrue(new java.io.File(start.top().getFilesDir(), "exam/download/7301.pdf").length() > 100);

        // question 3 (type 7, two blanks) holds a saved answer with its first blank only
        android.content.Context app = start.top().getApplicationContext();
        // Stores the saved answer ["x"] under the stored userId followed by "3301531". This has to
        // happen before the paper opens at the next step, which reads it.
        com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.putString(app, com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.getString2(app, "userId") + "3301531", "[\"x\"]");
        start.act("tap:下载完成，开始作答");
        start.waitUntil("the paper", () -> start.top() instanceof AllSubjectActivity);
        // The exam is created with onlineExamId and studentId sent as JSON strings.
        String created = server().received("GeneralExam/OnlineStudentExam").get(0).body;
        assertTrue(created, created.contains("\"onlineExamId\":\"3301\"") && created.contains("\"studentId\":\"9003\""));
        // 4401 is the studentExamId the server returned, and it appears in the later save and
        // submit paths.
        assertEquals(4401, start.top().getIntent().getIntExtra("studentExamId", 0));

        // 11.10: each sub-question answered on the paper's answer sheet, then handed in
        start.acts("tap:A;tap:下一题;tap:B;tap:下一题;tap:提交");

        start.waitFor("提交成功");
        assertEquals(EasyPracticeHomeActivity.class, start.top().getClass());
        String answers = server().received("OnlineStudentExam/4401/SaveSubExamList").get(0).body;
        assertTrue(answers, answers.contains("\"A\"") && answers.contains("\"B\""));
        // The saved first blank is sent as "x", and the blank with no saved answer is sent as an
        // empty string.
        assertTrue(answers, answers.contains("{\"answerIndex\":1,\"answer\":\"x\"}") && answers.contains("{\"answerIndex\":2,\"answer\":\"\"}"));
        // Exactly one Submit request is sent, after the answers are saved.
        assertEquals(1, server().received("OnlineStudentExam/4401/Submit").size());
    }

    /** The first view of the given type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        // isInstance is false for null, so a null root falls through both checks and gives null.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            // A depth-first search in child order, so the first match in pre-order wins.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
