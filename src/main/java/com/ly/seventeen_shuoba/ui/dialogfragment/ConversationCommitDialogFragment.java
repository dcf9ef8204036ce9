/*
 * Centered dialog where each item of a conversation gets one to three stars before the scores are
 * sent. initViews reads the ids and name from the arguments, colors the name in the title and sets
 * an adapter over comments; loadQuestionComments then fills comments with unrated rows. A star tap
 * updates one row and updateCommitState enables commit only when every row is rated. Commit joins
 * the star counts with "#" and posts them; on success it fires a second submit request, shows a
 * toast, posts "true1" on EventBus and opens HomeworkListActivity.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ConversationCommitBean;
import com.ly.seventeen_shuoba.bean.QuestionCommentBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.adapter.ConversationCommitAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationCommitDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Holds only the comment-loading subscription; cleared in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One row per fetched item, shared with the adapter, so changes show after
     * notifyDataSetChanged.
     */
    private List<ConversationCommitBean> comments = new ArrayList<>();
    private ConversationCommitAdapter commentAdapter;
    /**
     * Ids from the arguments, read as 0 when missing; questionId drives the load, the rest go with
     * commit and submit.
     */
    private int homeworkId;
    private int matchId;
    private int userId;
    private int questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_test1;
    }

    @Override
    protected void initViews() {

        Bundle arguments = getArguments();
        if (arguments != null) {

            homeworkId = arguments.getInt("homeworkId");
            matchId = arguments.getInt("matchId");
            userId = arguments.getInt("userId");
            String realName = arguments.getString("realName");
            questionId = arguments.getInt("questionId");
            if (!TextUtils.isEmpty(realName)) {
                SpannableString mSpannableString = new SpannableString("请评价" + realName + "同学本次的对话表现");
                // The span covers exactly the name after the three-character prefix, e.g. a
                // two-character name is colored from index 3 to 5.
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#299DFF")), 3, (realName.length() + 3), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTvTitle.setText(mSpannableString);
            }
            commentAdapter = new ConversationCommitAdapter(R.layout.item_commit_complex, comments);
            mRvLayout.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvLayout.setAdapter(commentAdapter);
            // Each star tap sets both the count and a preset English comment for that row; other
            // child views change nothing but still refresh the button and list.
            commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                ConversationCommitBean conversationCommitBean = comments.get(position);
                switch (view.getId()) {

                    case R.id.item_conversation_commit_star_one:
                        conversationCommitBean.comment = "can do better";
                        conversationCommitBean.starCount = 1;
                        break;
                    case R.id.item_conversation_commit_star_two:
                        conversationCommitBean.comment = "not bad";
                        conversationCommitBean.starCount = 2;
                        break;
                    case R.id.item_conversation_commit_star_three:
                        conversationCommitBean.comment = "very good";
                        conversationCommitBean.starCount = 3;
                        break;
                }
                updateCommitState();
                commentAdapter.notifyDataSetChanged();
            });
            // Loaded only when arguments exist, like the rest of the setup.
            loadQuestionComments();

        }
    }

    /**
     * Disables commit at the first row with 0 stars and enables it only after every row passes;
     * e.g. stars [2,0,3] disable at index 1. An empty list leaves the button as it was.
     */
    private void updateCommitState() {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).starCount == 0) {
                mTvCommit.setEnabled(false);
                break;
            }
            if (i == comments.size() - 1) {
                mTvCommit.setEnabled(true);
            }
        }
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    private void loadQuestionComments() {
        sSharedApi.getQuestionComment(questionId)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<QuestionCommentBean>(null) {
                    @Override
                    public void addSubscription(Disposable d) {
                        super.addSubscription(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onResult(QuestionCommentBean basebean) {
                        // Code 0 replaces the list; each item becomes a row with an empty comment
                        // and 0 stars.
                        if (basebean.Code == 0) {
                            comments.clear();
                            for (int i = 0; i < basebean.Data.size(); i++) {
                                ConversationCommitBean conversationCommitBean = new ConversationCommitBean(basebean.Data.get(i),"",0);
                                comments.add(conversationCommitBean);

                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Star counts joined with "#", e.g. [3,1,2] becomes "3#1#2"; an empty list sends an empty
     * string.
     */
    public void commitScores() {
        StringBuilder scoreSb = new StringBuilder();
        for (int i = 0; i < comments.size(); i++) {
            if (i == comments.size() - 1) {
                scoreSb.append(comments.get(i).starCount);
            } else {
                scoreSb.append(comments.get(i).starCount).append("#");
            }

        }
        sSharedApi.commitConversation(SharedPreferencesUtil.getString2(mActivity, "userId"), homeworkId, matchId, userId, scoreSb.toString())
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<BaseBean>(null) {
                    @Override
                    public void onResult(BaseBean o) {
                        // On success the second request is sent without waiting for its result,
                        // then the event is posted and HomeworkListActivity opened.
                        if (o.Code == 0) {
                            submitConversation();
                            Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post("true1");
                            startActivity(new Intent(mActivity, HomeworkListActivity.class));

                        }
                    }
                });
    }


    private void submitConversation() {
        sSharedApi.conversationSubmit(2, homeworkId, SharedPreferencesUtil.getString2(mActivity, "userId"), matchId, "", 0)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the comment load if it is still pending.
        disposables.clear();
    }

    @OnClick({R.id.tv_commit, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commitScores();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
