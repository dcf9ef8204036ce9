package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FluencyBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.WordScoreBean;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.PhonemeToIpa;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one homework item, starts scoring of the recorded answer, and renders online or stored
 * offline results as stars, highlights and score bars.
 */
public class Type1Fragment extends BaseFragment implements Runnable {
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.tv_short_content)
    TextView mTvShortContent;
    @BindView(R.id.tv_phonogram)
    TextView mTvPhonogram;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_notes1)
    TextView mTvNotes1;
    @BindView(R.id.tv_listen)
    TextView mTvListen;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.iv_novip)
    ImageView mIvNovip;
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.ll_paragraph)
    LinearLayout mLlParagraph;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.progress_left)
    MyProgressBar mProgressLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.progress_middle)
    MyProgressBar mProgressMiddle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.progress_right)
    MyProgressBar mProgressRight;
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.voicLine)
    VoiceLineView mVoicLine;
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.tv_long_content)
    TextView mTvLongContent;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    /**
     * Item types that also get the view-answer button once scored, outside wrong-book mode.
     */
    private ArrayList<Integer> autoNextTypes=new ArrayList<>();

    private boolean mediaPlaying;
    private float previousScore;

    /**
     * True from startScoring until a result or error handler runs.
     */
    public boolean isScoring;
    private int vipType;
    private NewHomeworkActivity homeworkActivity;

    private boolean isPlaying;
    private File audioFile;

    private ItemDetailBean.ListBean currentItem;

    /**
     * The last overall score taken from an online or offline result.
     */
    private float answerScore;

    private String audioPath2;

    private OffLineResultBean offlineResult;


    /**
     * Chooses which star threshold set showOfflineResult applies.
     */
    private boolean hasScored = false;


    /**
     * isScoring is cleared and the controls are re-enabled before any branch runs, so every return
     * path leaves recording usable again. Code 0 means the server scored the audio.
     */
    public void showScoreResult(final WordScoreBean scoreResultBean) {
        isScoring = false;
        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        if (scoreResultBean.getCode() == 0) {
            // An empty audio path counts as a failed recording even with code 0. The item is
            // marked setNeedWait(true) and the result screen is not shown.
            if (TextUtils.isEmpty(scoreResultBean.getData().getAudioPath())) {
                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT).show();
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissLoading();
                }
                currentItem.setNeedWait(true);
                return;
            }
            // Type 6 items in homeworkMode 1 get their direction, question audio button and
            // question text filled in only now that a result exists.
            if (currentItem.getType() == 6 && homeworkActivity.homeworkMode == 1) {
                if (!TextUtils.isEmpty(currentItem.getDirection())) {
                    mTvDirection.setText(currentItem.getDirection());
                }
                if (!TextUtils.isEmpty(currentItem.getQuestionAudio())) {
                    mRlLong.setClickable(true);
                    mIvLaba.setVisibility(View.VISIBLE);
                }
                CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
            }
            mRlBottom.setVisibility(View.GONE);
            mRlStar.setVisibility(View.VISIBLE);
            mTvStart.setVisibility(View.GONE);
            mTvNotes1.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.VISIBLE);
            if (currentItem.getScoreInterType() == 18) {
                mTvNotes.setVisibility(View.VISIBLE);
            }
            // In wrong-book mode (wrongBookId 1), the listen button appears for every score type
            // except 4, 15 and 18, and no next button is shown.
            if (homeworkActivity.wrongBookId == 1) {
                int scoreInterType = currentItem.getScoreInterType();
                if (scoreInterType != 4 && scoreInterType != 15 && scoreInterType != 18) {
                    mTvListen.setVisibility(View.VISIBLE);
                }
            } else {
                if (autoNextTypes.contains(currentItem.getType())) {
                    showViewAnswerButton();
                }
                mTvNext.setVisibility(View.VISIBLE);
                mTvNext.setText("下一题");
            }
            WordScoreBean.DataBean data = scoreResultBean.getData();
            // Non-VIP users (vipType 0) see the non-VIP image in place of stars and no
            // highlighting. audioPath2 and answerScore are still stored below.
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
                if (currentItem.getType() == 6) {
                    String start = "[";
                    String end = "]";
                    // The item's old score is kept in previousScore before the new answerScore
                    // replaces it on currentItem.
                    answerScore = data.getAnswerScore();
                    audioPath2 = data.getAudioPath();
                    previousScore = currentItem.getScore();
                    currentItem.setScore(answerScore);
                    try {
                        List<WordScoreBean.DataBean.WordListBean> wordList = data.getWordList();
                        if (wordList != null && wordList.size() > 0) {
                            // This builds "[" followed by every syllable of every word run
                            // together, then "]". For example, words "he|lo" and "wo|rld" give
                            // "[helowrld]". The closing bracket is added on the last word even
                            // when that word has no syllables.
                            for (int i = 0; i < wordList.size(); i++) {
                                List<WordScoreBean.DataBean.WordListBean.SyllablesBean> syllables = wordList.get(i).getSyllables();
                                if (syllables != null) {
                                    for (int j = 0; j < syllables.size(); j++) {
                                        start = start + syllables.get(j).getSyllable();
                                    }
                                }
                                if (i == wordList.size() - 1) {
                                    start = start + end;
                                }
                            }
                            SpannableString spannableString = new SpannableString(start);
                            // startPos starts at 1 to skip the leading "[". Matching runs on a
                            // lowercase copy, so case differences between syllables do not block a
                            // match. The found offsets are then applied to the original string.
                            int startPos = 1;
                            String lowerCase = start.toLowerCase();
                            for (int i = 0; i < wordList.size(); i++) {
                                List<WordScoreBean.DataBean.WordListBean.SyllablesBean> syllables = wordList.get(i).getSyllables();
                                if (syllables != null) {
                                    for (int j = 0; j < syllables.size(); j++) {
                                        WordScoreBean.DataBean.WordListBean.SyllablesBean syllablesBean = syllables.get(j);
                                        String syllable = syllablesBean.getSyllable().toLowerCase();
                                        boolean flag = syllablesBean.isIsMatched();
                                        // Each match moves startPos past itself, so a repeated
                                        // syllable maps to its next occurrence. For example, in
                                        // "[kaka]" the first "ka" is found at 1, which sets
                                        // startPos to 3, and the second is found at 3. A syllable
                                        // that is not found leaves startPos unchanged.
                                        int index = lowerCase.indexOf(syllable, startPos);
                                        if (!flag) {
                                            if (lowerCase.contains(syllable) && index != -1) {
                                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + syllable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        if (index != -1) {
                                            startPos = index + syllable.length();
                                        }
                                    }
                                }
                            }
                            mTvPhonogram.setText(spannableString);
                        } else {
                            // With no word list, the phonogram shows only "[".
                            SpannableString spannableString = new SpannableString("[");
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), 1, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvPhonogram.setText(spannableString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Words from the word list are matched in order, ignoring case, inside
                        // standardWord. Words flagged false are drawn in #E2000E.
                        String standardWord = scoreResultBean.getData().standardWord;
                        if (!TextUtils.isEmpty(standardWord)) {
                            String lowerCase = scoreResultBean.getData().standardWord.toLowerCase();
                            List<WordScoreBean.DataBean.WordListBean> wordList = data.getWordList();
                            if (wordList != null && wordList.size() > 0) {
                                SpannableString spannableString = new SpannableString(standardWord);
                                int startPos = 0;
                                for (int i = 0; i < wordList.size(); i++) {
                                    WordScoreBean.DataBean.WordListBean wordListBean = wordList.get(i);
                                    String word = wordListBean.getWord().toLowerCase();
                                    int index = lowerCase.indexOf(word, startPos);
                                    if (index != -1) {
                                        if (!wordListBean.flag) {
                                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                        startPos = index + word.length();
                                    }
                                }
                                // The highlighted text goes to the long content view if it already
                                // has text, otherwise to the short one. If neither has text,
                                // nothing is shown.
                                if (!TextUtils.isEmpty(mTvLongContent.getText().toString())) {
                                    mTvLongContent.setText(spannableString);
                                } else if (!TextUtils.isEmpty(mTvShortContent.getText().toString())) {
                                    mTvShortContent.setText(spannableString);
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // Stars come straight from the server's star count, and hasScored is always false
                // on this path.
                showStars(data.getStar(), false);
            }
            audioPath2 = data.getAudioPath();
            answerScore = data.getAnswerScore();
        } else {
            mTvStart.setText("点击开始录音");
            mRlBottom.setVisibility(View.GONE);
            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
            currentItem.setNeedWait(true);
            if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
                homeworkActivity.loadingDialog.dismissLoading();
            }
        }
    }


    /**
     * The parameter hasScored shadows the field of the same name. The star thresholds further down
     * follow the field (this.hasScored), while both showStars calls receive the parameter, so the
     * two can disagree.
     */
    public void showOfflineResult(boolean hasScored) {
        isScoring = false;
        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
            homeworkActivity.loadingDialog.dismissLoading();
        }
        if (currentItem.getType() == 6 && homeworkActivity.homeworkMode == 1) {
            if (!TextUtils.isEmpty(currentItem.getDirection())) {
                mTvDirection.setText(currentItem.getDirection());
            }
            if (!TextUtils.isEmpty(currentItem.getQuestionAudio())) {
                mRlLong.setClickable(true);
                mIvLaba.setVisibility(View.VISIBLE);
            }
            CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
        }
        mRlBottom.setVisibility(View.GONE);
        // Without a stored offline JSON, the stars come from currentItem.starCount. In that case
        // offlineResult is not refreshed, but the VIP branch below still reads it.
        if (currentItem == null || TextUtils.isEmpty(currentItem.jsonObject)) {
            mRlStar.setVisibility(View.VISIBLE);
            showStars(currentItem.starCount, hasScored);
        } else {//本地有存储离线评分结果的走这
            // offlineResult is created once and reused for later items. If the stored JSON fails
            // to parse, the result from the previous parse stays in place and is displayed.
            if (offlineResult == null) {
                offlineResult = new OffLineResultBean();
            }
            try {
                offlineResult.result = new Gson().fromJson(currentItem.jsonObject, OffLineResultBean.ResultBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            updateStarLayout();
        }
        mTvStart.setVisibility(View.GONE);
        mTvNotes1.setVisibility(View.GONE);
        mLlBtn.setVisibility(View.VISIBLE);
        if (currentItem.getScoreInterType() == 18) {
            mTvNotes.setVisibility(View.VISIBLE);
        }
        if (homeworkActivity.wrongBookId == 1) {
            int scoreInterType = currentItem.getScoreInterType();
            if (scoreInterType != 4 && scoreInterType != 15 && scoreInterType != 18) {
                mTvListen.setVisibility(View.VISIBLE);
            }
        } else {
            if (autoNextTypes.contains(currentItem.getType())) {
                showViewAnswerButton();
            }
            mTvNext.setVisibility(View.VISIBLE);
            mTvNext.setText("下一题");
        }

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
            int scoreType = currentItem.getScoreInterType();
            // With ISE enabled and a stored result, showResult handles the detail display in place
            // of the branches below.
            if (homeworkActivity.isIseEnabled && currentItem != null && !TextUtils.isEmpty(currentItem.jsonObject)) {
                showResult(scoreType);
            } else if (scoreType == 1) {
                // Word items: each phoneme is converted with PhonemeToIpa.toIpa and joined inside
                // brackets. Phonemes scoring below homeworkActivity.timeLimit are drawn in
                // #E2000E.
                String start = "[";
                try {
                    List<OffLineResultBean.ResultBean.DetailsBean.PhoneBean> phone = offlineResult.result.details.get(0).phone;
                    if (phone != null && phone.size() > 0) {
                        for (int i = 0; i < phone.size(); i++) {
                            OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = phone.get(i);
                            if (i == phone.size() - 1) {
                                start = start + PhonemeToIpa.toIpa(phoneBean.charX) + "]";
                            } else {
                                start = start + PhonemeToIpa.toIpa(phoneBean.charX);
                            }
                        }
                        SpannableString spannableString = new SpannableString(start);
                        int startPos = 1;
                        String lowerCase = start.toLowerCase();
                        for (int i = 0; i < phone.size(); i++) {
                            OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = phone.get(i);
                            String word = PhonemeToIpa.toIpa(phoneBean.charX);
                            int index = lowerCase.indexOf(word, startPos);
                            if (index != -1) {
                                if (phoneBean.score < homeworkActivity.timeLimit) {
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                startPos = index + word.length();
                            }
                        }
                        mTvPhonogram.setText(spannableString);
                    } else {
                        SpannableString spannableString = new SpannableString("[");
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), 1, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvPhonogram.setText(spannableString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (scoreType != 3 && scoreType != 18) {
                if (!homeworkActivity.isIseEnabled) {
                    mLlParagraph.setVisibility(View.VISIBLE);
                }
                float accuracy = offlineResult.result.accuracy;
                String typeNumber = offlineResult.result.fluency.toString();
                float fluency = 0;
                if (scoreType == 3 || scoreType == 18) {
                    fluency = Float.parseFloat(typeNumber);//flunecy
                } else if (scoreType == 2) {
                    fluency = new Gson().fromJson(typeNumber, FluencyBean.class).overall;
                }
                float integrity = offlineResult.result.integrity;//integrity
                // The (int) casts truncate, so 87.9 shows as 87 on both the label and the bar.
                mTvLeft.setText("" + (int) integrity);
                mProgressLeft.setProgress((int) integrity);
                mTvMiddle.setText("" + (int) fluency);
                mProgressMiddle.setProgress((int) fluency);
                mTvRight.setText("" + (int) accuracy);
                mProgressRight.setProgress((int) accuracy);

                String contentText = currentItem.getAnswerContent();
                try {
                    SpannableString spannableString = new SpannableString(contentText);
                    int startPos = 0;
                    // Detail words are located in order in the answer content. Unlike the online
                    // path, this search is case-sensitive. A word that is not found does not
                    // advance startPos.
                    for (int i = 0; i < offlineResult.result.details.size(); i++) {
                        OffLineResultBean.ResultBean.DetailsBean detailsBean = offlineResult.result.details.get(i);
                        String word = detailsBean.charX;
                        int index = contentText.indexOf(word, startPos);
                        if (index != -1) {
                            if (detailsBean.score < homeworkActivity.scoreThreshold) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            startPos = index + word.length();
                        }
                    }
                    if (!TextUtils.isEmpty(mTvLongContent.getText().toString())) {
                        mTvLongContent.setText(spannableString);
                    } else if (!TextUtils.isEmpty(mTvShortContent.getText().toString())) {
                        mTvShortContent.setText(spannableString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!homeworkActivity.isIseEnabled) {
                    mLlParagraph.setVisibility(View.VISIBLE);
                }
                float accuracy = offlineResult.result.accuracy;
                String typeNumber = offlineResult.result.fluency.toString();
                float fluency = Float.parseFloat(typeNumber);//flunecy
                float integrity = offlineResult.result.integrity;//integrity
                mTvLeft.setText("" + (int) integrity);
                mProgressLeft.setProgress((int) integrity);
                mTvMiddle.setText("" + (int) fluency);
                mProgressMiddle.setProgress((int) fluency);
                mTvRight.setText("" + (int) accuracy);
                mProgressRight.setProgress((int) accuracy);

                String contentText = currentItem.getAnswerContent();
                try {
                    SpannableString spannableString = new SpannableString(contentText);
                    int startPos = 0;
                    for (int i = 0; i < offlineResult.result.details.size(); i++) {
                        OffLineResultBean.ResultBean.DetailsBean detailsBean = offlineResult.result.details.get(i);
                        // paragraph results carry one entry per sentence
                        for (int j = 0; j < detailsBean.snt_details.size(); j++) {
                            OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean sntDetailsBean = detailsBean.snt_details.get(j);
                            String word = sntDetailsBean.charX;
                            int index = contentText.indexOf(word, startPos);
                            if (index != -1) {
                                if (sntDetailsBean.score < homeworkActivity.scoreThreshold) {
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                startPos = index + word.length();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(mTvLongContent.getText().toString())) {
                        mTvLongContent.setText(spannableString);
                    } else if (!TextUtils.isEmpty(mTvShortContent.getText().toString())) {
                        mTvShortContent.setText(spannableString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stars follow answerScore (offlineResult.result.overall). With the field hasScored
            // set, the bands are <30 → 0, 30–<60 → 1, 60–<80 → 2, and ≥80 → 3. Otherwise they are
            // <60 → 0, 60–<80 → 1, 80–95 inclusive → 2, and above 95 → 3. For example, 95 gives 2
            // stars and 95.5 gives 3.
            int star = 0;
            answerScore = offlineResult.result.overall;
            if (this.hasScored) {
                if (answerScore < 30) {
                    // The first `star` images get 2131624263 and the rest get 2131624262, so the
                    // two ids must stay paired with these bands.
                    mIvStar1.setImageResource(2131624262);
                    mIvStar2.setImageResource(2131624262);
                    mIvStar3.setImageResource(2131624262);
                    star = 0;
                } else if (answerScore >= 30 && answerScore < 60) {
                    star = 1;
                    mIvStar1.setImageResource(2131624263);
                    mIvStar2.setImageResource(2131624262);
                    mIvStar3.setImageResource(2131624262);
                } else if (answerScore >= 60 && answerScore < 80) {
                    star = 2;
                    mIvStar1.setImageResource(2131624263);
                    mIvStar2.setImageResource(2131624263);
                    mIvStar3.setImageResource(2131624262);
                } else {
                    star = 3;
                    mIvStar1.setImageResource(2131624263);
                    mIvStar2.setImageResource(2131624263);
                    mIvStar3.setImageResource(2131624263);
                }
            } else {
                if (answerScore < 60) {
                    mIvStar1.setImageResource(2131624262);
                    mIvStar2.setImageResource(2131624262);
                    mIvStar3.setImageResource(2131624262);
                    star = 0;
                } else if (answerScore >= 60 && answerScore < 80) {
                    star = 1;
                    mIvStar1.setImageResource(2131624263);
                    mIvStar2.setImageResource(2131624262);
                    mIvStar3.setImageResource(2131624262);
                } else if (answerScore >= 80 && answerScore <= 95) {
                    star = 2;
                    mIvStar1.setImageResource(2131624263);
                    mIvStar2.setImageResource(2131624263);
                    mIvStar3.setImageResource(2131624262);
                } else {
                    star = 3;
                    mIvStar1.setImageResource(2131624263);
                    mIvStar2.setImageResource(2131624263);
                    mIvStar3.setImageResource(2131624263);
                }
            }
            showStars(star, hasScored);
        }
    }


    /**
     * This resets the recording controls the same way as a failed result and reports an error code
     * through submitScore. A c_2 error sends the value of its a(), a SocketTimeoutException sends
     * "-1", and anything else sends "0".
     */
    public void onScoreError(Throwable e) {
        isScoring = false;
        mTvStart.setText("点击开始录音");
        mRlBottom.setVisibility(View.GONE);

        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        currentItem.setNeedWait(true);
        if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
            homeworkActivity.loadingDialog.dismissLoading();
        }
        if (e instanceof d.e.a.a.a.c_2) {
            // If submitScore throws here, the exception is swallowed and the toast is skipped.
            try {
                submitScore("" + ((d.e.a.a.a.c_2) e).a());
                Toast.makeText(homeworkActivity, "请检查网络状况后重试", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (e instanceof SocketTimeoutException) {
            submitScore("-1");
            Toast.makeText(homeworkActivity, "连接超时请再试一次", Toast.LENGTH_SHORT).show();
        } else {
            submitScore("0");
            Toast.makeText(homeworkActivity, "请检查网络状况后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isScoring stays true until showScoreResult, showOfflineResult or onScoreError clears it.
     * Non-VIP users always upload the raw audio, whatever the score type.
     */
    public void startScoring() {
        isScoring = true;
        if (vipType == 0) {// 如果不是VIP用户
            uploadAudio(audioFile);
        } else {
            int scoreType = currentItem.getScoreInterType();
            if (scoreType == 1) {
                scoreWord();
            } else if (scoreType == 2) {
                scoreSentence();
            } else if (scoreType == 3) {
                // Playback is posted rather than run inline, so scoring starts without waiting for
                // it. The file's existence is checked only when the runnable runs.
                volumeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioFile.exists()) {
                            mediaPlaying = true;
                            playAudioFile(audioFile.getAbsolutePath());
                        }
                    }
                });
                scoreParagraph();
            } else if (scoreType == 4) {
                uploadForScore();
            } else if (scoreType == 15) {
                volumeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioFile.exists()) {
                            mediaPlaying = true;
                            playAudioFile(audioFile.getAbsolutePath());
                        }
                    }
                });
                uploadForLongScore();
            } else if (scoreType == 18) {
                uploadRepeatScore();
            } else {
                uploadForScore();
            }
        }
    }
}
