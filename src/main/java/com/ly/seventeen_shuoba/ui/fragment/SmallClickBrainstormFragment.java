/*
 * Lets a student type free-text answers to a brainstorm question and push each one over the host
 * activity's WebSocket. The host SmallClickActivity is captured in onAttach; initView then shows
 * the answer tab and loads the question picture from the fragment's arguments. Pressing submit
 * sends the text as a click message with a barrage entry, logs it, clears the box and appends the
 * text to a numbered list of sent answers shown in mTvContent. Two toggle tabs swap between the
 * answer area and the question card, and onDestroyView resets the per-view counters.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.java_websocket.enums.ReadyState;

public class SmallClickBrainstormFragment extends BaseFragment {
    /**
     * Null when the host is not a SmallClickActivity; submit then silently does nothing.
     */
    private SmallClickActivity activity;
    @BindView(R.id.cv_content)
    CardView mCvContent;
    @BindView(R.id.et_brainstorm_answer)
    EditText mEtBrainstormAnswer;
    @BindView(R.id.iv_question_content)
    ImageView mIvQuestionContent;
    @BindView(R.id.ll_answer_area)
    LinearLayout mLlAnswerArea;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_toggle_answer)
    TextView mTvToggleAnswer;
    @BindView(R.id.tv_toggle_content)
    TextView mTvToggleContent;
    private String questionId;
    /**
     * Counts successful sends for the current view and supplies each item number in the sent list.
     */
    private int submittedCount = 0;
    /**
     * Accumulates the visible sent list; it is reused across sends and emptied in onDestroyView.
     */
    private StringBuilder submittedContent = new StringBuilder();

    @Override
    public View getSuccView() {
        // Inflated without a parent; attaching the view is left to the caller of getSuccView.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_brainstorm, null, false);
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {
        // The answer tab is the default state every time the view is built.
        getStateLayout().showSuccessView();
        showAnswerTab();
        loadQuestionPic();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SmallClickActivity) {
            this.activity = (SmallClickActivity) getActivity();
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String answer = this.mEtBrainstormAnswer.getText().toString();
                // Only zero-length text is rejected, so whitespace-only text is still sent.
                if (TextUtils.isEmpty(answer)) {
                    Toast.makeText(this.mContext, "请填写内容后发送", Toast.LENGTH_SHORT).show();
                    return;
                }
                SmallClickActivity smallClickActivity = this.activity;
                // If the socket is missing or not OPEN, the method returns with no toast, and the
                // typed text stays in the box.
                if (smallClickActivity == null || smallClickActivity.mClient == null || this.activity.mClient.getReadyState() != ReadyState.OPEN) {
                    return;
                }
                // Message shape: {"action":"click","deviceId":<stored
                // userId>,"barrageNew":{"name":<userName argument>,"content":<answer>}}.
                JsonObject json = new JsonObject();
                json.addProperty("action", "click");
                json.addProperty("deviceId", SharedPreferencesUtil.getString2(this.mContext, "userId"));
                JsonObject barrage = new JsonObject();
                barrage.addProperty("name", getArguments().getString("userName"));
                barrage.addProperty("content", answer);
                json.add("barrageNew", barrage);
                this.activity.mClient.send(json.toString());
                Log.e("SmallClickActivity", "按键命令发送: " + json.toString());
                SmallClickActivity smallClickActivity2 = this.activity;
                if (smallClickActivity2 != null) {
                    smallClickActivity2.sendLog(114, this.questionId);
                }
                // The box is cleared and the sent list updated only after send returns.
                this.mEtBrainstormAnswer.setText("");
                Toast.makeText(this.mContext, "发送成功~", Toast.LENGTH_SHORT).show();
                // The count goes up before the append, so numbering starts at 1; sending "cat" and
                // then "dog" gives the header line followed by "1.cat" and "2.dog" on separate
                // lines.
                this.submittedCount++;
                // The header is added only while the builder is empty, which means on the first
                // send since the view was created.
                if (TextUtils.isEmpty(this.submittedContent)) {
                    this.submittedContent.append("已发送内容清单：\n").append(this.submittedCount).append(".").append(answer);
                } else {
                    this.submittedContent.append("\n").append(this.submittedCount).append(".").append(answer);
                }
                this.mTvContent.setVisibility(View.VISIBLE);
                this.mTvContent.setText(this.submittedContent.toString());
                return;
            case R.id.tv_toggle_answer:
                showAnswerTab();
                return;
            case R.id.tv_toggle_content:
                // The keyboard is hidden first because the answer box is about to be hidden.
                CommonUtils.hideActivityKeyboard(this.activity, MyApplication.getInstance());
                showContentTab();
                return;
            default:
                return;
        }
    }

    /**
     * The selected tab gets the filled background and white text, the other tab gets the outline
     * style and orange text, and only the answer area is shown.
     */
    private void showAnswerTab() {
        this.mTvToggleAnswer.setBackgroundResource(R.drawable.bg_toggle_answer_selected);
        this.mTvToggleAnswer.setTextColor(Color.WHITE);
        this.mTvToggleContent.setBackgroundResource(R.drawable.bg_toggle_content_normal);
        this.mTvToggleContent.setTextColor(Color.parseColor("#FF9933"));
        this.mLlAnswerArea.setVisibility(View.VISIBLE);
        this.mCvContent.setVisibility(View.GONE);
    }

    /**
     * Mirror of showAnswerTab: the content tab becomes selected and only the question card is
     * visible.
     */
    private void showContentTab() {
        this.mTvToggleAnswer.setBackgroundResource(R.drawable.bg_toggle_answer_normal);
        this.mTvToggleAnswer.setTextColor(Color.parseColor("#FF9933"));
        this.mTvToggleContent.setBackgroundResource(R.drawable.bg_toggle_content_selected);
        this.mTvToggleContent.setTextColor(Color.WHITE);
        this.mLlAnswerArea.setVisibility(View.GONE);
        this.mCvContent.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the serialized SocketStartQuestionData stored under "data"; with no arguments, no data
     * or an empty pic URL, the image view is left as inflated.
     */
    private void loadQuestionPic() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            SocketStartQuestionData data = (SocketStartQuestionData) arguments.getSerializable("data");
            if (data != null && !TextUtils.isEmpty(data.pic)) {
                Glide.with(this).load(data.pic).into(this.mIvQuestionContent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here means a view created later by the same fragment instance starts with an
        // empty list, numbered from 1.
        this.submittedContent.setLength(0);
        this.questionId = null;
        this.submittedCount = 0;
        // Guarded because the view field may already be null at this point.
        if (this.mEtBrainstormAnswer != null) {
            this.mEtBrainstormAnswer.setText("");
        }
    }
}
