package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.ui.activity.PkHallActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyBookListActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyHegemonyActivity;
import com.ly.seventeen_shuoba.ui.activity.PkListActivity;
import com.ly.seventeen_shuoba.ui.bean.PkBookBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 06 (vocabulary, PK), each driven on the real screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.clearReceived();
    }

    /** Job 06.7: the PK list shows the server's word books; tapping one opens its PK hall. */
    @Test
    public void pkListShowsTheBooksAndOpensTheHallOfTheTappedOne() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PkListActivity.class);
        PkListActivity list = Robolectric.buildActivity(PkListActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        assertEquals(1, server.received("api/WordPk/books").size());
        RecyclerView rv = list.findViewById(R.id.rv_pk_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals(2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = rv.findViewHolderForAdapterPosition(1);
        assertNotNull(second);
        assertEquals("七年级下册核心词", ((TextView) second.itemView.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("298词汇已收录", ((TextView) second.itemView.findViewById(R.id.tvWordCount)).getText().toString());

        second.itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a book opened nothing", next);
        assertEquals(PkHallActivity.class.getName(), next.getComponent().getClassName());
        PkBookBean book = (PkBookBean) next.getSerializableExtra("book");
        assertEquals(8, book.id);
        assertTrue(book.name.contains("下册"));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the word-study plan as its callers do: VocabularyHegemonyActivity.show(ctx, bookId). */
    private VocabularyHegemonyActivity openPlan(int bookId) throws InterruptedException {
        // The same intent as VocabularyHegemonyActivity.show(ctx, bookId) sends.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VocabularyHegemonyActivity.class)
                .putExtra("bookId", bookId);
        VocabularyHegemonyActivity plan =
                Robolectric.buildActivity(VocabularyHegemonyActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return plan;
    }

    /**
     * Job 06.3: the plan shows today's tasks and the week's sign calendar for the book; the review
     * start button opens the plan's session for the current date.
     */
    @Test
    public void studyPlanShowsTodayAndStartsTheSession() throws Exception {
        VocabularyHegemonyActivity plan = openPlan(3);

        List<StandInServer.Received> info = server.received("Api/WordStudyPlan/Info");
        assertEquals(1, info.size());
        assertTrue(info.get(0).query, info.get(0).query.contains("wordBookTypeId=3"));
        assertEquals("中考核心词", text(plan, R.id.tv_name3));
        assertEquals("30", text(plan, R.id.tv_task_left));
        assertEquals("45", text(plan, R.id.tv_task_right));
        assertEquals("已学 250", text(plan, R.id.tv_finish_number));
        List<StandInServer.Received> sign = server.received("WordStatusByDates");
        assertEquals(1, sign.size());
        assertTrue(sign.get(0).body, sign.get(0).body.contains("\"WordBookTypeId\":3"));
        assertEquals(7, ((RecyclerView) plan.findViewById(R.id.rv_sign)).getAdapter().getItemCount());

        plan.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("starting today's task opened nothing", next);
        assertEquals(VocabularyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(77, next.getIntExtra("wordStudyPlanId", 0));
        assertEquals(false, next.getBooleanExtra("isReview", true));
        assertEquals("2026-12-15", next.getStringExtra("date"));
    }

    /**
     * Job 06.4: from the plan, "change book" lists the books; choosing another one posts the plan
     * change with the plan's daily amounts and reopens the plan on the new book.
     */
    @Test
    public void changingTheBookPostsThePlanAndReopensIt() throws Exception {
        VocabularyHegemonyActivity plan = openPlan(3);
        plan.findViewById(R.id.tv_change_book).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("change book opened nothing", start);
        VocabularyBookListActivity books =
                Robolectric.buildActivity(VocabularyBookListActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        RecyclerView rv = laidOut(books.findViewById(R.id.rv_layout));
        assertEquals(2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder other = rv.findViewHolderForAdapterPosition(1);
        assertEquals("高考核心词", ((TextView) other.itemView.findViewById(R.id.title)).getText().toString());
        other.itemView.performClick();
        StartExample.settle(Duration.ofSeconds(2));

        List<StandInServer.Received> change = server.received("WordStudyPlan/ChangePlan");
        assertEquals(1, change.size());
        String body = change.get(0).body;
        assertTrue(body, body.contains("\"WordBookTypeId\":5"));
        assertTrue(body, body.contains("\"DailyStudyWords\":30"));
        assertTrue(body, body.contains("\"DailyReviewWords\":60"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no plan followed the change", next);
        assertEquals(VocabularyHegemonyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("bookId", 0));
    }
}
