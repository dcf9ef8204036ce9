/*
 * Shows a centered dialog that scores a conversation answer: star rows for the total and system
 * scores, and a list of student and teacher star counts for each comment item. initViews reads a
 * serialized score bean, the question id and a student name from the arguments. When either a
 * student or a teacher score exists, it attaches the adapter and calls loadScores, which fetches
 * the question's comment items, pairs each with its scores by index and refreshes the list. The
 * request's subscription is collected in disposables and disposed in onDestroy.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ConversationScoreBean;
import com.ly.seventeen_shuoba.bean.ConversationScoreDetailBean;
import com.ly.seventeen_shuoba.bean.QuestionCommentBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ConversationScoreAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConversationScoreDetailDialogFragment extends BaseDialogFragment {

    @BindView(R.id.mIvStar1)
    ImageView mIvStar1;
    @BindView(R.id.mIvStar2)
    ImageView mIvStar2;
    @BindView(R.id.mIvStar3)
    ImageView mIvStar3;
    @BindView(R.id.mTvComment)
    TextView mTvComment;
    @BindView(R.id.mView)
    LinearLayout mView;
    @BindView(R.id.mView1)
    TextView mView1;
    @BindView(R.id.mIvStar4)
    ImageView mIvStar4;
    @BindView(R.id.mIvStar5)
    ImageView mIvStar5;
    @BindView(R.id.mIvStar6)
    ImageView mIvStar6;
    @BindView(R.id.mView2)
    LinearLayout mView2;
    @BindView(R.id.mView3)
    TextView mView3;
    @BindView(R.id.mTvStu)
    TextView mTvStu;
    @BindView(R.id.mTvTea)
    TextView mTvTea;
    @BindView(R.id.mRvLayout)
    RecyclerView mRvLayout;
    @BindView(R.id.mRlStuTea)
    RelativeLayout mRlStuTea;
    @BindView(R.id.mTvCancel)
    TextView mTvCancel;

    /**
     * Read from the arguments and used only as the loadScores request parameter; defaults to 0.
     */
    private int questionId;

    /**
     * Shared with the adapter by reference; loadScores clears and refills this same list rather
     * than replacing it.
     */
    private List<ConversationScoreDetailBean> scoreDetails = new ArrayList<>();
    private ConversationScoreAdapter adapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ConversationScoreBean.DataBean data = (ConversationScoreBean.DataBean) bundle.getSerializable("data");
            questionId = bundle.getInt("questionId");
            if (data != null) {
                // Stars fill left to right: a parsed 2 (also "2.0") turns star1 and star2 to the
                // star2 drawable and sets "not bad". Any other value, such as 0 or 2.5, matches no
                // branch and leaves the stars and comment as the layout set them. A non-numeric
                // string makes parseFloat throw NumberFormatException.
                if (!TextUtils.isEmpty(data.totalScore)) {
                    float totalScore = Float.parseFloat(data.totalScore);
                    if (totalScore == 1) {
                        mIvStar1.setImageResource(R.drawable.star2);
                        mTvComment.setText("can do better");
                    } else if (totalScore == 2) {
                        mIvStar1.setImageResource(R.drawable.star2);
                        mIvStar2.setImageResource(R.drawable.star2);
                        mTvComment.setText("not bad");
                    } else if (totalScore == 3) {
                        mIvStar1.setImageResource(R.drawable.star2);
                        mIvStar2.setImageResource(R.drawable.star2);
                        mIvStar3.setImageResource(R.drawable.star2);
                        mTvComment.setText("very good");
                    }
                }
                // The system score fills stars 4 to 6 the same way but sets no comment; when it is
                // empty, mView1 and mView2 are hidden instead.
                if (!TextUtils.isEmpty(data.systemScore)) {
                    float aiScore = Float.parseFloat(data.systemScore);
                    if (aiScore == 1) {
                        mIvStar4.setImageResource(R.drawable.star2);
                    } else if (aiScore == 2) {
                        mIvStar4.setImageResource(R.drawable.star2);
                        mIvStar5.setImageResource(R.drawable.star2);
                    } else if (aiScore == 3) {
                        mIvStar4.setImageResource(R.drawable.star2);
                        mIvStar5.setImageResource(R.drawable.star2);
                        mIvStar6.setImageResource(R.drawable.star2);
                    }
                } else {
                    mView1.setVisibility(View.GONE);
                    mView2.setVisibility(View.GONE);
                }

                // With neither score present, the whole student/teacher section is hidden and no
                // request is made.
                if (TextUtils.isEmpty(data.studentScore) && TextUtils.isEmpty(data.teacherScore)) {
                    mRlStuTea.setVisibility(View.GONE);
                } else {
                    // The adapter must be attached before loadScores, because its callback calls
                    // refresh on this adapter.
                    adapter = new ConversationScoreAdapter(R.layout.item_score_detail, scoreDetails);
                    mRvLayout.setLayoutManager(new LinearLayoutManager(getContext()));
                    mRvLayout.setAdapter(adapter);
                    loadScores(data.studentScore, data.teacherScore);


                    // The student label shows the realName argument only when a student score
                    // exists. The teacher label keeps its layout text and is hidden only when the
                    // teacher score is empty.
                    if (!TextUtils.isEmpty(data.studentScore)) {
                        String name = bundle.getString("realName");
                        mTvStu.setText(name);
                    } else {
                        mTvStu.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(data.teacherScore)) {
                        mTvTea.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    // Scores arrive as '#'-separated lists, one entry per comment item
    private void loadScores(String studentScore, String teacherScore) {
        // Scores are matched to comment items by index. Each non-empty score list therefore needs
        // at least as many entries as the response has items, or get(i) throws
        // IndexOutOfBoundsException.
        sSharedApi.getQuestionComment(questionId)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<QuestionCommentBean>(null) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(QuestionCommentBean commentBean) {
                        // Only Code 0 rebuilds the list; any other code leaves the earlier entries
                        // shown.
                        if (commentBean.Code == 0) {
                            scoreDetails.clear();
                            List<String> studentScores = new ArrayList<>();
                            List<String> teacherScores = new ArrayList<>();

                            // An empty score string leaves its list empty, so every item records
                            // -1 for that side.
                            if (!TextUtils.isEmpty(studentScore)) {
                                studentScores = Arrays.asList(studentScore.split("#"));
                            }

                            if (!TextUtils.isEmpty(teacherScore)) {
                                teacherScores = Arrays.asList(teacherScore.split("#"));
                            }

                            // Example: studentScore "3#1", no teacherScore and two items give
                            // (item0, 3, -1) and (item1, 1, -1).
                            for (int i=0; i<commentBean.Data.size(); i++){
                                int studentStars = studentScores.isEmpty() ? -1 : Integer.parseInt(studentScores.get(i));
                                int teacherStars = teacherScores.isEmpty() ? -1 : Integer.parseInt(teacherScores.get(i));
                                scoreDetails.add(new ConversationScoreDetailBean(commentBean.Data.get(i), studentStars, teacherStars));
                            }
                            // Called once after all rows are added, because scoreDetails was
                            // changed in place.
                            adapter.refresh();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_score_detail;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending comment request so its onNext no longer runs after the fragment is
        // destroyed.
        disposables.dispose();
    }

    @OnClick(R.id.mTvCancel)
    public void onViewClicked() {
        dismiss();
    }
}
