/*
 * Lets the user browse exercises of a textbook term and start practice on them. Loading is
 * chained: loadTextbooks resets the three selection indexes to 0 and calls loadContainer, whose
 * reply stores containerId and starts loadUnits and loadTabs side by side. Each of those, and
 * every tab tap or unit change, calls loadQuestions, which does nothing until containerId is set
 * and ignores replies that a newer request has overtaken. The four tab rows share chosenLevels,
 * where each row's chosen entry supplies the items of the row below. Multi mode keeps a set of
 * chosen exercise ids, and every new exercise load clears it.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.bean.ArticleSearchBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.TeachContainerInfoBean;
import com.ly.seventeen_shuoba.bean.TextbookConfigBean;
import com.ly.seventeen_shuoba.bean.TextbookHierarchyBean;
import com.ly.seventeen_shuoba.bean.UnitConfigBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ArticleQuestionAdapter3;
import com.ly.seventeen_shuoba.ui.dialogfragment.TextbookSelectDialog;
import com.ly.seventeen_shuoba.ui.dialogfragment.UnitSelectDialog;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Textbook sync reading (home tile): pick a textbook, grade and term, then a unit (current, previous,
 * next or from the unit list), narrow the unit's exercises with up to four rows of tabs, and
 * practise one exercise or, in multi-practice mode, several chosen ones together.
 * Textbooks come from GradeSemesterInfo, the term's container from TeachContainerInfo, its units
 * from getArticleUnit, the tab tree from getArticleSearch2 and the exercises from
 * getArticleQuestionList.
 */
public class TextbookReadActivity extends BaseActivity {

    /** Exercise type sent with the container's unit, tab and exercise requests. */
    private static final int TYPE = 1;
    private static final String TOKEN = "YOUR_API_TOKEN";

    TextView mTvTitle;
    TextView mTvCurrentUnit;
    TextView mTvPrevUnit;
    TextView mTvNextUnit;
    RecyclerView mRvTabMain;
    RecyclerView mRvTabCategories;
    RecyclerView mRvTabViewingModules;
    View mVViewingModulesDivider;
    RecyclerView mRvTabSubcategories;
    RecyclerView mRvContent;
    TextView mTvEmpty;
    TextView mTvSelectedCount;
    TextView mTvMultiPractice;
    LinearLayout mLlBottom;

    /**
     * Built by toHierarchy; textbookIndex, gradeIndex and termIndex pick a book, then its grade,
     * then that grade's term.
     */
    private final List<TextbookHierarchyBean> textbooks = new ArrayList<>();
    private int textbookIndex;
    private int gradeIndex;
    private int termIndex;
    /**
     * Stays 0 until the first container reply, and loadQuestions treats 0 as not loaded yet.
     */
    private int containerId;
    private final List<UnitConfigBean.UnitData> units = new ArrayList<>();
    /**
     * -1 means no unit is chosen; the exercise request then sends an empty unit id.
     */
    private int unitIndex = -1;
    /**
     * One chosen tab per row, from main at index 0 to subcategories at 3, or null when that row is
     * empty.
     */
    private ArticleSearchBean.LevelBean[] chosenLevels = new ArticleSearchBean.LevelBean[4];
    private List<ArticleSearchBean.LevelBean> levelRoots = new ArrayList<>();
    private final TabAdapter[] tabAdapters = new TabAdapter[4];
    private final List<ArticleQuestionListBean.QuestionData> questions = new ArrayList<>();
    private ArticleQuestionAdapter3 contentAdapter;
    private boolean multiMode;
    /**
     * Ids of the exercises marked in multi mode. Every exercise load and every mode toggle clears
     * it.
     */
    private final Set<String> selectedIds = new HashSet<>();
    /** Drops an exercise reply that arrives after the unit or tab changed again. */
    private int requestSeq;

    public static void show(Context context) {
        context.startActivity(new Intent(context, TextbookReadActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_textbook_read, null, false);
    }

    @Override
    protected void initView() {
        mTvTitle.setText("课本同步");
        // Row order matches the indexes of chosenLevels and tabAdapters.
        RecyclerView[] rows = {mRvTabMain, mRvTabCategories, mRvTabViewingModules, mRvTabSubcategories};
        for (int depth = 0; depth < rows.length; depth++) {
            final int d = depth;
            rows[d].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            tabAdapters[d] = new TabAdapter(new ArrayList<>());
            tabAdapters[d].setOnItemClickListener((adapter, view, position) -> {
                // A tap records the choice, redraws the row for its highlight, refills the rows
                // below with the tapped tab's children and reloads the exercises.
                chosenLevels[d] = tabAdapters[d].getData().get(position);
                tabAdapters[d].notifyDataSetChanged();
                showTabs(d + 1);
                loadQuestions();
            });
            rows[d].setAdapter(tabAdapters[d]);
        }
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        contentAdapter = new ArticleQuestionAdapter3(questions, (question, position) -> onQuestionClicked(question));
        mRvContent.setAdapter(contentAdapter);
        // Sets the initial button texts before any exercise has loaded.
        updateMultiMode();
        loadTextbooks();
    }

    @Override
    protected void reLoad() {
        loadTextbooks();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_switch:
                // With no textbooks loaded, the switch button retries the load instead of opening
                // the picker.
                if (textbooks.isEmpty()) {
                    loadTextbooks();
                    return;
                }
                new TextbookSelectDialog(this, textbooks, textbookIndex, gradeIndex, termIndex, (t, g, s) -> {
                    textbookIndex = t;
                    gradeIndex = g;
                    termIndex = s;
                    loadContainer();
                }).show();
                break;
            case R.id.tv_current_unit:
                if (!units.isEmpty()) {
                    String currentId = unitIndex >= 0 ? units.get(unitIndex).Id : null;
                    // indexOf maps the picked unit back to its position; a unit that is not in the
                    // list gives -1, which selectUnit shows as no unit.
                    new UnitSelectDialog(this, units, currentId, unit -> selectUnit(units.indexOf(unit))).show();
                }
                break;
            case R.id.tv_prev_unit:
                if (unitIndex > 0) selectUnit(unitIndex - 1);
                break;
            case R.id.tv_next_unit:
                if (unitIndex >= 0 && unitIndex < units.size() - 1) selectUnit(unitIndex + 1);
                break;
            case R.id.tv_multi_practice:
                // A tap in multi mode with a selection starts practice, in list order rather than
                // tap order. Otherwise the button toggles the mode and drops the selection, so in
                // multi mode with nothing selected a tap leaves the mode.
                if (multiMode && !selectedIds.isEmpty()) {
                    List<ArticleQuestionListBean.QuestionData> chosen = new ArrayList<>();
                    for (ArticleQuestionListBean.QuestionData q : questions) {
                        if (selectedIds.contains(q.Id)) chosen.add(q);
                    }
                    startPractice(chosen);
                } else {
                    multiMode = !multiMode;
                    selectedIds.clear();
                    updateMultiMode();
                }
                break;
            case R.id.tv_clear:
                selectedIds.clear();
                multiMode = false;
                updateMultiMode();
                break;
        }
    }

    private void loadTextbooks() {
        sSharedApi.getGradeSemesterInfo("normal", null, 100, 1, TOKEN)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TextbookConfigBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failed textbook load switches the whole screen to its error state.
                        mStateLayout.showError();
                    }

                    @Override
                    public void onResult(TextbookConfigBean bean) {
                        mStateLayout.showCustom();
                        textbooks.clear();
                        if (bean != null && bean.result != null && bean.result.data != null) {
                            textbooks.addAll(toHierarchy(bean.result.data));
                        }
                        // Every reload starts again at the first book, grade and term.
                        textbookIndex = gradeIndex = termIndex = 0;
                        loadContainer();
                    }
                });
    }

    /** Groups the flat rows into textbook -> grade -> term, keeping the server's order. */
    private static List<TextbookHierarchyBean> toHierarchy(List<TextbookConfigBean.ResultBean.DataBean> rows) {
        List<TextbookHierarchyBean> out = new ArrayList<>();
        for (TextbookConfigBean.ResultBean.DataBean row : rows) {
            TextbookHierarchyBean book = null;
            // At most one book per id can exist, because a new one is added only when none
            // matched.
            for (TextbookHierarchyBean b : out) if (b.teachingMaterialId == row.teachingMaterialId) book = b;
            if (book == null) {
                book = new TextbookHierarchyBean();
                book.teachingMaterialId = row.teachingMaterialId;
                book.teachingMaterialName = row.teachingMaterialName;
                out.add(book);
            }
            TextbookHierarchyBean.GradeBean grade = null;
            for (TextbookHierarchyBean.GradeBean g : book.gradeList) if (g.gradeInfoId == row.gradeInfoId) grade = g;
            if (grade == null) {
                grade = new TextbookHierarchyBean.GradeBean();
                grade.gradeInfoId = row.gradeInfoId;
                grade.gradeInfoName = row.gradeInfoName;
                book.gradeList.add(grade);
            }
            // Every row adds a term. For example, rows (A,g1,up), (A,g1,down), (B,g1,up) give book
            // A with grade g1 holding two terms, and book B with one.
            TextbookHierarchyBean.TermBean term = new TextbookHierarchyBean.TermBean();
            term.id = row.id;
            term.semesterName = row.semesterName;
            grade.termList.add(term);
        }
        return out;
    }

    private void loadContainer() {
        // Units are cleared before the request, so the unit bar shows none while the request is
        // pending.
        units.clear();
        unitIndex = -1;
        updateUnitBar();
        // These range checks cover both empty lists and indexes left over from an earlier, longer
        // list.
        if (textbookIndex >= textbooks.size()) {
            showEmpty("暂无教材");
            return;
        }
        TextbookHierarchyBean book = textbooks.get(textbookIndex);
        if (gradeIndex >= book.gradeList.size() || termIndex >= book.gradeList.get(gradeIndex).termList.size()) {
            showEmpty("暂无教材");
            return;
        }
        TextbookHierarchyBean.GradeBean grade = book.gradeList.get(gradeIndex);
        TextbookHierarchyBean.TermBean term = grade.termList.get(termIndex);
        mTvTitle.setText(book.teachingMaterialName + " " + grade.gradeInfoName + term.semesterName);
        // The term is sent by its semester name, not by its id.
        sSharedApi.getTeachContainerInfo(book.teachingMaterialId, grade.gradeInfoId, term.semesterName, TOKEN)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachContainerInfoBean>(this) {
                    @Override
                    public void onResult(TeachContainerInfoBean bean) {
                        if (bean == null || bean.result == null) {
                            showEmpty("暂无课本内容");
                            return;
                        }
                        containerId = bean.result.id;
                        loadUnits();
                        loadTabs();
                    }
                });
    }

    private void loadUnits() {
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        sSharedApi.getArticleUnit(0, containerId, TYPE, userId, TOKEN)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<UnitConfigBean>(this) {
                    @Override
                    public void onResult(UnitConfigBean bean) {
                        units.clear();
                        if (bean != null && bean.Data != null) units.addAll(bean.Data);
                        // The first unit is chosen by default, or -1 when the list is empty;
                        // either way the exercises reload.
                        selectUnit(units.isEmpty() ? -1 : 0);
                    }
                });
    }

    private void loadTabs() {
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        int schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", 0);
        sSharedApi.getArticleSearch2(containerId, TYPE, userId, schoolId, TOKEN)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleSearchBean>(this) {
                    @Override
                    public void onResult(ArticleSearchBean bean) {
                        // A missing level list becomes empty, so row 0 and every row below it are
                        // hidden.
                        levelRoots = bean != null && bean.Levels != null ? bean.Levels : new ArrayList<>();
                        showTabs(0);
                        loadQuestions();
                    }
                });
    }

    /**
     * Fills the tab row at depth and every row below it, each with the children of the tab chosen
     * one row up (its first child until another is tapped). A row with nothing to show is hidden.
     */
    private void showTabs(int depth) {
        RecyclerView[] rows = {mRvTabMain, mRvTabCategories, mRvTabViewingModules, mRvTabSubcategories};
        for (int d = depth; d < rows.length; d++) {
            // Row 0 lists the roots; row d lists the children of the tab chosen in row d-1, or
            // nothing when that row has no choice.
            List<ArticleSearchBean.LevelBean> items = d == 0 ? levelRoots
                    : chosenLevels[d - 1] != null ? chosenLevels[d - 1].NextLevels : null;
            if (items == null) items = new ArrayList<>();
            // At the starting row, a choice still in the list survives; every lower row, and any
            // choice no longer listed, falls back to the first item. A tap in row 0 calls
            // showTabs(1), so rows 1 to 3 each reset unless their choice is still a child.
            if (d > depth || chosenLevels[d] == null || !items.contains(chosenLevels[d])) {
                chosenLevels[d] = items.isEmpty() ? null : items.get(0);
            }
            // The adapter gets a copy, not the bean's own list.
            tabAdapters[d].setNewData(new ArrayList<>(items));
            rows[d].setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // The divider follows the visibility of row 2.
        mVViewingModulesDivider.setVisibility(mRvTabViewingModules.getVisibility());
    }

    private void selectUnit(int index) {
        unitIndex = index;
        updateUnitBar();
        loadQuestions();
    }

    private void updateUnitBar() {
        mTvCurrentUnit.setText(unitIndex >= 0 ? units.get(unitIndex).Name : "暂无单元");
        mTvPrevUnit.setEnabled(unitIndex > 0);
        mTvNextUnit.setEnabled(unitIndex >= 0 && unitIndex < units.size() - 1);
    }

    private void loadQuestions() {
        if (containerId == 0) {
            return;
        }
        // Each load takes a new number, and a reply is applied only if no later load has started.
        // The unit and tab loads each start one, so whichever was sent first is ignored when it
        // replies.
        int current = ++requestSeq;
        // The list is about to change, so any marked ids would no longer match it.
        selectedIds.clear();
        updateMultiMode();
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        int schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", 0);
        String unitId = unitIndex >= 0 ? units.get(unitIndex).Id : "";
        // Rows 0 and 1 have their own slots; the last slot gets row 3's tab when there is one,
        // else row 2's.
        sSharedApi.getArticleQuestionList(containerId, 1, TYPE, userId, schoolId, 1,
                        levelId(0), unitId, levelId(1), levelId(3) != null ? levelId(3) : levelId(2), TOKEN)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleQuestionListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Only a failure of the newest load shows the error message.
                        if (current == requestSeq) showEmpty("加载失败，请稍后重试");
                    }

                    @Override
                    public void onResult(ArticleQuestionListBean bean) {
                        if (current != requestSeq) {
                            return;
                        }
                        questions.clear();
                        if (bean != null && bean.List != null) questions.addAll(bean.List);
                        contentAdapter.refresh();
                        // Resets the text that showEmpty may have changed.
                        mTvEmpty.setText("暂无内容");
                        mTvEmpty.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private String levelId(int depth) {
        return chosenLevels[depth] != null ? chosenLevels[depth].Id : null;
    }

    private void showEmpty(String message) {
        questions.clear();
        contentAdapter.refresh();
        mTvEmpty.setText(message);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    private void onQuestionClicked(ArticleQuestionListBean.QuestionData question) {
        if (!multiMode) {
            List<ArticleQuestionListBean.QuestionData> one = new ArrayList<>();
            one.add(question);
            startPractice(one);
            return;
        }
        // Toggles the id: remove returns false when the id was absent, and then it is added.
        if (!selectedIds.remove(question.Id)) selectedIds.add(question.Id);
        updateMultiMode();
    }

    private void updateMultiMode() {
        mTvSelectedCount.setText("已选 " + selectedIds.size() + " 题");
        mTvSelectedCount.setVisibility(multiMode ? View.VISIBLE : View.GONE);
        mTvMultiPractice.setText(multiMode ? "开始练习" : "多选练习");
    }

    /**
     * Opens the homework screen on the chosen exercises, as the other resource screens do: under
     * 390000, one of the ids whose practice NewHomeworkActivity takes from the passed items.
     */
    private void startPractice(List<ArticleQuestionListBean.QuestionData> chosen) {
        // Shows a prompt instead of opening the homework screen with no items.
        if (chosen.isEmpty()) {
            ToastUtil.show(this, "请选择练习");
            return;
        }
        ArrayList<ItemDetailBean.ListBean> items = new ArrayList<>();
        for (ArticleQuestionListBean.QuestionData data : chosen) {
            ItemDetailBean.ListBean item = new ItemDetailBean.ListBean();
            try {
                // A non-numeric id leaves the item's id unset; the item is still added.
                item.setId(Integer.parseInt(data.Id));
            } catch (NumberFormatException ignored) {
            }
            item.setType(data.QType);
            item.setTypeName("课本同步");
            // Falls back to the exercise name when it has no content.
            item.setQuestionContent(!TextUtils.isEmpty(data.Content) ? data.Content : data.Name);
            item.setQuestionAudio(data.AudioUrl);
            item.setQuestionImage(data.ImgUrl);
            item.setAnswerContent(data.Answer);
            item.setMaxScore(1);
            // The position is the item's 0-based index in the list that is passed on.
            item.position = items.size();
            items.add(item);
        }
        Intent intent = new Intent(this, NewHomeworkActivity.class);
        intent.putExtra("data", items);
        intent.putExtra("homeworkId", 390000);
        intent.putExtra("moduleType", 1);
        startActivity(intent);
    }

    /** One tab of a tab row: the level's name, highlighted when it is the chosen one. */
    class TabAdapter extends BaseQuickAdapter<ArticleSearchBean.LevelBean, BaseViewHolder> {

        TabAdapter(List<ArticleSearchBean.LevelBean> data) {
            super(R.layout.item_filter_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleSearchBean.LevelBean item) {
            // The item layout's root view is the tab's TextView.
            TextView tab = (TextView) helper.itemView;
            tab.setText(item.Name);
            boolean chosen = false;
            // Compared by reference across all four rows, so a tab is highlighted when it is the
            // chosen object of any row.
            for (ArticleSearchBean.LevelBean level : chosenLevels) chosen |= level == item;
            tab.setTextColor(chosen ? 0xFFFF6600 : 0xFF333333);
        }
    }
}
