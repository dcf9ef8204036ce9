/*
 * Binds a chat-style list with two row layouts, picked by each bean's item type: type 1 uses the
 * left bubble resources and type 2 the right ones. Every row gets the avatar resource, role name
 * and question text. The row at the last data index also gets the highlighted bubble image,
 * background and white text, while the other rows get the normal set.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.ClickConversationBean;

import java.util.List;

public class ConversationAdapter2 extends BaseMultiItemQuickAdapter<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean, BaseViewHolder> {
    public ConversationAdapter2(List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> data) {
        super(data);
        this.addItemType(1, R.layout.item_conversation_type1);
        this.addItemType(2, R.layout.item_conversation_type2);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean bean) {
        int type = holder.getItemViewType();
        holder.setImageResource(R.id.iv_avatar, bean.avatar);
        holder.setText(R.id.tv_name, bean.role);
        holder.setText(R.id.tv_content, bean.questionContent);


        // 最后一条消息使用高亮样式
        switch (type) {
            case 1:
                // The check compares the layout position with the data size at bind time. After a
                // message is appended, the former last row keeps its highlight until it is
                // rebound.
                if (holder.getLayoutPosition() == mData.size() - 1) {
                    holder.setImageResource(R.id.view, R.mipmap.click_left_select_qipao);
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.bg_conversation_left_last);
                    // Earlier rows use #444444.
                    holder.setTextColor(R.id.tv_content, Color.WHITE);
                } else {
                    holder.setImageResource(R.id.view, R.mipmap.click_left_normal_qipao);
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.bg_conversation_left);
                    holder.setTextColor(R.id.tv_content, Color.parseColor("#444444"));
                }
                break;
            case 2:
                if (holder.getLayoutPosition() == mData.size() - 1) {
                    holder.setImageResource(R.id.view, R.mipmap.click_right_select_qipao);
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.bg_conversation_right_last);
                    // -1 is the int form of 0xFFFFFFFF, the same opaque white as the Color.WHITE
                    // used for type 1.
                    holder.setTextColor(R.id.tv_content, -1);
                } else {
                    holder.setImageResource(R.id.view, R.mipmap.click_right_normal_qipao);
                    holder.setBackgroundRes(R.id.tv_content, R.drawable.bg_conversation_right);
                    holder.setTextColor(R.id.tv_content, Color.parseColor("#444444"));
                }

                break;
        }


    }

}
