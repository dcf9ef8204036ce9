package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.ExamSingleBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadWordsBean;
import com.ly.seventeen_shuoba.bean.InputBean;
import com.ly.seventeen_shuoba.bean.ParagraphScoreBean;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpAnswerBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.presenter2.ExamUploadPresenter;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.activity.ItemViewHolder;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WordOptionAdapter;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayerStandard;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import lib.json.util.GsonUtils;
import org.greenrobot.eventbus.EventBus;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment for one page of an exam. It plays the page content, restores earlier answers, sends
 * recordings for scoring and posts ExamCompleteBean on EventBus to report whether the page, or the
 * whole exam, is done.
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {
    private ExamUploadPresenter mExamDetailPersenterImp;
    private ExamActivity mExamActivity;
    private MessageDialog mMyprogressdialog;
    private String mUserId;
    private int mPageIndex;
    private int mPageNum;
    private List<Integer> mQuestionIds = new ArrayList<>();
    private List<Integer> mCompleteList = new ArrayList<>();
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();
    private int mCount = 0;
    private SubQuestionAdapter mAnswerAdapter;
    private int mLayoutPosition = -1;
    List<ItemViewHolder> mClickList = new ArrayList<>();
    private String mAnswerAudio;
    private int mType;
    private int mQuestionId;
    private int mBigQuestionId;
    private String mStartTime;
    private boolean mIsComplete = true;
    private WordOptionAdapter mWordInputAdapter;
    private int mType12Size;
    private List<InputBean> mList = new ArrayList<>();
    @BindView(R.id.ll_replay)
    LinearLayout mLlReplay;
    @BindView(R.id.ll_recoder)
    LinearLayout mLlRecoder;
    @BindView(R.id.ll_recoder_again)
    LinearLayout mLlRecoderAgain;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    private SubQuestionListBean mQuestionListBean;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    @BindView(R.id.ll_haspic)
    LinearLayout mLlHaspic;
    @BindView(R.id.jc_player_content)
    MyJZVideoPlayerStandard mJcPlayerContent;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    private AnimationDrawable mLabaAnim;

    @Override
    public void onPageStart() {
        super.onPageStart();
        // The start time uses the default locale and time zone, in the form
        // yyyy-MM-ddTHH:mm:ss.SSS followed by a numeric offset such as +0800.
        mStartTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").format(new Date());
        // A null question bean counts as having no video, so playback falls through to
        // playSentence().
        if (!TextUtils.isEmpty(mQuestionListBean != null ? mQuestionListBean.getQuestionVideo() : "")) {
            mJcPlayerContent.setVisibility(View.VISIBLE);
            mLlHaspic.setVisibility(View.GONE);
            mJcPlayerContent.startVideo();

        } else {
            //内容播放
            playSentence();
        }
        // Type 45 also plays the question audio from position 0, and it reads mQuestionListBean
        // without a null check, so that bean must be set for this type.
        if (mType==45){
            if (!TextUtils.isEmpty(mQuestionListBean.getQuestionAudio())) {
                startPlay(0, mQuestionListBean.getQuestionAudio(), false);
                mIvLaba.setImageResource(R.drawable.act_paly_anim_icon);
                // The animation is started only when it is not already running, so calling
                // onPageStart again does not restart it.
                mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                if (mLabaAnim != null) {
                    if (!mLabaAnim.isRunning()) {
                        mLabaAnim.start();
                    }
                }
            }
        }
    }

    /**
     * Handles one scoring result. For multi-sub-question types every response, whether it
     * succeeded or failed, advances mCount, and the adapter refresh and completion event fire only
     * when mCount reaches the number of question ids.
     */
    public void onSingleScoreSuccess(ExamSingleBean examSingleBean) {
        int size = mQuestionIds.size();
        if (examSingleBean != null && examSingleBean.getCode() == 0) {
            ExamSingleBean.DataBean data = examSingleBean.getData();
            mAnswerAudio = data.getAnswerAudio();
            String answerContent = data.getAnswerContent();
            if (mType == 16 || mType == 20 || mType == 21) {
                if (mSubQuestionList.size() > 0) {
                    mSubQuestionList.get(0).setMyOptionAnswer(answerContent);
                }
                mAnswerAdapter.notifyDataSetChanged();
            } else if (mType == 15) {
                mQuestionListBean.setMyOptionAnswer(answerContent);
            } else if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                int subQuestionId = data.getSubQuestionId();
                if (!mCompleteList.contains(subQuestionId)) {
                    mCompleteList.add(subQuestionId);
                }
                int index = mQuestionIds.indexOf(subQuestionId);
                if (mSubQuestionList.size() > index) {
                    mSubQuestionList.get(index).setMyOptionAnswer(answerContent);
                }
                // The check is ==, so it fires once. Responses that arrive after mCount has passed
                // size post nothing.
                mCount++;
                if (mCount == size) {
                    mAnswerAdapter.notifyDataSetChanged();
                    if (mIsComplete) {
                        // mPageIndex is zero-based, so with mPageNum = 5 only index 4 reports
                        // true, which marks the whole exam finished. Any earlier page reports
                        // false even when all its answers succeeded.
                        if (mPageIndex == mPageNum - 1) {
                            ExamCompleteBean event = new ExamCompleteBean(true);
                            EventBus.getDefault().post(event);
                        } else {
                            ExamCompleteBean event = new ExamCompleteBean(false);
                            EventBus.getDefault().post(event);
                        }
                    } else {
                        ExamCompleteBean event = new ExamCompleteBean(false);
                        EventBus.getDefault().post(event);
                    }
                }
            } else {
                // For single-recording types a result swaps the record button for the re-record
                // and replay controls.
                mLlRecoderAgain.setVisibility(View.VISIBLE);
                mLlReplay.setVisibility(View.VISIBLE);
                mLlRecoder.setVisibility(View.GONE);
            }

        } else {
            // A failed or missing result still counts toward mCount, so the final event can fire.
            // mIsComplete stays false, which forces that event to report false.
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                mIsComplete = false;
                mCount++;
                if (mCount == size) {
                    mAnswerAdapter.notifyDataSetChanged();
                    ExamCompleteBean event = new ExamCompleteBean(false);
                    EventBus.getDefault().post(event);
                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Paragraph scoring result. On code 0 the score, recognised text and audio path are uploaded
     * with no word-segment data. Any other code shows an error, and a null bean is ignored without
     * feedback.
     */
    public void onSuccessGetParagraph(ParagraphScoreBean paragraphScoreBean) {
        if (paragraphScoreBean != null) {
            if (paragraphScoreBean.getCode() == 0) {
                ParagraphScoreBean.DataBean data = paragraphScoreBean.getData();
                float answerScore = data.getAnswerScore();
                String answerText = data.getAnswerText();
                mAnswerAudio = data.getAudioPath();
                mExamDetailPersenterImp.upAnswer(mUserId, mExamActivity.examId, mQuestionId, mType, mBigQuestionId, data.getAudioPath(), null, answerScore, answerText, 1, false);
            } else {
                showError2("抱歉，评分失败");
            }
        }
    }

    /**
     * Sentence scoring result, uploaded the same way as a paragraph result.
     */
    public void onSuccessGetScoreAnswerSentence(SoonScoreBean bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                SoonScoreBean.DataBean data = bean.getData();
                float answerScore = data.getAnswerScore();
                String answerText = data.getAnswerText();
                mAnswerAudio = data.getAudioPath();
                mExamDetailPersenterImp.upAnswer(mUserId, mExamActivity.examId, mQuestionId, mType, mBigQuestionId, data.getAudioPath(), null, answerScore, answerText, 1, false);

            } else {
                showError2("抱歉，评分失败");
            }
        }
    }


    /**
     * Restores a previously saved answer from history. Success here is code 200, unlike the code 0
     * that the scoring callbacks check. Only the first entry of the returned data is used.
     */
    @Override
    public void onSuccessGetStudentHistroySignScore(ExamHistroyBean bean) {
        int size = mQuestionIds.size();
        if (bean != null) {
            if (bean.getCode() == 200) {
                ExamHistroyBean.ResultBean result = bean.getResult();
                List<ExamHistroyBean.ResultBean.DataBean> data = result.getData();
                if (data != null && data.size() > 0) {
                    ExamHistroyBean.ResultBean.DataBean dataBean = data.get(0);
                    mAnswerAudio = dataBean.getAnswerAudio();
                    String answerContent = dataBean.getAnswerContent();
                    if (mType == 16 || mType == 20 || mType == 21) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            if (mSubQuestionList.size() > 0) {
                                mSubQuestionList.get(0).setMyOptionAnswer(answerContent);
                            }
                            mAnswerAdapter.notifyDataSetChanged();
                        }
                    } else if (mType == 15) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            mQuestionListBean.setMyOptionAnswer(answerContent);
                            initTableInputText();
                        }
                    } else if (mType == 12 || mType == 97 || mType == 125 || mType == 127) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            int questionId = dataBean.getQuestionId();
                            if (!mCompleteList.contains(questionId)) {
                                mCompleteList.add(questionId);
                            }
                            int index = mQuestionIds.indexOf(questionId);
                            if (mSubQuestionList.size() > index) {
                                mSubQuestionList.get(index).setMyOptionAnswer(answerContent);
                            }
                            mCount++;
                            if (mCount == size) {
                                if (mAnswerAdapter != null) {
                                    mAnswerAdapter.notifyDataSetChanged();
                                }
                                if (mIsComplete) {
                                    if (mPageIndex == mPageNum - 1) {
                                        ExamCompleteBean event = new ExamCompleteBean(true);
                                        EventBus.getDefault().post(event);
                                    } else {
                                        ExamCompleteBean event = new ExamCompleteBean(false);
                                        EventBus.getDefault().post(event);
                                    }
                                } else {
                                    ExamCompleteBean event = new ExamCompleteBean(false);
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
                    } else if (mType == 35 || mType == 36 || mType == 54 || mType == 129 || mType == 134) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            // mClickList is indexed in step with the sub-question list, so
                            // position i in both must refer to the same sub-question. The loop
                            // stops at the first id match.
                            List<SubQuestionListBean> subQuestionList = mType12Bean.getSubQuestionList();
                            for (int i = 0; i < subQuestionList.size(); i++) {
                                if (subQuestionList.get(i).getId() == dataBean.getQuestionId()) {
                                    String answerContent1 = dataBean.getAnswerContent();
                                    // Type 36 sub-questions, including those inside a type 129
                                    // question, may hold only an audio path. In that case the
                                    // audio path is stored as the answer so the item still shows
                                    // as answered.
                                    if (mType == 36 || (mType == 129 && subQuestionList.get(i).getQuestionTypeId() == 36)) {
                                        if (!TextUtils.isEmpty(answerContent1)) {
                                            subQuestionList.get(i).setMyOptionAnswer(answerContent1);
                                            mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                            mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                            initBottomLine();
                                        } else {
                                            String answerAudio = dataBean.getAnswerAudio();
                                            if (!TextUtils.isEmpty(answerAudio)) {
                                                subQuestionList.get(i).setMyOptionAnswer(answerAudio);
                                                mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                                mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                                initBottomLine();
                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(answerContent1)) {
                                            subQuestionList.get(i).setMyOptionAnswer(answerContent1);
                                            mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                            mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                            initBottomLine();
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            // When no answer text exists, a saved audio path alone is enough to
                            // mark the matching sub-question as answered.
                            if (!TextUtils.isEmpty(dataBean.getAnswerAudio())) {
                                List<SubQuestionListBean> subQuestionList = mType12Bean.getSubQuestionList();
                                for (int i = 0; i < subQuestionList.size(); i++) {
                                    if (subQuestionList.get(i).getId() == dataBean.getQuestionId()) {
                                        String answerAudio = dataBean.getAnswerAudio();
                                        if (!TextUtils.isEmpty(answerAudio)) {
                                            subQuestionList.get(i).setMyOptionAnswer(answerAudio);
                                            mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                            mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                            initBottomLine();
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // Reports true only if every sub-question has a non-empty answer. For
                        // example, with three sub-questions and the second one empty the result is
                        // false, and an empty list also leaves it false. The event is posted on
                        // every restored answer, not once per page.
                        boolean isComplete = false;
                        for (int i = 0; i < mType12Bean.getSubQuestionList().size(); i++) {
                            String myOptionAnswer = mType12Bean.getSubQuestionList().get(i).getMyOptionAnswer();
                            if (!TextUtils.isEmpty(myOptionAnswer)) {
                                if (i == mType12Bean.getSubQuestionList().size() - 1) {
                                    isComplete = true;
                                }
                            } else {
                                isComplete = false;
                                break;
                            }
                        }
                        ExamCompleteBean event = new ExamCompleteBean(isComplete);
                        EventBus.getDefault().post(event);
                    } else if (mType == 45) {
                        // Splits the saved answer into single UTF-16 chars, so "abc" becomes "a",
                        // "b", "c". Each char selects the first option with the same word. A
                        // repeated char therefore hits the same option again rather than a second
                        // one.
                        if (!TextUtils.isEmpty(answerContent)) {
                            mTvAnswer.setText(answerContent);
                            if (!TextUtils.isEmpty(answerContent)) {
                                List<String> mAnswerList = new ArrayList<>();
                                for (int i = 0; i < answerContent.length(); i++) {
                                    mAnswerList.add(answerContent.substring(i, i + 1));
                                }
                                for (int i = 0; i < mAnswerList.size(); i++) {
                                    for (int j = 0; j < mList.size(); j++) {
                                        if (TextUtils.equals(mAnswerList.get(i), mList.get(j).word)) {
                                            mList.get(j).select = true;
                                            break;
                                        }
                                    }
                                }
                                mWordInputAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        mLlRecoderAgain.setVisibility(View.VISIBLE);
                        mLlReplay.setVisibility(View.VISIBLE);
                        mLlRecoder.setVisibility(View.GONE);
                    }
                } else {
                    // An empty history list counts as a failed restore for the multi-sub-question
                    // types, so the final completion event still fires, reporting false.
                    if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                        mIsComplete = false;
                        mCount++;
                        if (mCount == size) {
                            if (mAnswerAdapter != null) {
                                mAnswerAdapter.notifyDataSetChanged();
                            }
                            ExamCompleteBean event = new ExamCompleteBean(false);
                            EventBus.getDefault().post(event);
                        }
                    }
                }
            } else {
                if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                    mIsComplete = false;
                    mCount++;
                    if (mCount == size) {
                        if (mAnswerAdapter != null) {
                            mAnswerAdapter.notifyDataSetChanged();
                        }
                        ExamCompleteBean event = new ExamCompleteBean(false);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        } else {
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                mIsComplete = false;
                mCount++;
                if (mCount == size) {
                    if (mAnswerAdapter != null) {
                        mAnswerAdapter.notifyDataSetChanged();
                    }
                    ExamCompleteBean event = new ExamCompleteBean(false);
                    EventBus.getDefault().post(event);
                }
            }
        }
    }

    /**
     * Word scoring result. getData() is wrapped in a try block, and any Throwable it throws is
     * shown as a scoring failure instead of crashing. The word segment list is serialised to JSON
     * and uploaded along with the score.
     */
    public void onSuccessGetWord(GetScoreReadWordsBean getScoreReadWordsBean) {
        if (getScoreReadWordsBean != null) {
            if (getScoreReadWordsBean.getCode() == 0) {
                GetScoreReadWordsBean.DataBean data;
                try {
                    data = getScoreReadWordsBean.getData();
                } catch (Throwable throwable) {
                    showError2("抱歉，评分失败");
                    return;
                }
                String userWord = data.getUserWord();
                mAnswerAudio = data.getAudioPath();
                Float answerScore = data.getAnswerScore();
                List<GetScoreReadWordsBean.DataBean.WordSegmentListBean> wordSegmentList = data.getWordSegmentList();
                String replace = new GsonUtils().toJson(wordSegmentList);
                mExamDetailPersenterImp.upAnswer(mUserId, mExamActivity.examId, mQuestionId, mType, mBigQuestionId, mAnswerAudio, replace, answerScore, userWord, 1, false);
            } else {
                showError2("抱歉，评分失败");
            }
        }
    }

    @Override
    public void onSuccessUpStudentScore(UpStudentScoreBean upStudentScoreBean) {
        // The code is read before any null check, so upStudentScoreBean must be non-null. The
        // dialog is dismissed before the checks below, so it closes even when the result is
        // missing or the code is not 200.
        int code = upStudentScoreBean.getCode();
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        UpStudentScoreBean.ResultBean result = upStudentScoreBean.getResult();
        if (result == null) {
            return;
        }
        if (code == 200) {
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                Integer questionId = upStudentScoreBean.getResult().getQuestionId();
                if (!mCompleteList.contains(questionId)) {
                    mCompleteList.add(questionId);
                }
                // mCompleteList holds distinct question ids, so a repeated upload does not count
                // twice. Once the count reaches mType12Size, every further success posts true
                // again.
                if (mCompleteList.size() >= mType12Size) {
                    ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                    EventBus.getDefault().post(examCompleteBean);
                }
            } else if (mType == 16 || mType == 15 || mType == 20 || mType == 21) {
                // For these single-question types mType12Size is used as a countdown of pending
                // uploads. True is posted each time the countdown is at or below zero.
                mType12Size--;
                ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                if (mType12Size <= 0) {
                    EventBus.getDefault().post(examCompleteBean);
                }
            }
        }
    }

    @Override
    public void onUpAnswerSuccess(UpAnswerBean upAnswerBean) {
        int code = upAnswerBean.getCode();
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        if (code == 0) {
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                // mLayoutPosition starts at -1, so it must be set to the index of the item being
                // answered before a successful upload arrives here.
                Integer questionId = mQuestionIds.get(mLayoutPosition);
                if (!mCompleteList.contains(questionId)) {
                    mCompleteList.add(questionId);
                }
                if (mCompleteList.size() >= mType12Size) {
                    ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                    EventBus.getDefault().post(examCompleteBean);
                }
            } else if (mType == 16 || mType == 15 || mType == 20 || mType == 21) {
                mType12Size--;
                ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                if (mType12Size <= 0) {
                    EventBus.getDefault().post(examCompleteBean);
                }
            }
        }
    }
}
