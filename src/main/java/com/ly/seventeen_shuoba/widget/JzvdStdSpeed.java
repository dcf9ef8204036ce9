/*
 * Adds a speed label to the bottom bar and keeps the chosen rate across preparations. A tap
 * advances speedIndex, applySpeed updates the label and the player, and onPrepared re-applies a
 * non-default rate to newly prepared media.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * Standard player with a playback-speed button in its bottom bar (each tap goes to the next of
 * 1.0X, 1.25X, 1.5X, 2.0X, 0.75X) and a callback when the video has played to its end.
 */
public class JzvdStdSpeed extends JzvdStd {
    /**
     * The rates in tap order; index 0 is normal speed and shows the 倍速 label.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};
    private int speedIndex;
    private TextView speedTextView;
    private CompleteListener completeListener;

    public JzvdStdSpeed(Context context) {
        super(context);
    }

    public JzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Runs after super.init, then reads bottomContainer and fullscreenButton. When the
        // container is null the label is not placed; without the fullscreen button it is appended
        // at the end.
        super.init(context);
        speedTextView = new TextView(context);
        speedTextView.setText("倍速");
        speedTextView.setTextColor(Color.WHITE);
        speedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        speedTextView.setGravity(Gravity.CENTER);
        speedTextView.setPadding(16, 0, 16, 0);
        speedTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps after the last rate: from index 4 (0.75X), a tap returns to index 0
                // (1.0X).
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                applySpeed();
            }
        });
        if (bottomContainer != null) {
            // Inserting at the fullscreen button's index puts the label just before it; -1 means
            // the label is appended instead.
            int at = fullscreenButton != null ? bottomContainer.indexOfChild(fullscreenButton) : -1;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (at >= 0) {
                bottomContainer.addView(speedTextView, at, params);
            } else {
                bottomContainer.addView(speedTextView, params);
            }
        }
    }

    private void applySpeed() {
        float speed = SPEEDS[speedIndex];
        // Non-default rates show the float as text, so 1.25f gives "1.25X" and 2.0f gives "2.0X".
        speedTextView.setText(speed == 1.0f ? "倍速" : speed + "X");
        // Without a media interface only the label changes, and onPrepared applies the rate once
        // media is prepared.
        if (mediaInterface != null) {
            mediaInterface.setSpeed(speed);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Normal speed needs no call, so only a changed index is pushed to the newly prepared
        // player.
        if (speedIndex != 0 && mediaInterface != null) {
            mediaInterface.setSpeed(SPEEDS[speedIndex]);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    public interface CompleteListener {
        void onComplete();
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
