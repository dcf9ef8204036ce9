/*
 * Renders each sub-question as a fill-in-the-blank view. convert passes the row's saved answer and
 * question text to renderBlanks. renderBlanks splits the answer on '#', puts the matching answer
 * in place of each "___", records where every blank now sits, and hands text, ranges and answers
 * to the FillBlankView. Enter clicks from that view go to the EnterListener with the row position
 * captured at bind time. The fillBlankView field is reassigned on each bind and read by
 * renderBlanks, so renderBlanks relies on convert having set it just before.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.widget.inputtext.BlankRange;
import com.ly.seventeen_shuoba.widget.inputtext.FillBlankView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FillBlankAdapter3 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    public FillBlankAdapter3(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    private EnterListener listener;
    private FillBlankView fillBlankView;

    @Override
    protected void convert(BaseViewHolder helper, SubQuestionListBean item) {
        // Captured once per bind; the enter callback created below reports this value rather than
        // looking the position up again.
        final int position = helper.getLayoutPosition();

        fillBlankView = (FillBlankView) helper.getView(R.id.FillBlankView);
        renderBlanks(item.getMyOptionAnswer(), item.getQuestionContent());

        fillBlankView.setOnEnterClickListener(new FillBlankView.OnEnterClickListener() {
            @Override
            public void onEnterClick(List<String> mFillBlankAnserList, int blanksPosition) {
                if (listener != null) listener.onEnter(mFillBlankAnserList, position);
            }
        });
    }


    /**
     * 渲染填空题
     */
    private void renderBlanks(String optionAnswer, String questionContent) {
        //用用户填写的答案填充
        List<String> mFillBlankAnserList = new ArrayList<>();
        //获取填空题答案
        if (!TextUtils.isEmpty(optionAnswer)) {
            if (optionAnswer.contains("#")) {//含有#：【今日#星期二#星期三#】
                // The padding keeps trailing empty answers: "x#".split("#") alone gives ["x"], but
                // "x # " splits to ["x ", " "], which becomes ["x", ""]. Likewise "a##b" becomes
                // ["a", "", "b"].
                String replacePoundSign = optionAnswer.replace("#", " # ");//在#两边加空格，保证空答案也占一项
                String[] isVisibility = replacePoundSign.split("#");
                for (int i = 0; i < isVisibility.length; i++) {
                    if (TextUtils.equals(" ", isVisibility[i])) {
                        isVisibility[i] = "";
                    }else{
                        isVisibility[i] = isVisibility[i].trim();
                    }
                }
                // Arrays.asList gives a fixed-size list backed by the array, so the list handed to
                // setData in this branch cannot grow or shrink.
                mFillBlankAnserList = Arrays.asList(isVisibility);//之后得到：["今日", "星期二", "星期三", ""]
            } else {
                // Without '#' the whole answer fills only the first blank. An empty or null answer
                // leaves the list empty, so every blank stays "___".
                mFillBlankAnserList.add(optionAnswer);
            }
        }

        if (!TextUtils.isEmpty(questionContent)) {
            //用答案替换 ___
            List<BlankRange> ranges = new ArrayList<>();
            StringBuilder hasReplaceBlankLineString = new StringBuilder(questionContent);
            int startInit = hasReplaceBlankLineString.indexOf("___");
            if (startInit != -1) {
                //先处理第一个
                if (mFillBlankAnserList.size() > 0) {//有答案时
                    String answerStr = " " + mFillBlankAnserList.get(0) + " ";
                    // Pads to at least 5 characters. " 尾巴 " is 4 characters and gets one more
                    // space. An empty answer gives "  " and is padded to five spaces, which trim
                    // to empty and fall to the "___" branch. Longer answers are left unpadded.
                    if (answerStr.length() <= 5) {
                        int padding = 5 - answerStr.length();
                        for (int i = 0; i < padding; i++) {
                            answerStr += " ";//补齐到5位，例如：“ 尾巴 ”/ “ 女孩 ”
                        }
                    }
                    if (!TextUtils.isEmpty(answerStr.trim())) {//用户有输入内容时：[选词填空(单个)]
                        hasReplaceBlankLineString.replace(startInit, startInit + 3, answerStr);
                        // The range spans the replacement text. For example, a blank at index 4
                        // filled with " 尾巴 " (5 characters) gives a range from 4 to 9.
                        ranges.add(new BlankRange(startInit, answerStr.length() + startInit));
                    } else {//没回答时：[选词填空(单个)]
                        hasReplaceBlankLineString.replace(startInit, startInit + 3, "___");
                        ranges.add(new BlankRange(startInit, startInit + 3));
                    }
                } else { //没有答案时
                    hasReplaceBlankLineString.replace(startInit, startInit + 3, "___");
                    ranges.add(new BlankRange(startInit, startInit + 3));
                }
            }

            //从第二个开始
            int answerPos = 0;
            // answerPos counts blanks, so the nth blank found takes the nth answer. If there was
            // no first blank, startInit is -1 and the loop never runs. The search resumes three
            // characters past the current blank's start and stops when indexOf returns -1.
            while (startInit != -1) {
                startInit = startInit + 3;//跳过当前空
                startInit = hasReplaceBlankLineString.indexOf("___", startInit);
                answerPos++;
                if (startInit != -1) {
                    if (mFillBlankAnserList.size() > answerPos) {
                        //在界面显示这些答案数据
                        String answerStr = " " + mFillBlankAnserList.get(answerPos) + " ";
                        if (answerStr.length() <= 5) {
                            int padding = 5 - answerStr.length();
                            for (int i = 0; i < padding; i++) {
                                answerStr += " ";
                            }
                        }

                        if (!TextUtils.isEmpty(answerStr.trim())) {
                            hasReplaceBlankLineString.replace(startInit, startInit + 3, answerStr);
                            ranges.add(new BlankRange(startInit, answerStr.length() + startInit));
                        } else {
                            hasReplaceBlankLineString.replace(startInit, startInit + 3, "___");
                            ranges.add(new BlankRange(startInit, startInit + 3));
                        }
                    } else {//回答不全  ___还是 ___
                        // When there are fewer answers than blanks, each remaining blank keeps
                        // "___" and a three-character range.
                        hasReplaceBlankLineString.replace(startInit, startInit + 3, "___");
                        ranges.add(new BlankRange(startInit, startInit + 3));
                    }
                }
            }


            // Runs when questionContent is not empty. Otherwise the view is cleared below.
            fillBlankView.setData(hasReplaceBlankLineString.toString(), ranges, mFillBlankAnserList);
        } else {
            // Empty question text gives the view no text and no ranges, but it still receives the
            // parsed answers.
            fillBlankView.setData("", new ArrayList<BlankRange>(), mFillBlankAnserList);
        }
    }

    /**
     * Receives the answer list from the view and the adapter row position. The blank index
     * reported by the view is not passed on.
     */
    public interface EnterListener {
        void onEnter(List<String> row, int position);
    }

    public void setListener(EnterListener listener) {
        this.listener = listener;
    }
}
