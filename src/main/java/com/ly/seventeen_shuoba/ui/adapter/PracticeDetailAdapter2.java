/*
 * Binds each sub-question of a practice detail into a multi-type RecyclerView row. It picks a
 * layout by the item's view type and fills it from the bean's answer, right answer, score and
 * image fields. The mode passed at construction decides the whole display: mode 1 shows scores,
 * right and wrong options, the right-answer text, annotated images and tag chips, while any other
 * value shows only what the learner answered. Every bind runs convert in two stages: first a
 * mode-dependent block sets shared views such as the score and right-answer area, then a switch on
 * the view type styles that type's own controls. Rows are recycled, so the branches reset or
 * explicitly show and hide views rather than relying on layout defaults, and nested adapters for
 * answer inputs, tag chips and picture grids are built afresh on each bind.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PracticeDetailBean;
import com.ly.seventeen_shuoba.ui.activity.HBigPicActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each item must report one of the view types registered in the constructor, because
 * BaseMultiItemQuickAdapter picks the layout from that type and convert reads ids from it. In the
 * BaseViewHolder calls below, setGone(id, true) makes a view visible and setGone(id, false) sets
 * it to GONE, so the boolean means "shown", not "gone".
 */
public class PracticeDetailAdapter2 extends BaseMultiItemQuickAdapter<PracticeDetailBean.ResultBean.DetailsBean.OnlineChildSubQuestionListBean, BaseViewHolder> {
    /**
     * Fixed at construction from the practice argument. A value of 1 selects the graded display:
     * scores, right and wrong marks, the right answer, annotated images and tags. Any other value
     * selects the plain display of the learner's own answer. It is read both in convert and, at
     * click time, inside the preview lambdas.
     */
    private final int mode;

    /**
     * The data list goes to the base adapter through super, and practice is kept as mode; neither
     * is validated, so any int other than 1 behaves like the plain display.
     */
    public PracticeDetailAdapter2(List<PracticeDetailBean.ResultBean.DetailsBean.OnlineChildSubQuestionListBean> data, int practice) {
        super(data);
        // The numbers here are the view types convert branches on, and 8 is not among them. Types 1 and
        // 6 share item_pm_dxt, and 7 and 10 share item_pm_jdt. Any id convert reads for either type of a
        // pair must therefore exist in that shared layout.
        addItemType(1, R.layout.item_pm_dxt);
        addItemType(2, R.layout.item_pm_dxzt);
        addItemType(3, R.layout.item_defalut_question);
        addItemType(4, R.layout.item_pm_pdt);
        addItemType(5, R.layout.item_pm_dxt2);
        addItemType(6, R.layout.item_pm_dxt);
        addItemType(7, R.layout.item_pm_jdt);
        addItemType(9, R.layout.item_defalut2_question);
        addItemType(10, R.layout.item_pm_jdt);
        addItemType(11, R.layout.item_pm_ztt);
        addItemType(12, R.layout.item_pm_htt);
        this.mode = practice;

        SharedPreferencesUtil.getString2(mContext, "userId");
    }


    /**
     * Runs on every bind with a possibly recycled holder. Any view it does not set keeps the state
     * left by the previous item bound to that holder, which is why the choice cases reset every
     * option's background and colour before marking any.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final PracticeDetailBean.ResultBean.DetailsBean.OnlineChildSubQuestionListBean bean) {

        // This one value drives both the shared mode-1 block and the per-type switch below, so
        // adding a type means handling it in both places and registering its layout in the
        // constructor.
        int itemViewType = helper.getItemViewType();

        // In mode 1 the answer-result view is first shown here. Choice cases 1, 4, 5 and 6 and
        // type 10 hide it again later, so it stays visible only for types 2, 3, 7, 9, 11 and 12.
        if (mode == 1) {
            helper.setGone(R.id.tv_answer_result, true);

            // Uses exact float equality: only a score equal to questionScore counts as correct,
            // hiding the fraction. Any other value, including one above questionScore, goes to the
            // else branch.
            if (bean.finalScore == bean.questionScore) {
                //设置正确
                helper.setGone(R.id.tv_correct, true);
                helper.setGone(R.id.tv_fraction, false);
            } else {
                //设置分数
                if (bean.finalScore >= 0) {
                    // The difference is taken on the decimal strings that Float.toString produces,
                    // so it carries only the digits the two scores print with. Example: finalScore
                    // 1.5 and questionScore 3 give "1.5" minus "3.0" = -1.5, shown as "-1.5", the
                    // points lost.
                    BigDecimal b1 = new BigDecimal(Float.toString(bean.finalScore));
                    BigDecimal b2 = new BigDecimal(Float.toString(bean.questionScore));
                    float score = b1.subtract(b2).floatValue();
                    helper.setGone(R.id.tv_correct, false);
                    helper.setGone(R.id.tv_fraction, true);
                    helper.setText(R.id.tv_fraction, score + "");
                } else {
                    helper.setGone(R.id.tv_correct, false);
                    helper.setGone(R.id.tv_fraction,true);
                    helper.setText(R.id.tv_fraction, "-" + bean.questionScore);
                }

            }
            //正确答案显示
            FlexibleRichTextView tvRightAnswer = (FlexibleRichTextView) helper.getView(R.id.tv_right_answer);
            // Choice-like types show the right answer as one formula, with the $$ pairs marking
            // formula content for FlexibleRichTextView. For example, rightAnswer "AC" becomes
            // "正确答案：$$AC$$". An empty or null rightAnswer hides the line instead of showing an
            // empty formula.
            if (itemViewType == 1 || itemViewType == 2 || itemViewType == 4 || itemViewType == 5 || itemViewType == 6) {
                // The question-parsing area is shown for all these types in mode 1; the plain
                // display hides it in the else branch further down.
                helper.setGone(R.id.rl_question_parsing, true);
                if (!TextUtils.isEmpty(bean.rightAnswer)) {
                    helper.setGone(R.id.tv_right_answer, true);
                    StringBuilder builder = new StringBuilder();
                    builder.append("正确答案：$$" + bean.rightAnswer + "$$");
                    tvRightAnswer.setText(builder.toString());
                } else {
                    helper.setGone(R.id.tv_right_answer, false);
                }
            } else if (itemViewType == 7 || itemViewType == 9) {
                helper.setGone(R.id.rl_question_parsing, true);
                // Any exception in this block is printed and convert carries on, for example a
                // null subAnswerScores or a null rightAnswerList. The right-answer line then keeps
                // whatever visibility and text the recycled view already had.
                try {
                    if (!bean.subAnswerScores.isEmpty()) {
                        helper.setGone(R.id.tv_right_answer, true);
                        StringBuilder builder = new StringBuilder();
                        builder.append("正确答案：");

                        // Each blank becomes one $$…$$ group with its alternatives joined by "|",
                        // and groups are separated by "、" with no trailing separator. Example:
                        // blanks with accepted answers ["x","y"] and ["z"] yield
                        // "正确答案：$$x|y$$、$$z$$". A blank with an empty list contributes an empty
                        // "$$$$" group.
                        for (int i = 0; i < bean.subAnswerScores.size(); i++) {
                            builder.append("$$");
                            PracticeDetailBean.ResultBean.DetailsBean.SubAnswerScoreBean subAnswerScoreBean = bean.subAnswerScores.get(i);
                            for (int j = 0; j < subAnswerScoreBean.rightAnswerList.size(); j++) {
                                PracticeDetailBean.ResultBean.DetailsBean.RightAnswerListBean rightAnswerListBean = subAnswerScoreBean.rightAnswerList.get(j);
                                // Only the last alternative of a blank is written without the
                                // trailing "|", so a single alternative appears bare, as in
                                // "$$z$$".
                                if (j == subAnswerScoreBean.rightAnswerList.size() - 1) {
                                    builder.append(rightAnswerListBean.rightAnswer);
                                } else {
                                    builder.append(rightAnswerListBean.rightAnswer).append("|");
                                }
                            }
                            builder.append("$$");

                            // The "、" separator goes between groups, never after the last one.
                            if (i != bean.subAnswerScores.size() - 1) {
                                builder.append("、");
                            }
                        }
                        tvRightAnswer.setText(builder.toString());
                    } else {
                        helper.setGone(R.id.tv_right_answer, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemViewType == 10) {
                helper.setGone(R.id.tv_answer_result, false);
            } else if (itemViewType == 11 || itemViewType == 12) {//作图题，画图题
                helper.setGone(R.id.rl_question_parsing, true);
                /***************正确答案***************/
                if (!TextUtils.isEmpty(bean.handWritingImage)) {
                    helper.setGone(R.id.ll_disabled_score, true);
                    helper.setGone(R.id.iv_show_image, true);
                    // The id is registered for the adapter's child-click listener. An Android View
                    // keeps only one OnClickListener, so the lambda set a few lines below replaces
                    // whatever listener the view held.
                    helper.addOnClickListener(R.id.iv_show_image);
                    ImageView ivShowImage = (ImageView) helper.getView(R.id.iv_show_image);

                    // Glide loads the image asynchronously and ties the request to mContext.
                    // Rebinding a recycled holder issues a new request into the same ImageView.
                    com.bumptech.glide.Glide.with(mContext).load(bean.handWritingImage).into(ivShowImage);
                    // Opens the full-size preview of this bind's handWritingImage. The lambda
                    // captures the current bean, and a later bind of the holder replaces it.
                    ivShowImage.setOnClickListener(v -> {
                        //自己写的预览
                        HBigPicActivity.show(mContext, bean.handWritingImage);
                    });
                } else {
                    // Without an image, both the score block and the image are hidden so the
                    // recycled row does not show the previous item's picture.
                    helper.setGone(R.id.ll_disabled_score, false);
                    helper.setGone(R.id.iv_show_image, false);
                }
            }

            // Null and empty tag lists both hide the tag row. Otherwise a fresh horizontal
            // LinearLayoutManager and StringAdapter are attached on every bind, so the chips
            // always reflect the current bean.
            if (bean.causalTags != null && !bean.causalTags.isEmpty()) {//教研根据校本情况回显的标签
                helper.setGone(R.id.ll_retrieval_difficulty_tag, true);
                RecyclerView rcvCausalTags = (RecyclerView) helper.getView(R.id.rcv_retrieval_difficulty_tag);
                rcvCausalTags.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rcvCausalTags.setAdapter(new StringAdapter(R.layout.item_rcv_string, bean.causalTags));
            } else {
                helper.setGone(R.id.ll_retrieval_difficulty_tag, false);
            }

        } else {
            // In the plain display, tags and the result view are always hidden. Drawing types also
            // hide the score block and reference image, and all remaining types except 10 hide the
            // question-parsing area.
            helper.setGone(R.id.ll_retrieval_difficulty_tag, false);
            helper.setGone(R.id.tv_answer_result, false);
            if (itemViewType == 11 || itemViewType == 12) {//作图题，画图题
                helper.setGone(R.id.ll_disabled_score, false);
                helper.setGone(R.id.iv_show_image, false);
            } else if (itemViewType != 10) {
                helper.setGone(R.id.rl_question_parsing, false);
            }
        }
        // Set for every type after the mode block. subNumText goes into the view unchanged.
        helper.setText(R.id.tv_subNum, bean.subNumText);
        // Each case styles only the views of its own layout. Types 2 and 10 have no case and get
        // only the shared handling above; in mode 1 that means type 2 shows its right answer as a
        // formula.
        switch (itemViewType) {
            case 1:
                //选择题
                helper.setGone(R.id.tv_answer_result, false);
                // Resets all four options to the neutral background and "#FF595959" text before
                // marking, so highlights from an item previously bound to this holder do not leak
                // into this row.
                helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_normal);
                helper.setTextColor(R.id.tv_option_a, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_b, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_c, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_d, Color.parseColor("#FF595959"));
                if (mode == 1) {
                    // TextUtils.equals compares null-safely, and a match marks only the learner's
                    // option as right. The whole answer string is matched against the case labels,
                    // so a value such as "a" or "AB" matches none and leaves every option neutral.
                    if (TextUtils.equals(bean.rightAnswer, bean.answer)) {
                        //答案显示
                        switch (bean.answer) {
                            case "A":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                break;
                            case "B":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                break;
                            case "C":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                break;
                            case "D":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                break;
                        }
                    } else {//答错了要显示正确和错误（答了和没有答两种情况）

                        // A wrong, non-empty answer is marked as an error first, then the right
                        // option is marked right. The two strings differ here, so they never land
                        // on the same option and the order does not change the result.
                        if (!TextUtils.isEmpty(bean.answer)) {
                            //答错了，这是你的答案
                            switch (bean.answer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                    break;
                            }

                            //答错了，正确的
                            switch (bean.rightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                    break;
                            }
                        } else {//如果答案为空字符串才显示正确答案
                            switch (bean.rightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_a, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_b, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_c, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_d, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {

                    // The plain display marks only the chosen option, with the selected background
                    // and white text. An empty answer leaves all four neutral. Cases 4, 5 and 6
                    // use "#FFFF7300" text for the same state instead.
                    if (!TextUtils.isEmpty(bean.answer)) {

                        switch (bean.answer) {
                            case "A":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                break;
                            case "B":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                break;
                            case "C":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                break;
                            case "D":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                break;
                        }
                    }

                }
                break;
            // For this type, bean.answer holds an image location rather than a letter, so the row
            // shows a picture instead of options.
            case 3:
                //手写题
                helper.addOnClickListener(R.id.iv_practice);
                // An empty answer means no photo was taken: the image is hidden and tv_not_answer
                // shows "未做答" on a white background, overriding any colour the recycled view had.
                if (TextUtils.isEmpty(bean.answer)) { //说明没有拍照 ，没有答案
                    helper.setGone(R.id.tv_not_answer, true);
                    helper.setGone(R.id.iv_practice, false);
                    helper.setGone(R.id.tv_not_answer, true);
                    helper.setText(R.id.tv_not_answer, "未做答");
                    helper.setBackgroundColor(R.id.tv_not_answer, Color.WHITE);
                } else {
                    // With an answer, the placeholder text is hidden and the image view shown,
                    // before the image is loaded into it.
                    helper.setGone(R.id.tv_not_answer, false);
                    helper.setGone(R.id.iv_practice, true);
                    ImageView practiceImage = (ImageView) helper.getView(R.id.iv_practice);

                    // In mode 1, a non-empty reviewAnswer (the annotated image) takes precedence
                    // over the original answer image. The click below makes the same choice, so
                    // the preview matches the thumbnail.
                    if (mode == 1) {
                        //批注图片,有就显示，没有就显示本来答案，以用区分批注之前无阅读批注的显示
                        com.bumptech.glide.Glide.with(mContext).load(TextUtils.isEmpty(bean.reviewAnswer) ? bean.answer : bean.reviewAnswer).into(practiceImage);
                    } else {
                        com.bumptech.glide.Glide.with(mContext).load(bean.answer).into(practiceImage);
                    }
                    // The choice is evaluated at click time from the captured bean and the final
                    // mode. It therefore picks the same URL as the load above unless the bean's
                    // fields change in between.
                    practiceImage.setOnClickListener(v -> {
                        //批注图片,有就显示，没有就显示本来答案，以用区分批注之前无阅读批注的显示
                        if (mode == 1) {
                            HBigPicActivity.show(mContext,  TextUtils.isEmpty(bean.reviewAnswer) ? bean.answer : bean.reviewAnswer);
                        } else {
                            HBigPicActivity.show(mContext, bean.answer);
                        }

                    });
                }


                break;
            // This case has two options, "T" and "F". Both are reset first, as in case 1, before
            // either is marked.
            case 4:
                //判断题
                helper.setGone(R.id.tv_answer_result, false);
                helper.setBackgroundRes(R.id.tv_option_true, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_false, R.drawable.bg_answer_normal);
                helper.setTextColor(R.id.tv_option_true, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_false, Color.parseColor("#FF595959"));
                //答案显示
                if (mode == 1) {
                    //批改模式
                    if (TextUtils.equals(bean.rightAnswer, bean.answer)) {//答对了
                        //答案显示
                        switch (bean.answer) {
                            case "T":
                                helper.setBackgroundRes(R.id.tv_option_true, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_true, Color.WHITE);
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.tv_option_false, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_false, Color.WHITE);
                                break;
                        }
                    } else {//答错了要显示正确和错误（答了和没有答两种情况）
                        // A wrong answer marks the chosen option as an error and then the right
                        // one as right. Values other than "T" or "F" match no label and mark
                        // nothing.
                        if (!TextUtils.isEmpty(bean.answer)) {
                            //答错了，这是你的答案
                            switch (bean.answer) {
                                case "T":
                                    //选的答案
                                    helper.setBackgroundRes(R.id.tv_option_true, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_true, Color.WHITE);
                                    break;
                                case "F":
                                    //选的答案
                                    helper.setBackgroundRes(R.id.tv_option_false, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_false, Color.WHITE);
                                    break;
                            }
                            //答错了，正确的
                            switch (bean.rightAnswer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.tv_option_true, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_true, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_option_false, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_false, Color.WHITE);
                                    break;
                            }
                        } else {//如果答案为空字符串才显示正确答案
                            // Unanswered: only the right option is marked, in the unanswered style
                            // with "#0DB264" text.
                            switch (bean.rightAnswer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.tv_option_true, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_true, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_option_false, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_false, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {//不是批改模式，只显示做了的答案

                    //只显示你做了的
                    if (!TextUtils.isEmpty(bean.answer)) {
                        // The plain display highlights only the chosen option, with "#FFFF7300"
                        // text rather than the white text used in case 1.
                        switch (bean.answer) {
                            case "T":
                                helper.setBackgroundRes(R.id.tv_option_true, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_true, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.tv_option_false, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_false, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            // This case runs over eight options, A to H, using layout item_pm_dxt2. It has the
            // same three outcomes as case 1: right, wrong plus right, or unanswered with the right
            // option marked.
            case 5:
                helper.setGone(R.id.tv_answer_result, false);
                // All eight options are reset first, because a recycled holder may carry
                // highlights on any of them.
                helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_e, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_f, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_g, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_h, R.drawable.bg_answer_normal);
                helper.setTextColor(R.id.tv_option_a, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_b, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_c, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_d, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_e, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_f, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_g, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_h, Color.parseColor("#FF595959"));
                if (mode == 1) {
                    // The answer must equal rightAnswer exactly, so one letter is compared. A
                    // multi-letter answer goes to the wrong branch, matches no label there, and
                    // only the right option gets marked.
                    if (TextUtils.equals(bean.rightAnswer, bean.answer)) {
                        //答案显示
                        switch (bean.answer) {
                            case "A":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                break;
                            case "B":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                break;
                            case "C":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                break;
                            case "D":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                break;
                            case "E":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_e, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_e, Color.WHITE);
                                break;
                            case "F":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_f, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_f, Color.WHITE);
                                break;
                            case "G":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_g, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_g, Color.WHITE);
                                break;
                            case "H":
                                //答对了，答案
                                helper.setBackgroundRes(R.id.tv_option_h, R.drawable.bg_answer_right);
                                helper.setTextColor(R.id.tv_option_h, Color.WHITE);
                                break;

                        }
                    } else {//答错了要显示正确和错误（答了和没有答两种情况）
                        // The error is marked before the right option; since answer and
                        // rightAnswer differ, they hit different views.
                        if (!TextUtils.isEmpty(bean.answer)) {
                            //答错了，这是你的答案
                            switch (bean.answer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.tv_option_e, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_e, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_option_f, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_f, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.tv_option_g, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_g, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.tv_option_h, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_h, Color.WHITE);
                                    break;

                            }
                            //答错了，正确的
                            switch (bean.rightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.tv_option_e, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_e, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_option_f, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_f, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.tv_option_g, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_g, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.tv_option_h, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_h, Color.WHITE);
                                    break;
                            }
                        } else {//如果答案为空字符串才显示正确答案
                            // With an empty or null answer, only the right option is marked, in
                            // the unanswered style.
                            switch (bean.rightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_a, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_b, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_c, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_d, Color.parseColor("#0DB264"));
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.tv_option_e, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_e, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_option_f, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_f, Color.parseColor("#0DB264"));
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.tv_option_g, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_g, Color.parseColor("#0DB264"));
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.tv_option_h, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_h, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // The plain display marks only the chosen letter, with "#FFFF7300" text.
                    if (!TextUtils.isEmpty(bean.answer)) {//只显示你做了的
                        switch (bean.answer) {
                            case "A":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_a, Color.parseColor("#FFFF7300"));
                                break;
                            case "B":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_b, Color.parseColor("#FFFF7300"));
                                break;
                            case "C":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_c, Color.parseColor("#FFFF7300"));
                                break;
                            case "D":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_d, Color.parseColor("#FFFF7300"));
                                break;
                            case "E":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_e, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_e, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_f, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_f, Color.parseColor("#FFFF7300"));
                                break;
                            case "G":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_g, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_g, Color.parseColor("#FFFF7300"));
                                break;
                            case "H":
                                //选的答案
                                helper.setBackgroundRes(R.id.tv_option_h, R.drawable.bg_answer_normal_selected);
                                helper.setTextColor(R.id.tv_option_h, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            // This case is multiple choice over A to D and shares item_pm_dxt with type 1. Both
            // answer and rightAnswer are strings of letters such as "AC".
            case 6:
                helper.setGone(R.id.tv_answer_result, false);
                // Resets the four options first, because this layout is also used by type 1 rows
                // and recycled holders keep earlier marks.
                helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_normal);
                helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_normal);
                helper.setTextColor(R.id.tv_option_a, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_b, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_c, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_option_d, Color.parseColor("#FF595959"));

                // In mode 1, every letter ends in one of four states: right and chosen, right but
                // missed, chosen but wrong, or neutral.
                if (mode == 1) {
                    //删除多余的ABCD
                    char[] rightAnswers = bean.rightAnswer.toCharArray();
                    // Working set of all options. Each right letter is removed from it below, so
                    // after the loop it holds only the letters that are not correct.
                    String ABCD = "ABCD";
                    for (int i = 0; i < rightAnswers.length; i++) {
                        // Example: with rightAnswer "AC" and answer "AB", A is chosen and marked
                        // right, C is missed and gets the unanswered style, and ABCD shrinks to
                        // "BD". A duplicate right letter such as "AA" is removed once and styled
                        // twice with the same result.
                        ABCD = ABCD.replace(rightAnswers[i] + "", "");
                        //正确的答案
                        if (bean.answer.contains(rightAnswers[i] + "")) {
                            switch (rightAnswers[i]) {
                                case 'A':
                                    //答对了，答案
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                    break;
                                case 'B':
                                    //答对了，答案
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                    break;
                                case 'C':
                                    //答对了，答案
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                    break;
                                case 'D':
                                    //答对了，答案
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right);
                                    helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                    break;
                            }
                        } else {
                            //漏选的正确答案
                            switch (rightAnswers[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_a, Color.parseColor("#0DB264"));
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_b, Color.parseColor("#0DB264"));
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_c, Color.parseColor("#0DB264"));
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_right_unanswered);
                                    helper.setTextColor(R.id.tv_option_d, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }

                    //错误的答案
                    char[] answers = ABCD.toCharArray();
                    // Continuing the example, of the remaining "BD" only B appears in the answer,
                    // so B is marked as an error and D stays neutral.
                    for (int i = 0; i < answers.length; i++) {
                        if (bean.answer.contains(answers[i] + "")) {
                            switch (answers[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_a, Color.WHITE);
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_b, Color.WHITE);
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_c, Color.WHITE);
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_error);
                                    helper.setTextColor(R.id.tv_option_d, Color.WHITE);
                                    break;
                            }
                        }
                    }

                } else {
                    // The plain display gives each letter of the answer the selected style
                    // independently, so "BD" highlights B and D and leaves A and C neutral.
                    if (!TextUtils.isEmpty(bean.answer)) {//只显示你做了的
                        char[] charArray = bean.answer.toCharArray();
                        for (int i = 0; i < charArray.length; i++) {
                            switch (charArray[i]) {
                                case 'A':
                                    //选的答案
                                    helper.setBackgroundRes(R.id.tv_option_a, R.drawable.bg_answer_normal_selected);
                                    helper.setTextColor(R.id.tv_option_a, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'B':
                                    //选的答案
                                    helper.setBackgroundRes(R.id.tv_option_b, R.drawable.bg_answer_normal_selected);
                                    helper.setTextColor(R.id.tv_option_b, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'C':
                                    //选的答案
                                    helper.setBackgroundRes(R.id.tv_option_c, R.drawable.bg_answer_normal_selected);
                                    helper.setTextColor(R.id.tv_option_c, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'D':
                                    //选的答案
                                    helper.setBackgroundRes(R.id.tv_option_d, R.drawable.bg_answer_normal_selected);
                                    helper.setTextColor(R.id.tv_option_d, Color.parseColor("#FFFF7300"));
                                    break;
                            }
                        }
                    }
                }

                break;
            // Fill-in blanks: the learner's answer for each blank is gathered in list order and
            // handed, together with the score beans and mode, to a nested AnswerInputAdapter.
            case 7:
                try {
                    ArrayList<String> subAnswers = new ArrayList<>();
                    for (int i = 0; i < bean.subAnswerScores.size(); i++) {
                        subAnswers.add(bean.subAnswerScores.get(i).answer);
                    }
                    RecyclerView rcv = (RecyclerView) helper.getView(R.id.rcv_subAnswer);
                    // A vertical LinearLayoutManager and a new adapter are set on every bind, so
                    // the nested list always shows the current bean's blanks.
                    rcv.setLayoutManager(new LinearLayoutManager(mContext));
                    AnswerInputAdapter adapter = new AnswerInputAdapter(R.layout.item_answer_input, subAnswers, bean.subAnswerScores, true, mode, 0);
                    rcv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This case renders the text answer and the handwriting image for layout
            // item_defalut2_question.
            case 9:
                FlexibleRichTextView tvAnswerParsing = (FlexibleRichTextView) helper.getView(R.id.tv_answer_parsing);
                // Clicks on cl_practice, and later ll_practice, go to the adapter's child-click
                // listener. ll_practice and rl_hand_draw are both set GONE for this type.
                helper.addOnClickListener(R.id.cl_practice);
                helper.setText(R.id.tv_practice, "作答过程");
                helper.setGone(R.id.ll_practice, false);
                helper.setGone(R.id.rl_hand_draw, false);

                // Only the first entry of subAnswerScores is shown; an empty list shows no answer.
                if (bean.subAnswerScores != null && !bean.subAnswerScores.isEmpty()
                        && !TextUtils.isEmpty(bean.subAnswerScores.get(0).answer)) {
                    tvAnswerParsing.setText("$$"+bean.subAnswerScores.get(0).answer+"$$");

                    // iv_no_answer is toggled with setVisible, which hides it as INVISIBLE and
                    // keeps its space, unlike the setGone calls elsewhere.
                    helper.setVisible(R.id.iv_no_answer, false);
                } else {
                    tvAnswerParsing.setText("");
                    helper.setVisible(R.id.iv_no_answer, true);
                }

                helper.addOnClickListener(R.id.ll_practice);
                //设置预览图片
                if (TextUtils.isEmpty(bean.handWritingExamImage)) {
                    helper.setGone(R.id.rcv_my_practice, false);
                    helper.setGone(R.id.tv_practice, false);
                } else {
                    helper.setGone(R.id.rcv_my_practice, true);
                    helper.setGone(R.id.tv_practice, true);
                    RecyclerView rcv = (RecyclerView) helper.getView(R.id.rcv_my_practice);
                    // FullyGridLayoutManager with three columns; the grid always holds exactly one
                    // picture here.
                    rcv.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                    PicGridAdapter adapter = new PicGridAdapter(mContext, DefaultPicListener.INSTANCE);
                    ArrayList<com.luck.picture.lib.entity.LocalMedia> selectList = new ArrayList<>();
                    // One LocalMedia carries the image as both its path and its compressed path.
                    // In mode 1, a non-empty reviewAnswer replaces handWritingExamImage, so an
                    // empty reviewAnswer shows the original image and a set one shows the
                    // annotated image.
                    com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();

                    if (mode == 1) {//批注后，有批注图片就显示批注图片
                        if (TextUtils.isEmpty(bean.reviewAnswer)) {
                            media.setPath(bean.handWritingExamImage);
                            media.setCompressPath(bean.handWritingExamImage);
                        } else {
                            media.setPath(bean.reviewAnswer);
                            media.setCompressPath(bean.reviewAnswer);
                        }
                    } else {
                        media.setPath(bean.handWritingExamImage);
                        media.setCompressPath(bean.handWritingExamImage);
                    }
                    selectList.add(media);
                    // The picture list, onPictureChanged(3) and read-only mode are all applied to
                    // the new PicGridAdapter before it is attached to the list.
                    adapter.setPictures(selectList);
                    adapter.onPictureChanged(3);
                    adapter.setReadOnly(true);
                    rcv.setAdapter(adapter);
                }

                break;
            // This case shows the drawing as a single thumbnail rather than a grid.
            case 11:
                //设置预览图片
                helper.setGone(R.id.rl_hand_draw, false);
                helper.addOnClickListener(R.id.iv_practice);
                helper.setText(R.id.tv_practice, "作答过程");
                // The tv_hand_draw text follows whether a drawing exists: "完成作图" with an image,
                // "开始作图" without.
                if (!TextUtils.isEmpty(bean.handWritingExamImage)) {
                    helper.setText(R.id.tv_hand_draw, "完成作图");
                } else {
                    helper.setText(R.id.tv_hand_draw, "开始作图");
                }

                // The thumbnail and the tv_practice label are shown and hidden together, driven
                // only by handWritingExamImage.
                if (TextUtils.isEmpty(bean.handWritingExamImage)) {
                    helper.setGone(R.id.iv_practice, false);
                    helper.setGone(R.id.tv_practice, false);
                } else {
                    helper.setGone(R.id.iv_practice, true);
                    helper.setGone(R.id.tv_practice, true);
                    ImageView ivPractice = (ImageView) helper.getView(R.id.iv_practice);



                    // Same precedence as case 3: in mode 1 a non-empty reviewAnswer is shown,
                    // otherwise handWritingExamImage.
                    String url = "";
                    if (mode == 1) {//批注后，有批注图片就显示批注图片
                        if (TextUtils.isEmpty(bean.reviewAnswer)) {
                            url = bean.handWritingExamImage;
                        } else {
                            url = bean.reviewAnswer;
                        }
                    } else {
                        url = bean.handWritingExamImage;
                    }

                    com.bumptech.glide.Glide.with(mContext).load(url).into(ivPractice);
                    // The click recomputes that precedence from the captured bean, so the
                    // full-size preview opens the URL the thumbnail loaded.
                    ivPractice.setOnClickListener(v -> {
                        if (mode == 1) {
                            HBigPicActivity.show(mContext,  TextUtils.isEmpty(bean.reviewAnswer) ? bean.handWritingExamImage : bean.reviewAnswer);
                        } else {
                            HBigPicActivity.show(mContext, bean.handWritingExamImage);
                        }

                    });
                }
                break;
            // This case shows the drawing through the three-column picture grid, built as in case
            // 9.
            case 12:
                //画图题
                helper.addOnClickListener(R.id.ll_practice);
                helper.setText(R.id.tv_practice, "作答过程");
                // ll_practice is registered for child clicks just above but is set GONE here,
                // along with rl_hand_draw.
                helper.setGone(R.id.ll_practice, false);
                helper.setGone(R.id.rl_hand_draw, false);

                //设置预览图片
                if (TextUtils.isEmpty(bean.handWritingExamImage)) {
                    helper.setGone(R.id.rcv_my_practice, false);
                    helper.setGone(R.id.tv_practice, false);
                } else {
                    helper.setGone(R.id.rcv_my_practice, true);
                    helper.setGone(R.id.tv_practice, true);
                    RecyclerView rcv = (RecyclerView) helper.getView(R.id.rcv_my_practice);
                    rcv.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

                    // Differs from case 9 only in the listener passed to PicGridAdapter,
                    // SingletonHolder.INSTANCE instead of DefaultPicListener.INSTANCE, and in not
                    // touching the text-answer views.
                    PicGridAdapter adapter = new PicGridAdapter(mContext, SingletonHolder.INSTANCE);
                    ArrayList<com.luck.picture.lib.entity.LocalMedia> selectList = new ArrayList<>();
                    com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();

                    // Same image choice as case 9: in mode 1, reviewAnswer wins when non-empty,
                    // otherwise handWritingExamImage is used.
                    if (mode == 1) {//批注后，有批注图片就显示批注图片
                        if (TextUtils.isEmpty(bean.reviewAnswer)) {
                            media.setPath(bean.handWritingExamImage);
                            media.setCompressPath(bean.handWritingExamImage);
                        } else {
                            media.setPath(bean.reviewAnswer);
                            media.setCompressPath(bean.reviewAnswer);
                        }
                    } else {
                        media.setPath(bean.handWritingExamImage);
                        media.setCompressPath(bean.handWritingExamImage);
                    }
                    selectList.add(media);
                    adapter.setPictures(selectList);
                    adapter.onPictureChanged(3);
                    adapter.setReadOnly(true);
                    rcv.setAdapter(adapter);
                }
                break;
        }


    }

}
