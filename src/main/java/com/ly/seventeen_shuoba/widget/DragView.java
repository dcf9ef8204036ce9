/*
 * A button with the same long-press drag behaviour as DragImageView: after the system long-press
 * timeout without moving past the touch slop, it vibrates, starts a system drag-and-drop carrying
 * plain text with itself as local state, and then follows the finger by translation kept inside
 * the screen. Before that timeout, finger movement only decides whether the pending long press is
 * cancelled. onTouchEvent consumes every event without calling super, so the button's own click
 * handling does not run.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ly.seventeen_shuoba.MyApplication;

public class DragView extends androidx.appcompat.widget.AppCompatButton{
    private float downX, downY;
    /**
     * Only the two-argument constructor fills these and touchSlop; the other constructors leave
     * them at 0.
     */
    private int screenWidth, screenHeight;
    private int startLeft, startTop;
    /**
     * Set by longPressRunnable and cleared on every DOWN, UP and CANCEL.
     */
    private boolean longPressed;
    private int touchSlop;

    public DragView(Context context){
        super(context);
    }

    public DragView(Context context, AttributeSet attrs){
        super(context, attrs);
        //获取屏幕尺寸
        DisplayMetrics displayMetrics = MyApplication.getInstance().getResources().getDisplayMetrics();
        screenWidth  = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //获取最小滑动距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    //启动视图拖拽
    private void startDragging(){
        //触感反馈
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        //拖动过程中的遮罩
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(this);
        //拖动内容
        ClipData data = ClipData.newPlainText("Label", "我是文本内容！");
        // API 24 and later use startDragAndDrop; earlier releases use startDrag with identical
        // arguments and no flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            startDragAndDrop(data, shadowBuilder, this, 0);
        }else{
            startDrag(data, shadowBuilder, this, 0);
        }
    }

    private final Runnable longPressRunnable = new Runnable(){
        @Override
        public void run(){
            //开启拖拽
            longPressed = true;
            startDragging();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false; // 每次按下事件都重置标志
                startTop = getTop();
                startLeft = getLeft();
                downX = event.getX();
                downY = event.getY();
                // A long press still pending from an earlier gesture is cancelled before this
                // press posts its own.
                removeCallbacks(longPressRunnable);
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!longPressed) {
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    // Before the long press fires, passing touchSlop on either axis cancels it, so
                    // a swipe never turns into a drag.
                    if(Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop){
                        removeCallbacks(longPressRunnable);
                    }
                } else {
                    Log.e("DragView", "onTouchEvent: x=" + (getX() + (event.getX() - downX)));
                    Log.e("DragView", "onTouchEvent: y=" + (getY() + (event.getY() - downY)));
                    float touchX       = event.getX();
                    float touchY       = event.getY();
                    // The finger offset since down is added to the current position because event
                    // coordinates are relative to the button, which moves with each translation.
                    float finalTouchX  = getX() + (touchX - downX);
                    float finalTouchY  = getY() + (touchY - downY);
                    float hasFinalTouchX = finalTouchX;
                    float hasFinalTouchY = finalTouchY;
                    // Clamped so the button stays on screen: a 2340-high screen and a 120-high
                    // button hold y in 0..2220, and the translation is the difference from the
                    // layout top saved at down.
                    if (hasFinalTouchX < 0) {
                        hasFinalTouchX = 0;
                    } else if (hasFinalTouchX > screenWidth - getWidth()) {
                        hasFinalTouchX = screenWidth - getWidth();
                    }
                    if (hasFinalTouchY < 0) {
                        hasFinalTouchY = 0;
                    } else if (hasFinalTouchY > screenHeight - getHeight()) {
                        hasFinalTouchY = screenHeight - getHeight();
                    }
                    setTranslationX(hasFinalTouchX - startLeft);
                    setTranslationY(hasFinalTouchY - startTop);
                }
                break;
            // CANCEL and UP both drop the pending long press and stop drag-following but keep the
            // translation, so the button stays where it was released.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                longPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                longPressed = false;
                break;
        }
        return true;
    }

}
