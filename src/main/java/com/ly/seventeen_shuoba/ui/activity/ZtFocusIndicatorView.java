/*
 * Draws a yellow square outline centered on a given point, then fades it out. showAt stores the
 * center and size, makes the view opaque and starts an alpha animator that waits 650 ms and then
 * fades over 250 ms; onDraw paints only while alpha is above zero.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** 在指定位置短暂显示并淡出的黄色方框。 */
public class ZtFocusIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float focusX;
    private float focusY;
    /**
     * Half the side length, 28 dp in pixels, set in showAt.
     */
    private float radius;
    private ObjectAnimator fadeAnimator;

    public ZtFocusIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFD54F);
        // Starts transparent so nothing shows before the first showAt.
        setAlpha(0f);
    }

    public void showAt(float x, float y) {
        focusX = x;
        focusY = y;
        radius = 28f * getResources().getDisplayMetrics().density;
        if (fadeAnimator != null) {
            // Cancelling ends the old animator, whose listener sets alpha to 0; the setAlpha(1f)
            // after it restores opacity and restarts the timing.
            fadeAnimator.cancel();
        }
        setAlpha(1f);
        invalidate();
        fadeAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        fadeAnimator.setStartDelay(650L);
        fadeAnimator.setDuration(250L);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Pins alpha at exactly 0 so onDraw stops drawing.
                setAlpha(0f);
            }
        });
        fadeAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getAlpha() <= 0f) return;
        canvas.drawRect(focusX - radius, focusY - radius,
                focusX + radius, focusY + radius, paint);
    }
}
