/*
 * Bottom sheet dialog for a three-level choice: a textbook, then a grade within it, then a term
 * within that grade. It reports the three chosen positions to a listener on confirm. Those three
 * indexes are the only selection state. The refresh methods cascade downward: refreshTextbooks
 * rebuilds the textbook row and calls refreshGrades, which calls refreshTerms, and each one points
 * its adapter's highlight at the stored index. A tag click changes one index, resets the levels
 * below it to 0 and rebuilds only the rows below. The flow views exist only after onCreate has
 * bound them.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.TextbookHierarchyBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TextbookSelectDialog extends Dialog {

    /**
     * Source data for all three rows; the grade row and the term row are read from the currently
     * selected textbook and grade.
     */
    private List<TextbookHierarchyBean> textbookList;
    private TagFlowLayout textbookFlow;
    private TagFlowLayout gradeFlow;
    private TagFlowLayout termFlow;
    /**
     * Positions in textbookList, in the current textbook's gradeList and in the current grade's
     * termList. They start from the caller's values and are sent as they stand on confirm.
     */
    private int textbookIndex;
    private int gradeIndex;
    private int termIndex;
    private OnTextbookSelectedListener listener;

    public TextbookSelectDialog(
            Context context,
            List<TextbookHierarchyBean> responseList,
            int unitTextbookIndex,
            int unitGradeIndex,
            int unitTermIndex,
            OnTextbookSelectedListener listener) {
        // The bottom-sheet style together with the bottom gravity below pins the dialog to the
        // bottom of the screen; the full-width setting is applied later, in onCreate.
        super(context, R.style.BottomSheetDialog);
        this.textbookList = responseList;
        this.textbookIndex = unitTextbookIndex;
        this.gradeIndex = unitGradeIndex;
        this.termIndex = unitTermIndex;
        this.listener = listener;

        // Android requires window features to be requested before the content view is set, so this
        // cannot move after setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Rebuilds the grade row for the textbook at textbookIndex, highlights gradeIndex and then
     * rebuilds the term row, so both lower rows match that textbook. When the list is empty or
     * textbookIndex is past its end, nothing changes and the rows keep their old contents.
     */
    private void refreshGrades() {
        if (!textbookList.isEmpty() && textbookIndex < textbookList.size()) {
            List<TextbookHierarchyBean.GradeBean> gradeList =
                    textbookList.get(textbookIndex).gradeList;

            gradeFlow.setAdapter(
                    new TagAdapter<TextbookHierarchyBean.GradeBean>(gradeList) {
                        @Override
                        public View getView(FlowLayout parent, int position, TextbookHierarchyBean.GradeBean bean) {
                            TextView root =
                                    (TextView)
                                            LayoutInflater.from(getContext())
                                                    .inflate(R.layout.item_textbook_select, parent, false);
                            root.setText(bean.gradeInfoName);
                            return root;
                        }
                    });
            // setSelectedList marks the tag at gradeIndex; after a new textbook is picked
            // gradeIndex is 0, so the first grade is highlighted.
            gradeFlow.getAdapter().setSelectedList(gradeIndex);
            refreshTerms();
        }
    }

    /**
     * Rebuilds the term row for the grade at gradeIndex of the current textbook and highlights
     * termIndex. If that textbook has no grades, or gradeIndex is out of range, the old term tags
     * are removed so stale terms do not stay visible.
     */
    private void refreshTerms() {
        if (!textbookList.isEmpty() && textbookIndex < textbookList.size()) {
            List<TextbookHierarchyBean.GradeBean> gradeList =
                    textbookList.get(textbookIndex).gradeList;
            if (!gradeList.isEmpty() && gradeIndex < gradeList.size()) {
                List<TextbookHierarchyBean.TermBean> termList = gradeList.get(gradeIndex).termList;
                termFlow.setAdapter(
                        new TagAdapter<TextbookHierarchyBean.TermBean>(termList) {
                            @Override
                            public View getView(FlowLayout parent, int position, TextbookHierarchyBean.TermBean bean) {
                                TextView root =
                                        (TextView)
                                                LayoutInflater.from(getContext())
                                                        .inflate(R.layout.item_textbook_select, parent, false);
                                root.setText(bean.semesterName);
                                return root;
                            }
                        });
                termFlow.getAdapter().setSelectedList(termIndex);
            } else {
                termFlow.removeAllViews();
            }
        }
    }

    /**
     * Start of the cascade: fills the textbook row from the whole list, highlights textbookIndex
     * and refreshes the two rows below it.
     */
    private void refreshTextbooks() {
        textbookFlow.setAdapter(
                new TagAdapter<TextbookHierarchyBean>(textbookList) {
                    @Override
                    public View getView(FlowLayout parent, int position, TextbookHierarchyBean bean) {
                        TextView root =
                                (TextView)
                                        LayoutInflater.from(getContext())
                                                .inflate(R.layout.item_textbook_select, parent, false);
                        root.setText(bean.teachingMaterialName);

                        return root;
                    }
                });
        textbookFlow.getAdapter().setSelectedList(textbookIndex);
        refreshGrades();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_textbook_select);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the window to the width of the default display, in pixels.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
        }

        textbookFlow = (TagFlowLayout) findViewById(R.id.flow_textbook);
        gradeFlow = (TagFlowLayout) findViewById(R.id.flow_grade);
        termFlow = (TagFlowLayout) findViewById(R.id.flow_term);

        textbookFlow.setOnTagClickListener(
                (view, position, parent) -> {
                    // A new textbook invalidates the old grade and term positions, so both reset
                    // to 0 before the lower rows are rebuilt. For example, moving from textbook 0,
                    // grade 2, term 1 to textbook 1 leaves the indexes at 1, 0, 0.
                    if (textbookIndex != position) {
                        this.textbookIndex = position;

                        gradeIndex = 0;
                        termIndex = 0;

                        refreshGrades();
                    } else {
                        // Clicking the current textbook again re-applies its highlight, so the tag
                        // stays selected after the click.
                        textbookFlow.getAdapter().setSelectedList(textbookIndex);
                    }
                    return true;
                });

        gradeFlow.setOnTagClickListener(
                (view, position, parent) -> {
                    // Same pattern one level down: a new grade resets only termIndex and rebuilds
                    // only the term row.
                    if (gradeIndex != position) {
                        this.gradeIndex = position;

                        termIndex = 0;
                        refreshTerms();
                    } else {
                        gradeFlow.getAdapter().setSelectedList(gradeIndex);
                    }
                    return true;
                });

        termFlow.setOnTagClickListener(
                (view, position, parent) -> {
                    // Terms have no level below them, so a click only records the position and
                    // highlights it.
                    this.termIndex = position;
                    termFlow.getAdapter().setSelectedList(termIndex);
                    return true;
                });

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm)
                .setOnClickListener(
                        v -> {
                            // The listener may be null; the dialog still closes.
                            if (listener != null) {
                                listener.onSelected(textbookIndex, gradeIndex, termIndex);
                            }
                            dismiss();
                        });

        // With a null or empty list no row is built, and confirm reports the constructor's indexes
        // unchanged.
        if (textbookList != null && !textbookList.isEmpty()) {
            refreshTextbooks();
        }
    }

    /**
     * Receives the three positions into the list given to the constructor, not the bean objects.
     */
    public interface OnTextbookSelectedListener {

        void onSelected(int textbookIndex, int gradeIndex, int termIndex);
    }
}
