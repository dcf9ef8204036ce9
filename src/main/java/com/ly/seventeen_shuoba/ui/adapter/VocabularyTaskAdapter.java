/*
 * Binds one training task row: the training content as its title and progress as finished over
 * total questions, so 3 of 10 shows "3/10".
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VocabularyDirectoryBean;

import java.util.List;

public class VocabularyTaskAdapter extends BaseQuickAdapter<VocabularyDirectoryBean.DataBean.TaskListBean, BaseViewHolder> {
    public VocabularyTaskAdapter(int layoutResId, List<VocabularyDirectoryBean.DataBean.TaskListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocabularyDirectoryBean.DataBean.TaskListBean item) {
        helper.setText(R.id.title, item.TrainingContent);
        // Plain integer concatenation, with no percentage or rounding.
        helper.setText(R.id.book, item.FinishedQuestionCount + "/" + item.QuestionCount);
    }
}
