package com.ly.seventeen_shuoba.ui.fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lcodecore.tkrefreshlayout.g.a_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.HomeWorkDialogFragment;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;

import d.d.b.f_2;

import i.b0;
import i.v;
import i.w;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Type1Fragment extends BaseFragment implements Runnable {

    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.iv_novip)
    ImageView mIvNovip;
    @BindView(R.id.ll_ai_correction_container)
    LinearLayout mLlAiCorrectionContainer;
    @BindView(R.id.ll_intonation_container)
    LinearLayout mLlIntonationContainer;
    @BindView(R.id.ll_multi_dimension_container)
    LinearLayout mLlMultiDimensionContainer;
    @BindView(R.id.ll_offline_ise_container)
    LinearLayout mLlOfflineIseContainer;
    @BindView(R.id.ll_offline_sentence_box)
    LinearLayout mLlOfflineSentenceBox;
    @BindView(R.id.ll_paragraph)
    LinearLayout mLlParagraph;
    @BindView(R.id.ll_phonemes_container)
    LinearLayout mLlPhonemesContainer;
    @BindView(R.id.ll_syllables_container)
    LinearLayout mLlSyllablesContainer;
    @BindView(R.id.ll_weak_words_container)
    LinearLayout mLlWeakWordsContainer;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    @BindView(R.id.tv_listen)
    TextView mTvListen;
    @BindView(R.id.tv_long_content)
    TextView mTvLongContent;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_notes1)
    TextView mTvNotes1;
    @BindView(R.id.tv_short_content)
    TextView mTvShortContent;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.voic_line)
    VoiceLineView mVoicLine;

    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    private float previousScore;

    private int vipType;
    private NewHomeworkActivity homeworkActivity;

    private String userId;
    public boolean isScoring;
    private OffLineResultBean offlineResult;
    private ItemDetailBean.ListBean currentItem;
    private String recordPath;
    private MediaPlayer mediaPlayer;
    private boolean isPlaying;
    private boolean mediaPlaying;
    public boolean isRecording;
    private File audioFile;
    private int position;
    private float answerScore;
    private String audioPath2;
    private ArrayList<Integer> autoNextTypes = new ArrayList<>();

    private Handler handler = new Handler();
    private boolean hasScored = false;

    /**
     * Clears the scoring flag and re-enables both record controls before checking the result, so
     * success and failure alike leave the user able to record again.
     */
    public void onScoreReceived(SoonScoreBean bean) {
        isScoring = false;
        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        if (bean.getCode() == 0) {
            // A code of 0 with an empty audio path still counts as a failed recording. The item is
            // marked to wait and the loading dialog is closed, the same as a network failure.
            if (TextUtils.isEmpty(bean.getData().getAudioPath())) {
                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT).show();
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                Dialog dialog = homeworkActivity.loadingDialog;
                if (dialog != null && dialog.isShowing())
                    homeworkActivity.loadingDialog.dismissDialog();
                currentItem.setNeedWait(true);
                return;
            }
            SoonScoreBean.DataBean data = bean.getData();
            answerScore = data.getAnswerScore();
            // Online scores are fractions. Anything above 1 is capped, so 1.2 is stored as 1.0.
            if (answerScore > 1) answerScore = 1f;
            // Keeps the item's old score before overwriting it with the new one.
            previousScore = currentItem.getScore();
            currentItem.setScore(answerScore);
            // While audio is playing, the score is saved to the item but the result views are not
            // shown.
            if (!mediaPlaying) {
                mRlBottom.setVisibility(View.GONE);
                mRlStar.setVisibility(View.VISIBLE);
                mTvStart.setVisibility(View.GONE);
                mTvNotes1.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.VISIBLE);
                if (currentItem.getScoreInterType() == 18) {
                    mTvNotes.setVisibility(View.VISIBLE);
                }
                // When wrongBookId is 1, only the listen button can appear, and never for score
                // types 4, 15 or 18. Otherwise the next button is always shown, plus the answer
                // button for types in autoNextTypes.
                if (homeworkActivity.wrongBookId == 1) {
                    int interType = currentItem.getScoreInterType();
                    if (interType != 4 && interType != 15 && interType != 18) {
                        mTvListen.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (autoNextTypes.contains(currentItem.getType())) {
                        showViewAnswerButton();
                    }
                    mTvNext.setVisibility(View.VISIBLE);
                    mTvNext.setText("下一题");
                }
                // A vipType of 0 shows the no-VIP image in place of the three stars, and
                // showScoreResult is not called.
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
                    //装星星
                    showScoreResult(data.star, false);
                }
            }
        } else {
            mTvStart.setText("点击开始录音");
            mRlBottom.setVisibility(View.GONE);
            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
            currentItem.setNeedWait(true);
            Dialog dialog = homeworkActivity.loadingDialog;
            if (dialog != null && dialog.isShowing()) homeworkActivity.loadingDialog.dismissDialog();
        }

    }

    private Handler uiHandler = new Handler();
    /**
     * Uploads the recorded file, then reports the offline score with the uploaded file's URL.
     */
    private void upOssFile() {
        //生成文件名称
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Example key: OffLineScore/<yyyyMMdd>/<userId>/check_work_<millis>.wav. The day uses the
        // device's default locale and clock, and two uploads in the same millisecond by the same
        // user get the same key.
        String ossKey = "OffLineScore/"+day+"/" + userId + "/check_work_" +timestamp + ".wav";
        OssUploader.getInstance(mContext).uploadToOss(
                mContext, //context
                audioFile.getAbsolutePath(),  //本地文件
                ossKey,//oss key
                new StatusCallback() {
                    @Override
                    public void onStart() {
                        // Callbacks may arrive off the main thread, so star images and the score
                        // request are posted to uiHandler.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String ossFullOath = "https://oss.example/" + ossKey;
                                // The offline overall score is on a 0–100 scale here. It is
                                // divided by 100 before sending, so 85 is sent as 0.85.
                                answerScore = offlineResult.result.overall;
                                int star = 0;
                                // Two star scales. After hasScored: below 30 gives 0 stars, 30 to
                                // under 60 gives 1, 60 to under 80 gives 2, and 80 or more gives
                                // 3. Otherwise: below 60 gives 0, 60 to under 80 gives 1, 80 to 95
                                // inclusive gives 2, and above 95 gives 3. For example, 95 earns 3
                                // stars on the first scale and 2 on the second.
                                if (hasScored){
                                    if (answerScore < 30){//小于30无星  30-60一颗 60-80 两颗  80以上 3颗
                                        mIvStar1.setImageResource(R.drawable.icon_star_back);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else  if (answerScore >= 30 && answerScore < 60) {
                                        star = 1;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else if (answerScore >= 60 && answerScore < 80){
                                        star = 2;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else{
                                        star = 3;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star1);
                                    }
                                }else{

                                    if (answerScore < 60){//小于60无星
                                        mIvStar1.setImageResource(R.drawable.icon_star_back);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else  if (answerScore >= 60 && answerScore < 80) {//60-80   1颗星
                                        star = 1;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else if (answerScore >= 80 && answerScore <= 95){
                                        star = 2;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else{
                                        star = 3;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star1);
                                    }
                                }

                                // The star count sent with the score matches the images set above.
                                // Keep the two in step if the thresholds change.
                                f_2 gson = new f_2();
                                updateIseScore(homeworkActivity.homeworkId, userId, currentItem.getId(), answerScore/100f, currentItem.getMaxScore(), ossFullOath, currentItem.getAnswer(), gson.t(offlineResult.result), star);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFinish() {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Puts the screen back in the same state as a failed online score:
                                // controls enabled, prompt reset, item marked to wait and loading
                                // dialog closed.
                                Toast.makeText(homeworkActivity, "音频文件上传失败，请检测网络", Toast.LENGTH_SHORT).show();
                                isScoring = false;
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                mTvStart.setClickable(true);
                                mVoicLine.setClickable(true);
                                currentItem.setNeedWait(true);
                                Dialog dialog = homeworkActivity.loadingDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissDialog();
                                }
                            }
                        });
                    }
                });

    }
    /**
     * Sends the reasons the user picked. Tag buttons one, two and three map to Analyses entries 0,
     * 1 and 2, so each selected button needs its entry to exist.
     */
    private void upTag() {//上传题目评价
        f_2 gsonvalue = new f_2();
        ArrayList<UpTagBean.CausalAnalysesBean> bean = new ArrayList<>();
        if (mTvOne.isSelected()){
            bean.add(new UpTagBean.CausalAnalysesBean(questionAnalyses.Analyses.get(0).Name,questionAnalyses.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()){
            bean.add(new UpTagBean.CausalAnalysesBean(questionAnalyses.Analyses.get(1).Name,questionAnalyses.Analyses.get(1).Id));
        }
        if (mTvThree.isSelected()){
            bean.add(new UpTagBean.CausalAnalysesBean(questionAnalyses.Analyses.get(2).Name,questionAnalyses.Analyses.get(2).Id));
        }
        // Both zero arguments are fixed values. The selected reasons are passed as a list, which
        // is empty if no button is selected.
        String createJson = gsonvalue.t(new UpTagBean(currentItem.getId(),currentItem.getType(),0,currentItem.trainingContent,0,userId,homeworkActivity.homeworkId,bean));
        final b0 valueBody = b0.create(v.d("application/json; charset=utf-8"), createJson);
        sSharedApi.upTag(valueBody).f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                    @Override
                    public void onResult(BaseBean info) {
                        // The response code is read but has no effect.
                        int code = info.Code;
                    }
                });
    }

    //题目评价
    private NewHwBean.QuestionTypeAnalysesBean questionAnalyses;

    /**
     * Uploads the recording as the multipart part "file", together with the shared score
     * parameters.
     */
    private void uploadRepeatScore() {
        // Stops a second tap on the voice line while a score request is in flight. onScoreReceived
        // turns it back on.
        mVoicLine.setClickable(false);
        final b0 requestBody = b0.create(v.d("multipart/form-data"), audioFile);
        w.b_2 part = w.b_2.c("file", audioFile.getName(), requestBody);
        ArrayMap<String, b0> params = buildScoreParams();
        sSharedApi.upRepeatForScore(part, params).f(RxSchedulers.applySchedulers(homeworkActivity))
                .c(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onScoreError(e);
                    }

                    @Override
                    public void onResult(SoonScoreBean bean) {
                        onScoreReceived(bean);
                    }
                });
    }
    /**
     * The star row is made visible in both branches. Only the offline evaluation panels depend on
     * ISE being on and the item having non-empty jsonObject.
     */
    private void updateStarLayout() {
        if (homeworkActivity.isIseEnabled && currentItem!=null && !TextUtils.isEmpty(currentItem.jsonObject)){
            mRlStar.setVisibility(View.VISIBLE);
            if (mLlParagraph != null) mLlParagraph.setVisibility(View.GONE);
            // Raises the bottom padding of the long-content area so the offline panels below do
            // not cover it.
            mRlLong.setPadding(mRlLong.getPaddingLeft(), mRlLong.getPaddingTop(), mRlLong.getPaddingRight(), a_2.a(mContext, 120.0F));
            // Some of these containers may be null, so each one is checked before use.
            if (mLlOfflineIseContainer != null) {
                mLlOfflineIseContainer.setVisibility(View.VISIBLE);
                // Score type 1 shows the phoneme and AI correction panels. Every other type shows
                // the sentence box with the multi-dimension, intonation and weak-word panels, and
                // hides the plain text views.
                if (currentItem.getScoreInterType() == 1) {
                    mLlOfflineSentenceBox.setVisibility(View.GONE);
                    mLlPhonemesContainer.setVisibility(View.VISIBLE);
                    mLlAiCorrectionContainer.setVisibility(View.VISIBLE);
                    mLlMultiDimensionContainer.setVisibility(View.GONE);
                    mLlIntonationContainer.setVisibility(View.GONE);
                    mLlWeakWordsContainer.setVisibility(View.GONE);
                } else {
                    mTvLongContent.setVisibility(View.GONE);
                    mTvShortContent.setVisibility(View.GONE);
                    mLlOfflineSentenceBox.setVisibility(View.VISIBLE);
                    mLlSyllablesContainer.setVisibility(View.GONE);
                    mLlPhonemesContainer.setVisibility(View.GONE);
                    mLlAiCorrectionContainer.setVisibility(View.GONE);
                    mLlMultiDimensionContainer.setVisibility(View.VISIBLE);
                    mLlIntonationContainer.setVisibility(View.VISIBLE);
                    mLlWeakWordsContainer.setVisibility(View.VISIBLE);
                }
            }
        }else{
            mRlStar.setVisibility(View.VISIBLE);
            if (mLlOfflineIseContainer != null) {
                mLlOfflineIseContainer.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Without a current item the dialog still opens, but with no arguments.
     */
    private void showHomeworkDialog() {
        HomeWorkDialogFragment homeWorkDialogFragment = new HomeWorkDialogFragment();
        if (currentItem != null) {
            Bundle bundle = new Bundle();
            bundle.putString("questionId", "" + currentItem.getId());
            bundle.putString("homeworkId", "" + homeworkActivity.homeworkId);
            // Uses the newest recording path, audioPath2, when set, and falls back to the item's
            // stored audio path.
            bundle.putString("lastAudioUrl", TextUtils.isEmpty(audioPath2) ? currentItem.getAudioPath() : audioPath2);
            // All arguments are passed as strings, so the score is sent as its text form, for
            // example "0.85".
            bundle.putString("score", "" + currentItem.getScore());
            homeWorkDialogFragment.setArguments(bundle);
        }
        homeWorkDialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Reuses the notes text view as the view-answer button by changing its text.
     */
    private void showViewAnswerButton() {
        mTvNotes.setVisibility(View.VISIBLE);
        mTvNotes.setText("查看答案");
    }

}
