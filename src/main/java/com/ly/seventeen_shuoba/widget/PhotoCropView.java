/*
 * Draws a dimmed overlay with a clear rectangular window whose top and bottom edges can be dragged
 * with a finger, and reports the window's position on every draw. initView sizes the window and
 * the two bitmaps. onTouchEvent classifies each press with updateTouchMode and detectEdge, then
 * sends moves to dragEdge, or to recoverFromIllegal after a height was rejected. dragEdge rebuilds
 * the window bitmap and moves the bounds through setCropRect. The crop bounds, edge and mode
 * fields are state shared across these calls, and mode persists between events until the next
 * press recomputes it.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 类描述：剪切框
 *
 */

public class PhotoCropView extends View {
    /**
     * Defaults only; initView replaces both, taking the width from the display and setting the
     * height to 400 px.
     */
    private int cropWidth = 300, cropHeight = 400;
    //截剪框左标
    private int cropLeft;
    //截剪框上标
    private int cropTop;
    //截剪框右标
    private int cropRight;
    //截剪框低标
    private int cropBottom;

    private Paint cornerPaint, bitmapPaint;
    /**
     * Records which edge the last press hit: 0 for the top, 2 for the bottom, 100 for neither. It
     * is written by detectEdge and read by dragEdge and recoverFromIllegal.
     */
    private int edge;
    private PorterDuffXfermode xfermode;

    /**
     * bgBitmap is the translucent black dim layer; cropBitmap is the window cut out of it and is
     * rebuilt at each accepted resize.
     */
    private Bitmap bgBitmap;
    private Bitmap cropBitmap;
    private int screenHeight;
    /**
     * downX and downY are used only to classify the press; touchX and touchY hold the latest move
     * position.
     */
    private int downX, downY, touchX, touchY;
    private Context context;
    /**
     * Static, so each instance's initView rewrites the one value shared by all instances; it ends
     * up as 24dp in pixels.
     */
    private static int minHeight = 200; //最小的高

    public PhotoCropView(Context context) {
        super(context);
        initView(context);
    }

    public PhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The window width is the display width less 242dp, and the dim layer is given that same
        // width.
        int screenWidth = windowManager.getDefaultDisplay().getWidth() - DensityUtils.dpToPx(context, 242.0F);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // Starting 200 px above the middle with a 400 px height centres the box vertically: on a
        // 1920 px tall display it spans 760 to 1160.
        int screenTop = screenHeight / 2 - 200;
        cropLeft = 0;
        cropTop = screenTop;
        DensityUtils.dpToPx(context, 3.0F);
        cropWidth = screenWidth;
        cropHeight = 400;
        minHeight = DensityUtils.dpToPx(context, 24.0F);
        bgBitmap = createRectBitmap(screenWidth, screenHeight, 0x5A000000, 0, 0);
        // Passing the size as the offset makes drawRect's rectangle empty, so this bitmap stays
        // fully transparent; onDraw relies on that to clear the window.
        cropBitmap = createRectBitmap(cropWidth, cropHeight, 0xff000000, cropWidth, cropHeight);

        cropRight = cropLeft + cropWidth;
        cropBottom = cropTop + cropHeight;

        touchX = 0;
        touchY = 0;
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.parseColor("#FFB32D"));
        cornerPaint.setStrokeWidth(DensityUtils.dpToPx(context, 3.0F));
    }

    /**
     * Fills the rectangle from (offX, offY) to (width, height) on a new ARGB bitmap. With zero
     * offsets that is the whole bitmap; with offsets equal to the size nothing is drawn.
     */
    private Bitmap createRectBitmap(int width, int height, int color,
                                    int offX, int offY) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        cv.drawRect(offX, offY, width, height, paint);
        return bmp;
    }

    // 按在裁剪框区域内
    private static final int MODE_DRAG = 0xBB;
    // 按在上下边框上
    private static final int MODE_DRAG_EDGE = 0xCC;
    // 按在裁剪框外
    private static final int MODE_PRESSED = 0xAA;
    // 拖动超出允许范围
    private static final int MODE_ILLEGAL = 0xDD;
    /**
     * Holds one of the MODE_ constants. It stays set after ACTION_UP and is recomputed only on the
     * next ACTION_DOWN, or by dragEdge and recoverFromIllegal.
     */
    private int mode;// 一种状态标记

    private SelfChangeListener selfChangeListener;
    private LocationListener locationListener;

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bitmapPaint.setFilterBitmap(false);
        // The dim layer and the window are composited in an offscreen layer, so SRC_IN only
        // affects them and not what lies under this view.
        int trySaveLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(bgBitmap, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(xfermode);
        // SRC_IN keeps source colour times destination alpha, so the transparent window bitmap
        // turns its area of the dim layer transparent.
        canvas.drawBitmap(cropBitmap, cropLeft, cropTop, bitmapPaint);
        // Called from every draw, including redraws without movement, with left, top, right and
        // bottom in view pixels.
        if (locationListener != null) {
            locationListener.onLocationChanged(cropLeft, cropTop, cropRight, cropBottom);
        }
        // Cleared before restoring so that the next frame draws the dim layer normally.
        bitmapPaint.setXfermode(null);
        canvas.restoreToCount(trySaveLayer);

        // cornerBottom (40dp) is the horizontal arm length and cornerRight (24dp) the vertical
        // one. Each corner gets one horizontal and one vertical stroke, drawn after the layer is
        // restored.
        int cornerRight = DensityUtils.dpToPx(context, 24.0F);
        int cornerBottom = DensityUtils.dpToPx(context, 40.0F);
        canvas.drawLine(cropLeft, cropTop, cropLeft + cornerBottom, cropTop, cornerPaint);
        canvas.drawLine(cropLeft, cropTop, cropLeft, cropTop + cornerRight, cornerPaint);

        canvas.drawLine(cropRight - cornerBottom, cropTop, cropRight, cropTop, cornerPaint);
        canvas.drawLine(cropRight, cropTop, cropRight, cropTop + cornerRight, cornerPaint);

        canvas.drawLine(cropLeft, cropBottom, cropLeft + cornerBottom, cropBottom, cornerPaint);
        canvas.drawLine(cropLeft, cropBottom - cornerRight, cropLeft, cropBottom, cornerPaint);

        canvas.drawLine(cropRight - cornerBottom, cropBottom, cropRight, cropBottom, cornerPaint);
        canvas.drawLine(cropRight, cropBottom - cornerRight, cropRight, cropBottom, cornerPaint);
    }

    /**
     * 检测边框的大小问题，防止上下过界
     *
     * @param cHeight
     */
    private boolean isLegalHeight(int cHeight){
        Log.e("PhotoCropView", "checkLegalRect: cHeight = " + cHeight + "/minHeight = " + minHeight);
        // Strictly greater, so a height equal to minHeight is already rejected.
        return cHeight > minHeight;
    }

    /**
     * 检测手指按下位置，分别在上下边框，画面区域，区分对应位置
     *
     * @param x
     * @param y
     */
    private void updateTouchMode(int x, int y) {
        // detectEdge returns 0 or 2 for a hit within 30 px of the top or bottom and 100 otherwise,
        // so any value below 4 is an edge hit; it also stores that edge in the edge field.
        if (detectEdge(x, y) < 4) {
            mode = MODE_DRAG_EDGE;
        } else if (x > cropLeft && x < cropRight && y > cropTop && y < cropBottom) {
            mode = MODE_DRAG;
        } else {
            mode = MODE_PRESSED;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("PhotoCropView", "onTouchEvent: MODE=" + mode);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (selfChangeListener != null) {
                    selfChangeListener.onSelfChange("change self");
                } else {
                    selfChangeListener = null;
                }
                downX = (int) event.getX();
                downY = (int) event.getY();
                updateTouchMode(downX, downY);
                // Returning false for a press inside the window leaves the gesture unconsumed, so
                // Android delivers no further events of that gesture to this view.
                if (mode == MODE_DRAG) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    return false;
                } else if(mode == MODE_PRESSED) {
                    break;
                }

                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // After a rejected height, a move only tests whether the finger has returned past
                // the edge; no resize happens on that event.
                if (mode == MODE_ILLEGAL) {
                    recoverFromIllegal(touchY); // 判断非法和恢复
                } else {
                    cornerPaint.setColor(Color.parseColor("#FFB32D"));
                    dragEdge(touchX, touchY); // 拖动边框
                }

                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Resets the corner colour and redraws; mode is left as it is.
                cornerPaint.setColor(Color.parseColor("#FFB32D"));
                postInvalidate();
                break;
        }
        return true;
    }

    /**
     * 更新边框的大小改变
     *
     * @param x
     * @param y
     */
    private void dragEdge(int x, int y) {
        // Only the top (0) and bottom (2) cases resize. Edge 100 cannot reach here, because such
        // presses never enter MODE_DRAG_EDGE.
        switch (edge) {
            case 0:
                // The bottom stays fixed and the top follows the finger. With the bottom at 900
                // and minHeight at 48 px, y = 870 gives 30, so the mode turns illegal and the box
                // stays put, though cropHeight keeps the rejected value.
                cropHeight = cropBottom - y;
                if (!isLegalHeight(cropHeight)) {
                    mode = MODE_ILLEGAL;
                } else {
                    cropBitmap = null;
                    cropBitmap = createRectBitmap(cropWidth, cropHeight, 0xff000000, cropWidth, cropHeight);
                    // The left is reset to 0 while the right keeps its value, so the width does
                    // not change.
                    setCropRect(0, y, cropRight, cropBottom);
                }
                break;
            case 2:
                // Mirror case: the top stays fixed and the bottom follows the finger, and
                // setCropRect may clamp the bottom to the display height.
                cropHeight = y - cropTop;
                if (!isLegalHeight(cropHeight)) {
                    mode = MODE_ILLEGAL;
                } else {
                    cropBitmap = null;
                    cropBitmap = createRectBitmap(cropWidth, cropHeight, 0xff000000, cropWidth, cropHeight);
                    setCropRect(0, cropTop, cropRight, y);
                }
                break;
        }
    }

    /**
     * 检查手指按住的位置是否在对应的上下边框
     *
     * @param ry
     * @return
     */
    private int detectEdge(int x, int ry) {
        // The top is checked first, so when the box is 60 px tall or less, a press near both edges
        // counts as the top.
        if (Math.abs(ry - cropTop) <= 30) {
            edge = 0;
            return 0;
        }
        if (Math.abs(ry - cropBottom) <= 30) {
            edge = 2;
            return 2;
        }

        edge = 100;
        return 100;
    }

    /**
     * 检查是否允许拖动
     *
     * @param ry
     */
    private void recoverFromIllegal(int ry) {
        Log.e("PhotoCropView", "recoverFromIllegal: sY = " + cropTop + "/ry = " + ry + "/eY = " + cropBottom);
        // Example with edge 0 and the box at 850 to 900: a finger at 880 is inside, so the mode
        // stays illegal. One at 920 is below the bottom while dragging the top, so it also stays
        // illegal. One at 840 is above the top, so dragging resumes on the next move.
        if (ry > cropTop && ry < cropBottom) {
            mode = MODE_ILLEGAL;
        } else if (ry > cropBottom && edge == 0) {
            mode = MODE_ILLEGAL;
        } else if (ry < cropTop && edge == 2) {
            mode = MODE_ILLEGAL;
        } else {
            mode = MODE_DRAG_EDGE;
        }
    }

    /**
     * 设置裁剪框位置
     *
     * @param l
     * @param t
     * @param r
     * @param b
     */
    private void setCropRect(int l, int t, int r, int b) {
        cropLeft = l;
        cropTop = t;
        cropRight = r;
        // When b exceeds screenHeight, the bottom is pinned to screenHeight and b is not used.
        if (b > screenHeight) {
            cropBottom = screenHeight;
        } else {
            cropBottom = b;
        }
    }

    /**
     * Receives the window's left, top, right and bottom after every draw.
     */
    public interface LocationListener {
        void onLocationChanged(int x1, int y1, int x2, int y2);
    }

    public interface SelfChangeListener {
        void onSelfChange(String message);
    }
}
