/*
 * Binds the rows of a wrong-question detail list into a RecyclerView, inflating one layout per
 * question type code and showing either the learner's stored answer alone or that answer marked
 * against the correct one. The constructor registers the type-to-layout map and fixes mode for the
 * adapter's lifetime. convert makes two passes per row. First, a switch guarded by mode shows or
 * hides the analysis area and writes the correct-answer text. Second, a switch on the type code
 * restyles option buttons, fills answer fields, loads images or installs nested adapters, and any
 * visibility it sets overrides the first pass for the same view.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EasyWrongDetailBean;
import com.ly.seventeen_shuoba.ui.activity.HBigPicActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Rows come from the library's multi-item base adapter, so each DataBean supplies its own type
 * code. convert is called on every bind with a recycled BaseViewHolder, whose views may still
 * carry the styling of the row bound to it before.
 */
public class WrongDetailAdapter extends BaseMultiItemQuickAdapter<EasyWrongDetailBean.DataBean, BaseViewHolder> {

    /**
     * When equal to 1, rows show the correct answer along with right or wrong marks. Any other
     * value shows only the learner's own choice highlighted. It is read on every bind and is also
     * handed to the nested AnswerInputAdapter and WrongDetailSubQuestionAdapter.
     */
    private final int mode;

    /**
     * data becomes the base adapter's row list. The codes registered below are the only types this
     * adapter provides a layout for.
     */
    public WrongDetailAdapter(List<EasyWrongDetailBean.DataBean> data, int mode) {
        super(data);
        //题型不同的布局
        addItemType(1, R.layout.item_write_question_single2);          //单选
        addItemType(2, R.layout.item_write_question_fill_blank2);       //填空
        addItemType(3, R.layout.item_write_question_hand_writing2);     // 手写
        addItemType(4, R.layout.item_write_question_true_false2);       // 判断
        addItemType(5, R.layout.item_write_question_multiple2);          // 多选
        addItemType(6, R.layout.item_write_question_single2);          // 不定项
        addItemType(7, R.layout.item_write_question_check_writing2);           // 检查作答
        addItemType(9, R.layout.item_write_question_place_order2);     // 排序
        addItemType(10, R.layout.item_write_question_check_writing2);         // 组合题
        addItemType(11, R.layout.item_write_question_drawing2);    // 画图
        addItemType(12, R.layout.item_write_question_composition2);    // 作文
        this.mode = mode;
        SharedPreferencesUtil.getString2(mContext, "userId");
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyWrongDetailBean.DataBean item) {
        // itemType is the question type code and is matched against the codes registered in the
        // constructor.
        int itemType = helper.getItemViewType();
        // Hidden for every row and never shown again in this method.
        helper.setGone(R.id.ll_judge_marker,false);
        // First pass. In mode 1 the header rl_wrong_analyse_show is shown, and the type then
        // decides whether the correct-answer text or the learner's image is filled in.
        // split_analyse ends up hidden in either mode.
        if (mode == 1) {
            // Shown for every type at first. Types 10, 1, 4, 5 and 6 hide it again, either in this
            // switch or in the second one, so it stays visible only for types 2, 3, 7, 9, 11 and
            // 12.
            helper.setGone(R.id.rl_wrong_analyse_show, true);
            // Fetched before the switch because types 1, 2, 4, 5, 6, 7 and 9 all write into it.
            // Types 10, 11 and 12 never set its text.
            FlexibleRichTextView wrong_analyse_content = helper.getView(R.id.tv_wrong_analyse_content);
            // Type 3 has no case, so in mode 1 a handwriting row only gets the header shown above
            // and split_analyse hidden below.
            switch (itemType) {
                case 1://单选
                case 2://填空
                case 4://判断
                case 5://多选
                case 6://不定项
                    // For these types the whole correct answer is the single Answer string, so it
                    // is shown directly without walking RightAnswerList.
                    helper.setGone(R.id.ll_analyse, true);

                    // With no Answer the text view is hidden outright rather than showing a bare
                    // prefix.
                    if (TextUtils.isEmpty(item.Answer)) {
                        helper.setGone(R.id.tv_wrong_analyse_content, false);
                    } else {
                        helper.setGone(R.id.tv_wrong_analyse_content, true);

                        StringBuilder builder = new StringBuilder();
                        // Wrapping Answer in $$ delimiters lets FlexibleRichTextView render it as
                        // a formula. For Answer "AC" the view receives the prefix followed by
                        // $$AC$$.
                        builder.append("正确答案：$$").append(item.Answer).append("$$");
                        wrong_analyse_content.setText(builder.toString());
                    }
                    break;
                case 7://检查作答
                    helper.setGone(R.id.ll_analyse, true);
                    // Types 7 and 9 build the same string. Each RightAnswerList entry becomes one
                    // $$ block, with its Items' RightAnswer values joined by |, and the blocks are
                    // separated by the enumeration comma.
                    StringBuilder answer = new StringBuilder();
                    answer.append("正确答案：");
                    try {
                        // Worked example: two entries, the first holding items "x" and "y" and the
                        // second holding "z", produce the prefix followed by $$x|y$$、$$z$$. An
                        // empty list leaves only the prefix, and an entry with no Items yields an
                        // empty $$$$ block.
                        for (int i = 0; i < item.RightAnswerList.size(); i++) {
                            answer.append("$$");
                            EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean.RightAnswerListBean mAnswer = item.RightAnswerList.get(i);
                            for (int j = 0; j < mAnswer.Items.size(); j++) {
                                EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean.RightAnswerListBean.ItemsBean item1 = mAnswer.Items.get(j);
                                // The | is added only between items, so the last item of each
                                // entry closes its block without a trailing separator.
                                if (j == mAnswer.Items.size() - 1) {
                                    answer.append(item1.RightAnswer);
                                } else {
                                    answer.append(item1.RightAnswer).append("|");
                                }
                            }
                            answer.append("$$");
                            // Likewise, the comma is written only between entries and never after
                            // the last one.
                            if (i != item.RightAnswerList.size() - 1) {
                                answer.append("、");
                            }
                        }

                        // setText sits inside the try, so the view is updated only once the whole
                        // string has been built.
                        wrong_analyse_content.setText(answer.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 10://组合题
                    // A combination row carries its own sub-question rows, so here both the header
                    // and the answer text are hidden while ll_analyse stays shown.
                    helper.setGone(R.id.rl_wrong_analyse_show, false);
                    helper.setGone(R.id.tv_wrong_analyse_content, false);
                    helper.setGone(R.id.ll_analyse, true);
                    break;
                case 9://排序
                    helper.setGone(R.id.ll_analyse, true);
                    // Same construction as type 7 above, with the same example output and the same
                    // handling of exceptions.
                    try {
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("正确答案：");
                        for (int i = 0; i < item.RightAnswerList.size(); i++) {
                            builder2.append("$$");
                            EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean.RightAnswerListBean mAnswer = item.RightAnswerList.get(i);
                            for (int j = 0; j < mAnswer.Items.size(); j++) {
                                EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean.RightAnswerListBean.ItemsBean item1 = mAnswer.Items.get(j);
                                if (j == mAnswer.Items.size() - 1) {
                                    builder2.append(item1.RightAnswer);
                                } else {
                                    builder2.append(item1.RightAnswer).append("|");
                                }
                            }
                            builder2.append("$$");
                            if (i != item.RightAnswerList.size() - 1) {
                                builder2.append("、");
                            }
                        }
                        wrong_analyse_content.setText(builder2.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 11://画图
                case 12://作文
                    // Drawing and composition rows show the learner's HandWritingImage under
                    // tv_title_pic. These two types never write the answer text view.
                    if (!TextUtils.isEmpty(item.HandWritingImage)) {
                        helper.setGone(R.id.tv_title_pic, true);
                        helper.setGone(R.id.iv_pic, true);
                        // Registers iv_pic with the library's child-click routing before a direct
                        // listener is attached to it just below.
                        helper.addOnClickListener(R.id.iv_pic);
                        ImageView iv_pic = helper.getView(R.id.iv_pic);
                        Glide.with(mContext).load(item.HandWritingImage).into(iv_pic);
                        // The listener is created on every bind and captures this row's item. A
                        // tap therefore passes the image of the row currently bound to
                        // HBigPicActivity.show, not the image of an earlier row.
                        iv_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HBigPicActivity.show(mContext, item.HandWritingImage);
                            }
                        });
                    } else {
                        // Both views are hidden when there is no image, so a recycled holder does
                        // not keep a previous row's picture visible.
                        helper.setGone(R.id.tv_title_pic, false);
                        helper.setGone(R.id.iv_pic, false);
                    }
                    break;
            }
            // Hidden for every type in mode 1, matching the other branch.
            helper.setGone(R.id.split_analyse, false);
        } else {
            // Outside mode 1 the separator and header are hidden regardless of type. The switch
            // below then hides ll_analyse for every type except 10, 11 and 12.
            helper.setGone(R.id.split_analyse, false);
            helper.setGone(R.id.rl_wrong_analyse_show, false);
            // Type 10 leaves ll_analyse as the layout sets it. Types 11 and 12 hide only the
            // picture title and image.
            switch (itemType) {
                case 10://组合题
                    break;
                case 11://画图
                case 12://作文
                    helper.setGone(R.id.tv_title_pic, false);
                    helper.setGone(R.id.iv_pic, false);
                    break;
                default:
                    // Covers every other code, including 3, 7 and 9.
                    helper.setGone(R.id.ll_analyse,false);
                    break;
            }
        }
        // Second pass: fills in the learner's answer for each type. It always runs after the first
        // pass, so any visibility set here wins over the setting made above for the same view.
        switch (itemType) {
            case 1://单选
                // This hides the header that the mode-1 pass just showed, so the header is never
                // visible on a single-choice row.
                helper.setGone(R.id.rl_wrong_analyse_show, false);
                // Every button is reset to the plain background and #FF595959 text first because
                // view holders are recycled. Without this, a highlight from the row previously
                // bound here would stay on a button that this row does not mark.
                helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_normal);
                helper.setTextColor(R.id.rb_answerA, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerB, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerC, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerD, Color.parseColor("#FF595959"));

                // Mode 1 draws one of three outcomes. A matching answer marks the chosen button
                // right. A differing non-empty answer marks the choice wrong and Answer right. An
                // empty answer marks only Answer, using the right2 background with #0DB264 text.
                if (mode == 1) {
                    // TextUtils.equals compares by content, so two separate strings holding "B"
                    // count as a match.
                    if (TextUtils.equals(item.Answer, item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                break;
                        }
                    } else {
                        // Example: Answer "B" with localAnswer "D" draws D with the wrong
                        // background and B with the right one, both with white text. A value
                        // outside A to D matches no case and leaves the buttons plain.
                        if (!TextUtils.isEmpty(item.localAnswer)) {
                            //如果答错了显示错误答案
                            switch (item.localAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                    break;
                            }
                            //显示正确答案
                            switch (item.Answer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                    break;
                            }
                        } else {
                            //显示正确答案
                            switch (item.Answer) {
                                // Reached only when localAnswer is null or empty, so nothing is
                                // marked wrong and Answer alone gets the lighter right2 style.
                                case "A":
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerA, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerB, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerC, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerD, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    //判断作答的结果
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        // Outside mode 1 no correctness is shown. Only the learner's letter gets
                        // the normal_text background with #FFFF7300 text, and an empty answer
                        // leaves all four buttons plain.
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerA, Color.parseColor("#FFFF7300"));
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerB, Color.parseColor("#FFFF7300"));
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerC, Color.parseColor("#FFFF7300"));
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerD, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }

                break;
            case 2://填空
                // Only the first blank of a fill-in answer is shown in this single EditText.
                EditText et_wrongFillBlank = helper.getView(R.id.et_wrongFillBlank);
                if (!TextUtils.isEmpty(item.localAnswer)) {
                    // Several blanks are stored in one string joined by [#]. A value without that
                    // marker is shown whole.
                    if (item.localAnswer.contains("[#]")) {
                        item.localAnswer.indexOf("[#]");
                        // Padding the marker with spaces keeps index 0 present after the split.
                        // For example, "cat[#]dog" becomes "cat [#] dog", splits into "cat " and "
                        // dog", and trims to "cat". A bare "[#]" becomes " [#] " and shows an
                        // empty string, whereas "[#]".split on its own would return an empty
                        // array.
                        et_wrongFillBlank.setText(item.localAnswer.replace("[#]", " [#] ").split("\\[#\\]")[0].trim());
                    } else {
                        et_wrongFillBlank.setText(item.localAnswer);
                    }
                }
                // Disabled so the recorded answer can be read but not edited.
                et_wrongFillBlank.setEnabled(false);
                break;
            case 3://手写输入
                // Registers the image with the library's child-click routing, so a child-click
                // listener set on the adapter receives taps on it.
                helper.addOnClickListener(R.id.iv_wrong_handwriting);
                // For handwriting, localAnswer holds an image location rather than text. When it
                // is empty, the placeholder text is shown on a white background and the image is
                // hidden.
                if (TextUtils.isEmpty(item.localAnswer)) {
                    helper.setGone(R.id.tv_hand_writing, true);
                    helper.setGone(R.id.iv_wrong_handwriting, false);
                    helper.setGone(R.id.tv_hand_writing, true);
                    helper.setText(R.id.tv_hand_writing, "未做答");
                    helper.setBackgroundColor(R.id.tv_hand_writing, Color.WHITE);
                } else {
                    helper.setGone(R.id.tv_hand_writing, false);
                    helper.setGone(R.id.iv_wrong_handwriting, true);
                    ImageView iv_wrong_handwriting = helper.getView(R.id.iv_wrong_handwriting);
                    // centerInside scales the handwriting down to fit the view without cropping
                    // it.
                    Glide.with(mContext).load(item.localAnswer).centerInside().into(iv_wrong_handwriting);
                }
                break;
            case 4://判断
                // Same logic as type 1, but with the two buttons rb_true and rb_false and the
                // answer codes "T" and "F" instead of letters.
                helper.setGone(R.id.rl_wrong_analyse_show, false);
                helper.setBackgroundRes(R.id.rb_true, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_false, R.drawable.shape_answer_btn_normal);
                helper.setTextColor(R.id.rb_true, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_false, Color.parseColor("#FF595959"));
                // Example: Answer "T" with localAnswer "F" marks rb_false wrong and rb_true right.
                // Answer "F" with no stored answer draws rb_false in the right2 style only.
                if (mode == 1) {
                    if (TextUtils.equals(item.Answer, item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "T":
                                helper.setBackgroundRes(R.id.rb_true, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_true, Color.WHITE);
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.rb_false, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_false, Color.WHITE);
                                break;
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.localAnswer)) {
                            switch (item.localAnswer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.rb_true, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_true, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.rb_false, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_false, Color.WHITE);
                                    break;
                            }
                            //显示正确答案
                            switch (item.Answer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.rb_true, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_true, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.rb_false, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_false, Color.WHITE);
                                    break;
                            }
                        } else {
                            //显示正确答案
                            switch (item.Answer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.rb_true, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_true, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.rb_false, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_false, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside mode 1 only the learner's "T" or "F" is highlighted, in the
                    // normal_text style.
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "T":
                                helper.setBackgroundRes(R.id.rb_true, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_true, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.rb_false, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_false, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            case 5://多选
                // Same scheme as type 1 widened to eight buttons, A to H. All eight are reset
                // first so that none keeps a previous row's highlight.
                helper.setGone(R.id.rl_wrong_analyse_show, false);
                helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerE, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerF, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerG, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerH, R.drawable.shape_answer_btn_normal);

                helper.setTextColor(R.id.rb_answerA, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerB, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerC, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerD, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerE, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerF, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerG, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerH, Color.parseColor("#FF595959"));
                // Matching, cases and styles follow type 1, comparing the whole Answer string with
                // localAnswer.
                if (mode == 1) {
                    if (TextUtils.equals(item.Answer, item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                break;
                            case "E":
                                helper.setBackgroundRes(R.id.rb_answerE, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerE, Color.WHITE);
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.rb_answerF, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerF, Color.WHITE);
                                break;
                            case "G":
                                helper.setBackgroundRes(R.id.rb_answerG, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerG, Color.WHITE);
                                break;
                            case "H":
                                helper.setBackgroundRes(R.id.rb_answerH, R.drawable.shape_answer_btn_right);
                                helper.setTextColor(R.id.rb_answerH, Color.WHITE);
                                break;
                        }
                    } else {
                        // A differing, non-empty answer paints the learner's button wrong before
                        // Answer's button is painted right, in that order.
                        if (!TextUtils.isEmpty(item.localAnswer)) {
                            switch (item.localAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.rb_answerE, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerE, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.rb_answerF, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerF, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.rb_answerG, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerG, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.rb_answerH, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerH, Color.WHITE);
                                    break;
                            }
                            //显示正确答案
                            switch (item.Answer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.rb_answerE, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerE, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.rb_answerF, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerF, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.rb_answerG, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerG, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.rb_answerH, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerH, Color.WHITE);
                                    break;
                            }
                        } else {
                            //显示正确答案
                            switch (item.Answer) {
                                // Reached only with an empty stored answer, so only Answer's
                                // button gets the right2 style.
                                case "A":
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerA, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerB, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerC, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerD, Color.parseColor("#0DB264"));
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.rb_answerE, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerE, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.rb_answerF, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerF, Color.parseColor("#0DB264"));
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.rb_answerG, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerG, Color.parseColor("#0DB264"));
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.rb_answerH, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerH, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Highlights the learner's letter with the normal_text background and
                    // #FFFF7300 text, as for type 1.
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerA, Color.parseColor("#FFFF7300"));
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerB, Color.parseColor("#FFFF7300"));
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerC, Color.parseColor("#FFFF7300"));
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerD, Color.parseColor("#FFFF7300"));
                                break;
                            case "E":
                                helper.setBackgroundRes(R.id.rb_answerE, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerE, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.rb_answerF, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerF, Color.parseColor("#FFFF7300"));
                                break;
                            case "G":
                                helper.setBackgroundRes(R.id.rb_answerG, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerG, Color.parseColor("#FFFF7300"));
                                break;
                            case "H":
                                helper.setBackgroundRes(R.id.rb_answerH, R.drawable.shape_answer_btn_normal_text);
                                helper.setTextColor(R.id.rb_answerH, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            case 6://不定项
                // Indefinite-choice rows reuse the single-choice layout with buttons A to D.
                // Answer and localAnswer may each hold several letters, so they are compared
                // letter by letter rather than as whole strings.
                helper.setGone(R.id.rl_wrong_analyse_show, false);
                helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_normal);
                helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_normal);

                helper.setTextColor(R.id.rb_answerA, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerB, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerC, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rb_answerD, Color.parseColor("#FF595959"));

                // Two sweeps follow. The first walks the correct letters: those the learner picked
                // are marked right, those missed get the right2 style, and each is removed from
                // allANWSER. The second walks the letters left over and marks any the learner
                // picked as wrong. Both Answer and localAnswer are dereferenced here, so both must
                // be non-null in mode 1.
                if (mode == 1) {
                    char[] charArray = item.Answer.toCharArray();
                    String allANWSER = "ABCD";
                    // Worked example: Answer "AC" with localAnswer "AB". 'A' was picked, so it is
                    // marked right and allANWSER becomes "BCD". 'C' was missed, so it gets right2,
                    // leaving "BD". The second sweep marks B wrong and leaves D plain.
                    for (int i = 0; i < charArray.length; i++) {
                        char c = charArray[i];
                        //去掉ABCD中的正确答案的选项，剩下的是错误的答案
                        allANWSER = allANWSER.replace(c + "", "");
                        //选中了正确选项
                        if (item.localAnswer.contains(c + "")) {
                            // contains checks for the letter anywhere in localAnswer, so the order
                            // in which the learner's letters are stored does not matter.
                            switch (c) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right);
                                    helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                    break;
                            }
                        } else {
                            switch (c) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerA, Color.parseColor("#0DB264"));
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerB, Color.parseColor("#0DB264"));
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerC, Color.parseColor("#0DB264"));
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_right2);
                                    helper.setTextColor(R.id.rb_answerD, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }

                    //处理错误答案
                    char[] charArray1 = allANWSER.toCharArray();
                    // Only letters still in allANWSER are wrong options. Wrong letters the learner
                    // did not pick keep the plain style set at the start.
                    for (int i = 0; i < charArray1.length; i++) {
                        char c = charArray1[i];
                        if (item.localAnswer.contains(c + "")) {
                            switch (c) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerA, Color.WHITE);
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerB, Color.WHITE);
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerC, Color.WHITE);
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_wrong);
                                    helper.setTextColor(R.id.rb_answerD, Color.WHITE);
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside mode 1 each letter of localAnswer is highlighted in turn, so "BD"
                    // marks both B and D. Characters other than A to D are skipped.
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        char[] charArray = item.localAnswer.toCharArray();
                        for (int i = 0; i < charArray.length; i++) {
                            char c = charArray[i];
                            switch (c) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.rb_answerA, R.drawable.shape_answer_btn_normal_text);
                                    helper.setTextColor(R.id.rb_answerA, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.rb_answerB, R.drawable.shape_answer_btn_normal_text);
                                    helper.setTextColor(R.id.rb_answerB, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.rb_answerC, R.drawable.shape_answer_btn_normal_text);
                                    helper.setTextColor(R.id.rb_answerC, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.rb_answerD, R.drawable.shape_answer_btn_normal_text);
                                    helper.setTextColor(R.id.rb_answerD, Color.parseColor("#FFFF7300"));
                                    break;
                            }
                        }
                    }
                }
                break;
            case 7://检查作答
                // Checked-answer rows list one input line per answer in a nested
                // AnswerInputAdapter. Both branches build a list of strings and install a fresh
                // LinearLayoutManager and adapter on every bind.
                try {
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        // A stored answer is a JSON array with one string per line. For example,
                        // ["3","5"] yields a list holding "3" and "5".
                        JSONArray json = new JSONArray(item.localAnswer);
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < json.length(); i++) {
                            Object o = json.get(i);
                            list.add((String) o);
                        }
                        RecyclerView rv_test_choice = helper.getView(R.id.rv_test_choice);
                        rv_test_choice.setLayoutManager(new LinearLayoutManager(mContext));
                        rv_test_choice.setAdapter(new AnswerInputAdapter(R.layout.item_single_fill, list, new ArrayList<>(), true, mode, 0));
                    } else {
                        ArrayList<String> list = new ArrayList<>();
                        // With no stored answer, one empty string is added per RightAnswerList
                        // entry, so the row count matches the number of expected answers; three
                        // entries give three blank rows. RightAnswerList must be non-null on this
                        // path.
                        for (int i = 0; i < item.RightAnswerList.size(); i++) {
                            list.add("");
                        }
                        RecyclerView rv_test_choice = helper.getView(R.id.rv_test_choice);
                        rv_test_choice.setLayoutManager(new LinearLayoutManager(mContext));
                        // The call is identical to the one above, so the two branches differ only
                        // in the list contents.
                        rv_test_choice.setAdapter(new AnswerInputAdapter(R.layout.item_single_fill, list, new ArrayList<>(), true, mode, 0));
                    }
                } catch (JSONException e) {
                    // A malformed stored answer is printed, and no adapter is set on this bind.
                    e.printStackTrace();
                }
                break;
            case 9://排序
                // Sorting rows show the learner's answer in a rich text view, plus any attached
                // pictures in a three-column grid.
                FlexibleRichTextView et_content = helper.getView(R.id.et_content);
                // et_content_container and ll_pic are registered for child clicks. ll_pic and
                // item_container are then hidden for this type.
                helper.addOnClickListener(R.id.et_content_container);
                helper.setText(R.id.tv_title, "作答过程");
                helper.setGone(R.id.ll_pic, false);
                helper.setGone(R.id.item_container, false);
                if (!TextUtils.isEmpty(item.localAnswer)) {
                    // Wrapped in $$ so FlexibleRichTextView renders the stored sequence as a
                    // formula, the same way the mode-1 pass renders the correct answer.
                    et_content.setText("$$"+item.localAnswer+"$$");
                    helper.setVisible(R.id.et_number, false);
                } else {
                    et_content.setText("");
                    // setVisible switches between VISIBLE and INVISIBLE rather than GONE, so
                    // et_number keeps its space in the layout whether or not it is shown.
                    helper.setVisible(R.id.et_number, true);
                }

                helper.addOnClickListener(R.id.ll_pic);
                // picList is dereferenced directly, so it must be non-null. An empty list hides
                // both the grid and its title.
                if (!item.picList.isEmpty()) {
                    helper.setGone(R.id.rv_pica, true);
                    helper.setGone(R.id.tv_title, true);
                    RecyclerView rv_pic = helper.getView(R.id.rv_pica);
                    // A new grid manager and PicGridAdapter are built on every bind. The anonymous
                    // Callback overrides nothing, and the adapter is given this row's pictures and
                    // set read-only.
                    rv_pic.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                    PicGridAdapter piGridAdapter = new PicGridAdapter(mContext, new PicGridAdapter.Callback() {
                    });
                    piGridAdapter.setPictures(item.picList);
                    piGridAdapter.onPictureChanged(3);
                    piGridAdapter.setReadOnly(true);
                    rv_pic.setAdapter(piGridAdapter);
                } else {
                    helper.setGone(R.id.rv_pica, false);
                    helper.setGone(R.id.tv_title, false);
                }
                break;
            case 10://组合题
                // A combination row nests its sub-questions in rv_test_choice, the same view id
                // type 7 uses, since both types share a layout.
                RecyclerView recycle_wrong_detial = helper.getView(R.id.rv_test_choice);
                // A new WrongDetailSubQuestionAdapter is created on every bind from
                // OnlineSubQuestions and is passed this adapter's mode.
                WrongDetailSubQuestionAdapter adapter = new WrongDetailSubQuestionAdapter(item.OnlineSubQuestions, mode);
                recycle_wrong_detial.setLayoutManager(new LinearLayoutManager(mContext));
                recycle_wrong_detial.setAdapter(adapter);
                break;
            case 11://画图
                // Drawing rows show only the first picture of picList as a single image, together
                // with a button label chosen by whether any picture exists.
                helper.setGone(R.id.item_container, false);
                helper.addOnClickListener(R.id.iv_wrong_handwriting);
                helper.setText(R.id.tv_title, "作答过程");

                if (!item.picList.isEmpty()) {
                    // A non-empty picList gets the finished-drawing label and an empty one gets
                    // the start label.
                    helper.setText(R.id.tv_start_detail, "完成作图");
                } else {
                    helper.setText(R.id.tv_start_detail, "开始作图");
                }

                // The same emptiness test drives visibility. With pictures the image and title are
                // shown; without them both are hidden, so a recycled holder does not keep an old
                // image.
                if (!item.picList.isEmpty()) {
                    helper.setGone(R.id.iv_wrong_handwriting, true);
                    helper.setGone(R.id.tv_title, true);
                    ImageView iv_pic = helper.getView(R.id.iv_wrong_handwriting);
                    if (item.picList.isEmpty()) {
                        iv_pic.setVisibility(View.GONE);
                    } else {
                        // Only picList.get(0) is loaded, from its compressed path, so any further
                        // pictures are not shown in this row.
                        Glide.with(mContext).load(item.picList.get(0).getCompressPath()).into(iv_pic);
                    }
                } else {
                    helper.setGone(R.id.iv_wrong_handwriting, false);
                    helper.setGone(R.id.tv_title, false);
                }
                break;
            case 12://作文
                // Composition rows reuse type 9's picture handling without the rich text answer.
                // ll_pic and item_container are hidden, and the read-only three-column grid
                // appears only when picList has entries.
                helper.addOnClickListener(R.id.ll_pic);
                helper.setText(R.id.tv_title, "作答过程");
                helper.setGone(R.id.ll_pic, false);
                helper.setGone(R.id.item_container, false);
                if (!item.picList.isEmpty()) {
                    helper.setGone(R.id.rv_pica, true);
                    helper.setGone(R.id.tv_title, true);
                    RecyclerView rv_pic = helper.getView(R.id.rv_pica);
                    rv_pic.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                    PicGridAdapter picGridAdapter = new PicGridAdapter(mContext, new PicGridAdapter.Callback() {
                    });
                    picGridAdapter.setPictures(item.picList);
                    picGridAdapter.onPictureChanged(3);
                    picGridAdapter.setReadOnly(true);
                    rv_pic.setAdapter(picGridAdapter);
                } else {
                    helper.setGone(R.id.rv_pica, false);
                    helper.setGone(R.id.tv_title, false);
                }
                break;
            // Codes with no case here get only the first pass and the ll_judge_marker hiding
            // applied.
            default:
                break;
        }
    }
}
