package com.ly.seventeen_shuoba.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClozeBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.TableBean;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.adapter.TableAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SelectedTagAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {
    @BindView(R.id.fl_layout)
    TagFlowLayout mFlLayout;
    private ExamActivity mExamActivity;
    private ClozeBean mClozeBean;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.ll_bottom_tag)
    LinearLayout mLlBottomTag;
    private List<NewHwBean.AnalysesBean> mAnalyses = new ArrayList<>();
    @BindView(R.id.recycler_inputTableText)
    RecyclerView mRecyclerInputTableText;
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;
    private SubQuestionListBean mQuestionListBean;
    private int mType;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;

    /**
     * Fills each table row's blanks from the saved "#"-separated answer and writes edits back in
     * the same format.
     */
    private void initTableInputText() {
        initMusic();
        List<String> listAnswer = new ArrayList<>();


        String myOptionAnswer = mQuestionListBean.getMyOptionAnswer();
        String QuestionContent = mQuestionListBean.getQuestionContent();

        if (!TextUtils.isEmpty(myOptionAnswer)) {
            // The -1 limit keeps trailing empty strings, so blanks left empty keep their slot:
            // "a##b#" gives 4 answers, not 3. Without it, trailing empty answers are dropped and
            // later rows fall back to all-empty answers.
            String[] split = myOptionAnswer.split("#", -1);
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i].trim();
            }
            listAnswer = Arrays.asList(split);
        }

        CommonUtils.setHtmlText(QuestionContent, mContent);


        String optionalAnswer = mQuestionListBean.getOptionalAnswer();
        if (!TextUtils.isEmpty(optionalAnswer)) {
            // Unlike the answer split, this one drops trailing empty rows.
            String[] split = optionalAnswer.split("#");
            List<String> asList = Arrays.asList(split);
            List<TableBean> tableBeans = new ArrayList<>();
            for (int i = 0; i < asList.size(); i++) {
                String s = asList.get(i);
                // count the "___" blanks in this row
                int count = 0;
                int fromIndex = 0;
                // Matches do not overlap because the search resumes 3 characters on: "_____"
                // counts as 1 blank and "______" as 2.
                while ((fromIndex = s.indexOf("___", fromIndex)) != -1) {
                    count++;
                    fromIndex += 3;
                }
                // Rows take answers from the front in order. For example, answers [a, b, c] and
                // rows with 2 and 1 blanks give [a, b] and [c]. If too few answers remain, the row
                // gets empty strings and the remaining answers are not consumed.
                if (listAnswer.size() >= count) {
                    List<String> answerList1 = listAnswer.subList(0, count);

                    TableBean tableBean = new TableBean(s, answerList1);
                    tableBeans.add(tableBean);
                    // This is a view over the earlier list, not a copy. Each row narrows the same
                    // backing array further.
                    List<String> answerList2 = listAnswer.subList(count, listAnswer.size());
                    listAnswer = answerList2;
                } else {
                    List<String> answerList2 = new ArrayList<>();
                    for (int j = 0; j < count; j++) {
                        answerList2.add("");
                    }
                    TableBean tableBean = new TableBean(s, answerList2);
                    tableBeans.add(tableBean);
                }
            }

            mRecyclerInputTableText.setLayoutManager(new LinearLayoutManager(mContext));
            TableAdapter tableAdapter = new TableAdapter(R.layout.item_exam_input_text_table, tableBeans);
            mRecyclerInputTableText.setAdapter(tableAdapter);
            // Each edit replaces one row's answers and then rebuilds the whole answer string from
            // every row.
            tableAdapter.setListener((list, Pos, deletePosition) -> {
                tableBeans.get(Pos).setMyAnswer(list);
                tableAdapter.notifyDataSetChanged();

                // join all blank answers with "#", without a trailing separator
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < tableBeans.size(); i++) {
                    List<String> myAnswer = tableBeans.get(i).getMyAnswer();
                    for (int j = 0; j < myAnswer.size(); j++) {
                        String answer = myAnswer.get(j);
                        if (!TextUtils.isEmpty(answer)) {
                            // Every blank, empty or not, adds one "#" except the very last, so the
                            // slot count survives the round trip. For example, rows [[a, ""], [b]]
                            // give "a##b".
                            if (i == tableBeans.size() - 1 && j == myAnswer.size() - 1) {
                                stringBuilder.append(answer);
                            } else {
                                stringBuilder.append(answer);
                                stringBuilder.append("#");
                            }
                        } else {
                            if (i == tableBeans.size() - 1 && j == myAnswer.size() - 1) {

                            } else {
                                stringBuilder.append("#");
                            }
                        }
                    }
                }

                // The stored answer string must be updated before upListenerAnswer runs, or it
                // would see the previous answers.
                mQuestionListBean.setMyOptionAnswer(stringBuilder.toString());
                upListenerAnswer();

            });
        }
    }


    /**
     * Shows only the selected analyses as tags and hides the tag layout when none are selected.
     */
    private void initTagAdapter() {
        ArrayList<NewHwBean.AnalysesBean> selectedAnalyses = new ArrayList<>();

        for (int i = 0; i < mAnalyses.size(); i++) {
            NewHwBean.AnalysesBean analysesBean = mAnalyses.get(i);
            if (analysesBean.Selected) {
                selectedAnalyses.add(analysesBean);
            }
        }

        SelectedTagAdapter selectedTagAdapter = new SelectedTagAdapter(selectedAnalyses);

        if (selectedAnalyses.isEmpty()) {
            mFlLayout.setVisibility(View.GONE);
        } else {
            mFlLayout.setVisibility(View.VISIBLE);
        }

        mFlLayout.setAdapter(selectedTagAdapter);
        selectedTagAdapter.setOnDeleteListener(new SelectedTagAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                // This reads the same list instance that was handed to the adapter.
                if (selectedAnalyses.isEmpty()) {
                    mFlLayout.setVisibility(View.GONE);
                }
                upTag();
            }
        });
    }


    /**
     * Picks the analysis group for this question, copies its entries and marks those already
     * chosen for this question id.
     */
    private void initTagList() {
        // Returning here leaves the tag views' visibility as it was.
        if (mExamActivity.questionTypeAnalyses == null) {
            return;
        }
        for (int i = 0; i < mExamActivity.questionTypeAnalyses.size(); i++) {
            NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = mExamActivity.questionTypeAnalyses.get(i);
            int typeId = 0;
            String QuestionVideo = "";
            int Id = 0;
            // Either mQuestionListBean or mType12Bean must be set. The second is used whenever the
            // first is null.
            if (mQuestionListBean != null) {
                typeId = mQuestionListBean.getQuestionTypeId();
                QuestionVideo = mQuestionListBean.getQuestionVideo();
                Id = mQuestionListBean.getId();
            } else {
                typeId = mType12Bean.getQuestionType();
                QuestionVideo = mType12Bean.getDirectionVideo();
                Id = mType12Bean.getId();
            }

            if (!TextUtils.isEmpty(QuestionVideo)) {
                // questions with a video use the analyses of type 0
                if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                    mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                    // Cleared before refilling so repeated calls do not duplicate entries.
                    mAnalyses.clear();
                    for (int j = 0; j < analyses.size(); j++) {
                        NewHwBean.AnalysesBean analysesBean = analyses.get(j);
                        // The copies are what get Selected set, so the activity's shared analyses
                        // stay unchanged.
                        NewHwBean.AnalysesBean analysesBeanNew = new NewHwBean.AnalysesBean();
                        analysesBeanNew.Name = analysesBean.Name;
                        analysesBeanNew.ParentId = analysesBean.ParentId;
                        analysesBeanNew.Sort = analysesBean.Sort;
                        analysesBeanNew.CategoryId = analysesBean.CategoryId;
                        analysesBeanNew.Selected = analysesBean.Selected;
                        analysesBeanNew.Id = analysesBean.Id;
                        mAnalyses.add(analysesBeanNew);
                    }
                    if (mExamActivity.homeworkAnalyses != null) {
                        for (int i1 = 0; i1 < mExamActivity.homeworkAnalyses.size(); i1++) {
                            // This only ever sets Selected to true. An entry already selected in
                            // the source stays selected.
                            if (mExamActivity.homeworkAnalyses.get(i1).QuestionId == Id) {
                                for (int i2 = 0; i2 < mAnalyses.size(); i2++) {
                                    if (mAnalyses.get(i2).Id == mExamActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                        mAnalyses.get(i2).Selected = true;
                                    }
                                }
                            }
                        }
                    }
                    // The first matching group wins.
                    break;
                }
            } else {
                if (questionTypeAnalysesBean.QuestionTypeId == typeId) {
                    mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                    mAnalyses.clear();
                    for (int j = 0; j < analyses.size(); j++) {
                        NewHwBean.AnalysesBean analysesBean = analyses.get(j);
                        NewHwBean.AnalysesBean analysesBeanNew = new NewHwBean.AnalysesBean();
                        analysesBeanNew.Name = analysesBean.Name;
                        analysesBeanNew.ParentId = analysesBean.ParentId;
                        analysesBeanNew.Sort = analysesBean.Sort;
                        analysesBeanNew.CategoryId = analysesBean.CategoryId;
                        analysesBeanNew.Selected = analysesBean.Selected;
                        analysesBeanNew.Id = analysesBean.Id;
                        mAnalyses.add(analysesBeanNew);
                    }

                    if (mExamActivity.homeworkAnalyses != null) {
                        for (int i1 = 0; i1 < mExamActivity.homeworkAnalyses.size(); i1++) {
                            if (mExamActivity.homeworkAnalyses.get(i1).QuestionId == Id) {
                                for (int i2 = 0; i2 < mAnalyses.size(); i2++) {
                                    if (mAnalyses.get(i2).Id == mExamActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                        mAnalyses.get(i2).Selected = true;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }
            }

        }
        // mAnalyses is only cleared when a group matches, so with no match it keeps whatever it
        // held before.
        if (mAnalyses.isEmpty()) {
            mLlBottomTag.setVisibility(View.GONE);
        } else {
            mLlBottomTag.setVisibility(View.VISIBLE);
        }
        initTagAdapter();
    }


    private void initTestData() {
        mClozeBean = new ClozeBean();
        if (mType == 49) {
            // For type 49 the content comes from the first sub-question, so the list must not be
            // empty.
            mClozeBean.SubQuestionContent = mType12Bean.getSubQuestionList().get(0).getOptionalAnswer();
        } else {
            mClozeBean.SubQuestionContent = mType12Bean.getSubQuestionContent();
        }
        mClozeBean.Title = mType12Bean.getPartSubName();
        mClozeBean.OptionalAnswer = mType12Bean.getSubAnswerContent();
        mClozeBean.QuestionImage = mType12Bean.getDirectionImage();
        List<ClozeBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mType12Bean.getSubQuestionList().size(); i++) {
            SubQuestionListBean subQuestionListBean = mType12Bean.getSubQuestionList().get(i);
            String myOptionAnswer = "";
            // A null or empty saved answer is normalised to "".
            if (TextUtils.isEmpty(subQuestionListBean.getMyOptionAnswer())) {
                myOptionAnswer = "";
            } else {
                // Spaces become &nbsp; so that the answer keeps its spacing when shown as HTML.
                myOptionAnswer = subQuestionListBean.getMyOptionAnswer().replace(" ", "&nbsp;");
            }
            ClozeBean.SubQuestionListBean subQuestionListBean1 = new ClozeBean.SubQuestionListBean(myOptionAnswer, subQuestionListBean.getRightAnswer(), subQuestionListBean.getOptionalAnswer(), subQuestionListBean.getQuestionContent(),
                    subQuestionListBean.questionIndex+".", -1, subQuestionListBean.getQuestionIamge());
            subQuestionList.add(subQuestionListBean1);
        }
        mClozeBean.SubQuestionList = subQuestionList;
    }

}
