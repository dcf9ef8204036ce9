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
     * Only mode 1 is checked here, to show the score row; it is also passed on to the nested
     * adapters.
     */
    private final int mode;

    private final int reviewMode;

    private final String paperId;

    private final String userId;


    private final AllSubjectActivity activity;

    public PracticeQuestionAdapter2(List<OnlineSubQuestionListBean> data, String paperId, int mode, AllSubjectActivity activity, int reviewMode) {
        super(data);
        // Types 1 and 6 are given the same resource id, as are 7 and 10, so those pairs differ
        // only in how the answer is read and written. No id is given for type 8.
        addItemType(1, 2131493268); // 普通单选
        addItemType(2, 2131493466);
        addItemType(3, 2131493383);// 作图图片预览
        addItemType(4, 2131493261);// 判断
        addItemType(5, 2131493269);
        addItemType(6, 2131493268);// duo
        addItemType(7, 2131493365);
        addItemType(9, 2131493264);
        addItemType(10, 2131493365);// zong
        addItemType(11, 2131493305);
        addItemType(12, 2131493390);
        this.paperId = paperId;
        this.reviewMode = reviewMode;
        this.mode = mode;
        // The user id is read once, here. A different login needs a new adapter, or answers keep
        // the old user's keys.
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        this.activity = activity;
    }


    // 保存子题的选择结果
    private void saveLocalAnswer(int position, OnlineChildSubQuestionListBean subQuestion, String answer) {
        if (subQuestion.questionType == 6) {
            // Type 6 answers are toggled letter by letter in click order, not sorted: "AC" plus
            // "B" becomes "ACB", and "ACB" plus "C" becomes "AB". Removing the last letter leaves
            // an empty string, which is still stored.
            if (!TextUtils.isEmpty(subQuestion.localAnswer) && !subQuestion.localAnswer.contains(answer)) {
                subQuestion.localAnswer = subQuestion.localAnswer + answer;
            } else if (!TextUtils.isEmpty(subQuestion.localAnswer) && subQuestion.localAnswer.contains(answer)) {
                subQuestion.localAnswer = subQuestion.localAnswer.replace(answer, "");
            } else {
                subQuestion.localAnswer = answer;
            }
        } else {
            // Other types keep one answer, so a new letter replaces the old one; clicking the
            // chosen letter again keeps it.
            if (!TextUtils.equals(answer, subQuestion.localAnswer)) {
                subQuestion.localAnswer = answer;
            }
        }

        // The key is userId, paperId and question id joined with no separator, and the type 2, 7
        // and 10 branches below use the same scheme. The value is written even when it did not
        // change.
        SharedPreferencesUtil.putString(activity, userId + paperId + subQuestion.id, subQuestion.localAnswer);
    }


    @Override
    protected void convert(BaseViewHolder holder, OnlineSubQuestionListBean subQuestion) {

        if (mode == 1) {
            // Type 10 has no score row of its own here; its children come from
            // SubQuestionAdapter7, which is given the same mode.
            if (subQuestion.questionType != 10) {

                holder.setGone(2131297213, true);

                float shezhi = 0;
                // Scores are floats compared with ==, so full marks show only when finalScore
                // equals questionScore exactly; any negative finalScore falls through to the last
                // branch.
                if (subQuestion.finalScore == subQuestion.questionScore) {
                    holder.setGone(2131296955, true);
                    holder.setGone(2131298862, false);
                } else if (subQuestion.finalScore >= 0) {
                    // Each float goes through Float.toString before BigDecimal so the subtraction
                    // works on the short decimal text, not the binary value: finalScore 1.5 and
                    // questionScore 3.0 give -1.5, shown as the points lost.
                    BigDecimal decimal = new BigDecimal(Float.toString(subQuestion.finalScore));
                    BigDecimal decimal1 = new BigDecimal(Float.toString(subQuestion.questionScore));

                    shezhi = decimal.subtract(decimal1).floatValue();
                    holder.setGone(2131296955, false);
                    holder.setGone(2131298862, true);
                    holder.setText(2131298862, shezhi + "");
                } else {
                    holder.setGone(2131296955, false);
                    holder.setGone(2131298862, true);
                    // A negative finalScore is shown as the whole question score lost, e.g. "-5.0"
                    // for a 5-point question, whatever its actual value.
                    holder.setText(2131298862, "-" + subQuestion.questionScore);
                }
            }
        }


        // The branch below follows the holder's view type, not subQuestion.questionType.
        final int type = holder.getItemViewType();

        holder.setText(2131298419, subQuestion.questionNum + ".");


        switch (type) {
            case 1:
                // All four options are reset to the unselected look first, because a recycled view
                // may still show an earlier choice.
                holder.addOnClickListener(2131298156);
                holder.addOnClickListener(2131298199);
                holder.addOnClickListener(2131298218);
                holder.addOnClickListener(2131298292);

                holder.setBackgroundRes(2131298156, 2131231926);
                holder.setBackgroundRes(2131298199, 2131231926);
                holder.setBackgroundRes(2131298218, 2131231926);
                holder.setBackgroundRes(2131298292, 2131231926);

                holder.setTextColor(2131298156, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298199, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298218, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298292, Color.parseColor("#FF595959"));
                // Only an exact single letter "A" to "D" is highlighted; any other stored value
                // leaves every option unselected.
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
                            holder.setBackgroundRes(2131298156, 2131231927);
                            holder.setTextColor(2131298156, Color.parseColor("#FFFF7300"));
                            break;
                        case 1:
                            holder.setBackgroundRes(2131298199, 2131231927);
                            holder.setTextColor(2131298199, Color.parseColor("#FFFF7300"));
                            break;
                        case 2:
                            holder.setBackgroundRes(2131298218, 2131231927);
                            holder.setTextColor(2131298218, Color.parseColor("#FFFF7300"));
                            break;
                        case 3:
                            holder.setBackgroundRes(2131298292, 2131231927);
                            holder.setTextColor(2131298292, Color.parseColor("#FFFF7300"));
                            break;
                    }
                }
                break;
            case 2:
                EditText etWri = (EditText) holder.getView(2131296631);
                if (etWri.getTag() instanceof TextWatcher) {
                    etWri.removeTextChangedListener((TextWatcher) etWri.getTag());
                }
                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    if (subQuestion.localAnswer.contains("[#]")) {
                        int index = subQuestion.localAnswer.indexOf("[#]");
                        holder.setGone(2131296820, true);
                        // Only the text before the first "[#]" is edited. Spaces are added around
                        // the marker and then trimmed, so "x=2[#]y" shows as "x=2".
                        etWri.setText(subQuestion.localAnswer.replace("[#]", " [#] ").split("\\[#\\]")[0].trim());

                    } else {
                        etWri.setText(subQuestion.localAnswer);
                    }
                } else {
                    etWri.setText("");
                }


                // The id is copied into a final local so the watcher keeps the question it was
                // bound for.
                final int questionId = subQuestion.id;
                // The text is set above before this watcher is attached, so restoring the saved
                // answer does not trigger this watcher. Every later edit is written to preferences
                // and to the model.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = s.toString();
                        SharedPreferencesUtil.putString(mContext, userId + paperId + questionId, str);
                        subQuestion.localAnswer = str;

                    }
                };
                etWri.addTextChangedListener(watcher);
                etWri.setTag(watcher);
                break;
            case 3:

                holder.addOnClickListener(2131298833);
                holder.addOnClickListener(2131296912);

                // With no answer the placeholder is shown. Otherwise localAnswer is used as the
                // image source.
                if (TextUtils.isEmpty(subQuestion.localAnswer)) {
                    holder.setGone(2131298833, true);
                    holder.setGone(2131296912, false);
                } else {
                    holder.setGone(2131298833, false);
                    holder.setGone(2131296912, true);
                    Glide.with(mContext).load(subQuestion.localAnswer).into((ImageView) holder.getView(2131296912));
                }
                break;
            case 7:
                RecyclerView recyclerView = null;
                try {
                    recyclerView = (RecyclerView) holder.getView(2131297904);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    ArrayList<String> list = new ArrayList<>();
                    // The answer for type 7 is a JSON array of strings, one per blank, such as
                    // ["1","","x"]. With no answer yet, one empty blank is made for each entry in
                    // rightAnswerList. A stored array sets its own length even if it differs from
                    // rightAnswerList.
                    if (TextUtils.isEmpty(subQuestion.localAnswer)) {
                        for (int i = 0; i < subQuestion.rightAnswerList.size(); i++) {
                            list.add("");
                        }
                    } else {
                        org.json.JSONArray jsonArray = new org.json.JSONArray(subQuestion.localAnswer);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.get(i).toString());
                        }
                    }

                    AnswerInputAdapter mAnswerInputAdapter = new AnswerInputAdapter(2131493266, list, subQuestion.subAnswerScores, false,
                            mode, reviewMode);
                    recyclerView.setAdapter(mAnswerInputAdapter);

                    mAnswerInputAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        // Recorded on the activity before the keyboard dialog opens.
                        activity.currentSubQuestion = subQuestion;
                        switch (view.getId()) {
                            case 2131296521:
                                KeyboardDialogFragment dialogFragment = new KeyboardDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("content", list.get(position));
                                bundle.putInt("position", position);
                                bundle.putString("index", subQuestion.questionNum + ".");
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(activity.getSupportFragmentManager(), null);
                                break;
                        }
                    });


                    // Each change rewrites the whole array, so the stored string always holds
                    // every blank in order.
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
                    e.printStackTrace();
                }

                break;
            case 12:
                holder.addOnClickListener(2131297139);
                holder.addOnClickListener(2131297382);

                // When there are no pictures the grid is hidden and no adapter is set.
                if (subQuestion.picList.isEmpty()) {
                    holder.setGone(2131297916, false);
                } else {

                    holder.setGone(2131297916, true);

                    RecyclerView recyclerView1 = (RecyclerView) holder.getView(2131297916);
                    // The preview grid has 3 columns.
                    recyclerView1.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

                    final PicGridAdapter previewAdapter = new PicGridAdapter(mContext, PicAnswerCallback.INSTANCE);
                    // The stored list is rebuilt from subQuestion.picList as it stands when the
                    // listener runs, under the question key plus "piclist".
                    previewAdapter.setOnItemDeleteListener(position -> {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < subQuestion.picList.size(); i++) {
                            list.add(subQuestion.picList.get(i).getCompressPath());
                        }
                        SharedPreferencesUtil.putSerializableList(mContext, userId + paperId + subQuestion.id + "piclist", list);

                    });
                    previewAdapter.setPictures(subQuestion.picList);
                    previewAdapter.onPictureChanged(3);
                    recyclerView1.setAdapter(previewAdapter);
                }

                break;
            case 9:
                FlexibleRichTextView tx = (FlexibleRichTextView) holder.getView(2131296620);
                holder.addOnClickListener(2131296521);

                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    // The answer is wrapped in "$$" so the rich text view renders it as a display
                    // formula.
                    tx.setText("$$" + subQuestion.localAnswer + "$$");
                    holder.setVisible(2131296624, false);
                } else {
                    // Cleared explicitly because a reused view would otherwise keep the formula of
                    // an earlier question.
                    tx.setText("");
                    holder.setVisible(2131296624, true);
                }

                holder.addOnClickListener(2131297139);
                holder.addOnClickListener(2131297382);


                if (subQuestion.picList.isEmpty()) {
                    holder.setGone(2131297916, false);
                } else {
                    holder.setGone(2131297916, true);
                    RecyclerView recyclerView1 = (RecyclerView) holder.getView(2131297916);

                    recyclerView1.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

                    // Same as type 12 except for the callback given to the preview adapter.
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
                    recyclerView1.setAdapter(previewAdapter);
                }

                break;
            case 4:
                holder.addOnClickListener(2131298821);
                holder.addOnClickListener(2131298338);
                holder.setBackgroundRes(2131298821, 2131231926);
                holder.setBackgroundRes(2131298338, 2131231926);

                holder.setTextColor(2131298821, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298338, Color.parseColor("#FF595959"));
                // Only "T" or "F" selects a button; other values leave both unselected.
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
                            holder.setBackgroundRes(2131298821, 2131231927);
                            holder.setTextColor(2131298821, Color.parseColor("#FFFF7300"));
                            break;
                        case 1:
                            holder.setBackgroundRes(2131298338, 2131231927);
                            holder.setTextColor(2131298338, Color.parseColor("#FFFF7300"));
                            break;

                    }
                }
                break;
            case 6:
                holder.addOnClickListener(2131298156);
                holder.addOnClickListener(2131298199);
                holder.addOnClickListener(2131298218);
                holder.addOnClickListener(2131298292);

                holder.setBackgroundRes(2131298156, 2131231926);
                holder.setBackgroundRes(2131298199, 2131231926);
                holder.setBackgroundRes(2131298218, 2131231926);
                holder.setBackgroundRes(2131298292, 2131231926);

                holder.setTextColor(2131298156, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298199, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298218, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298292, Color.parseColor("#FF595959"));

                if (!TextUtils.isEmpty(subQuestion.localAnswer)) {
                    // Each letter of a multiple answer is highlighted on its own, so order does
                    // not matter, repeats are harmless, and letters beyond D are ignored.
                    char[] chars = subQuestion.localAnswer.toCharArray();
                    for (int i = 0; i < chars.length; i++) {


                        switch (chars[i]) {
                            case 'A':

                                holder.setBackgroundRes(2131298156, 2131231927);
                                holder.setTextColor(2131298156, Color.parseColor("#FFFF7300"));
                                break;
                            case 'B':
                                holder.setBackgroundRes(2131298199, 2131231927);
                                holder.setTextColor(2131298199, Color.parseColor("#FFFF7300"));
                                break;
                            case 'C':
                                holder.setBackgroundRes(2131298218, 2131231927);
                                holder.setTextColor(2131298218, Color.parseColor("#FFFF7300"));
                                break;
                            case 'D':
                                holder.setBackgroundRes(2131298292, 2131231927);
                                holder.setTextColor(2131298292, Color.parseColor("#FFFF7300"));
                                break;
                        }

                    }
                }


                break;
            case 5:
                holder.addOnClickListener(2131298156);
                holder.addOnClickListener(2131298199);
                holder.addOnClickListener(2131298218);
                holder.addOnClickListener(2131298292);
                holder.addOnClickListener(2131298313);
                holder.addOnClickListener(2131298335);
                holder.addOnClickListener(2131298391);
                holder.addOnClickListener(2131298407);
                holder.addOnClickListener(2131298416);
                holder.addOnClickListener(2131298423);
                holder.addOnClickListener(2131298432);
                holder.setBackgroundRes(2131298156, 2131231926);
                holder.setBackgroundRes(2131298199, 2131231926);
                holder.setBackgroundRes(2131298218, 2131231926);
                holder.setBackgroundRes(2131298292, 2131231926);
                holder.setBackgroundRes(2131298313, 2131231926);
                holder.setBackgroundRes(2131298335, 2131231926);
                holder.setBackgroundRes(2131298391, 2131231926);
                holder.setBackgroundRes(2131298407, 2131231926);
                holder.setBackgroundRes(2131298416, 2131231926);
                holder.setBackgroundRes(2131298423, 2131231926);
                holder.setBackgroundRes(2131298432, 2131231926);

                holder.setTextColor(2131298156, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298199, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298218, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298292, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298313, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298335, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298391, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298407, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298416, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298423, Color.parseColor("#FF595959"));
                holder.setTextColor(2131298432, Color.parseColor("#FF595959"));
                // Type 5 has eleven options, A to K, but one answer only; a stored value of more
                // than one letter selects nothing.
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

                            holder.setBackgroundRes(2131298156, 2131231927);
                            holder.setTextColor(2131298156, Color.parseColor("#FFFF7300"));
                            break;
                        case 1:
                            holder.setBackgroundRes(2131298199, 2131231927);
                            holder.setTextColor(2131298199, Color.parseColor("#FFFF7300"));
                            break;
                        case 2:
                            holder.setBackgroundRes(2131298218, 2131231927);
                            holder.setTextColor(2131298218, Color.parseColor("#FFFF7300"));
                            break;
                        case 3:
                            holder.setBackgroundRes(2131298292, 2131231927);
                            holder.setTextColor(2131298292, Color.parseColor("#FFFF7300"));
                            break;
                        case 4:
                            holder.setBackgroundRes(2131298313, 2131231927);
                            holder.setTextColor(2131298313, Color.parseColor("#FFFF7300"));
                            break;
                        case 5:
                            holder.setBackgroundRes(2131298335, 2131231927);
                            holder.setTextColor(2131298335, Color.parseColor("#FFFF7300"));
                            break;
                        case 6:
                            holder.setBackgroundRes(2131298391, 2131231927);
                            holder.setTextColor(2131298391, Color.parseColor("#FFFF7300"));
                            break;
                        case 7:
                            holder.setBackgroundRes(2131298407, 2131231927);
                            holder.setTextColor(2131298407, Color.parseColor("#FFFF7300"));
                            break;
                        case 8:
                            holder.setBackgroundRes(2131298416, 2131231927);
                            holder.setTextColor(2131298416, Color.parseColor("#FFFF7300"));
                            break;
                        case 9:
                            holder.setBackgroundRes(2131298423, 2131231927);
                            holder.setTextColor(2131298423, Color.parseColor("#FFFF7300"));
                            break;
                        case 10:
                            holder.setBackgroundRes(2131298432, 2131231927);
                            holder.setTextColor(2131298432, Color.parseColor("#FFFF7300"));
                            break;

                    }
                }


                break;
            case 10:

                RecyclerView rv = (RecyclerView) holder.getView(2131297904);

                SubQuestionAdapter7 adapter = new SubQuestionAdapter7(subQuestion.onlineChildSubQuestionList, paperId, mode, activity, reviewMode);
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setAdapter(adapter);

                // Clicks inside the nested list act on the child question at index i. pos, which
                // adds baseAdapter.S() to i, is used only for the refresh calls, never to index
                // onlineChildSubQuestionList.
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
                        int pos = baseAdapter.getHeaderLayoutCount() + i;
                        activity.currentChildSubQuestion = subQuestion.onlineChildSubQuestionList.get(i);

                        // Only one target is current at a time: a child click clears the
                        // sub-question that type 7 sets before its keyboard dialog opens.
                        activity.currentSubQuestion = null;

                        switch (view.getId()) {
                            // A to D go through saveLocalAnswer, so a type 6 child toggles letters
                            // there, while E to K, T and F below always set a single letter.
                            case 2131298156:
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "A");
                                adapter.notifyItemChanged(pos);
                                break;
                            case 2131298199:
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "B");
                                adapter.notifyItemChanged(pos);
                                break;
                            case 2131298218:
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "C");
                                adapter.notifyItemChanged(pos);
                                break;
                            case 2131298292:
                                saveLocalAnswer(pos, activity.currentChildSubQuestion, "D");
                                adapter.notifyItemChanged(pos);
                                break;
                            case 2131296912:
                            case 2131298833:
                                // Type 3 children open the chooser with an empty list and a limit
                                // of 1. Every other type shows the first entry of picList in full
                                // size, so picList must not be empty when that view is clicked.
                                if (activity.currentChildSubQuestion.questionType == 3) {

                                    activity.showPictureChooser(new ArrayList<>(), 1);
                                } else {
                                    HBigPicActivity.show(activity, activity.currentChildSubQuestion.picList.get(0).getCompressPath());
                                }
                                break;
                            case 2131298313:
                                if (!TextUtils.equals("E", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "E";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "E");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131298335:
                            // The false button of a true/false layout and option F of a choice
                            // layout both store "F", so the same letter means either answer
                            // depending on the child type.
                            case 2131298338:
                                if (!TextUtils.equals("F", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "F";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "F");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131298821:
                                if (!TextUtils.equals("T", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "T";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "T");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131298391:
                                if (!TextUtils.equals("G", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "G";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "G");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131298407:
                                if (!TextUtils.equals("H", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "H";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "H");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131298416:
                                if (!TextUtils.equals("I", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "I";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "I");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131298423:
                                if (!TextUtils.equals("J", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "J";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "J");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131298432:
                                if (!TextUtils.equals("K", activity.currentChildSubQuestion.localAnswer)) {
                                    activity.currentChildSubQuestion.localAnswer = "K";
                                    SharedPreferencesUtil.putString(activity, userId + paperId + activity.currentChildSubQuestion.id,
                                            "K");
                                    adapter.notifyItemChanged(pos);
                                }
                                break;
                            case 2131296521:
                                KeyboardDialogFragment dialog = new KeyboardDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("content", activity.currentChildSubQuestion.localAnswer);
                                // The dialog index joins the parent number and the child's
                                // subNumText, e.g. "3." plus "2".
                                bundle.putString("index", subQuestion.questionNum + "." + activity.currentChildSubQuestion.subNumText);
                                dialog.setArguments(bundle);
                                dialog.show(activity.getSupportFragmentManager(), null);
                                break;
                            case 2131297139:
                                // At most 3 pictures per child; return works like break because
                                // nothing follows the switch.
                                if (activity.currentChildSubQuestion.picList.size() >= 3) {
                                    Toast.makeText(activity, "\u6700\u591a\u53ea\u80fd\u4e0a\u4f203\u5f20\u56fe\u7247~", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                activity.showPictureChooser(activity.currentChildSubQuestion.picList, 3);
                                break;
                            case 2131297382:
                                // 作图题切换作图状态，其余题型打开手写板
                                if (activity.currentChildSubQuestion.questionType == 11) {
                                    if (activity.currentChildSubQuestion.isWrite) {
                                        activity.currentChildSubQuestion.isWrite = false;
                                        activity.saveScreenshot();
                                    } else {
                                        activity.currentChildSubQuestion.isWrite = true;
                                        activity.showDrawPalette();
                                        // The nested list is refreshed only when drawing starts,
                                        // not when it ends.
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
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
                holder.addOnClickListener(2131297382);
                holder.addOnClickListener(2131296912);
                // The label follows isWrite, which the type 10 click handler flips for type 11
                // children.
                if (subQuestion.isWrite) {
                    holder.setText(2131298858, "\u5b8c\u6210\u4f5c\u56fe");
                } else {
                    holder.setText(2131298858, "\u5f00\u59cb\u4f5c\u56fe");
                }
                if (subQuestion.picList.isEmpty()) {
                    holder.setGone(2131296912, false);
                    break;
                }
                holder.setGone(2131296912, true);
                ImageView ivPic = (ImageView) holder.getView(2131296912);
                if (subQuestion.picList.isEmpty()) {
                    ivPic.setVisibility(View.GONE);
                    break;
                }
                // Only the first picture is shown even when picList holds more.
                Glide.with(mContext).load(subQuestion.picList.get(0).getCompressPath()).into(ivPic);
                break;
        }
    }
}
