/*
 * Shows each sub-question's number in a cell and reflects the item's isSelect flag twice: as the
 * view's selected state, and as white versus dark-grey text.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;

import java.util.List;

/**
 * 快速练习
 */
public class QuestionNumberAdapter2 extends BaseQuickAdapter<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean, BaseViewHolder> {

    public QuestionNumberAdapter2(int layoutResId,
                                  List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean item) {
        // Appending "" turns the number into a string, so it is shown as text; for example, 7
        // shows "7".
        helper.setText(R.id.item_content, item.questionNum + "");
        ((TextView) helper.getView(R.id.item_content)).setSelected(item.isSelect);

        // Both branches set a colour, so a recycled cell does not keep white text after it is
        // unselected.
        if (item.isSelect){
            helper.setTextColor(R.id.item_content, Color.WHITE);
        }else {
            helper.setTextColor(R.id.item_content, Color.parseColor("#FF333333"));
        }
    }
}
