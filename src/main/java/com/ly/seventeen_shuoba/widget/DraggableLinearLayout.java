/*
 * A LinearLayout the user moves by dragging: each ACTION_MOVE adds the raw-screen finger offset to
 * the current position, clamps it to the screen and writes it back as left and top margins. Raw
 * coordinates are used because they do not shift as the layout itself moves. The parent must
 * supply margin layout params.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DraggableLinearLayout extends LinearLayout{
    private float deltaX, deltaY;
    /**
     * Raw position of the previous event, updated after each move, so each offset covers one event
     * rather than the whole gesture.
     */
    private float lastRawX, lastRawY;
    private int screenWidth, screenHeight;

    public DraggableLinearLayout(Context context){
        super(context);
        initScreenSize(context);
    }

    public DraggableLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        initScreenSize(context);
    }

    public DraggableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initScreenSize(context);
    }

    private void initScreenSize(Context context){
        screenWidth  = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录触摸开始时的坐标
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // Returning true on DOWN claims the gesture, so the later MOVE and UP events
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                deltaX     = event.getRawX() - lastRawX;
                deltaY     = event.getRawY() - lastRawY;
                int left   = getLeft() + (int) deltaX;
                int top    = getTop() + (int) deltaY;

                // max runs before min: a 300-wide layout on a 1080-wide screen ends with left in
                // 0..780, but a layout wider than the screen gets a negative limit from min and
                // left goes below 0.
                int finalLeft = Math.max(0, left);
                int finalTop  = Math.max(0, top);
                finalLeft = Math.min(finalLeft, screenWidth - getWidth());
                finalTop  = Math.min(finalTop, screenHeight - getHeight());
                // The cast throws ClassCastException when the parent's params are not margin
                // params. Width and height are set to the current pixel size, replacing whatever
                // size mode they held.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                params.width   = getWidth();
                params.height  = getHeight();
                params.leftMargin = finalLeft;
                params.topMargin  = finalTop;
                setLayoutParams(params);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            default:
                // Other actions, such as CANCEL, get LinearLayout's default handling.
                return super.onTouchEvent(event);
        }
    }

}
