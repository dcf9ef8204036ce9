package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.barteksc.pdfviewer.PDFView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.IconPathListBean;
import com.ly.seventeen_shuoba.bean.InputBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.WordOptionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.IconPathAdapter;
import com.ly.seventeen_shuoba.utils.GsonHelper;
import com.ly.seventeen_shuoba.utils.FileUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡片内容
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_delet)
    ImageView mIvDelet;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_haveAudio_type41)
    ImageView mIvHaveAudioType41;
    @BindView(R.id.ll_content_type41)
    LinearLayout mLlContentType41;
    @BindView(R.id.ll_content_haspic)
    LinearLayout mLlContentHaspic;
    @BindView(R.id.iv_recoder_text)
    ImageView mIvRecoderText;
    @BindView(R.id.ll_recoder)
    LinearLayout mLlRecoder;
    @BindView(R.id.ll_haspic)
    LinearLayout mLlHaspic;
    @BindView(R.id.iv_haveAudio_haspic)
    ImageView mIvHaveAudioHaspic;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.recyclerType42)
    RecyclerView mRecyclerType42;
    @BindView(R.id.iv_replay_text)
    ImageView mIvReplayText;
    @BindView(R.id.ll_replay)
    LinearLayout mLlReplay;
    @BindView(R.id.iv_recoder_again)
    ImageView mIvRecoderAgain;
    @BindView(R.id.ll_recoder_again)
    LinearLayout mLlRecoderAgain;
    @BindView(R.id.progress_replay)
    MyProgressBar mProgressReplay;
    private ExamActivity mExamActivity;

    private SubQuestionListBean mQuestionListBean;
    private String mSubQuestionAudio;

    private WordOptionAdapter mWordInputAdapter;
    private List<InputBean> mList = new ArrayList<>();

    private AnimationDrawable mPlayDrawableAnimation;//题目音频动画
    private AnimationDrawable mPlayDrawableAnimation2;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    private AnimationDrawable mLabaAnim;
    @BindView(R.id.webComprehension)
    X5WebView mWebComprehension;
    @BindView(R.id.pdfComprehension)
    PDFView mPdfComprehension;

    private int mType;

    private MediaPlayer mMediaPlayer;
    private int mCurIndex;
    private boolean mIsStop;
    private boolean mIsResume;
    private boolean mIsReplaying;


    public boolean mIsRecoder;//是否在录制音频

    private String mUserId;

    private long mRecordStartTime;//录制开始时间
    private long mRecordEndTime;// 录制结束时间
    private File mAudioFile;
    private String mAnswerAudio;
    private ValueAnimator mValueAnimator;
    private ValueAnimator mValueAnimator1;

    private boolean mCanRecorder = false;
    private Handler mHandlerClick = new Handler();
    private File mFile;
    private HttpHandler<File> mDownload;
    private boolean mDownLoadSuccess = false;

    /**
     * Sets up the type-specific layout and wires the prompt audio, record, re-record and replay
     * controls. mQuestionListBean must be set before this runs.
     */
    private void initText() {
        /**
         * 恢复作答时显示录制完成后的样式
         */
        if (mIsResume) {
            // A resumed answer already has a recording, so re-record and replay are shown instead
            // of the record button.
            mLlRecoderAgain.setVisibility(View.VISIBLE);
            mLlReplay.setVisibility(View.VISIBLE);
            mLlRecoder.setVisibility(View.GONE);
        }
        // Type 42 shows picture options in a two-column grid in place of the picture-and-audio
        // block. Tapping a picture opens it full size.
        if (mType == 42) {
            mRecyclerType42.setVisibility(View.VISIBLE);
            mLlHaspic.setVisibility(View.GONE);
            // Here optionalAnswer is read as a JSON list of icon paths. In initWordInput the same
            // field is split into single characters, so its format depends on mType.
            final List<IconPathListBean> iconPaths = GsonHelper.fromJsonList(mQuestionListBean.getOptionalAnswer(), IconPathListBean.class);
            final IconPathAdapter adapter = new IconPathAdapter(R.layout.item_exam_icon_pic, iconPaths, false);
            mRecyclerType42.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerType42.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (view.getId() == R.id.rl_pic) {
                        BigPicActivity.show(mContext, iconPaths.get(position).getUrl());
                    }
                }
            });
        }

        // Only type 41 shows the tappable content block with its audio icon. Every other type
        // hides it.
        if (mType == 41) {
            mLlContentType41.setVisibility(View.VISIBLE);
            mIvHaveAudioType41.setVisibility(View.VISIBLE);
            mIvHaveAudioType41.setBackgroundResource(R.drawable.audio3);
        } else {
            mLlContentType41.setVisibility(View.GONE);
            mIvHaveAudioType41.setVisibility(View.GONE);
        }
        checkHasAudioOrPic();
        /**
         * 点击自定义布局
         */
        mLlContentType41.setOnClickListener(view -> {
            if (mIsRecoder) {
                showDialod("正在录音");
            } else {
                //音频题目,判断是否有音频
                if (!TextUtils.isEmpty(mQuestionListBean.getQuestionAudio())) {
                    // Only one prompt animation runs at a time. Tapping this area stops the other
                    // area's animation. If this area's own animation is running, the tap works as
                    // a stop toggle and returns without restarting.
                    if (mPlayDrawableAnimation != null) {
                        if (mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.stop();
                            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio3);
                        }
                    }
                    if (mPlayDrawableAnimation2 != null) {
                        if (mPlayDrawableAnimation2.isRunning()) {
                            mPlayDrawableAnimation2.stop();
                            mIvHaveAudioType41.setBackgroundResource(R.drawable.audio3);
                            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                            }
                            return;
                        }
                    }
                    mIvHaveAudioType41.setVisibility(View.VISIBLE);
                    mTvContent.setTextColor(getResources().getColor(R.color.color_066dfd));
                    mIvHaveAudioType41.setBackgroundResource(R.drawable.audio_anim);
                    mPlayDrawableAnimation2 = (AnimationDrawable) mIvHaveAudioType41.getBackground();
                    if (mPlayDrawableAnimation2 != null) {
                        if (!mPlayDrawableAnimation2.isRunning()) {
                            mPlayDrawableAnimation2.start();
                        }
                    }
                    startPlay(0, mQuestionListBean.getQuestionAudio(), false);
                }
            }
        });
        mLlContentHaspic.setOnClickListener(view -> {
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                //音频题目,判断是否有音频
                if (!TextUtils.isEmpty(mSubQuestionAudio)) {
                    // This is the same toggle as the type-41 area, with the roles of the two
                    // animations swapped.
                    if (mPlayDrawableAnimation2 != null) {
                        if (mPlayDrawableAnimation2.isRunning()) {
                            mPlayDrawableAnimation2.stop();
                            mIvHaveAudioType41.setBackgroundResource(R.drawable.audio3);
                        }
                    }
                    if (mPlayDrawableAnimation != null) {
                        if (mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.stop();
                            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio3);
                            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                            }
                            return;
                        }
                    }
                    mIvHaveAudioHaspic.setVisibility(View.VISIBLE);
                    mTvContent.setTextColor(getResources().getColor(R.color.color_066dfd));
                    mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio_anim);
                    mPlayDrawableAnimation = (AnimationDrawable) mIvHaveAudioHaspic.getBackground();
                    if (mPlayDrawableAnimation != null) {
                        // The background is reassigned just before this, so the cast reads the
                        // fresh animation drawable and starts it only if it is not already
                        // running.
                        if (!mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.start();
                        }
                    }
                    startPlay(0, mSubQuestionAudio, false);
                }
            }
        });
        mLlHaspic.setOnClickListener(view -> {
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                //音频题目,判断是否有音频
                if (!TextUtils.isEmpty(mSubQuestionAudio)) {
                    // Unlike the two areas above, this one never toggles off. Each tap restarts
                    // the sub-question audio from position 0.
                    mIvHaveAudioHaspic.setVisibility(View.VISIBLE);
                    mTvContent.setTextColor(getResources().getColor(R.color.color_066dfd));
                    mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio_anim);
                    mPlayDrawableAnimation = (AnimationDrawable) mIvHaveAudioHaspic.getBackground();
                    if (mPlayDrawableAnimation != null) {
                        if (!mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.start();
                        }
                    }
                    startPlay(0, mSubQuestionAudio, false);
                }
            }
        });
        /**
         * 结束录音
         */
        mRlBottom.setOnClickListener(view -> {
            // Tapping the bottom bar ends the recording. Its length is measured from
            // mRecordStartTime, which is set when recording starts.
            mRecordEndTime = System.currentTimeMillis();
            // Recordings of 500 ms or less are discarded. The UI returns to the record button,
            // recording stops and the partly written file is deleted.
            if (mRecordEndTime - mRecordStartTime > 500) {

                //已经录制了
                finishRecoder();
            } else {
                Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                mRlBottom.setVisibility(View.GONE);
                mLlRecoder.setVisibility(View.VISIBLE);
                mIsRecoder = false;
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                }
                stopRecoder();
                FileUtil.deleteFile(mAudioFile.getAbsolutePath());
            }
        });
        /**
         * 录音按钮
         */
        mIvRecoderText.setOnClickListener(v -> {
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                PermissionBuilder permissionRequest = PermissionX
                        .init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                permissionRequest.explainReasonBeforeRequest();
                // 在第一次请求某个权限被用户拒绝后，没有勾选不再询问，再次请求权限时，就会执行这个方法
                permissionRequest.onExplainRequestReason(new RecordPermissionRationaleTwo(this));
                // 权限被永久拒绝时提示前往设置页面开启
                permissionRequest.onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                permissionRequest.request(
                        (allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // 防止短时间内重复触发
                                if (mCanRecorder) {
                                    return;
                                }
                                mCanRecorder = true;
                                mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                mIsRecoder = true;
                                // Any question or replay audio is stopped first, so playback does
                                // not run while the microphone records.
                                stopMedia();
                                //开始录音
                                startRecoder(mQuestionListBean.getId());
                                //设置录音开始时间
                                mRecordStartTime = System.currentTimeMillis();
                                mRlBottom.setVisibility(View.VISIBLE);
                                mLlRecoder.setVisibility(View.GONE);
                                startCountdown();
                            } else {
                                Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                            }
                        }
                );

            }
        });
        /**
         * 再次录音
         */
        mIvRecoderAgain.setOnClickListener(v -> {
            stopMedia();
            // Replay and re-record are hidden before the permission check. If the user denies
            // permission, they stay hidden.
            mLlRecoderAgain.setVisibility(View.GONE);
            mLlReplay.setVisibility(View.GONE);
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                PermissionBuilder permissionRequest = PermissionX
                        .init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                permissionRequest.explainReasonBeforeRequest();
                // 在第一次请求某个权限被用户拒绝后，没有勾选不再询问，再次请求权限时，就会执行这个方法
                permissionRequest.onExplainRequestReason(new RecordPermissionRationaleThree(this));
                // 权限被永久拒绝时提示前往设置页面开启
                permissionRequest.onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                permissionRequest.request(
                        (allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // 防止短时间内重复触发
                                if (mCanRecorder) {
                                    return;
                                }
                                mCanRecorder = true;
                                mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                mIsRecoder = true;
                                stopMedia();
                                //开始录音
                                startRecoder(mQuestionListBean.getId());
                                //设置录音开始时间
                                mRecordStartTime = System.currentTimeMillis();
                                mRlBottom.setVisibility(View.VISIBLE);
                                mLlRecoder.setVisibility(View.GONE);
                                startCountdown();
                            } else {
                                Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                            }
                        }
                );

            }
        });
        /**
         * 录音回放
         */
        mIvReplayText.setOnClickListener(v -> {
            // While a replay is running, the same button stops playback, hides the progress bar
            // and drops the animator.
            if (mIsReplaying) {
                //是否在回放录音
                mIsReplaying = false;
                stopMedia();
                mProgressReplay.setVisibility(View.INVISIBLE);
                mIvReplayText.setImageResource(R.drawable.replay_text);
                if (mValueAnimator1 != null) {
                    mValueAnimator1.cancel();
                    mValueAnimator1 = null;
                }
            } else {
                mIvReplayText.setImageResource(R.drawable.replay_text1);
                mProgressReplay.setVisibility(View.VISIBLE);
                mProgressReplay.setVisibility(View.VISIBLE);
                mProgressReplay.setMax(100);
                //第一个参数是动画变化的开始值，第二个参数是结束值
                mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                //动画属性
                mValueAnimator1.setDuration(mQuestionListBean.getRecordTime() * 1000L);
                //添加动画的监听事件
                mValueAnimator1.addUpdateListener(animation -> {
                    //当值变化时则调用此方法
                    int currentValue = (int) animation.getAnimatedValue();
                    //更新动画的当前值
                    if (mProgressReplay != null) {
                        mProgressReplay.setProgress(currentValue);
                        // The end of the sweep, not the end of the audio, restores the replay icon
                        // and hides the bar.
                        if (currentValue == 100) {
                            mProgressReplay.setVisibility(View.INVISIBLE);
                            mIvReplayText.setImageResource(R.drawable.replay_text);
                        }
                    }
                });
                //启动
                mValueAnimator1.start();
                //是否有上一次录音记录
                mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + mQuestionListBean.getId() + ".wav");
                if (mAudioFile.exists()) {
                    mIsReplaying = true;
                    startPlay(0, mAudioFile.getAbsolutePath(), false);
                } else {
                    /**
                     * 没有上次音频记录的情况下,判断是否有音频地址
                     */
                    if (TextUtils.isEmpty(mAnswerAudio)) {
                        return;
                    }
                    mIsReplaying = true;
                    startPlay(0, mAnswerAudio, false);
                }
            }
        });

    }

    /**
     * 初始化答题数据
     */
    private void initWordInput() {
        String optionalAnswer = mQuestionListBean.getOptionalAnswer();
        mList.clear();
        int space = 0;//空格
        // Each character of optionalAnswer becomes one option, and spaces are counted instead of
        // placed. For example, "a b c" gives a, b, c followed by one space option. Any number of
        // spaces always ends up at the end of the grid.
        for (int i = 0; i < optionalAnswer.length(); i++) {
            String word = optionalAnswer.substring(i, i + 1);
            InputBean inputBean = new InputBean(word, false);
            //答案中的空格放到最后
            if (TextUtils.equals(" ", word)) {
                space++;
            } else {
                mList.add(inputBean);
            }
        }
        for (int i = 0; i < space; i++) {
            InputBean inputBean = new InputBean(" ", false);
            mList.add(inputBean);
        }
        mWordInputAdapter = new WordOptionAdapter(R.layout.item_input, mList);
        //区分一下屏幕大小
        if (CommonUtils.isLargeScreen(mContext)) {
            // Large screens get six option columns and others get five.
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        } else {
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        }
        mRecycler.setAdapter(mWordInputAdapter);
        //选项点击事件
        mWordInputAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An option that is already selected ignores taps, so each character can be used once
            // until the delete key frees it.
            if (!mList.get(position).select) {
                mList.get(position).select = true;
                mTvAnswer.setText(mTvAnswer.getText().toString() + mList.get(position).word);
                // A completion event is posted on every pick, not only the first.
                ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                EventBus.getDefault().post(examCompleteBean);
                // The answer text reaching length 1 means it has just gone from empty to
                // non-empty. Only this step lowers the activity's pending count and may show
                // submit, so later picks do not count the same question again.
                if (mTvAnswer.getText().toString().length() == 1) {
                    mExamActivity.addPendingAnswer(-1);
                    mExamActivity.showSubmitIfPossible();
                }
                mWordInputAdapter.g();
            }
        });
        /**
         * 图片设置
         */
        ImageListAdapter2.bind(mRvImg, mQuestionListBean.getQuestionIamge());
        //文字说明设置
        CommonUtils.setHtmlText(mQuestionListBean.getQuestionContent(), mTvName);
        /**
         * 删除键
         */
        mIvDelet.setOnClickListener(v -> {
            String currentContent = mTvAnswer.getText().toString();
            if (TextUtils.isEmpty(currentContent)) return;
            // Options are matched by the removed character, not by the tile that was tapped. With
            // duplicate letters, the first selected option holding that letter is cleared. The
            // number of selected copies still matches the answer text.
            String lastWord = currentContent.substring(currentContent.length() - 1);
            for (int x = 0; x < mList.size(); x++) {
                InputBean item = mList.get(x);
                if (TextUtils.equals(item.word, lastWord) && item.select) {
                    item.select = false;
                    mWordInputAdapter.g();
                    mTvAnswer.setText(currentContent.substring(0, currentContent.length() - 1));
                    // This mirrors the pick handler. Only when the last character is removed does
                    // the question count as pending again and the submit button get hidden,
                    // keeping addPendingAnswer(-1) and addPendingAnswer(1) paired.
                    if (TextUtils.isEmpty(mTvAnswer.getText().toString())) {
                        ExamCompleteBean examCompleteBean = new ExamCompleteBean(false);
                        EventBus.getDefault().post(examCompleteBean);
                        mExamActivity.addPendingAnswer(1);
                        mExamActivity.hideSubmitButton();
                    }
                    break;
                }
            }
        });
        /**
         * 喇叭播放题目音频
         */
        mIvLaba.setOnClickListener(v -> {
            // The speaker restarts the question audio from position 0 and runs its own animation,
            // separate from the two content-area animations.
            if (mQuestionListBean != null) {
                if (!TextUtils.isEmpty(mQuestionListBean.getQuestionAudio())) {
                    startPlay(0, mQuestionListBean.getQuestionAudio(), false);
                    mIvLaba.setImageResource(R.drawable.spd_laba_anim);
                    mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                    if (mLabaAnim != null) {
                        if (!mLabaAnim.isRunning()) {
                            mLabaAnim.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取pdf
     */
    private void loadPdf(String url, String path) {
        // A cached PDF at the same path is reused without a download. The path argument is
        // appended directly to the cache directory, so it must begin with a separator.
        mFile = new File(mExamActivity.getExternalCacheDir().getAbsolutePath() + path);
        if (mFile.exists()) {
            // 本地文件
            PDFView.Configurator configurator = mPdfComprehension.fromFile(mFile);

            configurator.j(10);
            configurator.i((page, pageCount) -> {
            });
            configurator.h(System.out::println);
            configurator.g(t -> System.out.println(t.getMessage()));

            configurator.f();

        } else {
            // The third and fourth arguments are xUtils' autoResume and autoRename. With renaming
            // on, the saved file can differ from the requested path, so onSuccess opens
            // responseInfo.result rather than mFile.
            mDownload = new HttpUtils().download(
                    url,
                    mExamActivity.getExternalCacheDir().getAbsolutePath() + path,
                    true,
                    true,
                    new RequestCallBack<File>() {
                        @Override
                        public void onCancelled() {
                            super.onCancelled();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // A failed download is only logged. The PDF view stays empty and
                            // mDownLoadSuccess stays false.
                            Log.e("ExamDetailFragment", "onFailure: " + s);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            // 本地文件
                            mDownLoadSuccess = true;
                            String uristring = responseInfo.result.getAbsolutePath();
                            File file = new File(uristring);
                            PDFView.Configurator configurator = mPdfComprehension.fromFile(file);
                            configurator.j(10);
                            configurator.i((page, pageCount) -> {
                            });
                            configurator.h(System.out::println);
                            configurator.g(t -> System.out.println(t.getMessage()));

                            configurator.f();
                        }
                    }
            );
        }


    }

    /**
     * 暂停播放并记录进度
     */
    private void pause() {
        /**
         * 播放器状态异常时 isPlaying 可能抛出异常,所以使用try catch
         */
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    // The position is saved and mIsStop is set only when the player was actually
                    // playing. Pausing an idle player leaves both unchanged.
                    mCurIndex = mMediaPlayer.getCurrentPosition();
                    mMediaPlayer.pause();
                    mIsStop = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resizeComprehensionWebView() {
        // The height is measured at once and again 500 ms later, so content that finishes laying
        // out after the first pass is still covered.
        updateComprehensionWebViewHeight();
        mWebComprehension.postDelayed(this::updateComprehensionWebViewHeight, 500);
    }

}
