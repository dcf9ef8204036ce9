/*
 * Binds each sub-question with its order number, its text and a nested list of answer options. The
 * options come from OptionalAnswer split on "#". A tap on an option records its letter in the
 * bean's mMyOptionAnswer, refreshes the nested adapter, and posts a ViewingUpdateProgressEvent
 * followed by an UploadEvent carrying the bean.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;

import java.util.Arrays;
import java.util.List;

public class SubQuestionAdapter9 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    public SubQuestionAdapter9(int layoutResId, List<SubQuestionListBean> data, int curRevealTime,String subIds) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder holder,
                            final SubQuestionListBean subQuestion) {
        //题号设置
        holder.setText(R.id.tvQuestionOrder,subQuestion.QuestionOrder + ".");
        // 问题内容设置
        holder.setText(R.id.tv_title, subQuestion.QuestionContent);
        RecyclerView rvOptions = holder.getView(R.id.rvOptions);

        rvOptions.setLayoutManager(new LinearLayoutManager(mContext));
        if (!TextUtils.isEmpty(subQuestion.OptionalAnswer)){

            // String.split drops trailing empty strings, so "A#B#" gives two options; the stored
            // answer is handed to each new LetterOptionAdapter, so the selection is shown again on
            // every rebind.
            final String[] options = subQuestion.OptionalAnswer.split("#");
            //创建选项适配器
            final LetterOptionAdapter letterOptionAdapter = new LetterOptionAdapter(R.layout.item_reading_letter, Arrays.asList(options),subQuestion.mMyOptionAnswer);
            rvOptions.setAdapter(letterOptionAdapter);
            letterOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Positions map to letters starting at 'A', so position 2 becomes 'C'. Tapping
                    // the letter already stored does nothing, so no duplicate events are posted.
                    char option = (char) ('A' + position);
                    if (!TextUtils.equals(""+option, subQuestion.mMyOptionAnswer)) {
                        subQuestion.mMyOptionAnswer = option+"";
                        letterOptionAdapter.setSelectedLetter(subQuestion.mMyOptionAnswer);
                        letterOptionAdapter.notifyDataSetChanged(); // 重新绑定数据以更新 UI
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UploadEvent(subQuestion));
                    }
                }
            });

        }



    }






}
