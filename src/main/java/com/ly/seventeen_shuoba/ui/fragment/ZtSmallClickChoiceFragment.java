/*
 * Choice-question variant whose content view gets its instruction title and subtitle from the
 * answerType in the "data" argument before the inflated layout is returned.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;

public class ZtSmallClickChoiceFragment extends SmallClickChoiceFragment {

    @Override
    public View getSuccView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_small_click_choice, null, false);
        SocketStartQuestionData questionData = null;
        if (getArguments() != null) {
            questionData = (SocketStartQuestionData) getArguments().getSerializable("data");
        }
        TextView titleView = (TextView) rootView.findViewById(R.id.tv_question_title);
        TextView subtitleView = (TextView) rootView.findViewById(R.id.tv_question);
        // Answer type 1 is true/false, 6 allows several answers
        if (questionData == null || questionData.answerType != 1) {
            // Missing arguments or data give the single-answer wording; answerType 6 gives the
            // multi-answer title and 3 the single-answer one, both with the same subtitle.
            if (questionData != null && questionData.answerType == 6) {
                titleView.setText("请选择答案");
            } else {
                titleView.setText("请选择一个答案");
            }
            subtitleView.setText("点击选项即可作答，提交前可修改。");
        } else {
            titleView.setText("请选择“对”或“错”");
            subtitleView.setText("选择结果会自动保存。");
        }
        return rootView;
    }
}
