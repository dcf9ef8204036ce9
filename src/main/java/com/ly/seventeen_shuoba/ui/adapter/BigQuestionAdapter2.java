/*
 * Binds each big-question row of an answer sheet: it sets the row title and fills a nested
 * five-column grid of sub-question numbers, drawn by QuestionNumberAdapter from the item's
 * sub-question list. Tapping a number posts an AnswerSheetEvent on the default EventBus to any
 * subscriber. The adapter keeps no state of its own.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AnswerSheetEvent;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BigQuestionAdapter2 extends BaseQuickAdapter<ExamByIdBean.DataBean.BigQuestionlistBean, BaseViewHolder> {
    public BigQuestionAdapter2(int layoutResId, List<ExamByIdBean.DataBean.BigQuestionlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamByIdBean.DataBean.BigQuestionlistBean item) {
        helper.setText(R.id.title, item.getQuestionTitle());
        RecyclerView recyclerView = helper.getView(R.id.itemList);
        // A new inner adapter and layout manager are built on every bind, so a recycled row never
        // shows the previous item's grid.
        BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> adapter1 = new QuestionNumberAdapter(R.layout.item_question_number1_layout_2, item.getSubQuestionList());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The value sent is getId() of the tapped sub-question, not the grid position. The
                // position indexes the same list the inner adapter shows.
                int mposition = item.getSubQuestionList().get(position).getId();
                EventBus.getDefault().post(new AnswerSheetEvent(mposition));
            }
        });
    }
}
