/*
 * Shows the option buttons for a choice or true/false question and sends the picked answer over
 * the host activity's WebSocket. initView builds the option list from the SocketStartQuestionData
 * in the arguments, which also fixes answerType and, for type 6, an allowed answer length. Taps on
 * an option go through onOptionPicked, which updates selectedAnswer, passes the selection to the
 * adapter and enables or disables the submit button. Submit checks the selection, and the length
 * range when one is set, then sends a click message and a 114 log entry through
 * SmallClickActivity.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.adapter.JudgeAnswerAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.java_websocket.enums.ReadyState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmallClickChoiceFragment extends BaseFragment {
    private SmallClickActivity activity;
    /**
     * Copied from the question data: 1 gives a True/False list, 6 allows picking several options,
     * and 7 makes the default option count four.
     */
    private int answerType;
    private JudgeAnswerAdapter optionAdapter;
    @BindView(R.id.btn_submit)
    LinearLayout mBtnSubmit;
    @BindView(R.id.rv_options)
    RecyclerView mRvOptions;
    /**
     * The picked option texts joined together; an empty string means nothing is picked and keeps
     * submit disabled.
     */
    private String selectedAnswer;
    /**
     * Bounds on the length of selectedAnswer for type 6; 0 in either one means submit does no
     * length check.
     */
    private int maxLength = 0;
    private int minLength = 0;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_choice, null, false);
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        // Cleared before the options are built so that updateSubmitState starts with submit
        // disabled.
        this.selectedAnswer = "";
        setupOptions();
        updateSubmitState();
        setupPlaceholder();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SmallClickActivity) {
            this.activity = (SmallClickActivity) getActivity();
        }
    }

    private void setupOptions() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Without arguments or data, the method returns before optionAdapter is created, so no
        // click listener is set and the list stays empty.
        SocketStartQuestionData questionData = (SocketStartQuestionData) arguments.getSerializable("data");
        if (questionData == null) {
            return;
        }
        // Reset so that a length rule from an earlier question applies only if this question sets
        // it again.
        this.maxLength = 0;
        this.minLength = 0;
        this.answerType = questionData.answerType;
        // Option sources are tried in this order: type 1, then questionJson, then answerOption,
        // then fixed letter lists.
        if (this.answerType == 1) {
            List<String> options = Arrays.asList("True", "False");
            this.mRvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The extra true argument is passed only in this branch, together with a separate item
            // layout.
            this.optionAdapter = new JudgeAnswerAdapter(R.layout.item_judge_answer_true_false, options, true);
            this.mRvOptions.setAdapter(this.optionAdapter);
        } else if (!TextUtils.isEmpty(questionData.questionJson)) {
            JSONObject jsonObject = JSON.parseObject(questionData.questionJson);
            // The option text comes from "direction" and falls back to "OptionalAnswer" when that
            // is missing or empty; a null parse result leaves it null.
            String direction = jsonObject == null ? null : jsonObject.getString("direction");
            if (TextUtils.isEmpty(direction) && jsonObject != null) {
                direction = jsonObject.getString("OptionalAnswer");
            }
            int optionCount = 0;
            if (!TextUtils.isEmpty(direction)) {
                // Only the number of '#'-separated parts is used, not their text: "x#y#z" counts 3
                // and yields A, B, C, while split drops trailing empty parts, so "x#y#" counts 2.
                optionCount = direction.split("#").length;
            } else if (this.answerType == 7) {
                // Type 7 with no option text still gets A to D; any other type gets an empty list.
                optionCount = 4;
            }
            List<String> options = new ArrayList<>();
            // Capped at 12 letters; i + 65 maps 0 to 'A', so the range is A to L.
            for (int i = 0; i < Math.min(optionCount, 12); i++) {
                options.add(String.valueOf((char) (i + 65)));
            }
            this.mRvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.optionAdapter = new JudgeAnswerAdapter(R.layout.item_judge_answer, options);
            this.mRvOptions.setAdapter(this.optionAdapter);
        } else if (!TextUtils.isEmpty(questionData.answerOption)) {
            // The length rule is read only for type 6 and expects the "2|min#max" form; for
            // example, "2|2#3" gives minLength 2 and maxLength 3.
            if (!TextUtils.isEmpty(questionData.answerRule) && questionData.answerType == 6) {
                // answerRule holds "2|min#max"
                String rulePre = questionData.answerRule;
                String range = rulePre.replace("2|", "");
                String[] split = range.split("#");
                this.minLength = Integer.parseInt(split[0]);
                this.maxLength = Integer.parseInt(split[1]);
            }
            // Here the options are the answerOption parts themselves; for example, "A#B#C" yields
            // A, B, C.
            List<String> options = Arrays.asList(questionData.answerOption.split("#"));
            this.mRvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.optionAdapter = new JudgeAnswerAdapter(R.layout.item_judge_answer, options);
            this.mRvOptions.setAdapter(this.optionAdapter);
        } else {
            List<String> options = new ArrayList<>();
            // With no option data at all, type 7 gets four letters and every other type gets
            // eight.
            if (questionData.answerType == 7) {
                options = Arrays.asList("A", "B", "C", "D");
            } else {
                options = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H");
            }
            this.mRvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.optionAdapter = new JudgeAnswerAdapter(R.layout.item_judge_answer, options);
            this.mRvOptions.setAdapter(this.optionAdapter);
        }
        // onOptionPicked records the tapped item's text, not its position.
        this.optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            String option = (String) adapter.getData().get(position);
            onOptionPicked(option);
        });
    }

    private void setupPlaceholder() {
    }

    public void onOptionPicked(String option) {
        // Type 6 toggles picks: tapping A then C gives "AC", and tapping A again removes it,
        // leaving "C"; letters follow tap order.
        if (this.answerType == 6) {
            if (TextUtils.isEmpty(this.selectedAnswer)) {
                this.selectedAnswer = option;
            } else if (!this.selectedAnswer.contains(option)) {
                this.selectedAnswer += option;
            } else {
                // Removing the last pick returns the selection to empty, which disables submit
                // again.
                this.selectedAnswer = this.selectedAnswer.replace(option, "");
            }
        } else {
            // Every other type keeps a single pick, replacing any earlier one.
            this.selectedAnswer = option;
        }
        // The adapter receives the whole selection string to mark the picked items.
        this.optionAdapter.setCorrectAnswers(this.selectedAnswer);
        updateSubmitState();
    }

    private void updateSubmitState() {
        if (this.mBtnSubmit != null) {
            // The null check allows calls before binding or after the view is gone.
            this.mBtnSubmit.setEnabled(!TextUtils.isEmpty(this.selectedAnswer));
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            if (TextUtils.isEmpty(this.selectedAnswer)) {
                Toast.makeText(this.mContext, "请输入选项~", Toast.LENGTH_SHORT).show();
            } else if (this.answerType == 6 && this.maxLength != 0 && this.minLength != 0) {
                // Length counts characters, which equals the number of picks when each option is
                // one letter; with min 2 and max 3, "AC" passes and "A" shows the range toast.
                if (this.selectedAnswer.length() >= this.minLength && this.selectedAnswer.length() <= this.maxLength) {
                    SmallClickActivity smallClickActivity = this.activity;
                    // A closed or missing socket makes submit a silent no-op, and the selection is
                    // kept.
                    if (smallClickActivity == null || smallClickActivity.mClient == null || this.activity.mClient.getReadyState() != ReadyState.OPEN) {
                        return;
                    }
                    // Message shape: {"action":"click","deviceId":<stored
                    // userId>,"content":<selectedAnswer>}, the same as in the unbounded branch
                    // below.
                    JsonObject json = new JsonObject();
                    json.addProperty("action", "click");
                    json.addProperty("deviceId", SharedPreferencesUtil.getString2(this.mContext, "userId"));
                    json.addProperty("content", this.selectedAnswer);
                    this.activity.mClient.send(json.toString());
                    Log.e("SmallClickActivity", "按键命令发送: " + json.toString());
                    SmallClickActivity smallClickActivity2 = this.activity;
                    if (smallClickActivity2 != null) {
                        smallClickActivity2.sendLog(114, this.selectedAnswer);
                        return;
                    }
                    return;
                }
                Toast.makeText(this.mContext, "请输入" + this.minLength + "到" + this.maxLength + "长度的选项~", Toast.LENGTH_SHORT).show();
            } else {
                // Single-choice, True/False and unbounded type 6 answers take this path with no
                // length check.
                SmallClickActivity smallClickActivity3 = this.activity;
                if (smallClickActivity3 == null || smallClickActivity3.mClient == null || this.activity.mClient.getReadyState() != ReadyState.OPEN) {
                    return;
                }
                JsonObject json = new JsonObject();
                json.addProperty("action", "click");
                json.addProperty("deviceId", SharedPreferencesUtil.getString2(this.mContext, "userId"));
                json.addProperty("content", this.selectedAnswer);
                this.activity.mClient.send(json.toString());
                Log.e("SmallClickActivity", "按键命令发送: " + json.toString());
                SmallClickActivity smallClickActivity4 = this.activity;
                if (smallClickActivity4 != null) {
                    smallClickActivity4.sendLog(114, this.selectedAnswer);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // selectedAnswer is cleared along with the view, and initView clears it again when a new
        // view is built.
        this.selectedAnswer = "";
    }
}
