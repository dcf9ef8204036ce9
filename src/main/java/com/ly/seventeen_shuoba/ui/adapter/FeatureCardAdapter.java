/*
 * Fills up to five fixed feature cards, giving each a picture, an icon, a headline and a
 * description from arrays indexed by the row's adapter position.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;

import java.util.List;

public class FeatureCardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeatureCardAdapter(int layoutResId, List<String> targetList) {
        super(layoutResId, targetList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string is never read; the five fixed cards are picked by the value of
        // helper.getAdapterPosition() alone.
        int pi = helper.getAdapterPosition();


        ImageView iv_card = helper.getView(R.id.iv_card);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_topic1 = helper.getView(R.id.tv_topic);
        TextView tv_topic2 = helper.getView(R.id.tv_content);

        // The four arrays run in parallel: index 2 gives pic_3, icon_3, and the third headline
        // with its matching description.
        Integer[] cardList = new Integer[]{R.mipmap.pic_1, R.mipmap.pic_2, R.mipmap.pic_3, R.mipmap.pic_4, R.mipmap.pic_5};
        Integer[] iconList = new Integer[]{R.mipmap.icon_1, R.mipmap.icon_2, R.mipmap.icon_3, R.mipmap.icon_4, R.mipmap.icon_5,};
        String[] contentList = {
                "词汇修炼：高效积累英语词汇",
                "写/译智批：全智能多维批改",
                "AI人机对话：沉浸式语境对练",
                "专业评分：每一次练习都有反馈",
                "海量资源：满足全阶段拓展需求",
        };
        String[] topicList = {
                "紧贴校内教材大纲，结合科学记忆曲线，多维度强化单词记忆，高效提升词汇量。",
                "多维度智能批改作文与翻译练习，精准指出语法拼写错误，并提供详细的优化建议。",
                "融合前沿大模型技术与虚拟数字人，支持沉浸式 Roleplay 角色扮演互动，让口语交流更加真实自然。",
                "搭载中高考同源级别的外语测评引擎，无论是口语跟读、听力还是日常练习，均能提供精准的多维度专业评分。",
                "覆盖同步教材跟读、海量分级阅读与丰富的课外读物资源，并配套历年真题库，满足从基础巩固到中高考冲刺的多元拓展需求。",
        };

        // Rows at position 5 or later get nothing set, which keeps the index inside the five-entry
        // arrays.
        if (pi < 5) {
            iv_card.setImageResource(cardList[pi]);
            iv_icon.setImageResource(iconList[pi]);
            tv_topic1.setText(contentList[pi]);
            tv_topic2.setText(topicList[pi]);
        }

    }
}
