/*
 * Renders each big question of an exam as a titled row holding its own four-column grid of sub
 * questions. convert writes the title, builds a SubQuestionAdapter6 for that row's sub-question
 * list and wires its item clicks to the outer SubItemClickListener. That listener receives both
 * the big-question row position and the tapped sub-question position.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.utils.ChineseNumberFormatter;

import java.util.List;

public class BigQuestionAdapter3 extends BaseQuickAdapter<ExamByIdBean.DataBean.BigQuestionlistBean, BaseViewHolder> {


    private SubItemClickListener itemClickListener;

    public BigQuestionAdapter3(int layoutResId, List<ExamByIdBean.DataBean.BigQuestionlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExamByIdBean.DataBean.BigQuestionlistBean item) {
        // The order goes through ChineseNumberFormatter, so the title reads as that formatted
        // order, a dot, then the question title.
        holder.setText(R.id.tv_title, ChineseNumberFormatter.format(item.getQuestionOrder()) + "." + item.getQuestionTitle());
        RecyclerView recyclerView = holder.getView(R.id.rv_layout);

        // A new layout manager and inner adapter are created on each bind, so a recycled row never
        // keeps the previous question's sub items.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> subQuestionAdapter = new SubQuestionAdapter6(R.layout.item_sub_question, item.getSubQuestionList());
        recyclerView.setAdapter(subQuestionAdapter);

        subQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is read at click time, so a listener set after rows are bound still
                // receives clicks; with none set, taps are dropped.
                if (itemClickListener != null) {
                    // holder.getLayoutPosition() is read inside the callback when the click happens, not captured
                    // at bind time.
                    itemClickListener.onSubItemClick(holder.getLayoutPosition(), position);
                }
            }
        });
    }

    // 定义子项点击监听器接口
    public interface SubItemClickListener {
        void onSubItemClick(int bigQuestionPosition, int subQuestionPosition);
    }

    // 设置子项点击监听器
    public void setItemClickListener(SubItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
