/*
 * Draws a static waveform of 22 fixed-height vertical bars, spaced evenly across the view and
 * centred vertically, in one colour with rounded 1dp strokes.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ListeningWaveformView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar heights in dp, scaled by density at draw time; the array length sets the bar count.
     */
    private final int[] barHeights = new int[]{3, 8, 5, 12, 7, 16, 9, 5, 13, 8, 4, 11, 6, 15, 8, 4, 10, 6, 12, 5, 8, 3};

    public ListeningWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF6A16"));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float gap = (float) getWidth() / barHeights.length;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < barHeights.length; i++) {
            // Each bar sits in the middle of its slot: at width 220 the gap is 10 and bar i is at
            // x=10i+5.
            float x = i * gap + gap / 2f;
            float barHeight = barHeights[i] * density;
            canvas.drawLine(x, centerY - barHeight / 2f, x, centerY + barHeight / 2f, paint);
        }
    }
}
