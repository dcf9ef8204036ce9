/*
 * Draws a circular score ring: a pale full circle, then an orange arc for answered over total that
 * starts at twelve o'clock and runs clockwise, with "answered/total" in bold at the centre and a
 * small caption below. setProgress stores both numbers and requests a redraw.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ReadingPracticeScoreView extends View {

    private final RectF arcRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int answered;
    private int total;

    public ReadingPracticeScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dpToPx(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = dpToPx(8f);
        // Insetting by half the stroke plus 2dp keeps the 8dp stroke inside the view bounds.
        float inset = stroke / 2f + dpToPx(2f);
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(Color.parseColor("#FFE7D3"));
        canvas.drawArc(arcRect, -90f, 360f, false, paint);
        paint.setColor(Color.parseColor("#FF6500"));
        // The float multiply is evaluated first, so 1 of 3 gives 120 degrees rather than integer
        // zero; a zero total draws no arc.
        float sweep = total == 0 ? 0f : 360f * answered / total;
        canvas.drawArc(arcRect, -90f, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(dpToPx(23f));
        paint.setColor(Color.parseColor("#172033"));
        canvas.drawText(answered + "/" + total, getWidth() / 2f, getHeight() / 2f - dpToPx(1f), paint);
        paint.setFakeBoldText(false);
        paint.setTextSize(dpToPx(9f));
        paint.setColor(Color.parseColor("#8991A3"));
        canvas.drawText("答对题数", getWidth() / 2f, getHeight() / 2f + dpToPx(18f), paint);
    }

    public void setProgress(int answered, int total) {
        this.answered = answered;
        this.total = total;
        invalidate();
    }
}
