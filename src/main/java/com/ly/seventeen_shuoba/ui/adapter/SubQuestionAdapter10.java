/*
 * Binds each multiple-choice sub-question to a row with its order number, its content and a nested
 * list of options split from OptionalAnswer. The chosen answer lives on the question bean itself
 * as a string of option letters. Each tap rewrites that string, refreshes the nested list and
 * posts two EventBus events for listeners elsewhere.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;

import java.util.Arrays;
import java.util.List;

public class SubQuestionAdapter10 extends BaseQuickAdapter<SubQuestionListBean, com.chad.library.adapter.base.BaseViewHolder> {
    public SubQuestionAdapter10(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SubQuestionListBean question) {
        helper.setText(R.id.tv_order, question.QuestionOrder + ".");
        helper.setText(R.id.tv_content, question.QuestionContent);
        RecyclerView recyclerView = helper.getView(R.id.rv_options);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (!TextUtils.isEmpty(question.OptionalAnswer)) {
            // Splitting "Red#Blue#Green" on "#" gives three options, and each list index maps to
            // the letter stored in mMyOptionAnswer.
            final String[] optionList = question.OptionalAnswer.split("#");
            final OptionTextAdapter optionAdapter = new OptionTextAdapter(R.layout.item_option_multiple, Arrays.asList(optionList), question.mMyOptionAnswer);
            recyclerView.setAdapter(optionAdapter);
            optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Toggle the option letter (A, B, C, ...) in the chosen answer
                    if (TextUtils.isEmpty(question.mMyOptionAnswer)) {
                        // 65 is the character code of 'A', so position 0 gives "A" and position 2
                        // gives "C".
                        question.mMyOptionAnswer = "" + (char) (position + 65);
                    } else {
                        if (question.mMyOptionAnswer.contains("" + (char) (position + 65))) {
                            // Removing the letter deselects it, so an answer of "AC" becomes "C"
                            // after a tap on position 0. Letters are appended in tap order and
                            // never sorted: tapping C and then A gives "CA".
                            question.mMyOptionAnswer = question.mMyOptionAnswer.replace("" + (char) (position + 65), "");
                        } else {
                            question.mMyOptionAnswer += (char) (position + 65);
                        }
                    }
                    // The adapter gets the new answer string before the refresh, so the rebound
                    // rows draw the updated selection.
                    optionAdapter.setSelectedAnswer(question.mMyOptionAnswer);
                    optionAdapter.notifyDataSetChanged();
                    // The progress event carries no data, while the upload event carries the whole
                    // question with its updated mMyOptionAnswer.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UploadEvent(question));
                }
            });
        }
    }
}
