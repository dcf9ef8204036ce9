/*
 * A full-screen dialog that introduces one part of an exam by showing the part's title and
 * direction text. It then plays the part's direction video if one is set, or else its direction
 * audio. bindQuestion picks the medium and fills the views that onCreate looks up, so it must run
 * after the dialog is created. playAudio reuses a single MediaPlayer across calls, and dismissing
 * the dialog releases both that player and every Jzvd video player.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.io.IOException;

public class QuestionPartDialog extends Dialog {
    private TextView cancelTv;
    private TextView title;
    private MyJZVideoPlayerStandard videoPlayer;

    private final Context mContext;

    private LinearLayout audioLayout;
    private TextView directionText;
    private String audioUrl;
    private MediaPlayer mediaPlayer;

    public QuestionPartDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
        this.mContext = context;
    }

    /**
     * Does nothing for an empty URL. Otherwise it escapes spaces and special characters in the
     * URL, stops or replaces the current player and starts asynchronous preparation; playback
     * begins only in the prepared callback.
     */
    private void playAudio(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl))
            return;
        this.audioUrl = CommonUtils.encodeUrlSpaces(audioUrl);
        this.audioUrl = CommonUtils.encodeSpecialChars(this.audioUrl);

        // isPlaying throws IllegalStateException when the player is in an invalid state. Such a
        // player is released and replaced by a fresh one before reuse.
        if (null != mediaPlayer) {
            boolean playing = false;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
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
            // reset returns the player to the idle state that setDataSource requires, whether the
            // player is new, stopped or finished.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this.audioUrl);
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.prepareAsync();// 准备（异步）

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Each clip plays from its beginning.
                    QuestionPartDialog.this.mediaPlayer.seekTo(0);
                    QuestionPartDialog.this.mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });
        } catch (IOException ex) {
            ex.printStackTrace();
            // On an IOException from setDataSource the player is released and the field cleared,
            // so the next call builds a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void bindQuestion(ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion, int position) {
        // position is zero-based: for position 0 the title reads "Part1", then two spaces, then
        // the question title.
        title.setText("Part" + (position + 1) + "  " + bigQuestion.getQuestionTitle());
        directionText.setText(bigQuestion.getSubTitle());
        String directionVideo = bigQuestion.getDirectionVideo();
        // Video takes precedence. The audio layout is shown only when no direction video is set,
        // and audio plays only if its URL is also non-empty.
        if (TextUtils.isEmpty(directionVideo)) {
            audioLayout.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bigQuestion.getDirectionAudio())) {
                playAudio(bigQuestion.getDirectionAudio());
            }
        } else {
            audioLayout.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            // These are static Jzvd settings, so they apply to every Jzvd player in the process,
            // not just this one. Progress is not saved, and the normal orientation is set to
            // portrait.
            Jzvd.SAVE_PROGRESS = false;
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            videoPlayer.setUp(
                    CommonUtils.encodeChineseInUrl(directionVideo),
                    "");
            videoPlayer.startVideo();
            Glide.with(mContext)
                    .load("")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_sz_banner)
                            .error(R.drawable.ic_sz_banner_error)
                    )
                    .into(videoPlayer.posterImageView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_part_question, null));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        cancelTv = findViewById(R.id.cancel);
        title = findViewById(R.id.tv_title);
        audioLayout = findViewById(R.id.audio_layout);
        videoPlayer = findViewById(R.id.videoplayer);
        directionText = findViewById(R.id.direction_text);

        // Dismissing stops all playback: it releases every Jzvd video and the audio player, and
        // leaves mediaPlayer null so a later playAudio creates a new one.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Jzvd.releaseAllVideos();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
