package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.bean.NewPictureBookBean;
import com.ly.seventeen_shuoba.bean.ResourceDiscourseBean;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.ui.activity.FollowReadDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.FollowReadListActivity;
import com.ly.seventeen_shuoba.ui.activity.NewPictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.ResourceDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.PdfActivity;
import com.ly.seventeen_shuoba.ui.activity.PictureBookResourceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 07 (reading), each driven on the real screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.clearReceived();
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Job 07.3: the library lists the server's books; a typed title is searched once typing pauses;
     * tapping a book opens it for reading.
     */
    @Test
    public void libraryListsSearchesAndOpensABook() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PictureBookResourceActivity.class);
        PictureBookResourceActivity library =
                Robolectric.buildActivity(PictureBookResourceActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        assertEquals(1, server.received("Easy/PictureBook/SearchFields").size());
        RecyclerView books = laidOut(library.findViewById(R.id.rv_books));
        assertEquals(2, books.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = books.findViewHolderForAdapterPosition(0);
        assertEquals("The Little Red Hen",
                ((TextView) first.itemView.findViewById(R.id.tv_book_title)).getText().toString());

        server.clearReceived();
        ((EditText) library.findViewById(R.id.et_search)).setText("Zoo");
        StartExample.settle(Duration.ofSeconds(1));
        List<StandInServer.Received> search = server.received("Easy/PictureBook");
        assertEquals(1, search.size());
        assertTrue(search.get(0).query, search.get(0).query.contains("BookTitle=Zoo"));

        laidOut(books).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a book opened nothing", next);
        assertEquals(PdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("bookId"));
        assertEquals("The Little Red Hen", next.getStringExtra("title"));
    }

    /**
     * Job 07.10: the follow-read list loads the first category's texts; the search box narrows them
     * and tapping one opens its detail.
     */
    @Test
    public void followReadListLoadsTheFirstCategoryAndOpensAText() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FollowReadListActivity.class);
        FollowReadListActivity list = Robolectric.buildActivity(FollowReadListActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        List<StandInServer.Received> asked = server.received("GetResourceDiscourseByDiscourseId");
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).query, asked.get(0).query.contains("discourseId=1201"));
        RecyclerView texts = laidOut(list.findViewById(R.id.rv_fr_r));
        assertEquals(2, texts.getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.et_search)).setText("hello");
        StartExample.settle(Duration.ofMillis(300));
        assertEquals(1, texts.getAdapter().getItemCount());
        laidOut(texts).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a text opened nothing", next);
        assertEquals(FollowReadDetailActivity.class.getName(), next.getComponent().getClassName());
        ResourceDiscourseBean.ResourceData text = null;
        for (String key : next.getExtras().keySet()) {
            if (next.getSerializableExtra(key) instanceof ResourceDiscourseBean.ResourceData) {
                text = (ResourceDiscourseBean.ResourceData) next.getSerializableExtra(key);
            }
        }
        assertNotNull(text);
        assertEquals(31, text.Id);
    }

    /**
     * Job 07.1: a student with a bound class sees the plans they joined (not the others); tapping
     * one opens its detail.
     */
    @Test
    public void classPlansListTheJoinedPlansAndOpenOne() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewPictureBookActivity.class);
        NewPictureBookActivity plans = Robolectric.buildActivity(NewPictureBookActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        assertEquals(1, server.received("Easy/StudyPlan/ByStudent").size());
        RecyclerView rv = laidOut(plans.findViewById(R.id.picture_rv_layout));
        assertEquals("the header and the one joined plan", 2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        assertEquals("十二月绘本共读", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a plan opened nothing", next);
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        NewPictureBookBean.ResultBean.DataBean plan =
                (NewPictureBookBean.ResultBean.DataBean) next.getSerializableExtra("bean");
        assertEquals("十二月绘本共读", plan.planName);
    }
}
