/*
 * Shows the detail screen of a finished exam, picking one of four layouts from the "type"
 * argument, and plays every audio button through one shared MediaPlayer field. getSuccView reads
 * the arguments, totals scores per question type, flattens the big questions into one sub-question
 * list and builds the header score text before it builds the chosen list. Type 100 shows per-type
 * score rows and types 12 and 16 a reading list with a progress ticker. Types 3 and 5 show an
 * answer list whose reference answers VoicePresenter fetches one sub-question at a time, and any
 * other type shows rows with question and answer voice buttons. Click handlers keep which row and
 * which button is playing in shared fields; playAudio's callbacks and onPause reset those fields
 * and icons, and onDestroy releases the player.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.ObjectAnswerContentBean;
import com.ly.seventeen_shuoba.bean.ScoreBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.presenter2.VoicePresenter;
import com.ly.seventeen_shuoba.ui.adapter.ExamAnswerAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ScoreAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter3;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter4;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.view.NetworkVoiceCallback;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Implements NetworkVoiceCallback so VoicePresenter can return synthesized voice URLs, reference
 * answer lists and failures. All playback state lives in fields of this instance and is changed
 * from click listeners, player callbacks and the handler ticker.
 */
public class ExamCompleteDetailFragment extends BaseFragment implements NetworkVoiceCallback {

    /**
     * Layout selector read from the arguments: 100 gives the score summary, 12 or 16 the reading
     * list, 3 or 5 the answer list and any other value the voice list. Types 12 and 16 also turn
     * on the progress ticker in playAudio.
     */
    private int type;
    private View contentView;
    private SubQuestionAdapter3 bigQuestionAdapter;
    /**
     * Big questions that have at least one sub-question, in argument order. Only type 12 hands
     * them to the adapter and uses them for group audio.
     */
    private List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> bigQuestions = new ArrayList<>();
    /**
     * Every sub-question of every big question, flattened in order. The row positions of all three
     * question lists index into this list.
     */
    private List<SubQuestionListBean> subQuestions = new ArrayList<>();
    /**
     * Play button of the row last clicked in the reading list. The completion callback and onPause
     * set it back to the green idle icon.
     */
    private ImageView lastIcon;
    /**
     * Play state of the reading list only. The error and completion callbacks and onPause clear
     * it.
     */
    private boolean isPlaying;
    private ImageView questionIcon;
    private ImageView answerIcon;
    private MediaPlayer mediaPlayer;
    /**
     * Row in the answer or voice list whose audio was last started. It is -1 before the first
     * click.
     */
    private int selectedIndex = -1;
    /**
     * Local recording for the clicked row, at the external cache path voice/ followed by userId
     * and the sub-question id plus ".mp3". When the file exists it is played instead of the server
     * answer audio.
     */
    private File voiceFile;
    private String userId;
    private ExamAnswerAdapter voiceAdapter;
    /**
     * Together with selectedIndex, answerPlaying and questionPlaying decide whether a click stops,
     * switches or starts audio. The click handlers set at most one of them at a time.
     */
    private boolean answerPlaying;
    private boolean questionPlaying;
    private SubQuestionAdapter4 objectAdapter;
    /**
     * Row index that the progress ticker and the completion callback pass to the adapter.
     */
    private int playingIndex;
    /**
     * Runs the 200 ms progress ticker. The reading-list click, the error and completion callbacks,
     * onPause and onDestroy each clear all of its callbacks.
     */
    private Handler handler = new Handler();
    private int lastPlayedIndex = -1; // 记录上一个播放的索引
    /**
     * Offset in milliseconds that pause() saves and playAudio seeks back to on resume. Completion
     * resets it to 0.
     */
    private int playPosition;
    /**
     * Passed to the adapter with every progress update of the reading list.
     */
    private boolean paused;
    /**
     * Average system score of all sub-questions as a percentage, rounded half up to a whole
     * number. It appears in the header of all three question lists.
     */
    private String scoreText;


    /**
     * Per question-type totals built by calculateScores, keyed by questionTypeId.
     */
    private ArrayMap<Integer, ScoreBean> scoreMap = new ArrayMap<>();
    private VoicePresenter presenter;
    private String answerAudioUrl;
    private String voiceUrl;
    /**
     * Counts the answer-content callbacks received so far, and so it is also the index of the next
     * sub-question to request.
     */
    private int loadedCount = 0;
    private MessageDialog loadingDialog;
    private ArrayList<Integer> types;
    private List<String> typeNames;
    private float finalScore;
    private String gradeName;
    private String examName;
    /**
     * One entry per sub-question, added in request order, so entry i belongs to subQuestions entry
     * i.
     */
    private List<List<ObjectAnswerContentBean.DataBean>> objectAnswers = new ArrayList<>();
    private List<ExamCompleteListBean.DataBean> scoreList;

    @Override
    protected void initView() {
        // Switches the state layout straight to its success view.
        getStateLayout().showSuccessView();
    }

    @Override
    protected void reLoad() {

    }

    /**
     * Builds the reading list for types 12 and 16. Its play button works as a play, pause and
     * resume toggle, and playPosition lets the same row resume where it stopped.
     */
    private void initListener() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_exam_fragment_reading, null, false);
        RecyclerView mRvBigQuestion = contentView.findViewById(R.id.rv_big_question);
        bigQuestionAdapter = new SubQuestionAdapter3(R.layout.item_sub_question_3, subQuestions);
        bigQuestionAdapter.setShowResult(true);
        mRvBigQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBigQuestion.setAdapter(bigQuestionAdapter);
        // Only type 12 hands the big questions to the adapter, which matches the group-audio
        // lookup in the click handler below.
        if (type == 12) {
            bigQuestionAdapter.setBigQuestions(bigQuestions);
        }
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_complete_detail_header, null, false);
        TextView tvScore = header.findViewById(R.id.tv_score);
        tvScore.setText(scoreText);
        bigQuestionAdapter.addHeaderView(header);
        ((SimpleItemAnimator) mRvBigQuestion.getItemAnimator()).setSupportsChangeAnimations(false);
        bigQuestionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img) {
                // Stops any running progress ticker first; onPrepared starts a fresh one once the
                // new playback is ready.
                handler.removeCallbacksAndMessages(null);
                lastIcon = (ImageView) view;
                String questionAudio = subQuestions.get(position)
                        .getQuestionAudio();
                // For type 12, the first row of each big question plays that big question's group
                // audio instead of its own. With group sizes 3 and 2, index takes the values 0 and
                // 3, so rows 0 and 3 play group audio and rows 1, 2 and 4 keep their sub-question
                // audio.
                if (type == 12) {
                    if (!bigQuestions.isEmpty()) {
                        int index = 0;
                        for (int i = 0; i < bigQuestions.size(); i++) {
                            int size = bigQuestions.get(i)
                                    .getSubQuestionList()
                                    .size();
                            if (index == position) {
                                questionAudio = bigQuestions.get(i)
                                        .getSubQuestionAudio();
                                break;
                            }
                            index += size;
                        }
                    }
                }
                // Clicking the same row again pauses it if it plays and otherwise resumes it from
                // playPosition.
                if (lastPlayedIndex == position) {
                    if (isPlaying) {
                        lastIcon.setImageResource(R.mipmap.icon_dubug_green);
                        paused = true;
                        bigQuestionAdapter.updateProgress(0, position, lastPlayedIndex, true);
                        isPlaying = false;
                        // pause() saves the offset only while the player is really playing.
                        pause();
                    } else {
                        paused = false;
                        bigQuestionAdapter.updateProgress(0, position, lastPlayedIndex, false);
                        lastIcon.setImageResource(R.mipmap.icon_pause_green);
                        isPlaying = true;
                        playingIndex = position;
                        // playAudio always resets the player, so resuming reloads the track and
                        // onPrepared seeks to the saved offset.
                        playAudio(playPosition, questionAudio);
                    }
                } else {
                    // A different row always starts from 0. The adapter hears about the old row
                    // only if a row was played before.
                    paused = false;
                    if (lastPlayedIndex != -1) {
                        bigQuestionAdapter.updateProgress(0, position, lastPlayedIndex, false);
                    }
                    lastIcon.setImageResource(R.mipmap.icon_pause_green);
                    isPlaying = true;
                    playingIndex = position;
                    playAudio(0, questionAudio);
                    lastPlayedIndex = position;
                }
            }
        });
    }


    /**
     * Builds the answer list for types 3 and 5 and starts the chain of reference-answer requests.
     * It needs at least one sub-question, because it requests the first id at once. The loading
     * dialog stays up until onAnswerContentLoaded has a result for every row or onFaild dismisses
     * it.
     */
    private void initObjectList() {
        objectAnswers.clear();
        loadedCount = 0;
        presenter.requestAnswer(subQuestions.get(0)
                .getId());
        loadingDialog = new MessageDialog(mContext);
        loadingDialog.setMessage("加载中...");
        loadingDialog.showSafely();
        contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_ai_complete_list_layout, null, false);
        RecyclerView rvObject = contentView.findViewById(R.id.rv_object);
        objectAdapter = new SubQuestionAdapter4(R.layout.item_exam_object, subQuestions);
        rvObject.setAdapter(objectAdapter);
        rvObject.setLayoutManager(new LinearLayoutManager(mContext));
        View header = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_complete_detail_header, null, false);
        TextView tvScore = header.findViewById(R.id.tv_score);
        tvScore.setText(scoreText);
        objectAdapter.addHeaderView(header);
        // The answer button toggles: on the same row it stops playback while the answer plays and
        // otherwise starts the answer. On a new row it starts the answer from 0 and moves the
        // selection.
        objectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_voice_1) {
                answerIcon = (ImageView) view;
                voiceFile = new File(
                        mContext.getExternalCacheDir()
                                .getAbsolutePath() + "/voice/" + userId + subQuestions.get(position)
                                .getId() + ".mp3");
                // Clicking the same row again takes one of three paths: stop the answer, switch
                // from the question to the answer, or start the answer.
                if (selectedIndex == position) {
                    if (answerPlaying) {
                        if (answerIcon != null) {
                            answerIcon.setImageResource(R.mipmap.icon_dubug);
                        }
                        // The player is released rather than paused, so the next click on this row
                        // starts again from 0.
                        releasePlayer();
                        answerPlaying = false;
                    } else if (questionPlaying) {
                        ExamCompleteListBean.DataBean dataBean = subQuestions.get(position)
                                .getDataBean();
                        String answerAudio = "";
                        if (dataBean != null) {
                            answerAudio = dataBean.getAnswerAudio();
                        }
                        // If there is neither a local file nor a server URL, a toast is shown and
                        // the method returns with all state unchanged.
                        if (!voiceFile.exists() && TextUtils.isEmpty(answerAudio)) {
                            ToastUtil.show(mContext, "抱歉，此音频不翼而飞了");
                            return;
                        }
                        if (questionIcon != null) {
                            questionIcon.setImageResource(R.mipmap.icon_dubug);
                        }
                        if (answerIcon != null) {
                            answerIcon.setImageResource(R.mipmap.icon_pause);
                        }
                        if (voiceFile.exists()) {
                            playAudio(0, voiceFile.getAbsolutePath());
                        } else {
                            playAudio(0, answerAudio);
                        }
                        answerPlaying = true;
                        questionPlaying = false;
                    } else {
                        ExamCompleteListBean.DataBean dataBean = subQuestions.get(position)
                                .getDataBean();
                        String answerAudio = "";
                        if (dataBean != null) {
                            answerAudio = dataBean.getAnswerAudio();
                        }
                        if (!voiceFile.exists() && TextUtils.isEmpty(answerAudio)) {
                            ToastUtil.show(mContext, "抱歉，此音频不翼而飞了");
                            return;
                        }
                        if (answerIcon != null) {
                            answerIcon.setImageResource(R.mipmap.icon_pause);
                        }
                        if (voiceFile.exists()) {
                            playAudio(0, voiceFile.getAbsolutePath());
                        } else {
                            playAudio(0, answerAudio);
                        }
                        answerPlaying = true;
                    }
                } else {
                    // The server URL is checked only when no local file exists. answerAudioUrl
                    // keeps it for the playAudio call below.
                    if (!voiceFile.exists()) {
                        ExamCompleteListBean.DataBean dataBean = subQuestions.get(position)
                                .getDataBean();
                        answerAudioUrl = "";
                        if (dataBean != null) {
                            answerAudioUrl = dataBean.getAnswerAudio();
                        }
                        if (TextUtils.isEmpty(answerAudioUrl)) {
                            ToastUtil.show(mContext, "抱歉，此音频不翼而飞了");
                            return;
                        }
                    }
                    if (questionPlaying || answerPlaying) {
                        if (answerIcon != null) {
                            answerIcon.setImageResource(R.mipmap.icon_pause);
                        }
                        // The old and new rows go to the adapter only while audio is playing,
                        // before selectedIndex is overwritten.
                        objectAdapter.updateSelection(0, position, selectedIndex);
                    } else {
                        if (answerIcon != null) {
                            answerIcon.setImageResource(R.mipmap.icon_pause);
                        }
                    }
                    selectedIndex = position;
                    answerPlaying = true;
                    questionPlaying = false;
                    if (voiceFile.exists()) {
                        playAudio(0, voiceFile.getAbsolutePath());
                    } else {
                        playAudio(0, answerAudioUrl);
                    }
                }
            }
        });

    }

    /**
     * Builds the default list. Each row has a question button (iv_voice_2) and an answer button
     * (iv_voice_1), and both share selectedIndex and the two playing flags.
     */
    private void initVoiceList() {
        contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_voice_detail_layout, null, false);
        RecyclerView rv = contentView.findViewById(R.id.rv_voice);
        voiceAdapter = new ExamAnswerAdapter(R.layout.item_exam_voice_2, subQuestions);
        rv.setAdapter(voiceAdapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        View header = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_complete_detail_header, null, false);
        TextView tvScore = header.findViewById(R.id.tv_score);
        tvScore.setText(scoreText);
        voiceAdapter.addHeaderView(header);
        voiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_voice_2:
                    presenter.detach();
                    final String questionAudio = subQuestions.get(position)
                            .getQuestionAudio();
                    final String rightAnswer = subQuestions.get(position)
                            .getRightAnswer();
                    questionIcon = (ImageView) view;
                    if (selectedIndex == position) {
                        if (questionPlaying) {
                            questionIcon.setImageResource(R.mipmap.icon_dubug);
                            releasePlayer();
                            questionPlaying = false;
                        } else if (answerPlaying) {
                            if (answerIcon != null) {
                                answerIcon.setImageResource(R.mipmap.icon_dubug);
                            }
                            if (questionIcon != null) {
                                questionIcon.setImageResource(R.mipmap.icon_pause);
                            }
                            // Plays the stored question audio if there is one. Otherwise it asks
                            // the presenter to synthesize rightAnswer, and onVoiceLoaded plays the
                            // returned URL.
                            if (!TextUtils.isEmpty(questionAudio)) {
                                playAudio(0, questionAudio);
                            } else {
                                presenter.requestVoice(rightAnswer, "ly");
                            }
                            questionPlaying = true;
                            answerPlaying = false;
                        } else {
                            questionIcon.setImageResource(R.mipmap.icon_pause);
                            if (!TextUtils.isEmpty(questionAudio)) {
                                playAudio(0, questionAudio);
                            } else {
                                presenter.requestVoice(rightAnswer, "ly");
                            }
                            questionPlaying = true;
                        }
                    } else {
                        if (questionPlaying || answerPlaying) {
                            questionIcon.setImageResource(R.mipmap.icon_pause);
                            // The first argument is 1 for the question button and 0 for the answer
                            // button. It is followed by the new row and the previously selected
                            // row.
                            voiceAdapter.setSelectedPosition(1, position, selectedIndex);
                        } else {
                            questionIcon.setImageResource(R.mipmap.icon_pause);
                        }
                        selectedIndex = position;
                        questionPlaying = true;
                        answerPlaying = false;
                        if (!TextUtils.isEmpty(questionAudio)) {
                            playAudio(0, questionAudio);
                        } else {
                            presenter.requestVoice(rightAnswer, "ly");
                        }
                    }
                    break;

                case R.id.iv_voice_1:
                    presenter.detach();
                    voiceFile = new File(
                            mContext.getExternalCacheDir()
                                    .getAbsolutePath() + "/voice/" + userId + subQuestions.get(position)
                                    .getId() + ".mp3");
                    answerIcon = (ImageView) view;
                    if (selectedIndex == position) {
                        // Unlike the answer list, this handler checks on the same row that audio
                        // exists before it looks at the playing flags.
                        if (!voiceFile.exists()) {
                            ExamCompleteListBean.DataBean dataBean = subQuestions.get(position)
                                    .getDataBean();
                            answerAudioUrl = "";
                            if (dataBean != null) {
                                answerAudioUrl = dataBean.getAnswerAudio();
                            }
                            if (TextUtils.isEmpty(answerAudioUrl)) {
                                ToastUtil.show(mContext, "抱歉，此音频不翼而飞了");
                                return;
                            }
                        }
                        if (answerPlaying) {
                            if (answerIcon != null) {
                                answerIcon.setImageResource(R.mipmap.icon_dubug);
                            }
                            releasePlayer();
                            answerPlaying = false;
                        } else if (questionPlaying) {
                            if (questionIcon != null) {
                                questionIcon.setImageResource(R.mipmap.icon_dubug);
                            }
                            if (answerIcon != null) {
                                answerIcon.setImageResource(R.mipmap.icon_pause);
                            }
                            ExamCompleteListBean.DataBean dataBean = subQuestions.get(position)
                                    .getDataBean();
                            String answerAudio = "";
                            if (dataBean != null) {
                                answerAudio = dataBean.getAnswerAudio();
                            }
                            // The local recording is preferred; answerAudio is the server
                            // fallback, read fresh for this row.
                            if (voiceFile.exists()) {
                                playAudio(0, voiceFile.getAbsolutePath());
                            } else {
                                playAudio(0, answerAudio);
                            }
                            answerPlaying = true;
                            questionPlaying = false;
                        } else {
                            if (answerIcon != null) {
                                answerIcon.setImageResource(R.mipmap.icon_pause);
                            }
                            ExamCompleteListBean.DataBean dataBean = subQuestions.get(position)
                                    .getDataBean();
                            String answerAudio = "";
                            if (dataBean != null) {
                                answerAudio = dataBean.getAnswerAudio();
                            }
                            if (voiceFile.exists()) {
                                playAudio(0, voiceFile.getAbsolutePath());
                            } else {
                                playAudio(0, answerAudio);
                            }
                            answerPlaying = true;
                        }
                    } else {
                        if (!voiceFile.exists()) {
                            ExamCompleteListBean.DataBean dataBean = subQuestions.get(position)
                                    .getDataBean();
                            answerAudioUrl = "";
                            if (dataBean != null) {
                                answerAudioUrl = dataBean.getAnswerAudio();
                            }
                            if (TextUtils.isEmpty(answerAudioUrl)) {
                                ToastUtil.show(mContext, "抱歉，此音频不翼而飞了");
                                return;
                            }
                        }
                        if (questionPlaying || answerPlaying) {
                            if (answerIcon != null) {
                                answerIcon.setImageResource(R.mipmap.icon_pause);
                            }
                            voiceAdapter.setSelectedPosition(0, position, selectedIndex);
                        } else {
                            if (answerIcon != null) {
                                answerIcon.setImageResource(R.mipmap.icon_pause);
                            }
                        }
                        selectedIndex = position;
                        answerPlaying = true;
                        questionPlaying = false;
                        if (voiceFile.exists()) {
                            playAudio(0, voiceFile.getAbsolutePath());
                        } else {
                            playAudio(0, answerAudioUrl);
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Builds the type-100 summary with one row for each question type in types that has an entry
     * in scoreMap, from index 1 on. Names are cut to four characters. scoreTypes and scores grow
     * together, so they stay parallel. typeNames must be at least as long as types.
     */
    private void initScoreList() {
        List<String> scoreTypes = new ArrayList<>();
        final List<ScoreBean> scores = new ArrayList<>();
        // Index 0 of types and typeNames is skipped.
        for (int i = 1; i < types.size(); i++) {
            Integer type = types.get(i);
            String name = typeNames.get(i);
            // A six-character name keeps only its first four characters.
            if (name.length() > 4) {
                name = name.substring(0, 4);
            }
            ScoreBean bean = scoreMap.get(type);
            // Types with no scores in scoreList get no row.
            if (bean != null) {
                scoreTypes.add(name);
                scores.add(bean);
            }
        }
        contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_score_list_layout, null, false);
        RecyclerView rv = contentView.findViewById(R.id.rv_object);
        final ScoreAdapter scoreAdapter = new ScoreAdapter(R.layout.item_type_list_layout, scoreTypes);
        scoreAdapter.setScores(scores);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(scoreAdapter);
        View header = LayoutInflater.from(mContext)
                .inflate(R.layout.item_top_exam_detail_layout, null, false);
        TextView tvScore = header.findViewById(R.id.tv_score);
        TextView tvClassName = header.findViewById(R.id.tv_class_name);
        TextView tvExamName = header.findViewById(R.id.tv_exam_name);
        // finalScore is rounded half up to a whole number: 87.5 shows as "88" and 87.4 as "87".
        final DecimalFormat format = new DecimalFormat("0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        tvScore.setText(format.format(finalScore));
        tvClassName.setText(gradeName);
        tvExamName.setText(examName);
        scoreAdapter.addHeaderView(header);
    }

    @Override
    public View getSuccView() {
        // Builds the chosen layout and returns it. The order matters: the arguments are read
        // before calculateScores, subQuestions is filled before the score text, and the presenter
        // exists before the init methods, since initObjectList calls requestAnswer at once.
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        Bundle arguments = getArguments();
        if (arguments != null) {
            finalScore = arguments.getFloat("finalScore");
            type = arguments.getInt("type");
            gradeName = arguments.getString("gradeName");
            examName = arguments.getString("examName");
            types = arguments.getIntegerArrayList("types");
            typeNames = arguments.getStringArrayList("typeNames");
            scoreList = (List<ExamCompleteListBean.DataBean>) arguments.getSerializable("scoreList");
        }

        // Cleared first, so a repeated call does not count any score twice.
        scoreMap.clear();
        if (scoreList != null && scoreList.size() > 0) {
            calculateScores();
        }
        if (arguments != null) {
            List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> questionlist = (List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean>) arguments
                    .getSerializable("BigQuestionlist");
            if (questionlist != null && !questionlist.isEmpty()) {
                subQuestions.clear();
                bigQuestions.clear();
                for (int i = 0; i < questionlist.size(); i++) {
                    ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean bigQuestion = questionlist.get(i);
                    List<SubQuestionListBean> subQuestionList = bigQuestion.getSubQuestionList();
                    // Big questions without sub-questions stay out of bigQuestions. An empty group
                    // would not advance index in the group-audio lookup and would take the next
                    // group's first row.
                    if (!subQuestionList.isEmpty()) {
                        bigQuestions.add(bigQuestion);
                    }
                    subQuestions.addAll(subQuestionList);
                }
            }
        }
        // Rows without a dataBean add nothing but still count in the divisor. Scores 0.5 and 0.75
        // give 1.25 / 2 = 0.625, which ×100 is 62.5 and shows as "63" after rounding half up.
        float totalScore = 0;
        for (int i = 0; i < subQuestions.size(); i++) {
            ExamCompleteListBean.DataBean dataBean = subQuestions.get(i)
                    .getDataBean();
            if (dataBean != null) {
                totalScore += dataBean.getSystemScore();
            }
        }
        float avgScore = totalScore / subQuestions.size();
        DecimalFormat format = new DecimalFormat("0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        scoreText = format.format(avgScore * 100);
        // Built before the init methods because initObjectList sends its first request through it.
        presenter = new VoicePresenter(this);
        // Each init method assigns contentView, which is returned below.
        if (type == 100) {
            initScoreList();
        } else if (type == 12 || type == 16) {
            initListener();
        } else if (type == 3 || type == 5) {
            initObjectList();
        } else {
            initVoiceList();
        }
        return contentView;
    }

    /**
     * Saves the current offset into playPosition, so the next playAudio(playPosition, …) resumes
     * from there.
     */
    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }


    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
        builder.setTitle("提示");
        builder.setMessage("请检查网络连接是否正常");
        builder.setCancelable(true);
        builder.setPositiveButton("好的", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sets the field to null so playAudio creates a new player next time; the click handlers use
     * this as their stop action.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showNoAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
        builder.setTitle("提示");
        builder.setMessage("抱歉，暂无可播放音频");
        builder.setCancelable(true);
        builder.setPositiveButton("好的", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Plays path from position milliseconds, reusing the shared player or replacing it. An empty
     * path returns at once and changes no state.
     */
    private void playAudio(final int position, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Spaces and special characters are escaped the same way for URLs and local file paths.
        path = CommonUtils.encodeUrlSpaces(path);
        path = CommonUtils.encodeSpecialChars(path);
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            // If isPlaying() throws IllegalStateException, the broken player is replaced by a new
            // instance before anything else is done.
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
        }

        String dataSource = path;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, where setDataSource is allowed
            // again.
            mediaPlayer.reset(); // 重置 MediaPlayer
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音频流类型
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.setVolume(1f, 1f);
            // prepareAsync returns at once. Seeking and starting happen in onPrepared once the
            // source is ready.
            mediaPlayer.prepareAsync(); // 使用 prepareAsync

            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener afterwards.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                handler.removeCallbacksAndMessages(null);
                showErrorDialog();
                if (answerIcon != null) {
                    answerIcon.setImageResource(R.mipmap.icon_dubug);
                }
                if (questionIcon != null) {
                    questionIcon.setImageResource(R.mipmap.icon_dubug);
                }
                // 设置状态
                questionPlaying = false;
                answerPlaying = false;
                isPlaying = false;
                return true;

            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Only the reading-list types run the ticker. Every 200 ms it sends the
                    // current position and reschedules itself until the handler's callbacks are
                    // cleared.
                    if (type == 12 || type == 16) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 更新进度条
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                if (bigQuestionAdapter != null) {
                                    bigQuestionAdapter.updateProgress(currentPosition, playingIndex, lastPlayedIndex, paused);
                                }

                                // 每200ms更新一次进度
                                handler.postDelayed(this, 200); // 200ms后再次执行
                            }
                        }, 200); // 开始时延迟200ms

                    }
                    // position is 0 for a new track, or the saved playPosition when a reading row
                    // resumes.
                    mediaPlayer.seekTo(position);
                    mediaPlayer.start();
                    // 获取总时长
                    int totalDuration = mediaPlayer.getDuration();
                    if (bigQuestionAdapter != null) {
                        bigQuestionAdapter.setTotalProgress(totalDuration);
                    }
                }
            });

            // On completion it stops the ticker and sets all icons and flags back to idle.
            mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacksAndMessages(null);
                // The offset is set back to 0, so a later resume click on the same reading row
                // starts from the beginning.
                playPosition = 0;
                if (answerIcon != null) {
                    answerIcon.setImageResource(R.mipmap.icon_dubug);
                }
                if (questionIcon != null) {
                    questionIcon.setImageResource(R.mipmap.icon_dubug);
                }
                if (lastIcon != null) {
                    lastIcon.setImageResource(R.mipmap.icon_dubug_green);
                }
                questionPlaying = false;
                answerPlaying = false;
                // 复位播放状态
                isPlaying = false;
                if (bigQuestionAdapter != null) {
                    bigQuestionAdapter.setTotalProgress(0);
                    bigQuestionAdapter.updateProgress(0, playingIndex, lastPlayedIndex, paused);
                }
            });
        } catch (IOException e) {
            // If setDataSource throws IOException, the player is torn down and set to null, and
            // the next call creates a new one.
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
    }


    /**
     * Adds up count, system score and total score for each questionTypeId in scoreList. Two type-3
     * entries with system scores 0.5 and 0.8 and totals 10 and 10 give count 2, score 1.3 and
     * totalScore 20.
     */
    private void calculateScores() {
        for (int i = 0; i < scoreList.size(); i++) {
            ExamCompleteListBean.DataBean dataBean = scoreList.get(i);
            int questionTypeId = dataBean.getQuestionTypeId();
            float totalScore = dataBean.getTotalScore();
            ScoreBean originBean = scoreMap.get(questionTypeId);
            if (originBean == null) {
                originBean = new ScoreBean();
            }
            int originCount = originBean.getCount();
            float originScore = originBean.getScore();
            float originTotalScore = originBean.getTotalScore();
            originScore += dataBean.getSystemScore();
            originBean.setCount(originCount + 1);
            originBean.setScore(originScore);
            originBean.setTotalScore(originTotalScore + totalScore);
            scoreMap.put(questionTypeId, originBean);
        }
    }


    @Override
    public void onFaild(Throwable e) {
        // Only dismisses the loading dialog; no further requests are sent from here.
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
    }

    @Override
    public void onVoiceLoaded(NewNetworkVoiceBean bean) {
        // Plays the synthesized question audio the voice list asked for. A non-zero code is
        // ignored with no feedback.
        if (bean.getCode() == 0) {
            voiceUrl = bean.getData()
                    .getVoiceUrlNormal();
            if (!TextUtils.isEmpty(voiceUrl)) {
                playAudio(0, voiceUrl);
            } else {
                showNoAudioDialog();
            }
        }
    }

    @Override
    public void onAnswerContentLoaded(ObjectAnswerContentBean bean) {
        // A null bean still counts toward loadedCount and adds an empty entry to objectAnswers.
        loadedCount += 1;
        List<ObjectAnswerContentBean.DataBean> list = new ArrayList<>();
        if (bean != null) {
            List<ObjectAnswerContentBean.DataBean> dataSource = bean.getData();
            ArrayList<Integer> picked = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                picked.add(i);
            }
            // With more than three entries, three distinct ones are drawn at random. The loop ends
            // because at least four distinct indices exist. They are added in the HashSet's
            // iteration order, not the draw order.
            if (dataSource.size() > 3) {
                Random random = new Random();
                int poolSize = picked.size();
                Set<Integer> selectedIndices = new HashSet<>();
                List<Integer> pickedList = new ArrayList<>();
                while (selectedIndices.size() < 3) {
                    // picked just holds 0 to n-1, so this draws a random index into dataSource.
                    int randomIndex = picked.get(random.nextInt(poolSize));
                    selectedIndices.add(randomIndex); // 如果已存在会自动忽略
                }
                for (Integer i : selectedIndices) {
                    pickedList.add(i);
                }
                for (int i = 0; i < pickedList.size(); i++) {
                    int index = pickedList.get(i);
                    ObjectAnswerContentBean.DataBean dataBean = dataSource.get(index);
                    list.add(dataBean);
                }
                objectAnswers.add(list);
            } else {
                // Three or fewer entries: the list is stored whole.
                objectAnswers.add(dataSource);
            }
        } else {
            objectAnswers.add(list);
        }

        // Requests run one after another. With three sub-questions, initObjectList requests #0,
        // callback 1 requests #1, callback 2 requests #2, and callback 3 reaches 3 == size, closes
        // the dialog and hands all answers to the adapter.
        if (loadedCount == subQuestions.size()) {
            if (loadingDialog != null) {
                loadingDialog.dismissSafely();
            }
            objectAdapter.setSubAnswers(objectAnswers);
        } else {
            presenter.requestAnswer(subQuestions.get(loadedCount)
                    .getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting -1 makes the next reading-list click take the different-row branch and start
        // from 0. It is set before updateProgress, so the adapter also gets -1.
        lastPlayedIndex = -1;
        releasePlayer();
        if (lastIcon != null) {
            lastIcon.setImageResource(R.mipmap.icon_dubug_green);
        }
        isPlaying = false;
        if (bigQuestionAdapter != null) {
            bigQuestionAdapter.setTotalProgress(0);
            bigQuestionAdapter.updateProgress(0, playingIndex, lastPlayedIndex, paused);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Detaching the presenter ends the voice and answer requests this screen started.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player and drops any pending ticker callback, so nothing runs on this fragment
        // after it is destroyed.
        releasePlayer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
