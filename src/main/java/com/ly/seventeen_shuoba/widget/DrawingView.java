/*
 * Provides a freehand drawing surface whose finished strokes live in an offscreen bitmap, with
 * one-level-per-stroke undo. A touch gesture builds a Path, and onDraw shows that path over the
 * bitmap while the finger moves. On ACTION_UP the path is drawn into the bitmap through the shared
 * canvas, then a snapshot goes into history. undo steps back through those snapshots. The bitmap
 * and canvas are first created in onSizeChanged or resizeBitmap, and clear, undo and touch
 * handling all need them to exist.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

	/**
	 * Holds the bitmap state after one completed stroke; the paint argument is not stored.
	 */
	private static class HistoryStep {
		Bitmap bitmap;

		HistoryStep(Bitmap bitmap, Paint paint) {
			this.bitmap = bitmap;
		}
	}

	private Paint brushPaint, highlightPaint;
	private Path path;
	private Bitmap bitmap;
	private Canvas canvas;
	/**
	 * One snapshot per finished stroke, oldest first, so the last entry matches what bitmap shows;
	 * redoStack receives undone steps and is emptied by every new stroke and by clear.
	 */
	private List<HistoryStep> history = new ArrayList<>();
	private List<HistoryStep> redoStack = new ArrayList<>();

	/**
	 * When false, onTouchEvent returns false so the view ignores gestures entirely.
	 */
	private boolean touchEnable = true;

	/**
	 * Chooses the paint for both the live preview in onDraw and the stroke committed on ACTION_UP.
	 */
	private boolean highlightMode = false;

	public DrawingView(Context context) {
		super(context);
		initPaints();
	}

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * Brush is 10px opaque black; highlight is 32px yellow at alpha 128 (about half), so marks
	 * underneath stay visible.
	 */
	private void initPaints() {
		path = new Path();

		brushPaint = new Paint();
		brushPaint.setColor(Color.BLACK);
		brushPaint.setStrokeWidth(10f);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setAntiAlias(true);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);

		highlightPaint = new Paint();
		highlightPaint.setColor(Color.YELLOW);
		highlightPaint.setStrokeWidth(32f);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setAntiAlias(true);
		highlightPaint.setStrokeJoin(Paint.Join.ROUND);
		highlightPaint.setStrokeCap(Paint.Cap.ROUND);
		highlightPaint.setAlpha(128);
	}

	/**
	 * Called only after the path is drawn into bitmap, so the snapshot includes the new stroke; a
	 * new stroke makes earlier undone steps unreachable, hence the redo clear.
	 */
	private void saveStroke() {
		Bitmap copy = Bitmap.createBitmap(bitmap);
		history.add(new HistoryStep(copy, highlightMode ? highlightPaint : brushPaint));
		redoStack.clear();
	}

	/**
	 * Replaces the drawing with a blank bitmap of the current view size; canvas must already exist
	 * from onSizeChanged or resizeBitmap.
	 */
	public void clear() {
		bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		history.clear();
		redoStack.clear();
		path.reset();
		invalidate();
	}

	public void resizeBitmap(int width, int height) {
		// Non-positive sizes are ignored; a valid size discards the current drawing but leaves
		// history as it is.
		if (width > 0 && height > 0) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
		}
	}

	/**
	 * Example: history [A, B] → B moves to redoStack and bitmap becomes a mutable copy of A, so
	 * later strokes don't alter the stored snapshot; undoing A too leaves a blank bitmap of view
	 * size.
	 */
	public void undo() {
		if (!history.isEmpty()) {
			redoStack.add(history.remove(history.size() - 1));
			if (!history.isEmpty()) {
				HistoryStep last = history.get(history.size() - 1);
				bitmap = last.bitmap.copy(Bitmap.Config.ARGB_8888, true);
				canvas.setBitmap(bitmap);
			} else {
				bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
				canvas.setBitmap(bitmap);
			}
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The committed bitmap is drawn first and the in-progress path on top, so a stroke is
		// visible before it is committed.
		canvas.drawBitmap(bitmap, 0, 0, null);

		if (highlightMode) {
			canvas.drawPath(path, highlightPaint);
		} else {
			canvas.drawPath(path, brushPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first valid size creates the bitmap; later size changes keep the existing
		// drawing at its old size.
		if (bitmap == null && w > 0 && h > 0) {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnable) return false;
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			// DOWN starts a new subpath and each MOVE extends it with a straight segment to the
			// latest point.
			case MotionEvent.ACTION_DOWN:
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				path.lineTo(x, y);
				break;
			case MotionEvent.ACTION_UP:
				if (highlightMode) {
					canvas.drawPath(path, highlightPaint);
				} else {
					canvas.drawPath(path, brushPaint);
				}
				// The path is reset after being committed so onDraw does not paint it a second
				// time over the bitmap.
				saveStroke();
				path.reset();
				break;
		}

		invalidate();
		// Returning true after DOWN is what keeps MOVE and UP events coming to this view.
		return true;
	}

	public void setBrushColor(int color) {
		brushPaint.setColor(color);
		invalidate();
	}

	/**
	 * Size and highlight setters do not invalidate, so the change shows on the next redraw.
	 */
	public void setBrushSize(int size) {
		brushPaint.setStrokeWidth(size);
	}

	public void setHighlightColor(int color) {
		// Paint.setColor also sets alpha, so the 128 alpha from initPaints is lost unless the
		// given color carries its own.
		highlightPaint.setColor(color);
	}

	public void setHighlightMode(boolean enabled) {
		// The whole current path uses whichever mode is set when ACTION_UP arrives.
		highlightMode = enabled;
	}

	public void setHighlightSize(int size) {
		highlightPaint.setStrokeWidth(size);
	}

	public void setTouchEnable(boolean enable) {
		touchEnable = enable;
		invalidate();
	}
}
