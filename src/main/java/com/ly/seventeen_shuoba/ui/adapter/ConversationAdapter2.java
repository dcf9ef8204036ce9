package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.ClickConversationBean;

import java.util.List;

/**
 * Chat-style list. Item types 1 and 2 each get the layout registered in the constructor, and the
 * last message gets its own resources.
 */
public class ConversationAdapter2 extends BaseMultiItemQuickAdapter<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean, BaseViewHolder> {
    public ConversationAdapter2(List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> data) {
        super(data);
        this.addItemType(1, 2131493281);
        this.addItemType(2, 2131493282);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean bean) {
        // Only types 1 and 2 are styled. Any other type keeps the values the recycled view held.
        int type = holder.getItemViewType();
        holder.setImageResource(2131296785, bean.avatar);
        holder.setText(2131298514, bean.role);
        holder.setText(2131298271, bean.questionContent);


        // 最后一条消息使用高亮样式
        switch (type) {
            case 1:
                // The last-row test depends on mData.size(). After a message is appended, the
                // previous last row must be rebound or it stays highlighted.
                if (holder.getLayoutPosition() == mData.size() - 1) {
                    holder.setImageResource(2131298949, 2131624025);
                    holder.setBackgroundRes(2131298271, 2131231500);
                    // -1 as a colour int is 0xFFFFFFFF, opaque white. Earlier rows use #444444.
                    holder.setTextColor(2131298271, -1);
                } else {
                    holder.setImageResource(2131298949, 2131624024);
                    holder.setBackgroundRes(2131298271, 2131231499);
                    holder.setTextColor(2131298271, Color.parseColor("#444444"));
                }
                break;
            case 2:
                if (holder.getLayoutPosition() == mData.size() - 1) {
                    holder.setImageResource(2131298949, 2131624039);
                    holder.setBackgroundRes(2131298271, 2131231504);
                    holder.setTextColor(2131298271, -1);
                } else {
                    holder.setImageResource(2131298949, 2131624038);
                    holder.setBackgroundRes(2131298271, 2131231503);
                    holder.setTextColor(2131298271, Color.parseColor("#444444"));
                }

                break;
        }


    }

}
