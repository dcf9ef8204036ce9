/*
 * Binds each sub-question as an index label plus a one-item nested list drawn by
 * FillBlankAdapter3. When the inner adapter reports entered answers, they are forwarded to
 * AnswerChangeListener together with the outer row position captured at bind time.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.util.ArrayList;
import java.util.List;

public class SubQuestionAdapter2 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {


    /**
     * Optional; without it, entered answers are discarded.
     */
    private AnswerChangeListener listener;

    public interface AnswerChangeListener {
        /**
         * subQuestionIndex is the outer row position, not questionIndex.
         */
        void onAnswerChanged(List<String> answers, int subQuestionIndex);
    }

    public SubQuestionAdapter2(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubQuestionListBean item) {
        // getLayoutPosition() is read once per bind; the listener later reports this captured value.
        int cpostion = helper.getLayoutPosition();

        TextView indexView = helper.getView(R.id.strc);
        // A questionIndex of 3 shows "3. ".
        indexView.setText(item.questionIndex + ". ");

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new single-element list and inner adapter are built on every bind, so a recycled row
        // never keeps the previous item.
        List<SubQuestionListBean> list = new ArrayList<>();
        list.add(item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        FillBlankAdapter3 adapter = new FillBlankAdapter3(R.layout.item_fill_blank_3_layout, list);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new FillBlankAdapter3.EnterListener() {
            @Override
            public void onEnter(List<String> answers, int position) {
                // The inner adapter's position argument is not forwarded; only the outer position
                // is reported.
                if (listener != null) {
                    listener.onAnswerChanged(answers, cpostion);
                }
            }
        });

    }


    public void setListener(AnswerChangeListener listener) {
        this.listener = listener;
    }
}
