/*
 * Shows one fill-the-blank question inside the homework pager. The question text's ## markers
 * become underlined blanks, and the '#'-separated direction string becomes word segments that the
 * DragFillBlankView2 places into those blanks. When the fragment becomes visible it reads the
 * question from its arguments and sets up the cause tags, images, the next or submit button and
 * optional autoplay audio, then calls setupQuestion. Once every blank is filled, the answer is
 * stored on the question and uploaded through updateScore. For vip level 1 it is scored locally
 * first; otherwise it is sent with score -10. All audio goes through one shared MediaPlayer, and
 * the host NewHomeworkActivity supplies the homework id, mode flags and tag data that most methods
 * read.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.SaveErrorBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.inputtext.BlankRange;
import com.ly.seventeen_shuoba.widget.selecttext.ChosenAnswer;
import com.ly.seventeen_shuoba.widget.selecttext.DragFillBlankView2;
import com.ly.seventeen_shuoba.widget.selecttext.TextSegment;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Type36Fragment extends BaseFragment {

    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    /**
     * Row holding the three cause tags; only initTag makes it visible, and only when the chosen
     * tag group has exactly three entries.
     */
    @BindView(R.id.tv_un_tag)
    LinearLayout mLlTag;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.type36_num)
    TextView mTvNum;
    @BindView(R.id.tv_warn_desc)
    TextView mTvDesc;
    @BindView(R.id.type36_question_images)
    RecyclerView mRvQuestionImages;
    @BindView(R.id.tv_peer_content)
    DragFillBlankView2 mDfbvContent;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Panel with the next button; it is shown only once the question has an answer and the
     * homework is not finished.
     */
    @BindView(R.id.ll_style_sentence)
    RelativeLayout mRlUnfinish;
    /**
     * Last index passed to onTextClick by the blank view; it is only stored here.
     */
    private int selectedIndex;
    private MediaPlayer mediaPlayer;
    /**
     * URL after the escaping in playAudio; the error fallback still downloads from the unescaped
     * urlPath argument.
     */
    private String audioUrl;
    private String voiceDir;
    /**
     * Host activity, set in onAttach only when the host is a NewHomeworkActivity; nearly every
     * method reads its homeworkId, wrongBookId, isFinished or tag lists.
     */
    private NewHomeworkActivity activity;
    /**
     * Path of the cached copy, built in the player's error listener from the user, question and
     * homework ids.
     */
    private String localAudioPath;
    private AnimationDrawable voiceAnimation;
    /**
     * Set at the start of playAudio and cleared on completion, on the handled -1005 error, on a
     * stop tap and in stopAll; the speaker tap uses it to choose between stop and play.
     */
    private boolean playing;
    private ItemDetailBean.ListBean question;
    /**
     * Tag group chosen by initTag; upTag reads its Analyses by positions 0 to 2 to match the three
     * tag views.
     */
    private NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysis;
    /**
     * Read from the preference key "vip" on every visible change; only the value 1 turns on local
     * scoring in setupQuestion.
     */
    private int vipLevel;

    @Override
    protected void reLoad() {

    }

    @Override
    public View getSuccView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_type36, null, false);
        return inflate;
    }

    @Override
    protected void initView() {
        // The question arrives through the arguments, so there is no loading step and the success
        // view is shown at once.
        getStateLayout().showSuccessView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity fragmentActivity = getActivity();
        // Any other host leaves activity null, and the fields read later come from this host.
        if (fragmentActivity instanceof NewHomeworkActivity) {
            activity = (NewHomeworkActivity) fragmentActivity;
        }

    }

    /**
     * Fills and highlights the three cause tags from the activity's questionTypeAnalyses and marks
     * those already chosen in homeworkAnalyses.
     */
    private void initTag() {
        // Tags apply only in wrong-book mode 1 on an unfinished homework; otherwise the tag row
        // keeps its layout visibility.
        if (activity.wrongBookId != 1 || activity.isFinished) {
            return;
        }
        int type = question.getType();
        if (activity.questionTypeAnalyses != null) {
            for (int typeIndex = 0; typeIndex < activity.questionTypeAnalyses.size(); typeIndex++) {
                NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = activity.questionTypeAnalyses.get(typeIndex);
                // Questions with a video use the group whose QuestionTypeId is 0, and others use
                // the group matching their own type. The first matching group wins and the method
                // returns, even when that group lacks three entries and no tags are shown.
                if (!TextUtils.isEmpty(question.getQuestionVideo())) {
                    //有视频的题取类型为0的标签
                    if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                        this.questionTypeAnalysis = questionTypeAnalysesBean;
                        List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                        // Exactly three analyses map onto the three fixed tag views; any other
                        // count leaves the row hidden, though questionTypeAnalysis is still
                        // recorded.
                        if (analyses.size() == 3) {
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analyses.get(0).Name);
                            mTvTwo.setText(analyses.get(1).Name);
                            mTvThree.setText(analyses.get(2).Name);
                            //高亮已选过的标签
                            if (activity.homeworkAnalyses != null) {
                                for (int i = 0; i < activity.homeworkAnalyses.size(); i++) {
                                    int questionId = activity.homeworkAnalyses.get(i).QuestionId;
                                    if (questionId == question.getId()) {
                                        for (int tagIndex = 0; tagIndex < analyses.size(); tagIndex++) {
                                            int causalAnalysisId = analyses.get(tagIndex).Id;
                                            if (causalAnalysisId == activity.homeworkAnalyses.get(i).CausalAnalysisId)
                                                if (tagIndex == 0) {
                                                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvOne.setSelected(true);
                                                } else if (tagIndex == 1) {
                                                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvTwo.setSelected(true);
                                                } else if (tagIndex == 2) {
                                                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvThree.setSelected(true);
                                                }
                                        }
                                    }

                                }
                            }
                        }
                        return;
                    }
                } else {
                    //其他题取与题型相同的标签
                    if (questionTypeAnalysesBean.QuestionTypeId == type) {
                        this.questionTypeAnalysis = questionTypeAnalysesBean;
                        List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                        if (analyses.size() == 3) {
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analyses.get(0).Name);
                            mTvTwo.setText(analyses.get(1).Name);
                            mTvThree.setText(analyses.get(2).Name);
                            //高亮已选过的标签
                            if (activity.homeworkAnalyses != null) {
                                for (int i = 0; i < activity.homeworkAnalyses.size(); i++) {
                                    int questionId = activity.homeworkAnalyses.get(i).QuestionId;
                                    if (questionId == question.getId()) {
                                        for (int tagIndex = 0; tagIndex < analyses.size(); tagIndex++) {
                                            int causalAnalysisId = analyses.get(tagIndex).Id;
                                            // Here the break ends the scan over tags for this
                                            // record after the first match.
                                            if (causalAnalysisId == activity.homeworkAnalyses.get(i).CausalAnalysisId)
                                                if (tagIndex == 0) {
                                                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvOne.setSelected(true);
                                                    break;
                                                } else if (tagIndex == 1) {
                                                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvTwo.setSelected(true);
                                                    break;
                                                } else if (tagIndex == 2) {
                                                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvThree.setSelected(true);
                                                    break;
                                                }
                                        }
                                    }
                                }
                            }

                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Runs the full page setup each time the page becomes visible, in this order: arguments,
     * button text, tags, images, panel state, audio, then setupQuestion.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            isFirst = true;
            vipLevel = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The question comes serialized under "data", and "last" marks the final page.
                question = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                boolean last = arguments.getBoolean("last", false);
                //是最后一题使下一步变为提交
                if (last && !activity.isFinished) {
                    if (activity.wrongBookId == 1) {
                        mTvNext.setText("提交");
                    } else {
                        mTvNext.setText("check");
                    }
                }

                if (question != null) {
                    initTag();

                    mTvNum.setText(question.desc);
                    // 设置 图片 的显示
                    ImageListAdapter.bindImages(mRvQuestionImages, question.getQuestionImage(), question.paragraphPosition, activity);

                    // In finished mode the panel stays invisible. Otherwise it shows only when an
                    // answer is already saved, for example when the student returns to a page they
                    // completed.
                    if (activity.isFinished) {
                        mRlUnfinish.setVisibility(View.INVISIBLE);
                    } else {
                        //判断是否填过
                        if (TextUtils.isEmpty(question.getAnswer())) {
                            mRlUnfinish.setVisibility(View.INVISIBLE);
                        } else {
                            mRlUnfinish.setVisibility(View.VISIBLE);
                            mTvNext.setVisibility(View.VISIBLE);
                        }
                    }

                    //判断小标题
                    if (!TextUtils.isEmpty(question.directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(question.directionId);
                    }

                    //判断是否有音频
                    String questionAudio = question.getQuestionAudio();
                    // Audio autoplays only for an unanswered question. An answered question with
                    // audio leaves the speaker button at its layout visibility, so it can still be
                    // tapped.
                    if (!TextUtils.isEmpty(questionAudio)) {
                        //没做的题自动播放音频
                        if (TextUtils.isEmpty(question.getAnswer())) {

                            playAudio(0, questionAudio);
                            //播放动画
                            mIvLaba.setImageResource(R.drawable.ic_laba_playing);
                            // The playing drawable is an AnimationDrawable. It is read back so it
                            // can be started here and stopped later by the completion, error, tap
                            // and stopAll paths.
                            voiceAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                            if (voiceAnimation != null) {
                                if (!voiceAnimation.isRunning()) {
                                    voiceAnimation.start();
                                }
                            }
                            //显示动画按钮
                            mIvLaba.setVisibility(View.VISIBLE);
                        }

                    } else {
                        //没有音频
                        //隐藏播放按钮
                        mIvLaba.setVisibility(View.GONE);
                    }


                    // Runs last because it needs the question loaded above.
                    setupQuestion();

                }
            }
        }
    }

    /**
     * Builds the blank view from the question content, the direction and any saved answer, then
     * installs the listener that rebuilds, scores and uploads the answer. The "check" button calls
     * it again after isFinished is set, so it runs twice on the same question in that case, each
     * time with fresh segments.
     */
    private void setupQuestion() {
        String contentValue = question.getQuestionContent();
        String direction = question.getDirection();

        //整理segments
        List<TextSegment> segments = new ArrayList<>();
        // Each '#'-separated piece of the direction becomes one segment; for example,
        // "go#home#eat" gives three segments. An empty direction gives none.
        if (!TextUtils.isEmpty(direction)) {
            String[] split = direction.split("#");
            List<String> strings = Arrays.asList(split);
            for (String string : strings) {
                TextSegment textSegment = new TextSegment(string);
                segments.add(textSegment);
            }
        }

        //整理commonQ，空白区域的位置
        String defaultText = "________";
        List<BlankRange> commonQ_index = new ArrayList<>();
        String replace = contentValue+"\n\n" ;
        // Every "##" in the content becomes the eight-underscore blank. Runs of eight underscores
        // already in the content are counted as blanks as well.
        String replace1 = replace.replaceAll("##", defaultText);
        int start;
        int end;
        StringBuilder builder = new StringBuilder(replace1);
        // Records each blank's start and end offsets in replace1, with end exclusive. For "I ## go
        // ## home" the text becomes "I ________ go ________ home", giving ranges (2, 10) and (14,
        // 22). Each blank is replaced with the same eight underscores, so no offset shifts and the
        // ranges match the string passed to setData.
        start = builder.indexOf(defaultText);
        if (start != -1) {
            end = start + defaultText.length();
            builder = builder.replace(start, end, "________");
            BlankRange bR = new BlankRange(start, end);
            commonQ_index.add(bR);
        }
        while (start != -1) {
            // Moving past the blank just found before the next indexOf keeps the search from
            // finding the same blank again.
            start += defaultText.length();
            start = builder.indexOf(defaultText, start);
            if (start != -1) {
                end = start + defaultText.length();
                builder = builder.replace(start, end, "________");
                BlankRange bR = new BlankRange(start, end);
                commonQ_index.add(bR);
            }
        }

        List<ChosenAnswer> answer_index = new ArrayList<>();
        String answerChoose = question.getAnswer();
        if (!TextUtils.isEmpty(answerChoose)) {
            // Padding each '#' with spaces keeps empty blanks in the split. On its own, "a##"
            // would split to just ["a"], because split drops trailing empty strings. The padded "a
            // #  # " splits into three pieces that trim to ["a", "", ""].
            String replaceSpase = answerChoose.replace("#", " # ");
            String[] split = replaceSpase.split("#");
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i].trim();
            }
            List<String> answers = Arrays.asList(split);
            for (String s : answers) {
                // An empty piece is an unfilled blank and is recorded with segment index -1.
                if (TextUtils.isEmpty(s)) {
                    answer_index.add(new ChosenAnswer("", -1));
                    continue;
                }
                // Each saved word claims the first still-unselected segment with the same trimmed
                // text, so a word that appears twice takes two different segments. A word with no
                // free match gets ("", -1) on the last iteration. With no segments at all the loop
                // does not run, and no entry is added for that word.
                for (int j = 0; j < segments.size(); j++) {
                    // 文本段落
                    TextSegment textSegment = segments.get(j);

                    // 文本
                    String who = textSegment.getText();
                    // 选择状态
                    boolean selected = textSegment.isSelected();
                    if (TextUtils.equals(who.trim(), s.trim()) && !selected) {
                        // 找到了 文本框，更新文本段的选择状态为选中
                        textSegment.setSelected(true);

                        // 记录下原先的答案
                        answer_index.add(new ChosenAnswer(s, j));
                        break;
                    } else if (j == segments.size() - 1) {
                        answer_index.add(new ChosenAnswer("", -1));

                    }
                }
            }
        }

        // In finished mode the answer key from getAnswerContent, split on '#', is handed to the
        // view so it can show the correct words.
        if (activity.isFinished) {
            //答案
            String answerContent = question.getAnswerContent();
            if (!TextUtils.isEmpty(answerContent)) {
                String[] split = answerContent.split("#");
                mDfbvContent.showAnswers(true, Arrays.asList(split));
            }
        }

        //显示文章
        mDfbvContent.setData(replace1, segments, commonQ_index, answer_index);

        mDfbvContent.setOnTextClickListener(new DragFillBlankView2.OnTextClickListener() {
            @Override
            public void onTextClick(List<ChosenAnswer> answer_index, int index) {

                selectedIndex = index;

                String answerChoose = "";
                boolean isAllChoose = true;
                for (int i = 0; i < answer_index.size(); i++) {
                    String s = answer_index.get(i).getText();
                    if (i == answer_index.size() - 1) {
                        answerChoose = answerChoose + s;
                    } else {
                        answerChoose = answerChoose + s + "#";
                    }
                    if (TextUtils.isEmpty(s)) {
                        isAllChoose = false;
                    }
                }
                String answerText = question.getAnswerContent();
                // The answer is saved even when blanks remain, so a later visit restores partial
                // work.
                question.setAnswer(answerChoose);
                if (isAllChoose) {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvNext.setVisibility(View.VISIBLE);
                    // Status 1 is set only once every blank has text.
                    question.setStatus(1);

                    if (vipLevel == 1) {
                        // Local scoring compares the key, split on '#', with the chosen texts
                        // position by position. The rate is correct answers divided by the number
                        // of blanks, and the score is the rate times maxScore, rounded to two
                        // decimals. For example, 3 blanks, 2 correct and maxScore 10 give rate
                        // 0.667 and score 6.6666665, formatted as "6.67" and parsed back to 6.67.
                        int maxScore = question.getMaxScore();

                        List<String> arrAnswer = new ArrayList<>();
                        if (!TextUtils.isEmpty(answerText)) {
                            String[] answerSplit = answerText.split("#");
                            arrAnswer = Arrays.asList(answerSplit);
                        }
                        int count = 0;
                        for (int i = 0; i < arrAnswer.size(); i++) {
                            String a = arrAnswer.get(i);
                            // The loop runs over the key's length and reads answer_index at the
                            // same position.
                            ChosenAnswer chosenAnswer = answer_index.get(i);
                            String chooseText = chosenAnswer.getText();
                            if (TextUtils.equals(chooseText.trim(), a.trim())) {
                                count++;
                            }
                        }
                        float rate = (float) count / answer_index.size();
                        float score = (float) count / answer_index.size() * maxScore;
                        // The US symbols make the formatted string use '.' as the decimal
                        // separator, which Float.parseFloat requires, whatever the device locale.
                        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        score = Float.parseFloat(df.format(score));

                        question.setScore(score);
                        int starCount;
                        // Stars by rate: below 0.6 gives 0, 0.6 up to 0.8 gives 1, 0.8 to 0.95
                        // inclusive gives 2, and above 0.95 gives 3. With 5 blanks, 3 correct
                        // (0.6) earns 1 star, 4 correct (0.8) earns 2 and 5 correct earns 3.
                        if (rate < 0.6) {
                            starCount = 0;
                        } else if (rate >= 0.6 && rate < 0.8) {
                            starCount = 1;
                        } else if (rate >= 0.8 && rate <= 0.95) {
                            starCount = 2;
                        } else {
                            starCount = 3;
                        }

                        // needWait is raised before the upload and cleared only when updateScore
                        // sees result code "0000".
                        question.setNeedWait(true);
                        question.starCount = starCount;
                        updateScore(activity.homeworkId, SharedPreferencesUtil.getString2(mContext, "userId"), question.getId(), score, question.getMaxScore(), null, answerChoose,
                                null, starCount, question);
                    } else {
                        // Without local scoring the upload carries score -10 and 0 stars. The same
                        // values are stored on the question, so checkUpdate resends them.
                        question.setScore(-10f);
                        question.setNeedWait(true);
                        question.starCount = 0;
                        updateScore(activity.homeworkId, SharedPreferencesUtil.getString2(mContext, "userId"), question.getId(), -10f, question.getMaxScore(), null, answerChoose,
                                null, 0, question);
                    }
                } else {
                    // Clearing a blank hides the panel again until every blank is filled.
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Sends a failure record to the server and ignores the reply. updateScore passes the failing
     * result code in the screenshotPath slot.
     */
    private void saveError(String userId, int causeType, String description, String screenshotPath, int questionId, int homeworkId) {
        sSharedApi.saveError(userId, causeType, description, screenshotPath, questionId, homeworkId)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new ActivitySubscriber<SaveErrorBean>(activity) {
                    @Override
                    public void onResult(SaveErrorBean saveSentenceBean) {

                    }
                });
    }

    /**
     * Escapes a few characters in urlPath, stops any current playback and prepares the single
     * player asynchronously; onPrepared seeks to position and starts. On errors other than the
     * -1005 case it switches to a cached copy, downloading it first when absent, and calls itself
     * again with the local path.
     */
    private void playAudio(final int position, final String urlPath) {
        if (TextUtils.isEmpty(urlPath)) {
            // An empty URL shows the "audio expired" toast and leaves the playing flag unchanged.
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }

        //标记正在播放
        playing = true;

        audioUrl = urlPath;

        // A trailing space is dropped and the remaining spaces become %20, but only when the URL
        // contains a space; for example, "a b.mp3 " becomes "a%20b.mp3". Quotes and braces get
        // their percent codes next, and then CommonUtils.encodeSpecialChars runs on the result.
        if (audioUrl.contains(" ")) {
            String s = audioUrl.substring(audioUrl.length() - 1);
            if (s.equals(" ")) {
                audioUrl = audioUrl.substring(0, audioUrl.length() - 1);
            }
            audioUrl = audioUrl.replace(" ", "%20");
        }
        if (audioUrl.contains("\"")) {
            audioUrl = audioUrl.replace("\"", "%22");
        }
        if (audioUrl.contains("{")) {
            audioUrl = audioUrl.replace("{", "%7B");
        }
        if (audioUrl.contains("}")) {
            audioUrl = audioUrl.replace("}", "%7D");
        }
        //encode特殊字符
        audioUrl = CommonUtils.encodeSpecialChars(audioUrl);

        if (mediaPlayer != null) {
            // This local variable shadows the field. If isPlaying throws IllegalStateException, a
            // fresh instance replaces the player and no stop is needed.
            boolean playing = false;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mediaPlayer.stop();
            }
        }

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.prepareAsync();// 进行缓冲，直至装载完毕
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // MEDIA_ERROR_UNKNOWN with extra -1005 is treated as an expired file: a toast
                    // appears, the animation stops and playing is cleared, with no retry.
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                        //停止动画
                        if (voiceAnimation != null) {
                            if (voiceAnimation.isRunning()) {
                                voiceAnimation.stop();
                                mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                            }
                        }
                        playing = false;
                        return true;
                    } else {

                        // Any other error falls back to a file under the app's external cache
                        // directory.
                        voiceDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                    }
                    File file = new File(voiceDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The cache name joins the user id, question id and homework id. For example,
                    // user "u7", question 12 and homework 30 give "u71230.mp3".
                    String fileNamePath = question.getId() + "" + activity.homeworkId;
                    localAudioPath = voiceDir + SharedPreferencesUtil.getString2(mContext, "userId") + fileNamePath + ".mp3";
                    File localAudioPathFile = new File(localAudioPath);
                    if (localAudioPathFile.exists()) {
                        // If the failing source was already this cached file, playback gives up
                        // instead of retrying it, which ends the recursion.
                        if (TextUtils.equals(urlPath, localAudioPath)) {
                            playing = false;
                            return true;
                        }
                        playAudio(0, localAudioPath);
                    } else {
                        // The xUtils download resumes partial files and names the file from the
                        // response headers. onSuccess plays the saved path, and the failure
                        // message saying the file is already complete plays the cached path.
                        HttpUtils httpUtils = new HttpUtils();
                        httpUtils.download(urlPath,  //下载地址
                                localAudioPath, //下载保存路径
                                true,  //true表示断点续传
                                true,  //按响应头自动推断命名保存文件
                                new RequestCallBack<File>() {
                                    @Override
                                    public void onFailure(HttpException e, String s) {
                                        System.out.println(s);
                                        if (s.equals("maybe the file has downloaded completely")) {
                                            playAudio(0, localAudioPath);
                                        }
                                    }

                                    @Override
                                    public void onSuccess(ResponseInfo<File> responseInfo) {
                                        String s = responseInfo.result.getPath();
                                        playAudio(0, s);
                                    }
                                });
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not call the
                    // completion listener, and the animation keeps running for the retry.
                    return true;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only after asynchronous preparation finishes, seeking first
                    // to the requested position.
                    mediaPlayer.seekTo(position);
                    mediaPlayer.start();
                }
            });

            //播放完成后停止动画
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A natural end clears playing and restores the idle speaker icon.
                    playing = false;
                    //停止动画
                    if (voiceAnimation != null) {
                        if (voiceAnimation.isRunning()) {
                            voiceAnimation.stop();
                            mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                        }
                    }

                }
            });

        } catch (IOException e) {
            // An IOException from setDataSource releases the player, and the next playAudio call
            // creates a new one.
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * 更新成绩
     */
    private void updateScore(int type, String studentId, int questionId, Float score, int maxScore, String voiceUrl, String words, String evals, int starCount, ItemDetailBean.ListBean question) {

        // Both callers pass activity.homeworkId as type, and the same value is forwarded to
        // saveError as its homeworkId. Result code "0000" posts NextCheckEvent and clears
        // needWait. Any other code, or a network failure, keeps needWait true, closes the
        // activity's loading dialog if it is showing and shows the network toast; only the
        // non-0000 path also logs through saveError with cause type 4.
        sSharedApi.UpDateIseScore(type, studentId, questionId, score, maxScore, voiceUrl, words, evals, starCount, activity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(activity) {


                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // onFailure marks the fragment's question field, while onResult uses the
                        // question parameter; both callers pass that same field.
                        Type36Fragment.this.question.setNeedWait(true);
                        if (Type36Fragment.this.activity.loadingDialog != null && Type36Fragment.this.activity.loadingDialog.isShowing()) {
                            Type36Fragment.this.activity.loadingDialog.close();
                        }
                        Toast.makeText(Type36Fragment.this.activity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(UpdateSentenceBean updateSentenceBean) {
                        String code = updateSentenceBean.getCode();
                        if (!code.equals("0000")) {
                            question.setNeedWait(true);
                            saveError(studentId, 4, "上传评分错误", code, questionId,type);
                            if (Type36Fragment.this.activity.loadingDialog != null && Type36Fragment.this.activity.loadingDialog.isShowing()) {
                                Type36Fragment.this.activity.loadingDialog.close();
                            }
                            Toast.makeText(Type36Fragment.this.activity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        } else {
                            EventBus.getDefault().post(new NextCheckEvent());
                            question.setNeedWait(false);
                        }
                    }
                });
    }

    /**
     * Resends the score, answer and star count already stored on the question through the same
     * updateScore path, so needWait and NextCheckEvent behave exactly as after a fresh answer.
     */
    public void checkUpdate() {
        int homeworkId = activity.homeworkId;
        String studentId = SharedPreferencesUtil.getString2(mContext, "userId");
        int id = question.getId();
        Float score = question.getScore();
        int maxScore = question.getMaxScore();
        String answer = question.getAnswer();
        updateScore(homeworkId, studentId, id, score, maxScore, null, answer, null, question.starCount, question);
    }

    /**
     * Handles the speaker, next button and three tag taps.
     */
    @OnClick({R.id.tv_next, R.id.iv_laba, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_laba:
                // While audio is playing, a tap stops and resets the player and restores the idle
                // icon. Otherwise it restarts the question audio from 0 with the animation; with
                // no audio URL the tap does nothing.
                if (playing) {
                    playing = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    //停止动画
                    if (voiceAnimation != null) {
                        if (voiceAnimation.isRunning()) {
                            voiceAnimation.stop();
                            mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(question.getQuestionAudio())) {
                        playAudio(0, question.getQuestionAudio());
                        //播放动画
                        mIvLaba.setImageResource(R.drawable.ic_laba_playing);
                        voiceAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (voiceAnimation != null) {
                            if (!voiceAnimation.isRunning()) {
                                voiceAnimation.start();
                            }
                        }

                    }
                }
                break;
            case R.id.tv_next:
                // The button text decides the action: "提交" submits the homework, "check" switches
                // to finished mode and rebuilds this question so the answers appear, and any other
                // text posts NextEvent to move on.
                String text = mTvNext.getText().toString();
                if (TextUtils.equals("提交", text)) {
                    activity.submitHomework();
                } else if (TextUtils.equals("check", text)) {
                    //进入查看答案模式并刷新题目
                    activity.isFinished = true;
                    setupQuestion();
                } else {
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
            case R.id.tv_one:
                // Each tag toggles its selected state and color, and upTag then sends the full
                // current selection, not just the change.
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.WHITE);
                    mTvOne.setSelected(false);
                }
                //上传tag
                upTag();
                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.WHITE);
                    mTvTwo.setSelected(false);
                }
                //上传tag
                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.WHITE);
                    mTvThree.setSelected(false);
                }
                //上传tag
                upTag();
                break;
            default:
                break;
        }
    }

    /*上传tag*/
    private void upTag() {
        // Builds the list of selected tags, mapping tag view n to questionTypeAnalysis.Analyses
        // index n, and posts it as a JSON body together with the question id, type,
        // trainingContent, user id and homework id. When no tag is selected an empty list is sent,
        // which clears the earlier choice. Tags can be tapped only after initTag has set
        // questionTypeAnalysis with three entries.
        Gson gson = new Gson();
        List<UpTagBean.CausalAnalysesBean> bean = new ArrayList<>();
        if (mTvOne.isSelected()) {
            UpTagBean.CausalAnalysesBean causalAnalysesBean = new UpTagBean.CausalAnalysesBean(questionTypeAnalysis.Analyses.get(0).Name, questionTypeAnalysis.Analyses.get(0).Id);
            bean.add(causalAnalysesBean);
        }
        if (mTvTwo.isSelected()) {
            UpTagBean.CausalAnalysesBean causalAnalysesBean = new UpTagBean.CausalAnalysesBean(questionTypeAnalysis.Analyses.get(1).Name, questionTypeAnalysis.Analyses.get(1).Id);
            bean.add(causalAnalysesBean);
        }
        if (mTvThree.isSelected()) {
            UpTagBean.CausalAnalysesBean causalAnalysesBean = new UpTagBean.CausalAnalysesBean(questionTypeAnalysis.Analyses.get(2).Name, questionTypeAnalysis.Analyses.get(2).Id);
            bean.add(causalAnalysesBean);
        }
        UpTagBean upTagBean = new UpTagBean(question.getId(), question.getType(), 0, question.trainingContent, 0, SharedPreferencesUtil.getString2(mContext, "userId"), activity.homeworkId, bean);
        String s = gson.toJson(upTagBean);
        // The body is sent as UTF-8 JSON so the tag names keep their characters.
        RequestBody upTagRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        sSharedApi.upTag(upTagRequestBody)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new ActivitySubscriber<BaseBean>(activity) {


                    @Override
                    public void onResult(BaseBean baseBean) {
                        int code = baseBean.Code;
                    }
                });
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        Bundle arguments = getArguments();
        // The page's "position" argument goes to the activity's updateExplainButton.
        int position = arguments.getInt("position", 0);
        activity.updateExplainButton(position);
    }

    /**
     * Clears playing and stops the animation in every case. The player is stopped and released
     * only while it reports playing; otherwise it is left as it is.
     */
    public void stopAll() {
        playing = false;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        //停止动画
        if (voiceAnimation != null) {
            if (voiceAnimation.isRunning()) {
                voiceAnimation.stop();
                mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the fragment is destroyed so its native resources are freed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * When the page becomes visible after question is loaded, an unanswered question with audio
     * autoplays and shows the speaker, and one without audio hides it. Before
     * onFragmentVisibleChange has read the arguments, question is null and nothing happens. If
     * both paths start audio, the second playAudio stops the first and starts again from 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (question == null) return;
            //判断是否有音频
            String questionAudio = question.getQuestionAudio();
            //没做的题
            if (TextUtils.isEmpty(question.getAnswer())) {
                //有音频就播放
                if (!TextUtils.isEmpty(questionAudio)) {

                    playAudio(0, questionAudio);
                    //播放动画
                    mIvLaba.setImageResource(R.drawable.ic_laba_playing);
                    voiceAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                    if (voiceAnimation != null) {
                        if (!voiceAnimation.isRunning()) {
                            voiceAnimation.start();
                        }
                    }
                    //显示动画按钮
                    mIvLaba.setVisibility(View.VISIBLE);
                } else {
                    mIvLaba.setVisibility(View.GONE);
                }
            }

        }
    }
}
