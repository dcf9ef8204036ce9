/*
 * Runs each question kind of NewHomeworkActivity from the home screen through StartExample and
 * checks what StandInServer received. StartExample's act and acts take steps such as tap:, drag:,
 * type:, pick:, wait:, back and page:, which acts separates with semicolons. Each test reaches its
 * page through start (the 作业 tab's 进入, then 开始作答) or review (the 已完成 tab's 查看). It then acts on
 * the page and asserts on the request bodies recorded for a path, on the latest toast, or on the
 * text shown. Tests that need membership or the scoring setting change desk_student's stored
 * account through account, which keeps each key's first value in before. accountAsSeeded writes
 * those values back after each test, so the shared account data is as seeded when the next test
 * starts.
 */
package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.HomeworkTest.homeworkTab;
import static com.ly.seventeen_shuoba.HomeworkTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import stubs.server.StandInServer;

/**
 * Part 04's question kinds (jobs 04.3-04.25), each a page of NewHomeworkActivity, from the start:
 * the class member's 作业 tab lists a homework of each kind (stubs/server/data/_homework/52NN.json
 * for job 04.NN), its row's 进入 opens the unit list, 开始作答 the pages; finished ones (04.3, 04.9)
 * are on the 已完成 tab. Web pages (04.10-04.15) call their bridge as the page's script does
 * (page:AndroidWebView.METHOD=ARG): Robolectric's WebView runs no script.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkKindsTest {
    /**
     * Holds the value each account key had before this test first changed it. A null entry means
     * the key was missing then, because JsonObject.get returns null for a missing member, so the
     * reset removes the key. JUnit 4 makes a new instance for each test method, so the map starts
     * empty in every test.
     */
    private final java.util.Map<String, JsonElement> before = new java.util.HashMap<>();

    /**
     * The test's own call makes the class member a member (the stand-in makes none): what it then
     * proves is only what lies behind the membership gate.
     */
    private void member() {
        // Sets Vip to 1 through account, so accountAsSeeded puts the seeded value back after the
        // test.
        account("Vip", 1);
    }

    /** Sets a field of desk_student's stored account for this test (Vip; EnableISE, the scoring engine setting). */
    private void account(String key, int value) {
        // Walks every stored account and changes each one whose UserName is desk_student, not only
        // the first match.
        for (JsonElement e : StandInServer.start().collection("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if ("desk_student".equals(a.get("UserName").getAsString())) {
                // Only the first change to a key is remembered. If Vip is set twice in one test,
                // before still holds the seeded value, and that is what the reset writes back, not
                // the first test value.
                if (!before.containsKey(key)) before.put(key, a.get(key));
                // addProperty replaces any member of the same name, so the account now holds the
                // test's value.
                a.addProperty(key, value);
            }
        }
    }

    @After
    public void accountAsSeeded() {
        // No key was changed in this test, so the accounts are left untouched.
        if (before.isEmpty()) {
            return;
        }
        // Finds the same desk_student records that account changed and puts each remembered key
        // back on them.
        for (JsonElement e : StandInServer.get().collection("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if ("desk_student".equals(a.get("UserName").getAsString())) {
                before.forEach((key, value) -> {
                    // A key that was absent before the test is removed again rather than left at
                    // the test's value. Otherwise add puts the saved element back in place of the
                    // test's value.
                    if (value == null) a.remove(key);
                    else a.add(key, value);
                });
            }
        }
    }

    /** The homework with that title started from its row on the 作业 tab (its unit list's 开始作答). */
    private static StartExample start(String title) throws Exception {
        // homeworkTab brings the class member to the 作业 tab. open then uses the row with this
        // title and its 进入 to reach the unit list.
        StartExample start = homeworkTab();
        open(start, title, "进入");
        start.act("tap:开始作答");
        // Fails here if 开始作答 did not reach the question page, so later failures concern the page
        // itself rather than navigation.
        assertEquals(NewHomeworkActivity.class, start.top().getClass());
        return start;
    }

    /** The handed-in homework with that title opened from the 已完成 tab (its unit list's 查看). */
    private static StartExample review(String title) throws Exception {
        // tap:tv_finish switches to the 已完成 tab before the row is looked up, because handed-in
        // homework is listed there.
        StartExample start = homeworkTab().acts("tap:tv_finish");
        open(start, title, "查看");
        // The first 查看 opens the row's unit list; this second 查看 opens the page from that list.
        start.act("tap:查看");
        assertEquals(NewHomeworkActivity.class, start.top().getClass());
        // The isFinish extra marks the page as a review. When the extra is missing its default of
        // false makes this assertion fail.
        assertTrue(start.top().getIntent().getBooleanExtra("isFinish", false));
        return start;
    }

    /**
     * Returns what the server recorded for a path. Tests index into the list, reading index 0 as
     * the first request of the test. Both a short path such as finishHomework and a longer one
     * such as smallProgram/finishHomework are passed.
     */
    private static List<StandInServer.Received> received(String path) {
        return StandInServer.get().received(path);
    }

    // ---- 04.24 rate yourself on the teacher's rubric -------------------------------------------

    @Test
    public void job04_24_ratingEachRubricLineSavesTheScoresAndSubmits() throws Exception {
        StartExample start = start("Unit 2 My day 自评");
        start.waitFor("How did I do?"); // its reading question is answered (the data): the page opens on the rubric
        assertTrue(start.shown(), start.shows("I spoke loudly"));

        // 提交 is tried before any rubric line is rated. It must be refused with a toast and send no
        // finishHomework request.
        start.act("tap:提交");
        assertEquals("请完成当前小题后提交~", ShadowToast.getTextOfLatestToast());
        assertTrue(received("finishHomework").isEmpty());

        // #1 and #2 pick the first and second matching view, one rating per rubric line. Each tap
        // saves at once, so two saves arrive.
        start.acts("tap:iv_item_quite#1;tap:iv_item_agree#2");
        List<StandInServer.Received> saved = received("Student/SaveHomeworkScaleScore");
        assertEquals(2, saved.size());
        // The second save's Answer holds two values joined by #, so it carries both rated lines
        // rather than only the latest one, together with the rubric id.
        assertTrue(saved.get(1).body, saved.get(1).body.contains("\"Answer\":\"3#4\"")
                && saved.get(1).body.contains("\"HomeworkQuestionScaleId\":71"));

        start.act("tap:提交");
        // With every line rated, 提交 sends finishHomework for this homework's id and shows the
        // success toast.
        assertTrue(received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5224"));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- 04.3 watch an explanation video -------------------------------------------------------

    @Test
    public void job04_3_aFinishedPageWithAHintPlaysItsExplanationVideo() throws Exception {
        StartExample start = review("Unit 3 Animals 阅读选择");
        start.waitFor("Which one can fly?");
        start.act("tap:视频讲解");
        // Jzvd.CURRENT_JZVD is the player that started last, so the URL of its data source shows
        // which video the 视频讲解 tap played.
        assertTrue(cn.jzvd.Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString().endsWith("/video/explain-2031.mp4"));
    }

    @Test
    public void job04_3_aFinishedGroupStaysReadOnlyAfterAQuestionWithNoRightAnswer() throws Exception {
        // its listening group's first question has no right answer given; the second's options take no tap
        StartExample start = review("Unit 3 Animals 阅读选择");
        // Two left swipes move two pages on, past the question with no right answer, to the next
        // question in the group.
        start.waitFor("Which one can fly?").acts("swipe:left;swipe:left");
        // Tapping an option on that review page must send nothing to IseScore.
        start.waitFor("Which one can jump?").act("tap:snail");
        assertTrue(received("smallProgram/IseScore").isEmpty());
    }

    // ---- 04.4 practise a listening exercise (homework 390002, no hand-in) ------------------------

    @Test
    public void job04_4_aListeningExerciseIsRecordedAndClosesWithoutHandingIn() throws Exception {
        // Reaches the exercise through the 学习 tab, not the 作业 tab. The page: step calls
        // pushToSubModule with 4, as the page's script would, and 听力练习 is then tapped.
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:学习;page:AndroidWebView.pushToSubModule=4;tap:听力练习");
        start.waitFor("My First Day at School").act("tap:My First Day at School");
        // The exercise opens with homeworkId 390002 in its intent; a missing extra would read as
        // the default 0.
        assertEquals(390002, start.top().getIntent().getIntExtra("homeworkId", 0));
        // The listening task's own question (article 7301), not the reading article's.
        start.waitFor("How did the boy feel on his first day at school?");
        record(start);
        // The recording's upload names this exercise, the user and the listening question, which
        // shows it went to the exercise's own question.
        assertTrue(received("smallProgram/IseScore").get(0).body.contains("HomeworkId=390002&UserId=9002&QuestionId=3101"));
        // 提交 returns to ListeningResourceActivity and sends no finishHomework, because an exercise
        // is not handed in.
        start.act("tap:提交");
        assertEquals(com.ly.seventeen_shuoba.ui.activity.ListeningResourceActivity.class, start.top().getClass());
        assertTrue(received("finishHomework").isEmpty());
    }

    // ---- 04.16 listening choice group (type 12) --------------------------------------------------

    @Test
    public void job04_16_answeringAListeningGroupUploadsEachChoiceAndSubmits() throws Exception {
        StartExample start = start("Unit 4 Food 听力选择");
        start.waitFor("What does Amy drink?");
        start.act("tap:提交");
        // Refused while nothing is chosen. This page's toast text differs from the rubric page's.
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        // Each option tap uploads at once, in tap order: noodles answers the first question as B,
        // and water answers the second as C.
        start.acts("tap:noodles;tap:water");
        List<StandInServer.Received> answers = received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("QuestionId=2161") && answers.get(0).body.contains("Answer=B"));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2162") && answers.get(1).body.contains("Answer=C"));
        start.act("tap:提交");
        assertTrue(received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5216"));
    }

    // ---- 04.25 tag why a page went wrong ---------------------------------------------------------

    @Test
    public void job04_25_tappingACauseTagSendsTheChosenTags() throws Exception {
        StartExample start = start("Unit 4 Food 听力选择");
        start.waitFor("单词不认识");
        start.act("tap:单词不认识");
        // Each tag tap sends the whole chosen set, so the first request holds only 单词不认识.
        StandInServer.Received tag = received("CausalAnalysis/Submit").get(0);
        assertTrue(tag.body, tag.body.contains("单词不认识") && !tag.body.contains("粗心"));
        // Three taps in all, so index 2 is the request after 单词不认识 is tapped a second time. That
        // second tap removes it and leaves only 粗心.
        start.acts("tap:粗心;tap:单词不认识");
        tag = received("CausalAnalysis/Submit").get(2);
        assertTrue(tag.body, tag.body.contains("粗心") && !tag.body.contains("单词不认识"));
    }

    // ---- 04.18 choice list (type 34) -------------------------------------------------------------

    @Test
    public void job04_18_aChoiceListScoresEachAnswerAndChecksThemAll() throws Exception {
        member(); // the check shows to members
        StartExample start = start("Unit 5 Friends 选择填空");
        start.waitFor("Choose the right word for each blank.");
        // tap:1 uses the first item's row number to open that item's dialog.
        start.act("tap:1");
        start.waitFor("I ___ a student.");
        start.act("tap:am");
        start.waitFor("She ___ my friend."); // the next item's dialog opens by itself
        start.act("tap:are");

        // One upload per answered item. The score is sent with the option letter: am counts 1.0 as
        // A, and are counts 0.0 as C.
        List<StandInServer.Received> answers = received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("Score=1.0") && answers.get(0).body.contains("Answer=A"));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("Score=0.0") && answers.get(1).body.contains("Answer=C"));
        start.act("tap:检查"); // the member's check of the whole list
        // The check names the list's question id in its request.
        assertTrue(received("smallProgram/CheckScore").get(0).body.contains("2181"));
        start.act("tap:提交");
        assertTrue(received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5218"));
    }

    // ---- 04.21 drag items into category boxes (type 120) ----------------------------------------

    @Test
    public void job04_21_sortingEveryWordIntoItsBoxScoresAndChecksThem() throws Exception {
        member();
        StartExample start = start("Unit 6 Words 分类");
        start.waitFor("Put each word in its group.");
        assertTrue(start.shown(), start.shows("banana"));
        // 提交 is tried before any word is sorted and must be refused with the same toast as the
        // other unfinished pages.
        start.act("tap:提交");
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        // The boxes stand side by side; a box that gets a word grows, so its 拖到这里 falls below the other's.
        start.acts("drag:apple>拖到这里#1;drag:cat>拖到这里#1;drag:banana>拖到这里#1;drag:dog>拖到这里#1");
        // Each of the four drops uploads, so there are four requests. The last two carry the
        // filled boxes for 2211 and 2212. %2C is an encoded comma, so each box's answer lists two
        // option letters.
        List<StandInServer.Received> answers = received("smallProgram/IseScore");
        assertEquals(4, answers.size());
        assertTrue(answers.get(2).body, answers.get(2).body.contains("QuestionId=2211") && answers.get(2).body.contains("Answer=A%2CC")
                && answers.get(2).body.contains("Score=1.0"));
        assertTrue(answers.get(3).body, answers.get(3).body.contains("QuestionId=2212") && answers.get(3).body.contains("Answer=B%2CD"));

        // tv_check starts the member's check. It sends both question ids joined by an encoded
        // comma.
        start.act("tap:tv_check");
        assertTrue(received("smallProgram/CheckScore").get(0).body.contains("QuestionIds=2211%2C2212"));
        start.act("tap:提交");
        assertTrue(received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5221"));
    }

    // ---- 04.22 match by drawing lines (type 119) -------------------------------------------------

    @Test
    public void job04_22_linkingEachWordToItsMeaningScoresAndChecksThem() throws Exception {
        member();
        StartExample start = start("Unit 7 Pets 连线");
        start.waitFor("1. dog");
        assertTrue(start.shown(), start.shows("B. 狗"));
        start.act("tap:提交");
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        // A word tapped and then a meaning tapped draw one line and upload one answer, so four
        // taps give two uploads.
        start.acts("tap:1. dog;tap:B. 狗;tap:2. cat;tap:A. 猫");
        List<StandInServer.Received> answers = received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("QuestionId=2221") && answers.get(0).body.contains("Answer=B")
                && answers.get(0).body.contains("Score=1.0"));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2222") && answers.get(1).body.contains("Answer=A"));

        start.act("tap:tv_check");
        assertTrue(received("smallProgram/CheckScore").get(0).body.contains("QuestionIds=2221%2C2222"));
        start.act("tap:提交");
        assertTrue(received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5222"));
    }

    // ---- 04.19 tap words to fill passage blanks (type 36) ----------------------------------------

    @Test
    public void job04_19_fillingEveryBlankWithTappedWordsUploadsTheScoredAnswer() throws Exception {
        member();
        StartExample start = start("Unit 8 My home 选词填空");
        // The question has two blanks. Its answer goes up only when both are filled, so the first
        // word sends nothing.
        start.waitFor("dog");
        start.act("tap:dog");
        assertTrue(received("smallProgram/IseScore").isEmpty()); // one blank still open
        start.act("tap:cat");
        StandInServer.Received answer = received("smallProgram/IseScore").get(0);
        // %23 is an encoded #, so the answer lists the two words in blank order. Score=0.5 is a
        // part score, neither full nor zero.
        assertTrue(answer.body, answer.body.contains("QuestionId=2191") && answer.body.contains("Answer=dog%23cat")
                && answer.body.contains("Score=0.5"));
        start.act("tap:下一题");
        // 2/2 in the title shows that 下一题 moved to the second of two questions.
        start.waitFor("选词填空  2/2");
    }

    // ---- 04.20 typed fill-in (type 95) -----------------------------------------------------------

    @Test
    public void job04_20_typedAnswersAreUploadedAsEachFieldIsLeft() throws Exception {
        StartExample start = start("Unit 9 Colours 填空");
        start.waitFor("2. How many legs does a cat have?");
        start.act("tap:提交");
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        // Typing into the second field leaves the first, and tapping the first leaves the second,
        // so both fields lose focus once and each is uploaded.
        start.acts("type:et_content#1=blue;type:et_content#2=4;tap:et_content#1");
        List<StandInServer.Received> answers = received("smallProgram/IseScore");
        // The list's whole text is searched rather than fixed indexes, so the order of the two
        // uploads does not matter.
        assertEquals(answers.toString(), 2, answers.size());
        assertTrue(answers.toString(), answers.toString().contains("QuestionId=2201") && answers.toString().contains("Answer=blue"));
        assertTrue(answers.toString(), answers.toString().contains("QuestionId=2202") && answers.toString().contains("Answer=4"));
        start.act("tap:提交");
        assertTrue(received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5220"));
    }

    // ---- 04.23 drag stickers onto a picture board (type 123) -------------------------------------

    @Test
    public void job04_23_placingStickersThenSavingUploadsTheBoardAsTheAnswer() throws Exception {
        StartExample start = start("Unit 10 Nature 贴纸");
        start.waitFor("保存");
        start.act("tap:提交");
        // This kind asks for 保存 before 提交, and its toast says so.
        assertEquals("请按下保存按钮完成当前题目~", ShadowToast.getTextOfLatestToast());

        // A one-second wait follows each sticker tap before the next step. 保存 then sends the board
        // as a multipart upload.
        start.acts("tap:iv_option_pic#1;wait:1;tap:iv_option_pic#1;wait:1;tap:保存");
        assertTrue(received("score/UploadFile").get(0).contentType.startsWith("multipart/form-data"));
        List<StandInServer.Received> answers = received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        for (StandInServer.Received answer : answers) { // each sticker's item gets the board's address
            assertTrue(answer.body, answer.body.contains("Answer=https%3A%2F%2Foss.sample-school.example%2Fupload%2F"));
        }
        start.act("tap:提交");
        assertTrue(received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5223"));
    }

    // ---- 04.5 read aloud and get scored (type 1) -------------------------------------------------

    /** 点击开始录音, a second's speech (the recorder's stand-in writes the file), 点击结束. */
    private static void record(StartExample start) throws Exception {
        // The wait:2 after 点击结束 lets the take's upload and any scoring finish before the caller
        // checks requests.
        start.acts("tap:点击开始录音;wait:1;tap:点击结束;wait:2");
    }

    @Test
    public void job04_5_aNonMembersTakeIsUploadedAndThePageDone() throws Exception {
        StartExample start = start("Unit 11 Fruit 单词跟读");
        start.waitFor("apple");
        record(start);
        // The school's engine is off for desk_student: a non-member's take is uploaded, unscored.
        assertTrue(received("ise/api/score").isEmpty());
        // Without scoring, the upload still names the question and the recording's uploaded
        // address, with Score=-10.
        StandInServer.Received answer = received("smallProgram/IseScore").get(0);
        assertTrue(answer.body, answer.body.contains("QuestionId=2051") && answer.body.contains("Score=-10")
                && answer.body.contains("AudioPath=https%3A%2F%2Foss.sample-school.example%2Fupload%2F"));
        start.act("tap:下一题");
        // ViewPager index 1 is the second page, so 下一题 moved on after an unscored take.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) start.top().findViewById(R.id.vp_layout)).getCurrentItem());
    }

    @Test
    public void job04_5_readingAWordAloudIsScoredAndTheScoreUploaded() throws Exception {
        member();
        // Both Vip and EnableISE are changed here, so before holds two keys and accountAsSeeded
        // restores both.
        account("EnableISE", 1);
        StartExample start = start("Unit 11 Fruit 单词跟读");
        start.waitFor("apple");
        // The item's recordTime bounds the countdown (no negative seconds); "正在评分…" clears with the result.
        start.act("tap:点击开始录音").waitFor("录音时间剩余");
        // The countdown must not show a minus sign after its label.
        assertFalse(start.shows("录音时间剩余 -"));
        start.acts("tap:点击结束;wait:2");
        assertFalse(start.shows("正在评分…"));
        // The recording goes to the object store, then to the scoring service (the setting turns it on).
        assertEquals(1, received("OffLineScore/").size());
        // Scoring is sent as JSON with score_type word and the page's word as reference_text.
        StandInServer.Received scoring = received("ise/api/score").get(0);
        assertTrue(scoring.body, scoring.body.contains("\"score_type\":\"word\"") && scoring.body.contains("\"reference_text\":\"apple\""));
        // The saved answer carries the score from the scoring service, 0.88, together with a star
        // level of 2.
        StandInServer.Received answer = received("smallProgram/IseScore").get(0);
        assertTrue(answer.body, answer.body.contains("QuestionId=2051") && answer.body.contains("Score=0.88")
                && answer.body.contains("StarLevel=2"));
        start.act("tap:下一题");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) start.top().findViewById(R.id.vp_layout)).getCurrentItem());
    }

    // ---- 04.6 photograph notes (scoreInterType 18) ----------------------------------------------

    @Test
    public void job04_6_aPhotographedNoteIsUploadedAndSavedAsTheAnswer() throws Exception {
        StartExample start = start("Unit 13 复述与笔记");
        // a picked photo can be removed before 提交 (its 删除); the one picked then goes up alone
        start.acts("tap:拍照上传笔记;tap:photo_view;tap:从相册选择;pick:src/main/res/mipmap-xhdpi/vip_13.png;tap:删除");
        start.acts("tap:photo_view;tap:从相册选择;pick:src/main/res/mipmap-xhdpi/vip_13.png;tap:提交");
        // Two photos were picked but only one upload arrives, because the first was deleted before
        // 提交.
        assertEquals(1, received("score/UploadFile").size());
        assertTrue(received("score/UploadFile").get(0).contentType.startsWith("multipart/form-data"));
        // The uploaded file's address is saved as the answer of this homework's question.
        StandInServer.Received saved = received("Student/UpdateAnswerContent").get(0);
        assertTrue(saved.body, saved.body.contains("homeworkId=5206") && saved.body.contains("questionId=2061")
                && saved.body.contains("answer=https%3A%2F%2F"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The note button's count now reads 1.
        start.waitFor("拍照上传笔记(1)");
    }

    @Test
    public void job04_6_goingOnWithoutANoteAsksFirst() throws Exception {
        member(); // the retelling is scored first
        StartExample start = start("Unit 13 复述与笔记");
        record(start);
        // The take's scoring request names the page's question, so the retelling was scored before
        // 下一题.
        assertTrue(received("score/scoreone").get(0).body.contains("2061"));
        start.act("tap:下一题");
        // With no note uploaded, 下一题 asks for confirmation first.
        start.waitFor("还未拍照上传笔记，确定进入下一题吗");
        // The pager stays on page 0 while the question is open.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) start.top().findViewById(R.id.vp_layout)).getCurrentItem());
    }

    // ---- 04.7 hear classmates' recordings and like them ------------------------------------------

    @Test
    public void job04_7_afterReadingAloudTheClassmatesRecordingsCanBeLiked() throws Exception {
        member();
        StartExample start = start("Unit 11 Fruit 单词跟读");
        start.waitFor("apple");
        record(start);
        start.act("tap:听录音");
        // 听录音 fetches classmates' recordings for this question.
        assertTrue(received("Student/GetListenStudentQuestions").get(0).query.contains("questionId=2051"));
        start.waitFor("Han Meimei");
        // tv_praise#1 likes the first listed recording. The like names that classmate as receiver
        // and carries this homework's id.
        start.act("tap:tv_praise#1");
        StandInServer.Received like = received("SeeStudentDIYHomework/Like").get(0);
        assertTrue(like.body, like.body.contains("receiver=301") && like.body.contains("homeworkId=5205"));
    }

    // ---- 04.8 report a wrong score ---------------------------------------------------------------

    @Test
    public void job04_8_reRecordingAScoredPageOffersTheReportAndSendsIt() throws Exception {
        member();
        StartExample start = start("Unit 11 Fruit 单词跟读");
        start.waitFor("apple");
        record(start);
        // 重新录音 on a scored page offers 我要反馈, and tapping it sends the report.
        start.acts("tap:重新录音;tap:我要反馈");
        StandInServer.Received saved = received("SaveErrorMessage").get(0);
        // The report names the question and homework, with Type=4.
        assertTrue(saved.body, saved.body.contains("QuestionId=2051") && saved.body.contains("HomeworkId=5205")
                && saved.body.contains("Type=4"));
        // A thank-you message follows the report.
        start.waitFor("感谢您的反馈，建议您跳过这道小题，去完成剩余内容吧。");
    }

    // ---- 04.9 see reference answers --------------------------------------------------------------

    @Test
    public void job04_9_aFinishedOralAnswerPageShowsTheReferenceAnswers() throws Exception {
        StartExample start = review("Unit 12 Food 口语问答");
        // 查看答案 fetches the reference answers of this page's question.
        start.act("tap:查看答案");
        assertTrue(received("Student/GetQuestionAnswers").get(0).query.contains("2091"));
        start.waitFor("Apples are my favourite fruit.");
        // A 参考答案2 label shows that more than one reference answer is listed.
        assertTrue(start.shown(), start.shows("参考答案2"));
    }

    // ---- 04.17 read a list of sentences aloud (type 32) ------------------------------------------

    @Test
    public void job04_17_readingEachSentenceAloudScoresItInItsDialog() throws Exception {
        member();
        StartExample start = start("Unit 13 Hello 句子朗读");
        start.waitFor("Read each sentence aloud.");
        // tap:1 opens the first sentence's dialog, as in the choice list.
        start.act("tap:1"); // the first sentence's row opens its dialog
        start.waitFor("Nice to meet you.");
        // No wait between start and end keeps the take within the sentence's recording time.
        start.acts("tap:点击开始录音;tap:点击结束;wait:2"); // within the sentence's recording time
        StandInServer.Received scoring = received("score/scoreonenew").get(0);
        // The scoring request is JSON and carries the sentence itself as RightAnswer.
        assertTrue(scoring.body, scoring.body.contains("\"QuestionId\":\"2171\"") && scoring.body.contains("\"RightAnswer\":\"Nice to meet you.\""));
        assertTrue(start.shown(), !start.shows("点击开始录音")); // the stars replace the record button
    }

    // ---- 04.10 type the blanks of one sentence (type 22, a web page) -----------------------------

    /** The page asks for its data, the student taps a blank, types into the popup keyboard and closes it. */
    private static StartExample typeIntoWeb(String title, String blank, String field, String text) throws Exception {
        // getData and getFocus are called as the page's script would call them. The blank argument
        // is passed on unchanged, for example 0,0 or 1,0. back closes the popup keyboard, and that
        // sends the typed answer.
        return start(title).acts("page:AndroidWebView.getData;page:AndroidWebView.getFocus=" + blank + ";type:" + field + "=" + text + ";back");
    }

    private static StandInServer.Received typeIntoWebBlank(String title, String blank, String field, String text) throws Exception {
        typeIntoWeb(title, blank, field, text);
        // Returns the first answer upload, the one the typed blank produced.
        return received("smallProgram/IseScore").get(0);
    }

    @Test
    public void job04_10_typingABlankOfTheWebSentenceUploadsTheAnswer() throws Exception {
        // This page's popup field is invisible_editText; the other typed web kinds use et_input.
        StartExample start = typeIntoWeb("Unit 14 Breakfast 听写填空", "0,0", "invisible_editText", "apple");
        StandInServer.Received answer = received("smallProgram/IseScore").get(0);
        assertTrue(answer.body, answer.body.contains("QuestionId=2101") && answer.body.contains("Answer=apple"));
        start.act("tap:下一题");
        // 下一题 then shows the second of two questions.
        start.waitFor("听写填空  2/2");
    }

    // ---- 04.11-04.13 the other typed web kinds (types 15, 42, 44) ---------------------------------

    @Test
    public void job04_11_aListeningTableBlankIsUploaded() throws Exception {
        StandInServer.Received table = typeIntoWebBlank("Unit 15 About me 听力填表", "0", "et_input", "Tom");
        assertTrue(table.body, table.body.contains("QuestionId=2111") && table.body.contains("Answer=Tom"));
    }

    @Test
    public void job04_12_aPictureBlankIsUploaded() throws Exception {
        StandInServer.Received picture = typeIntoWebBlank("Unit 15 About me 看图填空", "0", "et_input", "cat");
        assertTrue(picture.body, picture.body.contains("QuestionId=2121") && picture.body.contains("Answer=cat"));
    }

    @Test
    public void job04_13_aPassageSubQuestionBlankIsUploaded() throws Exception {
        StandInServer.Received passage = typeIntoWebBlank("Unit 15 About me 短文填空", "1,0", "et_input", "ten");
        assertTrue(passage.body, passage.body.contains("QuestionId=2132") && passage.body.contains("Answer=ten"));
    }

    /** A member's typed blank on a phone whose language writes a decimal comma ("1,00"): the score still goes up. */
    private static StandInServer.Received typeIntoWebBlankInACommaLocale(String title, String blank, String text) throws Exception {
        // Starts the page and focuses the blank before the locale changes, so only the typing and
        // the upload run under the comma locale.
        StartExample start = start(title).acts("page:AndroidWebView.getData;page:AndroidWebView.getFocus=" + blank);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // after the start, which sets the screen's qualifiers (and with them the locale)
        // The previous default is put back in finally, so a failed step does not leave later tests
        // with German number formatting.
        try {
            start.acts("type:et_input=" + text + ";back");
        } finally {
            Locale.setDefault(locale);
        }
        return received("smallProgram/IseScore").get(0);
    }

    @Test
    public void job04_11_aMembersTableBlankIsScoredInACommaLocale() throws Exception {
        member();
        StandInServer.Received table = typeIntoWebBlankInACommaLocale("Unit 15 About me 听力填表", "0", "Tom");
        // Under Locale.GERMANY a locale-sensitive format writes 1.0 with a comma, yet the body
        // must still carry Score=1.0 with a point.
        assertTrue(table.body, table.body.contains("QuestionId=2111") && table.body.contains("Score=1.0"));
    }

    @Test
    public void job04_12_aMembersPictureBlankIsScoredInACommaLocale() throws Exception {
        member();
        StandInServer.Received picture = typeIntoWebBlankInACommaLocale("Unit 15 About me 看图填空", "0", "cat");
        assertTrue(picture.body, picture.body.contains("QuestionId=2121") && picture.body.contains("Score=1.0"));
    }

    @Test
    public void job04_13_aMembersPassageBlankIsScoredInACommaLocale() throws Exception {
        member();
        StandInServer.Received passage = typeIntoWebBlankInACommaLocale("Unit 15 About me 短文填空", "1,0", "ten");
        assertTrue(passage.body, passage.body.contains("QuestionId=2132") && passage.body.contains("Score=1.0"));
    }

    // ---- 04.14 word-bank fill (type 43) and 04.15 option cloze (type 56), web pages ---------------

    private static String place(int blank, String answer, int cancel) {
        // Builds a page step that calls dataChange with JSON: index is the blank filled, answer is
        // the word or option, and cancelIndex is the blank emptied by the move, -1 for none. For
        // example, place(1, "apple", 0) gives
        // page:AndroidWebView.dataChange={"index":1,"answer":"apple","cancelIndex":0}.
        return "page:AndroidWebView.dataChange={\"index\":" + blank + ",\"answer\":\"" + answer + "\",\"cancelIndex\":" + cancel + "}";
    }

    @Test
    public void job04_14_aWordBankWordMovedToAnotherBlankEmptiesTheFirst() throws Exception {
        StartExample start = start("Unit 16 Shopping 选词填空");
        // apple goes into blank 0 and then moves to blank 1, which cancels blank 0. Question 2142
        // should get apple and 2141 an empty answer, both unscored at -10.0.
        start.acts("page:AndroidWebView.getData;" + place(0, "apple", -1) + ";" + place(1, "apple", 0));
        String sent = received("smallProgram/IseScore").toString(); // the two uploads run side by side
        assertTrue(sent, sent.contains("QuestionId=2142&Score=-10.0&MaxScore=1&Answer=apple&"));
        assertTrue(sent, sent.contains("QuestionId=2141&Score=-10.0&MaxScore=1&Answer=&"));
        // Blank 0 is refilled with pear, which uploads again for 2141.
        start.act(place(0, "pear", -1));
        assertTrue(received("smallProgram/IseScore").toString().contains("QuestionId=2141&Score=-10.0&MaxScore=1&Answer=pear&"));
    }

    @Test
    public void job04_15_choosingAnOptionForEachClozeBlankUploadsIt() throws Exception {
        StartExample start = start("Unit 16 Shopping 完形填空");
        // Both blanks are chosen with no cancel, so there are exactly two uploads, and the second
        // is B for 2152.
        start.acts("page:AndroidWebView.getData;" + place(0, "A", -1) + ";" + place(1, "B", -1));
        List<StandInServer.Received> answers = received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2152") && answers.get(1).body.contains("Answer=B"));
    }
}
