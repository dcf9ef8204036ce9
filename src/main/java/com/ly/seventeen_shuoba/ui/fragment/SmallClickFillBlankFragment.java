/*
 * Shows one fill-in-the-blank question and sends the student's answers over the hosting
 * SmallClickActivity's web socket. initView opens the answer tab and builds one empty
 * ClickFillStudentBean per blank from the serialized SocketStartQuestionData in the arguments. The
 * same list instance is handed to FillBlankAnswerAdapter, and submitAnswer later reads the answers
 * from it. Two tabs switch between the answer area and a card holding the question image. A submit
 * joins the blanks with #, rejects an answer where every blank is empty, and sends a click command
 * only while the socket is OPEN.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.adapter.FillBlankAnswerAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.java_websocket.enums.ReadyState;

public class SmallClickFillBlankFragment extends BaseFragment {

    @BindView(R.id.mTv_toggle_answer)
    TextView mTvToggleAnswer;
    @BindView(R.id.mTv_toggle_content)
    TextView mTvToggleContent;
    @BindView(R.id.mRv_blanks)
    RecyclerView mRvBlanks;
    @BindView(R.id.mLl_answer_area)
    LinearLayout mLlAnswerArea;
    @BindView(R.id.mCv_content)
    CardView mCvContent;
    @BindView(R.id.mIv_question_content)
    ImageView mIvQuestionContent;

    /**
     * Set in onAttach only when the host is a SmallClickActivity. It stays null otherwise, and
     * then submit sends nothing.
     */
    private SmallClickActivity activity;
    /**
     * Shared with the adapter: one entry per blank, in blank order. It is cleared when the view is
     * destroyed and rebuilt by loadQuestion.
     */
    private List<ClickFillStudentBean> blankAnswers = new ArrayList<>();
    private FillBlankAnswerAdapter adapter;

    @Override
    public View getSuccView() {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_fill_blank,null,false);

        return view;
    }
    @Override
    protected void reLoad() {

    }
    @Override
    protected void initView() {
        // The answer tab is shown first, so the blank list is what the student sees on entry.
        getStateLayout().showSuccessView();

        showAnswerTab();
        loadQuestion();
    }

    /**
     * 加载题目图片，并按答案空数生成答案区域列表
     * */
    private void loadQuestion() {
        Bundle args = getArguments();
        // Missing arguments or data leave the blank list empty, and no adapter is set.
        if (args == null) return;

        SocketStartQuestionData data = (SocketStartQuestionData) args.getSerializable("data");
        if (data == null) return;

        if (!TextUtils.isEmpty(data.pic)) {
            Glide.with(this).load(data.pic).into(mIvQuestionContent);
        }

        // maxLetter is only the fallback. When questionJson is present, its answerContent decides
        // the count, even if that count is 0.
        int blankCount = data.maxLetter;
        if (!TextUtils.isEmpty(data.questionJson)) {
            JSONObject jsonObject = JSON.parseObject(data.questionJson);
            String answerContent = jsonObject == null ? null : jsonObject.getString("answerContent");
            // Counts blanks from the # separators, e.g. answerContent "a#b#c" gives 3 blanks.
            // String.split drops trailing empty pieces, so "a#b#" gives 2, and an empty or missing
            // answerContent gives 0.
            blankCount = TextUtils.isEmpty(answerContent) ? 0 : answerContent.split("#").length;
        }

        // Cleared first so a reload does not append to blanks left from an earlier load.
        blankAnswers.clear();
        for (int i = 0; i < blankCount; i++) {
            blankAnswers.add(new ClickFillStudentBean(""));
        }

        mRvBlanks.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FillBlankAnswerAdapter(getItemLayoutId(), blankAnswers);
        mRvBlanks.setAdapter(adapter);
    }

    /**
     * Subclasses can override this to use a different row layout with the same adapter.
     */
    protected int getItemLayoutId() {
        return R.layout.item_small_click_fill_blank;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SmallClickActivity) {
            activity = (SmallClickActivity) getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadQuestion clears and refills this list on the next initView.
        blankAnswers.clear();
    }

    @OnClick({R.id.mTv_toggle_answer, R.id.mTv_toggle_content, R.id.mBtn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTv_toggle_answer:
                showAnswerTab();
                break;
            case R.id.mTv_toggle_content:
                // The keyboard is hidden before the switch because the answer fields go GONE
                // together with the answer area.
                CommonUtils.hideSoftInput(activity, MyApplication.getInstance());
                showContentTab();
                break;
            case R.id.mBtn_submit:
                submitAnswer();
                break;
        }
    }

    /**
     * 提交填空答案，各空答案以 # 分隔放入 content。
     */
    private void submitAnswer() {
        // Joins the blanks in order with # between them and none after the last, e.g. answers "x",
        // "" and "y" give "x##y". This mirrors the # separators used to count the blanks.
        StringBuilder answerBuilder = new StringBuilder();
        for (int i = 0; i < blankAnswers.size(); i++) {
            if (i == blankAnswers.size() - 1) {
                answerBuilder.append(blankAnswers.get(i).getAnswerContent());
            } else {
                answerBuilder.append(blankAnswers.get(i).getAnswerContent()).append("#");
            }
        }

        String answer = answerBuilder.toString();
        // Removing every # tests whether all blanks are empty. For example, "##" becomes "" and
        // shows the toast; with no blanks at all the answer is already "" and also shows it.
        if (TextUtils.isEmpty(answer.replace("#", ""))) {
            Toast.makeText(mContext, "请输入答案~", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the activity, its client or an OPEN socket is missing, nothing is sent and no message
        // is shown.
        if (activity != null && activity.mClient != null
                && activity.mClient.getReadyState() == ReadyState.OPEN) {
            JsonObject commandObj = new JsonObject();
            commandObj.addProperty("action", "click");
            // deviceId carries the userId stored in shared preferences.
            commandObj.addProperty("deviceId", SharedPreferencesUtil.getString(mContext, "userId"));
            commandObj.addProperty("content", answer);
            activity.mClient.send(commandObj.toString());
            Log.e("SmallClickActivity", "按键命令发送: " + commandObj.toString());
            if(activity!=null)
            activity.sendLog(114,answer);
            CommonUtils.hideSoftInput(mContext, MyApplication.getInstance());
        }
    }

    /**
     * The two tab methods mirror each other. The selected tab gets the filled background and white
     * text, the other gets the normal background and #FF9933 text, and exactly one of the answer
     * area and content card is visible.
     */
    private void showContentTab() {
        mTvToggleAnswer.setBackgroundResource(R.drawable.bg_toggle_answer_normal);
        mTvToggleAnswer.setTextColor(Color.parseColor("#FF9933"));
        mTvToggleContent.setBackgroundResource(R.drawable.bg_toggle_content_selected);
        mTvToggleContent.setTextColor(Color.WHITE);
        mLlAnswerArea.setVisibility(View.GONE);
        mCvContent.setVisibility(View.VISIBLE);
    }

    private void showAnswerTab() {
        mTvToggleAnswer.setBackgroundResource(R.drawable.bg_toggle_answer_selected);
        mTvToggleAnswer.setTextColor(Color.WHITE);
        mTvToggleContent.setBackgroundResource(R.drawable.bg_toggle_content_normal);
        mTvToggleContent.setTextColor(Color.parseColor("#FF9933"));
        mLlAnswerArea.setVisibility(View.VISIBLE);
        mCvContent.setVisibility(View.GONE);
    }
}
