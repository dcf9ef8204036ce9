/*
 * Works out where a RadarChart draws each x-axis label. For each entry index it takes the label
 * text from the axis formatter and computes the label's angle and distance from the chart centre.
 * It then turns that point into a text origin using the axis label Paint. The Paint comes from the
 * chart's private mXAxisRenderer, read by reflection, so the chart must already be laid out and
 * hold data.
 */
package com.ly.seventeen_shuoba.utils;

import android.graphics.Paint;
import android.graphics.Rect;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.ly.seventeen_shuoba.bean.RadarPointBean;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.AxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RadarLabelHelper {

    /**
     * Replaced with fresh objects on every createRadarPoint call, so each label is measured into
     * its own Rect rather than one that later labels overwrite.
     */
    private static Rect  labelBounds;
    private static Paint.FontMetrics fontMetrics;

    /**
     * 获取所有雷达标签屏幕坐标与展示Text
     */
    public static List<RadarPointBean> buildRadarPoints(RadarChart radarChart){
        List<RadarPointBean> list = new ArrayList<>();
        XAxis xAxis = radarChart.getXAxis();
        float labelRotationAngle = xAxis.getLabelRotationAngle();

        // 拿到私有成员 mXAxisRenderer
        AxisRenderer mXAxisRenderer = getXAxisRenderer(radarChart);

        // Anchor as fractions of label width and line height; it is only applied when the angle is 0.
        MPPointF position = MPPointF.getInstance(0.5f, 0.25f);

        float sliceAngle = radarChart.getSliceAngle();
        float factor = radarChart.getFactor();
        MPPointF center = radarChart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0f, 0f);
        // One label per entry of the largest data set; sliceAngle is 360 divided by that count, so
        // 5 entries give 72 and, with rotation 0, label 2 sits at 144 degrees.
        for (int i = 0; i < radarChart.getData().getMaxEntryCountSet().getEntryCount(); i++) {
            ValueFormatter formatter = xAxis.getValueFormatter();
            String text = formatter.getFormattedValue(i, xAxis);
            float angle = (sliceAngle * i + radarChart.getRotationAngle()) % 360f;
            float gap = xAxis.mLabelRotatedWidth / 2f;
            // Labels sit beyond the outer web radius (yRange * factor) by half of xAxis.mLabelRotatedWidth.
            Utils.getPosition(center, radarChart.getYRange() * factor + gap, angle, pOut);
            float x = pOut.x;
            float y = pOut.y-xAxis.mLabelRotatedHeight/2f;
            RadarPointBean point = createRadarPoint(text,x,y,mXAxisRenderer.getPaintAxisLabels(),position,labelRotationAngle);
            list.add(point);
        }
        return list;
    }

    /**
     * 获取每个标签的坐标
     */
    private static RadarPointBean createRadarPoint(String text,float x,float y,Paint paint,MPPointF position,float angleDegrees){
        labelBounds = new Rect();
        fontMetrics = new Paint.FontMetrics();
        // getFontMetrics returns the recommended line spacing, which serves as the line height
        // below.
        float lineHeight = paint.getFontMetrics(fontMetrics);
        paint.getTextBounds(text, 0, text.length(), labelBounds);
        // Starting from -bounds.left and -ascent moves from the top-left of the text box to the
        // baseline origin that drawText uses.
        float px = 0f - labelBounds.left;
        float py = -fontMetrics.ascent + 0f;
        // With a nonzero angleDegrees only the centring offset is returned and x, y are not added.
        // With an angle of 0 the result is an absolute screen position.
        if(angleDegrees != 0f){
            px -= labelBounds.width() * 0.5f;
            py -= lineHeight * 0.5f;
        }else{
            // With the fixed (0.5, 0.25) anchor, a label 40 px wide with bounds.left 2 at x = 100
            // gives px = -2 - 20 + 100 = 78, centring the text on x.
            if(position.x != 0f || position.y != 0f){
                px -= labelBounds.width() * position.x;
                py -= lineHeight * position.y;
            }
            px += x;
            py += y;
        }

        RadarPointBean point = new RadarPointBean(px,py,labelBounds);
        return point;
    }

    /**
     * 拿到雷达标签绘图
     */
    public static com.github.mikephil.charting.renderer.XAxisRendererRadarChart getXAxisRenderer(RadarChart radarChart){
        try {
            // getDeclaredField searches only the runtime class itself, so the field is found only
            // when the chart is exactly a RadarChart and not a subclass.
            Class<?> clazz = radarChart.getClass();

            Field xFiled = clazz.getDeclaredField("mXAxisRenderer");
            xFiled.setAccessible(true);
            return (com.github.mikephil.charting.renderer.XAxisRendererRadarChart) xFiled.get(radarChart);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // On failure null is returned, and buildRadarPoints then has no renderer to take the label
        // Paint from.
        return null;
    }

}
