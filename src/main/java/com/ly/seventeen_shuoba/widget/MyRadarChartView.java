/*
 * Draws a radar chart: a background circle, concentric polygon rings with spokes, a filled polygon
 * joining each item's value, a text label per axis and an optional two-bar legend. The caller
 * fills items, then calls setConfig, which sizes the point arrays from the item count and requests
 * layout. onMeasure then fixes the center, radius and angle step, and computePoints fills every
 * point array; onDraw only reads those arrays. One Paint and one Path are shared by all draw
 * steps, so each step resets the path and sets the style, color and alpha it relies on before
 * drawing.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MyRadarChartView extends View {

    /**
     * Null until setConfig; hasData treats a null config as no data, so measuring and drawing do
     * nothing before it is set.
     */
    private  RadarConfig config;

    //雷达图中心
    private Point center;

    //雷达图半径
    private int radius;

    //每个点的角度
    private double angleStep;

    //起始角度偏移
    private double startOffset = 0;

    //总角度
    private double totalAngle = 2 * Math.PI;

    /**
     * Shared by every draw method; style, color, alpha and stroke width set in one method stay in
     * effect for the next, which is why each method sets them again.
     */
    private Paint paint;
    /**
     * Reset at the start of each ring, spoke and data polygon so shapes never join each other.
     */
    private Path path;

    //数据点位置
    private Point[] dataPoints;

    //辅项数据点位置
    private Point[] secondPoints;

    //label位置
    private Point[] labelPoints;

    //分圈各节数据点位置
    private Point[][] gridPoints;

    //项
    public List<RadarItem> items;

    //第二条的项,支持双图比较
    private List<RadarItem> secondItems;

    /**
     * One axis of the chart: value / maxValue, as a float, gives the share of the radius where its
     * vertex sits, and label is drawn at the axis end.
     */
    public static class RadarItem {
        public String label;
        public int value;
        public int maxValue;

    }

    /**
     * Plain settings holder read on every measure and draw; ringCount must be at least 1, since
     * computePoints divides by it and drawGrid reads gridPoints[0].
     */
    public static class RadarConfig {
        public int ringCount;       //网格圈数
        public float radiusScale;       //半径放大倍数
        public int backgroundRadius;    //图背景圆半径
        public int gridPointRadius;     //网格上点半径
        public float labelOffsetScale;  //label中心向外偏移倍数
        public int labelTextSize; //label文本大小
        public int labelColor;   //label颜色
        public int vertexRadius; //数据点(项)半径
        public int gridColor;    //网格颜色
        public int primaryColor; //主色
        public int secondaryColor; //辅色
        public int strokeWidth;  //线宽
        /**
         * Multiplied by 255 and truncated for Paint.setAlpha, so 0.5 gives 127.
         */
        public float alpha;             //图项透明度 0.0-1.0f
        public String titleText;        //标题文本
        public String subtitleText;     //副标题文本
    }

    //是否有数据项
    private boolean hasData() {
        return config != null && items != null && items.size() > 0;
    }

    //绘制网格
    private void drawGrid(Canvas canvas) {
        //绘制背景圆
        paint.setColor(config.gridColor);
        // The paint's style is FILL here, because a new Paint starts as FILL and each frame's last
        // draw step leaves it so; the circle goes first so everything else sits on top of it.
        canvas.drawCircle(center.x, center.y, config.backgroundRadius, paint);

        //网格圈数
        int pointCount = gridPoints.length;

        //绘制分圈多边型
        for (int i = 0; i < pointCount; i++) {
            // Each ring gets its own path, a closed polygon through that ring's vertices.
            path.reset();
            //一圈中的所有点构成了多边型
            for (int j = 0; j < gridPoints[i].length; j++) {
                // Vertex dots are filled while the ring outline is stroked, so the style flips
                // inside the loop.
                paint.setStyle(Paint.Style.FILL);
                //绘制实心点
                canvas.drawCircle(gridPoints[i][j].x,
                        gridPoints[i][j].y, config.gridPointRadius, paint);

                if (j == 0) {
                    path.moveTo(
                            gridPoints[i][j].x,
                            gridPoints[i][j].y);
                } else {
                    path.lineTo(
                            gridPoints[i][j].x,
                            gridPoints[i][j].y);
                }
                // After the last vertex, a line back to vertex 0 closes the ring; with 5 items
                // that is 5 dots and 5 edges.
                if (j == gridPoints[i].length - 1) {
                    path.lineTo(
                            gridPoints[i][0].x,
                            gridPoints[i][0].y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            //画出这个圈
            canvas.drawPath(path, paint);
        }


        //绘制半径
        for (int i = 0; i < gridPoints[0].length; i++) {
            // One spoke per axis, running from the center through that axis's vertex on each ring,
            // innermost to outermost, and ending on the outer ring.
            path.reset();
            path.moveTo(
                    center.x,
                    center.y
            );
            for (int j = 0; j < gridPoints.length; j++) {
                path.lineTo(
                        gridPoints[j][i].x,
                        gridPoints[j][i].y
                );
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }

    // 初始化画笔和相关配置
    private void initPaint() {
        // Created in the constructors, so paint and path exist before any measure or draw.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        path = new Path();

        // items starts null, so every constructed view gets an empty list; while it is empty
        // hasData stays false and nothing is measured or drawn.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    //计算各圈各段数据点
    private void computePoints() {
        // Ring i has outer radius radius / ringCount * (i + 1) with integer division: radius 100
        // with 3 rings gives steps of 33, so rings sit at 33, 66 and 99, the outer ring just
        // inside the radius.
        for (int i = 0; i < gridPoints.length; i++) {
            for (int j = 0; j < gridPoints[i].length; j++) {
                //外半径
                float tmpRadius = radius / config.ringCount * (i + 1);
                //计算角度
                double angle = -(Math.PI + angleStep * j + startOffset);
                //计算坐标
                gridPoints[i][j] = new Point(
                        (int) (center.x + tmpRadius * Math.sin(angle)),
                        (int) (center.y + tmpRadius * Math.cos(angle))
                );
            }
        }


        // Angles are -(π + angleStep * i + startOffset), with x taken from sin and y from cos.
        // Index 0 gives sin 0 and cos -1, the top of the chart. With 4 items, index 1 gives -3π/2,
        // straight right, so the axes run clockwise from the top on screen.
        for (int i = 0; i < dataPoints.length; i++) {
            // items must hold at least the count given when setConfig ran. A value of 3 with
            // maxValue 5 places the vertex at 0.6 of the radius, and a value above maxValue lands
            // outside the outer ring; the label point uses the same angle at radius *
            // labelOffsetScale.
            RadarItem item = items.get(i);

            //计算该点半径 = 总半径 * 当前值在总值的占比
            float pointRadius = radius * ((float) item.value / item.maxValue);

            //当前角度
            double angle = -(Math.PI + angleStep * i + startOffset);

            //计算该点坐标
            dataPoints[i] = new Point(
                    (int) (center.x + pointRadius * Math.sin(angle)),
                    (int) (center.y + pointRadius * Math.cos(angle))
            );

            //label位置,在各自角度往外偏移 radius * labelOffsetScale
            labelPoints[i] = new Point(
                    (int) (center.x + radius * config.labelOffsetScale * Math.sin(angle)),
                    (int) (center.y + radius * config.labelOffsetScale * Math.cos(angle))
            );

            if (secondItems != null) {
                RadarItem secondItem = secondItems.get(i);
                //第二条半径值
                double x = radius * ((float) secondItem.value / secondItem.maxValue);

                //计算辅数据点坐标
                secondPoints[i] = new Point(
                        (int) (center.x + x * Math.sin(angle)),
                        (int) (center.y + x * Math.cos(angle))
                );
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The point arrays are filled by onMeasure, so a layout pass must have run since setConfig
        // before anything can be drawn.
        if (!hasData()) {
            return;
        }

        //绘制网格
        drawGrid(canvas);

        //绘制数据
        drawDataPolygon(canvas);


        //绘制label文字
        drawItemLabels(canvas);

        // The legend needs both title and subtitle; if either is null or empty the legend is
        // skipped while the chart is still drawn.
        if(TextUtils.isEmpty(config.titleText)||
            TextUtils.isEmpty(config.subtitleText)){
            return;
        }

        //绘制标题说明
        drawLegend(canvas);
    }

    //绘制数据内容
    private void drawDataPolygon(Canvas canvas) {

        //绘制主数据多边型
        paint.setStyle(Paint.Style.FILL);
        // setColor also sets alpha from the color itself, so the dots and outline use the color's
        // own alpha before alpha is lowered for the fill.
        paint.setColor(config.primaryColor);

        path.reset();

        // 逐个画数据点并连成线
        for (int i = 0; i < dataPoints.length; i++) {

            canvas.drawCircle(
                    dataPoints[i].x,
                    dataPoints[i].y,
                    config.vertexRadius, paint
            );

            if (i == 0) {
                path.moveTo(dataPoints[i].x, dataPoints[i].y);
            } else {
                path.lineTo(dataPoints[i].x, dataPoints[i].y);
            }
        }

        //连一条回到0点
        path.lineTo(dataPoints[0].x, dataPoints[0].y);

        //画实线
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width stays on the shared paint for the legend outlines and for later frames.
        paint.setStrokeWidth(config.strokeWidth);
        canvas.drawPath(path, paint);


        //透明填充
        paint.setStyle(Paint.Style.FILL);
        // The fill goes over the outline with alpha 255 * alpha, e.g. 0.4 gives 102, so the grid
        // shows through the polygon.
        paint.setAlpha((int) (255 * config.alpha));
        canvas.drawPath(path, paint);

        //如有辅数据多边型
        if (secondItems != null && secondItems.size() == items.size()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config.secondaryColor);

            path.reset();

            // 逐个画数据点并连成线
            for (int i = 0; i < dataPoints.length; i++) {
                //画点
                canvas.drawCircle(
                        secondPoints[i].x,
                        secondPoints[i].y,
                        config.vertexRadius, paint
                );

                if (i == 0) {
                    path.moveTo(secondPoints[i].x, secondPoints[i].y);
                } else {
                    path.lineTo(secondPoints[i].x, secondPoints[i].y);
                }
            }

            path.lineTo(secondPoints[0].x, secondPoints[0].y);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(config.strokeWidth);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha((int) (255 * config.alpha));
            canvas.drawPath(path, paint);
        }
    }

    //绘制项说明图例
    private void drawLegend(Canvas canvas) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        //以最小边的1/40为边距
        int axisRadius = Math.min(height, width) / 40;

        //色块宽度
        int plateWidth = Math.min(height, width) / 15;

        //色块高度,即文字高度
        int plateHeight = Math.min(height, width) / 3 / 10;

        //顶部位置 = 竖屏时下移长短边差值的一半
        int topStartX = width < height ?
                axisRadius + (Math.max(height, width) - Math.min(height, width)) / 2
                : Math.min(height, width) / 40;


        // For a 1080 x 1920 portrait view: the min side is 1080, the margin 27, and the block 72
        // wide and 36 high. Its top is 27 + (1920 - 1080) / 2 = 447, so it spans (27, 447)-(99,
        // 483), lined up with the top of the centered square the chart fits in; in landscape the
        // top is just the 27 margin.
        Rect rect = new Rect(
                //距左
                axisRadius,
                //上距顶部为
                topStartX,
                //右边为最小边的1/15
                axisRadius + plateWidth,
                //下边为最小边的1/30
                topStartX + plateHeight);

        // The block is filled with the primary color at chart alpha, then outlined at full alpha.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.primaryColor);
        paint.setAlpha((int) (255 * config.alpha));

        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(0xff);

        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        // The text size equals the block height (36 in the example). The text's left edge is half
        // a margin right of the block and its baseline a quarter margin above the block bottom: x
        // 112, y 477.
        paint.setTextSize(rect.bottom - rect.top);

        canvas.drawText(config.titleText,
                rect.right + axisRadius / 2,
                rect.bottom - axisRadius / 4,
                paint);

        //画辅色条
        rect = new Rect(
                //距左
                axisRadius,
                //向下2 * axisRadius
                rect.top + 2 * axisRadius,
                //右边与主色块一致
                rect.right,
                //向下2 * axisRadius
                rect.bottom + 2 * axisRadius);

        // The second block is the first one moved down by 2 * margin, (27, 501)-(99, 537) in the
        // example, filled with the secondary color at chart alpha.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.secondaryColor);
        paint.setAlpha((int) (255 * config.alpha));

        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(0xff);
        canvas.drawRect(rect, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(rect.bottom - rect.top);

        canvas.drawText(config.subtitleText,
                rect.right + axisRadius / 2,
                rect.bottom - axisRadius / 4,
                paint);


    }

    public MyRadarChartView(Context context) {
        super(context);
        initPaint();
    }

    public MyRadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    //绘制label
    private void drawItemLabels(Canvas canvas) {
        // labelCount comes from items, while labelPoints was sized at setConfig, so items must
        // keep that size after setConfig.
        int labelCount = items.size();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.labelColor);
        paint.setTextSize(config.labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);


        for (int i = 0; i < labelCount; i++) {
            int startX = labelPoints[i].x;

            // The text is centered horizontally on the label point, and the baseline moves down
            // half the text size so the text sits roughly centered vertically.
            canvas.drawText(items.get(i).label, startX,
                    labelPoints[i].y + config.labelTextSize / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super has already set the measured size; without data the chart geometry is left unset.
        // Example: sizes 1080 x 1920 with radiusScale 0.7 give center (540, 960), radius 540 * 0.7
        // = 378, and, with 6 items, an angle step of π/3.
        if (!hasData()) {
            return;
        }
        // 获取测量宽高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //雷达图中心点
        center = new Point(
                width / 2,
                height / 2
        );

        //雷达图半径
        radius = (int) (Math.min(width, height) / 2 * config.radiusScale);


        //每个角度
        angleStep = totalAngle / items.size();

        //计算位置
        computePoints();
    }

    /**
     * 设置雷达图配置
     */
    public void setConfig(RadarConfig config) {
        // The point arrays are sized here from items.size(), so items must be filled before this
        // call, and each later call reallocates them.
        this.config = config;

        // ringCount fixes the first dimension of gridPoints, one row per ring.
        int ringCount = config.ringCount;

        //网格数,固定为ringCount * 项数
        gridPoints = new Point[ringCount][items.size()];

        //数据点
        dataPoints = new Point[items.size()];


        if (secondItems != null && secondItems.size() > 0) {
            //辅数据点
            secondPoints = new Point[secondItems.size()];
        }

        //label位置
        labelPoints = new Point[items.size()];

        // 刷新View
        requestLayout();
        // requestLayout leads to onMeasure, which computes the points, and invalidate redraws with
        // them.
        invalidate();
    }


}
