package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lcodecore.tkrefreshlayout.g.a_2;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.PcmToWavConverter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;

/**
 * Fragment for one homework item: it plays the item's audio, uploads a recording for scoring and
 * shows the result as stars or score bars.
 */
public class Type1Fragment extends BaseFragment implements Runnable {
    private PcmToWavConverter audioHelper;
    public boolean isScoring;
    private ItemDetailBean.ListBean currentItem;
    private String audioPath;
    private MediaPlayer mediaPlayer;
    private boolean isPaused;
    private boolean mediaPlaying;
    public boolean isLoaded;
    private String downloadDir;
    String answerText;
    private AnimationDrawable speakerAnimation;
    private File audioFile;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.iv_novip)
    ImageView mIvNovip;
    @BindView(R.id.iv_perfect_num)
    ImageView mIvPerfectNum;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.tv_listen)
    TextView mTvListen;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_notes1)
    TextView mTvNotes1;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.voic_line)
    VoiceLineView mVoicLine;
    private float previousScore;
    private int vipType;
    private long startTime;
    private float answerScore;
    private NewHomeworkActivity homeworkActivity;
    private Handler handler = new Handler();
    private boolean isStopped = false;
    /**
     * Item types listed here also get the view-answer button once a result is shown.
     */
    private ArrayList<Integer> autoNextTypes = new ArrayList<>();

    /**
     * Adds one labelled bar to container: a colored dot, the label on the left, the whole-number
     * score on the right, and a 0 to 100 progress bar below.
     */
    private void addScoreBar(LinearLayout container, String label, float value, String colorHex) {
        LinearLayout barWrap = new LinearLayout(mContext);
        barWrap.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapParams.bottomMargin = a_2.a(mContext, 15);
        barWrap.setLayoutParams(wrapParams);

        RelativeLayout labelLayout = new RelativeLayout(mContext);
        labelLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout labelContent = new LinearLayout(mContext);
        labelContent.setOrientation(LinearLayout.HORIZONTAL);
        labelContent.setGravity(Gravity.CENTER_VERTICAL);

        View dot = new View(mContext);
        android.graphics.drawable.GradientDrawable dotShape = new android.graphics.drawable.GradientDrawable();
        dotShape.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException for a malformed hex string, so colorHex
        // must be a valid color such as "#10B981".
        dotShape.setColor(Color.parseColor(colorHex));
        dot.setBackground(dotShape);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                a_2.a(mContext, 6), a_2.a(mContext, 6));
        dotParams.rightMargin = a_2.a(mContext, 6);
        dot.setLayoutParams(dotParams);
        labelContent.addView(dot);

        TextView labelView = new TextView(mContext);
        labelView.setText(label);
        labelView.setTextColor(Color.parseColor("#666666"));
        labelView.setTextSize(12);
        labelContent.addView(labelView);

        RelativeLayout.LayoutParams labelCenterParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelCenterParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelCenterParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelLayout.addView(labelContent, labelCenterParams);

        TextView valView = new TextView(mContext);
        // The score is truncated, not rounded, so 87.9 shows and fills as 87.
        int scoreVal = (int) value;
        valView.setText(String.valueOf(scoreVal));
        valView.setTextColor(Color.parseColor(colorHex));
        valView.setTextSize(14);
        valView.setTypeface(null, android.graphics.Typeface.BOLD);
        RelativeLayout.LayoutParams valParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        valParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        valParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelLayout.addView(valView, valParams);

        barWrap.addView(labelLayout);

        android.widget.ProgressBar pb = new android.widget.ProgressBar(mContext, null,
                android.R.attr.progressBarStyleHorizontal);
        pb.setMax(100);
        pb.setProgress(scoreVal);

        android.graphics.drawable.GradientDrawable bgShape = new android.graphics.drawable.GradientDrawable();
        bgShape.setCornerRadius(a_2.a(mContext, 4));
        bgShape.setColor(Color.parseColor("#E5E7EB"));

        android.graphics.drawable.GradientDrawable progShape = new android.graphics.drawable.GradientDrawable();
        progShape.setCornerRadius(a_2.a(mContext, 4));
        progShape.setColor(Color.parseColor(colorHex));

        // The ClipDrawable shows a share of the colored shape set by the bar's level, so the fill
        // grows from the left as progress rises.
        android.graphics.drawable.ClipDrawable clip = new android.graphics.drawable.ClipDrawable(progShape,
                Gravity.LEFT, android.graphics.drawable.ClipDrawable.HORIZONTAL);

        android.graphics.drawable.LayerDrawable layers = new android.graphics.drawable.LayerDrawable(
                new Drawable[]{bgShape, clip});
        // ProgressBar finds its layers by these ids. Without them it cannot tell the track from
        // the fill.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        pb.setProgressDrawable(layers);

        LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                a_2.a(mContext, 6));
        pbParams.topMargin = a_2.a(mContext, 8);
        pb.setLayoutParams(pbParams);

        barWrap.addView(pb);
        container.addView(barWrap);
    }

    /**
     * Adds a feedback card whose colors, icon and text depend on whether score reaches 80.
     */
    private void addFeedbackCard(LinearLayout container, String title, float score, String goodText, String badText) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.bottomMargin = a_2.a(mContext, 10);
        card.setLayoutParams(cardParams);
        card.setPadding(a_2.a(mContext, 15), a_2.a(mContext, 15), a_2.a(mContext, 15), a_2.a(mContext, 15));

        // The pass mark is inclusive, so 80 counts as good. 79.6 counts as bad and shows as 79.
        boolean isGood = score >= 80;

        android.graphics.drawable.GradientDrawable bgShape = new android.graphics.drawable.GradientDrawable();
        bgShape.setCornerRadius(a_2.a(mContext, 8));
        if (isGood) {
            bgShape.setColor(Color.parseColor("#F0FDF4"));
            bgShape.setStroke(a_2.a(mContext, 1), Color.parseColor("#A7F3D0"));
        } else {
            bgShape.setColor(Color.parseColor("#FEF2F2"));
            bgShape.setStroke(a_2.a(mContext, 1), Color.parseColor("#FECACA"));
        }
        card.setBackground(bgShape);

        LinearLayout titleRow = new LinearLayout(mContext);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout iconContainer = new LinearLayout(mContext);
        iconContainer.setGravity(Gravity.CENTER);
        android.graphics.drawable.GradientDrawable iconBg = new android.graphics.drawable.GradientDrawable();
        iconBg.setCornerRadius(a_2.a(mContext, 6));
        iconBg.setColor(isGood ? Color.parseColor("#D1FAE5") : Color.parseColor("#FEE2E2"));
        iconContainer.setBackground(iconBg);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                a_2.a(mContext, 32), a_2.a(mContext, 32));
        iconParams.rightMargin = a_2.a(mContext, 10);
        iconContainer.setLayoutParams(iconParams);

        TextView iconTv = new TextView(mContext);
        iconTv.setText(isGood ? "📈" : "🚨");
        iconTv.setTextSize(16);
        iconContainer.addView(iconTv);
        titleRow.addView(iconContainer);

        TextView titleTv = new TextView(mContext);
        String statusLabel;
        // A title containing "意群" gets the sense-group wording and the "Sense" tag. Every other
        // title is treated as intonation with the "Tone" tag.
        if (title.contains("意群")) {
            statusLabel = "意群停顿" + (isGood ? "合理" : "不当");
        } else {
            statusLabel = "句末语调" + (isGood ? "完美" : "平淡");
        }
        String fullTitle = String.format("%s (%s: %d分)", statusLabel,
                title.contains("意群") ? "Sense" : "Tone", (int) score);

        titleTv.setText(fullTitle);
        titleTv.setTextColor(Color.parseColor(isGood ? "#059669" : "#DC2626"));
        titleTv.setTextSize(15);
        titleTv.setTypeface(null, android.graphics.Typeface.BOLD);
        titleRow.addView(titleTv);

        card.addView(titleRow);

        TextView contentTv = new TextView(mContext);
        contentTv.setText(isGood ? goodText : badText);
        contentTv.setTextColor(Color.parseColor(isGood ? "#059669" : "#DC2626"));
        contentTv.setTextSize(13);
        contentTv.setLineSpacing(a_2.a(mContext, 4), 1.0f);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = a_2.a(mContext, 8);
        // This left margin of 42 matches the 32 icon box plus its 10 right margin, so the text
        // lines up under the title.
        contentParams.leftMargin = a_2.a(mContext, 42);
        card.addView(contentTv, contentParams);

        container.addView(card);
    }

    /**
     * Returns true when the text has at least one character that CommonUtils.isCjkChar accepts,
     * and false for null, empty or other text.
     */
    private boolean stopSpeakerIfSpeech(String text) {
        if (TextUtils.isEmpty(text)) return false;
        char[] chars = text.toCharArray();
        int index = -1;
        for (int i = 0; i < chars.length; i++) {
            if (CommonUtils.isCjkChar(chars[i])) {
                index = i;
                break;
            }
        }
        // When it matches, the speaker animation stops and the idle icon is restored. If the view
        // is not bound, the method still returns true but leaves the views untouched.
        if (index != -1) {
            if (mIvLaba != null) {
                if (speakerAnimation != null) {
                    speakerAnimation.stop();
                }
                mIvLaba.setImageResource(R.mipmap.icon_laba);
            }
            return true;
        }
        return false;
    }

    /**
     * Hides the image for -1 and 0 and shows images 1 to 9 for scores 1 to 9. Any other value,
     * including other negatives, shows the 9 image.
     */
    private void setPerfectNumImage(int score) {
        // Made visible first so that a score of 1 or more shows the image again after an earlier 0
        // or -1 hid it.
        mIvPerfectNum.setVisibility(View.VISIBLE);
        switch (score) {
            // There is no break here, so -1 runs into the 0 case and ends up with the same result.
            case -1:
                mIvPerfectNum.setVisibility(View.GONE);
            case 0:
                mIvPerfectNum.setVisibility(View.GONE);
                break;
            case 1:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_1);
                break;
            case 2:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_2);
                break;
            case 3:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_3);
                break;
            case 4:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_4);
                break;
            case 5:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_5);
                break;
            case 6:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_6);
                break;
            case 7:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_7);
                break;
            case 8:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_8);
                break;
            case 9:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_9);
                break;
            default:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_9);
                break;
        }
    }

    final void playAudioFile(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        audioPath = audioUrl;
        // A .pcm source is converted to a .wav beside it before playback. replace() swaps every
        // ".pcm" in the path, not only the extension.
        if (audioPath.contains(".pcm")) {
            if (null == audioHelper) {
                audioHelper = new PcmToWavConverter();
            }
            String wavPath = audioPath.replace(".pcm", ".wav");
            audioHelper.convert(audioPath, wavPath);
            audioPath = wavPath;
        }
        // Spaces are encoded first, then the remaining special characters, and both steps act on
        // the converted path.
        audioPath = CommonUtils.encodeUrlSpaces(audioPath);
        audioPath = CommonUtils.encodeSpecialChars(audioPath);

        // isPlaying() throws IllegalStateException when the player is in the error state. In that
        // case the old player is dropped and a fresh one is built.
        if (mediaPlayer != null) {
            boolean playing;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException exception) {
                playing = false;
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mediaPlayer.stop();
            }
        }
        if (null == mediaPlayer) mediaPlayer = new MediaPlayer();
        // setDataSource is only valid in the idle state, so the player is reset whether it is
        // reused or new.
        mediaPlayer.reset();

        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setOnCompletionListener(mp -> {
                mIvPlay.setImageResource(R.mipmap.icon_play);
                mediaPlaying = false;

                // Only type-53 items whose result is not yet shown react here. This keeps a replay
                // after scoring from rebuilding the result views.
                if (currentItem.getType() == 53
                        && mRlStar.getVisibility() != View.VISIBLE) {
                    // needWait means the item still needs a recording, so the user is sent back to
                    // record instead of seeing a result.
                    if (currentItem.isNeedWait()) {
                        mTvStart.setText("点击开始录音");
                        mRlBottom.setVisibility(View.GONE);
                    } else {
                        // Show the star layout
                        mRlBottom.setVisibility(View.GONE);
                        mRlStar.setVisibility(View.VISIBLE);
                        mTvStart.setVisibility(View.GONE);
                        mTvNotes1.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.VISIBLE);
                        if (currentItem.getScoreInterType() == 18) {
                            mTvNotes.setVisibility(View.VISIBLE);
                        }
                        // With wrongBookId 1, the listen button shows only when the score type is
                        // not 4, 15 or 18 and the activity is not finished. Otherwise the
                        // next-question button shows.
                        if (homeworkActivity.wrongBookId == 1) {
                            int t = currentItem.getScoreInterType();
                            if (t != 4 && t != 15 && t != 18
                                    && !homeworkActivity.isFinished) {
                                mTvListen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (autoNextTypes.contains(currentItem.getType())) {
                                showViewAnswerButton();
                            }
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvNext.setText("下一题");
                        }
                        // Update stars display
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
                            showScoreResult(-1, false);
                        }
                    }
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (what == 1 && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (null != speakerAnimation && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba);
                    }
                    mediaPlaying = false;
                } else {
                    downloadDir = mContext.getExternalCacheDir().getAbsolutePath()
                            + "/voice/download/";
                }
                File audioDir = new File(downloadDir);
                if (!audioDir.exists()) audioDir.mkdirs();
                // The leading "" makes this string concatenation rather than numeric addition. For
                // example, id 12 and homework 345 give "12345", not 357.
                String recordName = "" + currentItem.getId() + homeworkActivity.homeworkId;
                // The cached file name is download dir + userId + item id + homework id +
                // "record.mp3". An existing file is played directly, and otherwise the original
                // URL is downloaded to this path first.
                answerText = downloadDir + SharedPreferencesUtil.getString2(mContext, "userId") + recordName
                        + "record.mp3";
                if (new File(answerText).exists()) {
                    startPlay(answerText);
                } else {
                    new HttpUtils().download(audioUrl, answerText, true, true,
                            new Type1FragmentPlayCallback(this));
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            // This is set as soon as preparation starts, before playback has actually begun.
            mediaPlaying = true;
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadForScore() {
        // Taps stay disabled while the upload is pending so that a second upload cannot start.
        // onResult turns them back on.
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        // The server reads the recording from the multipart field named "file", with the local
        // file name.
        MultipartBody.Part fileField = MultipartBody.Part.createFormData("file", audioFile.getName(), body);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        BaseFragment.sSharedApi.upSoonForScore(fileField, params)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        onScoreError(t);
                    }

                    @Override
                    public void onResult(SoonScoreBean data) {
                        isScoring = false;
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        if (data.getCode() == 0) {
                            // A code of 0 with no audio path still counts as a failed recording.
                            // needWait is set so that the item asks for a new recording.
                            if (TextUtils.isEmpty(data.getData().getAudioPath())) {
                                // Score result without audio - retry recording
                                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT)
                                        .show();
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                if (homeworkActivity.loadingDialog != null
                                        && homeworkActivity.loadingDialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissLoading();
                                }
                                currentItem.setNeedWait(true);
                            } else {
                                // Score success - show star layout
                                mRlBottom.setVisibility(View.GONE);
                                mRlStar.setVisibility(View.VISIBLE);
                                mTvStart.setVisibility(View.GONE);
                                mTvNotes1.setVisibility(View.GONE);
                                mLlBtn.setVisibility(View.VISIBLE);
                                if (currentItem.getScoreInterType() == 18) {
                                    mTvNotes.setVisibility(View.VISIBLE);
                                }
                                if (homeworkActivity.wrongBookId == 1) {
                                    int t = currentItem.getScoreInterType();
                                    if (t != 4 && t != 15 && t != 18) {
                                        mTvListen.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (autoNextTypes.contains(currentItem.getType())) {
                                        showViewAnswerButton();
                                    }
                                    mTvNext.setVisibility(View.VISIBLE);
                                    mTvNext.setText("下一题");
                                }
                                SoonScoreBean.DataBean scoreData = data.getData();
                                answerScore = scoreData.getAnswerScore();
                                scoreData.getAnswerText();
                                // The score is capped at 1, so a returned 1.2 is stored as 1.
                                if (answerScore > 1) answerScore = 1;

                                scoreData.getAudioPath();
                                // The old score is kept before the new one replaces it on the
                                // item.
                                previousScore = currentItem.getScore();
                                currentItem.setScore(answerScore);
                                currentItem.getStatus();
                                // Update star display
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
                                    showScoreResult(scoreData.star, false);
                                }
                            }
                        } else {
                            // Server returned error code
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT)
                                    .show();
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null
                                    && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissLoading();
                            }
                        }
                    }
                });
    }

    /**
     * Same upload as uploadForScore but to the long-answer endpoint. Its result is handled by
     * onScoreReceived instead of inline.
     */
    private void uploadForLongScore() {
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part fileField = MultipartBody.Part.createFormData("file", audioFile.getName(), body);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        BaseFragment.sSharedApi.upSoonForScoreLong(fileField, params)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        onScoreError(t);
                    }

                    @Override
                    public void onResult(SoonScoreBean data) {
                        onScoreReceived(data);
                    }
                });
    }

}
