/*
 * Runs a two-person spoken-dialogue homework screen: it loads the conversation, shows the question
 * as HTML in a web view, and lists voice and system messages in a RecyclerView. Users record,
 * upload and send voice clips. loadConversation fetches the detail, and on the first successful
 * load (init true, polling still on) it starts connectConversation, which polls every second for
 * match status and new messages. A recording goes startRecording, then startTimer, then
 * stopRecording, then the recorder's finish listener, then uploadAudio, then submitConversation(1,
 * ...), which appends and auto-plays the clip. Playback state (mediaPlayer, playing, playingView,
 * playingRes, playingAnimation, pendingPlays) is shared by taps, polls and sends. Several Handlers
 * run timers, and onDestroy clears all of them.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ChangeRoleEvent;
import com.ly.seventeen_shuoba.bean.ConverSubmitBean;
import com.ly.seventeen_shuoba.bean.ConversationBean;
import com.ly.seventeen_shuoba.bean.ConversationConnBean;
import com.ly.seventeen_shuoba.bean.ConversationScoreBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.PlayTeamBean;
import com.ly.seventeen_shuoba.bean.RefreshConversationEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ConversationAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.ChangeRoleDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.ConversationCommitDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.ConversationPointDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.ConversationScoreDetailDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.RequestRoleDialogFragment;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.ly.seventeen_shuoba.widget.recorder.AudioRecorder;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

/**
 * 对话
 */
public class ConversationActivity extends BaseActivity {

    /**
     * Views bound from activity_conversation. mRlReady and mRlStarting swap between the idle and
     * the recording bottom panels: startRecording's caller shows the recording panel and
     * stopRecording shows the idle one again.
     */
    @BindView(R.id.rl_ready)
    RelativeLayout mRlReady;
    @BindView(R.id.rl_starting)
    RelativeLayout mRlStarting;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.tv_record)
    TextView mTvRecoderTime;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.rl_score)
    RelativeLayout mRlScore;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.ll_starting)
    LinearLayout mLlStarting;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.view)
    TextView mView;
    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.tv_startmatch)
    TextView mTvStartmatch;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.tv_match)
    TextView mTvMatch;
    /**
     * Match panel with the start-match button and its countdown. It is shown while DialogueMatchId
     * is 0 and hidden once a poll reports a match.
     */
    @BindView(R.id.rl_type)
    RelativeLayout mRlType;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    /**
     * The three star images are filled by loadScore from the integer total score.
     */
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;

    /**
     * Homework id from the launching intent, 0 when the extra is missing. It is sent with every
     * server call made here.
     */
    private int homeworkId;
    private AudioRecorder recorder;
    /**
     * True from startRecording until stopRecording. While it is true, row taps only show a toast
     * and newly arrived clips are queued instead of played.
     */
    public boolean recording;
    /**
     * Recording target created by startRecording and read later by uploadAudio when the recorder
     * finishes.
     */
    private File audioFile;
    public MessageDialog loadingDialog;
    private ConversationAdapter adapter;

    /**
     * Gates every rescheduling of connectConversation. It is set false once any match user has a
     * submit time, or when the screen shows a user other than the stored one.
     */
    private boolean polling = true;
    /**
     * Makes the records list replacement, the submit-time rows and the web content load happen
     * only on the first load that has a match.
     */
    private boolean firstLoad = true;

    /**
     * Backing list shared with the adapter. Every add or clear here must be followed by a notify
     * call on the adapter.
     */
    private List<ConversationBean.DataBean.RecordsBean> records = new ArrayList<>();

    /**
     * Whose conversation is shown. Comparing it with the stored "userId" decides whether the
     * viewer is the owner (controls shown, polling allowed) or only reading.
     */
    private String userId;
    private ConversationScoreBean score;

    /**
     * Drives both 59-second countdowns (waiting for a match and waiting for a role swap). Because
     * they share this handler, removeCallbacksAndMessages(null) cancels whichever one is running.
     */
    private Handler countdownHandler = new Handler();
    private int countdown;

    private Handler recordHandler = new Handler();
    /**
     * Used both for the one-second poll loop and for the 500 ms delayed auto-play after new rows
     * are added, so onDestroy's clear stops both.
     */
    private Handler pollHandler = new Handler();
    private Handler uploadHandler = new Handler();
    /**
     * Seconds of the current recording. It starts at 1, and the finish listener sends it as the
     * clip duration.
     */
    private int recordSeconds;
    private MediaPlayer mediaPlayer;
    private boolean playing;
    private AnimationDrawable playingAnimation;
    /**
     * Icon of the clip now playing, and the still image to put back on it when playback stops or
     * ends.
     */
    private ImageView playingView;
    private int playingRes;
    private ConversationBean.DataBean conversation;
    /**
     * Null until a match id is known. connectConversation sends type 0 while it is null and 1
     * afterwards, and loadConversation overwrites it from DialogueMatchId.
     */
    private Integer matchId;
    /**
     * Id of the newest message received, sent with each poll. It is set from the last record of
     * the first load and from the last item of each status-4 batch.
     */
    private int lastMessageId = 0;
    private Handler webHandler = new Handler();
    /**
     * Makes loadWebContent configure and fill the web view only once per activity.
     */
    private boolean loadWeb = true;
    /**
     * Read by the recorder's finish listener. Cancel sets it false so the finished file is not
     * uploaded; Send and the 60-second limit set it true.
     */
    private boolean needUpload = true;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_conversation, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightMode(this, true);
        // Full-screen window on top of the translucent status bar set just above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        homeworkId = intent.getIntExtra("homeworkId", 0);
        userId = intent.getStringExtra("userId");
        // With no userId extra (as from show), the screen falls back to the logged-in user's
        // stored id, which makes the viewer the owner.
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPreferencesUtil.getString2(this, "userId");
        }
        // The adapter gets the same list instance, so later changes to records appear once notify
        // is called.
        adapter = new ConversationAdapter(records);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        // Only voice rows (RecordType 0) respond to taps. Tapping the clip that is playing stops
        // it. Tapping another clip stops the current one, restores its icon and starts the tapped
        // one with the left or right animation, chosen by itemType 1 (partner) or otherwise (own).
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ConversationBean.DataBean.RecordsBean recordsBean = records.get(position);
            if (recordsBean.RecordType == 0) {
                if (recording) {
                    Toast.makeText(ConversationActivity.this, "录音中~", Toast.LENGTH_SHORT).show();
                } else {
                    // A manual tap drops any clips queued for automatic playback, so they do not
                    // start after the tapped one ends.
                    pendingPlays.clear();
                    // Returns null when the row is not laid out (for example scrolled off screen).
                    // In that case the tap does nothing.
                    ImageView ivResult = (ImageView) quickAdapter.getViewByPosition(mRvLayout, position, R.id.iv_result);
                    if (ivResult != null) {
                        int drawable;
                        int playRes;
                        if (playing) {
                            // Same row tapped again: the tap works as a stop and playingView keeps
                            // pointing at this row, with playing false.
                            if (playingView == ivResult) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                }
                                playing = false;
                                playingView.setImageResource(playingRes);
                            } else {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                }
                                playingView.setImageResource(playingRes);
                                if (recordsBean.itemType == 1) {
                                    drawable = R.drawable.conversation_left_anim;
                                    playRes = R.mipmap.left3;
                                    ivResult.setImageResource(drawable);
                                    // The animation-list drawable must be an AnimationDrawable for
                                    // this cast. The still image in playRes is restored when
                                    // playback ends.
                                    playingAnimation = (AnimationDrawable) ivResult.getDrawable();
                                    if (playingAnimation != null && !playingAnimation.isRunning()) {
                                        playingAnimation.start();
                                    }
                                } else {
                                    drawable = R.drawable.conversation_right_anim;
                                    playRes = R.mipmap.right3;
                                    ivResult.setImageResource(drawable);
                                    playingAnimation = (AnimationDrawable) ivResult.getDrawable();
                                    if (playingAnimation != null && !playingAnimation.isRunning()) {
                                        playingAnimation.start();
                                    }
                                }
                                // playAudio runs before playingView is updated. It does not read
                                // playingView, so the order only matters for later taps.
                                playAudio(recordsBean.AnswerAudio, ivResult, playRes);
                                playingView = ivResult;
                                playingRes = playRes;
                            }
                        } else {
                            if (recordsBean.itemType == 1) {
                                drawable = R.drawable.conversation_left_anim;
                                playRes = R.mipmap.left3;
                                ivResult.setImageResource(drawable);
                                playingAnimation = (AnimationDrawable) ivResult.getDrawable();
                                if (playingAnimation != null && !playingAnimation.isRunning()) {
                                    playingAnimation.start();
                                }
                            } else {
                                drawable = R.drawable.conversation_right_anim;
                                playRes = R.mipmap.right3;
                                ivResult.setImageResource(drawable);
                                playingAnimation = (AnimationDrawable) ivResult.getDrawable();
                                if (playingAnimation != null && !playingAnimation.isRunning()) {
                                    playingAnimation.start();
                                }
                            }
                            playAudio(recordsBean.AnswerAudio, ivResult, playRes);
                            playingView = ivResult;
                            playingRes = playRes;
                        }
                    }

                }
            }
        });
        // init true lets this first load start the poll loop and fetch the score. Event-triggered
        // reloads pass false.
        loadConversation(true);
    }

    private ArrayList<PlayTeamBean> pendingPlays = new ArrayList<>();

    /**
     * Plays one clip and runs the next queued clip from pendingPlays when it completes. An empty
     * url shows the expired toast, restores the icon and moves on to the next queued clip.
     */
    private void playAudio(String url, ImageView ivResult, int playRes) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            playEnded(ivResult, playRes);
        } else {
            playing = true;
            // Spaces and special characters are escaped before the url is handed to
            // MediaPlayer.setDataSource.
            url = CommonUtils.encodeUrlSpaces(url);
            url = CommonUtils.encodeSpecialChars(url);
            if (mediaPlayer != null) {
                boolean isPlaying = false;
                // isPlaying throws IllegalStateException if the player is in a state that does not
                // allow the query. The player is then replaced by a new instance instead of being
                // stopped.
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
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // reset returns the player to the idle state, which setDataSource requires whether
                // the player is new, stopped or finished.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setVolume(1.0f, 1.0f);
                // Preparation is asynchronous, and playback starts in the prepared listener set
                // below. These listeners also replace any left from an earlier clip on the same
                // player.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Toast.makeText(ConversationActivity.this, "音频文件已过期", Toast.LENGTH_SHORT).show();
                        ivResult.setImageResource(playRes);
                        if (playingAnimation != null && playingAnimation.isRunning()) {
                            playingAnimation.stop();
                        }
                        playing = false;
                        return true;
                    }
                });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playEnded(ivResult, playRes);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // setDataSource failed. The player is reset and released, but the field keeps the
                // released instance.
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        }
    }

    /** A clip ended (or its url was empty): its icon is restored and the next queued clip plays. */
    private void playEnded(ImageView ivResult, int playRes) {
        playing = false;
        ivResult.setImageResource(playRes);
        if (playingAnimation != null && playingAnimation.isRunning()) {
            playingAnimation.stop();
        }
        // Chains queued clips one after another. The head is removed before it is
        // played, because playAudio advances the queue itself for an empty url.
        if (!pendingPlays.isEmpty()) {
            // Example: with two clips queued, the first ends here, the next is removed and played,
            // and its own completion later plays the last one.
            PlayTeamBean playTeamBean = pendingPlays.remove(0);
            playTeamBean.imageView.setImageResource(playTeamBean.drawable);
            playingAnimation = (AnimationDrawable) playTeamBean.imageView.getDrawable();
            if (playingAnimation != null && !playingAnimation.isRunning()) {
                playingAnimation.start();
            }
            // Updating these lets a tap on the auto-playing row stop it, and lets a new tap
            // restore its icon.
            playingView = playTeamBean.imageView;
            playingRes = playTeamBean.mipmap;
            playAudio(playTeamBean.url, playTeamBean.imageView, playTeamBean.mipmap);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the recorder and player and clears every handler, so no poll, countdown, record
        // timer, upload or web error callback runs after the activity is gone.
        super.onDestroy();
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (recordHandler != null) {
            recordHandler.removeCallbacksAndMessages(null);
        }
        if (uploadHandler != null) {
            uploadHandler.removeCallbacksAndMessages(null);
        }
        webHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEvent(ChangeRoleEvent event) {
        // Shows a 59-second wait for the partner (MatchUsers index 1) to accept a role swap. The
        // span starts at 2 to skip the two-character prefix. For a 3-character name it colours
        // characters 2 to 5.
        if (conversation.MatchUsers != null && conversation.MatchUsers.size() >= 2) {
            mTvChange.setText("59s");
            String content = "等待" + conversation.MatchUsers.get(1).RealName + "同意交换角色";
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#299DFF")), 2, 2 + conversation.MatchUsers.get(1).RealName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTitle.setText(spannableString);
            // Counts down each second. At 0 the title and button text revert. Poll status 7 or 8
            // cancels it earlier through countdownHandler.
            countdown = 59;
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    mTvChange.setText(countdown + "s");
                    if (countdown == 0) {
                        Toast.makeText(ConversationActivity.this, "对方未同意交换申请~", Toast.LENGTH_SHORT).show();
                        String content = "请与" + conversation.MatchUsers.get(1).RealName + "完成对话";
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#299DFF")), 2, 2 + conversation.MatchUsers.get(1).RealName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvTitle.setText(spannableString);
                        // Restoring this exact text matters: the tv_change click only opens the
                        // swap dialog when the button reads "交换角色", not a countdown.
                        mTvChange.setText("交换角色");
                        countdownHandler.removeCallbacksAndMessages(null);
                    } else {
                        countdownHandler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe
    public void onEvent(RefreshConversationEvent event) {
        // Reloads with init false, so the existing poll loop continues and no second one is
        // started.
        loadConversation(false);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send, R.id.iv_record, R.id.tv_change, R.id.iv_back, R.id.tv_commit, R.id.rl_score, R.id.tv_startmatch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // needUpload must be set before stopRecording, because stopping the recorder can
                // trigger the finish listener that reads it.
                needUpload = false;
                stopRecording();
                break;
            case R.id.tv_send:
                needUpload = true;
                // Send stays disabled until uploadAudio's result or failure enables it again, and
                // is enabled anew when a recording starts.
                mTvSend.setEnabled(false);
                stopRecording();
                break;
            case R.id.iv_record:
                // Storage and microphone permissions are requested together. A reason dialog comes
                // first, and permanently denied ones lead to a settings dialog.
                PermissionBuilder request = PermissionX.init(ConversationActivity.this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope chain, List<String> deniedList) {
                        chain.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消");
                    }
                });
                request.onForwardToSettings((chain, deniedList) -> chain.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Before recording, any playing clip is stopped, its icon restored and the
                        // player released. The next playAudio then creates a fresh MediaPlayer.
                        if (playingView != null && playingRes != 0) {
                            playingView.setImageResource(playingRes);
                        }
                        if (mediaPlayer != null) {
                            try {
                                playing = false;
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mLlStarting.setVisibility(View.VISIBLE);
                        mRlStarting.setVisibility(View.VISIBLE);
                        mRlReady.setVisibility(View.INVISIBLE);
                        mIvRecord.setVisibility(View.INVISIBLE);
                        mTvSend.setEnabled(true);
                        Glide.with(ConversationActivity.this).asGif().load(R.drawable.jiantou).into(mIvGif);
                        // Queued clips are dropped. Clips that arrive during recording are queued
                        // again and start when the current playback chain ends.
                        pendingPlays.clear();
                        startRecording();
                        startTimer();
                    } else {
                        Toast.makeText(ConversationActivity.this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.tv_change:
                // A swap is refused with a notice once the partner has submitted. Otherwise the
                // dialog opens only when no swap countdown is showing.
                if (conversation != null) {
                    if (conversation.MatchUsers != null && conversation.MatchUsers.size() >= 2) {
                        if (conversation.MatchUsers.get(1).SubmitTime != null) {
                            ConversationPointDialogFragment fragment = new ConversationPointDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "对方已提交作业，无法交换角色");
                            fragment.setArguments(bundle);
                            fragment.show(getSupportFragmentManager(), null);
                        } else {
                            if (TextUtils.equals("交换角色", mTvChange.getText().toString())) {
                                ChangeRoleDialogFragment fragment = new ChangeRoleDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("onerole", conversation.MatchUsers.get(0).RoleName);
                                bundle.putString("tworole", conversation.MatchUsers.get(1).RoleName);
                                bundle.putInt("homeworkId", homeworkId);
                                bundle.putInt("matchId", matchId);
                                fragment.setArguments(bundle);
                                fragment.show(getSupportFragmentManager(), null);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_commit:
                // Looks for at least one voice record by this user before opening the submit
                // dialog. The toast fires only when the last index is reached without a match.
                // With an empty list the loop does not run, so neither a dialog nor a toast
                // appears.
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).RecordType == 0 && TextUtils.equals(userId, records.get(i).UserId)) {
                        ConversationCommitDialogFragment fragment = new ConversationCommitDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("homeworkId", homeworkId);
                        bundle.putInt("matchId", matchId);
                        bundle.putString("realName", conversation.MatchUsers.get(1).RealName);
                        bundle.putInt("userId", conversation.MatchUsers.get(1).UserId);
                        bundle.putInt("questionId", conversation.Questions.get(0).id);
                        fragment.setArguments(bundle);
                        fragment.show(getSupportFragmentManager(), null);
                        break;
                    } else if (i == records.size() - 1) {
                        Toast.makeText(this, "请至少发送一条录音", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.rl_score:
                // Uses the score stored by loadScore. rl_score is made visible only after that
                // call succeeds with a total score.
                ConversationScoreDetailDialogFragment fragment = new ConversationScoreDetailDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", score.Data);
                bundle.putString("realName", conversation.MatchUsers.get(1).RealName);
                bundle.putInt("questionId", conversation.Questions.get(0).id);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_startmatch:
                // Type 0 is a match request. It carries no audio and a duration of 0.
                submitConversation(0, "", 0);
                break;
        }
    }

    private void startRecording() {
        recording = true;
        try {
            // Clip files go under the app's external cache in a voice folder, named by
            // SystemClock.currentThreadTimeMillis. The folder and file are created before the
            // recorder opens them.
            audioFile = new File(getExternalCacheDir().getAbsolutePath() + "/voice/" + SystemClock.currentThreadTimeMillis() + ".mp3");
            File parentFile = audioFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!audioFile.exists()) {
                audioFile.createNewFile();
            }
            recorder = new AudioRecorder(audioFile);
            // The finish listener skips the upload after Cancel or once the activity is destroyed.
            // post hands uploadAudio to uploadHandler, which was created with the activity on the
            // main thread.
            recorder.setOnFinishListener(() -> {
                if (!isDestroyed() && needUpload) {
                    // recordSeconds is read when the posted task runs, not when the listener
                    // fires.
                    uploadHandler.post(() -> uploadAudio(recordSeconds));
                } else {
                    Log.e("ConversationActivity", "mNeedUpload: " + needUpload);
                }
            });
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopRecording() {
        // Swaps back to the idle panel and clears recording before stopping the recorder. The
        // finish listener then sees the final needUpload value.
        mLlStarting.setVisibility(View.INVISIBLE);
        mRlStarting.setVisibility(View.INVISIBLE);
        mRlReady.setVisibility(View.VISIBLE);
        mIvRecord.setVisibility(View.VISIBLE);
        recording = false;
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        // Stops the one-second recording timer so it cannot call stopRecording again.
        recordHandler.removeCallbacksAndMessages(null);
    }

    private void startTimer() {
        // Counting starts at 1, so the display reads 1s right away. After 59 ticks it reaches 60,
        // and the recording is then stopped and sent as if Send had been tapped.
        recordSeconds = 1;
        mTvRecoderTime.setText("录音中…  " + recordSeconds + "s");
        recordHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordSeconds++;
                mTvRecoderTime.setText("录音中…  " + recordSeconds + "s");
                if (recordSeconds == 60) {
                    needUpload = true;
                    mTvSend.setEnabled(false);
                    stopRecording();
                } else {
                    recordHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void uploadAudio(int recordSeconds) {
        // The loading dialog is created once and reused. It stays up through the upload and the
        // following submit, and submitConversation dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.showSafely();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part.createFormData("file", audioFile.getName(), requestBody);
        // Uploads the recorded file. On code 0 the returned data is the clip's audio address,
        // which submitConversation sends and also uses as AnswerAudio for local playback.
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(audioFile).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<NoVipBean>(this) {
            @Override
            public void onFailure(Throwable ex) {
                super.onFailure(ex);
                mTvSend.setEnabled(true);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissSafely();
                }
                Toast.makeText(ConversationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(NoVipBean response) {
                mTvSend.setEnabled(true);
                if (response.getCode() == 0) {
                    String data = response.getData();
                    // The dialog is not dismissed here because submitConversation still has to
                    // run.
                    submitConversation(1, data, recordSeconds);
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismissSafely();
                    }
                    Toast.makeText(ConversationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * type 0 asks the server for a partner, and type 1 sends a voice clip with its address (editL)
     * and duration in seconds. The server call itself is the same for both.
     */
    private void submitConversation(int type, String editL, int recordSeconds) {
        sSharedApi.conversationSubmit(type, homeworkId, userId, matchId, editL, recordSeconds).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<ConverSubmitBean>(this) {
            @Override
            public void onFailure(Throwable ex) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissSafely();
                }
                Toast.makeText(ConversationActivity.this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(ConverSubmitBean response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissSafely();
                }
                if (response.Code == 0) {
                    if (type == 0) {
                        // Match requested: the button is swapped for a 59-second countdown. A poll
                        // with status 1 (matched) or 2/3 (failed) cancels it. Reaching 0 first
                        // shows the retry state.
                        mIvType.setImageResource(R.mipmap.queren);
                        mTvStartmatch.setVisibility(View.GONE);
                        mTvMatch.setVisibility(View.VISIBLE);
                        mTvCountdown.setVisibility(View.VISIBLE);
                        mTvCountdown.setText("59s");
                        countdown = 59;
                        countdownHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                countdown--;
                                mTvCountdown.setText(countdown + "s");
                                if (countdown == 0) {
                                    Toast.makeText(ConversationActivity.this, "匹配失败,请重新匹配~", Toast.LENGTH_SHORT).show();
                                    mIvType.setImageResource(R.mipmap.qipao1);
                                    mTvStartmatch.setText("重新匹配");
                                    mTvStartmatch.setVisibility(View.VISIBLE);
                                    mTvMatch.setVisibility(View.GONE);
                                    mTvCountdown.setVisibility(View.GONE);
                                    countdownHandler.removeCallbacksAndMessages(null);
                                } else {
                                    countdownHandler.postDelayed(this, 1000);
                                }
                            }
                        }, 1000);

                    } else if (type == 1) {
                        // The sent clip is added locally as the user's own right-side row with the
                        // current time and the stored student name. This happens without waiting
                        // for the poll.
                        ConversationBean.DataBean.RecordsBean recordsBean = new ConversationBean.DataBean.RecordsBean();
                        recordsBean.AnswerAudio = editL;
                        recordsBean.itemType = 2;
                        recordsBean.AudioDuration = recordSeconds;
                        recordsBean.RealName = SharedPreferencesUtil.getString2(ConversationActivity.this, "student");
                        recordsBean.RoleName = conversation.MatchUsers.get(0).RoleName;
                        recordsBean.RecordType = 0;
                        recordsBean.UserId = userId;
                        long time = System.currentTimeMillis();
                        recordsBean.CreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
                        records.add(recordsBean);
                        adapter.notifyItemInserted(records.size() - 1);
                        mRvLayout.scrollToPosition(records.size() - 1);
                        // The row lookup runs 500 ms later, after the new row has had time to be
                        // bound. If the view is still null, the clip is neither queued nor played.
                        pollHandler.postDelayed(() -> {
                            ImageView ivResult = (ImageView) adapter.getViewByPosition(mRvLayout, records.size() - 1, R.id.iv_result);
                            // During recording or playback, the new clip joins pendingPlays and
                            // playEnded chains it later. Otherwise it plays at once with the
                            // right-side animation.
                            if (recording) {
                                if (ivResult != null) {
                                    pendingPlays.add(new PlayTeamBean(recordsBean.AnswerAudio, ivResult, R.mipmap.right3, R.drawable.conversation_right_anim));
                                }
                            } else {
                                if (playing) {
                                    if (ivResult != null) {
                                        pendingPlays.add(new PlayTeamBean(recordsBean.AnswerAudio, ivResult, R.mipmap.right3, R.drawable.conversation_right_anim));
                                    }
                                } else {
                                    if (ivResult != null) {
                                        ivResult.setImageResource(R.drawable.conversation_right_anim);
                                        playingAnimation = (AnimationDrawable) ivResult.getDrawable();
                                        if (playingAnimation != null && !playingAnimation.isRunning()) {
                                            playingAnimation.start();
                                        }
                                        playingView = ivResult;
                                        playingRes = R.mipmap.right3;
                                        playAudio(recordsBean.AnswerAudio, ivResult, R.mipmap.right3);
                                    }
                                }
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    private void connectConversation() {
        // Type 0 polls for a match result before any match id exists. Type 1 polls within the
        // match, starting after lastMessageId.
        int type = matchId == null ? 0 : 1;
        sSharedApi.conversationConnect(type, homeworkId, userId, lastMessageId, matchId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<ConversationConnBean>(this) {
            @Override
            public void onFailure(Throwable ex) {
                // A failed poll is retried after one second as long as polling is still true.
                int delay = 1000;
                if (polling) {
                    pollHandler.postDelayed(() -> connectConversation(), delay);
                }
            }

            @Override
            public void onResult(ConversationConnBean response) {
                if (response.Code == 0) {
                    ConversationConnBean.DataBean data = response.Data;
                    // Status codes: 0 nothing new; 1 matched; 2 or 3 match failed; 4 new messages;
                    // 5 reload; 6 partner asks to swap roles; 7 swap result text; 8 swap refused.
                    switch (data.Status) {
                        case 0:
                            break;
                        case 1:
                            mRlType.setVisibility(View.GONE);
                            // The matched id is stored before reloading, so getConversationDetail
                            // fetches the matched conversation.
                            ConversationActivity.this.matchId = response.Data.MatchResult.MatchId;
                            Toast.makeText(ConversationActivity.this, "匹配成功，你的角色是：" + response.Data.MatchResult.SelfRole, Toast.LENGTH_LONG).show();
                            loadConversation(false);
                            countdownHandler.removeCallbacksAndMessages(null);
                            break;
                        case 2:
                        case 3:
                            Toast.makeText(ConversationActivity.this, "匹配失败,请重新匹配~", Toast.LENGTH_SHORT).show();
                            mIvType.setImageResource(R.mipmap.qipao1);
                            mTvStartmatch.setText("重新匹配");
                            mTvStartmatch.setVisibility(View.VISIBLE);
                            mTvMatch.setVisibility(View.GONE);
                            mTvCountdown.setVisibility(View.GONE);
                            countdownHandler.removeCallbacksAndMessages(null);
                            break;
                        case 4:
                            // Each polled message becomes a record. RecordType 1 becomes a system
                            // row (itemType 3), a message from this userId a right row (2), and
                            // any other message a left row (1). lastMessageId becomes the id of
                            // the last item.
                            for (int i = 0; i < response.Data.AudioList.size(); i++) {
                                ConversationBean.DataBean.RecordsBean recordsBean = new ConversationBean.DataBean.RecordsBean();
                                ConversationConnBean.DataBean.AudioListBean audioListBean = response.Data.AudioList.get(i);
                                recordsBean.Id = audioListBean.MessageId;
                                recordsBean.UserId = audioListBean.UserId;
                                recordsBean.RealName = audioListBean.RealName;
                                recordsBean.AnswerAudio = audioListBean.Message;
                                recordsBean.AudioDuration = audioListBean.AudioDuration;
                                recordsBean.Status = audioListBean.Action;
                                recordsBean.CreateTime = audioListBean.Time;
                                recordsBean.RoleId = audioListBean.RoleId;
                                recordsBean.RoleSequence = audioListBean.RoleSequence;
                                recordsBean.RoleName = audioListBean.RoleName;
                                recordsBean.RecordType = audioListBean.RecordType;
                                if (recordsBean.RecordType == 1) {
                                    recordsBean.itemType = 3;
                                } else {
                                    if (TextUtils.equals(recordsBean.UserId, userId)) {
                                        recordsBean.itemType = 2;
                                    } else {
                                        recordsBean.itemType = 1;
                                    }
                                }
                                records.add(recordsBean);
                                if (i == response.Data.AudioList.size() - 1) {
                                    lastMessageId = audioListBean.MessageId;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mRvLayout.scrollToPosition(records.size() - 1);
                            // Only the newest record is considered for auto-play, and only when it
                            // is the partner's (itemType 1). Earlier messages in the same batch
                            // are listed but not queued.
                            pollHandler.postDelayed(() -> {
                                if (!records.isEmpty()) {
                                    ConversationBean.DataBean.RecordsBean recordsBean = records.get(records.size() - 1);
                                    if (recordsBean.itemType == 1) {
                                        ImageView ivResult = (ImageView) adapter.getViewByPosition(mRvLayout, records.size() - 1, R.id.iv_result);
                                        if (recording) {
                                            if (ivResult != null) {
                                                pendingPlays.add(new PlayTeamBean(recordsBean.AnswerAudio, ivResult, R.mipmap.left3, R.drawable.conversation_left_anim));
                                            }
                                        } else {
                                            if (playing) {
                                                if (ivResult != null) {
                                                    pendingPlays.add(new PlayTeamBean(recordsBean.AnswerAudio, ivResult, R.mipmap.left3, R.drawable.conversation_left_anim));
                                                }
                                            } else {
                                                if (ivResult != null) {
                                                    ivResult.setImageResource(R.drawable.conversation_left_anim);
                                                    playingAnimation = (AnimationDrawable) ivResult.getDrawable();
                                                    if (playingAnimation != null && !playingAnimation.isRunning()) {
                                                        playingAnimation.start();
                                                    }
                                                    playingView = ivResult;
                                                    playingRes = R.mipmap.left3;
                                                    playAudio(recordsBean.AnswerAudio, ivResult, R.mipmap.left3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }, 500);
                            break;
                        case 5:
                            loadConversation(false);
                            break;
                        case 6:
                            RequestRoleDialogFragment fragment = new RequestRoleDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("tworole", conversation.MatchUsers.get(1).RoleName);
                            bundle.putInt("homeworkId", homeworkId);
                            bundle.putInt("matchId", matchId);
                            fragment.setArguments(bundle);
                            fragment.show(getSupportFragmentManager(), null);
                            break;
                        case 7:
                            // The message text for status 7 comes from the first AudioList item.
                            // The swap countdown is cancelled and the button reset.
                            Toast.makeText(ConversationActivity.this, data.AudioList.get(0).Message, Toast.LENGTH_LONG).show();
                            mTvChange.setText("交换角色");
                            countdownHandler.removeCallbacksAndMessages(null);
                            loadConversation(false);
                            break;
                        case 8:
                            ConversationPointDialogFragment pointDialogFragment = new ConversationPointDialogFragment();
                            Bundle refusedBundle = new Bundle();
                            refusedBundle.putString("content", "对方已拒绝");
                            pointDialogFragment.setArguments(refusedBundle);
                            pointDialogFragment.show(getSupportFragmentManager(), null);
                            mTvChange.setText("交换角色");
                            countdownHandler.removeCallbacksAndMessages(null);
                            break;
                    }
                }
                // The next poll is scheduled after every response, whatever its Code, so exactly
                // one poll is pending while polling stays true.
                if (polling) {
                    int delay = 1000;
                    pollHandler.postDelayed(() -> connectConversation(), delay);
                }
            }
        });
    }

    private void loadConversation(boolean init) {
        sSharedApi.getConversationDetail(userId, homeworkId, matchId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<ConversationBean>(this) {
            @Override
            public void onFailure(Throwable ex) {
                // A failed detail load is retried at once with the same init flag, with no delay
                // or retry limit.
                loadConversation(init);
            }

            @Override
            public void onResult(ConversationBean response) {
                if (response.Code == 0) {
                    conversation = response.Data;
                    // DialogueMatchId 0 means no match yet. The match panel is shown and the
                    // recording bar hidden, and only the question is loaded.
                    if (conversation.DialogueMatchId == 0) {
                        mTvTitle.setText("未匹配");
                        mRlType.setVisibility(View.VISIBLE);
                        mRlBottom.setVisibility(View.GONE);
                        loadWebContent(conversation.Questions.get(0).questionContent);
                    } else {
                        // Row types are assigned the same way as for polled messages, so the
                        // adapter can pick a left, right or system layout.
                        for (int i = 0; i < conversation.Records.size(); i++) {
                            if (conversation.Records.get(i).RecordType == 1) {
                                conversation.Records.get(i).itemType = 3;
                            } else {
                                if (TextUtils.equals(conversation.Records.get(i).UserId, userId)) {
                                    conversation.Records.get(i).itemType = 2;
                                } else {
                                    conversation.Records.get(i).itemType = 1;
                                }
                            }
                        }
                        if (firstLoad) {
                            firstLoad = false;
                            records.clear();
                            records.addAll(conversation.Records);
                            if (conversation.Records.size() != 0) {
                                lastMessageId = conversation.Records.get(conversation.Records.size() - 1).Id;
                            }
                            // When viewing another user's conversation, polling is turned off and
                            // submit-time system rows are put at the top. The partner's row is
                            // inserted first and the owner's goes above it, so the owner's submit
                            // time ends up first.
                            if (!TextUtils.equals(userId, SharedPreferencesUtil.getString2(ConversationActivity.this, "userId"))) {
                                polling = false;
                                if (!TextUtils.isEmpty(conversation.MatchUsers.get(1).SubmitTime)) {
                                    ConversationBean.DataBean.RecordsBean recordsBean = new ConversationBean.DataBean.RecordsBean();
                                    recordsBean.AnswerAudio = conversation.MatchUsers.get(1).RealName + "提交时间：" + conversation.MatchUsers.get(1).SubmitTime;
                                    recordsBean.itemType = 3;
                                    recordsBean.RecordType = 1;
                                    records.add(0, recordsBean);
                                }
                                if (!TextUtils.isEmpty(conversation.MatchUsers.get(0).SubmitTime)) {
                                    ConversationBean.DataBean.RecordsBean recordsBean = new ConversationBean.DataBean.RecordsBean();
                                    recordsBean.AnswerAudio = conversation.MatchUsers.get(0).RealName + "提交时间：" + conversation.MatchUsers.get(0).SubmitTime;
                                    recordsBean.itemType = 3;
                                    recordsBean.RecordType = 1;
                                    records.add(0, recordsBean);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mRvLayout.scrollToPosition(records.size() - 1);
                            loadWebContent(conversation.Questions.get(0).questionContent);
                        }
                        // Keeps the match id in step with the server on every load, including
                        // reloads from events and polls.
                        ConversationActivity.this.matchId = conversation.DialogueMatchId;
                        List<ConversationBean.DataBean.MatchUsersBean> matchUsers = conversation.MatchUsers;
                        if (matchUsers != null && matchUsers.size() != 0) {
                            // Once either user has submitted, the conversation is closed and the
                            // poll loop stops at its next scheduling point.
                            for (int i = 0; i < matchUsers.size(); i++) {
                                if (matchUsers.get(i).SubmitTime != null) {
                                    polling = false;
                                    break;
                                }
                            }
                            // The owner has submitted, so all controls are hidden and the title
                            // shows the names and total message count. Example: names A and B with
                            // MsgCount 3 and 4 give "A&B(7条)". The score is fetched only on the
                            // initial load for the owner.
                            if (matchUsers.get(0).SubmitTime != null) {
                                mTvChange.setVisibility(View.GONE);
                                mTvCommit.setVisibility(View.GONE);
                                mRlBottom.setVisibility(View.GONE);
                                if (TextUtils.equals(userId, SharedPreferencesUtil.getString2(ConversationActivity.this, "userId"))) {
                                    if (init) {
                                        loadScore();
                                    }
                                }
                                StringBuilder sb = new StringBuilder();
                                int messageCount = 0;
                                for (int i = 0; i < matchUsers.size(); i++) {
                                    if (i == matchUsers.size() - 1) {
                                        sb.append(matchUsers.get(i).RealName);
                                    } else {
                                        sb.append(matchUsers.get(i).RealName);
                                        sb.append("&");
                                    }
                                    messageCount += matchUsers.get(i).MsgCount;
                                }
                                sb.append("(").append(messageCount).append("条)");
                                mTvTitle.setText(sb.toString());
                            } else {
                                // Owner, not yet submitted: the controls are shown. The title
                                // either reports that the partner has submitted (name coloured
                                // from index 0) or asks the owner to finish the dialogue (name
                                // coloured after the two-character prefix).
                                if (TextUtils.equals(userId, SharedPreferencesUtil.getString2(ConversationActivity.this, "userId"))) {
                                    mTvChange.setVisibility(View.VISIBLE);
                                    mTvCommit.setVisibility(View.VISIBLE);
                                    mRlBottom.setVisibility(View.VISIBLE);
                                    if (matchUsers.get(1).SubmitTime != null) {
                                        String content = matchUsers.get(1).RealName + "已提交";
                                        SpannableString spannableString = new SpannableString(content);
                                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#299DFF")), 0, matchUsers.get(1).RealName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        mTvTitle.setText(spannableString);
                                    } else {
                                        String content = "请与" + matchUsers.get(1).RealName + "完成对话";
                                        SpannableString spannableString = new SpannableString(content);
                                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#299DFF")), 2, 2 + matchUsers.get(1).RealName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        mTvTitle.setText(spannableString);
                                    }
                                } else {
                                    // Another user's conversation that the owner has not
                                    // submitted: read-only, with the same names-and-count title.
                                    polling = false;
                                    StringBuilder sb = new StringBuilder();
                                    int messageCount = 0;
                                    mTvChange.setVisibility(View.GONE);
                                    mTvCommit.setVisibility(View.GONE);
                                    mRlBottom.setVisibility(View.GONE);
                                    for (int i = 0; i < matchUsers.size(); i++) {
                                        if (i == matchUsers.size() - 1) {
                                            sb.append(matchUsers.get(i).RealName);
                                        } else {
                                            sb.append(matchUsers.get(i).RealName);
                                            sb.append("&");
                                        }
                                        messageCount += matchUsers.get(i).MsgCount;
                                    }
                                    sb.append("(").append(messageCount).append("条)");
                                    mTvTitle.setText(sb.toString());
                                }
                            }
                        }
                    }
                    // The poll loop is started only from the initial load. Reloads from events or
                    // poll statuses 1, 5 and 7 run with init false and so never start a second
                    // loop.
                    if (polling) {
                        if (init) {
                            connectConversation();
                        }
                    }
                }
            }
        });
    }

    private void loadScore() {
        sSharedApi.getConversationScore(userId, matchId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<ConversationScoreBean>(this) {
            @Override
            public void onResult(ConversationScoreBean scoreBean) {
                if (scoreBean.Code == 0) {
                    // Stored for the score-detail dialog opened by rl_score.
                    score = scoreBean;
                    if (!TextUtils.isEmpty(scoreBean.Data.totalScore)) {
                        mRlBottom.setVisibility(View.VISIBLE);
                        mRlScore.setVisibility(View.VISIBLE);
                        mRlReady.setVisibility(View.GONE);
                        // The total is parsed as a float and mapped to 0 to 3 filled stars. Any
                        // other value, such as 2.5, leaves the star images as they were.
                        float score = Float.parseFloat(scoreBean.Data.totalScore);
                        if (score == 0) {
                            mIvStar1.setImageResource(R.mipmap.star4);
                            mIvStar2.setImageResource(R.mipmap.star4);
                            mIvStar3.setImageResource(R.mipmap.star4);
                        } else if (score == 1) {
                            mIvStar1.setImageResource(R.mipmap.star41);
                            mIvStar2.setImageResource(R.mipmap.star4);
                            mIvStar3.setImageResource(R.mipmap.star4);
                        } else if (score == 2) {
                            mIvStar1.setImageResource(R.mipmap.star41);
                            mIvStar2.setImageResource(R.mipmap.star41);
                            mIvStar3.setImageResource(R.mipmap.star4);
                        } else if (score == 3) {
                            mIvStar1.setImageResource(R.mipmap.star41);
                            mIvStar2.setImageResource(R.mipmap.star41);
                            mIvStar3.setImageResource(R.mipmap.star41);
                        }
                    }
                }
            }
        });
    }

    private void loadWebContent(String content) {
        // Runs once. The question HTML is wrapped with CSS for auto-sized images, 15 px margins, a
        // 21 px font and word wrapping.
        if (loadWeb) {

            loadWeb = false;
            CommonUtils.configureWebView(mWebView);
            content = "<html>" +
                    "<header><style type=\"text/css\"> " +
                    "img {" +
                    "width:auto;" +
                    "height:auto;" +
                    "}" +
                    "body {" +
                    "margin-right:15px;" +
                    "margin-left:15px;" +
                    "margin-top:15px;" +
                    "font-size:21px;" +
                    "word-wrap:break-word;" +
                    "}" +
                    "</style></header>" +
                    content +
                    "</html>";
            mWebView.setWebViewClient(new WebViewClient() {
                //页面加载完成
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // A finished page switches the state layout to the custom content view.
                    if (mStateLayout != null) {
                        mStateLayout.showCustom();
                    }
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    //加载出错
                    if (webResourceRequest.isForMainFrame()) {
                        if (webHandler != null) {
                            webHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mStateLayout != null) {
                                        mStateLayout.showError();
                                    }
                                }
                            });
                        }
                    }
                }
            });
            // Loaded as inline HTML with no base URL, so relative links in the question have
            // nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /**
     * Opens the logged-in user's own conversation. Without a userId extra, initView uses the
     * stored id, so the viewer is the owner.
     */
    public static void show(Context context, int homeworkId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        context.startActivity(intent);
    }

    /**
     * Opens a given user's conversation. If that id differs from the stored one, the screen is
     * read-only and does not poll.
     */
    public static void startWithUser(Context context, int homeworkId, String userId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void reLoad() {
        // Only the question web view is reloaded. The message list is not fetched again here.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }
}
