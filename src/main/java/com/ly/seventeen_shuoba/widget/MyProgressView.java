/*
 * Translucent bar that shrinks from the full screen width to zero while running, then calls an end
 * listener. setMax sets the speed as screen width divided by max; because each frame subtracts
 * speed times the milliseconds elapsed, the bar drains in max milliseconds. setIsStart(true)
 * starts the animation, and onDraw keeps it going by calling invalidate each frame. Stopping it
 * leaves the bar drawn at its current width.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class MyProgressView extends View {
    /**
     * 倒计时结束后的回调接口
     */
    public interface ProgressEndListener{
        void onEnd();
    }

    private ProgressEndListener onProgressEnd;


    /**
     * Until setMax is called, max is 0 and speed is infinite, so setMax must come before
     * setIsStart(true).
     */
    private float max = 0;
    private float speed = 0;
    private int maxValue ;
    private Context context;

    private Paint paint;
    private WindowManager windowManager;
    private long startTime = -1;
    private boolean running = false;

    private float progressWidth = 0;

    public ProgressEndListener getOnProgressEnd() {
        return onProgressEnd;
    }

    public float getProgress(){return progressWidth;}

    public void setOnProgressEnd(ProgressEndListener onProgressEnd) {
        this.onProgressEnd = onProgressEnd;
    }

    /**
     * Repeating the current state is ignored. Starting resets startTime so that the first draw
     * only records the clock and subtracts nothing.
     */
    public void setIsStart(boolean isStart) {
        if (isStart == running)
            return;
        this.running = isStart;
        if (this.running) {
            startTime = -1;
            invalidate();
        }
    }

    /**
     * Calls initView again, so the bar is reset to full screen width as well as getting a new
     * speed.
     */
    public void setMax(int max) {
        this.maxValue = max;
        this.max = max;
        initView();

    }
    /**
     * Uses the default display's width, not the view's own width; onDraw clamps the width to the
     * measured width.
     */
    private void initView(){
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        speed = outMetrics.widthPixels / (max * 1.0f);
        progressWidth =outMetrics.widthPixels;
        setBackgroundColor(Color.parseColor("#00000000"));
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#33ff7200"));
    }

    public MyProgressView(Context context) {
        this(context, null);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            canvas.drawRect(0, 0, progressWidth, getMeasuredHeight(), paint);
            return;
        }

        // First frame after a start: it records the time and draws the full width, so there is no
        // jump from an old timestamp.
        if (this.startTime == -1) {
            startTime = System.currentTimeMillis();

            canvas.drawRect(0, 0, progressWidth, getMeasuredHeight(), paint);
            invalidate();
            return;
        }

        long now = System.currentTimeMillis();
        // For example, with a screen width of 1080 and max 3000, speed is 0.36 px/ms; a frame 16
        // ms later removes 5.76 px.
        progressWidth -= speed * (now - startTime) * 1f ;
        if (progressWidth > getMeasuredWidth())
            progressWidth = getMeasuredWidth();
        Log.d("MyProgressView", "onDraw() called with: countWidth = [" + progressWidth + "]");
        canvas.drawRect(0, 0, progressWidth, getMeasuredHeight(), paint);

        // The not-running case returned earlier, so the else branch is reached only when the width
        // has dropped to zero or below.
        if (progressWidth > 0 && running) {
            // Each frame measures its elapsed time from the previous frame, not from the start.
            startTime = System.currentTimeMillis();
            invalidate();
        } else {
            // The width stays 0 after the end, so a new run needs setMax to restore the full
            // width.
            progressWidth = 0;
            startTime = -1;
            running = false;
            if (onProgressEnd != null)
                onProgressEnd.onEnd();
        }
    }


}
