/*
 * Runs a picture-book reading screen. It opens a cached or downloaded PDF, then fetches the book's
 * sentences, each with an audio path and any earlier scored attempt. The user picks auto play,
 * which walks sentenceIndex through the list on one shared MediaPlayer, or follow or repeat
 * reading. In those two modes a sentence is heard, recorded for a time set by its text length,
 * played back, and uploaded for a 0..1 score shown as zero to three stars. studyMode, playMode,
 * the recording and needReplay flags and the running state of the two button animations are shared
 * by the click handlers and the player callbacks, and they decide which action is allowed. Scores
 * and the highest PDF page reached are posted back to the server.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.BookBean;
import com.ly.seventeen_shuoba.bean.RefreshPictureBookBean;
import com.ly.seventeen_shuoba.bean.SentenceScoreBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PictureBookAdapter2;
import com.ly.seventeen_shuoba.utils.AudioHelper;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.VoiceRecorder;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works with members it does not declare, sSharedApi and mStateLayout, which come from
 * BaseActivity. getSuccView supplies the content layout, initView does all setup, and reLoad runs
 * that setup again.
 */
public class PdfActivity extends BaseActivity {

    /**
     * 每个句子的bean
     */
    List<BookBean.ResultBean.DataBean> sentenceList = new ArrayList<>();
    /**
     * Holds the same sentenceList instance that the list shows. The setMode values it receives are
     * 0 in auto play, 1 in follow reading, 2 in repeat reading, and 3 while a repeat-mode
     * recording runs.
     */
    private PictureBookAdapter2 adapter;
    /**
     * 当前选中的是哪个下标的句子
     */
    private int selectedIndex = -1;
    @BindView(R.id.pdf_iv_back)
    ImageView mPdfIvBack;
    @BindView(R.id.pdf_tv_position)
    TextView mPdfTvPosition;
    @BindView(R.id.pdf_tv_num)
    TextView mPdfTvNum;
    /**
     * A text button that toggles between the PDF page and the sentence list; onViewClicked swaps
     * its label and its top icon.
     */
    @BindView(R.id.pdf_iv_change)
    TextView mPdfIvChange;
    @BindView(R.id.pdf_tv_title)
    TextView mPdfTvTitle;
    @BindView(R.id.pdf_rl_head)
    RelativeLayout mPdfRlHead;
    @BindView(R.id.pdf_rv_content)
    RecyclerView mPdfRvContent;
    @BindView(R.id.pdf_view)
    PDFView mPdfView;
    @BindView(R.id.pdf_iv_play)
    ImageView mPdfIvPlay;
    @BindView(R.id.pdf_iv_luyin)
    ImageView mPdfIvLuyin;
    @BindView(R.id.pdf_iv_restart)
    ImageView mPdfIvRestart;
    @BindView(R.id.pdf_iv_starone)
    ImageView mPdfIvStarone;
    @BindView(R.id.pdf_iv_startwo)
    ImageView mPdfIvStartwo;
    @BindView(R.id.pdf_iv_starthree)
    ImageView mPdfIvStarthree;
    @BindView(R.id.pdf_rl_star)
    RelativeLayout mPdfRlStar;
    /**
     * Teacher reaction image picked from the score band after a recording plays back. It is hidden
     * whenever the mode or the selected sentence changes.
     */
    @BindView(R.id.pdf_iv_state)
    ImageView mPdfIvState;
    @BindView(R.id.pdf_tv_play)
    TextView mPdfTvPlay;
    @BindView(R.id.pdf_tv_follow)
    TextView mPdfTvFollow;
    @BindView(R.id.pdf_tv_repeat)
    TextView mPdfTvRepeat;
    @BindView(R.id.pdf_rl_bottom)
    RelativeLayout mPdfRlBottom;
    /**
     * Recording timer bar; startRecording drives it from 0 to 100 and hides it when it reaches
     * 100.
     */
    @BindView(R.id.progress_recode_time)
    MyProgressBar mProgressRecodeTime;
    @BindView(R.id.pdf_ll_homework)
    LinearLayout mPdfLlHomework;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;

    /**
     * 当前模式  -1未选择  0自动播放  1代表跟读  2代表复读
     */
    private int studyMode = -1;
    /**
     * One player serves both the sentence audio and playback of the user's own recordings.
     * playAudio resets it before each new source, and setupMediaPlayer attaches its listeners.
     */
    private MediaPlayer mediaPlayer;
    /**
     * 自动播放句子的下标
     */
    private int sentenceIndex;
    /**
     * 正在录音
     */
    private boolean recording = false;
    /**
     * Frame animation on the play button. Its running state also stands for "sentence audio is
     * playing" when the play button toggles. The completion listener and onPause stop it and put
     * back the still image.
     */
    private AnimationDrawable playAnimation;
    /**
     * Animation on the own-recording button. While it runs, list clicks and replay clicks are
     * ignored, so the user's recording is not cut off.
     */
    private AnimationDrawable restartAnimation;


    //自己录音的地址
    private String answerAudioPath;
    /**
     * Drives the recording progress bar, and its end stops the recorder. onDestroy checks
     * isRunning to tell whether a recording is still open.
     */
    private ValueAnimator progressAnimator;
    private VoiceRecorder recorder;//录音器
    /**
     * 是否能退出
     */
    private boolean canExit = true;
    /**
     * Book id from the launch intent. It goes into JSON as a string, but it is parsed with
     * Integer.parseInt before each recording, so it must hold a decimal integer by then.
     */
    private String bookId;
    /**
     * Short effects: a click, the star sounds and a beep before recording. initView creates the
     * pool with at most two streams at once, and onDestroy releases it.
     */
    private SoundPool soundPool;
    /**
     * Maps a text key to the id that SoundPool.load returned. Every play call looks up its id by
     * one of the keys put in initView.
     */
    private ArrayMap<String, Integer> soundIds = new ArrayMap<>();
    /**
     * Main-thread handler used to start recording 500 ms after the beep.
     */
    private Handler handler;
    /**
     * 是否显示着评分星星
     */
    private boolean starsShown = false;
    /**
     * 播放录制的音频，是在评分之前，还是再评分之后
     */
    private int playMode;
    /**
     * True while auto play should move on to the next sentence. The completion listener checks it
     * before it chains, and pausing, onPause and switching to follow or repeat reading clear it.
     */
    private boolean isAutoPlaying;
    /**
     * Stream id of the last effect played; the record button pauses this stream before it plays or
     * records.
     */
    private int streamId;

    /**
     * downloaded, cacheFile and downloadHandler let onDestroy cancel a download that has not
     * finished and delete its partial file. downloadHandler stays null when the PDF came from the
     * cache.
     */
    private boolean downloaded = false;
    private File cacheFile;
    private HttpHandler<File> downloadHandler;
    //复读模式下正在先听原句，期间禁止其它操作
    private boolean needReplay = false;
    /**
     * Set when auto play is paused from the play tab or by a tap on the PDF. The next such tap
     * then resumes instead of starting again from the first sentence.
     */
    private boolean paused=false;
    /**
     * Highest 1-based page reported so far. A page change is uploaded only when it goes past this
     * value; for example, viewing pages 0, 1, 0, 2 sends 1, 2 and 3.
     */
    private int maxReadPage=0;//最大阅读页码

    //上传页码
    private void updateReadPage(int readPageIndex){
        // Builds the JSON body by hand. examMode is fixed to 0, and the user id and name come from
        // shared preferences. If a put throws, the error is only logged and no request goes out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examMode", "0");
            jsonObject.put("pictureBookId", bookId);
            jsonObject.put("userId", SharedPreferencesUtil.getString(PdfActivity.this, "userId"));
            jsonObject.put("userName", SharedPreferencesUtil.getString(PdfActivity.this, "student"));
            jsonObject.put("readPageIndex", readPageIndex);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            // Runs on the schedulers from RxSchedulers with this activity passed in. Only a 200
            // code is acted on here; any other code is ignored.
            sSharedApi.updatePicturebook(body).compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<BaseData>(this) {
                        @Override
                        public void onNext(BaseData baseData) {
                            //刷新绘本列表
                            if (200 == baseData.code) {
                                // Posts an event on the default EventBus, so any subscriber for
                                // RefreshPictureBookBean can reload its book list with the new
                                // page.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshPictureBookBean());
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the sentence list. The adapter wraps sentenceList itself, so later clear, addAll and
     * hasSelect changes appear after notifyDataSetChanged. Call this before initData fills the
     * list, because onNext notifies this adapter.
     */
    private void setupList() {
        //绘本页标，复读，跟读  播放状态的
        adapter = new PictureBookAdapter2(R.layout.item_pdf_page, sentenceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mPdfRvContent.setLayoutManager(layoutManager);
        mPdfRvContent.setAdapter(adapter);
        //分割线
        View divider = LayoutInflater.from(this).inflate(R.layout.item_divider, null);
        // The divider is inflated with no parent and added as a footer view after the last
        // sentence.
        adapter.addFooterView(divider);
        //点击每一个item
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            //正在录音，点击了播放按钮
            if (recording) {
                // Clicks are refused while recording and, below, while the user's own recording
                // plays back.
                Toast.makeText(PdfActivity.this, "正在录音", Toast.LENGTH_SHORT).show();
                return;
            }
            if (restartAnimation != null && restartAnimation.isRunning()) {
                return;
            }
            // A sentence with no audio is still selected, so exactly one hasSelect stays true.
            // Nothing plays for it, and the position counter is not updated.
            if (TextUtils.isEmpty(sentenceList.get(position).audioPath)) {
                Toast.makeText(PdfActivity.this, "暂无音频~", Toast.LENGTH_SHORT).show();
                mPdfIvState.setVisibility(View.GONE);
                if (selectedIndex != -1) {
                    sentenceList.get(selectedIndex).hasSelect = false;
                }
                selectedIndex = position;
                sentenceList.get(position).hasSelect = true;
                adapter.notifyDataSetChanged();
                return;
            }
            // Clearing the old flag before setting the new one keeps a single highlighted row. A
            // selectedIndex of -1 means nothing has been selected yet.
            mPdfIvState.setVisibility(View.GONE);
            //选中的内容，改为未选中
            if (selectedIndex != -1) {
                sentenceList.get(selectedIndex).hasSelect = false;
            }
            selectedIndex = position;
            mPdfTvPosition.setText(String.valueOf(position + 1));
            BookBean.ResultBean.DataBean dataBean = sentenceList.get(selectedIndex);
            dataBean.hasSelect = true;
            adapter.notifyDataSetChanged();
            //播放态，重新播放音频，转圈
            mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang);
            playAnimation = (AnimationDrawable) mPdfIvPlay.getDrawable();
            if (playAnimation != null && !playAnimation.isRunning()) {
                playAnimation.start();
            }
            // Mode 0 is plain playback, so after it ends the completion listener only chains in
            // auto play and shows no score.
            playAudio(sentenceList.get(selectedIndex).audioPath, 0);
            //跟读模式
            if (studyMode == 1) {
                // Restores the saved attempt for the current mode: its recording path and stars,
                // with replay enabled. With no attempt the stars are hidden and replay is turned
                // off until this sentence has a recording.
                if (dataBean.pictureBookExamFollow!=null){
                    answerAudioPath=dataBean.pictureBookExamFollow.answerAudioPath;
                    mPdfIvRestart.setEnabled(true);
                    showStars(dataBean.pictureBookExamFollow.stars);
                }else {
                    mPdfRlStar.setVisibility(View.INVISIBLE);
                    mPdfIvRestart.setEnabled(false);
                }
            }else if (studyMode == 2){//复读模式
                if (dataBean.pictureBookExamRepeat!=null){
                    answerAudioPath=dataBean.pictureBookExamRepeat.answerAudioPath;
                    mPdfIvRestart.setEnabled(true);
                    showStars(dataBean.pictureBookExamRepeat.stars);
                }else {
                    mPdfRlStar.setVisibility(View.INVISIBLE);
                    mPdfIvRestart.setEnabled(false);
                }
            }
        });
    }

    //播放音频
    private void setupMediaPlayer() {
        // Creates the player lazily. Later calls keep the same player and only register its error,
        // completion and prepared listeners again. The prepared listener starts playback once
        // prepareAsync finishes, so nothing blocks the main thread while a source loads.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        //设置播放错误的监听
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // For that single what/extra pair a toast is shown. Every error returns true, which
            // tells MediaPlayer the error was handled, so the completion listener does not run for
            // it.
            if (what == 1 && extra == -1005) {
                Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            }
            if (studyMode == 0) {
                // In auto play an error skips to the next sentence just as completion does, so one
                // bad file does not stop the run. After the last sentence, the play tab gets its
                // idle icon, the mode resets to -1 and the replay dialog opens.
                sentenceIndex++;
                if (sentenceIndex < sentenceList.size()) {
                    playAudio(sentenceList.get(sentenceIndex).audioPath, 0);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay3);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
                    studyMode = -1;
                    sentenceIndex = 0;
                    showReplayDialog();

                }
            }
            return true;
        });
        //设置音频播放完成的监听
        mediaPlayer.setOnCompletionListener((mp) -> {
            // Any playback ends here, so both button animations are stopped and set back to their
            // still first frame.
            if (playAnimation != null && playAnimation.isRunning()) {
                playAnimation.stop();
                mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang3); // 替换为第一帧
            }
            if (restartAnimation != null && restartAnimation.isRunning()) {
                restartAnimation.stop();
                mPdfIvRestart.setImageResource(R.drawable.img_bookdetail_btnfuyin); // 替换为第一帧
            }
            //停止音频播放
            if (mediaPlayer != null) {
                // Leaves the player in the stopped state. Playback of any new source goes through
                // playAudio, whose reset makes setDataSource legal again.
                mediaPlayer.stop();
            }
            //自动播放模式
            if (studyMode == 0) {
                // For example, with 5 sentences, finishing index 3 plays index 4, and finishing
                // index 4 makes sentenceIndex 5, which ends the run. When isAutoPlaying is false
                // the index still moves on but nothing plays, so a later resume picks up the next
                // sentence.
                sentenceIndex++;//自动播放的,完成后自动播放下一个句子
                if (sentenceIndex < sentenceList.size()) {
                    if (isAutoPlaying) {
                        playAudio(sentenceList.get(sentenceIndex).audioPath, 0);
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay3);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
                    studyMode = -1;
                    sentenceIndex = 0;
                    showReplayDialog();

                }
            }
            //上传音频，评分成功后，播放音频
            if (playMode == 1) {//评分成功后,播放的
                // playMode 1 means the user's follow recording has just finished playing. The
                // buttons come back on, and the stored systemScore becomes a reaction. A score of
                // -1 means nothing is stored yet; uploadForScore then shows the stars itself when
                // its result comes in.
                adapter.setMode(1);
                mPdfIvPlay.setEnabled(true);
                mPdfIvLuyin.setEnabled(true);
                double score = -1;
                if (studyMode == 1 && sentenceList.get(selectedIndex).pictureBookExamFollow != null
                        && sentenceList.get(selectedIndex).pictureBookExamFollow.systemScore!= null) {
                    // systemScore is kept as the text form of a double, so parseDouble reads back
                    // what uploadForScore saved or what the server sent with the sentence.
                    score = Double.parseDouble(sentenceList.get(selectedIndex).pictureBookExamFollow.systemScore);
                }else if (studyMode == 2 && sentenceList.get(selectedIndex).pictureBookExamRepeat != null
                        && sentenceList.get(selectedIndex).pictureBookExamRepeat.systemScore!= null){
                    score = Double.parseDouble(sentenceList.get(selectedIndex).pictureBookExamRepeat.systemScore);
                }
                System.out.println("score=" + score);
                if (score == -1) {
                    return;
                }
                mPdfIvState.setVisibility(View.VISIBLE);//显示状态
                // Score bands: below 0.6 gives 0 stars, 0.6 to under 0.8 gives 1, 0.8 to under
                // 0.95 gives 2, and 0.95 or more gives 3. For example, 0.85 shows two stars and
                // plays the sound stored under the one-star key.
                if (score < 0.6) {//零颗星  难过

                    streamId = soundPool.play(soundIds.get("星星0"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher_nan);
                    showStars(0);
                } else if (score >=0.6 && score < 0.8) {
                    streamId = soundPool.play(soundIds.get("星星1"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher_kewode);
                    showStars(1);
                } else if (score >=0.8 && score < 0.95) {
                    streamId = soundPool.play(soundIds.get("星星1"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher_haowode);
                    showStars(2);
                } else {//三颗星
                    streamId = soundPool.play(soundIds.get("星星3"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher);
                    showStars(3);
                }
            } else if (playMode == 2) {//复读模式听完原句后，开始录音
                // playMode 2 means the original sentence has finished in repeat mode. A beep
                // plays, and 500 ms later storage and microphone permissions are requested before
                // recording starts.
                streamId = soundPool.play(soundIds.get("didi"), 1, 1, 0, 0, 1);

                handler.postDelayed(() -> {
                    PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(PdfActivity.this).
                            permissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO);
                    request.explainReasonBeforeRequest();
                    request.onExplainRequestReason(new MicStoragePermissionExplainer(PdfActivity.this));
                    request.onForwardToSettings((explainer, deniedList) -> {
                        explainer.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                    });
                    request.request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // mediaPlayer is set to null only in onDestroy, so recording is
                            // skipped if the screen closed while the permission prompt was open.
                            if (mediaPlayer != null) {
                                if (studyMode == 2) {
                                    adapter.setMode(3);
                                }
                                // Adapter mode 3 marks the recording phase of repeat reading.
                                // bookId is parsed to an int here and passed to prepareFiles
                                // together with the selected index.
                                startRecording(selectedIndex, Integer.parseInt(bookId));
                            }
                        } else {
                            Toast.makeText(PdfActivity.this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                        }
                    });
                }, 500);
            } else if (playMode == 3) {//上传音频，评分成功后，播放音频
                // playMode 3 is playback of a repeat-mode recording. It scores just like mode 1,
                // but it returns the adapter to mode 2 instead of 1.
                adapter.setMode(2);
                mPdfIvPlay.setEnabled(true);
                mPdfIvLuyin.setEnabled(true);
                double score = -1;
                if (studyMode == 1 && sentenceList.get(selectedIndex).pictureBookExamFollow != null
                        && sentenceList.get(selectedIndex).pictureBookExamFollow.systemScore!= null) {
                    score = Double.parseDouble(sentenceList.get(selectedIndex).pictureBookExamFollow.systemScore);
                }else if (studyMode == 2 && sentenceList.get(selectedIndex).pictureBookExamRepeat != null
                        && sentenceList.get(selectedIndex).pictureBookExamRepeat.systemScore!= null){
                    score = Double.parseDouble(sentenceList.get(selectedIndex).pictureBookExamRepeat.systemScore);
                }
                System.out.println("score=" + score);
                if (score == -1) {
                    return;
                }
                mPdfIvState.setVisibility(View.VISIBLE);//显示状态
                if (score < 0.6) {//零颗星  难过

                    streamId = soundPool.play(soundIds.get("星星0"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher_nan);
                    showStars(0);
                } else if (score >=0.6 && score < 0.8) {
                    streamId = soundPool.play(soundIds.get("星星1"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher_kewode);
                    showStars(1);
                } else if (score >=0.8 && score < 0.95) {
                    streamId = soundPool.play(soundIds.get("星星1"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher_haowode);
                    showStars(2);
                } else {//三颗星
                    streamId = soundPool.play(soundIds.get("星星3"), 1, 1, 0, 0, 1);
                    mPdfIvState.setImageResource(R.mipmap.img_bookdetail_ateacher);
                    showStars(3);
                }
            }

        });
        //设置音频播放准备好了的监听
        mediaPlayer.setOnPreparedListener((mp) -> mediaPlayer.start());
    }

    /**
     * 获取绘本中的句子
     */
    private void initData() {
        // Asks for this book's sentences for the current user, with the fixed sort and order
        // strings shown. It runs only after the PDF setup in loadPdf, so the list fills in after
        // the document is ready.
        sSharedApi.getPdfContent(bookId, "sentenceIndex", SharedPreferencesUtil.getString(PdfActivity.this, "userId")
                , "Asc","999"
        ).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BookBean>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(BookBean bookBean) {
                        // Any response replaces the loading or error view. Only code 200 with a
                        // non-empty list replaces sentenceList, and an empty list keeps the old
                        // entries while still notifying the adapter.
                        mStateLayout.showCustom();
                        if (bookBean.code == 200) {
                            List<BookBean.ResultBean.DataBean> data = bookBean.result.data;
                            if (data != null && data.size() != 0) {
                                sentenceList.clear();
                                sentenceList.addAll(data);
                                // Selecting index 0 lets the follow and repeat tabs restore its
                                // saved attempt before any click, and it makes the counter read
                                // "1/n".
                                sentenceList.get(0).hasSelect = true;
                                selectedIndex = 0;
                                mPdfTvNum.setText("/" + sentenceList.size());
                                mPdfTvPosition.setText("1");
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }

                });
    }


    //加载pdf文档
    private void loadPdf(String url, String fileName) {
        // fileName starts with the slash kept by the substring in initView, so it joins straight
        // onto the cache directory path; "/book1.pdf" becomes that directory followed by
        // /book1.pdf.
        cacheFile = new File(getExternalCacheDir().getAbsolutePath() + fileName);
        // A cached file is opened directly and the sentences load at once. Otherwise the file is
        // downloaded to the same path, and the same viewer setup and initData run in onSuccess.
        if (cacheFile.exists()) {
            PDFView.Configurator configurator = mPdfView.fromFile(cacheFile);

            configurator.spacing(10);
            // PDFView reports 0-based pages, so page+1 is the 1-based number that is uploaded.
            // Only a new maximum is sent, giving one request for each newly reached page.
            configurator.onPageChange((page, pageCount) -> {
                if (maxReadPage<page+1){
                    updateReadPage(page+1);
                    maxReadPage=page+1;
                }
            });
            configurator.onLoad(page -> System.out.println("" + page));
            configurator.onError(t -> System.out.println(t.getMessage()));
            configurator.load();
            initData();
        } else {
            HttpUtils httpUtils = new HttpUtils();
            downloadHandler = httpUtils.download(url, getExternalCacheDir().getAbsolutePath() + fileName, true, true,
                    new RequestCallBack<File>() {
                        @Override
                        public void onCancelled() {
                            super.onCancelled();
                        }

                        // A failed download shows the error state. initData is not called, so the
                        // sentence list stays empty until reLoad runs the setup again.
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            mStateLayout.showError();
                        }


                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            // Marking the download as done keeps onDestroy from deleting the
                            // finished file.
                            downloaded = true;
                            String pathname = responseInfo.result.getAbsolutePath();
                            File file = new File(pathname);
                            PDFView.Configurator configurator = mPdfView.fromFile(file);
                            configurator.spacing(10);
                            configurator.onPageChange((page, pageCount) -> {
                                if (maxReadPage<page+1){
                                    updateReadPage(page+1);
                                    maxReadPage=page+1;
                                }
                            });
                            configurator.onLoad(page -> System.out.println("" + page));
                            configurator.onError(t -> System.out.println(t.getMessage()));
                            configurator.load();
                            initData();
                        }
                    });
        }

    }

    /**
     * 播放音频
     *
     * @param audioPath
     */
    private void playAudio(String audioPath, int mode) {
        // An empty path plays nothing; it is handled below, after the player is reset.
        String path = audioPath;
        // Normalizing and encoding are applied only to a non-empty path. The empty check below
        // still tests the raw audioPath.
        if (!TextUtils.isEmpty(audioPath)) {
            path = CommonUtils.normalizeUrl(audioPath);
            path = CommonUtils.encodeSpecialChars(path);
        }
        // playMode is stored before playback so the completion listener knows what has just ended.
        // Mode 1 clears starsShown so a new follow score can show its stars.
        playMode = mode;
        if (playMode == 1) {
            starsShown = false;
        }
        try {
            // reset puts the player back in the idle state, which setDataSource needs no matter
            // what the last playback left behind.
            setupMediaPlayer();
            mediaPlayer.reset();
            if (TextUtils.isEmpty(audioPath)) {
                Toast.makeText(this, "暂无音频~", Toast.LENGTH_SHORT).show();

                //判断此时播放状态
                if (studyMode == 0) {
                    // In auto play a missing file is skipped by calling playAudio again for the
                    // next index, so a run of silent sentences is passed in one chain of calls. At
                    // the end it resets the same way the completion listener does.
                    sentenceIndex++;//自动播放的,完成后自动播放下一个句子
                    if (sentenceIndex < sentenceList.size()) {
                        playAudio(sentenceList.get(sentenceIndex).audioPath, 0);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay3);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
                        studyMode = -1;
                        sentenceIndex = 0;
                        showReplayDialog();
                    }
                } else {//复读
                    // In repeat mode, a sentence with no audio skips the listening step. The beep,
                    // permission request and recording start at once, as in the completion
                    // listener's mode 2 branch.
                    if (mode == 2 && studyMode == 2) {
                        streamId = soundPool.play(soundIds.get("didi"), 1, 1, 0, 0, 1);
                        handler.postDelayed(() -> {
                            PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(PdfActivity.this).
                                    permissions(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.RECORD_AUDIO);
                            request.explainReasonBeforeRequest();
                            request.onExplainRequestReason(new MicStorageRationaleDialog(PdfActivity.this));
                            request.onForwardToSettings((explainer, deniedList) -> {
                                explainer.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                            });

                            request.request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    if (mediaPlayer != null) {
                                        if (studyMode == 2) {
                                            adapter.setMode(3);
                                        }
                                        startRecording(selectedIndex, Integer.parseInt(bookId));
                                    }
                                } else {
                                    Toast.makeText(PdfActivity.this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                                }
                            });
                        }, 500);
                    }
                }

                return;
            }
            // prepareAsync returns at once and the prepared listener starts playback. An
            // IOException from setDataSource is only logged, and nothing plays.
            mediaPlayer.setDataSource(path);

            mediaPlayer.setVolume(1, 1);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传录音评分
     */
    private void uploadForScore(String audioPath) {
        // Sends the recording as the multipart part "file" along with text parts. These include
        // the sentence text as the expected answer and the student level from preferences, which
        // defaults to 0.
        File file = new File(audioPath);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        ArrayMap<String, RequestBody> partMap = new ArrayMap<>();
        BookBean.ResultBean.DataBean dataBean = sentenceList.get(selectedIndex);
        partMap.put("rightanswer", textBody(dataBean.contentText));
        partMap.put("requestSource", textBody("3"));
        partMap.put("phonetic", textBody("0"));
        partMap.put("StudentLevel", textBody(SharedPreferencesUtil.getInt(MyApplication.
                getAppContext(), "StudentLevel", 0) + ""));
        partMap.put("requestType", textBody("2"));

        // This endpoint signals success with code 0, while the other calls in this class check for
        // 200. Both a result and a failure set canExit back to true, so back navigation works
        // again.
        ApiClient.getRetrofit("https://score.example/", 120)
                .create(ApiService.class).upSentenceForScore(filePart, partMap)
                .map(scoreResult -> scoreResult)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new ActivitySubscriber<SentenceScoreBean>(this) {

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        canExit = true;
                    }

                    @Override
                    public void onNext(SentenceScoreBean scoreBean) {
                        canExit = true;
                        if (scoreBean.getCode() == 0) {

                            // Uses the same bands as the completion listener; for example, 0.7
                            // gives 1 star and 0.95 gives 3.
                            double systemScore = scoreBean.getData().getAnswerScore();
                            int stars = 0;
                            if (systemScore < 0.6) {//零颗星  难过
                                stars = 0;
                            } else if (systemScore >=0.6 && systemScore < 0.8) {
                                stars = 1;
                            } else if (systemScore >=0.8 && systemScore < 0.95) {
                                stars = 2;
                            } else {//三颗星
                                stars = 3;
                            }
                            String errorWords = "";//错误单词
                            List<SentenceScoreBean.DataBean.WordListBean> wordList = scoreBean.getData().getWordList();
                            // examMode stays 0 for follow reading and becomes 1 for repeat
                            // reading, and it is passed on to uploadAnswerRecord.
                            int examMode = 0;
                            if (studyMode == 1) {
                                // A new attempt object replaces the sentence's saved one. It holds
                                // the local recording path, the stars and the score as text, so
                                // selecting the sentence later restores this attempt.
                                BookBean.ResultBean.DataBean.PictureBookExamFollow pictureBookExamFollow
                                        =new BookBean.ResultBean.DataBean.PictureBookExamFollow();
                                pictureBookExamFollow.answerAudioPath=audioPath;
                                pictureBookExamFollow.stars=stars;
                                pictureBookExamFollow.systemScore=systemScore+"";
                                //拼接每个词的start,end
                                StringBuilder errStringBuilder = new StringBuilder();
                                // With no word list, the whole standard text is marked as one span
                                // from 0 to its length; an 11-character sentence gives "0.11".
                                if (wordList == null) {
                                    pictureBookExamFollow.errorContent = "0." + scoreBean.getData().getStandardWord().length();
                                } else {
                                    try {
                                        String standardWord = scoreBean.getData().getStandardWord().toLowerCase();
                                        // Builds "start.end" spans for the wrong words, joined by
                                        // commas, searching the lowercase text from where the
                                        // previous word ended. For example, with text "i like
                                        // cats" where only "like" is flagged wrong: "i" ends at 1,
                                        // "like" is found at 2 and gives "2.6", and "cats" ends at
                                        // 11, so errorContent is "2.6".
                                        int nextStart = 0;
                                        for (SentenceScoreBean.DataBean.WordListBean wordListBean : wordList) {
                                            String word = wordListBean.getWord().toLowerCase();
                                            //记录错词
                                            if (!wordListBean.isFlag() && standardWord.contains(word)) {//不规则

                                                errStringBuilder.append(standardWord.indexOf(word, nextStart));
                                                errStringBuilder.append(".");
                                                errStringBuilder.append(standardWord.indexOf(word, nextStart) + word.length());
                                                errStringBuilder.append(",");
                                            }
                                            nextStart = standardWord.indexOf(word, nextStart) + word.length();

                                        }
                                        // The trailing comma is trimmed. If no word was wrong, the
                                        // errorWords starting value is stored instead. Any
                                        // exception is only logged and leaves errorContent unset.
                                        pictureBookExamFollow.errorContent = errStringBuilder.length() == 0 ? errorWords : errStringBuilder.substring(0, errStringBuilder.length() - 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                dataBean.pictureBookExamFollow=pictureBookExamFollow;
                            } else if (studyMode == 2) {
                                // Repeat reading builds the same fields into a new repeat attempt,
                                // with the same span logic.
                                examMode = 1;
                                BookBean.ResultBean.DataBean.PictureBookExamRepeat pictureBookExamRepeat
                                        =new BookBean.ResultBean.DataBean.PictureBookExamRepeat();
                                pictureBookExamRepeat.answerAudioPath=audioPath;
                                pictureBookExamRepeat.stars=stars;
                                pictureBookExamRepeat.systemScore=systemScore+"";
                                //拼接每个词的start,end
                                StringBuilder errStringBuilder = new StringBuilder();
                                if (wordList == null) {
                                    pictureBookExamRepeat.errorContent = "0." + scoreBean.getData().getStandardWord().length();
                                } else {
                                    try {
                                        String standardWord = scoreBean.getData().getStandardWord().toLowerCase();
                                        int nextStart = 0;
                                        for (SentenceScoreBean.DataBean.WordListBean wordListBean : wordList) {
                                            String word = wordListBean.getWord().toLowerCase();
                                            //记录错词
                                            if (!wordListBean.isFlag() && standardWord.contains(word)) {//不规则

                                                errStringBuilder.append(standardWord.indexOf(word, nextStart));
                                                errStringBuilder.append(".");
                                                errStringBuilder.append(standardWord.indexOf(word, nextStart) + word.length());
                                                errStringBuilder.append(",");
                                            }
                                            nextStart = standardWord.indexOf(word, nextStart) + word.length();

                                        }
                                        pictureBookExamRepeat.errorContent = errStringBuilder.length() == 0 ? errorWords : errStringBuilder.substring(0, errStringBuilder.length() - 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                dataBean.pictureBookExamRepeat=pictureBookExamRepeat;
                            }
                            // While the recording is still playing, the completion listener shows
                            // the reaction. Otherwise it is shown here, unless stars for this
                            // attempt are already on screen, so the sound and stars appear once.
                            // The answer record is then uploaded with the server's audio path, not
                            // the local file.
                            System.out.println("isPlaying()=" + mediaPlayer.isPlaying());
                            //播放星级对应的音效
                            if (!mediaPlayer.isPlaying()) {//说明不是播放音频后的评分
                                //星级对应的音频
                                if (!starsShown) {//没有在显示着星星状态
                                    if (systemScore < 0.6) {//零颗星  难过

                                        streamId = soundPool.play(soundIds.get("星星0"), 1, 1, 0, 0, 1);
                                    } else if (systemScore >=0.6 && systemScore < 0.8) {
                                        streamId = soundPool.play(soundIds.get("星星1"), 1, 1, 0, 0, 1);
                                    } else if (systemScore >=0.8 && systemScore < 0.95) {
                                        streamId = soundPool.play(soundIds.get("星星1"), 1, 1, 0, 0, 1);
                                    } else {//三颗星
                                        streamId = soundPool.play(soundIds.get("星星3"), 1, 1, 0, 0, 1);
                                    }
                                    showStars(stars);
                                }
                            }
                            //上传评分结果
                            uploadAnswerRecord(scoreBean.getData().getAudioPath(), examMode, dataBean.id,
                                    dataBean.pictureBookId, stars, systemScore, scoreBean.getData().getWordList());
                        }
                    }
                });
    }

    /**
     * Starts this screen. initView reads back exactly these three extras, and an empty url leaves
     * the screen with no list, player or PDF.
     */
    public static void launch(Context context, String url, String bookId, String title) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Inflates the content layout for the base class, with no parent attached.
     */
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_pdf, null, false);
    }

//普通提示框
    private void showExitConfirm(){
        // Shown when back is pressed while a score is still pending; confirming closes the screen
        // anyway.
        AlertDialog.Builder dialog = new AlertDialog.Builder(PdfActivity.this, R.style.dialog);
        dialog.setTitle("提示");
        dialog.setMessage("正在评分，如果退出，可能导致您本次评分无效！");
        dialog.setCancelable(true);
        dialog.setPositiveButton("确定退出", (dialogInterface, which) -> {
            finish();
            dialogInterface.dismiss();
        });
        dialog.setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss());
        dialog.create().show();
    }
    /**
     * Shown when auto play goes past the last sentence, after sentenceIndex has been reset to 0.
     */
    private void showReplayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PdfActivity.this, R.style.dialog);
        builder.setTitle("确认信息");
        builder.setMessage("是否在听一遍");
        builder.setCancelable(true);
        builder.setPositiveButton("再听一遍", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            // Listening again restarts auto play from sentenceIndex, which is 0 at this point, and
            // sets the play tab's active icon.
            studyMode = 0;
            isAutoPlaying = true;
            playAudio(sentenceList.get(sentenceIndex).audioPath, 0);
            Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay2);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
        });
        // Switching to follow reading repeats what the follow tab does: the list is shown, the
        // saved attempt for the selected sentence is restored, and any playback is stopped.
        builder.setNegativeButton("跟读模式", (dialog, which) -> {
            dialog.dismiss();
            mPdfIvState.setVisibility(View.GONE);//隐藏状态
            studyMode = 1;
            if (adapter != null) {
                adapter.setMode(1);
            }
          updateModeTabs(R.id.pdf_tv_follow);
            mPdfRvContent.setVisibility(View.VISIBLE);
            mPdfView.setVisibility(View.GONE);
            mPdfRlBottom.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
            if (sentenceList.size() != 0 && selectedIndex != -1) {
                BookBean.ResultBean.DataBean dataBean = sentenceList.get(selectedIndex);
                if (dataBean.pictureBookExamFollow!=null){
                    answerAudioPath=dataBean.pictureBookExamFollow.answerAudioPath;
                    mPdfIvRestart.setEnabled(true);
                    showStars(dataBean.pictureBookExamFollow.stars);
                }else {
                    mPdfRlStar.setVisibility(View.INVISIBLE);
                    mPdfIvRestart.setEnabled(false);
                }
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        });
        builder.create().show();
    }
    /**
     * 开始录音，进度条走完后停止录音，录音完成后播放并上传评分
     */
    private void startRecording(int position, int num) {
        // stop is wrapped in a try block because MediaPlayer throws IllegalStateException in
        // states where stop is not allowed, for example right after reset, and recording must
        // still start.
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressRecodeTime.setVisibility(View.VISIBLE);
        mProgressRecodeTime.setMax(100);
        // Recording time grows with the text: its length divided by 7, in whole seconds, with a
        // minimum of 3. For example, 30 characters gives 4 s and 14 characters gives 3 s.
        long recordDur = Math.max((sentenceList.get(selectedIndex).contentText.length() / 7), 3);
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(recordDur * 1000);
        progressAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            mProgressRecodeTime.setProgress(value);
            // Reaching 100 ends the take. canExit turns false until the score request answers, and
            // stopping the recorder triggers the listener set further down.
            if (value == 100) {//进度条到100
                canExit = false;
                mProgressRecodeTime.setVisibility(View.GONE);
                //停止录音
                if (recorder != null) {
                    recorder.stopRecording();
                }
            }
        });
        progressAnimator.start();
        AudioHelper.beforeRecording();
        // Cleared only in the recorder listener, so every button that checks recording stays
        // blocked for the whole take.
        recording = true;
        recorder = VoiceRecorder.getInstance();
        recorder.prepareFiles(position, num);
        recorder.startRecording();
        //录音完成后的监听
        recorder.setListener(recordPath -> {
            // This listener is set after startRecording and runs once stopRecording is called from
            // the progress animator.
            recording = false;
            mPdfIvRestart.setEnabled(true);
            answerAudioPath = recordPath;
            //复读模式
            if (studyMode == 2 && playMode == 2) {
                // In repeat reading the recording plays back as mode 3, and otherwise as mode 1.
                // Play and record stay off until the completion listener's mode 1 or 3 branch
                // turns them back on.
                adapter.setMode(2);
                playAudio(recordPath, 3);
            } else {
                playAudio(recordPath, 1);
            }
            mPdfIvRestart.setImageResource(R.drawable.img_bookdetail_btnfuyin2);
            restartAnimation = (AnimationDrawable) mPdfIvRestart.getDrawable();
            if (restartAnimation != null && !restartAnimation.isRunning()) {
                restartAnimation.start();
            }
            mPdfIvPlay.setEnabled(false);
            mPdfIvLuyin.setEnabled(false);
            // needReplay is cleared, and playback and upload run side by side. The reaction is
            // shown by whichever of the completion listener and the score result finds the other
            // one done.
            needReplay = false;
            uploadForScore(answerAudioPath);
        });
    }


    /**
     * Wraps a string as a text/plain body for the multipart part map.
     */
    private RequestBody textBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * 上传回答记录
     */
    private void uploadAnswerRecord(String answerAudioPath, int examMode,
                                    int contentId, int bookId,
                                    int stars, double systemScore, List<SentenceScoreBean.DataBean.WordListBean> wordList) {

        // Posts one answer record with the word list as a JSON string, the server audio path,
        // mode, ids, stars, score and user; latest is fixed to 1. subscribe() is called with no
        // callbacks, so the result is not checked here.
        Gson serializer = new Gson();
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("AnswerAsrJson", serializer.toJson(wordList));//[{},{}]
            jsonObject.put("answerAudioPath", answerAudioPath);
            jsonObject.put("examMode", examMode);

            jsonObject.put("latest", 1);
            jsonObject.put("pictureBookContentId", contentId);
            jsonObject.put("pictureBookId", bookId);
            jsonObject.put("stars", stars);
            jsonObject.put("systemScore", systemScore);

            jsonObject.put("userId", SharedPreferencesUtil.getString(PdfActivity.this, "userId"));
            jsonObject.put("userName", SharedPreferencesUtil.getString(PdfActivity.this, "student"));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            sSharedApi.updateScore(body).compose(RxSchedulers.applySchedulers(this))
                    .subscribe();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs at startup and again from reLoad. It therefore releases any earlier SoundPool before
     * making a new one, and putting the same keys again replaces the old ids.
     */
    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#29B8FF"));//状态栏
        handler = new Handler();
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        //加载音频文件到 SoundPool 中
        soundIds.put("点击", soundPool.load(this, R.raw.btnclick, 1));
        soundIds.put("星星0", soundPool.load(this, R.raw.starnone, 1));
        soundIds.put("星星1", soundPool.load(this, R.raw.starone, 1));
        soundIds.put("星星3", soundPool.load(this, R.raw.startwo, 1));
        soundIds.put("星星3连击", soundPool.load(this, R.raw.see3, 1));
        soundIds.put("didi", soundPool.load(this, R.raw.didi, 1));
        //初始化时禁用按钮
        mPdfIvRestart.setEnabled(false);
        //获取参数 url
        Intent intent = getIntent();
        // Reads the extras set by launch; the replay button was turned off above until a recording
        // exists.
        String url = intent.getStringExtra("url");
        String pdfName = intent.getStringExtra("title");
        bookId = intent.getStringExtra("bookId");
        mPdfTvTitle.setText(pdfName);
        // With no url, setup stops here, and no list, player or PDF is created.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Spaces become %20, and the part from the last slash on, slash included, names the cache
        // file; for example, ".../my book.pdf" gives "/my%20book.pdf".
        url = url.replace(" ", "%20");
        String substring = url.substring(url.lastIndexOf("/"));
        // Order matters here: the adapter must exist before initData in loadPdf notifies it, and
        // the player must exist before any playback.
        setupList();
        setupMediaPlayer();
        loadPdf(url, substring);
    }

    /**
     * canExit is false only between the end of a recording and the score response. In that window,
     * back asks for confirmation instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (canExit) {
            super.onBackPressed();
        }else {
            showExitConfirm();
        }
    }

    /**
     * Cancels an unfinished download and deletes its partial file. A finished download or a cached
     * file is kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadHandler != null) {
            //没有下载完成

            if (!downloaded) {
                downloadHandler.cancel();
                //本地存储删除
                if (cacheFile.exists() && cacheFile.isFile()) {
                    cacheFile.delete();
                }
            }
        }

        // Releasing and nulling the player lets pending permission callbacks see null and skip
        // recording.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (soundPool != null) {
            soundPool.release();
        }
        if (recorder != null) {
            // If a take is still running, the recorder listener is replaced with an empty one
            // before stopping, so it does not play or upload after the screen is gone.
            if (progressAnimator != null && progressAnimator.isRunning()) {
                recorder.setListener(recordPath -> { });
                recorder.stopRecording();
            }
            recorder = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Leaving the screen stops any playback and auto play and shows the play tab as idle.
     * sentenceIndex and paused are left unchanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playAnimation != null && playAnimation.isRunning()) {
            playAnimation.stop();
            mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang3); // 替换为第一帧
        }
        if (restartAnimation != null && restartAnimation.isRunning()) {
            restartAnimation.stop();
            mPdfIvRestart.setImageResource(R.drawable.img_bookdetail_btnfuyin); // 替换为第一帧
        }
        //停止音频播放
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            isAutoPlaying = false;
        }
        mPdfTvPlay.setTextColor(Color.parseColor("#999999"));
        Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay4);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Handles every clickable control. Each branch first checks the recording, needReplay or
     * playback state it depends on, and shows a toast instead of acting when that state blocks it.
     */
    @OnClick({R.id.pdf_iv_back, R.id.pdf_iv_change, R.id.pdf_tv_play, R.id.pdf_tv_follow, R.id.pdf_tv_repeat
            , R.id.pdf_iv_play, R.id.pdf_iv_luyin, R.id.pdf_iv_restart, R.id.pdf_ll_homework, R.id.pdf_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pdf_iv_back:
                if (CommonUtils.isVoiceSwitchOn(PdfActivity.this)) {
                    soundPool.play(soundIds.get("点击"), 1, 1, 0, 0, 1);
                }
                finish();
                break;
            // Switching is refused while a recording or any playback is running.
            case R.id.pdf_iv_change://切换绘本/原文显示
                if (recording) {
                    Toast.makeText(PdfActivity.this, "正在录音,待会再切换吧~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    Toast.makeText(PdfActivity.this, "正在播放音频，待会再切换吧~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Going from the list to the PDF sets studyMode to 0 without starting playback.
                // Going from the PDF to the list enters follow reading.
                if (mPdfRvContent.getVisibility() == View.VISIBLE) {//切换到pdf页
                    studyMode = 0;
                    paused=false;
                    mPdfIvChange.setText("显示原文");
                    updateModeTabs(R.id.pdf_iv_change);
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_btnqiehuan);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfIvChange.setCompoundDrawables(null, drawable, null, null);
                    mPdfRvContent.setVisibility(View.GONE);
                    mPdfView.setVisibility(View.VISIBLE);
                    mPdfRlBottom.setVisibility(View.GONE);
                    mView1.setVisibility(View.GONE);
                    mView2.setVisibility(View.GONE);
                    mPdfIvState.setVisibility(View.GONE);
                } else {
                    studyMode = 1;
                    adapter.setMode(1);
                    mPdfIvChange.setText("显示绘本");
                    updateModeTabs(R.id.pdf_tv_follow);
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_btnqiehuan2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfIvChange.setCompoundDrawables(null, drawable, null, null);
                    mPdfRvContent.setVisibility(View.VISIBLE);
                    mPdfView.setVisibility(View.GONE);
                    mPdfRlBottom.setVisibility(View.VISIBLE);
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.VISIBLE);

                }
                break;
            // Has three cases: pause a running auto play, resume a paused one, or start a new run
            // from the first sentence. A new run needs the first sentence to have audio.
            case R.id.pdf_tv_play://自动播放
                if (sentenceList.size() == 0) {
                    Toast.makeText(PdfActivity.this, "pdf文件损坏", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(sentenceList.get(0).audioPath)) {
                    Toast.makeText(PdfActivity.this, "暂无音频~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (recording) {
                    Toast.makeText(PdfActivity.this, "正在录音,待会再切换吧~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Other playback blocks this tab, but during auto play the tap goes on to pause or
                // resume.
                if (mediaPlayer.isPlaying() && studyMode != 0) {
                    Toast.makeText(PdfActivity.this, "正在播放音频，待会再切换吧~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (studyMode == 0 && isAutoPlaying) {
                    // The pause is posted 200 ms later on a new handler, while the flags and icon
                    // change at once.
                    new Handler().postDelayed(() -> mediaPlayer.pause(), 200);
                    paused=true;
                    isAutoPlaying = false;
                    mPdfTvPlay.setTextColor(Color.parseColor("#00B155"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay3);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
                } else if (studyMode == 0 && !mediaPlayer.isPlaying() && paused) {
                        // start resumes a paused player. If it is still not playing, for example
                        // after the player stopped at the end of a sentence, the sentence at
                        // sentenceIndex is played from its source.
                        paused=false;
                    isAutoPlaying = true;
                    mediaPlayer.start();
                    if (!mediaPlayer.isPlaying()) {
                        playAudio(sentenceList.get(sentenceIndex).audioPath, 0);
                    }
                    mPdfTvPlay.setTextColor(Color.parseColor("#00B155"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
                } else {
                    // Starting fresh plays the first sentence and shows the PDF instead of the
                    // list, and updateModeTabs marks the play tab active.
                    studyMode = 0;
                    if (adapter != null) {
                        adapter.setMode(0);
                    }
                    updateModeTabs(R.id.pdf_tv_play);
                    isAutoPlaying = true;
                    playAudio(sentenceList.get(0).audioPath, 0);
                    mPdfRvContent.setVisibility(View.GONE);
                    mPdfView.setVisibility(View.VISIBLE);
                    mPdfRlBottom.setVisibility(View.GONE);
                    mView1.setVisibility(View.GONE);
                    mView2.setVisibility(View.GONE);
                    mPdfIvState.setVisibility(View.GONE);
                }
                break;
            case R.id.pdf_tv_follow://跟读模式
                // Outside auto play this tab is blocked while recording or playing; in auto play
                // it stops the playback below instead.
                if (studyMode != 0) {
                    if (recording) {
                        Toast.makeText(PdfActivity.this, "正在录音,待会再切换吧~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mediaPlayer.isPlaying()) {
                        Toast.makeText(PdfActivity.this, "正在播放音频，待会再切换吧~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Tapping the tab that is already active does nothing.
                if (studyMode != 1) {
                    mPdfIvState.setVisibility(View.GONE);//隐藏状态
                    studyMode = 1;
                    if (adapter != null) {
                        adapter.setMode(1);
                    }
                    updateModeTabs(R.id.pdf_tv_follow);
                    mPdfRvContent.setVisibility(View.VISIBLE);
                    mPdfView.setVisibility(View.GONE);
                    mPdfRlBottom.setVisibility(View.VISIBLE);
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.VISIBLE);
                    if (sentenceList.size() != 0 && selectedIndex != -1) {
                        BookBean.ResultBean.DataBean dataBean = sentenceList.get(selectedIndex);
                        if (dataBean.pictureBookExamFollow!=null){
                            answerAudioPath=dataBean.pictureBookExamFollow.answerAudioPath;
                            mPdfIvRestart.setEnabled(true);
                            showStars(dataBean.pictureBookExamFollow.stars);
                        }else {
                            mPdfRlStar.setVisibility(View.INVISIBLE);
                            mPdfIvRestart.setEnabled(false);
                        }
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        isAutoPlaying = false;
                    }
                }
                break;
            case R.id.pdf_tv_repeat://复读模式
                // Works like the follow tab, but with adapter mode 2 and the repeat attempt of the
                // selected sentence.
                if (studyMode != 0) {
                    if (recording) {
                        Toast.makeText(PdfActivity.this, "正在录音,待会再切换吧~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mediaPlayer.isPlaying()) {
                        Toast.makeText(PdfActivity.this, "正在播放音频，待会再切换吧~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (studyMode != 2) {
                    studyMode = 2;
                    mPdfIvState.setVisibility(View.GONE);//隐藏状态
                    if (adapter != null) {
                        adapter.setMode(2);
                    }
                    updateModeTabs(R.id.pdf_tv_repeat);
                    mPdfRvContent.setVisibility(View.VISIBLE);
                    mPdfView.setVisibility(View.GONE);
                    mPdfRlBottom.setVisibility(View.VISIBLE);
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.VISIBLE);
                    if (sentenceList.size() != 0 && selectedIndex != -1) {
                        BookBean.ResultBean.DataBean dataBean = sentenceList.get(selectedIndex);
                        if (dataBean.pictureBookExamRepeat!=null){
                            answerAudioPath=dataBean.pictureBookExamRepeat.answerAudioPath;
                            mPdfIvRestart.setEnabled(true);
                            showStars(dataBean.pictureBookExamRepeat.stars);
                        }else {
                            mPdfRlStar.setVisibility(View.INVISIBLE);
                            mPdfIvRestart.setEnabled(false);
                        }
                    }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        isAutoPlaying = false;
                    }
                }
                break;
            // Toggles the selected sentence's audio. It stops when the play animation is running
            // and audio is playing, and otherwise plays from the start.
            case R.id.pdf_iv_play:
                if (recording) {
                    Toast.makeText(PdfActivity.this, "正在录音", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needReplay) {
                    Toast.makeText(PdfActivity.this, "请认真听一遍句子~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedIndex == -1) {
                    Toast.makeText(PdfActivity.this, "请选择需要跟读的句子", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(sentenceList.get(selectedIndex).audioPath)) {
                    Toast.makeText(PdfActivity.this, "暂无音频~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stops the own-recording animation first, since both buttons share one player.
                if (restartAnimation != null && restartAnimation.isRunning()) {
                    restartAnimation.stop();
                    mPdfIvRestart.setImageResource(R.drawable.img_bookdetail_btnfuyin);
                }
                if (playAnimation != null && playAnimation.isRunning() && mediaPlayer.isPlaying()) {
                    playAnimation.stop();
                    mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang3);
                    //停止音频播放
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } else {
                    //播放句子
                    mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang);
                    playAnimation = (AnimationDrawable) mPdfIvPlay.getDrawable();
                    if (playAnimation != null && !playAnimation.isRunning()) {
                        playAnimation.start();
                    }
                    playAudio(sentenceList.get(selectedIndex).audioPath, 0);
                }
                break;
            // Starts a take for the selected sentence, after halting the player and the last
            // effect stream.
            case R.id.pdf_iv_luyin:
                if (recording) {
                    Toast.makeText(PdfActivity.this, "正在录音", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedIndex == -1) {
                    Toast.makeText(PdfActivity.this, "请选择需要录音的句子", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needReplay) {
                    Toast.makeText(PdfActivity.this, "请认真听一遍句子~", Toast.LENGTH_SHORT).show();
                    return;
                }
                mediaPlayer.reset();//录音前停止播放一下
                mediaPlayer.stop();
                //暂停正在播放的音效
                soundPool.pause(streamId);

                // Repeat reading first plays the sentence in mode 2, and needReplay blocks play,
                // record and replay until the recorder listener clears it. Recording then starts
                // from the completion listener or, when there is no audio, from playAudio.
                if (studyMode == 2) {
                    needReplay = true;
                    //复读模式
                    if (restartAnimation != null && restartAnimation.isRunning()) {
                        restartAnimation.stop();
                        mPdfIvRestart.setImageResource(R.drawable.img_bookdetail_btnfuyin);
                    }

                    if (sentenceList.size() != 0) {
                        if (!TextUtils.isEmpty(sentenceList.get(selectedIndex).audioPath)) {
                            mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang);
                            playAnimation = (AnimationDrawable) mPdfIvPlay.getDrawable();
                            if (playAnimation != null && !playAnimation.isRunning()) {
                                playAnimation.start();
                            }
                        }
                        playAudio(sentenceList.get(selectedIndex).audioPath, 2);
                    }
                } else {//跟读模式
                    // Follow reading asks for storage and microphone permissions and records at
                    // once. recording is set before the prompt, so the other buttons refuse while
                    // the prompt is open.
                    recording = true;
                    if (playAnimation != null && playAnimation.isRunning()) {
                        playAnimation.stop();
                        mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang3);
                    }
                    if (restartAnimation != null && restartAnimation.isRunning()) {
                        restartAnimation.stop();
                        mPdfIvRestart.setImageResource(R.drawable.img_bookdetail_btnfuyin);
                    }
                    //检测权限
                    PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(PdfActivity.this).
                            permissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO);
                    request.explainReasonBeforeRequest();
                    request.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> list) {
                            String message = "请允许使用麦克风，以便录音做题。\n" +
                                    "请允许使用存储，以便存储录音文件。";
                            scope.showRequestReasonDialog(list, message, "去开启", "取消");
                        }
                    });
                    request.onForwardToSettings((explainer, deniedList) -> {
                        explainer.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                    });
                    request.request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            if (mediaPlayer != null) {
                                startRecording(selectedIndex, Integer.parseInt(bookId));
                            }
                        } else {
                            Toast.makeText(PdfActivity.this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                break;

            // Plays the user's last recording for the selected sentence in mode 0, so no score
            // reaction follows. Taps are ignored while it is already playing.
            case R.id.pdf_iv_restart://播放录音
                if (recording) {
                    Toast.makeText(PdfActivity.this, "正在录音", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needReplay) {
                    Toast.makeText(PdfActivity.this, "请认真听一遍句子~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (restartAnimation != null && restartAnimation.isRunning()) {
                    return;
                }
                if (playAnimation != null && playAnimation.isRunning()) {
                    playAnimation.stop();
                    mPdfIvPlay.setImageResource(R.drawable.img_bookdetail_btnbofang3);
                }
                playAudio(answerAudioPath, 0);
                mPdfIvRestart.setImageResource(R.drawable.img_bookdetail_btnfuyin2);
                restartAnimation = (AnimationDrawable) mPdfIvRestart.getDrawable();
                if (restartAnimation != null && !restartAnimation.isRunning()) {
                    restartAnimation.start();
                }
                break;
            case R.id.pdf_LL_homework: // the id the binding wires
            case R.id.pdf_ll_homework://写作业
                if (recording) {
                    Toast.makeText(PdfActivity.this, "正在录音,待会再切换吧~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Opens PdfHomeworkActivity for this book with the fixed extra arguments shown.
                PdfHomeworkActivity.startWithBookId(this, bookId, 1, "", false);
                break;
            // A tap on the PDF pauses a running auto play or resumes a paused one. Otherwise it
            // starts auto play from the first sentence, but only when follow and repeat reading
            // are not active.
            case R.id.pdf_view://点击绘本，暂停或继续自动播放
                if (mediaPlayer != null && isAutoPlaying) {
                    new Handler().postDelayed(() -> mediaPlayer.pause(), 200);
                    paused = true;
                    isAutoPlaying = false;
                    mPdfTvPlay.setTextColor(Color.parseColor("#00B155"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay3);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
                    return;
                }
                if (mediaPlayer != null && !mediaPlayer.isPlaying() && paused) {
                    mediaPlayer.start();
                    if (!mediaPlayer.isPlaying()) {
                        playAudio(sentenceList.get(sentenceIndex).audioPath, 0);
                    }
                    paused = false;
                    isAutoPlaying = true;
                    mPdfTvPlay.setTextColor(Color.parseColor("#00B155"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay2);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mPdfTvPlay.setCompoundDrawables(null, drawable, null, null);
                    return;
                }
                // In follow or repeat mode a tap on the PDF does nothing more.
                if (studyMode != -1 && studyMode != 0) {
                    break;
                }
                studyMode = 0;
                if (adapter != null) {
                    adapter.setMode(0);
                }
                updateModeTabs(R.id.pdf_tv_play);
                isAutoPlaying = true;
                if (sentenceList.size() != 0) {
                    playAudio(sentenceList.get(0).audioPath, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the whole setup again, including the cache check or download and the sentence request.
     */
    @Override
    protected void reLoad() {
        initView();
    }

    /**
     * 切换了tab，当前选中的应该改变
     *
     * @param clickId
     */
    public void updateModeTabs(int clickId) {
        // Resets all three tabs to grey text and idle icons, then highlights the one for clickId.
        // pdf_tv_play also sets isAutoPlaying to true, and pdf_iv_change sets it to false.
        mPdfTvPlay.setTextColor(Color.parseColor("#999999"));
        Drawable playIcon = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay4);
        playIcon.setBounds(0, 0, playIcon.getIntrinsicWidth(), playIcon.getIntrinsicHeight());
        mPdfTvPlay.setCompoundDrawables(null, playIcon, null, null);
        mPdfTvFollow.setTextColor(Color.parseColor("#999999"));
        Drawable followIcon = getResources().getDrawable(R.mipmap.img_bookdetail_icogendu);
        followIcon.setBounds(0, 0, followIcon.getIntrinsicWidth(), followIcon.getIntrinsicHeight());
        mPdfTvFollow.setCompoundDrawables(null, followIcon, null, null);
        mPdfTvRepeat.setTextColor(Color.parseColor("#999999"));
        Drawable repeatIcon = getResources().getDrawable(R.mipmap.img_bookdetail_icofuyue);
        repeatIcon.setBounds(0, 0, repeatIcon.getIntrinsicWidth(), repeatIcon.getIntrinsicHeight());
        mPdfTvRepeat.setCompoundDrawables(null, repeatIcon, null, null);
        switch (clickId) {
            case R.id.pdf_tv_play:
                mPdfTvPlay.setTextColor(Color.parseColor("#00B155"));
                Drawable playActiveIcon = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay2);
                playActiveIcon.setBounds(0, 0, playActiveIcon.getIntrinsicWidth(), playActiveIcon.getIntrinsicHeight());
                mPdfTvPlay.setCompoundDrawables(null, playActiveIcon, null, null);
                isAutoPlaying = true;
                break;
            case R.id.pdf_tv_follow:
                mPdfTvFollow.setTextColor(Color.parseColor("#FF7301"));
                Drawable followActiveIcon = getResources().getDrawable(R.mipmap.img_bookdetail_icogendu2);
                followActiveIcon.setBounds(0, 0, followActiveIcon.getIntrinsicWidth(), followActiveIcon.getIntrinsicHeight());
                mPdfTvFollow.setCompoundDrawables(null, followActiveIcon, null, null);
                break;
            case R.id.pdf_tv_repeat:
                mPdfTvRepeat.setTextColor(Color.parseColor("#FF7301"));
                Drawable repeatActiveIcon = getResources().getDrawable(R.mipmap.img_bookdetail_icofuyue2);
                repeatActiveIcon.setBounds(0, 0, repeatActiveIcon.getIntrinsicWidth(), repeatActiveIcon.getIntrinsicHeight());
                mPdfTvRepeat.setCompoundDrawables(null, repeatActiveIcon, null, null);
                break;
            case R.id.pdf_iv_change:
                Drawable playIdleIcon = getResources().getDrawable(R.mipmap.img_bookdetail_icoplay3);
                playIdleIcon.setBounds(0, 0, playIdleIcon.getIntrinsicWidth(), playIdleIcon.getIntrinsicHeight());
                mPdfTvPlay.setCompoundDrawables(null, playIdleIcon, null, null);
                isAutoPlaying = false;
                break;
            default:
                break;
        }

    }

    //展示星星数
    public void showStars(int num) {
        // Sets starsShown, which uploadForScore checks so stars are not shown twice. Values 0 to 3
        // fill that many stars from the left, and any other value only shows the row with its old
        // images.
        starsShown = true;
        mPdfRlStar.setVisibility(View.VISIBLE);
        switch (num) {
            case 0:
                mPdfIvStarone.setImageResource(R.mipmap.img_bookdetail_star3);
                mPdfIvStartwo.setImageResource(R.mipmap.img_bookdetail_star3);
                mPdfIvStarthree.setImageResource(R.mipmap.img_bookdetail_star3);
                break;
            case 1:
                mPdfIvStarone.setImageResource(R.mipmap.img_bookdetail_star2);
                mPdfIvStartwo.setImageResource(R.mipmap.img_bookdetail_star3);
                mPdfIvStarthree.setImageResource(R.mipmap.img_bookdetail_star3);
                break;
            case 2:
                mPdfIvStarone.setImageResource(R.mipmap.img_bookdetail_star2);
                mPdfIvStartwo.setImageResource(R.mipmap.img_bookdetail_star2);
                mPdfIvStarthree.setImageResource(R.mipmap.img_bookdetail_star3);
                break;
            case 3:
                mPdfIvStarone.setImageResource(R.mipmap.img_bookdetail_star2);
                mPdfIvStartwo.setImageResource(R.mipmap.img_bookdetail_star2);
                mPdfIvStarthree.setImageResource(R.mipmap.img_bookdetail_star2);
                break;
            default:
                break;
        }

    }

    // The `bean -> bean` step of the request chain, as SentenceScoreFunction calls it.
    static SentenceScoreBean identity(SentenceScoreBean bean) {
        // Returns the argument itself, not a copy.
        return bean;
    }
}
