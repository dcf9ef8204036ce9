/*
 * Binds the sub-questions of one wrong-question detail into a RecyclerView.
 * BaseMultiItemQuickAdapter picks a row layout from each item's type, using the table the
 * constructor registers. The constructor also fixes the review flag for the adapter's lifetime. On
 * every bind, convert makes two passes over the same type key. The first pass, driven by the
 * review flag, decides which title, correct-answer, upload and AI-solution views are shown and
 * fills in the correct answer. The second pass paints the learner's own answer: coloured option
 * badges for choice and true/false rows, nested adapters for blanks and photo grids, and Glide
 * images for handwriting.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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
 * Each OnlineSubQuestionsBean reports its own item type, and that number alone selects both the
 * inflated layout and every branch in convert. Types 1–7 and 9–12 are registered, but 8 is not.
 */
public class WrongDetailSubQuestionAdapter extends BaseMultiItemQuickAdapter<EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean, BaseViewHolder> {

    /**
     * A value of 1 switches on review rendering, which shows the correct answer and colours
     * options green or red against it. Any other value shows only the learner's answer, in orange.
     * The field is final, so moving between the two modes means building a new adapter.
     */
    private final int reviewMode;

    /**
     * The list is handed straight to the base adapter, which owns it from here on. The item types
     * must match the keys registered below, or no layout is found for them.
     */
    public WrongDetailSubQuestionAdapter(List<EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean> data, int reviewMode) {
        super(data);
        // Types 1 and 6 share the choice layout, and types 7 and 10 share the multi-blank layout.
        // Both members of each pair must therefore keep the same view ids, because convert tells
        // them apart only by type number.
        addItemType(1, R.layout.item_wrong_detail_choice_list);
        addItemType(2, R.layout.item_wrong_detail_sub_definition_list);
        addItemType(3, R.layout.item_wrong_detail_qa_list);
        addItemType(4, R.layout.item_wrong_detail_judge_list);
        addItemType(5, R.layout.item_wrong_detail_multi_option_list);
        addItemType(6, R.layout.item_wrong_detail_choice_list);
        addItemType(7, R.layout.item_wrong_detail_sub_more_blank_list);
        addItemType(9, R.layout.item_wrong_detail_calculation_list);
        addItemType(10, R.layout.item_wrong_detail_sub_more_blank_list);
        addItemType(11, R.layout.item_wrong_detail_drawing_list);
        addItemType(12, R.layout.item_wrong_detail_sub_qa_list);
        // Assigned after the layout table is registered. It is only read in convert, which the
        // base adapter does not call before the constructor returns.
        this.reviewMode = reviewMode;
        SharedPreferencesUtil.getString2(mContext, "userId");
    }

    @Override
    protected void convert(BaseViewHolder helper, final EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean item) {
        // Despite its name, this holds the view type (the same key passed to addItemType), not a
        // list position. Both switch statements below branch on it.
        int layoutPosition = helper.getItemViewType();
        // First pass. Review mode first turns the title on for every type. The second pass then
        // turns it off again for types 1, 4, 5 and 6, and the type 10 case below turns it off too.
        // In review, the title therefore stays visible only for types 2, 3, 7, 9, 11 and 12.
        if (reviewMode == 1) {
            // 回顾模式
            helper.setGone(R.id.title, true);
            // The view is looked up for every type, but it is written only by the objective cases
            // and case 7 below. For the other types the lookup result goes unused.
            FlexibleRichTextView tvAnswer = (FlexibleRichTextView) helper.getView(R.id.tv_answer);
            switch (layoutPosition) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 9:
                    // rl_answer is the correct-answer block. Inside it, tv_answer is shown only
                    // when a RightAnswer exists. Hiding it otherwise keeps a recycled row from
                    // showing the previous item's text.
                    helper.setGone(R.id.rl_answer, true);
                    if (!TextUtils.isEmpty(item.RightAnswer)) {
                        helper.setGone(R.id.tv_answer, true);
                        // The answer is wrapped in $$ delimiters so FlexibleRichTextView renders
                        // it as formula markup. For example, RightAnswer "x=2" becomes
                        // 正确答案：$$x=2$$.
                        tvAnswer.setText("正确答案：$$" + item.RightAnswer + "$$");
                    } else {
                        helper.setGone(R.id.tv_answer, false);
                    }
                    break;
                case 7:
                    helper.setGone(R.id.rl_answer, true);
                    // For multi-blank rows, RightAnswer is a JSON array holding one string per
                    // blank, so it is parsed here rather than shown raw.
                    try {
                        if (!TextUtils.isEmpty(item.RightAnswer)) {
                            helper.setGone(R.id.tv_answer, true);
                            JSONArray imgJsonObject = new JSONArray(item.RightAnswer);
                            StringBuilder sb = new StringBuilder();
                            sb.append("正确答案：");
                            // Every element gets its own $$ pair, and 、 is placed between elements
                            // but not after the last one. For example, ["3","5"] gives
                            // 正确答案：$$3$$、$$5$$, and a single-element ["7"] gives 正确答案：$$7$$.
                            for (int i = 0; i < imgJsonObject.length(); i++) {
                                if (i == imgJsonObject.length() - 1) {
                                    sb.append("$$");
                                    sb.append((String) imgJsonObject.get(i));
                                    sb.append("$$");
                                } else {
                                    sb.append("$$");
                                    sb.append((String) imgJsonObject.get(i));
                                    sb.append("$$");
                                    sb.append("、");
                                }
                            }
                            // The text is set only after the whole loop has run, so a parse
                            // failure part-way through leaves tv_answer's earlier content in
                            // place.
                            tvAnswer.setText(sb.toString());
                        } else {
                            helper.setGone(R.id.tv_answer, false);
                        }
                    } catch (JSONException e) {
                        // A RightAnswer that is not valid JSON ends the case here. The failure is
                        // only logged, and nothing is shown to the user.
                        e.printStackTrace();
                    }
                    break;
                case 10:
                    // Type 10 shares type 7's layout but hides its title in review mode. It also
                    // leaves rl_answer and tv_answer as they are, so no correct answer is written
                    // for it.
                    helper.setGone(R.id.title, false);
                    break;
                case 11:
                case 12:
                    // Drawing and subjective rows show the learner's handwriting image instead of
                    // a text answer. Both iv_upload and iv_writing are toggled together on whether
                    // HandWritingImage is empty.
                    helper.setGone(R.id.rl_answer, true);
                    if (!TextUtils.isEmpty(item.HandWritingImage)) {
                        helper.setGone(R.id.iv_upload, true);
                        helper.setGone(R.id.iv_writing, true);
                        // This registers iv_writing for the adapter's child-click callback. The
                        // setOnClickListener call below runs afterwards, and a View keeps only its
                        // most recently set OnClickListener, so a tap reaches the lambda that
                        // opens the picture.
                        helper.addOnClickListener(R.id.iv_writing);
                        ImageView ivAnswer = (ImageView) helper.getView(R.id.iv_writing);
                        // HandWritingImage is passed to Glide as the image source, and the same
                        // string is passed to HBigPicActivity for the full-size view.
                        Glide.with(mContext).load(item.HandWritingImage).into(ivAnswer);
                        ivAnswer.setOnClickListener(v -> HBigPicActivity.show(mContext, item.HandWritingImage));
                    } else {
                        // With no handwriting image, both image views are removed from layout
                        // (GONE), so a recycled row does not show a stale picture.
                        helper.setGone(R.id.iv_upload, false);
                        helper.setGone(R.id.iv_writing, false);
                    }
                    break;
            }
            // The AI-solution entry is hidden in review mode as well as in the branch below, so it
            // is never shown by this adapter.
            helper.setGone(R.id.tv_ai_solution, false);
        } else {
            // In non-review mode, the title and AI solution are always hidden; the switch below
            // hides only the answer views.
            helper.setGone(R.id.tv_ai_solution, false);
            helper.setGone(R.id.title, false);
            switch (layoutPosition) {
                // Types 11 and 12 hide their image views. Type 10 is left untouched, and every
                // other type has its correct-answer block removed, so no correct answer is
                // revealed outside review mode.
                case 11:
                case 12:
                    helper.setGone(R.id.iv_upload, false);
                    helper.setGone(R.id.iv_writing, false);
                    break;
                case 10:
                    break;
                default:
                    helper.setGone(R.id.rl_answer, false);
                    break;
            }
        }
        // The sub-question label is set the same way for every type. The second pass then applies
        // the per-type answer rendering.
        helper.setText(R.id.tv_question_num, item.SubNumText);
        // Second pass: render the learner's answer (localAnswer) for each type. For the objective
        // types, this is where review mode compares it against RightAnswer.
        switch (layoutPosition) {
            case 1:
                // 单选
                helper.setGone(R.id.title, false);
                // Rows are recycled, so all four badges are reset to the default background and
                // #FF595959 text before highlighting. Without this reset, a previous item's green
                // or red badge would remain.
                helper.setBackgroundRes(R.id.iv_a, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_b, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_c, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_d, R.drawable.option_default_bg);
                helper.setTextColor(R.id.iv_a, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_b, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_c, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_d, Color.parseColor("#FF595959"));
                // Review colouring for single choice. A matching answer gets a solid green badge.
                // A wrong answer gets red on the learner's pick plus green on the right option. An
                // unanswered question gets only the green radio style with green text on the right
                // option.
                if (reviewMode == 1) {
                    // TextUtils.equals compares string contents, so a localAnswer of "B" against a
                    // RightAnswer of "B" takes this branch and paints only B green.
                    if (TextUtils.equals(item.RightAnswer, item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.iv_a, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_a, Color.WHITE);
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.iv_b, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_b, Color.WHITE);
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.iv_c, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_c, Color.WHITE);
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.iv_d, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_d, Color.WHITE);
                                break;
                        }
                    } else {
                        // Reaching here means the answers differ. A non-empty localAnswer means
                        // the learner picked the wrong option.
                        if (!TextUtils.isEmpty(item.localAnswer)) {
                            switch (item.localAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_d, Color.WHITE);
                                    break;
                            }
                            // The right option is painted after the wrong one. The two letters
                            // differ here, so the two paints never hit the same badge. For
                            // example, pick "A" with right "C" gives red A and green C.
                            switch (item.RightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_d, Color.WHITE);
                                    break;
                            }
                        } else {
                            // An unanswered question gets the outline radio style instead of a
                            // filled badge. Green text is kept on the pale background because
                            // white would not show.
                            switch (item.RightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_a, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_b, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_c, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_d, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside review, only the learner's pick is shown, in orange with white text,
                    // and no right or wrong judgement is made.
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.iv_a, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_a, Color.WHITE);
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.iv_b, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_b, Color.WHITE);
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.iv_c, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_c, Color.WHITE);
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.iv_d, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_d, Color.WHITE);
                                break;
                        }
                    }
                }
                break;
            // Type 2 needs nothing beyond the number and the first-pass visibility.
            case 2:
                break;
            // For this type, localAnswer holds an image source that is loaded by Glide and opened
            // full-size on tap, rather than text.
            case 3:
                helper.addOnClickListener(R.id.iv_image);
                if (TextUtils.isEmpty(item.localAnswer)) {
                    helper.setGone(R.id.wrong_detail_question_tag, true);
                    helper.setGone(R.id.iv_image, false);
                    helper.setGone(R.id.wrong_detail_question_tag, true);
                    // The unanswered state replaces the image with a 未做答 label on a white
                    // background.
                    helper.setText(R.id.wrong_detail_question_tag, "未做答");
                    helper.setBackgroundColor(R.id.wrong_detail_question_tag, Color.WHITE);
                } else {
                    // When an answer exists, the label is hidden and the image shown. Both states
                    // set both views so that recycled rows stay consistent.
                    helper.setGone(R.id.wrong_detail_question_tag, false);
                    helper.setGone(R.id.iv_image, true);
                    ImageView imageView = (ImageView) helper.getView(R.id.iv_image);

                    Glide.with(mContext).load(item.localAnswer).into(imageView);
                    // The lambda captures this bind's item, so a tap opens the picture belonging
                    // to the row as currently bound.
                    imageView.setOnClickListener(v -> HBigPicActivity.show(mContext, item.localAnswer));
                }
                break;
            // True/false uses the letters T and F in both localAnswer and RightAnswer, painted
            // onto tv_true and tv_false with the same reset-then-highlight order as single choice.
            case 4:
                helper.setGone(R.id.title, false);
                helper.setBackgroundRes(R.id.tv_true, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.tv_false, R.drawable.option_default_bg);
                helper.setTextColor(R.id.tv_true, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.tv_false, Color.parseColor("#FF595959"));
                // Review colouring follows the single-choice rules: green fill when correct, red
                // pick plus green right answer when wrong, and a green radio outline when
                // unanswered.
                if (reviewMode == 1) {
                    if (TextUtils.equals(item.RightAnswer, item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "T":
                                helper.setBackgroundRes(R.id.tv_true, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.tv_true, Color.WHITE);
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.tv_false, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.tv_false, Color.WHITE);
                                break;
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.localAnswer)) {
                            switch (item.localAnswer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.tv_true, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.tv_true, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_false, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.tv_false, Color.WHITE);
                                    break;
                            }
                            // Only reached when the two answers differ, so the red and green
                            // paints always land on different badges.
                            switch (item.RightAnswer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.tv_true, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.tv_true, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_false, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.tv_false, Color.WHITE);
                                    break;
                            }
                        } else {
                            switch (item.RightAnswer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.tv_true, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.tv_true, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.tv_false, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.tv_false, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Unlike type 1, the non-review pick uses #FFFF7300 text on the orange
                    // background rather than white.
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "T":
                                helper.setBackgroundRes(R.id.tv_true, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.tv_true, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.tv_false, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.tv_false, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            // Type 5 offers eight options, A to H. Comparison is still of whole strings, so an
            // answer is expected to be a single letter.
            case 5:
                helper.setGone(R.id.title, false);
                helper.setBackgroundRes(R.id.iv_a, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_b, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_c, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_d, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_e, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_f, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_g, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_h, R.drawable.option_default_bg);

                helper.setTextColor(R.id.iv_a, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_b, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_c, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_d, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_e, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_f, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_g, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_h, Color.parseColor("#FF595959"));
                if (reviewMode == 1) {
                    // Whole-string compare plus a switch on the full string. A multi-letter value
                    // such as "AB" matches no case and leaves every badge in its default style.
                    if (TextUtils.equals(item.RightAnswer, item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.iv_a, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_a, Color.WHITE);
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.iv_b, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_b, Color.WHITE);
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.iv_c, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_c, Color.WHITE);
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.iv_d, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_d, Color.WHITE);
                                break;
                            case "E":
                                helper.setBackgroundRes(R.id.iv_e, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_e, Color.WHITE);
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.iv_f, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_f, Color.WHITE);
                                break;
                            case "G":
                                helper.setBackgroundRes(R.id.iv_g, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_g, Color.WHITE);
                                break;
                            case "H":
                                helper.setBackgroundRes(R.id.iv_h, R.drawable.green_option_selected);
                                helper.setTextColor(R.id.iv_h, Color.WHITE);
                                break;
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.localAnswer)) {
                            switch (item.localAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_d, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.iv_e, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_e, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.iv_f, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_f, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.iv_g, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_g, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.iv_h, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_h, Color.WHITE);
                                    break;
                            }
                            // As in type 1, the wrong pick is painted red first and the right
                            // option green second. They are different letters here, so neither
                            // overwrites the other.
                            switch (item.RightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_a, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_b, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_c, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_d, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.iv_e, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_e, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.iv_f, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_f, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.iv_g, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_g, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.iv_h, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_h, Color.WHITE);
                                    break;
                            }
                        } else {
                            // Unanswered: only the right letter gets the green radio outline with
                            // #0DB264 text.
                            switch (item.RightAnswer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_a, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_b, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_c, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_d, Color.parseColor("#0DB264"));
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.iv_e, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_e, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.iv_f, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_f, Color.parseColor("#0DB264"));
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.iv_g, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_g, Color.parseColor("#0DB264"));
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.iv_h, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_h, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside review, the single picked letter is painted orange with orange text,
                    // matching type 4 rather than type 1.
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        switch (item.localAnswer) {
                            case "A":
                                helper.setBackgroundRes(R.id.iv_a, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_a, Color.parseColor("#FFFF7300"));
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.iv_b, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_b, Color.parseColor("#FFFF7300"));
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.iv_c, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_c, Color.parseColor("#FFFF7300"));
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.iv_d, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_d, Color.parseColor("#FFFF7300"));
                                break;
                            case "E":
                                helper.setBackgroundRes(R.id.iv_e, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_e, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.iv_f, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_f, Color.parseColor("#FFFF7300"));
                                break;
                            case "G":
                                helper.setBackgroundRes(R.id.iv_g, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_g, Color.parseColor("#FFFF7300"));
                                break;
                            case "H":
                                helper.setBackgroundRes(R.id.iv_h, R.drawable.orange_option_selected);
                                helper.setTextColor(R.id.iv_h, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            // Type 6 is evaluated letter by letter, over the four options A to D. This lets
            // several options be right, wrong or missed at once.
            case 6:
                // 多选
                helper.setGone(R.id.title, false);
                helper.setBackgroundRes(R.id.iv_a, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_b, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_c, R.drawable.option_default_bg);
                helper.setBackgroundRes(R.id.iv_d, R.drawable.option_default_bg);

                helper.setTextColor(R.id.iv_a, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_b, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_c, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.iv_d, Color.parseColor("#FF595959"));
                if (reviewMode == 1) {
                    // RightAnswer is read as a plain string of option letters such as "AC", one
                    // char per correct option.
                    char[] rightCharArray = item.RightAnswer.toCharArray();
                    // restOption starts with all four options. Each correct letter is removed in
                    // the loop, leaving the options that should not have been chosen.
                    String restOption = "ABCD";
                    for (int i = 0; i < rightCharArray.length; i++) {
                        // For example, RightAnswer "AC" turns "ABCD" into "BCD" and then "BD". A
                        // letter that is not among A–D removes nothing.
                        restOption = restOption.replace(rightCharArray[i] + "", "");
                        // A correct letter the learner also chose becomes solid green. A correct
                        // letter the learner missed gets the green radio outline instead. With
                        // RightAnswer "AC" and localAnswer "AB", A is solid and C is outlined.
                        if (item.localAnswer.contains(rightCharArray[i] + "")) {
                            switch (rightCharArray[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_a, Color.WHITE);
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_b, Color.WHITE);
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_c, Color.WHITE);
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.green_option_selected);
                                    helper.setTextColor(R.id.iv_d, Color.WHITE);
                                    break;
                            }
                        } else {
                            switch (rightCharArray[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_a, Color.parseColor("#0DB264"));
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_b, Color.parseColor("#0DB264"));
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_c, Color.parseColor("#0DB264"));
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.green_radio_selected);
                                    helper.setTextColor(R.id.iv_d, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                    // The second loop checks only the letters that are not correct. Any of them
                    // found in localAnswer is a wrong pick and turns red. Continuing the example,
                    // B turns red and D stays default.
                    char[] restOptionCharArray = restOption.toCharArray();
                    for (int i = 0; i < restOptionCharArray.length; i++) {
                        if (item.localAnswer.contains(restOptionCharArray[i] + "")) {
                            switch (restOptionCharArray[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_a, Color.WHITE);
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_b, Color.WHITE);
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_c, Color.WHITE);
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.red_option_selected);
                                    helper.setTextColor(R.id.iv_d, Color.WHITE);
                                    break;
                            }
                        }
                    }

                } else {
                    // Outside review, every letter in localAnswer is painted orange independently.
                    // For example, "BD" highlights B and D, and characters other than A–D are
                    // ignored.
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        char[] chars = item.localAnswer.toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            switch (chars[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.iv_a, R.drawable.orange_option_selected);
                                    helper.setTextColor(R.id.iv_a, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.iv_b, R.drawable.orange_option_selected);
                                    helper.setTextColor(R.id.iv_b, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.iv_c, R.drawable.orange_option_selected);
                                    helper.setTextColor(R.id.iv_c, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.iv_d, R.drawable.orange_option_selected);
                                    helper.setTextColor(R.id.iv_d, Color.parseColor("#FFFF7300"));
                                    break;
                            }
                        }
                    }
                }
                break;
            // Type 7 shows one entry per blank through a nested AnswerInputAdapter. The entries
            // come from localAnswer, or are left blank when the question was not answered.
            case 7:
                try {
                    if (!TextUtils.isEmpty(item.localAnswer)) {
                        // A non-empty localAnswer is a JSON array of strings, one per blank. Each
                        // element is copied into the list handed to the nested adapter.
                        JSONArray jsonArray1 = new JSONArray(item.localAnswer);
                        ArrayList<String> temp1 = new ArrayList<>();
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            temp1.add((String) jsonArray1.get(i));
                        }
                        RecyclerView rvAnswer = (RecyclerView) helper.getView(R.id.rv_answer);
                        rvAnswer.setLayoutManager(new LinearLayoutManager(mContext));
                        // A new layout manager and AnswerInputAdapter are created on every bind.
                        // Setting them replaces whatever a recycled row's inner list held before.
                        AnswerInputAdapter mAdapter = new AnswerInputAdapter(R.layout.item_upload_pic, temp1, new ArrayList<>(), true, reviewMode, 0);
                        rvAnswer.setAdapter(mAdapter);
                    } else {
                        // With no answer, the blank count is taken from RightAnswer. For example,
                        // ["1","2","3"] produces ["","",""], so three empty entries are shown
                        // without revealing the answers.
                        JSONArray jsonArray = new JSONArray(item.RightAnswer);
                        ArrayList<String> temp = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            temp.add("");
                        }
                        RecyclerView rvAnswer = (RecyclerView) helper.getView(R.id.rv_answer);
                        rvAnswer.setLayoutManager(new LinearLayoutManager(mContext));
                        AnswerInputAdapter mAdapter = new AnswerInputAdapter(R.layout.item_upload_pic, temp, new ArrayList<>(), true, reviewMode, 0);
                        rvAnswer.setAdapter(mAdapter);
                    }
                } catch (JSONException e) {
                    // Malformed JSON in either field is only logged, and the inner list keeps
                    // whatever adapter it had before.
                    e.printStackTrace();
                }
                break;
            // Type 9 shows a typed working answer as formula text, plus an optional read-only grid
            // of photos.
            case 9:
                FlexibleRichTextView tvProcess = (FlexibleRichTextView) helper.getView(R.id.tv_process);
                helper.addOnClickListener(R.id.iv_process_pic);
                helper.setText(R.id.tv_process_text, "作答过程");

                // The solution and add-picture controls are hidden unconditionally, so this row
                // cannot be edited.
                helper.setGone(R.id.rl_solution, false);
                helper.setGone(R.id.rl_add_pic, false);
                // With a typed answer, it is rendered between $$ delimiters and rl_process_text is
                // made INVISIBLE, which keeps its space. With no answer, the text is cleared and
                // the placeholder becomes visible.
                if (!TextUtils.isEmpty(item.localAnswer)) {
                    tvProcess.setText("$$" + item.localAnswer + "$$");
                    helper.setVisible(R.id.rl_process_text, false);
                } else {
                    tvProcess.setText("");
                    helper.setVisible(R.id.rl_process_text, true);
                }

                helper.addOnClickListener(R.id.rl_solution);
                // The photo grid and its 作答过程 label appear only when picList has entries. An empty
                // list removes both from layout.
                if (item.picList.isEmpty()) {
                    helper.setGone(R.id.rv_pic, false);
                    helper.setGone(R.id.tv_process_text, false);
                } else {
                    helper.setGone(R.id.rv_pic, true);
                    helper.setGone(R.id.tv_process_text, true);
                    RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.rv_pic);
                    // The photos are laid out as a vertical grid with three columns.
                    mRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                    PicGridAdapter mPicturePreviewAdapter = new PicGridAdapter(mContext, SharedListener.INSTANCE);
                    // The item's own picList is given to the grid adapter, which setReadOnly(true)
                    // then configures as read-only before it is attached.
                    mPicturePreviewAdapter.setPictures(item.picList);
                    mPicturePreviewAdapter.onPictureChanged(3);
                    mPicturePreviewAdapter.setReadOnly(true);
                    mRecyclerView.setAdapter(mPicturePreviewAdapter);
                }
                break;
            case 10:
                break;
            // Type 11 is a drawing question: the heading text and the image visibility both depend
            // on whether HandWritingImage is set.
            case 11:
                helper.setGone(R.id.rl_add_pic, false);
                helper.addOnClickListener(R.id.iv_image);
                helper.setText(R.id.tv_process_text, "作答过程");
                if (!TextUtils.isEmpty(item.HandWritingImage)) {
                    // The heading reads 完成作图 once a handwriting image exists, and 开始作图 before
                    // that.
                    helper.setText(R.id.add_pic_title, "完成作图");
                } else {
                    helper.setText(R.id.add_pic_title, "开始作图");
                }
                // This second check on the same field decides visibility. The image itself comes
                // from the first picList entry's compressed path, not from HandWritingImage.
                if (TextUtils.isEmpty(item.HandWritingImage)) {
                    helper.setGone(R.id.iv_image, false);
                    helper.setGone(R.id.tv_process_text, false);
                } else {
                    helper.setGone(R.id.iv_image, true);
                    helper.setGone(R.id.tv_process_text, true);
                    ImageView ivImage = (ImageView) helper.getView(R.id.iv_image);
                    if (item.picList.isEmpty()) {
                        // HandWritingImage can be set while picList is empty. In that case the
                        // image view shown above is set to GONE again, so no empty frame appears.
                        ivImage.setVisibility(View.GONE);
                    } else {
                        Glide.with(mContext).load(item.picList.get(0).getCompressPath()).into(ivImage);
                    }
                    // The tap opens the same first compressed path that Glide loaded, read when
                    // the tap happens from the item captured at bind time.
                    ivImage.setOnClickListener(v -> HBigPicActivity.show(mContext, item.picList.get(0).getCompressPath()));
                }
                break;
            // Type 12 shows answer photos. Whether the grid and label appear depends on
            // HandWritingImage, while the pictures themselves come from picList.
            case 12:
                helper.addOnClickListener(R.id.rl_solution);
                helper.setText(R.id.tv_process_text, "作答过程");
                // As in type 9, the solution and add-picture controls are hidden, leaving only the
                // read-only result.
                helper.setGone(R.id.rl_solution, false);
                helper.setGone(R.id.rl_add_pic, false);
                // 图片列表
                if (TextUtils.isEmpty(item.HandWritingImage)) {
                    helper.setGone(R.id.rv_pic, false);
                    helper.setGone(R.id.tv_process_text, false);
                } else {
                    helper.setGone(R.id.rv_pic, true);
                    helper.setGone(R.id.tv_process_text, true);

                    RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.rv_pic);
                    // The grid uses the same three-column vertical layout as type 9, rebuilt on
                    // each bind so a recycled row gets this item's pictures.
                    mRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                    // This grid is set up like type 9's, except that its adapter is constructed
                    // with Singleton.INSTANCE instead of SharedListener.INSTANCE.
                    PicGridAdapter mPicturePreviewAdapter = new PicGridAdapter(mContext, Singleton.INSTANCE);
                    mPicturePreviewAdapter.setPictures(item.picList);
                    mPicturePreviewAdapter.onPictureChanged(3);
                    mPicturePreviewAdapter.setReadOnly(true);
                    mRecyclerView.setAdapter(mPicturePreviewAdapter);
                }
                break;
        }
    }
}
