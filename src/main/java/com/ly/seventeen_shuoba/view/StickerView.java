/*
 * Custom view that draws one bitmap through a Matrix and edits that matrix from touch input: one
 * finger drags, a second finger scales by the change in finger spacing, and after a finger lifts,
 * further movement rotates. Scaling and rotation turn about pivotX and pivotY, which setBitmap
 * puts at the bitmap center and each drag shifts along with the image. Each move applies only the
 * change since the previous event, so the matrix accumulates the whole edit.
 */
package com.ly.seventeen_shuoba.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StickerView extends View {

    private Bitmap bitmap;
    /**
     * Accumulated transform from all gestures; onDraw draws the bitmap through it.
     */
    private Matrix matrix;
    private Paint paint;
    private int touchMode; // 0: none, 1: drag, 2: scale, 3: rotate
    private float bitmapWidth, bitmapHeight; // 图片的宽高
    private float pivotX, pivotY; // 旋转和缩放的中心点
    private float deltaX, deltaY; // 拖动时x，y轴的位移距离
    private float currentX, currentY; // 本次事件处理完后的x，y轴的位置
    private float lastX, lastY; // 上一个锚点在x，y轴的位置
    private float lastScale, lastAngle; // 上次两指的距离和旋转的角度

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        matrix = new Matrix();
        touchMode = 0;

    }

    /***
     * 计算以 (x2, y2) 为顶点、(x1, y1) 与 (x3, y3) 两点所夹的角度。
     *
     * @return 角度（单位：度），符号由 x2 * y3 - x3 * y2 决定
     */
    private float computeAngle(float x1, float y1, float x2, float y2, float x3, float y3) {
        float result = 0f;
        float sideA = (float) Math.sqrt(Math.pow(x3 - x1, 2) + Math.pow(y3 - y1, 2));
        float sideB = (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        float sideC = (float) Math.sqrt(Math.pow(x2 - x3, 2) + Math.pow(y2 - y3, 2));
        // If the vertex coincides with either other point the angle is undefined, so 0 is
        // returned.
        if (sideB != 0 && sideC != 0) {
            // Law of cosines at (x2, y2), where sideB and sideC meet: for (1,0), (0,0), (0,1), A
            // is √2 and B = C = 1, so cos is 0 and the angle is 90; the sign term is 0, so the
            // result stays positive.
            float cosA = (float) ((Math.pow(sideB, 2) + Math.pow(sideC, 2) - Math.pow(sideA, 2)) / (2 * sideB * sideC));
            cosA = cosA >= 1 ? 1 : (cosA <= -1 ? -1 : cosA); // 限制在 [-1, 1] 范围内
            result = (float) Math.toDegrees(Math.acos(cosA)); // 弧度转换为角度
            float direction = x2 * y3 - x3 * y2;
            result = direction > 0 ? -result : result;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /**
     * Returning true for every event keeps this view receiving the whole gesture, and invalidate
     * redraws after each event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 单锚点触摸
                touchMode = 1;
                lastX = event.getX();
                lastY = event.getY();
                float[] multiPoint = new float[2];
                multiPoint[0] = lastX;
                multiPoint[1] = lastY;
                // 用逆矩阵把触摸点映射到图片坐标，不改动图片自身的矩阵
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                inverse.mapPoints(multiPoint);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 多锚点触摸
                touchMode = 2;
                lastX = event.getX(0);
                lastY = event.getY(0);
                // Starting finger spacing; each scale move divides the new spacing by this.
                lastScale = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 多锚点离开触摸区
                touchMode = 3;

                // Pointer 0 becomes the fixed anchor for rotation, since rotate moves do not
                // update lastX and lastY.
                lastX = event.getX(0);
                lastY = event.getY(0);


                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // 拖拽
                    currentX = event.getX();
                    currentY = event.getY();
                    // Example: anchor (100, 100) and finger (130, 90) move the image and the pivot
                    // by (30, -10), then the finger becomes the new anchor.
                    deltaX = currentX - lastX;
                    deltaY = currentY - lastY;
                    //Matrix postTranslate() 方法用于对当前的矩阵进行移位
               matrix.postTranslate(deltaX,deltaY);
                    pivotX += deltaX;
                    pivotY += deltaY;
                    lastX = currentX;
                    lastY = currentY;

                } else if (touchMode == 2) {
                    // 缩放
                    float dx = event.getX(1) - event.getX(0);
                    float dy = event.getY(1) - event.getY(0);
                    float scale = (float) Math.sqrt(dx * dx + dy * dy);
                    // Spacing of 200 px then 250 px scales by 1.25; the check avoids dividing by
                    // zero when both fingers started at one point.
                    if (lastScale != 0) {
                        matrix.postScale(scale / lastScale, scale / lastScale, pivotX, pivotY);
                    }
                    lastScale = scale;
                } else if (touchMode == 3) {
                    // 旋转
                    float angle = computeAngle(
                            (lastX + event.getX()) / 2, (lastY + event.getY()) / 2,
                            pivotX + bitmapWidth / 2, pivotY + bitmapHeight / 2,
                            event.getX(), event.getY()
                    );
                    // The angle is taken at the pivot plus half the bitmap size, between the
                    // midpoint of anchor and finger and the finger itself; only its change from
                    // lastAngle is rotated.
                    matrix.postRotate(angle - lastAngle, pivotX, pivotY);
                    lastAngle = angle;
                }


                break;

            case MotionEvent.ACTION_UP:

                // 触摸结束
                touchMode = 0;
                break;
        }
        invalidate();

        return true;
    }


    // 设置图片并计算其宽高与中心点
    public void setBitmap(Bitmap bmp) {
        // The bitmap must be non-null because its size is read at once; the view is not
        // invalidated here, so it appears at the next redraw.
        bitmap = bmp;
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        pivotX = bitmapWidth / 2;
        pivotY = bitmapHeight / 2;

    }

}
