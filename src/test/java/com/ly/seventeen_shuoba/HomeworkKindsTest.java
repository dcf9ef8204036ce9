package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ly.seventeen_shuoba.bean.HwDirectBean;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        server = StandInServer.start();
        server.clearReceived();
        StartExample.freshPreferences();
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** NewHomeworkActivity for homework {@code id}, with the directory's extras (and its scales). */
    private static NewHomeworkActivity openHomework(int id, String scalesJson) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeworkActivity.class);
        intent.putExtra("homeworkId", id);
        intent.putExtra("isFinish", false);
        intent.putExtra("returnFlag", "0");
        intent.putExtra("IsPublishAnswer", 1);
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

    private static void click(View view) throws InterruptedException {
        view.performClick();
        StartExample.settle(Duration.ofSeconds(1));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The root view of the pager's current page. */
    private static View currentPage(NewHomeworkActivity homework) {
        int current = ((ViewPager) homework.findViewById(R.id.vp_layout)).getCurrentItem();
        for (Fragment f : homework.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == current && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page at " + current);
    }

    /** Row {@code index} of a list, laid out as on a phone so that its rows exist. */
    private static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    // ---- 04.24 rate yourself on the teacher's rubric -------------------------------------------

    private static final String SCALES = "[{\"Id\": 71, \"HomeworkId\": 5224, \"QuestionId\": 2241, \"Answer\": \"\","
            + " \"ScaleInfo\": {\"Title\": \"How did I do?\", \"ScoreType\": 3, \"Details\": ["
            + "{\"Id\": 1, \"Dimension\": \"I read clearly\"}, {\"Id\": 2, \"Dimension\": \"I spoke loudly\"}]}}]";

    @Test
    public void ratingEachRubricLineSavesTheScoresAndSubmits() throws Exception {
        NewHomeworkActivity homework = openHomework(5224, SCALES);
        View page = currentPage(homework);
        List<String> shown = texts(page);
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
}
