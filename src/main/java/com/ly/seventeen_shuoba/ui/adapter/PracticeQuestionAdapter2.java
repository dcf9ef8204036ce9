/*
 * Binds each practice sub-question to the row layout for its questionType, restores the learner's
 * saved answer into that layout, and writes every new answer back to both the bean's localAnswer
 * and SharedPreferences. Each saved value is stored under the key userId + paperId + question id,
 * and picture lists under the same key plus "piclist". Option taps on top-level rows reach the
 * host through BaseQuickAdapter's item-child-click listener. Composite rows (type 10) host a
 * nested SubQuestionAdapter7 whose taps are handled here and recorded on the AllSubjectActivity's
 * currentChildSubQuestion. In mode 1, non-composite rows also show a per-question score mark.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean;
import com.ly.seventeen_shuoba.ui.activity.AllSubjectActivity;
import com.ly.seventeen_shuoba.ui.activity.HBigPicActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.KeyboardDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

// 练习题外层适配器
public class PracticeQuestionAdapter2 extends BaseMultiItemQuickAdapter<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean, BaseViewHolder> {


    /**
     * Display mode; when it is 1, convert shows the right mark or the lost-points text on every
     * non-composite row, and it is passed on unchanged to the nested answer-input and
     * child-question adapters.
     */
    private final int mode;

    /**
     * Only forwarded to AnswerInputAdapter and SubQuestionAdapter7; this class never branches on
     * it.
     */
    private final int reviewMode;

    /**
     * Paper id used as the middle part of every SharedPreferences key, so answers to different
     * papers by the same user do not overwrite each other.
     */
    private final String paperId;

    /**
     * Read once in the constructor and fixed for the adapter's lifetime; it prefixes every
     * saved-answer key.
     */
    private final String userId;


    /**
     * Shared with the nested click handlers: they set currentSubQuestion or
     * currentChildSubQuestion on it before opening a keyboard dialog, picture chooser or palette.
     */
    private final AllSubjectActivity activity;

    /**
     * Registers one layout per item type; the type returned by each bean picks both the layout and
     * the branch taken in convert.
     */
    public PracticeQuestionAdapter2(List<OnlineSubQuestionListBean> data, String paperId, int mode, AllSubjectActivity activity, int reviewMode) {
        super(data);
        addItemType(1, R.layout.item_practice_question_type1); // 普通单选
        addItemType(2, R.layout.item_practice_question_type2);
        addItemType(3, R.layout.item_practice_question_type3);// 作图图片预览
        addItemType(4, R.layout.item_practice_question_type4);// 判断
        addItemType(5, R.layout.item_practice_question_type5);
        // Multi-choice (6) reuses the single-choice layout, and composite (10) reuses the layout
        // of type 7, so both must provide the view ids their branches in convert look up.
        addItemType(6, R.layout.item_practice_question_type1);// duo
        addItemType(7, R.layout.item_practice_question_type7);
        addItemType(9, R.layout.item_practice_question_type9);
        addItemType(10, R.layout.item_practice_question_type7);// zong
        addItemType(11, R.layout.item_practice_question_type11);
        addItemType(12, R.layout.item_practice_question_type12);
        this.paperId = paperId;
        this.reviewMode = reviewMode;
        this.mode = mode;
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        this.activity = activity;
    }


    // 保存子题的选择结果
    private void saveLocalAnswer(int position, OnlineChildSubQuestionListBean subQuestion, String answer) {
        // Type 6 is multi-choice, so a tap toggles the letter instead of replacing the answer. For
        // example, with localAnswer "AC", tapping "B" gives "ACB", and tapping "C" then gives
        // "AB". Letters are kept in tap order, not sorted.
        if (subQuestion.questionType == 6) {
            if (!TextUtils.isEmpty(subQuestion.localAnswer) && !subQuestion.localAnswer.contains(answer)) {
                subQuestion.localAnswer = subQuestion.localAnswer + answer;
            } else if (!TextUtils.isEmpty(subQuestion.localAnswer) && subQuestion.localAnswer.contains(answer)) {
                // The letter is removed wherever it sits in the string; if that was the only
                // letter, the result is "", which convert then treats as no answer.
                subQuestion.localAnswer = subQuestion.localAnswer.replace(answer, "");
            } else {
                subQuestion.localAnswer = answer;
            }
        } else {
            // Single-answer types simply replace the stored letter; tapping the same letter again
            // leaves it selected rather than clearing it.
            if (!TextUtils.equals(answer, subQuestion.localAnswer)) {
                subQuestion.localAnswer = answer;
            }
        }

        // The result is written even when nothing changed, so the stored value always mirrors
        // localAnswer after a tap.
        SharedPreferencesUtil.putString(activity, userId + paperId + subQuestion.id, subQuestion.localAnswer);
    }


    /**
     * Called for every bind, including rebinds of recycled rows, so each branch first resets the
     * views it uses and then reapplies the state held in the bean; event wiring depends on the row
     * type.
     */
    @Override
    protected void convert(BaseViewHolder holder, OnlineSubQuestionListBean subQuestion) {

        // Composite rows are skipped because their score belongs to the child questions drawn by
        // the nested adapter.
        if (mode == 1) {
            if (subQuestion.questionType != 10) {

                // In BaseViewHolder, setGone(id, true) makes the view visible and false removes it
                // from layout; that convention holds for every setGone call below.
                holder.setGone(R.id.ll_layout, true);

                float shezhi = 0;
                // A full score shows only the right mark; the exact float comparison means 3.9999
                // against 4.0 counts as not full.
                if (subQuestion.finalScore == subQuestion.questionScore) {
                    holder.setGone(R.id.iv_right, true);
                    holder.setGone(R.id.tv_wrong, false);
                } else if (subQuestion.finalScore >= 0) {
                    // The points lost are computed from the decimal text of each float. For
                    // example, finalScore 2.5 and questionScore 4.0 give "2.5" minus "4.0" = -1.5,
                    // shown as "-1.5".
                    BigDecimal decimal = new BigDecimal(Float.toString(subQuestion.finalScore));
                    BigDecimal decimal1 = new BigDecimal(Float.toString(subQuestion.questionScore));

                    shezhi = decimal.subtract(decimal1).floatValue();
                    holder.setGone(R.id.iv_right, false);
                    holder.setGone(R.id.tv_wrong, true);
                    holder.setText(R.id.tv_wrong, shezhi + "");
                } else {
                    // A negative finalScore is shown as the whole question score lost, such as
                    // "-5.0" for a score of 5.
                    holder.setGone(R.id.iv_right, false);
                    holder.setGone(R.id.tv_wrong, true);
                    holder.setText(R.id.tv_wrong, "-" + subQuestion.questionScore);
                }
            }
        }


        // The item type comes from the holder, so it always matches the layout inflated for this
        // row.
        final int type = holder.getItemViewType();

        // The number shown is questionNum with a trailing dot, for example "3.".
        holder.setText(R.id.tv_index, subQuestion.questionNum + ".");


        switch (type) {
            case 1:
                // Registered child clicks go to the adapter's OnItemChildClickListener together
                // with this row's position. The tap handler then decides which letter was picked.
                holder.addOnClickListener(R.id.tv_a);
                holder.addOnClickListener(R.id.tv_b);
                holder.addOnClickListener(R.id.tv_c);
                holder.addOnClickListener(R.id.tv_d);

                // All four options are reset to the normal style first, because a recycled row may
                // still show the previous question's highlight.
                holder.setBackgroundRes(R.id.tv_a, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_b, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_c, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_d, R.drawable.bg_option_normal);

                holder.setTextColor(R.id.tv_a, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_b, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_c, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_d, Color.parseColor("#FF595959"));
                // Only an exact single letter A to D maps to an index; any other stored value
                // leaves i at -1, so no option is highlighted.
                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    int i = -1;
                    switch (subQuestion.localAnswer) {
                        case "A":
                            i = 0;
                            break;
                        case "B":
                            i = 1;
                            break;
                        case "C":
                            i = 2;
                            break;
                        case "D":
                            i = 3;
                            break;
                    }
                    switch (i) {
                        case 0:
                            holder.setBackgroundRes(R.id.tv_a, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_a, Color.parseColor("#FFFF7300"));
                            break;
                        case 1:
                            holder.setBackgroundRes(R.id.tv_b, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_b, Color.parseColor("#FFFF7300"));
                            break;
                        case 2:
                            holder.setBackgroundRes(R.id.tv_c, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_c, Color.parseColor("#FFFF7300"));
                            break;
                        case 3:
                            holder.setBackgroundRes(R.id.tv_d, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_d, Color.parseColor("#FFFF7300"));
                            break;
                    }
                }
                break;
            case 2:
                // Fill-in row with one text box. The watcher kept in the view's tag belongs to
                // whichever question last used this recycled view.
                EditText etWri = (EditText) holder.getView(R.id.et_one);
                // The old watcher is removed before setText. Otherwise filling in this question's
                // text would fire the previous question's watcher and save this text under that
                // question's key.
                if (etWri.getTag() instanceof TextWatcher) {
                    etWri.removeTextChangedListener((TextWatcher) etWri.getTag());
                }
                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    // An answer containing the "[#]" separator shows the delete icon, and only the
                    // text before the first separator appears in the box.
                    if (subQuestion.localAnswer.contains("[#]")) {
                        int index = subQuestion.localAnswer.indexOf("[#]");
                        holder.setGone(R.id.iv_delete, true);
                        // Padding the separator with spaces keeps index 0 present. For example,
                        // "[#]" alone becomes " [#] ", which splits to [" ", " "] and trims to "",
                        // whereas splitting "[#]" directly yields an empty array. "x+1[#]y"
                        // becomes "x+1 [#] y", which splits to ["x+1 ", " y"] and shows "x+1".
                        etWri.setText(subQuestion.localAnswer.replace("[#]", " [#] ").split("\\[#\\]")[0].trim());

                    } else {
                        etWri.setText(subQuestion.localAnswer);
                    }
                } else {
                    // Cleared explicitly so a recycled box never shows the previous question's
                    // text.
                    etWri.setText("");
                }


                // The id is captured as a final local so the watcher writes under this question's
                // key even though the bean is also referenced.
                final int questionId = subQuestion.id;
                // The watcher is added only after the text is set, so restoring a saved answer
                // does not write it back; from then on every keystroke overwrites both the stored
                // value and localAnswer with the whole box text.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String text = s.toString();
                        SharedPreferencesUtil.putString(mContext, userId + paperId + questionId, text);
                        subQuestion.localAnswer = text;

                    }
                };
                etWri.addTextChangedListener(watcher);
                // The watcher is stored in the tag so the next bind of this view can find it and
                // detach it.
                etWri.setTag(watcher);
                break;
            case 3:

                // Drawing or photo answer row: localAnswer holds the image location that Glide
                // loads.
                holder.addOnClickListener(R.id.tv_upload);
                holder.addOnClickListener(R.id.iv_pic);

                // With no answer only the upload button shows; once an answer exists, only the
                // image preview shows.
                if (TextUtils.isEmpty(subQuestion.localAnswer)) {
                    holder.setGone(R.id.tv_upload, true);
                    holder.setGone(R.id.iv_pic, false);
                } else {
                    holder.setGone(R.id.tv_upload, false);
                    holder.setGone(R.id.iv_pic, true);
                    Glide.with(mContext).load(subQuestion.localAnswer).into((ImageView) holder.getView(R.id.iv_pic));
                }
                break;
            case 7:
                // Multi-blank row: each blank is one entry of a string list rendered by a nested
                // AnswerInputAdapter.
                RecyclerView recyclerView = null;
                try {
                    recyclerView = (RecyclerView) holder.getView(R.id.rv_layout);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ArrayList<String> list = new ArrayList<>();
                    // With no saved answer there is one empty blank per entry in rightAnswerList.
                    // For example, three right answers give ["", "", ""].
                    if (TextUtils.isEmpty(subQuestion.localAnswer)) {
                        for (int i = 0; i < subQuestion.rightAnswerList.size(); i++) {
                            list.add("");
                        }
                    } else {
                        // A saved answer must be a JSON array string. For example, ["2","x"]
                        // restores two blanks holding "2" and "x"; the count then follows the
                        // saved array, not rightAnswerList.
                        org.json.JSONArray jsonArray = new org.json.JSONArray(subQuestion.localAnswer);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.get(i).toString());
                        }
                    }

                    // A new adapter is built on every bind, so listeners from an earlier bind of
                    // this recycled view are dropped with the old adapter.
                    AnswerInputAdapter mAnswerInputAdapter = new AnswerInputAdapter(R.layout.item_answer_input, list, subQuestion.subAnswerScores, false,
                            mode, reviewMode);
                    recyclerView.setAdapter(mAnswerInputAdapter);

                    mAnswerInputAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        // Records the owning question on the activity before the keyboard dialog
                        // opens, so the activity can tell which question the typed content belongs
                        // to.
                        activity.currentSubQuestion = subQuestion;
                        switch (view.getId()) {
                            case R.id.click_view:
                                KeyboardDialogFragment dialogFragment = new KeyboardDialogFragment();
                                Bundle bundle = new Bundle();
                                // The dialog gets the blank's current text and its position, so
                                // the edited value can come back to the same blank through the
                                // listener below.
                                bundle.putString("content", list.get(position));
                                bundle.putInt("position", position);
                                bundle.putString("index", subQuestion.questionNum + ".");
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(activity.getSupportFragmentManager(), null);
                                break;
                        }
                    });


                    // Every edit of one blank re-serializes the whole list. For example, editing
                    // blank 1 of ["a",""] to "b" saves ["a","b"] to both localAnswer and
                    // SharedPreferences.
                    mAnswerInputAdapter.setListener((content, position) -> {
                        list.set(position, content);

                        JSONArray jsonArray1 = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            jsonArray1.put(list.get(i));
                        }
                        subQuestion.localAnswer = jsonArray1.toString();
                        SharedPreferencesUtil.putString(mContext, userId + paperId + subQuestion.id, jsonArray1.toString());
                    });

                } catch (JSONException e) {
                    // A localAnswer that is not valid JSON lands here: the trace is printed and no
                    // new adapter is set on this bind.
                    e.printStackTrace();
                }

                break;
            case 12:
                // Picture answer row; the camera and write-pad taps are handled by the adapter's
                // item-child-click listener.
                holder.addOnClickListener(R.id.ll_camera);
                holder.addOnClickListener(R.id.ll_write_pad);

                // The picture grid is hidden when there are no pictures, so an empty grid never
                // takes space.
                if (subQuestion.picList.isEmpty()) {
                    holder.setGone(R.id.rv_pic, false);
                } else {

                    holder.setGone(R.id.rv_pic, true);

                    RecyclerView picRecycler = (RecyclerView) holder.getView(R.id.rv_pic);
                    // The grid uses three columns.
                    picRecycler.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

                    // PicAnswerCallback.INSTANCE is used here, whereas the formula row (type 9)
                    // passes FormulaPicCallback.INSTANCE to the same grid adapter.
                    final PicGridAdapter previewAdapter = new PicGridAdapter(mContext, PicAnswerCallback.INSTANCE);
                    // After a delete, the saved list is rebuilt from the compress path of each
                    // picture still in picList and stored under the question key plus "piclist".
                    previewAdapter.setOnItemDeleteListener(position -> {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < subQuestion.picList.size(); i++) {
                            list.add(subQuestion.picList.get(i).getCompressPath());
                        }
                        SharedPreferencesUtil.putSerializableList(mContext, userId + paperId + subQuestion.id + "piclist", list);

                    });
                    previewAdapter.setPictures(subQuestion.picList);
                    previewAdapter.onPictureChanged(3);
                    picRecycler.setAdapter(previewAdapter);
                }

                break;
            case 9:
                // Formula answer row: the typed answer is rendered in a rich text view, and
                // pictures can be added as on the picture row.
                FlexibleRichTextView tx = (FlexibleRichTextView) holder.getView(R.id.et_content);
                holder.addOnClickListener(R.id.click_view);

                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    // The answer is wrapped in $$ delimiters so the view renders it as a display
                    // formula.
                    tx.setText("$$" + subQuestion.localAnswer + "$$");
                    // setVisible(false) makes et_english invisible while keeping its space, so it
                    // shows only while there is no answer.
                    holder.setVisible(R.id.et_english, false);
                } else {
                    tx.setText("");
                    holder.setVisible(R.id.et_english, true);
                }

                holder.addOnClickListener(R.id.ll_camera);
                holder.addOnClickListener(R.id.ll_write_pad);


                if (subQuestion.picList.isEmpty()) {
                    holder.setGone(R.id.rv_pic, false);
                } else {
                    holder.setGone(R.id.rv_pic, true);
                    RecyclerView picRecycler = (RecyclerView) holder.getView(R.id.rv_pic);

                    picRecycler.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

                    // Same picture grid as type 12, but built with the formula-specific callback.
                    final PicGridAdapter previewAdapter = new PicGridAdapter(mContext, FormulaPicCallback.INSTANCE);
                    previewAdapter.setOnItemDeleteListener(position -> {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < subQuestion.picList.size(); i++) {
                            list.add(subQuestion.picList.get(i).getCompressPath());
                        }
                        SharedPreferencesUtil.putSerializableList(mContext, userId + paperId + subQuestion.id + "piclist", list);
                    });
                    previewAdapter.setPictures(subQuestion.picList);
                    previewAdapter.onPictureChanged(3);
                    picRecycler.setAdapter(previewAdapter);
                }

                break;
            case 4:
                // True/false row: the stored answer is "T" or "F", matching the letters saved by
                // the composite handler below.
                holder.addOnClickListener(R.id.tv_true);
                holder.addOnClickListener(R.id.tv_false);
                holder.setBackgroundRes(R.id.tv_true, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_false, R.drawable.bg_option_normal);

                holder.setTextColor(R.id.tv_true, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_false, Color.parseColor("#FF595959"));
                // Any value other than "T" or "F" leaves both options unhighlighted.
                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {


                    int i = -1;
                    switch (subQuestion.localAnswer) {

                        case "T":
                            i = 0;
                            break;
                        case "F":
                            i = 1;
                            break;
                    }
                    switch (i) {

                        case 0:
                            holder.setBackgroundRes(R.id.tv_true, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_true, Color.parseColor("#FFFF7300"));
                            break;
                        case 1:
                            holder.setBackgroundRes(R.id.tv_false, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_false, Color.parseColor("#FFFF7300"));
                            break;

                    }
                }
                break;
            case 6:
                // Multi-choice row: it uses the same four option views as single choice, but any
                // number of them can be highlighted.
                holder.addOnClickListener(R.id.tv_a);
                holder.addOnClickListener(R.id.tv_b);
                holder.addOnClickListener(R.id.tv_c);
                holder.addOnClickListener(R.id.tv_d);

                holder.setBackgroundRes(R.id.tv_a, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_b, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_c, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_d, R.drawable.bg_option_normal);

                holder.setTextColor(R.id.tv_a, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_b, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_c, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_d, Color.parseColor("#FF595959"));

                // Each character of the answer is checked on its own. For example, "DB" highlights
                // D and B, and characters other than A to D are ignored.
                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    char[] chars = subQuestion.localAnswer.toCharArray();
                    for (int i = 0; i < chars.length; i++) {


                        switch (chars[i]) {
                            case 'A':

                                holder.setBackgroundRes(R.id.tv_a, R.drawable.bg_option_selected);
                                holder.setTextColor(R.id.tv_a, Color.parseColor("#FFFF7300"));
                                break;
                            case 'B':
                                holder.setBackgroundRes(R.id.tv_b, R.drawable.bg_option_selected);
                                holder.setTextColor(R.id.tv_b, Color.parseColor("#FFFF7300"));
                                break;
                            case 'C':
                                holder.setBackgroundRes(R.id.tv_c, R.drawable.bg_option_selected);
                                holder.setTextColor(R.id.tv_c, Color.parseColor("#FFFF7300"));
                                break;
                            case 'D':
                                holder.setBackgroundRes(R.id.tv_d, R.drawable.bg_option_selected);
                                holder.setTextColor(R.id.tv_d, Color.parseColor("#FFFF7300"));
                                break;
                        }

                    }
                }


                break;
            case 5:
                // Single-choice row with up to eleven options, A to K; all eleven are reset to the
                // normal style before the saved letter is highlighted.
                holder.addOnClickListener(R.id.tv_a);
                holder.addOnClickListener(R.id.tv_b);
                holder.addOnClickListener(R.id.tv_c);
                holder.addOnClickListener(R.id.tv_d);
                holder.addOnClickListener(R.id.tv_e);
                holder.addOnClickListener(R.id.tv_f);
                holder.addOnClickListener(R.id.tv_g);
                holder.addOnClickListener(R.id.tv_h);
                holder.addOnClickListener(R.id.tv_i);
                holder.addOnClickListener(R.id.tv_j);
                holder.addOnClickListener(R.id.tv_k);
                holder.setBackgroundRes(R.id.tv_a, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_b, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_c, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_d, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_e, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_f, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_g, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_h, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_i, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_j, R.drawable.bg_option_normal);
                holder.setBackgroundRes(R.id.tv_k, R.drawable.bg_option_normal);

                holder.setTextColor(R.id.tv_a, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_b, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_c, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_d, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_e, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_f, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_g, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_h, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_i, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_j, Color.parseColor("#FF595959"));
                holder.setTextColor(R.id.tv_k, Color.parseColor("#FF595959"));
                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    int i = -1;
                    // Only a stored single letter A to K maps to an index, from 0 for A to 10 for
                    // K; anything else highlights nothing.
                    switch (subQuestion.localAnswer) {
                        case "A":
                            i = 0;
                            break;
                        case "B":
                            i = 1;
                            break;
                        case "C":
                            i = 2;
                            break;
                        case "D":
                            i = 3;
                            break;
                        case "E":
                            i = 4;
                            break;
                        case "F":
                            i = 5;
                            break;
                        case "G":
                            i = 6;
                            break;
                        case "H":
                            i = 7;
                            break;
                        case "I":
                            i = 8;
                            break;
                        case "J":
                            i = 9;
                            break;
                        case "K":
                            i = 10;
                            break;
                    }
                    switch (i) {
                        case 0:

                            holder.setBackgroundRes(R.id.tv_a, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_a, Color.parseColor("#FFFF7300"));
                            break;
                        case 1:
                            holder.setBackgroundRes(R.id.tv_b, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_b, Color.parseColor("#FFFF7300"));
                            break;
                        case 2:
                            holder.setBackgroundRes(R.id.tv_c, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_c, Color.parseColor("#FFFF7300"));
                            break;
                        case 3:
                            holder.setBackgroundRes(R.id.tv_d, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_d, Color.parseColor("#FFFF7300"));
                            break;
                        case 4:
                            holder.setBackgroundRes(R.id.tv_e, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_e, Color.parseColor("#FFFF7300"));
                            break;
                        case 5:
                            holder.setBackgroundRes(R.id.tv_f, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_f, Color.parseColor("#FFFF7300"));
                            break;
                        case 6:
                            holder.setBackgroundRes(R.id.tv_g, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_g, Color.parseColor("#FFFF7300"));
                            break;
                        case 7:
                            holder.setBackgroundRes(R.id.tv_h, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_h, Color.parseColor("#FFFF7300"));
                            break;
                        case 8:
                            holder.setBackgroundRes(R.id.tv_i, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_i, Color.parseColor("#FFFF7300"));
                            break;
                        case 9:
                            holder.setBackgroundRes(R.id.tv_j, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_j, Color.parseColor("#FFFF7300"));
                            break;
                        case 10:
                            holder.setBackgroundRes(R.id.tv_k, R.drawable.bg_option_selected);
                            holder.setTextColor(R.id.tv_k, Color.parseColor("#FFFF7300"));
                            break;

                    }
                }


                break;
            case 10:

                // Composite row: its child questions are listed in a nested RecyclerView.
                RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_layout);

                // A new child adapter is created on each bind over the bean's
                // onlineChildSubQuestionList, so child answers are written straight into the same
                // child beans this adapter holds.
                SubQuestionAdapter7 adapter = new SubQuestionAdapter7(subQuestion.onlineChildSubQuestionList, paperId, mode, activity, reviewMode);
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setAdapter(adapter);

                // Clicks inside the nested list act on the child question at index i. pos, which
                // adds baseAdapter.getHeaderLayoutCount() to i, is used only for the refresh calls, never to index
                // onlineChildSubQuestionList.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
                        int pos = baseAdapter.getHeaderLayoutCount() + i;
                        activity.currentChildSubQuestion = subQuestion.onlineChildSubQuestionList.get(i);

                        // Clearing currentSubQuestion marks the child as the target for whatever
                        // the activity opens next, such as the keyboard dialog, picture chooser or
                        // palette.
                        activity.currentSubQuestion = null;

                        switch (view.getId()) {
                            case R.id.tv_a:
                                // A to D go through saveLocalAnswer, so a multi-choice child
                                // toggles letters, while other children just take the letter.
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "A");
                                adapter.notifyItemChanged(pos);
                                break;
                            case R.id.tv_b:
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "B");
                                adapter.notifyItemChanged(pos);
                                break;
                            case R.id.tv_c:
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "C");
                                adapter.notifyItemChanged(pos);
                                break;
                            case R.id.tv_d:
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "D");
                                adapter.notifyItemChanged(pos);
                                break;
                            case R.id.iv_pic:
                            case R.id.tv_upload:
                                // For a drawing child (type 3) the chooser is opened with an empty
                                // list and a limit of 1; other types instead open the first saved
                                // picture full-screen.
                                if (activity.currentChildSubQuestion.questionType == 3) {

                                    activity.showPictureChooser(new ArrayList<>(), 1);
                                } else {
                                    HBigPicActivity.show(activity, activity.currentChildSubQuestion.picList.get(0).getCompressPath());
                                }
                                break;
                            case R.id.tv_e:
                                // E to K, T and F are written directly and only when they differ
                                // from the current answer, so a repeated tap neither saves nor
                                // refreshes.
                                if (!TextUtils.equals("E", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "E";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "E");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case R.id.tv_f:
                            // The sixth option and a "false" tap both store "F", which the
                            // true/false branch reads back as false.
                            case R.id.tv_false:
                                if (!TextUtils.equals("F", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "F";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "F");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case R.id.tv_true:
                                if (!TextUtils.equals("T", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "T";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "T");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case R.id.tv_g:
                                if (!TextUtils.equals("G", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "G";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "G");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case R.id.tv_h:
                                if (!TextUtils.equals("H", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "H";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "H");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case R.id.tv_i:
                                if (!TextUtils.equals("I", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "I";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "I");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case R.id.tv_j:
                                if (!TextUtils.equals("J", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "J";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "J");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case R.id.tv_k:
                                if (!TextUtils.equals("K", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "K";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "K");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            // Unlike the multi-blank dialog, no position is passed. The index
                            // label combines the parent number and the child's subNumText, for
                            // example "4." plus the child label.
                            case R.id.click_view:
                                KeyboardDialogFragment dialog = new KeyboardDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("content", activity.currentChildSubQuestion.localAnswer);
                                bundle.putString("index", subQuestion.questionNum + "." + activity.currentChildSubQuestion.subNumText);
                                dialog.setArguments(bundle);
                                dialog.show(activity.getSupportFragmentManager(), null);
                                break;
                            case R.id.ll_camera:
                                // Each question may have at most three pictures; the return only
                                // exits this click callback.
                                if (activity.currentChildSubQuestion.picList.size() >= 3) {
                                    Toast.makeText(activity, "\u6700\u591a\u53ea\u80fd\u4e0a\u4f203\u5f20\u56fe\u7247~", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                activity.showPictureChooser(activity.currentChildSubQuestion.picList, 3);
                                break;
                            case R.id.ll_write_pad:
                                // 作图题切换作图状态，其余题型打开手写板
                                if (activity.currentChildSubQuestion.questionType == 11) {
                                    // A second tap on a drawing child ends drawing and calls
                                    // saveScreenshot. The first tap starts drawing and refreshes
                                    // the child list so each child's label can follow isWrite.
                                    if (activity.currentChildSubQuestion.isWrite) {
                                        activity.currentChildSubQuestion.isWrite = false;
                                        activity.saveScreenshot();
                                    } else {
                                        activity.currentChildSubQuestion.isWrite = true;
                                        activity.showDrawPalette();
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                                // For other children the write pad adds a picture, so it uses the
                                // same three-picture limit as the camera.
                                if (activity.currentChildSubQuestion.picList.size() >= 3) {
                                    Toast.makeText(activity, "\u6700\u591a\u53ea\u80fd\u4e0a\u4f203\u5f20\u56fe\u7247~", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                activity.showHandPalette();
                                break;
                        }
                    }
                });

                break;
            case 11:
                // Drawing row: the write-pad button label depends on isWrite, and tapping iv_pic
                // is also sent to the adapter's child-click listener.
                holder.addOnClickListener(R.id.ll_write_pad);
                holder.addOnClickListener(R.id.iv_pic);
                if (subQuestion.isWrite) {
                    holder.setText(R.id.tv_write, "\u5b8c\u6210\u4f5c\u56fe");
                } else {
                    holder.setText(R.id.tv_write, "\u5f00\u59cb\u4f5c\u56fe");
                }
                // Without pictures the preview is hidden and binding stops here.
                if (subQuestion.picList.isEmpty()) {
                    holder.setGone(R.id.iv_pic, false);
                    break;
                }
                holder.setGone(R.id.iv_pic, true);
                ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic);
                if (subQuestion.picList.isEmpty()) {
                    ivPic.setVisibility(View.GONE);
                    break;
                }
                // Only the first picture is previewed, loaded from its compress path.
                Glide.with(mContext).load(subQuestion.picList.get(0).getCompressPath()).into(ivPic);
                break;
        }
    }
}
