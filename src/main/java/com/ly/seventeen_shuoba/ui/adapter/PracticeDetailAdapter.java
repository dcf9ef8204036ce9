/*
 * Renders a scrollable list of answered questions, one row per detail bean, either with grading
 * when mode is 1 or as a plain record of what was submitted. The constructor maps each question
 * type number to a row layout. convert then runs on every bind in two passes over that same type
 * number: a mode-dependent pass that sets the score badge, correct-answer tip, handwriting photo
 * and error-reason tags, and a type-specific pass that colours option buttons, fills answer text,
 * loads images through Glide or builds nested adapters for sub-questions, tags and picture grids.
 * The only state shared between binds is the mode fixed at construction; everything else comes
 * from the item being bound. Because row views are recycled, most branches set visibility and
 * styles for both outcomes rather than relying on layout defaults.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
 * Binds one DetailsBean row per question. Each row's type number selects both its layout and the
 * branch of the two switches in convert. Only mode 1 shows grading; every other mode value renders the
 * same way.
 */
public class PracticeDetailAdapter extends BaseMultiItemQuickAdapter<PracticeDetailBean.ResultBean.DetailsBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime and read on every bind. The value 1 takes the grading paths
     * in both switches of convert; any other value takes the plain-submission paths.
     */
    private final int mode;

    /**
     * Registers the layout for each type number before any row is bound, since the base multi-item
     * adapter inflates rows by looking up the item's type in this table. Types 1 and 6 share the
     * single-choice layout and types 7 and 10 share the sub-question layout, so their bind code
     * must only touch view ids those shared layouts contain. No layout is registered for type 8.
     */
    public PracticeDetailAdapter(List<PracticeDetailBean.ResultBean.DetailsBean> data, int mode) {
        super(data);
        addItemType(1, R.layout.item_practice_result_choice);
        addItemType(2, R.layout.item_practice_result_completion);
        addItemType(3, R.layout.item_practice_result_draw);
        addItemType(4, R.layout.item_practice_result_judgment);
        addItemType(5, R.layout.item_practice_result_multiple_choice);
        addItemType(6, R.layout.item_practice_result_choice);
        addItemType(7, R.layout.item_practice_result_sub_draw);
        addItemType(9, R.layout.item_practice_result_calculation);
        addItemType(10,R.layout.item_practice_result_sub_draw);
        addItemType(11,R.layout.item_practice_result_hand_draw);
        addItemType(12,R.layout.item_practice_result_hand_calculation);
        // Stored after the type table is built; it is not read until rows are bound.
        this.mode = mode;
        SharedPreferencesUtil.get(mContext,"userId");
    }

    /**
     * Called for each row as it scrolls into view, often with a holder that last showed a
     * different question. Nothing here depends on the order rows are bound, because all values
     * come from the item and the fixed mode.
     */
    @Override
    protected void convert(BaseViewHolder helper, final PracticeDetailBean.ResultBean.DetailsBean item) {
        // The type number the base adapter resolved for this item, which is also the key the
        // constructor used to choose the inflated layout, so each case below can rely on its own
        // layout's views.
        int itemtype = helper.getItemViewType();
        // The grading pass. The setGone calls in this block assume every registered layout
        // contains the badge and title views, because the holder dereferences each view it is
        // asked to change.
        if (mode == 1) {
            // With the holder used here, setGone(id, true) makes a view visible and setGone(id,
            // false) removes it from layout. The title shown here is hidden again for types 1, 4,
            // 5 and 6 in the second switch and for type 10 just below, so in mode 1 it stays
            // visible only for types 2, 3, 7, 9, 11 and 12.
            helper.setGone(R.id.title_right_tv, true);
            // Full marks shows the right badge and removes the wrong badge. Both badges are set in
            // every branch, so a recycled row never shows both at once.
            if (item.finalScore == item.questionScore) {
                helper.setGone(R.id.item_practice_result_right_btn, true);
                helper.setGone(R.id.item_practice_result_wrong_btn, false);
            } else if(item.finalScore >= 0){
                // Partial credit: the difference is taken on decimal strings of the two scores
                // rather than by subtracting the floats directly, which keeps binary rounding
                // residue out of the label. For example, a final score of 2.5 on a 4-point
                // question gives 2.5 − 4.0 = −1.5, and the wrong badge reads -1.5.
                float result = new BigDecimal(Float.toString((item.finalScore))).subtract(new BigDecimal(Float.toString((item.questionScore)))).floatValue();
                helper.setGone(R.id.item_practice_result_right_btn, false);
                helper.setGone(R.id.item_practice_result_wrong_btn, true);
                // Appending to an empty string turns the float into its default text form, so a
                // whole-number difference such as −2 prints as -2.0.
                helper.setText(R.id.item_practice_result_wrong_btn, result + "");
            }else{
                // A negative final score falls through to here. The badge then shows the full
                // question score with a minus sign in front, rather than the difference computed
                // above.
                helper.setGone(R.id.item_practice_result_right_btn, false);
                helper.setGone(R.id.item_practice_result_wrong_btn, true);
                helper.setText(R.id.item_practice_result_wrong_btn, "-" + item.questionScore);
            }
            // Fetched once before the switch because three cases write the correct-answer text
            // into it. The rich text view is used so that answers wrapped in $$ pairs render as
            // formulas.
            FlexibleRichTextView tipTv = helper.getView(R.id.item_practice_result_choice_tip);
            // Only types 1, 2, 4, 5, 6, 7, 9, 10, 11 and 12 have cases here. A type 3 row keeps
            // whatever tip and photo visibility its layout or a previous bind left.
            switch (itemtype){
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                    // Objective types show the tip area and place the single right answer in it.
                    helper.setGone(R.id.tip_subject_layout, true);
                    // TextUtils.isEmpty treats null and "" alike, so a question without a stored
                    // answer removes the tip instead of showing an empty formula.
                    if (!TextUtils.isEmpty(item.rightAnswer)) {
                        helper.setGone(R.id.item_practice_result_choice_tip, true);
                        StringBuilder builder ;
                        builder = new StringBuilder();
                        builder.append("正确答案：");
                        // The answer is wrapped in one $$ pair so the whole value renders as a
                        // single formula after the label text.
                        builder.append("$$");
                        builder.append(item.rightAnswer);
                        builder.append("$$");
                        tipTv.setText(builder.toString());
                    } else {
                        // Clearing visibility here matters on recycled rows, where the tip may
                        // still hold the previous question's answer.
                        helper.setGone(R.id.item_practice_result_choice_tip, false);
                    }
                    break;
                // Sub-question containers hide the title and the tip but keep the tip area
                // visible; their child rows are filled by the nested adapter in the second switch.
                case 10:
                    helper.setGone(R.id.title_right_tv, false);
                    helper.setGone(R.id.item_practice_result_choice_tip, false);
                    helper.setGone(R.id.tip_subject_layout, true);
                    break;
                // Sub-answer and calculation types build one tip from every sub-answer's list of
                // accepted answers.
                case 7:
                case 9:
                    helper.setGone(R.id.tip_subject_layout, true);
                    // Any exception thrown while building the tip, such as from a null sub-answer
                    // list, is caught and printed, and the tip keeps the visibility it had before
                    // this bind.
                    try {

                        // An empty list removes the tip; a null list throws and lands in the catch
                        // below.
                        if (!item.subAnswerScores.isEmpty()){
                            helper.setGone(R.id.item_practice_result_choice_tip, true);
                            StringBuilder builder = new StringBuilder();
                            builder.append("正确答案：");

                            // Each sub-answer becomes one $$-wrapped group in which its accepted
                            // answers are joined by a pipe, and groups are separated by the
                            // enumeration mark. For example, two sub-answers accepting {3, x} and
                            // {7} give the label followed by $$3|x$$、$$7$$.
                            for (int i = 0; i < item.subAnswerScores.size(); i++) {
                                builder.append("$$");
                                PracticeDetailBean.ResultBean.DetailsBean.SubAnswerScoreBean temp = item.subAnswerScores.get(i);
                                for (int j = 0; j < temp.rightAnswerList.size(); j++) {
                                    PracticeDetailBean.ResultBean.DetailsBean.RightAnswerListBean rightAnswerListBean = temp.rightAnswerList.get(j);
                                    // Only the last accepted answer in a group is written without
                                    // a trailing pipe, so no group ends in a separator. A
                                    // sub-answer with an empty accepted list produces an empty
                                    // $$$$ group.
                                    if (j == temp.rightAnswerList.size() - 1) {
                                        builder.append(rightAnswerListBean.rightAnswer);
                                    } else {
                                        builder.append(rightAnswerListBean.rightAnswer + "|");
                                    }
                                }
                                builder.append("$$");
                                // The separator goes after every group except the final one.
                                if (i != item.subAnswerScores.size() - 1) {
                                    builder.append("、");
                                }
                            }
                            tipTv.setText(builder.toString());
                        }else {
                            helper.setGone(R.id.item_practice_result_choice_tip, false);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                // Handwritten types show the photo block only when a handwriting image address
                // exists.
                case 11:
                case 12:
                    if (!TextUtils.isEmpty(item.handWritingImage)){
                        helper.setGone(R.id.ll_photo_show, true);
                        helper.setGone(R.id.iv_detail_picture, true);
                        // Registers the image as a child-click target on the adapter; the explicit
                        // listener set a few lines later replaces the one this call installs on
                        // the view, so a tap opens HBigPicActivity with the image address.
                        helper.addOnClickListener(R.id.iv_detail_picture);
                        final ImageView answerPic = helper.getView(R.id.iv_detail_picture);
                        // Glide loads the address asynchronously into the image view; a later bind
                        // of the same holder starts a new load for the same view.
                        com.bumptech.glide.Glide.with(mContext).load(item.handWritingImage).into(answerPic);
                        answerPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HBigPicActivity.show(mContext,item.handWritingImage);
                            }
                        });
                    }else {
                        // Both the photo block and the image are hidden, so a recycled row shows
                        // no stale photo.
                        helper.setGone(R.id.ll_photo_show, false);
                        helper.setGone(R.id.iv_detail_picture, false);
                    }
                    break;
            }

            // Error-reason tags appear only in mode 1 and only when the list is non-null and
            // non-empty; otherwise the whole tag area is removed.
            final List<String> causalTags = item.causalTags;
            if (causalTags != null&&!causalTags.isEmpty()) {
                helper.setGone(R.id.item_practice_result_error_reason_layout, true);
                RecyclerView errorReasonRv = helper.getView(R.id.item_practice_result_error_reason_rv);
                // A new horizontal layout manager and tag adapter are attached on every bind, so
                // the strip always reflects the current item's tags rather than a recycled row's.
                errorReasonRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                errorReasonRv.setAdapter(new StringAdapter(R.layout.item_main_cooperation_report_label, item.causalTags));
            } else {
                // Removing the area on recycled rows prevents tags from an earlier question being
                // shown here.
                helper.setGone(R.id.item_practice_result_error_reason_layout, false);
            }
        } else {
            // Plain-submission pass: no error tags and no title in any layout.
            helper.setGone(R.id.item_practice_result_error_reason_layout, false);
            helper.setGone(R.id.title_right_tv, false);
            // Only the tip and photo visibility differ by type in this mode; the score badges are
            // left untouched.
            switch (itemtype){
                case 11:
                case 12:
                    // Handwritten types hide both the photo block and the image itself.
                    helper.setGone(R.id.ll_photo_show, false);
                    helper.setGone(R.id.iv_detail_picture, false);
                    break;
                // Sub-question containers keep their tip area as the layout or a previous bind
                // left it.
                case 10:
                    break;
                default:
                    // Every other type removes the tip area, so no correct answer is revealed
                    // outside mode 1.
                    helper.setGone(R.id.tip_subject_layout, false);
                    break;
            }
        }
        // Runs for every type and mode; a question number of 3 shows as "3.".
        helper.setText(R.id.item_practice_result_quesion_index, item.questionNum + ".");
        // Type-specific pass. Choice and true/false cases first restore every option button to the
        // neutral outline and text colour, because recycled holders keep the highlights of the
        // question they showed before; the highlights below are then laid on top.
        switch (itemtype) {
            case 1: {// 选择题
                // Single choice, four options A to D.
                helper.setGone(R.id.title_right_tv, false);
                helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_contour_right);
                helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#FF595959"));

                // In mode 1 each option ends in one of three states: ico_right_nor for the correct
                // option, ico_glienergetic_nor for a wrongly picked option, and ico_right_missed
                // for a correct option that was left unanswered.
                if (mode == 1) {
                    // TextUtils.equals is true when both strings are null or both hold the same
                    // text, so an exact match highlights only the picked option as correct.
                    if (TextUtils.equals(item.rightAnswer,item.answer)){
                        // The picked option has been matched to the right answer, so it alone is
                        // lit. A letter outside A to D matches no case and leaves every button
                        // neutral; switching on a null string would throw, but a null here would
                        // require both answer fields to be null.
                        switch (item.answer) {
                            case "A":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                break;
                        }
                    }else {
                        // Answered but wrong: the picked option is marked wrong first, then the
                        // correct option is marked right. Since the two letters differ, each
                        // button receives only one highlight.
                        if(!TextUtils.isEmpty(item.answer)){
                            switch (item.answer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                    break;
                            }
                            // Switching on a string throws on null, so this line relies on
                            // rightAnswer being present whenever the student answer differs from
                            // it and is non-empty.
                            switch(item.rightAnswer){
                                case "A":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                    break;
                            }
                        } else {
                            // Unanswered: only the correct option is marked, using the missed
                            // style so it is distinct from a correct pick.
                            switch(item.rightAnswer){
                                case "A":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside mode 1 only the picked option is coloured with the submitted style;
                    // the correct answer is never shown, and a blank answer leaves all four
                    // buttons neutral.
                    if(!TextUtils.isEmpty(item.answer)){
                        switch (item.answer) {
                            case "A":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            }

            // Fill-in-the-blank: the student's text is shown in a disabled input whose colour
            // reflects the score.
            case 2: {// 填空题
                final EditText editText = helper.getView(R.id.item_practice_result_fill_input_text);
                if (!TextUtils.isEmpty(item.answer)) {
                    // When the answer holds several blanks separated by the [#] marker, only the
                    // first blank's text is shown.
                    if(item.answer.contains("[#]")){
                        item.answer.indexOf("[#]");
                        // Padding the marker with spaces before splitting keeps index 0 present
                        // even when the answer is exactly the marker: "[#]" becomes " [#] ", which
                        // splits into two space strings, and trimming the first gives "". For
                        // "x+1[#]y" the steps give "x+1 [#] y", then "x+1 " and " y", and the
                        // input shows x+1.
                        editText.setText(item.answer.replace("[#]"," [#] ").split("\\[#\\]")[0].trim());
                    }else {
                        editText.setText(item.answer);
                    }
                } else {
                    // Cleared explicitly so a recycled input does not keep the previous question's
                    // text.
                    editText.setText("");
                }
                // Full marks picks one text colour and anything else, partial or none, picks the
                // other. Both are set, so recycled rows never keep a stale colour.
                if (item.finalScore == item.questionScore) {
                    editText.setTextColor(Color.parseColor("#2CC77E"));
                } else {
                    editText.setTextColor(Color.parseColor("#FF5A36"));
                }
                // Disabled so the result view cannot be edited.
                editText.setEnabled(false);
                break;
            }

            // Drawing questions display the submitted drawing as an image, or a notice when
            // nothing was drawn.
            case 3: {// 画图题
                // The drawing image is registered as a child-click target so the host can react to
                // taps on it.
                helper.addOnClickListener(R.id.item_practice_result_detail_draw_img);
                // An empty answer hides the image and shows the not-answered notice on a white
                // background.
                if (TextUtils.isEmpty(item.answer)) {
                    helper.setGone(R.id.question_has_none_text, true);
                    helper.setGone(R.id.item_practice_result_detail_draw_img, false);
                    helper.setGone(R.id.question_has_none_text, true);
                    helper.setText(R.id.question_has_none_text, "未做答");
                    helper.setBackgroundColor(R.id.question_has_none_text, Color.WHITE);
                } else {
                    helper.setGone(R.id.question_has_none_text, false);
                    helper.setGone(R.id.item_practice_result_detail_draw_img, true);
                    final ImageView picture = helper.getView(R.id.item_practice_result_detail_draw_img);

                    // In mode 1 the reviewed image replaces the student's drawing whenever
                    // reviewAnswer is non-empty; otherwise the drawing itself is loaded.
                    // centerInside scales the image to fit the view without cropping.
                    if (mode == 1) {
                        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                                .load(TextUtils.isEmpty(item.reviewAnswer) ? item.answer : item.reviewAnswer).centerInside();
                        requestBuilder.into(picture);
                    } else {
                        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                                .load(item.answer).centerInside();
                        requestBuilder.into(picture);
                    }
                }
                break;
            }

            // True/false question: the answer and right answer are compared as the letters T and
            // F, and the same three-state marking as single choice is used on two buttons.
            case 4: {// 判断题
                helper.setGone(R.id.title_right_tv, false);
                helper.setBackgroundRes(R.id.item_practice_result_judgment_true_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_judgment_false_btn, R.drawable.ico_contour_right);
                helper.setTextColor(R.id.item_practice_result_judgment_true_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_judgment_false_btn, Color.parseColor("#FF595959"));

                // Any value other than T or F matches no case and leaves both buttons neutral.
                if (mode == 1) {
                    if (TextUtils.equals(item.rightAnswer,item.answer)){
                        switch (item.answer) {
                            case "T":
                                helper.setBackgroundRes(R.id.item_practice_result_judgment_true_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_judgment_true_btn, Color.WHITE);
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.item_practice_result_judgment_false_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_judgment_false_btn, Color.WHITE);
                                break;
                        }
                    }else {
                        // A wrong pick is marked first and the correct button second.
                        if(!TextUtils.isEmpty(item.answer)){
                            switch (item.answer) {
                                case "T":
                                    helper.setBackgroundRes(R.id.item_practice_result_judgment_true_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_judgment_true_btn, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.item_practice_result_judgment_false_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_judgment_false_btn, Color.WHITE);
                                    break;
                            }
                            switch(item.rightAnswer){
                                case "T":
                                    helper.setBackgroundRes(R.id.item_practice_result_judgment_true_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_judgment_true_btn, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.item_practice_result_judgment_false_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_judgment_false_btn, Color.WHITE);
                                    break;
                            }
                        } else {
                            // Unanswered: the correct button gets the missed style.
                            switch(item.rightAnswer){
                                case "T":
                                    helper.setBackgroundRes(R.id.item_practice_result_judgment_true_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_judgment_true_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.item_practice_result_judgment_false_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_judgment_false_btn, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside mode 1 only the picked button is coloured with the submitted style.
                    if(!TextUtils.isEmpty(item.answer)){
                        switch (item.answer) {
                            case "T":
                                helper.setBackgroundRes(R.id.item_practice_result_judgment_true_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_judgment_true_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.item_practice_result_judgment_false_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_judgment_false_btn, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            }

            // Extended single choice with eleven options A to K; all eleven buttons are reset
            // before highlighting because a recycled row may have lit any of them.
            case 5: {// 选择题
                helper.setGone(R.id.title_right_tv, false);
                helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_e_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_f_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_g_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_h_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_i_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_j_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_k_btn, R.drawable.ico_contour_right);
                helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_e_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_f_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_g_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_h_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_i_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_j_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_k_btn, Color.parseColor("#FF595959"));

                // Same three-state marking as type 1, extended to options E through K. Only a
                // single letter can match a case, so multi-letter answers light no button.
                if (mode == 1) {
                    if (TextUtils.equals(item.rightAnswer,item.answer)){
                        switch (item.answer) {
                            case "A":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                break;
                            case "E":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_e_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_e_btn, Color.WHITE);
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_f_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_f_btn, Color.WHITE);
                                break;
                            case "G":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_g_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_g_btn, Color.WHITE);
                                break;
                            case "H":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_h_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_h_btn, Color.WHITE);
                                break;
                            case "I":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_i_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_i_btn, Color.WHITE);
                                break;
                            case "J":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_j_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_j_btn, Color.WHITE);
                                break;
                            case "K":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_k_btn, R.drawable.ico_right_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_k_btn, Color.WHITE);
                                break;
                        }
                    }else {
                        // Answered but wrong: the picked option is marked wrong, then the correct
                        // one right.
                        if(!TextUtils.isEmpty(item.answer)){
                            switch (item.answer) {
                                case "A":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_e_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_e_btn, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_f_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_f_btn, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_g_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_g_btn, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_h_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_h_btn, Color.WHITE);
                                    break;
                                case "I":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_i_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_i_btn, Color.WHITE);
                                    break;
                                case "J":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_j_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_j_btn, Color.WHITE);
                                    break;
                                case "K":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_k_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_k_btn, Color.WHITE);
                                    break;
                            }
                            switch(item.rightAnswer){
                                case "A":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_e_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_e_btn, Color.WHITE);
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_f_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_f_btn, Color.WHITE);
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_g_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_g_btn, Color.WHITE);
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_h_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_h_btn, Color.WHITE);
                                    break;
                                case "I":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_i_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_i_btn, Color.WHITE);
                                    break;
                                case "J":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_j_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_j_btn, Color.WHITE);
                                    break;
                                case "K":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_k_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_k_btn, Color.WHITE);
                                    break;
                            }
                        } else {
                            // Unanswered: the correct option is shown in the missed style.
                            switch(item.rightAnswer){
                                case "A":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "B":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "C":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "D":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "E":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_e_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_e_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "F":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_f_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_f_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "G":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_g_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_g_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "H":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_h_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_h_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "I":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_i_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_i_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "J":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_j_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_j_btn, Color.parseColor("#0DB264"));
                                    break;
                                case "K":
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_k_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_k_btn, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside mode 1 the picked option alone is coloured with the submitted style.
                    if(!TextUtils.isEmpty(item.answer)){
                        switch (item.answer){
                            case "A":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "B":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "C":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "D":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "E":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_e_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_e_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "F":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_f_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_f_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "G":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_g_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_g_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "H":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_h_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_h_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "I":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_i_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_i_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "J":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_j_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_j_btn, Color.parseColor("#FFFF7300"));
                                break;
                            case "K":
                                helper.setBackgroundRes(R.id.item_practice_result_choice_k_btn, R.drawable.ico_glsubmit_nor);
                                helper.setTextColor(R.id.item_practice_result_choice_k_btn, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            }

            // Multiple choice with four options; answers are treated as strings of option letters
            // in any order, such as "AC".
            case 6: {// 多选题
                helper.setGone(R.id.title_right_tv, false);
                helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_contour_right);
                helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_contour_right);
                helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#FF595959"));

                if (mode == 1) {
                    // In mode 1 both rightAnswer and answer are read as letter strings, and a null
                    // in either throws here or in the loop below.
                    char[] rightAnswer = item.rightAnswer.toCharArray();
                    // options that are not part of the right answer
                    String strReverse = "ABCD";
                    // First loop walks the correct letters: each is struck from the ABCD list and
                    // lit as right if the student chose it or as missed if not. For right answer
                    // "AC" and answer "AB", A is lit right, C is lit missed, and the remaining
                    // list becomes "BD".
                    for (int i = 0; i < rightAnswer.length; i++) {
                        strReverse = strReverse.replace(rightAnswer[i] + "", "");
                        // Membership is tested by substring, so letter order in the student's
                        // answer does not matter.
                        if(item.answer.contains(rightAnswer[i] + "")){
                            switch (rightAnswer[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                    break;
                            }
                        }else {
                            switch (rightAnswer[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#0DB264"));
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#0DB264"));
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#0DB264"));
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_right_missed);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#0DB264"));
                                    break;
                            }
                        }

                    }
                    // Second loop walks only the letters that are not correct answers; any that
                    // the student picked are lit as wrong picks. Continuing the example, B is lit
                    // wrong and D stays neutral.
                    char[] answer = strReverse.toCharArray();
                    for (int i = 0; i < answer.length; i++) {
                        if(item.answer.contains(answer[i] + "")){
                            switch (answer[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.WHITE);
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.WHITE);
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.WHITE);
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_glienergetic_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.WHITE);
                                    break;
                            }
                        }
                    }
                } else {
                    // Outside mode 1 every letter in the submitted answer is coloured with the
                    // submitted style, and letters other than A to D are ignored.
                    if (!TextUtils.isEmpty(item.answer)){
                        char[] answer = item.answer.toCharArray();
                        for (int i = 0; i < answer.length; i++) {
                            switch (answer[i]) {
                                case 'A':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_a_btn, R.drawable.ico_glsubmit_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_a_btn, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'B':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_b_btn, R.drawable.ico_glsubmit_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_b_btn, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'C':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_c_btn, R.drawable.ico_glsubmit_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_c_btn, Color.parseColor("#FFFF7300"));
                                    break;
                                case 'D':
                                    helper.setBackgroundRes(R.id.item_practice_result_choice_d_btn, R.drawable.ico_glsubmit_nor);
                                    helper.setTextColor(R.id.item_practice_result_choice_d_btn, Color.parseColor("#FFFF7300"));
                                    break;
                            }
                        }
                    }
                }
                break;
            }


            // Sub-answer question: each sub-answer's text is collected in order and handed, with
            // the sub-answer beans themselves and the mode, to a nested list adapter.
            case 7: {// 子题

                try{
                    // The text list and the bean list stay index-aligned, since one entry is added
                    // per sub-answer in list order.
                    ArrayList<String> bList = new ArrayList<String>();
                        for (int i =0;i<item.subAnswerScores.size();i++){
                            bList.add(item.subAnswerScores.get(i).answer);
                        }
                    RecyclerView answerRv = helper.getView(R.id.item_practice_exam_answer_rv);
                    // A new vertical layout manager and adapter are attached on every bind. A null
                    // sub-answer list throws in the loop above and is caught and printed, so this
                    // bind attaches no new adapter.
                    answerRv.setLayoutManager(new LinearLayoutManager(mContext));
                    answerRv.setAdapter(new AnswerInputAdapter(R.layout.item_input_answer, bList,item.subAnswerScores,true,mode,0));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }

            // Calculation question: the typed working is shown from the first sub-answer only, and
            // an optional handwritten image appears in a one-picture grid.
            case 9: {// 计算题
                final FlexibleRichTextView input = helper.getView(R.id.item_practice_result_detail_calculation_answer_input);
                // The process area is registered as a child-click target for the host to handle.
                helper.addOnClickListener(R.id.pl_process);
                helper.setText(R.id.input_title_text, "作答过程");
                // The hand-list and picture blocks are removed for this type on every bind.
                helper.setGone(R.id.pl_hand_list, false);
                helper.setGone(R.id.ll_calculation_picture, false);
                // Checks null, emptiness and the first entry's text in that order, so a missing
                // list falls to the else branch instead of throwing.
                if (item.subAnswerScores != null && !item.subAnswerScores.isEmpty()
                        && !TextUtils.isEmpty(item.subAnswerScores.get(0).answer)) {
                    // The first sub-answer is wrapped in one $$ pair so the rich text view renders
                    // it as a formula.
                    input.setText("$$"+item.subAnswerScores.get(0).answer+"$$");
                    // The holder's setVisible toggles between visible and invisible, so the
                    // no-answer text keeps its space in the layout even when hidden.
                    helper.setVisible(R.id.item_practice_result_calculation_has_none_text, false);
                } else {
                    input.setText("");
                    helper.setVisible(R.id.item_practice_result_calculation_has_none_text, true);
                }
                helper.addOnClickListener(R.id.pl_hand_list);
                // An empty handwriting image hides both the grid and its heading.
                if (TextUtils.isEmpty(item.handWritingExamImage)) {
                    helper.setGone(R.id.rv_single_image_list, false);
                    helper.setGone(R.id.input_title_text, false);
                }else {
                    helper.setGone(R.id.rv_single_image_list, true);
                    helper.setGone(R.id.input_title_text, true);
                    RecyclerView imageList = helper.getView(R.id.rv_single_image_list);
                    // A three-column grid holds the single handwritten picture.
                    imageList.setLayoutManager(new FullyGridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
                    PicGridAdapter mSingleImageAdapter = new PicGridAdapter(mContext, SingletonX.INSTANCE);
                    // The picture adapter receives a one-element list built from the image
                    // address.
                    ArrayList<com.luck.picture.lib.entity.LocalMedia> imgalist = new ArrayList<>();
                    com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                    if (mode == 1) {
                        // In mode 1 the reviewed image replaces the handwritten one whenever
                        // reviewAnswer is non-empty. Both setPath and setCompressPath receive the same string.
                        localMedia.setPath(TextUtils.isEmpty(item.reviewAnswer) ? item.handWritingExamImage : item.reviewAnswer);
                        localMedia.setCompressPath(TextUtils.isEmpty(item.reviewAnswer) ? item.handWritingExamImage : item.reviewAnswer);
                    } else {
                        localMedia.setPath(item.handWritingExamImage);
                        localMedia.setCompressPath(item.handWritingExamImage);
                    }
                    // Exactly one picture is set, chosen by the mode branch above.
                    imgalist.add(localMedia);
                    mSingleImageAdapter.setPictures(imgalist);
                    mSingleImageAdapter.onPictureChanged(3);
                    // Read-only, so the grid only displays the picture.
                    mSingleImageAdapter.setReadOnly(true);
                    imageList.setAdapter(mSingleImageAdapter);
                }

                break;
            }
            // Sub-question container: the child questions are bound by a separate nested adapter
            // given the same mode, built fresh on every bind.
            case 10:
                //子题
                RecyclerView answerRv = helper.getView(R.id.item_practice_exam_answer_rv);
                PracticeDetailAdapter2 childAdapter = new PracticeDetailAdapter2(item.onlineChildSubQuestionList,mode);
                answerRv.setLayoutManager(new LinearLayoutManager(mContext));
                answerRv.setAdapter(childAdapter);
                break;
            // Handwritten drawing: the status text and image both depend on whether a handwriting
            // image address exists.
            case 11:
                //画图
                helper.setGone(R.id.ll_calculation_picture, false);
                helper.addOnClickListener(R.id.item_practice_result_detail_draw_img);
                helper.setText(R.id.input_title_text, "作答过程");
                // A stored image gives the finished-drawing label; an empty one gives the
                // start-drawing label.
                if (!TextUtils.isEmpty(item.handWritingExamImage)){
                    helper.setText(R.id.draw_status_text, "完成作图");
                }else {
                    helper.setText(R.id.draw_status_text, "开始作图");
                }
                // The image and its heading are shown only when an address exists, so a recycled
                // row does not keep a previous drawing.
                if (TextUtils.isEmpty(item.handWritingExamImage)) {
                    helper.setGone(R.id.item_practice_result_detail_draw_img, false);
                    helper.setGone(R.id.input_title_text, false);
                }else {
                    helper.setGone(R.id.item_practice_result_detail_draw_img, true);
                    helper.setGone(R.id.input_title_text, true);
                    ImageView image = helper.getView(R.id.item_practice_result_detail_draw_img);
                    // In mode 1 the reviewed image replaces the handwritten one whenever
                    // reviewAnswer is non-empty.
                    if (mode == 1) {
                        com.bumptech.glide.Glide.with(mContext)
                                .load(TextUtils.isEmpty(item.reviewAnswer) ? item.handWritingExamImage : item.reviewAnswer).into(image);
                    } else {
                        com.bumptech.glide.Glide.with(mContext).load(item.handWritingExamImage).into(image);
                    }
                }
                break;
            // Handwritten calculation: the same one-picture grid as type 9 but with no typed
            // working, and the process-area click is not registered here.
            case 12:
                helper.addOnClickListener(R.id.pl_hand_list);
                helper.setText(R.id.input_title_text, "作答过程");
                helper.setGone(R.id.pl_hand_list, false);
                helper.setGone(R.id.ll_calculation_picture, false);
                // An empty handwriting image hides the grid and heading.
                if (TextUtils.isEmpty(item.handWritingExamImage)) {
                    helper.setGone(R.id.rv_single_image_list, false);
                    helper.setGone(R.id.input_title_text, false);
                }else {
                    helper.setGone(R.id.rv_single_image_list, true);
                    helper.setGone(R.id.input_title_text, true);
                    RecyclerView imageList = helper.getView(R.id.rv_single_image_list);
                    imageList.setLayoutManager(new FullyGridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
                    PicGridAdapter mSingleImageAdapter = new PicGridAdapter(mContext, SingletonY.INSTANCE);
                    ArrayList<com.luck.picture.lib.entity.LocalMedia> imgalist = new ArrayList<>();
                    com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                    // In mode 1 a non-empty reviewAnswer replaces the handwritten image in both
                    // path fields; otherwise the handwritten image is used for both.
                    if (mode == 1) {
                        localMedia.setPath(TextUtils.isEmpty(item.reviewAnswer) ? item.handWritingExamImage : item.reviewAnswer);
                        localMedia.setCompressPath(TextUtils.isEmpty(item.reviewAnswer) ? item.handWritingExamImage : item.reviewAnswer);
                    } else {
                        localMedia.setPath(item.handWritingExamImage);
                        localMedia.setCompressPath(item.handWritingExamImage);
                    }
                    imgalist.add(localMedia);
                    mSingleImageAdapter.setPictures(imgalist);
                    mSingleImageAdapter.onPictureChanged(3);
                    mSingleImageAdapter.setReadOnly(true);
                    imageList.setAdapter(mSingleImageAdapter);
                }

                break;
            // Type 8 and any other unhandled number skip the type-specific pass and keep only the
            // index and the mode-dependent settings above.
            default:
                break;
        }
    }

}
