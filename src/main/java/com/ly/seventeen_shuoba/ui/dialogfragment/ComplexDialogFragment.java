/*
 * Shows one question in a dialog and plays two kinds of audio through one shared MediaPlayer.
 * initViews fills in the HTML text, an optional image, a speaker icon, a horizontal progress row
 * and, when a recorded answer path exists, up to three lit stars taken from starCount. The speaker
 * icon runs startPlay on the question audio with an animated drawable, while the play button runs
 * playAudio on the recorded answer and swaps its start/stop icon; both post a StopLabaEvent before
 * starting. If the player fails with any extra code but -1005, both paths fall back to a per-user,
 * per-question file in the external cache, replaying it if present or downloading it with a
 * callback that holds this fragment. onDestroy clears the disposables and releases the player.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.StopLabaEvent;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.adapter.ChoiceBarAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ComplexDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_progress)
    RecyclerView mRvProgress;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    /**
     * Shared by startPlay and playAudio; each one resets it before setting a new source, so only
     * one clip plays at a time. Released and nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True once the recorded answer has prepared and started in playAudio; cleared on its
     * completion, on its -1005 error, on a stop from the play button, and at each startPlay.
     */
    private boolean prepared;
    /**
     * Read from the "data" argument in initViews; the click handlers and error listeners read its
     * audio paths and id from here.
     */
    private ItemDetailBean.ListBean question;
    /**
     * True while the question audio from startPlay is meant to be playing; set at the start of
     * startPlay and cleared on completion, on error, on IOException or on a second speaker tap.
     */
    private boolean playing;
    /**
     * Frame animation on the speaker icon, taken from its drawable after anim_labatwo is set; each
     * stop of it also restores icon_laba_normal.
     */
    private AnimationDrawable labaAnimation;
    /**
     * Stored in onAttach and used for Glide, toasts, the cache path and starting BigPicActivity.
     */
    private Context context;
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_test2;
    }

    @Override
    protected void initViews() {
        disposables = new CompositeDisposable();
        // Tapping the header area closes the dialog.
        mRlHead.setOnClickListener(view -> dismiss());


        Bundle arguments = getArguments();
        if (arguments != null) {
            question = (ItemDetailBean.ListBean) arguments.getSerializable("data");
            // position and size read as 0 when absent; they only feed the progress row.
            int position = arguments.getInt("position");
            int size = arguments.getInt("size");
            if (question != null) {
                CommonUtils.setHtmlText(question.getQuestionContent(), mTvContent);

                if (!TextUtils.isEmpty(question.getQuestionImage())) {
                    mIvImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(question.getQuestionImage()).apply(new RequestOptions().placeholder(R.mipmap.icon_deful).error(R.mipmap.icon_deful)).into(mIvImage);
                } else {
                    mIvImage.setVisibility(View.GONE);

                }

                if (TextUtils.isEmpty(question.getQuestionAudio())) {
                    mIvLaba.setVisibility(View.GONE);
                } else {
                    mIvLaba.setVisibility(View.VISIBLE);
                }
                // One empty string per question gives the adapter size items; e.g. size 5 and
                // position 2 give five bars, with 2 handed to ChoiceBarAdapter.
                List<String> commitList = new ArrayList<String>();
                for (int i = 0; i < size; i++) {
                    commitList.add("");
                }
                ChoiceBarAdapter adapter = new ChoiceBarAdapter(R.layout.item_pro_bar, commitList, position);
                mRvProgress.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mRvProgress.setAdapter(adapter);

                /**
                 * 音频不为空的时候显示星星
                 */
                if (!TextUtils.isEmpty(question.getAudioPath())) {
                    mRlStar.setVisibility(View.VISIBLE);
                    mIvStar1.setVisibility(View.VISIBLE);
                    mIvStar2.setVisibility(View.VISIBLE);
                    mIvStar3.setVisibility(View.VISIBLE);

                    // starCount lights that many stars from the left, e.g. 2 gives yellow, yellow,
                    // grey; any value outside 0 to 3 keeps the images from the layout.
                    switch (question.starCount) {
                        case 0:
                            mIvStar1.setImageResource(R.mipmap.hw_star_grey);
                            mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                            mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                            break;
                        case 1:
                            mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                            mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                            break;
                        case 2:
                            mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                            break;
                        case 3:
                            mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar3.setImageResource(R.mipmap.hw_star_yellow);

                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are checked and nulled, so a repeated call does nothing more.
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.iv_laba, R.id.iv_image, R.id.iv_play, R.id.view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // playing refers to the question audio: if it is running, its animation is stopped
                // and the recorded answer takes over the same player.
                if (playing) {
                    playing = false;
                    if (labaAnimation != null && labaAnimation.isRunning()) {
                        labaAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    mIvPlay.setImageResource(R.mipmap.complex_stop);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StopLabaEvent());
                    playAudio(question.getAudioPath());
                } else if (prepared) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    mIvPlay.setImageResource(R.mipmap.complex_start);
                    prepared = false;

                } else {
                    // Nothing is playing: show the stop icon and start the recorded answer.
                    mIvPlay.setImageResource(R.mipmap.complex_stop);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StopLabaEvent());
                    playAudio(question.getAudioPath());

                }
                break;
            case R.id.iv_image:
                // Opens the full-size image; the image view is only visible when an image URL
                // exists.
                BigPicActivity.show(context, question.getQuestionImage());
                break;
            case R.id.iv_laba:
                // A second speaker tap stops and resets the shared player, which also ends a
                // recorded answer using it.
                if (playing) {
                    playing = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }


                    if (labaAnimation != null && labaAnimation.isRunning()) {
                        labaAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                } else {
                    // The play button goes back to its start icon because startPlay takes over the
                    // shared player.
                    mIvPlay.setImageResource(R.mipmap.complex_start);
                    if (!TextUtils.isEmpty(question.getQuestionAudio())) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new StopLabaEvent());
                        startPlay(question.getQuestionAudio());
                        // startPlay clears playing on an IOException, so the animation only starts
                        // when playback was set up.
                        if (!playing) {
                            break;
                        }
                        mIvLaba.setImageResource(R.drawable.anim_labatwo);
                        // The AnimationDrawable comes from the image just set, so this cast relies
                        // on anim_labatwo being a frame animation.
                        labaAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (labaAnimation != null) {
                            if (!labaAnimation.isRunning()) {
                                labaAnimation.start();
                            }
                        }
                    }
                }
                break;
            case R.id.view:
                dismiss();
                break;
        }
    }

    /**
     * Cache file used as the fallback source; the error listeners set it and compare it with the
     * failing path to stop retrying the same file.
     */
    String localAudioPath;
    private String cacheDir;
    /**
     * Source last given to the player, with spaces and special characters encoded.
     */
    private String audioSource;

    /**
     * Plays the question audio: sets playing first and clears prepared, since the recorded answer
     * no longer owns the player. An empty path shows a toast and returns with playing unchanged.
     */
    final void startPlay(String questionAudio) {

        if (TextUtils.isEmpty(questionAudio)) {
            Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        playing = true;
        prepared = false;
        audioSource = CommonUtils.encodeUrlSpaces(questionAudio);
        audioSource = CommonUtils.encodeSpecialChars(audioSource);
        // If isPlaying throws IllegalStateException, the old player is dropped for a new one
        // before any stop.
        boolean isPlaying = false;
        if (mediaPlayer != null) {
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
            // reset returns the player to idle so setDataSource is accepted whether it was new,
            // stopped or finished.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioSource);
            mediaPlayer.setVolume(1, 1);
            //通过异步的方式装载媒体资源
            mediaPlayer.prepareAsync();
            // Returning true marks each error as handled, so the completion listener is not called
            // for it.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Extra code -1005 ends playback with a toast and no fallback.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();

                    if (labaAnimation != null) {
                        if (labaAnimation.isRunning()) {
                            labaAnimation.stop();
                            mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                        }
                    }
                    playing = false;
                    return true;
                } else {

                    // Any other error falls back to a local copy under voice/download in the
                    // external cache.
                    cacheDir = context.getExternalCacheDir().getAbsolutePath() + "/voice/download/";

                }
                File file = new File(cacheDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                final String questionId = "" + question.getId();
                // Path is cache dir, stored userId, question id and a suffix; e.g. userId "7" and
                // id 42 give .../voice/download/742subQuestion.mp3, kept apart from the answer's
                // record.mp3.
                localAudioPath = cacheDir + SharedPreferencesUtil.getString2(context, "userId") + questionId + "subQuestion.mp3";

                // If the failing source already was the cached file, playback gives up instead of
                // looping back into startPlay.
                if (localAudioPath.equals(questionAudio)) {
                    if (labaAnimation != null && labaAnimation.isRunning()) {
                        labaAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    playing = false;
                    return true;
                }
                // An existing cache file goes through startPlay again; otherwise it is downloaded
                // and ComplexPlayCallback receives this fragment to carry on.
                if (new File(localAudioPath).exists()) {

                    startPlay(localAudioPath);
                } else {
                    HttpUtils xUtil = new HttpUtils();
                    xUtil.download(questionAudio, localAudioPath, true, true, new ComplexPlayCallback(this));
                }

                return true;
            });
            // Starts from the beginning once async preparation finishes; this path never sets
            // prepared.
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            });

            // A natural end clears playing and restores the still speaker icon.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                playing = false;
                if (labaAnimation != null) {
                    if (labaAnimation.isRunning()) {
                        labaAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                }
            });
        } catch (IOException e) {
            // setDataSource failed: playback is dropped and the player released, so the next call
            // builds a new one.
            e.printStackTrace();
            playing = false;
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Plays the recorded answer on the shared player. Unlike startPlay it leaves playing alone and
     * sets prepared only after preparation, which is what the play button checks to choose between
     * stop and start.
     */
    final void playAudio(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();

            return;
        }
        audioSource = CommonUtils.encodeUrlSpaces(audioPath);
        audioSource = CommonUtils.encodeSpecialChars(audioSource);

        boolean isPlaying = false;
        if (mediaPlayer != null) {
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
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(audioSource);
            // At the end the play button shows its start icon again and prepared is cleared, so
            // the next tap restarts.
            mediaPlayer.setOnCompletionListener(mp -> {

                mIvPlay.setImageResource(R.mipmap.complex_start);
                prepared = false;
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    prepared = false;
                    mIvPlay.setImageResource(R.mipmap.complex_start);
                    return true;
                } else {
                    cacheDir = context.getExternalCacheDir().getAbsolutePath() + "/voice/download/";

                }
                File file = new File(cacheDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                final String questionId = "" + question.getId();
                // Same scheme as startPlay but ending in record.mp3, e.g. userId "7" and id 42
                // give 742record.mp3.
                localAudioPath = cacheDir + SharedPreferencesUtil.getString2(context, "userId") + questionId + "record.mp3";

                // Stops retrying when the cached file itself failed.
                if (localAudioPath.equals(audioPath)) {
                    prepared = false;
                    mIvPlay.setImageResource(R.mipmap.complex_start);
                    return true;
                }
                if (new File(localAudioPath).exists()) {

                    playAudio(localAudioPath);
                } else {
                    HttpUtils xUtil = new HttpUtils();
                    // Downloads to the cache path; ComplexFileDownloadCallback receives this
                    // fragment.
                    xUtil.download(audioPath, localAudioPath, true, true, new ComplexFileDownloadCallback(this));
                }
                return true;
            });


            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            //通过异步的方式装载媒体资源
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                mediaPlayer.start();
            });


        } catch (Exception e) {
            // Any setup failure only resets the play icon; the player object is kept.
            e.printStackTrace();
            mIvPlay.setImageResource(R.mipmap.complex_start);
        }


    }
}
