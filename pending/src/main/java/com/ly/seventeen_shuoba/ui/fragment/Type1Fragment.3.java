package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.ParagraphScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.bean.WordScoreBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;
import d.d.b.o;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 单词和短文
 */
public class Type1Fragment extends BaseFragment implements Runnable {

    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_notes1)
    TextView mTvNotes1;
    @BindView(R.id.tv_longContent)
    TextView mTvLongContent;//文章内容
    @BindView(R.id.tv_listen)
    TextView mTvListen;//［回听答案］
    @BindView(R.id.iv_novip)
    ImageView mIvNovip;//当没有权限时
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.voiceLine)
    VoiceLineView mVoicLine;//音频动画
    @BindView(R.id.tv_left)
    TextView mTvLeft;//完整度
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;//流利度
    @BindView(R.id.tv_right)
    TextView mTvRight;//准确度
    @BindView(R.id.tv_start)
    TextView mTvStart;//点击开始录音/停止录音
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;//回听答案和下一题按钮
    @BindView(R.id.ll_paragraph)
    LinearLayout mLlParagraph;//文章得分
    @BindView(R.id.tv_next)
    TextView mTvNext;//下一题
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;//星星显示
    @BindView(R.id.progress_left)
    MyProgressBar mProgressLeft;//完整度
    @BindView(R.id.progress_middle)
    MyProgressBar mProgressMiddle;//流利度
    @BindView(R.id.progress_right)
    MyProgressBar mProgressRight;//准确度

    String answerText;
    private int vipType;//用户权限
    private String userId;//用户id
    private ItemDetailBean.ListBean currentItem;//作业的题目
    private Mp3Recorder loadingDialog;
    private long startTime2;
    private float answerScore;
    private float previousScore;
    private NewHomeworkActivity homeworkActivity;//作业界面
    public boolean isScoring;
    public boolean isRecording;//是否正在录音
    private Handler handler = new Handler();
    private int duration;//第几条作业
    private File audioFile;//音频文件
    private String audioUrl;
    private MediaPlayer mediaPlayer;//音频播放
    private boolean mediaPlaying;//是否正在播放
    private boolean isPlaying;
    private String audioPath;
    private boolean hasScored = false;
    private Handler uiHandler = new Handler();
    private ArrayList<Integer> autoNextTypes = new ArrayList<>();


    //上传音频文件
    private void uploadOfflineAudio() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The object key groups uploads by day as eight digits (yyyyMMdd), then by user. The
        // millisecond timestamp keeps repeated uploads by the same user apart.
        String ossPath = "OffLineScore/" + currentDate + "/" + userId + "/check_work_" + timestamp + ".wav";

        OssUploader.getInstance(mContext).uploadToOss(mContext, audioFile.getAbsolutePath(), ossPath, new StatusCallback() {
            @Override
            public void onStart() {
                // StatusCallback events are posted to uiHandler so that scoring and view changes
                // run on the thread that created the fragment.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String ossUrl = "https://oss.example/" + ossPath;
                        scoreAudio(ossUrl);
                    }

                });

            }

            @Override
            public void onProgress(int progress) {
            }


            @Override
            public void onFinish() {
                // Upload failure puts the screen back in the idle recording state and marks the
                // item as needing a wait before moving on.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(homeworkActivity, "音频文件上传失败，请检测网络", Toast.LENGTH_SHORT).show();
                        isScoring = false;
                        mTvStart.setText("点击开始录音");
                        mRlBottom.setVisibility(View.GONE);
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        currentItem.setNeedWait(true);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissDialog();
                        }
                    }

                });

            }

        });

    }

    /**
     * 离线发送作业成绩
     */
    private void submitScore(String url) {
        // The fixed value 3 is passed with the audio URL. The reply body is not read.
        sSharedApi.upStudentScore(homeworkActivity.homeworkId, currentItem.getId(), userId, 3, url)
                .f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<o>(homeworkActivity) {

                    @Override
                    public void onNext(o jsonObject) {
                    }

                });

    }

    // 上传录音文件并提交成绩
    private void uploadAudio(File file) {
        // For score type 18 the start button stays clickable during the upload; every other type
        // locks it until the reply arrives.
        if (currentItem.getScoreInterType() != 18) {
            mTvStart.setClickable(false);
        }
        mVoicLine.setClickable(false);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file)
                .f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<NoVipBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onScoreError(e);
                    }

                    @Override
                    public void onNext(NoVipBean noVipBean1) {
                        isScoring = false;
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        if (noVipBean1.getCode() == 0) {
                            // A successful upload advances the item status by one. Stars stay
                            // hidden and the no-VIP icon is shown whatever vipType is, because no
                            // score exists yet.
                            currentItem.setStatus(currentItem.getStatus() + 1);
                            mRlBottom.setVisibility(View.GONE);
                            mRlStar.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.GONE);
                            mTvNotes1.setVisibility(View.GONE);
                            mLlBtn.setVisibility(View.VISIBLE);
                            if (currentItem.getScoreInterType() == 18) {
                                mTvNotes.setVisibility(View.VISIBLE);
                            }
                            // In wrong-book mode (wrongBookId 1) there is no next button. The
                            // replay button appears for every score type except 4, 15 and 18.
                            if (homeworkActivity.wrongBookId == 1) {
                                int scoreType = currentItem.getScoreInterType();
                                if (scoreType != 4 && scoreType != 15 && scoreType != 18) {
                                    mTvListen.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Outside wrong-book mode the next button always appears. Item
                                // types listed in autoNextTypes also get the view-answer button.
                                if (autoNextTypes.contains(currentItem.getType())) {
                                    showViewAnswerButton();
                                }
                                mTvNext.setVisibility(View.VISIBLE);
                                mTvNext.setText("下一题");
                            }
                            mIvNovip.setVisibility(View.VISIBLE);
                            mIvStar1.setVisibility(View.INVISIBLE);
                            mIvStar2.setVisibility(View.INVISIBLE);
                            mIvStar3.setVisibility(View.INVISIBLE);
                            // -10f is sent as the score, with the returned audio reference as
                            // answerUrl. updateIseScore keys its audio-only handling on this
                            // value.
                            updateIseScore(homeworkActivity.homeworkId, userId, currentItem.getId(), -10f, 1, noVipBean1.getData(), null, null, 0);
                        } else {
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "音频上传失败~", Toast.LENGTH_SHORT).show();
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }
                        }
                    }
                });
    }

    // 短文评测
    private void scoreParagraph() {
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", audioFile.getName(), requestFile);
        // buildScoreParams supplies the common fields; only the paragraph request adds an extra
        // one on top.
        ArrayMap<String, RequestBody> params = buildScoreParams();
        // MultiDimension asks for the accuracy, fluency and integrity values that the VIP branch
        // below displays.
        params.put("MultiDimension", toRequestBody("true"));
        sSharedApi.upParagraphForScore(fileBody, params)
                .f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<ParagraphScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onScoreError(e);
                    }

                    @Override
                    public void onNext(ParagraphScoreBean scoreBean) {
                        // isScoring and the click handlers are restored on any reply, before the
                        // code is checked, so both branches leave the buttons usable.
                        isScoring = false;
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        if (scoreBean.getCode() == 0) {
                            // Any playback still running is stopped and released before the result
                            // is shown. An IllegalStateException from a player in a bad state is
                            // swallowed, and mediaPlaying is cleared either way.
                            if (mediaPlaying == true) {
                                try {
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                                mediaPlaying = false;
                            }
                            // A success code with no stored audio path counts as a failed
                            // recording. The user records again, and nothing is scored or shown.
                            if (TextUtils.isEmpty(scoreBean.getData().getAudioPath())) {
                                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT).show();
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissDialog();
                                }
                                currentItem.setNeedWait(true);
                                return;
                            }
                            mRlBottom.setVisibility(View.GONE);
                            mRlStar.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.GONE);
                            mTvNotes1.setVisibility(View.GONE);
                            mLlBtn.setVisibility(View.VISIBLE);
                            if (currentItem.getScoreInterType() == 18) {
                                mTvNotes.setVisibility(View.VISIBLE);
                            }
                            if (homeworkActivity.wrongBookId == 1) {
                                int scoreType = currentItem.getScoreInterType();
                                if (scoreType != 4 && scoreType != 15 && scoreType != 18) {
                                    mTvListen.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (autoNextTypes.contains(currentItem.getType())) {
                                    showViewAnswerButton();
                                }
                                mTvNext.setVisibility(View.VISIBLE);
                                mTvNext.setText("下一题");
                            }
                            ParagraphScoreBean.DataBean data = scoreBean.getData();
                            answerScore = data.getAnswerScore();
                            data.getAnswerText();
                            // The answer score is treated as a fraction of 1, so a reply above it
                            // is clamped; for example 1.2 becomes 1. The item keeps this clamped
                            // value.
                            if (answerScore > 1) {
                                answerScore = 1;
                            }
                            // The old score is kept before it is overwritten by the new attempt.
                            previousScore = currentItem.getScore();
                            currentItem.setScore(answerScore);
                            if (vipType == 0) {
                                mIvNovip.setVisibility(View.VISIBLE);
                                mIvStar1.setVisibility(View.INVISIBLE);
                                mIvStar2.setVisibility(View.INVISIBLE);
                                mIvStar3.setVisibility(View.INVISIBLE);
                            } else {
                                mIvNovip.setVisibility(View.GONE);
                                mIvStar1.setVisibility(View.VISIBLE);
                                mIvStar2.setVisibility(View.VISIBLE);
                                mIvStar3.setVisibility(View.VISIBLE);
                                showStars(data.star, false);
                            }
                            if (vipType != 0) {
                                mLlParagraph.setVisibility(View.VISIBLE);
                                float accuracy = data.getAccuracy();
                                float fluency = data.getFluency();
                                float integrity = data.getIntegrity();
                                // The sub-scores are fractions scaled to 0..100 and truncated by
                                // the int cast. For example 0.876 shows and fills the bar as 87.
                                mTvLeft.setText(((int) (integrity * 100)) + "");
                                mProgressLeft.setProgress((int) (integrity * 100));
                                mTvMiddle.setText(((int) (fluency * 100)) + "");
                                mProgressMiddle.setProgress((int) (fluency * 100));
                                mTvRight.setText(((int) (accuracy * 100)) + "");
                                mProgressRight.setProgress((int) (accuracy * 100));
                                try {
                                    String answerContent = currentItem.getAnswerContent();
                                    if (!TextUtils.isEmpty(answerContent)) {
                                        // Both the text and each word are lowercased so the match
                                        // ignores case. The spans still go on the original-case
                                        // text.
                                        String answerContentToLowCase = currentItem.getAnswerContent().toLowerCase();
                                        List<ParagraphScoreBean.DataBean.WordListBean> wordList = data.getWordList();
                                        if (wordList != null && wordList.size() > 0) {
                                            int fromIndex = 0;
                                            SpannableString style = new SpannableString(answerContent);
                                            // 读错的单词标红
                                            for (int i = 0; i < wordList.size(); i++) {
                                                ParagraphScoreBean.DataBean.WordListBean wordListBean = wordList.get(i);
                                                String word = wordListBean.getWord().toLowerCase();
                                                // Searching from fromIndex maps repeated words to
                                                // successive occurrences. In "the cat the" with
                                                // words [the, cat, the], the hits are at 0, 4 and 8.
                                                // A word that is not found leaves fromIndex
                                                // unchanged, so later words are still matched after
                                                // the last hit.
                                                int index = answerContentToLowCase.indexOf(word, fromIndex);
                                                if (index != -1) {
                                                    if (!wordListBean.isFlag()) {
                                                        // The span covers index up to index + word.length(),
                                                        // end exclusive. Only words whose flag is false are
                                                        // coloured red.
                                                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                    }
                                                    fromIndex = index + word.length();
                                                }
                                            }
                                            mTvLongContent.setText(style);
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }

                        }
                    }
                });
    }

    // 句子评测
    private void scoreSentence() {
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", audioFile.getName(), requestFile);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        sSharedApi.upSentenceForScore(fileBody, params)
                .f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<WordScoreBean>(homeworkActivity) {
                    @Override
                    public void onNext(WordScoreBean scoreBean) {
                        // Sentence and word scoring share showScoreResult. Errors here come
                        // through onError, not onFailure.
                        showScoreResult(scoreBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onScoreError(e);
                    }
                });
    }

    // 单词评测
    private void scoreWord() {
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        // The word endpoint is sent the file as application/octet-stream. The sentence and
        // paragraph requests label it multipart/form-data.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), audioFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", audioFile.getName(), requestFile);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        sSharedApi.upWordForScore(fileBody, params)
                .f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<WordScoreBean>(homeworkActivity) {
                    @Override
                    public void onNext(WordScoreBean scoreBean) {
                        showScoreResult(scoreBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onScoreError(e);
                    }
                });
    }


    // 修改作业成绩
    private void updateIseScore(int id, String userId, int itemId, Float score, int humeRead,
                                String answerUrl, String answerText, String jsonObject, int type) {
        sSharedApi.UpDateIseScore(id, userId, itemId, score, humeRead, answerUrl, answerText, jsonObject, type, homeworkActivity.wrongBookId)
                .f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Every failure path sets needWait to true. Only a "0000" reply above
                        // clears it.
                        currentItem.setNeedWait(true);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissDialog();
                        }
                        Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        // score is unboxed for this compare, so it must not be null. -10f marks
                        // the call from uploadAudio, which carries only an audio URL and has
                        // already reset the record button itself; only real scores reset the
                        // button state here.
                        if (score != -10f) {
                            isScoring = false;
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            mTvStart.setClickable(true);
                            mVoicLine.setClickable(true);
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onNext(UpdateSentenceBean updateSentenceBean) {
                        // This response reports success as the string "0000", while the upload and
                        // score beans use the integer 0; both checks must stay in their own form.
                        if (updateSentenceBean.getCode().equals("0000")) {
                            EventBus.getDefault().post(new NextCheckEvent());
                            currentItem.setNeedWait(false);
                            // The -10f audio-only submission stops after clearing the wait flag.
                            // Only real scores keep the server JSON on the item and render the
                            // result.
                            if (score != -10f) {
                                currentItem.jsonObject = jsonObject;
                                showOfflineResult(false);
                            }
                        } else {
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            if (score != -10f) {
                                isScoring = false;
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                mTvStart.setClickable(true);
                                mVoicLine.setClickable(true);
                                currentItem.setNeedWait(true);
                                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissDialog();
                                }
                            }
                        }
                    }
                });
    }

    private void updateStudentStatus(String studentNo, int status) {
        sSharedApi.updateStudent(studentNo, status)
                .f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<UpStudentBean>(homeworkActivity) {

                    @Override
                    public void onNext(UpStudentBean upStudentBean) {
                        if (TextUtils.equals("0000", upStudentBean.getCode())) {
                            // duration is used as an index into homeworkActivity.items, so it must
                            // be within that list's range. The status moves forward only on a
                            // "0000" reply.
                            homeworkActivity.items.get(duration).setStatus(homeworkActivity.items.get(duration).getStatus() + 1);
                        }
                    }
                });
    }

}
