/*
 * Draws a round progress indicator: a full grey ring with a green arc over it whose sweep is
 * progress / max of a full turn. setMax and setProgress clamp their input under the object's lock
 * and ask for a redraw through postInvalidate, so they may be called from any thread. onDraw then
 * reads the stored values and draws both arcs into one oval fitted inside the padding.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top as progress goes from 0 to max. */
public class MyProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share this width, so the arc covers the ring exactly. For example, 3 dp at
        // density 3 gives a 9 px stroke.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3ED470"));
    }

    public synchronized void setMax(int max) {
        // A max of zero or below becomes 1, so the division in onDraw never divides by zero.
        // Progress set earlier keeps its value here and is only clamped against max when
        // setProgress is next called.
        this.max = max > 0 ? max : 1;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        // Clamps to [0, max]. With max 100, -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setCircleProgressColor(int color) {
        progressPaint.setColor(color);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so the oval is inset by half the stroke on every
        // side to keep the whole stroke inside the padded area.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // -90 degrees is twelve o'clock. 360f makes the product a float, so progress 25 of 100
        // sweeps exactly 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
    }
}
