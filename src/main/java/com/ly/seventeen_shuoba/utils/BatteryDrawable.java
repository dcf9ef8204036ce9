/*
 * Draws a battery icon in a fixed 24 by 18 unit space that draw translates and scales onto the
 * current bounds. update stores the charge as the Drawable level, along with the charging and low
 * flags. Together these pick one of three colours, the width of the fill bar and whether the bolt
 * is drawn. Alpha and the colour filter are kept on this object and its shared paint, and are
 * applied on the next draw.
 */
package com.ly.seventeen_shuoba.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 电池图标，固有尺寸 22dp 宽 16dp 高
 *  根据电量与充电状态绘制电量条和闪电标志
 */
final class BatteryDrawable extends Drawable {
    private static final int NORMAL_COLOR = Color.rgb(104, 117, 138);
    private static final int LOW_COLOR = Color.rgb(216, 75, 75);
    private static final int CHARGING_COLOR = Color.rgb(18, 152, 106);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outlinePath = new Path();
    private final Path boltPath = new Path();
    private final int intrinsicWidth;
    private final int intrinsicHeight;

    private int alpha = 255;
    private boolean charging;
    private boolean lowBattery;

    /**
     * Intrinsic size is converted from dp using the screen density, so at density 2 the icon
     * reports 44 by 32 pixels. Both paths are built once, in drawing units.
     */
    BatteryDrawable(Resources resources) {
        float density = resources.getDisplayMetrics().density;
        intrinsicWidth = Math.round(22f * density);
        intrinsicHeight = Math.round(16f * density);

        // 外形矩形的位置大小
        outlinePath.addRect(2f, 3f, 20f, 15f, Path.Direction.CW);
        outlinePath.moveTo(22f, 6f);
        outlinePath.lineTo(22f, 12f);

        boltPath.moveTo(12f, 4f);
        boltPath.lineTo(7f, 10f);
        boltPath.lineTo(11f, 10f);
        boltPath.lineTo(10f, 14f);
        boltPath.lineTo(15f, 8f);
        boltPath.lineTo(11f, 8f);
        boltPath.close();
    }

    /**
     * batteryLevel is a percent, or -1 when unknown; -1 stores level 0, so no bar is drawn and it
     * never counts as low. Example: 15 while not charging sets lowBattery and stores 1500, giving
     * a red bar 1.8 units wide.
     */
    void update(int batteryLevel, boolean isCharging) {
        charging = isCharging;
        lowBattery = batteryLevel >= 0 && batteryLevel <= 20 && !isCharging;
        // 通过 setLevel 保存电量（0-10000），draw 时据此绘制电量条
        setLevel(Math.max(0, Math.min(100, batteryLevel)) * 100);
        // setLevel invalidates only when the level value actually changes, so this call is what
        // repaints when only the charging state flips.
        invalidateSelf();
    }


    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        if (rect.isEmpty()) {
            return;
        }
        // The saved count lets restoreToCount undo the translate and scale, so later drawing on
        // the same canvas is unaffected.
        int saveCount = canvas.save();
        // 平移 rect
        canvas.translate((float) rect.left, (float) rect.top);
        // 把 24x18 的绘制坐标系缩放到 rect 区域
        canvas.scale(((float) rect.width()) / 24f, ((float) rect.height()) / 18f);

        // 根据不同状态设置不同的颜色
        int baseColor = charging ? CHARGING_COLOR : (lowBattery ? LOW_COLOR : NORMAL_COLOR);
        paint.setColor(baseColor); // 设置画笔颜色
        paint.setAlpha(alpha);  // 绘制的透明度
        paint.setStyle(Paint.Style.STROKE); //图形为空心矩形
        paint.setStrokeWidth(1.5f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(outlinePath, paint); // 画出电池轮廓

        paint.setStyle(Paint.Style.FILL);

        //获取电量百分比
        float level = ((float) Math.max(0, Math.min(10000, getLevel()))) / 10000f;
        // The level is clamped again because setLevel is public and can be called outside update.
        // Example: 5000 gives 0.5, a bar from x 5 to 11 out of the full 5 to 17.
        if (level > 0f) {
            canvas.drawRect(5f, 6f, 5f + (12f * level), 12f, paint);
        }

        // The bolt is drawn first in white with a 2-unit stroke, then filled in the base colour on
        // top. This leaves a white rim that separates it from the green bar beneath.
        if (charging) {
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(2f);
            canvas.drawPath(boltPath, paint);

            paint.setColor(baseColor);
            paint.setAlpha(alpha);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(boltPath, paint);
        }


        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    /**
     * Alpha is stored and reapplied inside draw after each setColor, because setColor replaces the
     * paint's alpha with the colour's own.
     */
    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter); // 给画笔设置一个颜色过滤器
        invalidateSelf();

    }

    @Override
    public int getOpacity() {
        // Translucent, because only the outline, bar and bolt are painted and the rest of the
        // bounds stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
