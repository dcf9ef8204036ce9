// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.XAxisRendererRadarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * A radar (spider web) chart: one spoke per entry, labelled by the XAxis formatter, web rings
 * for the YAxis labels, and each data set drawn as a polygon, filled if asked.
 */
public class RadarChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private XAxisRendererRadarChart mXAxisRenderer = new XAxisRendererRadarChart();
    private ChartData<IRadarDataSet> mData;

    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private boolean mRotationEnabled = true;
    private boolean mTouchEnabled = true;
    private float mRotationAngle = 270f;

    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mRadius;

    public RadarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /**
     * The description is stored but never drawn here, while the library draws its text at the
     * lower right whenever it is enabled.
     */
    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    /**
     * The rotation and touch flags are stored but never read, and the view handles no touch
     * events, so the web cannot be turned by dragging as it can in the library.
     */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setData(ChartData<IRadarDataSet> data) {
        mData = data;
        prepare();
        invalidate();
    }

    public ChartData<IRadarDataSet> getData() {
        return mData;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public float getSliceAngle() {
        IRadarDataSet set = mData == null ? null : mData.getMaxEntryCountSet();
        int count = set == null ? 0 : set.getEntryCount();
        return count == 0 ? 360f : 360f / count;
    }

    /** Pixels per value unit. */
    public float getFactor() {
        prepare();
        float range = getYRange();
        return range == 0f ? 0f : mRadius / range;
    }

    public float getYRange() {
        return mYAxis.mAxisMaximum - mYAxis.mAxisMinimum;
    }

    public MPPointF getCenterOffsets() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return MPPointF.getInstance(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private String label(int index) {
        ValueFormatter f = mXAxis.getValueFormatter();
        String s = f.getAxisLabel(index, mXAxis);
        return s == null ? "" : s;
    }

    /** Measures the labels, sets the axis range and the web radius. */
    private void prepare() {
        Paint labelPaint = mXAxisRenderer.getPaintAxisLabels();
        labelPaint.setTextSize(dp(mXAxis.getTextSize()));
        labelPaint.setColor(mXAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        int count = 0;
        if (mData != null) {
            IRadarDataSet set = mData.getMaxEntryCountSet();
            count = set == null ? 0 : set.getEntryCount();
            mYAxis.calculate(mData.getYMin(), mData.getYMax());
        }
        int maxW = 1;
        int maxH = 1;
        Rect bounds = new Rect();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                String s = label(i);
                labelPaint.getTextBounds(s, 0, s.length(), bounds);
                maxW = Math.max(maxW, (int) labelPaint.measureText(s));
                maxH = Math.max(maxH, bounds.height());
            }
        }
        mXAxis.mLabelRotatedWidth = maxW;
        mXAxis.mLabelRotatedHeight = maxH;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        mRadius = Math.max(0f, Math.min(w / 2f - maxW, h / 2f - maxH) - dp(5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws an empty view, whereas the library draws its "No chart data
        // available." message.
        if (mData == null) {
            return;
        }
        IRadarDataSet maxSet = mData.getMaxEntryCountSet();
        if (maxSet == null || maxSet.getEntryCount() == 0) {
            return;
        }
        prepare();
        int count = maxSet.getEntryCount();
        float slice = getSliceAngle();
        float factor = getFactor();
        MPPointF center = getCenterOffsets();
        MPPointF p = MPPointF.getInstance(0f, 0f);

        // spokes
        mWebPaint.setStrokeWidth(dp(1f));
        mWebPaint.setColor(mWebColor);
        for (int i = 0; i < count; i++) {
            Utils.getPosition(center, mRadius, slice * i + mRotationAngle, p);
            canvas.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
        }
        // rings, one per y label step
        mWebPaint.setColor(mWebColorInner);
        // The web always gets labelCount - 1 evenly spaced rings between the minimum and maximum,
        // even when labels are not forced; the library then picks rounded label steps, so its ring
        // count can differ.
        int rings = mYAxis.getLabelCount() - 1;
        for (int r = 1; r <= rings; r++) {
            float dist = mRadius * r / rings;
            mPath.reset();
            for (int i = 0; i < count; i++) {
                Utils.getPosition(center, dist, slice * i + mRotationAngle, p);
                if (i == 0) {
                    mPath.moveTo(p.x, p.y);
                } else {
                    mPath.lineTo(p.x, p.y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mWebPaint);
        }
        // y labels
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            Paint yPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            yPaint.setTextSize(dp(mYAxis.getTextSize()));
            yPaint.setColor(mYAxis.getTextColor());
            for (int r = 0; r <= rings; r++) {
                float value = mYAxis.mAxisMinimum + getYRange() * r / rings;
                Utils.getPosition(center, mRadius * r / rings, mRotationAngle, p);
                canvas.drawText(mYAxis.getValueFormatter().getAxisLabel(value, mYAxis), p.x + dp(2), p.y, yPaint);
            }
        }
        // data sets
        for (IRadarDataSet set : mData.getDataSets()) {
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                RadarEntry e = set.getEntryForIndex(i);
                Utils.getPosition(center, (e.getValue() - mYAxis.mAxisMinimum) * factor, slice * i + mRotationAngle, p);
                if (i == 0) {
                    mPath.moveTo(p.x, p.y);
                } else {
                    mPath.lineTo(p.x, p.y);
                }
            }
            mPath.close();
            if (set.isDrawFilledEnabled()) {
                mDataPaint.setStyle(Paint.Style.FILL);
                mDataPaint.setColor(set.getFillColor());
                mDataPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(mPath, mDataPaint);
            }
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setStrokeWidth(dp(set.getLineWidth()));
            mDataPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mDataPaint);
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setColor(set.getValueTextColor());
                mValuePaint.setTextSize(dp(set.getValueTextSize()));
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float v = set.getEntryForIndex(i).getValue();
                    Utils.getPosition(center, (v - mYAxis.mAxisMinimum) * factor, slice * i + mRotationAngle, p);
                    // Values are printed with String.valueOf, so 3 appears as "3.0"; the library
                    // formats each value with the data set's value formatter.
                    canvas.drawText(String.valueOf(v), p.x, p.y - dp(5), mValuePaint);
                }
            }
        }
        // corner labels, half a label width beyond the web
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint labelPaint = mXAxisRenderer.getPaintAxisLabels();
            for (int i = 0; i < count; i++) {
                Utils.getPosition(center, mRadius + mXAxis.mLabelRotatedWidth / 2f, slice * i + mRotationAngle, p);
                canvas.drawText(label(i), p.x, p.y + mXAxis.mLabelRotatedHeight / 2f, labelPaint);
            }
        }
        // legend
        if (mLegend.isEnabled()) {
            Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            legendPaint.setTextSize(dp(mLegend.getTextSize()));
            float x = getPaddingLeft() + dp(5);
            float y = getHeight() - getPaddingBottom() - dp(5);
            for (IRadarDataSet set : mData.getDataSets()) {
                legendPaint.setColor(set.getColor());
                canvas.drawRect(x, y - dp(8), x + dp(8), y, legendPaint);
                legendPaint.setColor(mLegend.getTextColor());
                String text = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(text, x + dp(11), y, legendPaint);
                x += dp(20) + legendPaint.measureText(text);
            }
        }
    }
}
