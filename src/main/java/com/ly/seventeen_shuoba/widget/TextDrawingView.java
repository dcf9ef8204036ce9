/*
 * Lets the user draw freehand strokes on top of a text view's text. A touch gesture builds a Path
 * that onDraw paints live over the text. When the finger lifts, the path is baked into an
 * off-screen bitmap sized in onSizeChanged, a stroke record is saved and the path is reset.
 * highlightMode picks which of two stroke-style paints is used for both the live path and the
 * bake, so changing it affects only strokes drawn afterwards.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class TextDrawingView extends AppCompatTextView {

    // 记录用户绘制路径
    private Path strokePath = new Path();

    private  Paint brushPaint = new Paint();
    private Paint highlightPaint;

    {
        // highlightPaint may already exist if the superclass constructor set a highlight colour
        if (highlightPaint == null) highlightPaint = new Paint();
        // Paint defaults to FILL, which would fill the area enclosed by each path instead of
        // drawing its line.
        brushPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStyle(Paint.Style.STROKE);
    }

    // 绘制缓存
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private List<StrokeRecord> strokes = new ArrayList<>();     // 已保存的笔画
    private List<StrokeRecord> redoStrokes = new ArrayList<>(); // 用于重做的笔画
    private boolean highlightMode = false;                      // 高亮模式
    private boolean touchEnabled = true;                        // 触摸绘制开关

    private void saveStroke() {
        Bitmap strokeBitmap = Bitmap.createBitmap(cacheBitmap);
        // The record pairs a bitmap made from the whole cache, which already holds every stroke
        // baked so far, with the paint object itself rather than its settings at this moment.
        strokes.add(new StrokeRecord(strokeBitmap, highlightMode ? highlightPaint : brushPaint));
        redoStrokes.clear(); // 新操作清空重做记录
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes with zero width or height are skipped, so until the first positive size the cache
        // bitmap and canvas stay null.
        if (w > 0 && h > 0) {
            Bitmap old = cacheBitmap;
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            // The old drawing is copied at the top-left corner: growing keeps all of it, and
            // shrinking crops the right and bottom, e.g. 400x300 to 200x300 keeps only the left
            // half.
            if (old != null) cacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the text first, so baked strokes and the live path land on top of it.
        super.onDraw(canvas);
        // 绘制缓存位图（看到保存的内容）
        if (cacheBitmap != null) canvas.drawBitmap(cacheBitmap, 0, 0, null);

        //正在绘制
        if (highlightMode) {
            canvas.drawPath(strokePath, highlightPaint);
        } else {
            canvas.drawPath(strokePath, brushPaint);
        }
    }

    public TextDrawingView(Context context) {
        super(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // Returning false without calling super declines the gesture, so this view gets no
            // further events for it and no text touch handling runs.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a new contour; the path is reset on lift, so it only ever holds
                // the current stroke.
                strokePath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(x, y);
                break;

            case MotionEvent.ACTION_UP:
                if (highlightMode) {
                    // Baking needs cacheCanvas, which exists only after onSizeChanged has run with
                    // a positive size.
                    cacheCanvas.drawPath(strokePath, highlightPaint);
                } else {
                    cacheCanvas.drawPath(strokePath, brushPaint);
                }
                saveStroke();
                strokePath.reset();
                break;
        }
        invalidate();
        // Returning true for every action, DOWN included, keeps the MOVE and UP events of the
        // gesture coming to this view.
        return true;
    }

    /** 设置画笔颜色 */
    public void setBrushColor(int color) {
        brushPaint.setColor(color);
        invalidate();
    }

    /** 设置高亮颜色 */
    @Override
    public void setHighlightColor(int color) {
        // super is not called, so the colour goes only to the highlight brush and no redraw is
        // requested.
        if (highlightPaint == null) highlightPaint = new Paint();
        highlightPaint.setColor(color);
    }

    /** 设置画笔大小 */
    public void setBrushSize(int size) {
        // Width is read at draw time, so the live stroke picks up the change on the next draw,
        // while baked strokes keep the width they were drawn with.
        brushPaint.setStrokeWidth(size);
    }

    /**
     * 设置高亮大小
     * @param size 高亮大小
     */
    public void setHighlightSize(int size) {
        highlightPaint.setStrokeWidth(size);
    }

    /**
     * 切换笔刷模式
     * @param isHighlight true-进入高亮笔刷模式， false-切换回普通笔刷模式
     */
    public void setHighlightMode(boolean isHighlight) {
        // No invalidate here: the live path switches paint on the next redraw.
        highlightMode = isHighlight;
    }

    /**
     * 设置是否可触摸绘制
     */
    public void setTouchEnable(boolean enabled) {
        touchEnabled = enabled;
        invalidate();
    }

    private static class StrokeRecord {
        StrokeRecord(Bitmap bitmap, Paint paint) {

        }
    }

    public TextDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
