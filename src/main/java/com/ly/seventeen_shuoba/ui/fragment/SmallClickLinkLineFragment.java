/*
 * Builds a matching board from the serialized SocketStartQuestionData in the arguments and sends
 * the student's links over the host activity's web socket. initView always resets to an empty
 * state, then parses questionJson with Gson and fills SmallClickLinkLineView only if every check
 * passes. From then on the board's change callback drives the progress text and button states. A
 * submit needs a complete board, the activity still showing the lesson, lesson detail and question
 * this fragment was created for, and an OPEN socket. The ready flag limits clicks, callbacks and
 * state saving to the span from initView to onDestroyView.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickConversationBean;
import com.ly.seventeen_shuoba.bean.ClickLinkBean;
import com.ly.seventeen_shuoba.bean.ClickLinkLineCommitBean;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.SmallClickLinkLineView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

/**
 * 连线题作答页。题目 JSON 的 direction 以 | 分为左右两组、组内以 # 分隔，全部连线完成后才可提交。
 */
public class SmallClickLinkLineFragment extends BaseFragment {

    @BindView(R.id.mTv_question)
    TextView mQuestion;

    @BindView(R.id.mTv_empty)
    TextView mEmpty;

    @BindView(R.id.mBoard)
    SmallClickLinkLineView mBoard;

    @BindView(R.id.mTv_progress)
    TextView mProgress;

    @BindView(R.id.mTv_undo)
    TextView mUndo;

    @BindView(R.id.mTv_clear)
    TextView mClear;

    @BindView(R.id.mBtn_submit)
    TextView mSubmit;

    private SmallClickActivity activity;
    /**
     * Sub-questions in order. Question i is answered by the links to right item i, so this order
     * must match the right-hand list.
     */
    private final List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> questions = new ArrayList<>();
    /**
     * True from initView until onDestroyView. Clicks and callbacks that arrive outside that window
     * do nothing.
     */
    private boolean ready;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_link_line, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        ready = true;
        // Resets to the empty view with all buttons disabled, so any early return below leaves a
        // page with nothing to press.
        questions.clear();
        mBoard.setVisibility(View.GONE);
        mQuestion.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
        mSubmit.setEnabled(false);
        mUndo.setEnabled(false);
        mClear.setEnabled(false);
        mProgress.setText("");

        Bundle args = getArguments();
        SocketStartQuestionData data = args == null ? null : (SocketStartQuestionData) args.getSerializable("data");
        if (data == null || TextUtils.isEmpty(data.questionJson)) {
            return;
        }
        try {
            ClickConversationBean content = new Gson().fromJson(data.questionJson, ClickConversationBean.class);
            if (content == null || content.BigQuestionInfoData == null) return;
            ClickConversationBean.BigQuestionInfoDataBean bigQuestion = content.BigQuestionInfoData;
            if (TextUtils.isEmpty(bigQuestion.direction) || bigQuestion.sQuestions == null) return;

            // A limit of -1 keeps trailing empty pieces, so "a#b|" yields an empty right group
            // that allNonEmpty then rejects. Exactly one | is accepted.
            String[] twoGroups = bigQuestion.direction.split("\\|", -1);
            if (twoGroups.length != 2) return;
            String[] left = twoGroups[0].split("#", -1);
            String[] right = twoGroups[1].split("#", -1);
            // The rules are: no blank item on either side, one sub-question per left item, and at
            // least as many right items as left. For example, "A#B|1#2#3" with two sub-questions
            // passes.
            if (!allNonEmpty(left) || !allNonEmpty(right)
                    || bigQuestion.sQuestions.size() != left.length
                    || right.length < left.length) {
                return;
            }
            // Every id must be positive and unique. Any null, non-positive or repeated id abandons
            // setup before questions is filled.
            Set<Integer> questionIds = new HashSet<>();
            for (ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean question : bigQuestion.sQuestions) {
                if (question == null || question.id <= 0 || !questionIds.add(question.id)) return;
            }

            questions.addAll(bigQuestion.sQuestions);
            if (!TextUtils.isEmpty(content.BigQuestionContent)) {
                mQuestion.setVisibility(View.VISIBLE);
                CommonUtils.setText(content.BigQuestionContent, mQuestion);
            }
            // allNonEmpty trimmed left and right in place, so the board receives trimmed labels.
            mBoard.setItems(Arrays.asList(left), Arrays.asList(right));
            // Registered before the first refreshButtonState, so every later board change updates
            // the progress text and buttons.
            mBoard.setOnAnswerChanged(this::refreshButtonState);
            mBoard.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            refreshButtonState();
        } catch (RuntimeException e) {
            // A Gson or data error is logged. If it happens before the board is shown, the empty
            // view stays.
            Log.e("SmallClickActivity", "连线题数据解析失败", e);
        }
    }

    @OnClick({R.id.mTv_undo, R.id.mTv_clear, R.id.mBtn_submit})
    public void onViewClicked(View view) {
        // Ignores clicks while or after the view is torn down.
        if (!ready) return;
        if (view.getId() == R.id.undo) mBoard.undo();
        else if (view.getId() == R.id.clear) mBoard.reset();
        else if (view.getId() == R.id.submit) submitAnswers();
    }

    private void submitAnswers() {
        // Also stops when setup failed, because questions is then empty.
        if (!mBoard.isComplete() || questions.isEmpty()) {
            Toast.makeText(mContext, R.string.small_click_link_line_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle args = getArguments();
        // The ids stored in the arguments must equal the activity's current ones. A fragment left
        // from an earlier question returns here without sending anything or showing a message.
        if (activity == null || args == null
                || activity.mLessonId != args.getInt("lessonId")
                || activity.mLessonDetailId != args.getInt("lessonDetailId")
                || activity.mQuestionId != args.getInt("questionId")) {
            return;
        }
        WebSocketClient client = activity.mClient;
        if (client == null || client.getReadyState() != ReadyState.OPEN) {
            Toast.makeText(mContext, R.string.small_click_link_line_disconnected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Indexed by left item. A negative entry is skipped below as unlinked.
        int[] connections = mBoard.getConnections();
        int groupCount = questions.size();
        // Sized to cover the largest linked right index as well as the question count, so
        // groups[rightIndex] stays in range when right has more items than there are questions.
        for (int connected : connections) groupCount = Math.max(groupCount, connected + 1);
        StringBuilder[] groups = new StringBuilder[groupCount];
        for (int i = 0; i < groups.length; i++) groups[i] = new StringBuilder();
        // Each right item collects the letters of the left items linked to it. For example,
        // connections [1, 0, 1] give right 0 "B" and right 1 "A,C".
        for (int leftIndex = 0; leftIndex < connections.length; leftIndex++) {
            int rightIndex = connections[leftIndex];
            if (rightIndex >= 0) {
                if (groups[rightIndex].length() > 0) groups[rightIndex].append(',');
                groups[rightIndex].append((char) ('A' + leftIndex));
            }
        }
        List<ClickLinkBean> answers = new ArrayList<>();
        // Only the first questions.size() groups are sent, question i taking group i. Links to
        // extra right items are dropped, and an unlinked right item sends "".
        for (int i = 0; i < questions.size(); i++) {
            answers.add(new ClickLinkBean(questions.get(i).id, groups[i].toString()));
        }
        String command = new Gson().toJson(new ClickLinkLineCommitBean(
                "click", args.getString("userId"), answers));
        // If send throws WebsocketNotConnectedException, a toast is shown and the method returns before sendLog, so only sent
        // answers are logged.
        try {
            client.send(command);
        } catch (WebsocketNotConnectedException exception) {
            Toast.makeText(mContext, R.string.small_click_link_line_disconnected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The log carries the answer list as JSON, not the whole command.
        activity.sendLog(114, new Gson().toJson(answers));
        Log.e("SmallClickActivity", "连线题作答发送: " + command);
    }

    /**
     * Trims each entry in place as a side effect, so the caller's array holds the trimmed values
     * afterwards.
     */
    private boolean allNonEmpty(String[] values) {
        for (int i = 0; i < values.length; i++) {
            values[i] = values[i].trim();
            if (TextUtils.isEmpty(values[i])) return false;
        }
        return true;
    }

    /**
     * Called from initView and by the board on every change. The ready guard stops a late callback
     * from touching the views after destruction.
     */
    private void refreshButtonState() {
        if (!ready) return;
        mProgress.setText(getString(R.string.small_click_link_line_progress,
                mBoard.getAnsweredCount(), questions.size()));
        mSubmit.setEnabled(mBoard.isComplete());
        mUndo.setEnabled(mBoard.canUndo());
        mClear.setEnabled(mBoard.hasConnections());
        // Disabled undo and clear are dimmed to 0.4 alpha; submit is only disabled.
        mUndo.setAlpha(mUndo.isEnabled() ? 1f : 0.4f);
        mClear.setAlpha(mClear.isEnabled() ? 1f : 0.4f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while the board holds a live question.
        if (ready) outState.putIntArray("linkLineConnections", mBoard.getConnections());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the links saved by onSaveInstanceState when the fragment is recreated.
        if (savedInstanceState != null) {
            mBoard.setConnections(savedInstanceState.getIntArray("linkLineConnections"));
        }
    }

    @Override
    protected void reLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SmallClickActivity) {
            activity = (SmallClickActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        // ready drops first, so any click or board callback during teardown is ignored. The board
        // and question list are emptied before the bindings are released and super runs.
        ready = false;
        if (mBoard != null) mBoard.removeItems();
        questions.clear();
        releaseViewBindings();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // With activity cleared, a later submit returns at the activity check.
        activity = null;
        super.onDetach();
    }
}
