/*
 * Keeps an ordered list of bitmap decals, each placed by its own Matrix, draws them over the base
 * canvas and lets one finger drag, scale-rotate or delete them. The add methods append a decal,
 * make it the only selected one and give it padded hit bounds. onDraw paints every decal in list
 * order and adds a white frame and three corner icons only to selected ones. ACTION_DOWN hit-tests
 * corners and bodies from the newest decal down and fixes the gesture mode and indexes.
 * ACTION_MOVE rebuilds the touched decal's matrix from the one saved at down, and ACTION_UP
 * performs a delete. The gesture fields and corner helpers are inherited from BaseView.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴图管理类
 * 在画布上添加贴图并拖动/缩放/旋转/删除
 */

public class DecalView extends BaseView{

    /**
     * Indexes into decals found on ACTION_DOWN and kept for the rest of that gesture; -1 means the
     * down point hit nothing of that kind. bodyIndex comes from the padded-bounds test, the other
     * three from the corner-distance tests.
     */
    private int      bodyIndex   = 0;
    private int      deleteIndex = 0;
    private int      scaleIndex  = 0;
    private int      rotateIndex = 0;
    private Paint    borderPaint;
    private Bitmap   deleteIcon;
    private Bitmap   rotateIcon;
    private Bitmap   scaleIcon;
    /**
     * When false, onTouchEvent returns false at once; only setTouchEnable changes it.
     */
    private boolean  touchEnabled = true;
    /**
     * List order is drawing order: later entries are drawn on top and are hit-tested first.
     */
    private List<BitmapHolder> decals;

    /**
     * Added to every side of a decal's bounds so presses on the icons that overhang its corners
     * still count as on the decal. With a 48-pixel icon: 48/2 = 24, sqrt(24*24 + 24*24) = 33.9,
     * truncated to 33, plus 1 gives 34; the half uses integer division, so a 47-pixel icon also
     * starts from 23.
     */
    private final int handlePadding;

    public DecalView(Context context, AttributeSet attrs){
        super(context, attrs);
        decals = new ArrayList<>();
        // Decoded once and shared by every decal; onDraw centres each icon on a corner.
        deleteIcon  = BitmapFactory.decodeResource(getResources(), R.drawable.del);
        rotateIcon  = BitmapFactory.decodeResource(getResources(), R.drawable.rotate);
        scaleIcon   = BitmapFactory.decodeResource(getResources(), R.drawable.scale);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        //图标半对角线长度，用于扩展贴图的触摸范围
        handlePadding = (int) Math.sqrt((rotateIcon.getHeight() / 2) * (rotateIcon.getHeight() / 2) + (rotateIcon.getHeight() / 2) * (rotateIcon.getHeight() / 2)) + 1;
    }

    //阻止父布局拦截触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        // Requested on every event, not only ACTION_DOWN, so a scrolling parent such as a
        // NestedScrollView cannot take over midway; it also runs while touch is disabled, since it
        // comes before onTouchEvent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    //region isNearSomething
    private int findDeleteIndex(float x, float y){
        // The four find methods scan from the last decal down so the topmost one drawn wins, and
        // return -1 when none matches.
        for(int i = decals.size() - 1; i >= 0; i--){
            if(isNearDeleteHandle(decals.get(i), x, y)){
                return i;
            }
        }
        return -1;
    }

    private int findBodyIndex(float x, float y){
        for(int i = decals.size() - 1; i >= 0; i--){
            if(containsPoint(decals.get(i), x, y)){
                return i;
            }
        }
        return -1;
    }

    private int findScaleIndex(float x, float y){
        for(int i = decals.size() - 1; i >= 0; i--){
            if(isNearScaleHandle(decals.get(i), x, y)){
                return i;
            }
        }
        return -1;
    }

    private int findRotateIndex(float x, float y){
        for(int i = decals.size() - 1; i >= 0; i--){
            if(isNearRotateHandle(decals.get(i), x, y)){
                return i;
            }
        }
        return -1;
    }

    /**
     * 判断点是否在贴图范围内
     */
    private boolean containsPoint(BitmapHolder bitmapHolder, float x, float y){
        // The touch point is mapped back through the inverse of the decal's matrix into the
        // bitmap's own pixel space, where bounds is an axis-aligned rectangle, so a rotated or
        // scaled decal is tested against its real outline. If the matrix cannot be inverted,
        // invert leaves revertMatrix as identity and the raw screen point is tested.
        float[] pts = new float[2];   //映射后的点
        float[] dst = {x, y};   //触摸点
        Matrix revertMatrix = new Matrix();
        bitmapHolder.matrix.invert(revertMatrix);
        revertMatrix.mapPoints(pts, dst);
        //点是否在矩形内
        if(bitmapHolder.bounds.contains(pts[0], pts[1])){
            return true;
        }
        return false;
    }

    private boolean isNearScaleHandle(BitmapHolder decal, float x, float y){
        // getCorners is read as P0 at 0-1, P1 at 2-3, P2 at 4-5 and P3 at 6-7, matching the layout
        // noted in onDraw; P3 is where onDraw puts the scale icon.
        float[] pts = getCorners(decal);
        float P3x = pts[6];
        float P3y = pts[7];
        // The distance is truncated to int before the 40-pixel test: an offset of (28, 28) is
        // 39.6, kept as 39 and counts as near; (30, 30) is 42.4, kept as 42 and does not. The
        // radius is in screen pixels and does not grow with the decal's scale.
        int dist = (int) Math.sqrt(Math.pow(x - P3x, 2) + Math.pow(y - P3y, 2));
        return dist < 40;
    }

    //P0
    private boolean isNearDeleteHandle(BitmapHolder decal, float x, float y){
        // Tests P0, where onDraw puts the delete icon.
        float[] pts = getCorners(decal);
        float P0x = pts[0];
        float P0y = pts[1];
        int dist = (int) Math.sqrt(Math.pow(x - P0x, 2) + Math.pow(y - P0y, 2));
        return dist < 40;
    }


    private boolean isNearRotateHandle(BitmapHolder decal, float x, float y){
        // Tests P1, where onDraw puts the rotate icon.
        float[] pts = getCorners(decal);
        float P1x = pts[2];
        float P1y = pts[3];
        int dist = (int) Math.sqrt(Math.pow(x - P1x, 2) + Math.pow(y - P1y, 2));
        return dist < 40;
    }
    //endregion

    //region 对外接口

    public interface OnDecalDeleteListener {
        /**
         * 返回被删除贴图的标签和图片
         * @param labelContent 内容
         */
        void onDelete(String labelContent, Bitmap labelBitmap);
    }

    private OnDecalDeleteListener deleteListener;

    /**
     * Only one listener is kept; a later call replaces it and null turns the callback off.
     */
    public void setOnDeleteListener(OnDecalDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    /**
     * Selection is cleared whether touch is turned on or off, so no frame or icons stay drawn.
     */
    public void setTouchEnable(boolean enable){
        touchEnabled = enable;
        //清除选中状态
        clearSelection();
        //重绘界面
        invalidate();
    }

    /**
     * 添加贴图，传入滚动视图时按滚动位置定位
     * @param nsv
     */
    public void addDecal(Bitmap b, NestedScrollView nsv, RelativeLayout rl){
        // The start point becomes the decal's top-left corner; the bitmap is not scaled here.
        // startX uses integer division before widening: a 1080-wide view and a 301-wide bitmap
        // give 779/2 = 389. With a scroll view, startY is the scroll offset plus half the screen
        // height below rl's top, so the decal's top edge, not its centre, lands there.
        BitmapHolder bitmapHolder = new BitmapHolder();
        bitmapHolder.bitmap = b;
        if(bitmapHolder.matrix == null){
            bitmapHolder.matrix = new Matrix();
        }
        //x轴居中
        float startX = (getWidth() - bitmapHolder.bitmap.getWidth()) / 2;
        //y轴：无滚动视图时居中，否则按滚动位置和屏幕高度定位
        float startY = nsv==null
                ? (getHeight() - bitmapHolder.bitmap.getHeight()) / 2
                : nsv.getScrollY() + (CommonUtils.getScreenHeight(ActivityStack.getInstance().peek()) - rl.getTop()) / 2;
        //平移到起始位置
        bitmapHolder.matrix.postTranslate(startX, startY);
        clearSelection();
        // Appended last, so it draws on top and wins hit tests. Its bounds, set just after, are in
        // bitmap pixels widened by handlePadding on each side: a 200x100 bitmap with padding 34
        // gets (-34, -34) to (234, 134).
        decals.add(bitmapHolder);
        //激活
        selectedState = bitmapHolder;
        selectedState.visible = true;
        //触摸判定范围
        bitmapHolder.bounds = new RectF(-handlePadding, -handlePadding,
                b.getWidth() + handlePadding,
                b.getHeight() + handlePadding);
        invalidate();
    }

    /**
     * 添加带文本标签的贴图
     * @param label
     */
    public void addDecalWithLabel(Bitmap b, String label){
        // Works like addDecal without a scroll view, but also stores label in tag, which is what
        // the delete listener later receives.
        BitmapHolder bitmapHolder = new BitmapHolder();
        bitmapHolder.bitmap = b;
        bitmapHolder.tag = label;
        if(bitmapHolder.matrix == null){
            bitmapHolder.matrix = new Matrix();
        }
        //居中
        float startX = (getWidth() - bitmapHolder.bitmap.getWidth()) / 2;
        float startY = (getHeight() - bitmapHolder.bitmap.getHeight()) / 2;
        //平移到起始位置
        bitmapHolder.matrix.postTranslate(startX, startY);
        clearSelection();
        decals.add(bitmapHolder);
        //激活
        selectedState = bitmapHolder;
        selectedState.visible = true;
        //触摸判定范围
        bitmapHolder.bounds = new RectF(-handlePadding, -handlePadding,
                b.getWidth() + handlePadding,
                b.getHeight() + handlePadding);
        invalidate();
    }

    /**
     * Only clears the visible flags; it neither resets selectedState nor redraws, so callers
     * invalidate themselves.
     */
    public void clearSelection(){
        for(int i=0; i < decals.size(); i++){
            BitmapHolder bitmapHolder = decals.get(i);
            bitmapHolder.visible = false;
        }
    }

    /**
     * Same inverse-matrix test as containsPoint, but returns the topmost matching decal or null;
     * pts is reused because mapPoints overwrites both entries each time.
     */
    public BitmapHolder getDecalAt(float x, float y){
        float[] pts = new float[2];   //映射后的点
        float[] dst = {x, y};   //触摸点
        for(int i = decals.size() - 1; i >= 0; i--){
            BitmapHolder bitmapHolder = decals.get(i);
            Matrix revertMatrix = new Matrix();
            bitmapHolder.matrix.invert(revertMatrix);
            revertMatrix.mapPoints(pts, dst);
            //点是否在矩形内
            if(bitmapHolder.bounds.contains(pts[0], pts[1])){
                return bitmapHolder;
            }
        }
        return null;
    }
	//endregion

    @Override
    protected void onDraw(Canvas canvas){
        // Decals are painted in list order, so later ones cover earlier ones; the frame joins the
        // four mapped corners, so it turns and scales with the decal.
        super.onDraw(canvas);
        for(BitmapHolder bitmapHolder : decals){
            float[] pts = getCorners(bitmapHolder);
            float P0x = pts[0];
            float P0y = pts[1];//  P0---P1    P0左上 P1右上 P2左下 P3右下
            float P1x = pts[2];//   |    |
            float P1y = pts[3];//  P2---P3
            float P2x = pts[4];//
            float P2y = pts[5];//
            float P3x = pts[6];//
            float P3y = pts[7];//P0--P1--P3--P2--P0
            //先把当前图片画到画布上
            canvas.drawBitmap(bitmapHolder.bitmap, bitmapHolder.matrix, paint);
            // Each icon's top-left is moved back by half its size so the icon sits centred on its
            // corner.
            if(bitmapHolder.visible){
                //画边框
                canvas.drawLine(P0x, P0y, P1x, P1y, borderPaint);
                canvas.drawLine(P1x, P1y, P3x, P3y, borderPaint);
                canvas.drawLine(P3x, P3y, P2x, P2y, borderPaint);
                canvas.drawLine(P2x, P2y, P0x, P0y, borderPaint);
                //画删除，旋转，缩放图标
                canvas.drawBitmap(deleteIcon, P0x - deleteIcon.getWidth() / 2, P0y - deleteIcon.getHeight() / 2, paint);
                canvas.drawBitmap(rotateIcon, P1x - rotateIcon.getWidth() / 2, P1y - rotateIcon.getHeight() / 2, paint);
                canvas.drawBitmap(scaleIcon, P3x - scaleIcon.getWidth() / 2, P3y - scaleIcon.getHeight() / 2, paint);
            }
        }
    }

    //region touch

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Returning false leaves the gesture unhandled here; nothing is hit-tested or changed.
        if(!touchEnabled){
            return false;
        }
        // Only the first pointer's coordinates are read; a second finger lifting just ends the
        // mode.
        int action = event.getActionMasked();
        switch(action){
            case MotionEvent.ACTION_DOWN: {
                translateX = event.getX();
                translateY = event.getY();
                // Every hit test uses the down point, and the resulting indexes stay fixed for the
                // MOVE and UP events of this gesture.
                bodyIndex = findBodyIndex(translateX, translateY);  //当前点下的位置
                deleteIndex = findDeleteIndex(translateX, translateY);
                scaleIndex = findRotateIndex(translateX, translateY);
                rotateIndex = findScaleIndex(translateX, translateY);  //当前位置是否是图标
                BitmapHolder bitmapHolder = getDecalAt(translateX, translateY);
                // selectedState follows the down point and is null on empty canvas; a pressed
                // decal that was not selected becomes the only selected one.
                selectedState = bitmapHolder;  //当前激活页
                if(selectedState != null){
                    if(selectedState.visible==false) {
                        //当前按中的是图片，让其激活
                        clearSelection();        //清除之前激活的
                        selectedState.visible = true;  //添加的激活
                        invalidate();
                    }
                }else{
                    //点中空白，让之前激活的失效
                    clearSelection();        //清除之前激活的
                    invalidate();
                }
                // Drag mode needs a body hit and no corner hit at all. If only a delete corner is
                // hit, neither branch runs and mode stays at the 0 set by the last UP, so moving
                // does nothing and the delete happens on UP.
                if(bodyIndex != -1 && deleteIndex == -1 && scaleIndex == -1 && rotateIndex == -1){
                    //记录起始矩阵
                    startMatrix.set(decals.get(bodyIndex).matrix);
                    mode = 1;  //拖动
                } else if(rotateIndex != -1){
                    // Scale-rotate keeps the matrix at down plus the baseline distance, angle and
                    // centre from the BaseView helpers; each MOVE is measured against these.
                    startMatrix.set(decals.get(rotateIndex).matrix);
                    mode = 2;  //缩放旋转
                    //原始距离
                    scale = getDistanceToCorner(event);
                    //原始角度
                    rotation = getAngleToCorner(event);
                    center = getCenter(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if(mode == 2){
                    // Each MOVE starts again from startMatrix, so the transform is measured from
                    // the down state rather than compounded per event. Example: baseline distance
                    // 100 and now 150 gives s = 1.5; baseline angle 30 and now 75 rotates by 45
                    // degrees, both about center.
                    savedMatrix.set(startMatrix);
                    //缩放比例=当前距离/原始距离
                    float s = getDistanceToCorner(event) / scale;
                    //角度
                    float degree = getAngleToCorner(event) - rotation;
                    //缩放
                    savedMatrix.postScale(s, s, center.x, center.y);
                    //旋转
                    savedMatrix.postRotate(degree, center.x, center.y);
                    // 更新对应贴图的矩阵
                    if(rotateIndex != -1){
                        decals.get(rotateIndex).matrix.set(savedMatrix);
                    }
                    // 重绘
                    invalidate();
                } else if(mode == 1){
                    // The offset is the total finger movement since down: down at (200, 300) and
                    // now at (250, 280) gives postTranslate(50, -20) on the start matrix.
                    savedMatrix.set(startMatrix);
                    //拖动-起始点位置+移动位置
                    savedMatrix.postTranslate(event.getX() - translateX, event.getY() - translateY);
                    // 更新对应贴图的矩阵
                    if(bodyIndex != -1){
                        decals.get(bodyIndex).matrix.set(savedMatrix);
                    }
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting a second finger ends the gesture; further moves are ignored until the
                // next ACTION_DOWN.
                mode = 0;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Deletion depends only on where the gesture began, not where the finger lifts.
                // The listener gets the tag and bitmap before release is called on the removed
                // holder.
                if (deleteIndex != -1) {
                    //删除
                    if(deleteListener!=null){
                        //回调被删除的贴图
                        deleteListener.onDelete(decals.get(deleteIndex).tag,decals.get(deleteIndex).bitmap);
                    }
                    decals.remove(deleteIndex).release();
                    invalidate();
                }else if (scaleIndex !=-1) {
                    //清除选中
                    if(selectedState != null){
                        // Reached only when the down point hit no delete corner but did hit the
                        // corner tracked by scaleIndex.
                        selectedState.visible = false;
                        invalidate();
                    }
                }
                mode = 0;
                break;
            }
            default: break;
        }
        // Every event is consumed while touch is enabled, so the rest of the gesture keeps coming
        // here.
        return true;
    }
	//endregion

    public void clearDecals(){
        // Each holder is released before the list is emptied; the delete listener is not called
        // here.
        for(int i=0; i < decals.size(); i++){
            BitmapHolder bitmapHolder = decals.get(i);
            bitmapHolder.release();
        }
        decals.clear();
        invalidate();
    }

}
