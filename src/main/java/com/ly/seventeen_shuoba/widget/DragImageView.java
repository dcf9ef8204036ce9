/*
 * An image view that, once a finger rests on it for the system long-press timeout, gives haptic
 * feedback, starts a system drag-and-drop with itself as local state, and then follows the finger
 * by translation kept inside the screen. ACTION_DOWN records the layout position and touch point
 * and posts longPressRunnable; moving past the touch slop first, or lifting, cancels it. Every
 * event is consumed and super.onTouchEvent is never called, so the view's built-in click and
 * long-click handling does not run.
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

public class DragImageView extends androidx.appcompat.widget.AppCompatImageView{

    /**
     * Touch point and layout left/top saved at ACTION_DOWN; translation is measured from
     * startLeft/startTop.
     */
    private float downX, downY;
    private int startLeft, startTop;
    /**
     * Only the two-argument constructor fills these; the one- and three-argument constructors
     * leave screen size and touchSlop at 0.
     */
    private int screenWidth, screenHeight;
    private int touchSlop;
    /**
     * True from when longPressRunnable fires until UP or CANCEL; it decides whether MOVE drags the
     * view or only checks the slop.
     */
    private boolean longPressed;

    public DragImageView(Context context){
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs){
        super(context, attrs);
        //获取屏幕尺寸
        DisplayMetrics displayMetrics = MyApplication.getInstance().getResources().getDisplayMetrics();
        screenWidth  = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //获取最小滑动距离
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    //启动视图拖拽
    private void startDragging(){
        //触感反馈
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        //拖动过程中的遮罩
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(this);
        //跟随拖动的对象
        ClipData data = ClipData.newPlainText("Label", "我是文本内容！");
        // startDragAndDrop exists from API 24; older releases use startDrag with the same
        // arguments. Passing this as local state lets a drop target get the view back from the
        // DragEvent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            startDragAndDrop(data, shadowBuilder, this, 0);
        }else{
            startDrag(data, shadowBuilder, this, 0);
        }
    }

    /**
     * Runs on the UI thread through the view's handler after the long-press delay unless
     * removeCallbacks runs first.
     */
    private final Runnable longPressRunnable = new Runnable() {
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
                //保存起始位置
                startLeft = getLeft();
                startTop = getTop();
                downX = event.getX();
                downY = event.getY();
                //启动长按
                removeCallbacks(longPressRunnable); // 确保旧的Runnable不再执行
                // Uses the system long-press delay, so the drag begins after the same wait as an
                // ordinary long click.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                //长按状态下跟随手指移动
                if(longPressed){
                    Log.e("DragView", "onTouchEvent: x=" + (getX() + (event.getX() - downX)));
                    Log.e("DragView", "onTouchEvent: y=" + (getY() + (event.getY() - downY)));
                    //触摸点坐标
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // Event coordinates are relative to the view, which itself moves with each
                    // translation, so the offset is added to the current getX/getY rather than to
                    // the down position.
                    float distanceX = event.getX() - downX;
                    float distanceY = event.getY() - downY;
                    // The clamp keeps the whole view on screen: a 1080-wide screen and a 200-wide
                    // view hold newX in 0..880, so a request of 950 becomes 880, and translation
                    // 880 - startLeft puts getX at 880 while the layout left stays unchanged.
                    float newX = getX() + distanceX;
                    float newY = getY() + distanceY;
                    //边界检测
                    if(newX < 0){
                        newX = 0;
                    }else if(newX > screenWidth - getWidth()){
                        newX = screenWidth - getWidth();
                    }
                    if(newY < 0){
                        newY = 0;
                    }else if(newY > screenHeight - getHeight()){
                        newY = screenHeight - getHeight();
                    }
                    //使用setTranslationX和setTranslationY来移动视图
                    setTranslationX(newX - startLeft);
                    setTranslationY(newY - startTop);
                }else{
                    //不是长按状态
                    //如果移动距离大于最小滑动距离移除长按相关
                    float deltaX = event.getX() - downX;
                    float deltaY = event.getY() - downY;
                    // Movement past touchSlop on either axis before the long press fires means a
                    // swipe, so the pending long press is dropped.
                    if(Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop){
                        removeCallbacks(longPressRunnable);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //抬起或取消时移除长按并重置
                removeCallbacks(longPressRunnable);
                longPressed = false;
                break;
        }
        return true;
    }
}
