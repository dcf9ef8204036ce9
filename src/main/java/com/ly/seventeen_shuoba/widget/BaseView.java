/*
 * Abstract view base that draws a background bitmap fitted to the view, and offers geometry
 * helpers on the mapped corners of the selected BitmapHolder for touch handling in subclasses.
 * setBackgroundBitmap computes the fitting transform from the current view size, so
 * applyBackground re-runs it after a size change and on the first window focus, when the real size
 * is known. onDraw draws only the background; while selectedState is null the helpers return zero
 * or the origin.
 */
package com.ly.seventeen_shuoba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseView extends View {

    /**
     * Pairs a bitmap with the matrix that places it on screen, plus a tag, a visibility flag and
     * bounds.
     */
    public static class BitmapHolder {
        public String tag;
        public Bitmap bitmap;
        public Matrix matrix;
        public boolean visible;
        public RectF bounds;

        public BitmapHolder() {
            matrix = new Matrix();
        }

        /**
         * After release the matrix is null, so the holder must not be mapped or drawn until a new
         * matrix is set; setBackgroundBitmap does this for the background holder.
         */
        public void release() {
            if (matrix != null) {
                matrix.reset();
                matrix = null;
            }
        }
    }

    // 当前选中的位图持有者
    public BitmapHolder selectedState;

    protected int mode = 0;

    protected float translateX = 0;
    protected float translateY = 0;
    protected float scale = 1;
    protected float rotation = 0;

    protected PointF center = new PointF();

    protected Matrix savedMatrix = new Matrix();
    protected Matrix startMatrix = new Matrix();
    protected Matrix fitMatrix = new Matrix();
    protected Matrix fillMatrix = new Matrix();

    /**
     * Cleared on the first window focus gain, so the background is applied from there only once.
     */
    protected boolean needsInit = true;

    protected OnSizeChangeListener sizeChangeListener = null;

    // 位图变换状态的持有者包括背景
    protected BitmapHolder backgroundState = new BitmapHolder();

    protected final Paint paint = new Paint();

    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * 位图四个顶点经矩阵变换后的坐标
     *
     * @param bmp 位图
     * @param matrix 应用矩阵
     */
    protected float[] mapCorners(Bitmap bmp, Matrix matrix) {
        // Corners come back as x,y pairs in the order top-left, top-right, bottom-left,
        // bottom-right; a 100 x 50 bitmap translated by (10, 20) gives 10,20, 110,20, 10,70,
        // 110,70.
        float[] multiPoint = new float[8];
        matrix.mapPoints(multiPoint, new float[] {
                0, 0, bmp.getWidth(), 0,
                0, bmp.getHeight(), bmp.getWidth(), bmp.getHeight()
        });
        return multiPoint;
    }

    /**
     * 映射位图的4个顶点
     *
     * @param selectedState 包含被映射位图的持有者
     */
    protected float[] getCorners(BitmapHolder selectedState) {
        return mapCorners(selectedState.bitmap, selectedState.matrix);
    }

    /**
     * 计算到顶点的距离
     *
     * @param event 触摸事件的xy坐标
     */
    public float getDistanceToCorner(MotionEvent event) {
        float distance = 0;
        if (selectedState != null) {
            float[] points = getCorners(selectedState);

            // Distance from the touch to the mapped top-left corner; corner (10, 20) and touch
            // (13, 24) give 5.
            distance = (float) Math.sqrt(
                    Math.pow(points[0] - event.getX(), 2) +
                            Math.pow(points[1] - event.getY(), 2) ) ;
        }
        return distance;
    }

    /**
     * 计算从位图 [0,0] 顶点到触摸事件位置的角度
     *
     * @param event 触摸事件的xy坐标
     */
    public float getAngleToCorner(MotionEvent event) {
        float distance = 0;
        if (selectedState != null) {
            float[] points = getCorners(selectedState);
            // The vector runs from the touch to the top-left corner, giving degrees from -180 to
            // 180; corner (10, 20) with touch (10, 30) gives -90.
            distance = (float) Math.toDegrees(
                    Math.atan2(points[1] - event.getY(), points[0] - event.getX()));
        }
        return distance;
    }

    /**
     *计算元素顶部角落和底部角落之间的中心坐标。
     *
     * @param event 触摸事件的xy坐标
     * @return 新PointXY坐标
     */
    public PointF getCenter(MotionEvent event) {
        PointF center = new PointF();
        if (selectedState != null) {
            float[] points = getCorners(selectedState);

            // Midpoint of the mapped top-left and bottom-right corners; in the 100 x 50 example
            // that is (60, 45).
            center.set((points[0] + points[6]) / 2, (points[1] + points[7]) / 2);
        }
        return center;
    }

    /**
     * 当前背景化实际状态的更新从全局状态
     */
    public void applyBackground() {
        if (backgroundState.bitmap != null) {
            setBackgroundBitmap(backgroundState.bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 全局背景
        if (backgroundState.bitmap != null) {
            canvas.drawBitmap(backgroundState.bitmap, backgroundState.matrix, paint);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            new RectF(left, top, right, bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener sees the new size before the background is refitted to it.
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
        // 背景回复
        applyBackground();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && needsInit) {
            needsInit = false;

            applyBackground();
        }
    }

    public void setBackgroundBitmap(Bitmap bmp) {


        // 更新控制背景状态的持有者
        backgroundState.bitmap = bmp;
        if (backgroundState.matrix == null) {
            backgroundState.matrix = new Matrix();
        }else {
            //重置
            backgroundState.matrix.reset();
        }
        //  重置相关的矩阵
        if (fitMatrix != null && fillMatrix != null) {
            fitMatrix.reset();
            fillMatrix.reset();
        }

        //   配合矩阵  位图到图层
        float dy = (getHeight() - backgroundState.bitmap.getHeight()) / 2;
        float dx = (getWidth() - backgroundState.bitmap.getWidth()) / 2;
        fitMatrix.postTranslate(dx, dy);

        // Landscape or square bitmaps scale to the view height and portrait ones to the view
        // width, so the 801 x 600 case gets 1920 / 600 = 3.2, about the view center. Before layout
        // the size is 0, so the factor is 0 until onSizeChanged reapplies it.
        float factor = backgroundState.bitmap.getHeight() <= backgroundState.bitmap.getWidth() ?
                (float) getHeight() / backgroundState.bitmap.getHeight() :
                (float) getWidth() / backgroundState.bitmap.getWidth();
        fitMatrix.postScale(factor,  factor, getWidth() / 2, getHeight() / 2);

        //   矩阵匹配位图到图层
        dy = (getHeight() - backgroundState.bitmap.getHeight()) / 2;
        dx = (getWidth() - backgroundState.bitmap.getWidth()) / 2;
        fillMatrix.postTranslate(dx, dy);

        factor = backgroundState.bitmap.getHeight() >= backgroundState.bitmap.getWidth() ?
                (float) getWidth() / backgroundState.bitmap.getHeight() :
                (float) getWidth() / backgroundState.bitmap.getWidth();
        fillMatrix.postScale(factor, factor, getWidth() / 2, getHeight() / 2);

        // Only the fit transform is drawn; set copies its values, so later resets of fitMatrix
        // leave the drawn matrix alone.
        backgroundState.matrix.set(fitMatrix);

        invalidate();
    }

    public void setOnSizeChangeListener(OnSizeChangeListener pl) {
        sizeChangeListener = pl;
    }
}
