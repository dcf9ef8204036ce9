/*
 * Binds the questions of an error-book screen into one RecyclerView. Each row gets a layout and
 * binding logic chosen by its numeric item type. The user's answer in progress lives in each
 * bean's localAnswer: binding reads it to highlight options, fill inputs or load images, and
 * listeners write edits back into it, so a redraw shows what was entered. Composite rows (type 10)
 * host a nested EasyWrongDetailAdapter for their sub-questions. Its child clicks set the
 * activity's currentSubQuestion/currentQuestion fields before calling the activity's keyboard,
 * picture-chooser and palette methods. Multi-blank rows (type 7) keep their answers as a JSON
 * array string.
 */
package com.ly.seventeen_shuoba.ui.adapter;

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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.EasyWrongDetailBean;
import com.ly.seventeen_shuoba.ui.activity.EasyWrongBookActivity;
import com.ly.seventeen_shuoba.ui.activity.HBigPicActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.KeyboardDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each row is an EasyWrongDetailBean.DataBean, and BaseMultiItemQuickAdapter picks the row layout
 * from the item type registered in the constructor; convert then branches on the same number, so a
 * type must be registered there before convert can inflate it.
 */
public class QuestionAdapter extends BaseMultiItemQuickAdapter<EasyWrongDetailBean.DataBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Neither value is read for any decision here; both are passed unchanged into the nested
     * EasyWrongDetailAdapter (type 10) and AnswerInputAdapter (type 7).
     */
    private final int sourceId;
    private final int sourceType;

    /**
     * Shared screen object: nested click handlers write its currentQuestion/currentSubQuestion
     * fields and call its dialog, chooser and palette methods; it also serves as the Context for
     * the nested list's layout manager and for toasts.
     */
    private final EasyWrongBookActivity bookActivity;

    /**
     * Types 1 and 6 share the choice layout and types 7 and 10 share the list layout, so behaviour
     * for those pairs comes only from the type switch in convert, not from the inflated views.
     */
    public QuestionAdapter(List<EasyWrongDetailBean.DataBean> data, int sourceId, EasyWrongBookActivity bookActivity, int sourceType) {
        super(data);
        addItemType(1, R.layout.item_question_type_choice);
        addItemType(2, R.layout.item_question_type_fill);
        addItemType(3, R.layout.item_question_type_other);
        addItemType(4, R.layout.item_question_type_judge);
        addItemType(5, R.layout.item_question_type_more);
        addItemType(6, R.layout.item_question_type_choice);
        addItemType(7, R.layout.item_question_type_list);
        addItemType(9, R.layout.item_question_type_fill_formula);
        addItemType(10, R.layout.item_question_type_list);
        addItemType(11, R.layout.item_question_type_write);
        addItemType(12, R.layout.item_question_type_picture);
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        SharedPreferencesUtil.getString2(mContext, "userId");
        this.bookActivity = bookActivity;
    }


    /**
     * 对选择题改动答案
     *
     * @param position
     * @param checkName
     */

    private void updateAnswer(int position, EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean subQuestion, String checkName) {
        // Multi-choice (type 6) toggles letters instead of replacing: with localAnswer "AC",
        // clicking "B" gives "ACB" and clicking "C" gives "A"; a null or empty answer becomes just
        // the clicked letter.
        if (subQuestion.QuestionType == 6) {
            if (!TextUtils.isEmpty(subQuestion.localAnswer) && !subQuestion.localAnswer.contains(checkName)) {
                subQuestion.localAnswer += checkName;
            } else if (!TextUtils.isEmpty(subQuestion.localAnswer) && subQuestion.localAnswer.contains(checkName)) {
                // Letters are only appended when absent, so each appears at most once and replace
                // removes exactly that one letter; letter order follows click order, which the
                // type 6 rendering ignores.
                subQuestion.localAnswer = subQuestion.localAnswer.replace(checkName, "");
            } else {
                subQuestion.localAnswer = checkName;
            }
        } else {
            // Every other type keeps a single letter, so clicking the option already chosen leaves
            // it selected rather than clearing it; TextUtils.equals also treats a null answer as
            // different from the letter.
            if (!TextUtils.equals(checkName, subQuestion.localAnswer)) {
                subQuestion.localAnswer = checkName;
            }
        }
    }

    /**
     * 根据条目中的子view相应处理不同的业务逻辑
     *
     * @param helper 条目view
     * @param item   数据
     */

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, EasyWrongDetailBean.DataBean item) {

        // Hidden on every bind, whatever the type, so a recycled row never carries the analysis
        // panel over from an earlier item.
        helper.setGone(R.id.ll_answer_analysis, false);
        // getItemViewType returns the item type registered in the constructor, so each case here
        // matches one addItemType call; a type with no case gets only the analysis hide above.
        switch (helper.getItemViewType()) {
            // Clicks on the paint button and the picture are forwarded to whatever
            // OnItemChildClickListener is set on this adapter; this method only registers them.
            case 11: {
                // 作图题
                helper.addOnClickListener(R.id.iv_formula_paint);
                helper.addOnClickListener(R.id.iv_pic);
                // isWrite toggles between the two button labels, so the label is recomputed from
                // the bean on each bind rather than kept in the view.
                if (item.isWrite) {
                    helper.setText(R.id.tv_pic_point, "完成作图");
                } else {
                    helper.setText(R.id.tv_pic_point, "开始作图");
                }
                // The image view is shown only when at least one picture exists, and only the
                // first picture's compressed path is loaded, even if picList holds several.
                if (item.picList.isEmpty()) {
                    helper.setGone(R.id.iv_pic, false);
                } else {
                    helper.setGone(R.id.iv_pic, true);
                    ImageView picView = helper.getView(R.id.iv_pic);

                    if (item.picList.isEmpty()) {
                        picView.setVisibility(View.GONE);
                    } else {
                        com.bumptech.glide.Glide.with(mContext).load(item.picList.get(0).getCompressPath()).into(picView);
                    }
                }
                break;
            }

            // Single choice supports four options; the letters A to D map to ll_1 to ll_4 in
            // order.
            case 1: {
                // 单选
                helper.addOnClickListener(R.id.ll_1);
                helper.addOnClickListener(R.id.ll_2);
                helper.addOnClickListener(R.id.ll_3);
                helper.addOnClickListener(R.id.ll_4);

                // Backgrounds and text colours are reset on all four options before highlighting,
                // because a recycled view keeps the previous item's selection styling and only one
                // option is re-coloured below.
                helper.setBackgroundRes(R.id.ll_1, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_2, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_3, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_4, R.drawable.shape_option_bg);

                // 原始色
                helper.setTextColor(R.id.ll_1, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_2, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_3, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_4, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(item.localAnswer)) {

                    // Exact string match: only a one-letter answer "A" to "D" highlights anything,
                    // so an answer like "AB" or "E" leaves every option in its default look.
                    switch (item.localAnswer) {
                        case "A": {
                            helper.setBackgroundRes(R.id.ll_1, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_1, Color.parseColor("#FFFF7300"));
                            break;
                        }
                        case "B": {
                            helper.setBackgroundRes(R.id.ll_2, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_2, Color.parseColor("#FFFF7300"));
                            break;
                        }
                        case "C": {
                            helper.setBackgroundRes(R.id.ll_3, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_3, Color.parseColor("#FFFF7300"));
                            break;
                        }
                        case "D": {
                            helper.setBackgroundRes(R.id.ll_4, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_4, Color.parseColor("#FFFF7300"));
                            break;
                        }
                    }
                }
                break;
            }
            case 6: {
                // 多选
                helper.addOnClickListener(R.id.ll_1);
                helper.addOnClickListener(R.id.ll_2);
                helper.addOnClickListener(R.id.ll_3);
                helper.addOnClickListener(R.id.ll_4);

                helper.setBackgroundRes(R.id.ll_1, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_2, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_3, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_4, R.drawable.shape_option_bg);

                // 原始色
                helper.setTextColor(R.id.ll_1, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_2, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_3, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_4, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(item.localAnswer)) {
                    // 每个已选的选项都高亮
                    char[] options = item.localAnswer.toCharArray();
                    // Each character is checked on its own, so "CA" highlights C and A alike;
                    // characters other than A to D are skipped without error.
                    for (int i = 0; i < options.length; i++) {
                        switch (options[i]) {
                            case 'A': {
                                helper.setBackgroundRes(R.id.ll_1, R.drawable.shape_option_bg_selected);
                                helper.setTextColor(R.id.ll_1, Color.parseColor("#FFFF7300"));
                                break;
                            }
                            case 'B': {
                                helper.setBackgroundRes(R.id.ll_2, R.drawable.shape_option_bg_selected);
                                helper.setTextColor(R.id.ll_2, Color.parseColor("#FFFF7300"));
                                break;
                            }
                            case 'C': {
                                helper.setBackgroundRes(R.id.ll_3, R.drawable.shape_option_bg_selected);
                                helper.setTextColor(R.id.ll_3, Color.parseColor("#FFFF7300"));
                                break;
                            }
                            case 'D': {
                                helper.setBackgroundRes(R.id.ll_4, R.drawable.shape_option_bg_selected);
                                helper.setTextColor(R.id.ll_4, Color.parseColor("#FFFF7300"));
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                //填空题
                EditText et = helper.getView(R.id.et_content);
                // The watcher from the previous bind is kept as a tag on the EditText itself.
                // Removing it before setText stops the new text from being written into the
                // earlier item that this recycled view showed, and stops watchers piling up on one
                // view.
                Object oldWatcher = et.getTag(R.id.et_content);
                if (oldWatcher instanceof TextWatcher) {
                    et.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                if (!TextUtils.isEmpty(item.localAnswer)) {
                    // When the answer holds the "[#]" separator, tv_answer_point is shown and only
                    // the text before the first separator goes into the field. For example
                    // "x=2[#]y=3" becomes "x=2 [#] y=3", splits to "x=2 ", and trims to "x=2".
                    if (item.localAnswer.contains("[#]")) {
                        int line = item.localAnswer.indexOf("[#]");
                        helper.setGone(R.id.tv_answer_point, true);

                        String html = item.localAnswer.replace("[#]", " [#] ");

                        et.setText(html.split("\\[#\\]")[0].trim());
                    } else {
                        et.setText(item.localAnswer);
                    }
                } else {
                    et.setText("");
                }

                // Only afterTextChanged does work; each edit replaces the whole localAnswer with
                // the field's current text, so any "[#]" tail shown above is not kept once the
                // user types.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String answer = s.toString();
                        item.localAnswer = answer;
                    }
                };
                // The watcher is attached after setText, so filling the field from the bean does
                // not trigger a write back into it; the tag is updated so the next bind can detach
                // this watcher.
                et.addTextChangedListener(watcher);
                et.setTag(R.id.et_content, watcher);
                break;
            }

            case 9: {
                //主观文字带公式的题，如 文字 + latex公式
                //公式逻辑：有则显示 无则隐藏
                FlexibleRichTextView tv = helper.getView(R.id.tv_stem);
                helper.addOnClickListener(R.id.iv_keyboard);
                if (!TextUtils.isEmpty(item.localAnswer)) {
                    tv.setText("$$" + item.localAnswer + "$$");
                    helper.setVisible(R.id.tv_formula_answer_hint, false);
                } else {
                    tv.setText("");
                    helper.setVisible(R.id.tv_formula_answer_hint, true);
                }
                //图像

                helper.addOnClickListener(R.id.iv_add);
                helper.addOnClickListener(R.id.iv_formula_paint);
                // With no pictures the grid is hidden; otherwise a three-column grid is rebuilt on
                // every bind and bound to the item's picList.
                if (item.picList.isEmpty()) {
                    helper.setGone(R.id.ivPic_recyclerview, false);
                } else {
                    helper.setGone(R.id.ivPic_recyclerview, true);

                    RecyclerView recyclerView = helper.getView(R.id.ivPic_recyclerview);
                    FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(manager);

                    // A new PicGridAdapter and layout manager are created per bind, so the grid
                    // holds no state of its own and always reflects item.picList.
                    PicGridAdapter gridPicAdapter = new PicGridAdapter(mContext, new PicGridAdapter.Callback() {
                    });
                    gridPicAdapter.setOnItemDeleteListener(new PicGridAdapter.OnItemDeleteListener() {
                        @Override
                        public void onItemDelete(int position) {
                            ArrayList<String> pathList = new ArrayList<>();
                            for (int i = 0; i < item.picList.size(); i++) {
                                pathList.add(item.picList.get(i).getCompressPath());
                            }
                        }
                    });
                    gridPicAdapter.setPictures(item.picList);
                    // The 3 passed here equals the three-picture cap checked by the nested iv_add
                    // and iv_formula_paint handlers.
                    gridPicAdapter.onPictureChanged(3);
                    recyclerView.setAdapter(gridPicAdapter);
                }
                break;
            }

            case 10: {
                //组合题(复合题）
                RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                // The nested adapter and its listener are recreated on every bind over
                // item.OnlineSubQuestions, so sub-question answers persist only through those
                // beans, not through the nested adapter.
                EasyWrongDetailAdapter detailAdapter = new EasyWrongDetailAdapter(item.OnlineSubQuestions, "", sourceId, bookActivity, sourceType);
                recyclerView.setLayoutManager(new LinearLayoutManager(bookActivity));
                recyclerView.setAdapter(detailAdapter);

                detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // position indexes item.OnlineSubQuestions directly. location, which adds
                        // adapter.getHeaderLayoutCount(), is the value handed to updateAnswer and to detailAdapter.notifyItemChanged.
                        int location = position + adapter.getHeaderLayoutCount();

                        // These fields are set before any branch runs, so after any click, even
                        // one that only opens a dialog, currentSubQuestion is the clicked
                        // sub-question and currentQuestion is null.
                        bookActivity.currentSubQuestion = item.OnlineSubQuestions.get(position);
                        bookActivity.currentQuestion = null;

                        switch (view.getId()) {
                            case R.id.iv_keyboard: {
                                // The sub-question's current answer is passed as "content"; unlike
                                // the type 7 keyboard, no "position" argument is added.
                                KeyboardDialogFragment fragment = new KeyboardDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("content", bookActivity.currentSubQuestion.localAnswer);
                                fragment.setArguments(bundle);

                                fragment.show(bookActivity.getSupportFragmentManager(), null);
                                break;
                            }
                            case R.id.iv_pic:
                            case R.id.ll_pic_container: {

                                // Type 3 sub-questions open the picture chooser with an empty list
                                // and a limit of 1. Other types show the first picture full size,
                                // which requires picList to hold at least one entry; get(0) throws
                                // IndexOutOfBoundsException on an empty list.
                                if (bookActivity.currentSubQuestion.QuestionType == 3) {
                                    bookActivity.openPictureChooser(new ArrayList<>(), 1);
                                } else {
                                    //看大图
                                    HBigPicActivity.show(bookActivity,bookActivity.currentSubQuestion.picList.get(0).getCompressPath());
                                }
                                break;
                            }
                            case R.id.iv_add: {
                                // With three or more pictures only a toast appears; below that the
                                // chooser receives the existing list and a maximum of 3.
                                if (bookActivity.currentSubQuestion.picList.size() >= 3) {
                                    Toast.makeText(bookActivity, "最多只能上传3张图片~", Toast.LENGTH_SHORT).show();
                                } else {
                                    bookActivity.openPictureChooser(bookActivity.currentSubQuestion.picList, 3);
                                }
                                break;
                            }

                            case R.id.iv_formula_paint: {

                                // For type 11, this button flips isWrite. Only the start branch
                                // shows the palette tool and calls detailAdapter.notifyDataSetChanged(); the end
                                // branch hides the tool.
                                if (bookActivity.currentSubQuestion.QuestionType == 11) {
                                    if (bookActivity.currentSubQuestion.isWrite) {
                                        //结束作图
                                        bookActivity.currentSubQuestion.isWrite = false;
                                        // The end branch saves a screenshot and hides nothing
                                        // through the nested adapter, so the button label keeps
                                        // its old text until the row is next rebound.
                                        bookActivity.saveAnswerScreenshot();

                                    } else {
                                        //开始作图
                                        bookActivity.currentSubQuestion.isWrite = true;

                                        bookActivity.showPaletteTool();
                                        detailAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    //手写公式
                                    if (bookActivity.currentSubQuestion.picList.size() >= 3) {
                                        // Non-type-11 rows use the same three-picture cap before
                                        // opening the handwriting palette.
                                        Toast.makeText(bookActivity, "最多只能上传3张图片~", Toast.LENGTH_SHORT).show();
                                    } else {
                                        bookActivity.showHandPalette();
                                    }
                                }
                                break;
                            }
                            case R.id.ll_1:
                                // The first four options go through updateAnswer, so a type 6
                                // sub-question toggles letters while other types replace the
                                // answer; the row is then rebound at location so its highlight
                                // matches the bean.
                                updateAnswer(location, bookActivity.currentSubQuestion, "A");
                                detailAdapter.notifyItemChanged(location);
                                break;
                            case R.id.ll_2:
                                updateAnswer(location, bookActivity.currentSubQuestion, "B");
                                detailAdapter.notifyItemChanged(location);

                                break;
                            case R.id.ll_3:

                                updateAnswer(location, bookActivity.currentSubQuestion, "C");
                                detailAdapter.notifyItemChanged(location);

                                break;
                            case R.id.ll_4:

                                updateAnswer(location, bookActivity.currentSubQuestion, "D");
                                detailAdapter.notifyItemChanged(location);

                                break;
                            case R.id.ll_5:
                                // Options five and beyond set a single letter directly, with no
                                // multi-choice toggle, and rebind only when the answer actually
                                // changes.
                                if (!TextUtils.equals("E", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "E";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;
                            // The sixth option and the judge "false" option both store "F", so a
                            // type 5 answer of F and a type 4 false answer are the same string.
                            case R.id.ll_6:
                            case R.id.rl_option_false:
                                if (!TextUtils.equals("F", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "F";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;
                            case R.id.ll_7:

                                if (!TextUtils.equals("G", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "G";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;
                            case R.id.ll_8:

                                if (!TextUtils.equals("H", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "H";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;
                            case R.id.ll_9:
                                if (!TextUtils.equals("I", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "I";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;
                            case R.id.ll_10:
                                if (!TextUtils.equals("J", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "J";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;
                            case R.id.ll_11:
                                if (!TextUtils.equals("K", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "K";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;

                            // The judge "true" option stores "T", matching the case that type 4
                            // binding highlights.
                            case R.id.rl_option_true:
                                if (!TextUtils.equals("T", bookActivity.currentSubQuestion.localAnswer)) {

                                    bookActivity.currentSubQuestion.localAnswer = "T";
                                    detailAdapter.notifyItemChanged(location);
                                }

                                break;


                        }

                    }
                });
                break;

            }
            case 3: {
                //问答题

                helper.addOnClickListener(R.id.ll_pic_container);
                helper.addOnClickListener(R.id.iv_pic);

                // An empty answer shows the picture-picker container and hides the image.
                // Otherwise localAnswer is used as the image source for Glide, so for this type it
                // holds a picture path rather than text.
                if (TextUtils.isEmpty(item.localAnswer)) {
                    helper.setGone(R.id.ll_pic_container, true);
                    helper.setGone(R.id.iv_pic, false);
                } else {
                    helper.setGone(R.id.ll_pic_container, false);
                    helper.setGone(R.id.iv_pic, true);
                    com.bumptech.glide.Glide.with(mContext).load(item.localAnswer).into((ImageView) helper.getView(R.id.iv_pic));
                }
                break;
            }
            case 4: {

                // 判断题
                helper.addOnClickListener(R.id.rl_option_true);
                helper.addOnClickListener(R.id.rl_option_false);

                // Both judge options are reset to the default look first, for the same recycling
                // reason as the choice rows.
                helper.setBackgroundRes(R.id.rl_option_true, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.rl_option_false, R.drawable.shape_option_bg);

                // 原始色
                helper.setTextColor(R.id.rl_option_true, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.rl_option_false, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(item.localAnswer)) {

                    // Only exactly "T" or "F" highlights an option; any other value leaves both in
                    // their default look.
                    switch (item.localAnswer) {
                        case "T":
                            helper.setBackgroundRes(R.id.rl_option_true, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.rl_option_true, Color.parseColor("#FFFF7300"));

                            break;
                        case "F":
                            helper.setBackgroundRes(R.id.rl_option_false, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.rl_option_false, Color.parseColor("#FFFF7300"));

                            break;
                    }
                }
                break;
            }
            case 5: {
                //组合选择题
                helper.addOnClickListener(R.id.ll_1);
                helper.addOnClickListener(R.id.ll_2);
                helper.addOnClickListener(R.id.ll_3);
                helper.addOnClickListener(R.id.ll_4);
                helper.addOnClickListener(R.id.ll_5);
                helper.addOnClickListener(R.id.ll_6);
                helper.addOnClickListener(R.id.ll_7);
                helper.addOnClickListener(R.id.ll_8);
                helper.addOnClickListener(R.id.ll_9);
                helper.addOnClickListener(R.id.ll_10);
                helper.addOnClickListener(R.id.ll_11);

                // Eleven options are supported: the letters A to K map to ll_1 to ll_11 in order,
                // and all are reset before the one match below is highlighted.
                helper.setBackgroundRes(R.id.ll_1, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_2, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_3, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_4, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_5, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_6, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_7, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_8, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_9, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_10, R.drawable.shape_option_bg);
                helper.setBackgroundRes(R.id.ll_11, R.drawable.shape_option_bg);

                // 原始色
                helper.setTextColor(R.id.ll_1, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_2, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_3, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_4, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_5, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_6, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_7, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_8, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_9, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_10, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.ll_11, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(item.localAnswer)) {
                    // Exact match on a whole single letter, so this type shows at most one
                    // selection even though it uses the multi-option layout.
                    switch (item.localAnswer) {
                        case "A": {
                            helper.setBackgroundRes(R.id.ll_1, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_1, Color.parseColor("#FFFF7300"));
                            break;
                        }
                        case "B": {
                            helper.setBackgroundRes(R.id.ll_2, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_2, Color.parseColor("#FFFF7300"));
                            break;
                        }
                        case "C": {
                            helper.setBackgroundRes(R.id.ll_3, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_3, Color.parseColor("#FFFF7300"));

                            break;
                        }
                        case "D": {
                            helper.setBackgroundRes(R.id.ll_4, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_4, Color.parseColor("#FFFF7300"));

                            break;
                        }
                        case "E": {
                            helper.setBackgroundRes(R.id.ll_5, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_5, Color.parseColor("#FFFF7300"));

                            break;
                        }
                        case "F": {
                            helper.setBackgroundRes(R.id.ll_6, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_6, Color.parseColor("#FFFF7300"));

                            break;
                        }
                        case "G": {
                            helper.setBackgroundRes(R.id.ll_7, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_7, Color.parseColor("#FFFF7300"));

                            break;
                        }
                        case "H": {
                            helper.setBackgroundRes(R.id.ll_8, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_8, Color.parseColor("#FFFF7300"));

                            break;
                        }

                        case "I": {
                            helper.setBackgroundRes(R.id.ll_9, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_9, Color.parseColor("#FFFF7300"));

                            break;
                        }

                        case "J": {
                            helper.setBackgroundRes(R.id.ll_10, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_10, Color.parseColor("#FFFF7300"));

                            break;
                        }

                        case "K": {
                            helper.setBackgroundRes(R.id.ll_11, R.drawable.shape_option_bg_selected);
                            helper.setTextColor(R.id.ll_11, Color.parseColor("#FFFF7300"));

                            break;
                        }
                    }
                }
                break;
            }
            case 12: {
                helper.addOnClickListener(R.id.iv_add);
                helper.addOnClickListener(R.id.iv_formula_paint);
                // Picture-only rows reuse the type 9 picture grid without the formula text: the
                // grid is hidden when picList is empty and rebuilt per bind otherwise.
                if (item.picList.isEmpty()) {
                    helper.setGone(R.id.ivPic_recyclerview, false);
                } else {
                    helper.setGone(R.id.ivPic_recyclerview, true);

                    RecyclerView recyclerView = helper.getView(R.id.ivPic_recyclerview);
                    FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(manager);

                    PicGridAdapter gridPicAdapter = new PicGridAdapter(mContext, new PicGridAdapter.Callback() {
                    });
                     gridPicAdapter.setOnItemDeleteListener(new PicGridAdapter.OnItemDeleteListener() {
                        @Override
                        public void onItemDelete(int position) {
                            ArrayList<String> pathList = new ArrayList<>();
                            for (int i = 0; i < item.picList.size(); i++) {
                                pathList.add(item.picList.get(i).getCompressPath());
                            }
                        }
                    });
                    gridPicAdapter.setPictures(item.picList);
                    gridPicAdapter.onPictureChanged(3);
                    recyclerView.setAdapter(gridPicAdapter);
                }
                break;
            }
            case 7: {
                // 多空填空题，答案以JSON数组保存
                try {
                    RecyclerView recyclerView = helper.getView(R.id.recyclerview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // The number of input rows comes from the answer when one exists. With no
                    // answer yet, one empty string is added for each entry in RightAnswerList, so
                    // three expected answers give three blank inputs.
                    ArrayList<String> answers = new ArrayList<>();
                    if (TextUtils.isEmpty(item.localAnswer)) {
                        for (int i = 0; i < item.RightAnswerList.size(); i++) {
                            answers.add("");
                        }
                    } else {
                        // A stored answer such as ["3","x+1"] becomes two inputs; text that is not
                        // a JSON array throws JSONException, which jumps to the catch before any
                        // adapter is attached.
                        JSONArray array = new JSONArray(item.localAnswer);
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is cast to String, so a stored array must hold strings
                            // only; a JSON number element would throw ClassCastException, which
                            // the JSONException catch does not cover.
                            answers.add((String) array.get(i));
                        }
                    }
                    // The local answers list is handed to the input adapter and also read and
                    // written by both listeners below, so the keyboard and edit paths see the same
                    // values.
                    AnswerInputAdapter fillBlankAdapter = new AnswerInputAdapter(R.layout.item_fill_blank, answers, new ArrayList<>(), false, sourceId, sourceType);
                    recyclerView.setAdapter(fillBlankAdapter);
                    // Any child click sets currentQuestion to this row but leaves
                    // currentSubQuestion as it was. The keyboard dialog gets the blank's text and
                    // its index, so a result can be routed back to that blank.
                    fillBlankAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        bookActivity.currentQuestion = item;
                        if (view.getId() == R.id.iv_keyboard) {
                            KeyboardDialogFragment fragment = new KeyboardDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", answers.get(position));
                            bundle.putInt("position", position);
                            fragment.setArguments(bundle);
                            fragment.show(bookActivity.getSupportFragmentManager(), null);
                        }
                    });
                    // Each edit replaces one entry and then re-serialises the whole list: with
                    // answers ["", ""] and content "5" at position 1, localAnswer becomes ["","5"]
                    // as a JSON array string.
                    fillBlankAdapter.setListener((content, position) -> {
                        answers.set(position, content);
                        JSONArray result = new JSONArray();
                        for (int i = 0; i < answers.size(); i++) {
                            result.put(answers.get(i));
                        }
                        item.localAnswer = result.toString();
                    });
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace; the row keeps its layout
                    // manager but shows no inputs until localAnswer parses.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
