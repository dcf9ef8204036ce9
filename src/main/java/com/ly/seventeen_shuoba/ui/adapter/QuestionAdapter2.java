/*
 * Binds each question row: an HTML title and images, an optional analysis section, and a nested
 * choice list built from the '#'-separated answer directions. Types 69, 104 and 106 get a
 * ReadDetailAdapter with no tap handling. All other types get a ChoiceOptionAdapter2, whose item
 * click records the tapped letter, scores it and notifies the host through OnItemSelectListener.
 * The adapter-wide flags are read on each bind, and the tap handler reads readOnly and clickLocked
 * at tap time.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.ReadDetailBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.ActivityStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionAdapter2 extends BaseQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {

    private boolean readOnly;
    private boolean showAnalysis;
    /**
     * Cause names shared by all rows; when present, every row in analysis mode lists them.
     */
    private List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses;
    /**
     * In local mode a row locks once it holds an answer, and a tap writes the answer into the
     * item.
     */
    private boolean localMode;
    private OnItemSelectListener listener;
    private Handler handler = new Handler();
    /**
     * Membership level read once when the adapter is created; 0 makes every new choice score -10
     * with no stars.
     */
    private final int vipLevel = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
    /**
     * Top activity at construction time, passed to the image binder for every row.
     */
    private final Activity activity;

    public QuestionAdapter2(int layoutResId, @Nullable List<ItemDetailBean.ListBean> data, boolean readOnly) {
        super(layoutResId, data);
        this.readOnly = readOnly;
        activity = ActivityStack.getInstance().peek();
    }

    /**
     * One throttle flag for the whole list, so a tap on any row blocks taps on every row for a
     * second.
     */
    private boolean clickLocked;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemDetailBean.ListBean item) {
        CommonUtils.setHtmlText(item.getQuestionContent(), (TextView) holder.getView(R.id.tv_title));
        ImageListAdapter.bindImages((RecyclerView) holder.getView(R.id.rv_question2), item.getQuestionImage(), item.paragraphPosition, activity);
        if (showAnalysis) {
            holder.setGone(R.id.ll_analyticHint, true);
            holder.setGone(R.id.line, true);
            holder.setGone(R.id.analytic, true);
            holder.setText(R.id.tv_rightAnswer, item.getAnswerContent());
            if (analyses != null && !analyses.isEmpty()) {
                // Names are joined with "、", e.g. X and Y give "X、Y"; with no names, the divider
                // and cause text are hidden.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < analyses.size(); i++) {
                    if (i == analyses.size() - 1) {
                        sb.append(analyses.get(i).CausalAnalysisName);
                    } else {
                        sb.append(analyses.get(i).CausalAnalysisName);
                        sb.append("、");
                    }
                }
                holder.setText(R.id.analytic, sb.toString());
            } else {
                holder.setGone(R.id.line, false);
                holder.setGone(R.id.analytic, false);
            }
            if (!TextUtils.isEmpty(item.errorAnalysis)) {
                holder.setText(R.id.mistakeAnalytic, item.errorAnalysis);
                holder.setGone(R.id.line2, true);
                holder.setGone(R.id.mistakeAnalytic, true);
            } else {
                holder.setGone(R.id.line2, false);
                holder.setGone(R.id.mistakeAnalytic, false);
            }
        } else {
            holder.setGone(R.id.ll_analyticHint, false);
        }

        List<ReadDetailBean> datas = new ArrayList<>();
        String answerDirection = item.getDirection();
        int questionType = item.getType();
        // Without directions, type 102 gets two true/false options and other types get four
        // lettered ones.
        if (TextUtils.isEmpty(answerDirection)) {
            if (questionType == 102) {
                answerDirection = "True#False";
            } else {
                answerDirection = "A#B#C#D";
            }
        }

        List<String> answerDirectionList = Arrays.asList(answerDirection.split("#"));
        for (int i = 0; i < answerDirectionList.size(); i++) {
            String content = answerDirectionList.get(i);
            // Empty segments are skipped, so "A##B" gives two options, and option positions follow
            // only the kept entries.
            if (TextUtils.isEmpty(content)) continue;
            ReadDetailBean data = new ReadDetailBean(content, false);
            datas.add(data);
        }
        RecyclerView choiceRv = (RecyclerView) holder.getView(R.id.rv_question);
        // For types 102 and 105, true/false spellings in answer and answerContent are rewritten to
        // A or B in the item itself, so the letter a tap produces can be compared with them.
        // Values already rewritten pass through unchanged on later binds.
        if (questionType == 102 || questionType == 105) {
            List<String> correctAnswer = new ArrayList<>();
            correctAnswer.add("T");
            correctAnswer.add("t");
            correctAnswer.add("True");
            correctAnswer.add("true");
            List<String> wrongAnswer = new ArrayList<>();
            wrongAnswer.add("F");
            wrongAnswer.add("f");
            wrongAnswer.add("False");
            wrongAnswer.add("false");
            if (correctAnswer.contains(item.getAnswer())) {
                item.setAnswer("A");
            } else if (wrongAnswer.contains(item.getAnswer())) {
                item.setAnswer("B");
            }
            if (correctAnswer.contains(item.getAnswerContent())) {
                item.setAnswerContent("A");
            } else if (wrongAnswer.contains(item.getAnswerContent())) {
                item.setAnswerContent("B");
            }
        }

        // Only this row is bound as not read-only; the shared field, which still blocks taps, and
        // the rows bound later keep readOnly.
        boolean rowReadOnly = readOnly;
        // Types 69 and 106, and questions with no answer content, are never bound read-only.
        if (item.getType() == 69 || item.getType() == 106 || TextUtils.isEmpty(item.getAnswerContent())) {
            rowReadOnly = false;
        }
        boolean isReadOnly = rowReadOnly;
        String sliderAnswer = item.getAnswer();
        // In local mode the shown answer is the item's answer, or localAnswer when that is empty,
        // and any answer already present locks the row; e.g. localAnswer "B" with no answer shows
        // B read-only.
        if (localMode) {
            if (TextUtils.isEmpty(item.getAnswer())) {
                sliderAnswer = item.localAnswer;
            } else {
                sliderAnswer = item.getAnswer();
            }
            if (isReadOnly || !TextUtils.isEmpty(sliderAnswer)) {
                isReadOnly = true;
            } else {
                isReadOnly = false;
            }
        }
        // These types get the plain detail adapter, which is given the row's readOnly and has no
        // tap handler here.
        if (questionType == 69 || questionType == 104 || questionType == 106) {
            ReadDetailAdapter detailAdapter =
                    new ReadDetailAdapter(R.layout.item_read_detail, datas, item.getAnswer(), rowReadOnly, item.getAnswerContent());
            // When the first option starts with "pic:", options show as images in a two-column
            // grid; otherwise they show as a single-column list.
            if (datas.get(0).content.length() >= 4) {
                if (!(datas.get(0).content.length() == 0) && TextUtils.equals("pic:", datas.get(0).content.substring(0, 4))) {
                    detailAdapter.setPicMode(true);
                    choiceRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    choiceRv.setLayoutManager(new LinearLayoutManager(mContext));
                }
            } else {
                choiceRv.setLayoutManager(new LinearLayoutManager(mContext));
            }
            choiceRv.setAdapter(detailAdapter);
            choiceRv.setFocusableInTouchMode(false);
            choiceRv.requestFocus();
        } else {
            ChoiceOptionAdapter2 adapter = new ChoiceOptionAdapter2(R.layout.item_read_detail, datas, sliderAnswer, isReadOnly, item.getAnswerContent());

            if (datas.get(0).content.length() >= 4) {
                if (!(datas.get(0).content.length() == 0) && TextUtils.equals("pic:", datas.get(0).content.substring(0, 4))) {
                    adapter.setOne(true);
                    choiceRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    choiceRv.setLayoutManager(new LinearLayoutManager(mContext));
                }
            } else {
                choiceRv.setLayoutManager(new LinearLayoutManager(mContext));
            }
            adapter.setShowSelect(localMode);
            choiceRv.setAdapter(adapter);
            choiceRv.setFocusableInTouchMode(false);
            choiceRv.requestFocus();
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Checks run in this order: the adapter-wide readOnly as it is at tap time, an
                // existing answer in local mode, then the one-second throttle.
                if (readOnly) {
                    return;
                }
                if (localMode && (!TextUtils.isEmpty(item.localAnswer) || !TextUtils.isEmpty(item.getAnswer()))) {
                    return;
                }
                if (clickLocked) {
                    Toast.makeText(MyApplication.getInstance(), "请勿频繁操作", Toast.LENGTH_SHORT).show();
                } else {
                    clickLocked = true;
                    // The lock and status 1 are set before the option is checked, so re-tapping
                    // the already selected option still starts the one-second lock.
                    handler.postDelayed(() -> clickLocked = false, 1000);
                    item.setStatus(1);
                    // 选项位置转为字母：0 -> A，1 -> B ...
                    String answer = "" + (char) (position + 'A');
                    // Only a change of selection clears the other options and rescores; re-tapping
                    // the selected option changes nothing more.
                    if (!datas.get(position).select) {
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).select = false;
                        }
                        datas.get(position).select = true;
                        if (vipLevel == 0) {
                            item.starCount = 0;
                            item.setScore(-10);
                        } else {
                            //选对得三颗星和一分，选错不得分不得星
                            if (!TextUtils.isEmpty(item.getAnswerContent()) && TextUtils.equals(answer.trim(), item.getAnswerContent().trim())) {
                                item.starCount = 3;
                                item.setScore(1);
                            } else {
                                item.starCount = 0;
                                item.setScore(0);
                            }
                        }
                        // For type 102 the stored answer becomes T or F only after scoring, so
                        // scoring still compared the A/B letter.
                        if (questionType == 102) {
                            if (TextUtils.equals("A", answer)) {
                                answer = "T";
                            } else {
                                answer = "F";
                            }
                        }
                        adapter.setPics(answer);
                        item.localAnswer = answer;
                        // Local mode writes the answer into the item and rebinds the whole row,
                        // which then locks it; otherwise only the options list redraws.
                        if (localMode) {
                            item.setAnswer(answer);
                            notifyItemChanged(holder.getAdapterPosition());
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (listener != null) {
                            // The listener gets the outer row position, not the option position.
                            listener.onSelected(holder.getAdapterPosition());
                        }
                    }
                }

            });
        }
    }

    /**
     * These setters only change fields; rows pick them up on their next bind.
     */
    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
    }

    public void setAnalyses(List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses) {
        this.analyses = analyses;
    }

    /**
     * The tap handler reads readOnly when tapped, so this blocks taps at once, while row styling
     * changes only on the next bind.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called after a new option is chosen, with that row's adapter position.
     */
    public interface OnItemSelectListener {
        void onSelected(int pos);
    }

}
