/*
 * Shows one drag-and-fill-blank exam question in viewing mode. initView takes the question from
 * the fragment arguments and pads each "___" blank with ten leading spaces. It then splits the
 * options on "#", finds each blank's character range and works out which option each sub-question
 * chose, and passes all of it to ViewingDragFillBlankView2. onPageStart and onPageEnd start and
 * release the question video, and the scantron icon asks the host ExamViewingActivity to show its
 * answer sheet.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.ViewingOptionbean;
import com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ViewingDragFillBlankView2;
import com.ly.seventeen_shuoba.widget.inputtext.BlankRange;
import com.ly.seventeen_shuoba.widget.selecttext.ChosenAnswer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DragFillBlankFragment extends BaseFragment {

    @BindView(R.id.dfbv_content)
    ViewingDragFillBlankView2 dfbv_content;

    @BindView(R.id.iv_scantron)
    ImageView iv_scantron;

    private ExamViewingActivity examActivity;
    private ExamByIdBean.DataBean.BigQuestionlistBean question;
    private String content;

    /**
     * 查找文本中每个空（10个空格加___）的起止位置
     */
    private List<BlankRange> findBlanks(String information) {
        // Records [start, start + 13) for each 13-character marker built by initView, which is ten
        // spaces plus "___". For example, "I ___ go" becomes "I " + ten spaces + "___ go", giving
        // one range from 2 to 15. Text with no marker yields an empty list.
        List<BlankRange> blankRangeList = new ArrayList<>();
        String blankMarker = "          ___";
        int lastIndex;
        int preIndex, index = 0;
        preIndex = information.indexOf(blankMarker);
        while (preIndex >= 0) {
            lastIndex = preIndex + 13;
            blankRangeList.add(new BlankRange(preIndex, lastIndex));
            // Each blank reads the sub-question at its index. Blanks beyond the
            // SubQuestionList entries read nothing.
            if (index < question.SubQuestionList.size()) {
                String string = question.SubQuestionList.get(index).QuestionOrder + "";
                int length = string.length();
            }
            index++;
            // 查找下一个
            preIndex = information.indexOf(blankMarker, lastIndex);
        }
        return blankRangeList;
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_frg_dragfillblank, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        Bundle bundle = getArguments();
        // Requires arguments holding a Serializable "data" entry. With no arguments, bundle is
        // null and this line throws.
        question = (ExamByIdBean.DataBean.BigQuestionlistBean) bundle.getSerializable("data");
        int position = bundle.getInt("position");
        content = question.SubQuestionContent;
        // Converted to plain text before the blanks are padded, so the ranges found later index
        // the same string that is passed to bindData.
        content = CommonUtils.toStyledText(content).toString();
        // replaceAll takes a regex, but "___" contains no special characters, so each literal
        // triple underscore gets ten spaces in front. findBlanks depends on this exact padding.
        content = content.replaceAll("___", "          ___");
        String optionContent = question.SubAnswerContent;
        List<ViewingOptionbean> options = new ArrayList<>();
        if (!TextUtils.isEmpty(optionContent)) {
            // Option i gets the key CommonUtils.indexToLetter(i + 1) and the i-th "#"-separated
            // text. An empty or null SubAnswerContent leaves options empty.
            List<String> optionses = Arrays.asList(optionContent.split("#"));
            for (int i = 0; i < optionses.size(); i++) {
                options.add(new ViewingOptionbean(CommonUtils.indexToLetter(i + 1), optionses.get(i)));
            }
        }
        List<BlankRange> blanks = findBlanks(content);

        List<ChosenAnswer> chosenAnswers = new ArrayList<>();
        // Adds exactly one ChosenAnswer per sub-question, in list order. That entry is the first
        // unclaimed option whose trimmed text equals the trimmed answer, or ("", -1) when there is
        // no match, no answer or no options. Marking an option selected lets it be claimed only
        // once: with options "cat#cat" and two answers "cat", the first answer gets index 0 and
        // the second gets index 1.
        for (SubQuestionListBean subBean : question.SubQuestionList) {
            String myAnswer = subBean.mMyOptionAnswer;
            if (!TextUtils.isEmpty(myAnswer) && !options.isEmpty()) {
                for (int i = 0; i < options.size(); i++) {
                    ViewingOptionbean optionbean = options.get(i);
                    String optionText = optionbean.getOptionText();
                    boolean select = optionbean.isSelect();
                    if (TextUtils.equals(optionText.trim(), myAnswer.trim())) {
                        if (!select) {
                            optionbean.setSelect(true);
                            chosenAnswers.add(new ChosenAnswer(optionbean.getOption(), i));
                            break;
                        }
                    }
                    // Reached on the last option only when no earlier option broke out of the
                    // loop. A match on the last option breaks before this check, so no extra empty
                    // entry is added.
                    if (i == options.size() - 1) {
                        chosenAnswers.add(new ChosenAnswer("", -1));
                    }
                }
            } else {
                chosenAnswers.add(new ChosenAnswer("", -1));
            }
        }
        dfbv_content.setQuestionData(question);
        dfbv_content.bindData(content, options, blanks, chosenAnswers);
        //设置标题
        dfbv_content.bindHeader(question.SubTitle, question.PartSubName);
    }

    @OnClick({R.id.iv_scantron})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scantron:
                examActivity.showScantron();
                break;
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is ExamViewingActivity; any other host makes this cast throw
        // ClassCastException.
        examActivity = (ExamViewingActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Needs question already set by initView. The video plays only when ExamQuestionVideo is
        // non-empty.
        if (!TextUtils.isEmpty(question.ExamQuestionVideo)) {
            dfbv_content.playVideo();
        }
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // releaseAllVideos is static on Jzvd, so leaving the page stops every Jzvd player, not
        // only this page's.
        Jzvd.releaseAllVideos();
    }
}
