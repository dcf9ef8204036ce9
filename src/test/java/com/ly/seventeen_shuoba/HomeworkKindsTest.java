package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.StartExample.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.seventeen_shuoba.bean.HwDirectBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.fragment.Type22Fragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.HomeWorkDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.ListenRecorderDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.NoteDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.SubjectiveDetailAnswerDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.Type32DialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.Type34DialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.UploadNotesDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.VideoExplainDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.LinkLineView;

import cn.jzvd.Jzvd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Part 04's question kinds (jobs 04.3-04.25), each a page of NewHomeworkActivity opened as
 * HomeworkDirectoryActivity's 开始作答 opens it, with a homework of that kind in the stand-in's
 * data (stubs/server/data/_homework/ID.json, ID 52NN for job 04.NN).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkKindsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
    }

    /** NewHomeworkActivity for homework {@code id}, with the directory's extras (and its scales). */
    private static NewHomeworkActivity openHomework(int id, boolean finished, String scalesJson) throws InterruptedException {
        return openHomework(id, finished, scalesJson, 1);
    }

    private static NewHomeworkActivity openHomework(int id, boolean finished, String scalesJson, int publishAnswer)
            throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeworkActivity.class);
        intent.putExtra("homeworkId", id);
        intent.putExtra("isFinish", finished);
        intent.putExtra("returnFlag", "0");
        intent.putExtra("IsPublishAnswer", publishAnswer);
        intent.putExtra("homeworkReadType", 0);
        if (scalesJson != null) {
            List<HwDirectBean.ScalesBean> scales = new Gson().fromJson(scalesJson,
                    new TypeToken<ArrayList<HwDirectBean.ScalesBean>>() { }.getType());
            intent.putExtra("scale", (Serializable) scales);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        NewHomeworkActivity homework = Robolectric.buildActivity(NewHomeworkActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return homework;
    }

    /** The fragment of the pager's current page. */
    private static Fragment currentFragment(NewHomeworkActivity homework) {
        int current = ((ViewPager) homework.findViewById(R.id.vp_layout)).getCurrentItem();
        for (Fragment f : homework.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == current && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no page at " + current);
    }

    private static View currentPage(NewHomeworkActivity homework) {
        return currentFragment(homework).getView();
    }

    /** The view of the dialog of the given kind that {@code manager} shows. */
    private static <T extends DialogFragment> View dialog(FragmentManager manager, Class<T> kind) {
        for (Fragment f : manager.getFragments()) {
            if (kind.isInstance(f) && f.isAdded()) {
                DialogFragment shown = (DialogFragment) f;
                return shown.getView() != null ? shown.getView() : shown.getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    /** Row {@code index} of a list, laid out as on a phone so that its rows exist. */
    private static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    // ---- 04.24 rate yourself on the teacher's rubric -------------------------------------------

    private static final String SCALES = "[{\"Id\": 71, \"HomeworkId\": 5224, \"QuestionId\": 2241, \"Answer\": \"\","
            + " \"ScaleInfo\": {\"Title\": \"How did I do?\", \"ScoreType\": 3, \"Details\": ["
            + "{\"Id\": 1, \"Dimension\": \"I read clearly\"}, {\"Id\": 2, \"Dimension\": \"I spoke loudly\"}]}}]";

    @Test
    public void ratingEachRubricLineSavesTheScoresAndSubmits() throws Exception {
        NewHomeworkActivity homework = openHomework(5224, false, SCALES);
        View page = currentPage(homework);
        List<String> shown = HomeworkTest.texts(page);
        assertTrue(shown.toString(), shown.contains("How did I do?"));
        assertTrue(shown.toString(), shown.contains("I spoke loudly"));
        TextView submit = page.findViewById(R.id.tv_start);
        assertEquals("提交", submit.getText().toString());

        click(submit);
        assertEquals("请完成当前小题后提交~", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("finishHomework").isEmpty());

        RecyclerView rubric = page.findViewById(R.id.rv_comment);
        click(row(rubric, 0).findViewById(R.id.iv_item_quite));
        click(row(rubric, 1).findViewById(R.id.iv_item_agree));
        List<StandInServer.Received> saved = server.received("Student/SaveHomeworkScaleScore");
        assertEquals(2, saved.size());
        assertTrue(saved.get(1).body, saved.get(1).body.contains("\"Answer\":\"3#4\""));
        assertTrue(saved.get(1).body, saved.get(1).body.contains("\"HomeworkQuestionScaleId\":71"));

        click(submit);
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5224"));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
    }

    // ---- 04.3 watch an explanation video -------------------------------------------------------

    @Test
    public void aFinishedPageWithAHintPlaysItsExplanationVideo() throws Exception {
        NewHomeworkActivity homework = openHomework(5203, true, null);
        View explain = homework.findViewById(R.id.ll_explain);
        assertEquals(View.VISIBLE, explain.getVisibility());
        click(explain);
        Jzvd player = dialog(homework.getSupportFragmentManager(), VideoExplainDialogFragment.class)
                .findViewById(R.id.jz_player);
        assertEquals("https://oss.sample-school.example/video/explain-2031.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    // ---- 04.16 listening choice group (type 12) --------------------------------------------------

    /** Taps option {@code option} (0 = A) of question {@code question} of a choice-group page. */
    private static void choose(NewHomeworkActivity homework, int question, int option) throws InterruptedException {
        RecyclerView questions = currentPage(homework).findViewById(R.id.rv_layout);
        RecyclerView options = row(questions, question).findViewById(R.id.rv_question);
        click(row(options, option));
    }

    @Test
    public void answeringAListeningGroupUploadsEachChoiceAndSubmits() throws Exception {
        NewHomeworkActivity homework = openHomework(5216, false, null);
        row(currentPage(homework).findViewById(R.id.rv_layout), 0);
        List<String> shown = HomeworkTest.texts(currentPage(homework));
        assertTrue(shown.toString(), shown.contains("Listen and choose the right picture."));
        assertTrue(shown.toString(), shown.contains("What does Amy drink?"));
        TextView submit = currentPage(homework).findViewById(R.id.tv_start);
        assertEquals("提交", submit.getText().toString());
        click(submit);
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        choose(homework, 0, 1);
        choose(homework, 1, 2);
        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("QuestionId=2161") && answers.get(0).body.contains("Answer=B"));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2162") && answers.get(1).body.contains("Answer=C"));
        click(submit);
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5216"));
    }

    // ---- 04.25 tag why a page went wrong ---------------------------------------------------------

    @Test
    public void tappingACauseTagSendsTheChosenTags() throws Exception {
        NewHomeworkActivity homework = openHomework(5216, false, null);
        View page = currentPage(homework);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_tag).getVisibility());
        TextView second = page.findViewById(R.id.tv_two);
        assertEquals("单词不认识", second.getText().toString());
        click(second);
        StandInServer.Received tag = server.received("CausalAnalysis/Submit").get(0);
        assertTrue(tag.body, tag.body.contains("单词不认识") && !tag.body.contains("粗心"));
        click(page.findViewById(R.id.tv_three));
        click(second);
        tag = server.received("CausalAnalysis/Submit").get(2);
        assertTrue(tag.body, tag.body.contains("粗心") && !tag.body.contains("单词不认识"));
    }

    // ---- 04.18 choice list (type 34) -------------------------------------------------------------

    @Test
    public void aChoiceListScoresEachAnswerAndChecksThemAll() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1); // a member: the check shows
        NewHomeworkActivity homework = openHomework(5218, false, null);
        Fragment page = currentFragment(homework);
        List<String> shown = HomeworkTest.texts(page.getView());
        assertTrue(shown.toString(), shown.contains("Choose the right word for each blank."));

        click(row(page.getView().findViewById(R.id.rv_bottom), 0));
        View first = dialog(page.getChildFragmentManager(), Type34DialogFragment.class);
        assertTrue(HomeworkTest.texts(first).toString(), HomeworkTest.texts(first).contains("I ___ a student."));
        click(row(first.findViewById(R.id.rv_layout), 0));
        // The next item's dialog opens by itself.
        View second = dialog(page.getChildFragmentManager(), Type34DialogFragment.class);
        assertTrue(HomeworkTest.texts(second).toString(), HomeworkTest.texts(second).contains("She ___ my friend."));
        click(row(second.findViewById(R.id.rv_layout), 2));

        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("Score=1.0") && answers.get(0).body.contains("Answer=A"));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("Score=0.0") && answers.get(1).body.contains("Answer=C"));
        TextView check = page.getView().findViewById(R.id.tv_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        click(check);
        assertTrue(server.received("smallProgram/CheckScore").get(0).body.contains("QuestionIds=2181%2C2182"));
        click(page.getView().findViewById(R.id.tv_commit));
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5218"));
    }

    // ---- 04.21 drag items into category boxes (type 120) ----------------------------------------

    /** A finger on {@code from}, then the drag entering and dropping on {@code to}. */
    private static void drag(View from, View to) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        from.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP}) {
            DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
            ReflectionHelpers.setField(event, "mAction", action);
            to.dispatchDragEvent(event);
        }
        from.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        StartExample.settle(Duration.ofSeconds(1));
    }

    @Test
    public void sortingEveryWordIntoItsBoxScoresAndChecksThem() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5221, false, null);
        View page = currentPage(homework);
        RecyclerView boxes = page.findViewById(R.id.rv_top);
        RecyclerView words = page.findViewById(R.id.rv_drag_option);
        row(boxes, 0);
        row(words, 0);
        List<String> shown = HomeworkTest.texts(page);
        assertTrue(shown.toString(), shown.contains("Put each word in its group."));
        assertTrue(shown.toString(), shown.contains("banana"));
        TextView next = page.findViewById(R.id.tv_next);
        assertEquals("提交", next.getText().toString());
        click(next);
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        // apple and banana into Fruit, cat and dog into Animals (the list closes up after each).
        int[][] moves = {{0, 0}, {1, 0}, {0, 1}, {0, 1}};
        for (int[] move : moves) {
            drag(row(words, move[0]).findViewById(R.id.btn_option), row(boxes, move[1]).findViewById(R.id.tv_division_title));
        }
        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(4, answers.size());
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2211") && answers.get(1).body.contains("Answer=A%2CC")
                && answers.get(1).body.contains("Score=1.0"));
        assertTrue(answers.get(3).body, answers.get(3).body.contains("QuestionId=2212") && answers.get(3).body.contains("Answer=B%2CD"));

        click(page.findViewById(R.id.tv_check));
        assertTrue(server.received("smallProgram/CheckScore").get(0).body.contains("QuestionIds=2211%2C2212"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rv_answer).getVisibility());
        click(next);
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5221"));
    }

    // ---- 04.22 match by drawing lines (type 119) -------------------------------------------------

    @Test
    public void linkingEachWordToItsMeaningScoresAndChecksThem() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5222, false, null);
        View page = currentPage(homework);
        List<String> shown = HomeworkTest.texts(page);
        assertTrue(shown.toString(), shown.contains("1. dog") && shown.contains("B. 狗"));
        TextView next = page.findViewById(R.id.tv_next);
        click(next);
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        LinkLineView board = page.findViewById(R.id.ll_line);
        click(board.leftViews.get(0));
        click(board.rightViews.get(1));
        click(board.leftViews.get(1));
        click(board.rightViews.get(0));
        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("QuestionId=2221") && answers.get(0).body.contains("Answer=B")
                && answers.get(0).body.contains("Score=1.0"));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2222") && answers.get(1).body.contains("Answer=A"));

        click(page.findViewById(R.id.tv_check));
        assertTrue(server.received("smallProgram/CheckScore").get(0).body.contains("QuestionIds=2221%2C2222"));
        click(next);
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5222"));
    }

    // ---- 04.19 tap words to fill passage blanks (type 36) ----------------------------------------

    /** Taps the word {@code word} where a text shows it as a tappable span. */
    private static void tapWord(TextView text, String word) throws InterruptedException {
        Spanned shown = (Spanned) text.getText();
        for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
            if (shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString().replace('\u00a0', ' ').trim().equals(word)) {
                span.onClick(text);
                StartExample.settle(Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no word " + word + " in " + shown);
    }

    @Test
    public void fillingEveryBlankWithTappedWordsUploadsTheScoredAnswer() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5219, false, null);
        View page = currentPage(homework);
        ViewGroup passage = page.findViewById(R.id.dfbv_content);
        TextView words = (TextView) passage.getChildAt(1);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_unfinish).getVisibility());

        tapWord(words, "dog");
        assertTrue(server.received("smallProgram/IseScore").isEmpty()); // one blank still open
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_unfinish).getVisibility());
        tapWord(words, "cat");
        StandInServer.Received answer = server.received("smallProgram/IseScore").get(0);
        assertTrue(answer.body, answer.body.contains("QuestionId=2191") && answer.body.contains("Answer=dog%23cat")
                && answer.body.contains("Score=0.5"));
        assertTrue(((TextView) passage.getChildAt(0)).getText().toString().contains("dog"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_unfinish).getVisibility());
        click(page.findViewById(R.id.tv_next));
        assertEquals(1, ((ViewPager) homework.findViewById(R.id.vp_layout)).getCurrentItem());
    }

    // ---- 04.20 typed fill-in (type 95) -----------------------------------------------------------

    /** Types {@code text} into row {@code index}'s answer field and leaves it, as the keyboard closes. */
    private static void type(RecyclerView rows, int index, String text) throws InterruptedException {
        EditText field = row(rows, index).findViewById(R.id.et_content);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        StartExample.settle(Duration.ofSeconds(1));
    }

    @Test
    public void typedAnswersAreUploadedAsEachFieldIsLeft() throws Exception {
        NewHomeworkActivity homework = openHomework(5220, false, null);
        View page = currentPage(homework);
        RecyclerView rows = page.findViewById(R.id.rv_layout);
        row(rows, 0);
        List<String> shown = HomeworkTest.texts(page);
        assertTrue(shown.toString(), shown.contains("2. How many legs does a cat have?"));
        TextView next = page.findViewById(R.id.tv_next);
        assertEquals("提交", next.getText().toString());
        click(next);
        assertEquals("请完成当前题目~", ShadowToast.getTextOfLatestToast());

        type(rows, 0, "blue");
        type(rows, 1, "4");
        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("QuestionId=2201") && answers.get(0).body.contains("Answer=blue"));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2202") && answers.get(1).body.contains("Answer=4"));
        click(next);
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5220"));
    }

    // ---- 04.23 drag stickers onto a picture board (type 123) -------------------------------------

    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void placingStickersThenSavingUploadsTheBoardAsTheAnswer() throws Exception {
        NewHomeworkActivity homework = openHomework(5223, false, null);
        View page = currentPage(homework);
        RecyclerView stickers = page.findViewById(R.id.rv_drag_option);
        TextView next = page.findViewById(R.id.tv_next);
        assertEquals("提交", next.getText().toString());
        click(next);
        assertEquals("请按下保存按钮完成当前题目~", ShadowToast.getTextOfLatestToast());

        click(row(stickers, 0));
        StartExample.settle(Duration.ofSeconds(1)); // the sticker is fetched off the main thread
        assertEquals(1, stickers.getAdapter().getItemCount());
        click(row(stickers, 0));
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals(0, stickers.getAdapter().getItemCount());
        click(page.findViewById(R.id.tv_save));
        assertTrue(server.received("score/UploadFile").get(0).contentType.startsWith("multipart/form-data"));
        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        for (StandInServer.Received answer : answers) { // each sticker's item gets the board's address
            assertTrue(answer.body, answer.body.contains("Answer=https%3A%2F%2Foss.sample-school.example%2Fupload%2F"));
        }
        assertTrue(answers.toString(), answers.toString().contains("QuestionId=2231") && answers.toString().contains("QuestionId=2232"));
        click(next);
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=5223"));
    }

    // ---- 04.5 read aloud and get scored (type 1) -------------------------------------------------

    /** Taps 点击开始录音, speaks for a second (the recorder's stand-in writes the file), taps 点击结束. */
    private static void record(View page) throws InterruptedException {
        TextView record = page.findViewById(R.id.tv_start);
        assertEquals("点击开始录音", record.getText().toString());
        click(record);
        assertEquals("点击结束", record.getText().toString());
        StartExample.settle(Duration.ofSeconds(1));
        click(record);
        StartExample.settle(Duration.ofSeconds(2));
    }

    @Test
    public void readingAWordAloudIsScoredAndTheScoreUploaded() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5205, false, null);
        View page = currentPage(homework);
        assertTrue(HomeworkTest.texts(page).contains("apple"));
        record(page);
        // The recording goes to the object store, then to the scoring service (the setting turns it on).
        assertEquals(1, server.received("OffLineScore/").size());
        StandInServer.Received scoring = server.received("ise/api/score").get(0);
        assertTrue(scoring.body, scoring.body.contains("\"score_type\":\"word\"") && scoring.body.contains("\"reference_text\":\"apple\""));
        StandInServer.Received answer = server.received("smallProgram/IseScore").get(0);
        assertTrue(answer.body, answer.body.contains("QuestionId=2051") && answer.body.contains("Score=0.88")
                && answer.body.contains("StarLevel=2"));
        // The stars and the next button replace the record button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_star).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_star3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_start).getVisibility());
        TextView next = page.findViewById(R.id.tv_next);
        assertEquals("下一题", next.getText().toString());
        click(next);
        assertEquals(1, ((ViewPager) homework.findViewById(R.id.vp_layout)).getCurrentItem());
    }

    // ---- 04.6 photograph notes (scoreInterType 18) ----------------------------------------------

    @Test
    public void aPhotographedNoteIsUploadedAndSavedAsTheAnswer() throws Exception {
        NewHomeworkActivity homework = openHomework(5206, false, null);
        Fragment page = currentFragment(homework);
        TextView notes = page.getView().findViewById(R.id.tv_notes1);
        assertEquals("拍照上传笔记", notes.getText().toString());
        click(notes);
        Fragment upload = page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadNotesDialogFragment).findFirst().get();
        View sheet = dialog(page.getChildFragmentManager(), UploadNotesDialogFragment.class);
        TextView commit = sheet.findViewById(R.id.tv_commit);
        RecyclerView photos = sheet.findViewById(R.id.rv_layout);
        click(row(photos, 0).findViewById(R.id.photo_view)); // the add cell
        click(dialog(upload.getChildFragmentManager(), PictureFragment.class).findViewById(R.id.btn_album));

        // The gallery hands back the student's photo, as PictureSelector does.
        StartExample.pick(homework, StartExample.userPhoto("note.png"));
        assertEquals("the photo and the add cell", 2, photos.getAdapter().getItemCount());
        assertTrue(commit.isEnabled());

        click(commit);
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("score/UploadFile").get(0).contentType.startsWith("multipart/form-data"));
        StandInServer.Received saved = server.received("Student/UpdateAnswerContent").get(0);
        assertTrue(saved.body, saved.body.contains("homeworkId=5206") && saved.body.contains("questionId=2061")
                && saved.body.contains("answer=https%3A%2F%2F"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("拍照上传笔记(1)", notes.getText().toString());
    }

    @Test
    public void goingOnWithoutANoteAsksFirstAndOffersTheNoteSheet() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5206, false, null);
        ViewPager pager = homework.findViewById(R.id.vp_layout);
        Fragment first = currentFragment(homework);
        record(first.getView()); // the retelling is scored first
        assertTrue(server.received("score/scoreone").get(0).body.contains("2061"));
        click(first.getView().findViewById(R.id.tv_next));
        View ask = dialog(first.getChildFragmentManager(), NoteDialogFragment.class);
        assertEquals("还未拍照上传笔记，确定进入下一题吗", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        click(ask.findViewById(R.id.tv_sure)); // 下一题: on without a note
        assertEquals(1, pager.getCurrentItem());

        Fragment second = currentFragment(homework);
        record(second.getView());
        click(second.getView().findViewById(R.id.tv_next));
        ask = dialog(second.getChildFragmentManager(), NoteDialogFragment.class);
        TextView upload = ask.findViewById(R.id.tv_cancel);
        assertEquals("上传笔记", upload.getText().toString());
        click(upload); // the note sheet opens on this page
        assertEquals(1, pager.getCurrentItem());
        View sheet = dialog(second.getChildFragmentManager(), UploadNotesDialogFragment.class);
        assertFalse("nothing chosen: no hand-in", sheet.findViewById(R.id.tv_commit).isEnabled());
    }

    // ---- 04.4 practise a word list (no submit) ---------------------------------------------------

    @Test
    public void practisingAListeningWordScoresItAndClosesWithoutHandingIn() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        // As ListeningResourceActivity starts it: a one-item list and the fixed homework 390002.
        ArrayList<ItemDetailBean.ListBean> items = new ArrayList<>();
        items.add(new Gson().fromJson("{\"id\": 3901, \"type\": 1, \"typeName\": \"单词跟读\", \"scoreInterType\": 1,"
                + " \"questionContent\": \"apple\", \"answerContent\": \"apple\", \"maxScore\": 1, \"desc\": \"单词跟读  1/1\"}",
                ItemDetailBean.ListBean.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeworkActivity.class);
        intent.putExtra("data", items);
        intent.putExtra("homeworkId", 390002);
        intent.putExtra("moduleType", 1);
        StartExample.allowMicrophoneAndStorage();
        NewHomeworkActivity homework = Robolectric.buildActivity(NewHomeworkActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        assertTrue(server.received("GetAllHomeworkQuestion").isEmpty());
        View page = currentPage(homework);
        assertTrue(HomeworkTest.texts(page).contains("apple"));
        record(page);
        assertTrue(server.received("smallProgram/IseScore").get(0).body.contains("QuestionId=3901"));
        TextView done = page.findViewById(R.id.tv_next);
        assertEquals("提交", done.getText().toString());
        click(done);
        assertTrue(homework.isFinishing());
        assertTrue(server.received("finishHomework").isEmpty());
    }

    // ---- 04.7 hear classmates' recordings and like them ------------------------------------------

    @Test
    public void afterReadingAloudTheClassmatesRecordingsCanBeLiked() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5205, false, null);
        Fragment page = currentFragment(homework);
        record(page.getView());
        TextView listen = page.getView().findViewById(R.id.tv_listen);
        assertEquals(View.VISIBLE, listen.getVisibility());
        click(listen);
        assertTrue(server.received("Student/GetListenStudentQuestions").get(0).query.contains("questionId=2051"));
        View classmates = dialog(page.getChildFragmentManager(), ListenRecorderDialogFragment.class);
        RecyclerView list = classmates.findViewById(R.id.rv_layout);
        row(list, 0);
        assertTrue(HomeworkTest.texts(list).toString(), HomeworkTest.texts(list).contains("Li Lei") && HomeworkTest.texts(list).contains("Han Meimei"));
        click(row(list, 0).findViewById(R.id.tv_praise));
        StandInServer.Received like = server.received("SeeStudentDIYHomework/Like").get(0);
        assertTrue(like.body, like.body.contains("receiver=301") && like.body.contains("homeworkId=5205"));
    }

    // ---- 04.8 report a wrong score ---------------------------------------------------------------

    @Test
    public void reRecordingAScoredPageOffersTheReportAndSendsIt() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5205, false, null);
        Fragment page = currentFragment(homework);
        record(page.getView());
        click(page.getView().findViewById(R.id.tv_restart));
        View report = dialog(page.getChildFragmentManager(), HomeWorkDialogFragment.class);
        TextView send = report.findViewById(R.id.tv_sure);
        assertEquals("我要反馈", send.getText().toString());
        click(send);
        StandInServer.Received saved = server.received("SaveErrorMessage").get(0);
        assertTrue(saved.body, saved.body.contains("QuestionId=2051") && saved.body.contains("HomeworkId=5205")
                && saved.body.contains("Type=4"));
        assertEquals("感谢您的反馈，建议您跳过这道小题，去完成剩余内容吧。", ((TextView) report.findViewById(R.id.content)).getText().toString());
        assertEquals("确认", send.getText().toString());
    }

    // ---- 04.9 see reference answers --------------------------------------------------------------

    @Test
    public void aFinishedOralAnswerPageShowsTheReferenceAnswersOncePublished() throws Exception {
        NewHomeworkActivity unpublished = openHomework(5209, true, null, 1);
        assertEquals(View.GONE, currentPage(unpublished).findViewById(R.id.tv_look).getVisibility());
        NewHomeworkActivity homework = openHomework(5209, true, null, 2); // the teacher published the answers
        Fragment page = currentFragment(homework);
        TextView look = page.getView().findViewById(R.id.tv_look);
        assertEquals(View.VISIBLE, look.getVisibility());
        click(look);
        assertTrue(server.received("Student/GetQuestionAnswers").get(0).query.contains("2091"));
        View answers = dialog(page.getChildFragmentManager(), SubjectiveDetailAnswerDialogFragment.class);
        RecyclerView list = answers.findViewById(R.id.rv_layout);
        row(list, 0);
        List<String> shown = HomeworkTest.texts(list);
        assertTrue(shown.toString(), shown.contains("参考答案2") && shown.contains("Apples are my favourite fruit."));
    }

    // ---- 04.17 read a list of sentences aloud (type 32) ------------------------------------------

    @Test
    public void readingEachSentenceAloudScoresItInItsDialog() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        NewHomeworkActivity homework = openHomework(5217, false, null);
        Fragment page = currentFragment(homework);
        click(row(page.getView().findViewById(R.id.rv_bottom), 0));
        View sentence = dialog(page.getChildFragmentManager(), Type32DialogFragment.class);
        assertTrue(HomeworkTest.texts(sentence).contains("Nice to meet you."));
        TextView record = sentence.findViewById(R.id.tv_start);
        click(record);
        assertEquals("点击结束", record.getText().toString());
        StartExample.settle(Duration.ofSeconds(1));
        click(record);
        StartExample.settle(Duration.ofSeconds(2));
        StandInServer.Received scoring = server.received("score/scoreonenew").get(0);
        assertTrue(scoring.body, scoring.body.contains("\"QuestionId\":\"2171\"") && scoring.body.contains("\"RightAnswer\":\"Nice to meet you.\""));
        // The scored sentence shows its stars in place of the record button.
        assertEquals(View.VISIBLE, sentence.findViewById(R.id.rl_star).getVisibility());
        assertEquals(View.VISIBLE, sentence.findViewById(R.id.iv_star_3).getVisibility());
        assertEquals(View.GONE, record.getVisibility());
    }

    // ---- 04.10 type the blanks of one sentence (type 22, a web page) -----------------------------

    @Test
    public void typingABlankOfTheWebSentenceUploadsTheAnswer() throws Exception {
        NewHomeworkActivity homework = openHomework(5210, false, null);
        Type22Fragment page = (Type22Fragment) currentFragment(homework);
        // Robolectric's WebView runs no script: the page's bridge calls are made as the page makes
        // them, on loading (getData) and when the student taps blank 0 (getFocus "0,0").
        page.getData();
        page.getFocus("0,0");
        StartExample.settle(Duration.ofSeconds(1));
        assertNotNull("no keyboard popup", page.mEtInput);
        page.mEtInput.setText("apple");
        StartExample.settle(Duration.ofSeconds(1));
        // The student taps outside the popup keyboard, which closes it.
        android.widget.PopupWindow keyboard = ReflectionHelpers.getField(page, "mPopupWindow");
        keyboard.dismiss();
        StartExample.settle(Duration.ofSeconds(2));
        StandInServer.Received answer = server.received("smallProgram/IseScore").get(0);
        assertTrue(answer.body, answer.body.contains("QuestionId=2101") && answer.body.contains("Answer=apple"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_start).getVisibility());
    }

    // ---- 04.11-04.13 the other typed web kinds (types 15, 42, 44) ---------------------------------

    /**
     * On a typed web page, makes the page's bridge calls (getData on loading, getFocus with
     * {@code blank} when the student taps a blank), types {@code text} into the popup keyboard's
     * field and closes the popup as a tap outside does; returns the answer the server received.
     */
    private static StandInServer.Received typeIntoWebBlank(StandInServer server, int homeworkId, String blank, String text)
            throws Exception {
        NewHomeworkActivity homework = openHomework(homeworkId, false, null);
        Fragment page = currentFragment(homework);
        ReflectionHelpers.callInstanceMethod(page, "getData");
        ReflectionHelpers.callInstanceMethod(page, "getFocus", ReflectionHelpers.ClassParameter.from(String.class, blank));
        StartExample.settle(Duration.ofSeconds(1));
        EditText field = ReflectionHelpers.getField(page, "mEtInput");
        field.setText(text);
        StartExample.settle(Duration.ofSeconds(1));
        ((android.widget.PopupWindow) ReflectionHelpers.getField(page, "mPopupWindow")).dismiss();
        StartExample.settle(Duration.ofSeconds(2));
        return server.received("smallProgram/IseScore").get(0);
    }

    @Test
    public void typedWebKindsUploadTheTypedBlank() throws Exception {
        StandInServer.Received table = typeIntoWebBlank(server, 5211, "0", "Tom");
        assertTrue(table.body, table.body.contains("QuestionId=2111") && table.body.contains("Answer=Tom"));
        server.clearReceived();
        StandInServer.Received picture = typeIntoWebBlank(server, 5212, "0", "cat");
        assertTrue(picture.body, picture.body.contains("QuestionId=2121") && picture.body.contains("Answer=cat"));
        server.clearReceived();
        StandInServer.Received passage = typeIntoWebBlank(server, 5213, "1,0", "ten");
        assertTrue(passage.body, passage.body.contains("QuestionId=2132") && passage.body.contains("Answer=ten"));
    }

    // ---- 04.14 word-bank fill (type 43) and 04.15 option cloze (type 56), web pages ---------------

    /** The page's dataChange bridge call, as it makes it when a word or option goes into a blank. */
    private static void place(Fragment page, int blank, String answer, int cancel) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(page, "dataChange", ReflectionHelpers.ClassParameter.from(String.class,
                "{\"index\":" + blank + ",\"answer\":\"" + answer + "\",\"cancelIndex\":" + cancel + "}"));
        StartExample.settle(Duration.ofSeconds(1));
    }

    @Test
    public void aWordBankWordMovedToAnotherBlankEmptiesTheFirst() throws Exception {
        NewHomeworkActivity homework = openHomework(5214, false, null);
        Fragment page = currentFragment(homework);
        ReflectionHelpers.callInstanceMethod(page, "getData");
        place(page, 0, "apple", -1);
        place(page, 1, "apple", 0); // the word is used once: blank 0 gives it up
        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(3, answers.size());
        String sent = answers.toString(); // the two uploads run side by side
        assertTrue(sent, sent.contains("QuestionId=2142&Score=-10.0&MaxScore=1&Answer=apple&"));
        assertTrue(sent, sent.contains("QuestionId=2141&Score=-10.0&MaxScore=1&Answer=&"));
        place(page, 0, "pear", -1);
        assertTrue(server.received("smallProgram/IseScore").toString().contains("QuestionId=2141&Score=-10.0&MaxScore=1&Answer=pear&"));
    }

    @Test
    public void choosingAnOptionForEachClozeBlankUploadsItAndShowsNext() throws Exception {
        NewHomeworkActivity homework = openHomework(5215, false, null);
        Fragment page = currentFragment(homework);
        ReflectionHelpers.callInstanceMethod(page, "getData");
        place(page, 0, "A", -1);
        place(page, 1, "B", -1);
        List<StandInServer.Received> answers = server.received("smallProgram/IseScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(1).body, answers.get(1).body.contains("QuestionId=2152") && answers.get(1).body.contains("Answer=B"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_start).getVisibility());
    }
}
