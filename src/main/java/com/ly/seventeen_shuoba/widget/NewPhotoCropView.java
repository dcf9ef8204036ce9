/*
 * Draws a darkening mask over the screen with a clear rectangular window, and lets the user resize
 * that window by its four corners and four edge midpoints. On ACTION_DOWN, updateCursorState uses
 * findHandle to sort the press into one of the states. After a press on a handle, each ACTION_MOVE
 * passes the finger to resizeCrop. It computes the new size, checks it with isValidRect, rebuilds
 * the transparent clip bitmap and sets the edges through refreshLocation. onDraw cuts the window
 * by drawing the clip bitmap over the mask with SRC_IN in a layer, then draws the handle marks and
 * reports the edges. The four edge fields and the handleIndex chosen at ACTION_DOWN are the state
 * these steps share.
 */
package com.ly.seventeen_shuoba.widget;

import android.annotation.SuppressLint;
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

@SuppressLint("ClickableViewAccessibility")
public class NewPhotoCropView extends View {
    // touch states held in cursorState
    private static final int CURSOR_SCROLL = 170;
    /**
     * Press inside the window: ACTION_DOWN returns false, so this view gets no further events of
     * that gesture.
     */
    private static final int CURSOR_DRAG = 187;
    /**
     * Press within 40 px of a handle; each ACTION_MOVE then resizes from that handle.
     */
    private static final int CURSOR_RESIZE = 204;
    /**
     * Set after a rejected size; resizing stays paused until updateMoveState finds the finger
     * outside the window.
     */
    private static final int CURSOR_NO_DRAG = 221;

    private PorterDuffXfermode xferMode;
    private Context context;
    private Bitmap maskBitmap;
    private Bitmap clipBitmap;
    private Paint bitmapPaint;
    private int cursorState;
    private int touchX;
    private int touchY;
    private int screenHeight;
    /**
     * Static, so every instance shares them; a size must exceed both, so 101 by 201 pixels is the
     * smallest accepted.
     */
    private static int minX = 100;
    private static int minY = 200;
    /**
     * initView builds the first window from the current cropHeight; resizeCrop overwrites both
     * sizes on every move, even when the result is then rejected.
     */
    private int handleIndex, cropWidth = 300, cropHeight = 400, cropLeft, cropTop, cropRight, cropBottom;
    /**
     * Display width less 242 dp: the right limit for the window and the width of both bitmaps.
     */
    private int maxX;
    private OnCropChangeListener changeListener;
    private OnLocationChangeListener locationListener;
    private int downX, downY;
    private Paint borderPaint;

    /**
     * Minimums are strict and the maximum is inclusive: with maxX 800, width 800 passes and width
     * 100 fails.
     */
    private boolean isValidRect(int width, int height) {
        return height > minY && width > minX && width <= maxX;
    }


    private void updateCursorState(int x, int y) {

        // The local shadows the field; findHandle also writes the field, which resizeCrop reads
        // for the rest of the gesture.
        int handleIndex = findHandle(x, y);
        if (handleIndex < 8) {
            cursorState = CURSOR_RESIZE;
            Log.e("NewPhotoCropView", "checkMode: " + handleIndex);
            return;
        }

        // Strict bounds, so a press exactly on an edge line, away from any handle, falls through
        // to CURSOR_SCROLL.
        if (x > cropLeft && x < cropRight && y > cropTop && y < cropBottom) {
            cursorState = CURSOR_DRAG;
            return;
        }

        // Press outside the window and its handles: the gesture is consumed, but its moves change
        // nothing.
        cursorState = CURSOR_SCROLL;
        return;
    }

    private void initView(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        maxX = wm.getDefaultDisplay().getWidth() - DensityUtils.dipToPx(context, 242);
        screenHeight = wm.getDefaultDisplay().getHeight();
        cropLeft = 0;
        cropTop = 200;

        // The rectangle starts at (0, 0), so the mask colour fills the whole bitmap.
        maskBitmap = makeBitmap(maxX, wm.getDefaultDisplay().getHeight(), 0x5A000000, 0, 0);
        // Start equals end here, so drawRect covers nothing and the bitmap stays fully
        // transparent; onDraw needs that to clear the window.
        clipBitmap = makeBitmap(maxX, cropHeight, Color.BLACK, maxX, cropHeight);

        // The window spans 0 to maxX and runs cropHeight pixels down from top 200; with 400 the
        // bottom is 600. cropHeight is not reset, so resetView keeps the last resized height.
        cropRight = cropLeft + maxX;
        cropBottom = cropTop + cropHeight;
        touchX = 0;
        touchY = 0;
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#FFB32D"));
        borderPaint.setStrokeWidth(DensityUtils.dipToPx(context, 3));

    }

    /**
     * Fills the rectangle from (staX, staY) to (width, height); staX equal to width and staY equal
     * to height leave the whole bitmap transparent.
     */
    private Bitmap makeBitmap(int width, int height, int color, int staX, int staY) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRect(staX, staY, width, height, paint);
        Log.e("NewPhotoCropView", "makeBitmap: staX:" + staX + "/staY:" + staY);
        return bitmap;
    }


    /**
     * Moves the edge or corner picked at ACTION_DOWN to the finger and keeps the opposite side
     * fixed. Only x and y are clamped, at 0. Example for handle 3: with left 0 and top 200, a finger at
     * (500, 700) gives 500 by 500.
     */
    private void resizeCrop(int x, int y) {

        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        // Pins the right edge at the usable width before any case reads it.
        if (cropRight > maxX) {
            cropRight = maxX;
        }
        switch (handleIndex) {
            case 0: {
                //left,top
                cropWidth = cropRight - x;
                cropHeight = cropBottom - y;
                // On a rejected size the edges stay put and resizing pauses; e.g. handle 3 with
                // left 0 and a finger at x 90 gives width 90, below the 100 minimum.
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }

                clipBitmap = null;
                // A transparent bitmap of the new size, so onDraw clears exactly the new window.
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);

                // Left and top follow the finger, while right and bottom stay fixed.
                refreshLocation(x, y, cropRight, cropBottom);
            }
            break;
            case 1: {
                //right,top
                cropWidth = x - cropLeft;
                cropHeight = cropBottom - y;
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }
                clipBitmap = null;
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);
                refreshLocation(cropLeft, y, x, cropBottom);
            }
            break;
            case 2: {
                //left,bottom
                cropWidth = cropRight - x;
                cropHeight = y - cropTop;
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }
                clipBitmap = null;
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);
                refreshLocation(x, cropTop, cropRight, y);
            }
            break;
            case 3: {
                //right,bottom
                cropWidth = x - cropLeft;
                cropHeight = y - cropTop;
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }
                clipBitmap = null;
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);
                refreshLocation(cropLeft, cropTop, x, y);
            }
            break;
            case 4: {
                //center,top
                cropWidth = Math.abs(cropRight - cropLeft);
                cropHeight = cropBottom - y;
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }
                clipBitmap = null;
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);
                refreshLocation(cropLeft, y, cropRight, cropBottom);

            }
            break;
            case 5: {
                //center,bottom
                cropWidth = Math.abs(cropRight - cropLeft);
                cropHeight = y - cropTop;
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }
                clipBitmap = null;
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);
                refreshLocation(cropLeft, cropTop, cropRight, y);
            }
            break;
            case 6: {
                //left,center
                cropWidth = cropRight - x;
                cropHeight = Math.abs(cropTop - cropBottom);
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }
                clipBitmap = null;
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);
                refreshLocation(x, cropTop, cropRight, cropBottom);
            }
            break;
            case 7: {
                //right,center
                cropWidth = x - cropLeft;
                cropHeight = Math.abs(cropTop - cropBottom);
                if (!isValidRect(cropWidth, cropHeight)) {
                    cursorState = CURSOR_NO_DRAG;
                    break;
                }
                clipBitmap = null;
                clipBitmap = makeBitmap(cropWidth, cropHeight, Color.BLACK, cropWidth, cropHeight);
                refreshLocation(cropLeft, cropTop, x, cropBottom);
            }
            break;
            default:

                break;
        }

    }

    /**
     * 查找Handle
     */
    private int findHandle(int x, int y) {
        // Returned when no handle is in reach; updateCursorState treats any value of 8 or more as
        // no handle.
        int handle = 100;

        // Each test allows 40 px on both axes, and the first match wins. With left 0 and right
        // 120, a press at x 35 on the top edge is near both the corner and the midpoint at 60. It
        // picks handle 0.
        if (Math.abs(cropLeft - x) <= 40 && Math.abs(y - cropTop) <= 40) {
            handleIndex = 0;
            return 0;
        }

        if (Math.abs(cropRight - x) <= 40 && Math.abs(y - cropTop) <= 40) {
            handleIndex = 1;
            return 1;
        }

        if (Math.abs(cropLeft - x) <= 40 && Math.abs(y - cropBottom) <= 40) {
            handleIndex = 2;
            return 2;
        }

        if (Math.abs(cropRight - x) <= 40 && Math.abs(y - cropBottom) <= 40) {
            handleIndex = 3;
            return 3;
        }

        // Integer division: left 0 and right 301 give a midpoint of 150.
        if (Math.abs((cropRight + cropLeft) / 2 - x) <= 40 && Math.abs(y - cropTop) <= 40) {
            handleIndex = 4;
            return 4;
        }

        if (Math.abs((cropRight + cropLeft) / 2 - x) <= 40 && Math.abs(y - cropBottom) <= 40) {
            handleIndex = 5;
            return 5;
        }

        if (Math.abs(cropLeft - x) <= 40 && Math.abs(y - (cropBottom + cropTop) / 2) <= 40) {
            handleIndex = 6;
            return 6;
        }

        if (Math.abs(cropRight - x) <= 40 && Math.abs(y - (cropBottom + cropTop) / 2) <= 40) {
            handleIndex = 7;
            return 7;
        }


        handleIndex = 100;
        return handle;
    }

    /**
     * Runs only while resizing is paused. A finger outside the window resumes resizing with the
     * handle from ACTION_DOWN; a finger inside keeps it paused.
     */
    private void updateMoveState(int x, int y) {
        if (x > cropLeft && y > cropTop && x < cropRight && y < cropBottom) {
            //touch point inside the frame
            cursorState = CURSOR_NO_DRAG;
        } else {
            //touch point outside the frame
            cursorState = CURSOR_RESIZE;
        }
    }

    /**
     * Arguments are the new left, top, right and bottom.
     */
    private void refreshLocation(int sX, int sY, int eX, int eY) {
        Log.e("NewPhotoCropView", "refreshLocation: sX=" + cropLeft + "/sY=" + cropTop);

        // Each limit test reads the new argument for that edge. If it is past 0, maxX or
        // screenHeight, the edge is pinned there.
        if (sX < 0) {
            cropLeft = 0;
        } else {
            cropLeft = sX;
        }
        // Top has no limit test here; resizeCrop has already clamped y at 0.
        cropTop = sY;


        if (eX > maxX) {
            cropRight = maxX;
        } else {
            cropRight = eX;
        }
        if (eY > screenHeight) {
            cropBottom = screenHeight;
        } else {
            cropBottom = eY;
        }
    }

    /**
     * Restores left 0, top 200 and full width, rebuilds both bitmaps, then posts a redraw, which
     * is allowed from any thread.
     */
    public void resetView(Context context) {
        initView(context);
        postInvalidate();
    }

    public NewPhotoCropView(Context context) {
        super(context);
        initView(context);
    }

    public NewPhotoCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewPhotoCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public interface OnLocationChangeListener {
        void onLocationChanged(int left, int top, int right, int bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bitmapPaint.setFilterBitmap(false);
        // An offscreen layer makes SRC_IN blend the clip bitmap only with the mask, not with what
        // lies under the view.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        // SRC_IN gives the result the source alpha times the destination alpha. The clip bitmap
        // has alpha 0, so the mask under it turns transparent.
        bitmapPaint.setXfermode(xferMode);
        canvas.drawBitmap(clipBitmap, cropLeft, cropTop, bitmapPaint);
        // Called on every draw, not only when the edges change.
        if (locationListener != null) {
            locationListener.onLocationChanged(cropLeft, cropTop, cropRight, cropBottom);
        }
        // Cleared so that the next frame draws the mask with normal blending.
        bitmapPaint.setXfermode(null);

        // Composites the layer; the handle marks below are drawn straight onto the canvas.
        canvas.restoreToCount(layerId);

        // width, 24 dp, is the vertical arm length and height, 40 dp, the horizontal one; centre
        // marks span 80 dp on top and bottom and 48 dp on the sides.
        int width = DensityUtils.dipToPx(context, 24);
        int height = DensityUtils.dipToPx(context, 40);

        //top-left
        canvas.drawLine(cropLeft, cropTop, cropLeft + height, cropTop, borderPaint);
        canvas.drawLine(cropLeft, cropTop, cropLeft, cropTop + width, borderPaint);

        //top-right
        canvas.drawLine(cropRight - height, cropTop, cropRight, cropTop, borderPaint);
        canvas.drawLine(cropRight, cropTop, cropRight, cropTop + width, borderPaint);

        //bottom-left
        canvas.drawLine(cropLeft, cropBottom, cropLeft + height, cropBottom, borderPaint);
        canvas.drawLine(cropLeft, cropBottom - width, cropLeft, cropBottom, borderPaint);

        //bottom-right
        canvas.drawLine(cropRight - height, cropBottom, cropRight, cropBottom, borderPaint);
        canvas.drawLine(cropRight, cropBottom - width, cropRight, cropBottom, borderPaint);

        //top-center
        canvas.drawLine((cropLeft + cropRight) / 2.0F - height, cropTop, (cropLeft + cropRight) / 2.0F + height, cropTop, borderPaint);

        //bottom-center
        canvas.drawLine((cropLeft + cropRight) / 2.0F - height, cropBottom, (cropLeft + cropRight) / 2.0F + height, cropBottom, borderPaint);

        //left-center
        canvas.drawLine(cropLeft, (cropTop + cropBottom) / 2.0F - width, cropLeft, (cropTop + cropBottom) / 2.0F + width, borderPaint);

        //right-center
        canvas.drawLine(cropRight, (cropTop + cropBottom) / 2.0F - width, cropRight, (cropTop + cropBottom) / 2.0F + width, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Notifies the crop listener at the start of each press, if one is set.
                if (changeListener != null) {
                    changeListener.onChange("change self");
                } else {
                    changeListener = null;
                }
                downX = (int) event.getX();
                downY = (int) event.getY();
                updateCursorState(downX, downY);
                if (cursorState == CURSOR_DRAG) {
                    return false;
                }

            }
            break;

            case MotionEvent.ACTION_CANCEL:

                break;
            case MotionEvent.ACTION_UP:
                borderPaint.setColor(Color.parseColor("#FFB32D"));
                postInvalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // DRAG rarely gets here, since ACTION_DOWN declined that gesture.
                if (cursorState == CURSOR_SCROLL || cursorState == CURSOR_DRAG) {
                    break;
                } else if (cursorState != CURSOR_NO_DRAG) {
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    resizeCrop(touchX, touchY);
                    borderPaint.setColor(Color.parseColor("#FFB32D"));
                    postInvalidate();
                } else {
                    //move
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    updateMoveState(touchX, touchY);
                    postInvalidate();
                }
                break;

            default:
                break;
        }
        // All other events are consumed, including presses outside the window.
        return true;
    }

    public void setLocationListener(OnLocationChangeListener locationListener) {
        this.locationListener = locationListener;
    }

    public interface OnCropChangeListener {
        void onChange(String message);
    }
}
