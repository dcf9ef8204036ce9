// Stand-in for the signature library's PaintView (android.king.signature), which no registry here
// serves: a small drawing view written from this app's calls. Touch draws strokes in the current
// colour and width; undo removes the last stroke, reset clears them all.
package android.king.signature.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int color = Color.BLACK;
    private float width = 5;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes the drawing area; the path of a saved drawing is not used here. */
    public void init(int width, int height, String path) {
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    public void setPaintColor(int color) {
        this.color = color;
    }

    public void setPaintWidth(int width) {
        this.width = width;
    }

    public void reset() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    public void undo() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(width);
            Path path = new Path();
            path.moveTo(x, y);
            paths.add(path);
            paints.add(paint);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
            paths.get(paths.size() - 1).lineTo(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
