/*
 * Shows one read-aloud question group inside an exam-viewing page: its title, directions, content,
 * an optional intro video, and a list of sub-questions that can each be recorded and played back.
 * Item clicks in the list arrive at the listener set in initView. Record buttons go to
 * startRecording, which asks for permissions, allows one recording at a time and then starts an
 * AudioRecorder, while end-record goes to finishRecording. Playback goes through one shared
 * MediaPlayer. The isRecorder and isPlay flags on each SubQuestionListBean hold the shared state,
 * and the adapter is refreshed after every change to them.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.ReadAloudAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.recorder.AudioRecorder;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ViewingReadAloudFragment extends BaseFragment {
    @BindView(R.id.view_1)
    ImageView mView1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.view_3)
    ImageView mView3;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.iv_scantron)
    ImageView mIvScantron;
    @BindView(R.id.canvas)
    TextView mCanvas;
    @BindView(R.id.sv_layout)
    NestedScrollView mSvLayout;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.rl_switch)
    RelativeLayout mRlSwitch;
    @BindView(R.id.rv_direction_images)
    RecyclerView mRvDirectionImages;
    /**
     * Set in onAttach from the host activity and used for the scantron, permission requests and
     * toasts.
     */
    private ExamViewingActivity activity;
    /**
     * Read from the "data" argument in initView; its SubQuestionList is the same list the adapter
     * shows, so flag changes here are what the list redraws.
     */
    private ExamByIdBean.DataBean.BigQuestionlistBean question;
    private String userId;

    private ReadAloudAdapter adapter;
    private MediaPlayer mediaPlayer;
    /**
     * Path of the latest recording; finishRecording copies it into the answer when the recording
     * is long enough.
     */
    private File audioFile;

    /**
     * Wall-clock bounds of the current recording, read by both finishRecording and the recorder's
     * stop listener to judge its length.
     */
    public long recordStartTime;
    public long recordEndTime;
    private AudioRecorder recorder;
    /**
     * True for one second after a granted record request, so rapid repeated taps start at most one
     * recording.
     */
    private boolean recordingBusy = false;
    private Handler debounceHandler = new Handler();

    /**
     * Requests storage and microphone permissions, then starts recording sub-question i. Only the
     * clicked item may already be marked as recording; otherwise a toast is shown and nothing
     * starts.
     */
    private void startRecording(int i, SubQuestionListBean bean) {
        PermissionBuilder permissionsBuilder = PermissionX.init(activity)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
        // With PermissionX this shows the reason dialog before the system prompt;
        // onForwardToSettings covers permissions the user has denied for good.
        permissionsBuilder.explainReasonBeforeRequest();
        permissionsBuilder.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。";
                        String positiveText = "去开启";
                        String negativeText = "取消";
                        scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText);
                    }
                })
                .onForwardToSettings(
                        (scope, list) -> scope.showForwardToSettingsDialog(list,
                                "请前往设备设置页面开启录音权限",
                                "去开启",
                                "取消")
                )
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (recordingBusy) {
                            return;
                        }
                        // Set before the other-recording check, so a rejected attempt still blocks
                        // further taps for the same second.
                        recordingBusy = true;
                        debounceHandler.postDelayed(() -> recordingBusy = false, 1000);
                        for (int k = 0; k < question.SubQuestionList.size(); k++) {
                            if (question.SubQuestionList.get(k).isRecorder && k != i) {
                                Toast.makeText(activity, "其他小题正在录音，请结束录音后点击~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        bean.isRecorder = true;
                        // Every playback flag is cleared and the player stopped, so playback never
                        // overlaps the recording.
                        for (int j = 0; j < question.SubQuestionList.size(); j++) {
                            //如果之前播放过，就重置为未播放
                            if (question.SubQuestionList.get(j).isPlay) {
                                question.SubQuestionList.get(j).isPlay = false;
                            }
                        }
                        stopMedia();
                        startRecorder(bean);
                        // Stamped after startRecorder; if that failed with an IOException, the
                        // bean's isRecorder was already set back to false there.
                        recordStartTime = System.currentTimeMillis();
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Records to the external cache under "/voice/", named from userId plus the sub-question id.
     * For example, user "u1" and id 7 give ".../voice/u17.mp3", so re-recording a sub-question
     * overwrites the same file.
     */
    private void startRecorder(SubQuestionListBean bean) {
        try {
            audioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() +
                    "/voice/" + userId + bean.getId() + ".mp3");
            File file = audioFile.getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!audioFile.exists()) {
                audioFile.createNewFile();
            }
            // The recorder is null after every stopRecoder, so in practice each recording gets a
            // new AudioRecorder bound to the current file.
            if (null == recorder) {
                recorder = new AudioRecorder(audioFile);
            }
            recorder.start();
            // This runs after finishRecording has set recordEndTime, so it sees the same length
            // finishRecording judged. Only recordings over 500 ms post the upload and progress
            // events.
            recorder.setOnStopListener(() -> {
                long recordLength = (recordEndTime - recordStartTime);
                //如果录音时长大于500毫秒，则发送给服务器处理
                if (recordLength > 500) {
                    EventBus.getDefault().post(new UploadEvent(bean));
                    EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            bean.isRecorder = false;
        }
    }

    @OnClick({R.id.iv_scantron, R.id.rl_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scantron:
                activity.showScantron();
                break;
            case R.id.rl_switch:
                if (TextUtils.equals("收起视频", mTvSwitch.getText().toString())) {
                    mTvSwitch.setText("展开视频");
                    CommonUtils.setTextDrawable(getContext(), R.drawable.jiantou_xia, mTvSwitch);
                    Jzvd.releaseAllVideos();
                    mJzPlayer.setVisibility(View.GONE);
                } else {
                    mTvSwitch.setText("收起视频");
                    CommonUtils.setTextDrawable(getContext(), R.drawable.jiantou_shang, mTvSwitch);
                    mJzPlayer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public Handler recordHandler = new Handler();
    private Handler playHandler = new Handler();

    /**
     * Plays the stored answer, either the local path set by finishRecording or another string the
     * bean already holds. An empty answer only shows a toast. The string is escaped for special
     * characters and then for spaces before use as a data source.
     */
    public void playAudio(SubQuestionListBean bean) {
        if (!TextUtils.isEmpty(bean.mMyOptionAnswer)) {
            playHandler.removeCallbacksAndMessages(null);
            //特殊字符处理
            String testUrl = CommonUtils.encodeSpecialChars(bean.mMyOptionAnswer);
            //空格处理
            String finalUrl = CommonUtils.encodeUrlSpaces(testUrl);
            //如果有音频在播放，则关掉
            boolean playing = false;
            // isPlaying throws IllegalStateException when the player is in an error state; in that
            // case it is swapped for a new one instead of being stopped.
            if (mediaPlayer != null) {
                //调用isplaying的时候，播放异常了
                try {
                    playing = mediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();
                }
                if (playing) {
                    mediaPlayer.stop();
                }
            }
            try {
                if (null == mediaPlayer) {
                    mediaPlayer = new MediaPlayer();
                }
                // reset returns the player to the idle state, which setDataSource requires whether
                // it has been used before or is new.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(finalUrl);
                mediaPlayer.setVolume(1, 1);
                // 异步加载音频资源
                mediaPlayer.prepareAsync();
                //出现错误执行的方法
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    bean.isPlay = false;
                    adapter.notifyDataSetChanged();
                    showErrorDialog();
                    return true;
                });
                // prepareAsync returns at once; playback starts only here, and the duration and
                // isPlay flag are recorded for the list.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // 这里表示音频资源已经准备好,通知修改UI
                        mediaPlayer.start();
                        bean.duration = mediaPlayer.getDuration();
                        bean.isPlay = true;
                        adapter.notifyDataSetChanged();
                    }
                });
                mediaPlayer.setOnCompletionListener(mp -> {
                    playHandler.removeCallbacksAndMessages(null);
                    bean.isPlay = false;
                    adapter.notifyDataSetChanged();
                });

            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        } else {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the player and sets it to null, so the next playAudio creates a new one. Failures
     * from stop() are only logged.
     */
    public void stopMedia() {
        //如果有音频在播放，则关掉
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if (playHandler != null) {
            playHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public View getSuccView() {
        // Inflated without a parent, so the root view's layout params are left for the container
        // to assign.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_exam_viewing_reading, null, false);
        return view;
    }

    @Override
    protected void reLoad() {

    }

    /**
     * Ends the current recording. The answer path is kept only above 500 ms; for example, a start
     * of 10,000 and an end of 10,400 give 400 and a "too short" toast, and the earlier answer
     * stays. The recording flag is cleared in either case.
     */
    public void finishRecording(SubQuestionListBean bean) {
        recordEndTime = System.currentTimeMillis();
        long recordLength = (recordEndTime - recordStartTime);
        bean.isRecorder = false;
        //录音时长大于500毫秒才保存录音文件路径
        if (recordLength > 500) {
            bean.mMyOptionAnswer = audioFile.getAbsolutePath();

        } else {
            Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
        }
        // Stops the recorder after recordEndTime is set, so the stop listener sees the final
        // length.
        stopRecoder();
        adapter.notifyDataSetChanged();
    }

    private void stopRecoder() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        recordHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        Bundle arguments = getArguments();
        question = (ExamByIdBean.DataBean.BigQuestionlistBean) arguments.getSerializable("data");
        arguments.getInt("position");
        CommonUtils.setHtmlText(question.SubTitle, mTvDirection);
        CommonUtils.setHtmlText(question.PartName, mTvTitle);
        CommonUtils.setHtmlText(question.SubQuestionContent, mCanvas);
        ImageListAdapter2.bindList(mRvDirectionImages,question.getDirectionImage());
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        // With no video URL, both the player and its show/hide row are hidden, and onPageStart
        // skips starting playback.
        if (TextUtils.isEmpty(question.ExamQuestionVideo)) {
            mJzPlayer.setVisibility(View.GONE);
            mRlSwitch.setVisibility(View.GONE);
        }
        // Posted so it runs after layout, when getWidth is no longer zero. The height comes from
        // the width: 1080 px gives 600 on a large screen (/1.8) and 450 on a phone (/2.4).
        mJzPlayer.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mJzPlayer.getLayoutParams();
                if (CommonUtils.isLargeScreen(mContext)) {
                    //平板,屏幕宽度/高度为1.8
                    layoutParams.height = (int) (mJzPlayer.getWidth() / 1.8f);
                } else {
                    //手机，屏幕宽度/高度为2.4
                    layoutParams.height = (int) (mJzPlayer.getWidth() / 2.4f);
                }
                mJzPlayer.setLayoutParams(layoutParams);
            }
        });
        // The adapter gets the same SubQuestionList and this fragment, so the bean flags changed
        // here decide what each row shows after notifyDataSetChanged.
        adapter = new ReadAloudAdapter(R.layout.layout_exam_viewing_reading_item, question.SubQuestionList, this);
        mRvLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLayout.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                SubQuestionListBean bean = question.SubQuestionList.get(position);
                switch (view.getId()) {
                    case R.id.tv_record://开始录音
                    case R.id.tv_record_2://重新录音
                        startRecording(position, bean);
                        break;
                    case R.id.tv_play://播放录音
                        // Playback is refused while any other sub-question is recording.
                        for (int k = 0; k < question.SubQuestionList.size(); k++) {
                            if (question.SubQuestionList.get(k).isRecorder && k != position) {
                                Toast.makeText(activity, "其他小题正在录音，请结束录音后点击~", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        boolean needPlay = true;
                        //先遍历所有的题，如果有播放的，关闭
                        for (int j = 0; j < question.SubQuestionList.size(); j++) {
                            SubQuestionListBean subBean = question.SubQuestionList.get(j);
                            if (subBean.isPlay && j != position) {//如果有其他正在播放的，点击后关掉
                                subBean.isPlay = false;
                                stopMedia();
                                playAudio(bean);
                                needPlay = false;
                                break;
                            } else if (subBean.isPlay && j == position) {//点击当前正在播放的
                                subBean.isPlay = false;
                                needPlay = false;
                                stopMedia();
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        if (needPlay) {
                            playAudio(bean);
                        }
                        break;
                    case R.id.tv_end_record://结束录音
                        finishRecording(bean);
                        break;
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (ExamViewingActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending busy-flag reset so it cannot run after the fragment is gone, then frees
        // the player and the recorder.
        debounceHandler.removeCallbacksAndMessages(null);
        stopMedia();
        stopRecoder();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // releaseAllVideos is static, so it stops every Jzvd player, not just this fragment's.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        //播放视屏
        if (!TextUtils.isEmpty(question.ExamQuestionVideo)) {
            // The video URL is routed through the application's proxy cache server, and the
            // Chinese characters in the proxy URL are encoded before it is passed to the player.
            String proxyUrl = MyApplication.getProxyCacheServer(activity).getProxyUrl(question.ExamQuestionVideo);
            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(proxyUrl), "", Jzvd.SCREEN_NORMAL);
            mJzPlayer.startVideo();
        }
    }

    private void showErrorDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("请检查网络连接是否正常");
        builder.setCancelable(true);
        builder.setPositiveButton("好的", (dialog, which) -> dialog.dismiss());
        android.app.AlertDialog alertDialog = builder.create();
        // Exceptions from show are only logged, so a failed dialog does not end the error callback
        // that called it.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
