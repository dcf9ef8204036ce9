/*
 * Binds the child sub-questions of one question to list rows, choosing each layout by the item's
 * type and showing the answer saved locally on the item. convert first sets the score badge, which
 * is shown only when questionType is 1. It then switches on the view type to draw choice buttons,
 * true/false buttons, an image, fill-in blanks, text with pictures, a drawing preview or a picture
 * grid. Most taps are forwarded through child click listeners for the host to handle. Fill-in rows
 * are the exception: their nested input adapter reports edits, which are written back into the
 * item and into SharedPreferences under a key built from the user id, paper id and item id. For
 * keyboard taps in a blank, the host activity is first told which child item is current, then an
 * input dialog opens on its fragment manager.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;
import com.ly.seventeen_shuoba.ui.activity.AllSubjectActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.KeyboardDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 子题列表，按题型显示本地作答内容
 */
public class SubQuestionAdapter7 extends BaseMultiItemQuickAdapter<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean, BaseViewHolder> {
    /**
     * With userId and the item id, forms the SharedPreferences keys for saved blank answers and
     * picture lists.
     */
    private final String paperId;
    /**
     * Read once when the adapter is built, so every key this adapter writes uses the user id
     * stored at that moment.
     */
    private final String userId;
    /**
     * When 1, every row shows the right/wrong result area; the value is also passed to each
     * fill-in input adapter.
     */
    private final int questionType;
    /**
     * Host whose current-question fields are set before the keyboard dialog opens, and whose
     * fragment manager shows that dialog.
     */
    private final AllSubjectActivity hostActivity;
    /**
     * Only passed through to each fill-in input adapter; nothing else in this class reads it.
     */
    private final int displayMode;

    public SubQuestionAdapter7(List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean> data, String paperId, int questionType, AllSubjectActivity activity, int displayMode) {
        // The item's type value selects its layout. Types 1 and 6 share a layout, but convert
        // draws 6 as multiple choice. Type 2 has a layout but no branch in convert, so it gets
        // only the badge and the number.
        super(data);
        //题型与对应的布局
        addItemType(1, R.layout.item_practice_question_type1);
        addItemType(2, R.layout.item_practice_question_type2);
        addItemType(3, R.layout.item_practice_question_type3);
        addItemType(4, R.layout.item_practice_question_type4);
        addItemType(5, R.layout.item_practice_question_type5);
        addItemType(6, R.layout.item_practice_question_type1);
        addItemType(7, R.layout.item_practice_question_type7);
        addItemType(9, R.layout.item_practice_question_type9);
        addItemType(11, R.layout.item_sub_question_type11);
        addItemType(12, R.layout.item_sub_question_type12);
        this.paperId = paperId;
        this.questionType = questionType;
        this.userId = SharedPreferencesUtil.getString2(mContext, "userId");
        this.hostActivity = activity;
        this.displayMode = displayMode;
    }

    /**
     * Runs on every bind of a possibly recycled holder, which is why the choice branches reset
     * every option before highlighting one.
     */
    @Override
    protected void convert(BaseViewHolder holder, EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean data) {
        // Uses the adapter-wide questionType, not the item's type, so either all rows show the
        // badge or none do.
        if (questionType == 1){
            holder.setGone(R.id.rl_right_wrong_result,true);
            float finalScore = data.finalScore;
            float subAnswerScore = data.questionScore;
            // Exact float comparison: a score of 5.0 against a full score of 5.0 shows only the
            // tick and removes the tip.
            if (finalScore == subAnswerScore) {
                holder.setGone(R.id.test_subjet_right_detail_tick,true);
                holder.setGone(R.id.text_tip,false);
            } else {
                if (finalScore >= 0) {
                    //得分不为负时，显示得分与满分的差值
                    float subtract = new BigDecimal(Float.toString(data.finalScore)).subtract(new BigDecimal(Float.toString(data.questionScore))).floatValue();
                    holder.setGone(R.id.test_subjet_right_detail_tick,false);
                    holder.setGone(R.id.text_tip,true);
                    holder.setText(R.id.text_tip,subtract+"");
                }else {
                    //得分为负时，显示满分的负值
                    holder.setGone(R.id.test_subjet_right_detail_tick,false);
                    holder.setGone(R.id.text_tip,true);
                    // For a questionScore of 5.0 the text is "-5.0", however far below zero
                    // finalScore is.
                    holder.setText(R.id.text_tip,"-"+data.questionScore);
                }
            }
        }else {
            // Other question types remove the whole result area, so the tick and tip states
            // underneath do not matter.
            holder.setGone(R.id.rl_right_wrong_result,false);
        }
        // The sub-number is set for every type, including types the switch below does not handle.
        holder.setText(R.id.text_question_number,data.subNumText);
        // Branches on the registered item type, one layout per case.
        switch (holder.getItemViewType()) {
            case 1:
                //单选
                holder.addOnClickListener(R.id.multi_choice_a);
                holder.addOnClickListener(R.id.multi_choice_b);
                holder.addOnClickListener(R.id.multi_choice_c);
                holder.addOnClickListener(R.id.multi_choice_d);
                // Clears any highlight left from a previous row before applying this row's answer,
                // so at most one option ends up highlighted.
                holder.setBackgroundRes(R.id.multi_choice_a, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_b, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_c, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_d, R.drawable.shape_subject_empty_answer);
                holder.setTextColor(R.id.multi_choice_a, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_b, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_c, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_d, Color.parseColor("#FF595959"));
                if (!TextUtils.isEmpty(data.localAnswer)) {
                    // Only an exact single letter A to D matches; lowercase, multi-letter or other
                    // strings leave all four options reset.
                    switch (data.localAnswer) {
                        case "A":
                            holder.setBackgroundRes(R.id.multi_choice_a, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_a, Color.parseColor("#FFFF7300"));
                            break;
                        case "B":
                            holder.setBackgroundRes(R.id.multi_choice_b, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_b, Color.parseColor("#FFFF7300"));
                            break;
                        case "C":
                            holder.setBackgroundRes(R.id.multi_choice_c, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_c, Color.parseColor("#FFFF7300"));
                            break;
                        case "D":
                            holder.setBackgroundRes(R.id.multi_choice_d, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_d, Color.parseColor("#FFFF7300"));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 3:
                //本地答案为图片地址
                holder.addOnClickListener(R.id.tv_image_empty);
                // Both the empty prompt and the image forward clicks, so the host can react
                // whether or not an image exists.
                holder.addOnClickListener(R.id.iv_image);
                // With an empty answer, the prompt shows and the image is removed; otherwise Glide
                // loads localAnswer as the image source.
                if (TextUtils.isEmpty(data.localAnswer)) {
                    holder.setGone(R.id.tv_image_empty,true);
                    holder.setGone(R.id.iv_image,false);
                }else {
                    holder.setGone(R.id.tv_image_empty,false);
                    holder.setGone(R.id.iv_image,true);
                    Glide.with(mContext).load(data.localAnswer).into((ImageView) holder.getView(R.id.iv_image));
                }
                break;
            case 4:
                //判断
                holder.addOnClickListener(R.id.ll_true_or_false_tick);
                holder.addOnClickListener(R.id.ll_true_or_false_x);
                // Same reset-then-highlight order as the choice rows: "T" marks the tick button,
                // "F" the cross, and anything else neither.
                holder.setBackgroundRes(R.id.ll_true_or_false_tick, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.ll_true_or_false_x, R.drawable.shape_subject_empty_answer);
                holder.setTextColor(R.id.ll_true_or_false_tick, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.ll_true_or_false_x, Color.parseColor("#FF595959"));
                if (!TextUtils.isEmpty(data.localAnswer)) {
                    switch (data.localAnswer) {
                        case "T":
                            holder.setBackgroundRes(R.id.ll_true_or_false_tick, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.ll_true_or_false_tick, Color.parseColor("#FFFF7300"));
                            break;
                        case "F":
                            holder.setBackgroundRes(R.id.ll_true_or_false_x, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.ll_true_or_false_x, Color.parseColor("#FFFF7300"));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 5:
                //A~K 选项，只选一个
                holder.addOnClickListener(R.id.multi_choice_a);
                holder.addOnClickListener(R.id.multi_choice_b);
                holder.addOnClickListener(R.id.multi_choice_c);
                holder.addOnClickListener(R.id.multi_choice_d);
                holder.addOnClickListener(R.id.multi_choice_e);
                holder.addOnClickListener(R.id.multi_choice_f);
                holder.addOnClickListener(R.id.multi_choice_g);
                holder.addOnClickListener(R.id.multi_choice_h);
                holder.addOnClickListener(R.id.multi_choice_i);
                holder.addOnClickListener(R.id.multi_choice_j);
                holder.addOnClickListener(R.id.multi_choice_k);
                // Clears all eleven options on each bind, for the same recycling reason as the
                // four-option rows.
                holder.setBackgroundRes(R.id.multi_choice_a, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_b, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_c, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_d, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_e, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_f, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_g, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_h, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_i, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_j, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_k, R.drawable.shape_subject_empty_answer);
                holder.setTextColor(R.id.multi_choice_a, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_b, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_c, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_d, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_e, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_f, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_g, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_h, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_i, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_j, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_k, Color.parseColor("#FF595959"));
                if (!TextUtils.isEmpty(data.localAnswer)) {
                    // Only an exact single letter A to K highlights an option; any other string
                    // leaves none selected.
                    switch (data.localAnswer) {
                        case "A":
                            holder.setBackgroundRes(R.id.multi_choice_a, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_a, Color.parseColor("#FFFF7300"));
                            break;
                        case "B":
                            holder.setBackgroundRes(R.id.multi_choice_b, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_b, Color.parseColor("#FFFF7300"));
                            break;
                        case "C":
                            holder.setBackgroundRes(R.id.multi_choice_c, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_c, Color.parseColor("#FFFF7300"));
                            break;
                        case "D":
                            holder.setBackgroundRes(R.id.multi_choice_d, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_d, Color.parseColor("#FFFF7300"));
                            break;
                        case "E":
                            holder.setBackgroundRes(R.id.multi_choice_e, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_e, Color.parseColor("#FFFF7300"));
                            break;
                        case "F":
                            holder.setBackgroundRes(R.id.multi_choice_f, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_f, Color.parseColor("#FFFF7300"));
                            break;
                        case "G":
                            holder.setBackgroundRes(R.id.multi_choice_g, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_g, Color.parseColor("#FFFF7300"));
                            break;
                        case "H":
                            holder.setBackgroundRes(R.id.multi_choice_h, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_h, Color.parseColor("#FFFF7300"));
                            break;
                        case "I":
                            holder.setBackgroundRes(R.id.multi_choice_i, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_i, Color.parseColor("#FFFF7300"));
                            break;
                        case "J":
                            holder.setBackgroundRes(R.id.multi_choice_j, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_j, Color.parseColor("#FFFF7300"));
                            break;
                        case "K":
                            holder.setBackgroundRes(R.id.multi_choice_k, R.drawable.shape_subject_selected_answer);
                            holder.setTextColor(R.id.multi_choice_k, Color.parseColor("#FFFF7300"));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 6:
                //多选
                holder.addOnClickListener(R.id.multi_choice_a);
                holder.addOnClickListener(R.id.multi_choice_b);
                holder.addOnClickListener(R.id.multi_choice_c);
                holder.addOnClickListener(R.id.multi_choice_d);
                holder.setBackgroundRes(R.id.multi_choice_a, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_b, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_c, R.drawable.shape_subject_empty_answer);
                holder.setBackgroundRes(R.id.multi_choice_d, R.drawable.shape_subject_empty_answer);
                holder.setTextColor(R.id.multi_choice_a, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_b, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_c, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.multi_choice_d, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(data.localAnswer)) {
                    // Each character is checked separately, so "ACD" highlights A, C and D,
                    // repeated letters only repeat a highlight, and characters outside A to D are
                    // skipped.
                    char[] charArray = data.localAnswer.toCharArray();
                    for (char c : charArray) {
                        switch (c) {
                            case 'A':
                                holder.setBackgroundRes(R.id.multi_choice_a, R.drawable.shape_subject_selected_answer);
                                holder.setTextColor(R.id.multi_choice_a, Color.parseColor("#FFFF7300"));
                                break;
                            case 'B':
                                holder.setBackgroundRes(R.id.multi_choice_b, R.drawable.shape_subject_selected_answer);
                                holder.setTextColor(R.id.multi_choice_b, Color.parseColor("#FFFF7300"));
                                break;
                            case 'C':
                                holder.setBackgroundRes(R.id.multi_choice_c, R.drawable.shape_subject_selected_answer);
                                holder.setTextColor(R.id.multi_choice_c, Color.parseColor("#FFFF7300"));
                                break;
                            case 'D':
                                holder.setBackgroundRes(R.id.multi_choice_d, R.drawable.shape_subject_selected_answer);
                                holder.setTextColor(R.id.multi_choice_d, Color.parseColor("#FFFF7300"));
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case 7:
                //填空
                try {
                    // A new input adapter and answer list are built on every bind, so state that
                    // lasts between binds lives only in data.localAnswer and SharedPreferences.
                    RecyclerView recyclerView = holder.getView(R.id.rv_answer_option);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    //子题也需要保存答案
                    List<String> testAnswerList = new ArrayList<>();
                    //遍历空的数量，添加到选中的集合中
                    if (TextUtils.isEmpty(data.localAnswer)) {
                        // With no saved answer there is one empty string per expected blank, so
                        // three right answers give three empty entries; rightAnswerList must not
                        // be null here.
                        for (int i = 0; i < data.rightAnswerList.size(); i++) {
                            testAnswerList.add("");
                        }
                    }else {
                        // The saved answer is parsed as a JSON array of strings, one per blank,
                        // and its length sets the blank count. A malformed value jumps to the
                        // catch, and no adapter is attached in this bind.
                        JSONArray jsonArray = new JSONArray(data.localAnswer);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            testAnswerList.add((String) jsonArray.get(i));
                        }
                    }
                    // The nested adapter gets the blank list shared with both callbacks below,
                    // plus the per-blank scores, questionType and displayMode.
                    AnswerInputAdapter answerInputAdapter = new AnswerInputAdapter(R.layout.item_fill_in_layout, testAnswerList,data.subAnswerScores,false, questionType, displayMode);

                    recyclerView.setAdapter(answerInputAdapter);
                    //子项的点击事件，打开输入界面
                    answerInputAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        // Set on any child click in the blanks, before the view id check, marking
                        // this child item as current and clearing the parent sub-question.
                        hostActivity.currentChildSubQuestion = data;
                        hostActivity.currentSubQuestion=null;
                        if ( view.getId() == R.id.iv_keyboard){
                            // The dialog gets the blank's current text, its index and a label, and
                            // is shown on the host's fragment manager with no tag.
                            KeyboardDialogFragment keyboardDialogFragment = new KeyboardDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content",testAnswerList.get(position));
                            bundle.putInt("position",position);
                            // Joins the question number and this child's sub-number with a dot:
                            // questionNum 3 and subNumText "2" give "3.2".
                            bundle.putString("index",""+data.questionNum+"."+hostActivity.currentChildSubQuestion.subNumText);
                            keyboardDialogFragment.setArguments(bundle);
                            keyboardDialogFragment.show(hostActivity.getSupportFragmentManager(),null);
                        }
                    });
                    //答案被改变，进行本地的保存
                    answerInputAdapter.setListener((text, position) -> {
                        //保存数据
                        //把每个空的数据，都添加到集合中
                        testAnswerList.set(position,text);
                        // The whole list is serialized after each edit: changing blank 1 of
                        // ["a",""] to "b" stores ["a","b"]. position must be inside the list, or
                        // set throws.
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < testAnswerList.size(); i++) {
                            jsonArray.put(testAnswerList.get(i));
                        }
                        data.localAnswer=jsonArray.toString();
                        // The same JSON string goes into the item and into SharedPreferences under
                        // userId + paperId + id, so the item stays in step with what is stored.
                        SharedPreferencesUtil.putString(mContext,userId+paperId+data.id,jsonArray.toString());
                    });
                } catch (JSONException e) {
                    // Parse failures are only logged, and the row keeps its layout manager without
                    // a new adapter.
                    e.printStackTrace();
                }
                break;
            case 9: {
                //文字与图片作答
                holder.addOnClickListener(R.id.tv_plan_save);
                // Save, keyboard and add-picture taps are forwarded to the host's child click
                // handler, and this row changes no answer itself.
                holder.addOnClickListener(R.id.iv_keyboard);
                holder.addOnClickListener(R.id.ll_plan_fill_add);
                FlexibleRichTextView imgTextView = holder.getView(R.id.tv_plan_all);
                // With no text answer, tv_plan_all_right is shown (setVisible switches between
                // visible and invisible, so its space stays) and the rich text is cleared; a saved
                // answer hides it.
                if (TextUtils.isEmpty(data.localAnswer)){
                    holder.setVisible(R.id.tv_plan_all_right,true);
                    imgTextView.setText("");
                }else {
                    //用$$包裹，按公式显示
                    holder.setVisible(R.id.tv_plan_all_right,false);
                    imgTextView.setText("$$"+data.localAnswer+"$$");
                }

                // picList must not be null. The delete callback stores the getCompressPath() value of every
                // entry still in data.picList when it runs, so the saved list mirrors the whole
                // current list, not just the deleted position.
                if (!data.picList.isEmpty()){
                    // A non-empty picture list gets a new three-column vertical grid and adapter
                    // on every bind; an empty one removes the grid from layout.
                    holder.setGone(R.id.recyclerview_plan_fill,true);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview_plan_fill);
                    recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
                    PicGridAdapter previewAdapter = new PicGridAdapter(mContext, SharedInstanceListener.instance);
                    previewAdapter.setOnItemDeleteListener(new PicGridAdapter.OnItemDeleteListener() {
                        @Override
                        public void onItemDelete(int position) {
                            List<String> ids = new ArrayList<>();
                            for (int i = 0; i < data.picList.size(); i++) {
                                ids.add(data.picList.get(i).getCompressPath());
                            }
                            // The key adds "piclist" to the answer key, so an item's picture list
                            // and its text answer are stored separately.
                            SharedPreferencesUtil.putSerializableList(mContext,userId+paperId+data.id+"piclist",ids);
                        }
                    });
                    previewAdapter.setPictures(data.picList);
                    previewAdapter.onPictureChanged(3);
                    recyclerView.setAdapter(previewAdapter);
                }else {
                    holder.setGone(R.id.recyclerview_plan_fill,false);
                }
                break;
            }
            case 11: {
                //绘图
                holder.addOnClickListener(R.id.ll_plan_fill_add);
                holder.addOnClickListener(R.id.iv_image);
                // isWrite chooses the button label: true shows the finish-drawing text, false the
                // start-drawing text.
                if (data.isWrite){
                    holder.setText(R.id.text_image_question_over,"完成作图");
                }else {
                    holder.setText(R.id.text_image_question_over,"开始作图");
                }
                // Only one picture is previewed, and an empty list removes the image view from
                // layout.
                if (data.picList.isEmpty()){
                    holder.setGone(R.id.iv_image,false);
                }else {
                    holder.setGone(R.id.iv_image,true);
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
                    if (data.picList.isEmpty()){
                        imageView.setVisibility(View.GONE);
                    }else {
                        // Loads the compressed path of the first picture only; later entries are
                        // not shown in this row.
                        Glide.with(mContext).load(data.picList.get(0).getCompressPath()).into(imageView);
                    }
                }
                break;
            }
            case 12: {
                //图片作答
                holder.addOnClickListener(R.id.tv_plan_save);
                holder.addOnClickListener(R.id.ll_plan_fill_add);
                // Same grid building and delete-time save as the text-and-picture row, but with a
                // different click handler passed to the grid adapter and no text answer.
                if (!data.picList.isEmpty()){
                    holder.setGone(R.id.recyclerview_plan_fill,true);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview_plan_fill);
                    recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
                    PicGridAdapter previewAdapter = new PicGridAdapter(mContext, DefaultClickSingleton.INSTANCE);
                    previewAdapter.setOnItemDeleteListener(new PicGridAdapter.OnItemDeleteListener() {
                        @Override
                        public void onItemDelete(int position) {
                            List<String> ids = new ArrayList<>();
                            for (int i = 0; i < data.picList.size(); i++) {
                                ids.add(data.picList.get(i).getCompressPath());
                            }
                            // Uses the same "piclist" key format as the text-and-picture row, so
                            // both row types save pictures in the same place for a given item id.
                            SharedPreferencesUtil.putSerializableList(mContext,userId+paperId+data.id+"piclist",ids);
                        }
                    });
                    previewAdapter.setPictures(data.picList);
                    previewAdapter.onPictureChanged(3);
                    recyclerView.setAdapter(previewAdapter);
                }else {
                    holder.setGone(R.id.recyclerview_plan_fill,false);
                }
                break;
            }
            // Any other type, including the registered type 2, gets only the score badge and
            // number set above.
            default:
                break;
        }
    }
}
