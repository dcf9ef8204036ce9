/*
 * Turns each sub-question into a row whose layout and binding depend on its view type, and redraws
 * the row's saved answer from localAnswer every time the row is bound. Choice types first reset
 * every option to its plain look and then highlight the letters found in the answer. Other types
 * show an image, a rich-text answer or a grid of pictures. Taps on options and buttons are
 * registered as child clicks and handled by whatever child-click listener the owner sets on this
 * adapter. Only type 7 writes answers back itself: it stores its blanks as a JSON array string in
 * localAnswer and points the activity at the item before opening the keyboard dialog.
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
import com.ly.seventeen_shuoba.bean.EasyWrongDetailBean;
import com.ly.seventeen_shuoba.ui.activity.EasyWrongBookActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.KeyboardDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Binds one sub-question per row by its view type. Types 1 and 6 share
 * item_routine_detail_alternative. Types 8 and 10 have no layout here and no case in convert. Each row's
 * answer lives in item.localAnswer.
 */
public class EasyWrongDetailAdapter extends BaseMultiItemQuickAdapter<EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean, BaseViewHolder> {

    /**
     * Passed unchanged to every AnswerInputAdapter built for a type 7 row, and nothing else in
     * this class reads it.
     */
    private final int sourceId;
    /**
     * Used by the type 7 click handler, which writes this activity's currentSubQuestion and
     * currentQuestion fields and shows the keyboard dialog through its fragment manager.
     */
    private final EasyWrongBookActivity bookActivity;
    /**
     * Like sourceId, this is only forwarded to the AnswerInputAdapter of type 7 rows.
     */
    private final int sourceType;
    public EasyWrongDetailAdapter(List<EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean> data,
                                  String vipStatus, int sourceId,
                                  EasyWrongBookActivity bookActivity, int sourceType) {
        super(data);
        // Each view type number is paired with a layout here and matched by a case in convert, so
        // a new type needs both an entry here and a case there; the base adapter takes the type
        // from the item itself.
        addItemType(1, R.layout.item_routine_detail_alternative);
        addItemType(2, R.layout.item_routine_detail_multiple_choice);
        addItemType(3, R.layout.item_routine_detail_blank);
        addItemType(4, R.layout.item_routine_detail_true_or_false);
        addItemType(5, R.layout.item_routine_detail_alternative_with_border);
        addItemType(6, R.layout.item_routine_detail_alternative);
        addItemType(7, R.layout.item_routine_detail_choice_list);
        addItemType(9, R.layout.item_routine_detail_essay);
        addItemType(11, R.layout.item_routine_detail_draw);
        addItemType(12, R.layout.item_routine_detail_ocr);

        this.sourceId = sourceId;
        SharedPreferencesUtil.getString2(mContext, "userId");
        this.bookActivity = bookActivity;
        this.sourceType = sourceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyWrongDetailBean.DataBean.OnlineSubQuestionsBean item) {
        // This is the type the layout was inflated for, so each case below can rely on the views
        // of the layout paired with that number in the constructor.
        int viewType = helper.getItemViewType();

        // This is set before the switch for every type, so every layout registered in the
        // constructor is expected to contain subNumText.
        helper.setText(R.id.subNumText, item.SubNumText);
        switch (viewType) {
            // Single choice. Holders are recycled, so all four options are first put back to the
            // plain background and grey text; otherwise a row could keep the highlight left by the
            // item it showed before.
            case 1:
                // These ids become child-click targets, and the tap itself goes to the adapter's
                // item-child-click listener. This class never sets that listener, so choosing an
                // option and saving it to localAnswer happen outside this adapter.
                helper.addOnClickListener(R.id.optionA);
                helper.addOnClickListener(R.id.optionB);
                helper.addOnClickListener(R.id.optionC);
                helper.addOnClickListener(R.id.optionD);
                helper.setBackgroundRes(R.id.optionA, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionB, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionC, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionD, R.drawable.shape_data_bg);
                helper.setTextColor(R.id.optionA, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionB, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionC, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionD, Color.parseColor("#FF595959"));

                // isEmpty also catches null, which matters because a switch on a null String
                // throws NullPointerException. The answer must equal one letter exactly: "B"
                // highlights optionB in orange, while "AB" or "b" match no case and leave every
                // option plain.
                if (!TextUtils.isEmpty(item.localAnswer)) {
                    switch (item.localAnswer) {
                        case "A":
                            helper.setBackgroundRes(R.id.optionA, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionA, Color.parseColor("#FFFF7300"));
                            break;
                        case "B":
                            helper.setBackgroundRes(R.id.optionB, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionB, Color.parseColor("#FFFF7300"));
                            break;
                        case "C":
                            helper.setBackgroundRes(R.id.optionC, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionC, Color.parseColor("#FFFF7300"));
                            break;
                        case "D":
                            helper.setBackgroundRes(R.id.optionD, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionD, Color.parseColor("#FFFF7300"));
                            break;
                    }
                }

                break;
            // Multiple choice on the same layout as type 1. After the same reset, each character
            // of localAnswer lights its own option, so "ACD" highlights A, C and D; a repeated
            // letter only repeats the same highlight, and characters other than A to D are
            // ignored.
            case 6:
                helper.addOnClickListener(R.id.optionA);
                helper.addOnClickListener(R.id.optionB);
                helper.addOnClickListener(R.id.optionC);
                helper.addOnClickListener(R.id.optionD);
                helper.setBackgroundRes(R.id.optionA, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionB, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionC, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionD, R.drawable.shape_data_bg);
                helper.setTextColor(R.id.optionA, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionB, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionC, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionD, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(item.localAnswer)) {
                    for (char i : item.localAnswer.toCharArray()) {
                        switch (i) {
                            case 'A':
                                helper.setBackgroundRes(R.id.optionA, R.drawable.shape_data_2_bg);
                                helper.setTextColor(R.id.optionA, Color.parseColor("#FFFF7300"));
                                break;
                            case 'B':
                                helper.setBackgroundRes(R.id.optionB, R.drawable.shape_data_2_bg);
                                helper.setTextColor(R.id.optionB, Color.parseColor("#FFFF7300"));
                                break;
                            case 'C':
                                helper.setBackgroundRes(R.id.optionC, R.drawable.shape_data_2_bg);
                                helper.setTextColor(R.id.optionC, Color.parseColor("#FFFF7300"));
                                break;
                            case 'D':
                                helper.setBackgroundRes(R.id.optionD, R.drawable.shape_data_2_bg);
                                helper.setTextColor(R.id.optionD, Color.parseColor("#FFFF7300"));
                                break;
                        }
                    }
                }
                break;
            // Single choice with eleven options, A to K, on the bordered layout. All eleven are
            // reset before the answer is applied, and as in type 1 the answer must be exactly one
            // letter: "K" highlights optionK, but "AK" highlights nothing.
            case 5:
                helper.addOnClickListener(R.id.optionA);
                helper.addOnClickListener(R.id.optionB);
                helper.addOnClickListener(R.id.optionC);
                helper.addOnClickListener(R.id.optionD);
                helper.addOnClickListener(R.id.optionE);
                helper.addOnClickListener(R.id.optionF);
                helper.addOnClickListener(R.id.optionG);
                helper.addOnClickListener(R.id.optionH);
                helper.addOnClickListener(R.id.optionI);
                helper.addOnClickListener(R.id.optionJ);
                helper.addOnClickListener(R.id.optionK);
                helper.setBackgroundRes(R.id.optionA, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionB, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionC, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionD, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionE, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionF, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionG, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionH, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionI, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionJ, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionK, R.drawable.shape_data_bg);
                helper.setTextColor(R.id.optionA, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionB, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionC, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionD, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionE, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionF, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionG, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionH, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionI, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionJ, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionK, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(item.localAnswer)) {
                    switch (item.localAnswer) {
                        case "A":
                            helper.setBackgroundRes(R.id.optionA, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionA, Color.parseColor("#FFFF7300"));
                            break;
                        case "B":
                            helper.setBackgroundRes(R.id.optionB, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionB, Color.parseColor("#FFFF7300"));
                            break;
                        case "C":
                            helper.setBackgroundRes(R.id.optionC, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionC, Color.parseColor("#FFFF7300"));
                            break;
                        case "D":
                            helper.setBackgroundRes(R.id.optionD, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionD, Color.parseColor("#FFFF7300"));
                            break;
                        case "E":
                            helper.setBackgroundRes(R.id.optionE, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionE, Color.parseColor("#FFFF7300"));
                            break;
                        case "F":
                            helper.setBackgroundRes(R.id.optionF, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionF, Color.parseColor("#FFFF7300"));
                            break;
                        case "G":
                            helper.setBackgroundRes(R.id.optionG, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionG, Color.parseColor("#FFFF7300"));
                            break;
                        case "H":
                            helper.setBackgroundRes(R.id.optionH, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionH, Color.parseColor("#FFFF7300"));
                            break;
                        case "I":
                            helper.setBackgroundRes(R.id.optionI, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionI, Color.parseColor("#FFFF7300"));
                            break;
                        case "J":
                            helper.setBackgroundRes(R.id.optionJ, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionJ, Color.parseColor("#FFFF7300"));
                            break;
                        case "K":
                            helper.setBackgroundRes(R.id.optionK, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionK, Color.parseColor("#FFFF7300"));
                            break;

                    }
                }
                break;
            // True or false. The stored answer is "T" or "F", and "F" selects optionFalse here
            // because optionF belongs to the eleven-option layout. Any other value leaves both
            // buttons plain after the reset.
            case 4:
                helper.addOnClickListener(R.id.optionT);
                helper.addOnClickListener(R.id.optionFalse);
                helper.setBackgroundRes(R.id.optionT, R.drawable.shape_data_bg);
                helper.setBackgroundRes(R.id.optionFalse, R.drawable.shape_data_bg);
                helper.setTextColor(R.id.optionT, Color.parseColor("#FF595959"));
                helper.setTextColor(R.id.optionFalse, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(item.localAnswer)) {
                    switch (item.localAnswer) {
                        case "T":
                            helper.setBackgroundRes(R.id.optionT, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionT, Color.parseColor("#FFFF7300"));
                            break;
                        case "F":
                            helper.setBackgroundRes(R.id.optionFalse, R.drawable.shape_data_2_bg);
                            helper.setTextColor(R.id.optionFalse, Color.parseColor("#FFFF7300"));
                            break;

                    }
                }
                break;
            // Here localAnswer holds something Glide can load as an image, such as a path or URL.
            // BaseViewHolder.setGone takes a visibility flag: true shows the view and false makes
            // it GONE.
            case 3:
                helper.addOnClickListener(R.id.addText);
                helper.addOnClickListener(R.id.fileImage);
                // With no answer yet, the addText prompt is shown and the image removed. With an
                // answer the two swap, and the answer is loaded into fileImage.
                if (TextUtils.isEmpty(item.localAnswer)) {
                    helper.setGone(R.id.addText, true);
                    helper.setGone(R.id.fileImage, false);
                } else {
                    helper.setGone(R.id.addText, false);
                    helper.setGone(R.id.fileImage, true);
                    Glide.with(mContext).load(item.localAnswer).into((ImageView) helper.getView(R.id.fileImage));
                }

                break;
            // A list of text blanks. A fresh layout manager, answer list and AnswerInputAdapter
            // are built on every bind, so the nested list is rebuilt from the current localAnswer
            // instead of keeping state from a recycled holder.
            case 7:
                try {
                    RecyclerView answerRecycler = helper.getView(R.id.answerRecycler);
                    answerRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    List<String> answerArray = new ArrayList<>();
                    // With no saved answer, one empty blank is made for each entry of
                    // RightAnswerList, so three expected answers give ["", "", ""].
                    // RightAnswerList must be non-null here.
                    if (TextUtils.isEmpty(item.localAnswer)) {
                        for (int i = 0; i < item.RightAnswerList.size(); i++) {
                            answerArray.add("");
                        }
                    } else {
                        // A saved answer is the JSON array of strings written by the listener
                        // below; for example, ["12","x"] gives two blanks. Its length, not
                        // RightAnswerList, then sets the number of blanks, and text that is not a
                        // valid JSON array throws JSONException and jumps to the catch.
                        JSONArray jsonArray = new JSONArray(item.localAnswer);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            answerArray.add((String) jsonArray.get(i));
                        }
                    }


                    // answerArray is the same list object that both lambdas below read and change
                    // by position, so it supplies the dialog's starting text and is also the list
                    // serialized back into localAnswer.
                    AnswerInputAdapter answerListAdapter = new AnswerInputAdapter(R.layout.item_answer, answerArray, new ArrayList<>(), false, sourceId, sourceType);
                    answerRecycler.setAdapter(answerListAdapter);
                    // On any child tap in the nested list, the activity first records this
                    // sub-question as current and clears currentQuestion, before the tapped view's
                    // id is checked.
                    answerListAdapter.setOnItemChildClickListener((adapter1, view, position1) -> {

                        bookActivity.currentSubQuestion = item;
                        bookActivity.currentQuestion = null;

                        // Only deleteImage opens the keyboard dialog. The dialog receives the
                        // blank's current text under "content" and its index under "position".
                        if (view.getId() == R.id.deleteImage) {
                            KeyboardDialogFragment keyboardDialogFragment = new KeyboardDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", answerArray.get(position1));
                            bundle.putInt("position", position1);
                            keyboardDialogFragment.setArguments(bundle);
                            keyboardDialogFragment.show(bookActivity.getSupportFragmentManager(), null);

                        }
                    });

                    // Called with edited text and the index of a blank. The slot is replaced and
                    // the whole list is serialized again into localAnswer, which the next bind
                    // parses back. For example, ["", ""] with text "5" at index 1 stores ["","5"].
                    // The index must be below answerArray's size, or set throws.
                    answerListAdapter.setListener((text, position1) -> {

                        answerArray.set(position1, text);
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < answerArray.size(); i++) {
                            jsonArray.put(answerArray.get(i));
                        }
                        item.localAnswer = jsonArray.toString();

                    });
                } catch (JSONException e) {
                    // On bad JSON the stack trace is printed and the nested list keeps whatever
                    // adapter it already had, even though its layout manager was already replaced
                    // above.
                    e.printStackTrace();
                }
                break;

            // Essay answer. A non-empty localAnswer is wrapped in $$ so FlexibleRichTextView
            // renders it as LaTeX, and an empty one clears the text so a recycled row shows
            // nothing from the previous item. setVisible switches between VISIBLE and INVISIBLE,
            // so emptyHint keeps its space when hidden.
            case 9:
                helper.addOnClickListener(R.id.text);
                helper.addOnClickListener(R.id.deleteImage);
                helper.addOnClickListener(R.id.image);
                FlexibleRichTextView richTextView = helper.getView(R.id.rich_text);
                if (TextUtils.isEmpty(item.localAnswer)) {
                    helper.setVisible(R.id.emptyHint, true);
                    richTextView.setText("");
                } else {
                    helper.setVisible(R.id.emptyHint, false);
                    richTextView.setText("$$" + item.localAnswer + "$$");
                }

                // picList must be non-null. When it has pictures, a new grid adapter is given the
                // list, a FullyGridLayoutManager built with 3 and 1, and onPictureChanged(3); this
                // type passes EmptyPlaceholder.INSTANCE as the grid's callback.
                if (item.picList.isEmpty()) {
                    helper.setGone(R.id.picRecycler, false);
                } else {
                    helper.setGone(R.id.picRecycler, true);
                    RecyclerView recyclerView = helper.getView(R.id.picRecycler);
                    recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, 1, false));
                    PicGridAdapter childListAdapter = new PicGridAdapter(mContext, EmptyPlaceholder.INSTANCE);
                    childListAdapter.setPictures(item.picList);
                    childListAdapter.onPictureChanged(3);
                    recyclerView.setAdapter(childListAdapter);
                }

                break;
            // Drawing answer. isWrite picks the button label. When picList is not empty, only its
            // first picture is shown, loaded from getCompressPath() into fileImage.
            case 11:
                helper.addOnClickListener(R.id.image);
                helper.addOnClickListener(R.id.fileImage);
                if (item.isWrite) {
                    helper.setText(R.id.addTextD, "完成作图");
                } else {
                    helper.setText(R.id.addTextD, "开始作图");
                }
                if (item.picList.isEmpty()) {
                    helper.setGone(R.id.fileImage, false);
                } else {
                    helper.setGone(R.id.fileImage, true);

                    ImageView imageView = helper.getView(R.id.fileImage);
                    if (item.picList.isEmpty()) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        Glide.with(mContext).load(item.picList.get(0).getCompressPath()).into(imageView);
                    }
                }

                break;
            // OCR answer. No text is bound, only the picture grid, which is built as in type 9 but
            // with DefaultListener.INSTANCE as its callback.
            case 12:
                helper.addOnClickListener(R.id.text);
                helper.addOnClickListener(R.id.image);
                if (item.picList.isEmpty()) {
                    helper.setGone(R.id.picRecycler, false);
                } else {
                    helper.setGone(R.id.picRecycler, true);
                    RecyclerView picRecycler = helper.getView(R.id.picRecycler);
                    picRecycler.setLayoutManager(new FullyGridLayoutManager(mContext, 3, 1, false));
                    PicGridAdapter picGridAdapter = new PicGridAdapter(mContext, DefaultListener.INSTANCE);
                    picGridAdapter.setPictures(item.picList);
                    picGridAdapter.onPictureChanged(3);
                    picRecycler.setAdapter(picGridAdapter);
                }
                break;
        }

    }
}
