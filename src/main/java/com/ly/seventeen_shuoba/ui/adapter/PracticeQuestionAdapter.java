/*
 * Lists practice questions, each with an optional annotation line and a four-column grid of its
 * sub-question numbers drawn by QuestionNumberAdapter2. Tapping a number turns the question row
 * and the cell into one flat sub-question index across the whole list, and posts that index as a
 * SubjectJumpEvent on the default EventBus.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;
import com.ly.seventeen_shuoba.bean.SubjectJumpEvent;

import java.util.ArrayList;
import java.util.List;

public class PracticeQuestionAdapter extends BaseQuickAdapter<EasyPracticeBean.ResultBean.OnlineQuestionListBean, BaseViewHolder> {
    public PracticeQuestionAdapter(int layoutResId, List<EasyPracticeBean.ResultBean.OnlineQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyPracticeBean.ResultBean.OnlineQuestionListBean item) {

        helper.setText(R.id.tv_eng, item.annotations);
        // setGone's flag means visible, so the annotation shows only when it has text.
        helper.setGone(R.id.tv_eng, !TextUtils.isEmpty(item.annotations));

        List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> data = new ArrayList<>();
        // Type 10 counts as one sub-question, here and in the index sum below, and needs at least
        // one entry in its list.
        if (item.questionType == 10) {//题型10只显示第一个小题
            data.add(item.onlineSubQuestionList.get(0));
        }else {
            data.addAll(item.onlineSubQuestionList);
        }
        BaseQuickAdapter<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean, BaseViewHolder> adapter = new QuestionNumberAdapter2(R.layout.rv_item_practice_2, data);
        RecyclerView rv_grid = helper.getView(R.id.rv_grid);
        rv_grid.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_grid.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int  posi2) {

                // Sums the sub-question counts of all earlier rows, reading the row position at
                // tap time. Example: with earlier rows of type 10 (3 subs) and another type (4
                // subs), tapping cell 2 gives 1 + 4 + 2 = 7.
                int posi;
                int posi1 = 0;
                for (int i = 0; i < helper.getLayoutPosition(); i++) {
                    if (  mData.get(i).questionType == 10) {
                        posi1 = posi1 + 1;
                    }else{
                        posi1 = posi1 + mData.get(i).onlineSubQuestionList.size();
                    }

                }
                posi = posi1 + posi2;

                org.greenrobot.eventbus.EventBus.getDefault().post(new SubjectJumpEvent(posi));
            }
        });
    }
}
