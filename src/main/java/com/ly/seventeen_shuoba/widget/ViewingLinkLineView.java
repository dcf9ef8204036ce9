/*
 * Shows a two-column matching exercise: setData splits items into a left column (col 0) and a
 * right column, sorts each by row and adds them as stacked text or image children. The user links
 * a left item to a right item by tapping one in each column. checkConnection turns each link into
 * a LinkLineBean, holding the midpoints of the facing edges of both views and their column
 * indices, adds it to currentLines and reports it through UpoptionListener. dispatchDraw paints
 * the lines over the children, copies currentLines into linkLines and highlights the linked items,
 * so after each draw both lists hold the same lines. undoLastLink, clearLinks and setLineDataList
 * edit these lists and trigger a redraw.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.LinkDataBean;
import com.ly.seventeen_shuoba.bean.LinkLineBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.ScaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ViewingLinkLineView extends RelativeLayout {
    private static final String TAG = ViewingLinkLineView.class.getSimpleName();

    private Context context;
    /**
     * The smaller of the two column sizes, computed in setData; it only sets the initial capacity
     * of the result list.
     */
    private int pairCount;//配对数量

    /**
     * Width in px of every item: 192dp on tablets and 120dp otherwise, set in setData before the
     * columns are built.
     */
    private int itemWidth;
    private int leftMargin;
    private int rightMargin;

    private List<LinkDataBean> allData = new ArrayList<>();
    //左右列
    private List<LinkDataBean> leftList = new ArrayList<>();
    private List<LinkDataBean> rightList = new ArrayList<>();
    //左右view
    public List<View> leftViews = new ArrayList<>();
    /**
     * Views are kept in the same order as leftList and rightList, and their indices here are the
     * link indices stored in each LinkLineBean.
     */
    public List<View> rightViews = new ArrayList<>();
    //当前选中的左右控件
    boolean leftSelected;
    /**
     * A tap in one column records its view and sets its flag; a link is made when the other column
     * is then tapped while that flag is set.
     */
    boolean rightSelected;
    View leftSelectedView;
    View rightSelectedView;

    /**
     * The lines already drawn; dispatchDraw overwrites its contents with a copy of currentLines at
     * the end of every pass.
     */
    private List<LinkLineBean> linkLines = new ArrayList<>();
    /**
     * The working set of lines, edited by checkConnection, undoLastLink and setLineDataList and
     * drawn in the visible colour.
     */
    public List<LinkLineBean> currentLines = new ArrayList<>();


    //上一个添加的左右控件
    private View lastLeftView;
    /**
     * lastLeftView and lastRightView hold the previous item of each column; the next item is
     * placed BELOW it, so both must be null before a rebuild.
     */
    private View lastRightView;

    private boolean busy;

    private boolean clickable = true;
    private boolean isTablet;

    public interface ChoiceResultListener {

    }

    public ViewingLinkLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize(context);
    }

    public ViewingLinkLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize(context);
    }

    public ViewingLinkLineView(Context context) {
        super(context);
        initSize(context);
    }

    public interface UpoptionListener {
        void onOptionChosen(int optionIndex, String answer);
    }
    public interface ImageLoadSuccessListener{

    }

    //构建左列项
    private void buildLeftColumn() {
        for (int i = 0; i < leftList.size(); i++) {
            LinkDataBean data = leftList.get(i);

            View button;
            // Type "1" builds an image item whose content Glide loads; any other type builds a
            // text item.
            if ("1".equals(data.type)) {
                button = createImageItem(data);
            } else {
                button = createTextItem(data);
            }

            button.setOnClickListener(v -> {
                if (busy) return;
                if(!clickable) return;
                // 取消其他左侧选中状态
                if (leftSelectedView != v) {
                    clearLeftSelection();
                }

                // Tapping the view that is already selected keeps it selected; tapping another
                // first clears this column, so at most one item per column is selected.
                v.setSelected(true);
                boolean isImage = v instanceof ImageView;
                leftSelected = true;
                leftSelectedView = v;

                // clearAllSelection only unhighlights the views; leftSelectedView and
                // rightSelectedView stay set, and checkConnection reads them before clearing them.
                if (rightSelected) {
                    clearAllSelection();
                    checkConnection();
                }
            });

            // These params, not the ones set inside the create methods, are what the item is laid
            // out with: width itemWidth, height wrapping the content.
            LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);

            // The first item has no BELOW rule and sits at the top; each later one goes under the
            // previous item, separated by the top margin.
            if (lastLeftView != null) {
                params.addRule(BELOW, lastLeftView.getId());
            }

            params.leftMargin = leftMargin;
            if (isTablet){
                // Tablets get 25dp between items, phones 10dp.
                params.topMargin = DensityUtils.dp2px(context, 25);
            }else{
                params.topMargin = DensityUtils.dp2px(context, 10);
            }

            // The left id is row + 1, e.g. row 2 gives 3; the BELOW rule of the next item refers
            // to it.
            button.setId(data.row + 1);
            addView(button, params);
            leftViews.add(button);
            lastLeftView = button;
        }
    }

    //构建右列项
    private void buildRightColumn() {
        for (int i = 0; i < rightList.size(); i++) {
            LinkDataBean data = rightList.get(i);

            View button;
            if ("1".equals(data.type)) {
                button = createImageItem(data);
            } else {
                button = createTextItem(data);
            }

            // Same flow as the left handler, with the columns swapped.
            button.setOnClickListener(v -> {
                if (busy) return;
                if(!clickable) return;
                // 取消其他右侧选中状态
                if (rightSelectedView != v) {
                    clearRightSelection();
                }

                v.setSelected(true);
                boolean isImage = v instanceof ImageView;
                rightSelected = true;
                rightSelectedView = v;

                if (leftSelected) {
                    clearAllSelection();
                    checkConnection();
                }
            });

            LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);

            if (lastRightView != null) {
                params.addRule(BELOW, lastRightView.getId());
            }

            params.rightMargin = rightMargin;
            if (isTablet){
                params.topMargin = DensityUtils.dp2px(context, 25);
            }else{
                params.topMargin = DensityUtils.dp2px(context, 10);
            }

            // The right id is (row + 1) * 100, e.g. row 2 gives 300, while the left item of row 2
            // has id 3.
            button.setId((data.row + 1) * 100);
            // ALIGN_PARENT_RIGHT pins the column to the right edge; the BELOW rule still sets its
            // vertical position.
            params.addRule(ALIGN_PARENT_RIGHT);
            addView(button, params);
            rightViews.add(button);
            lastRightView = button;
        }
    }

    private void checkConnection() {
        if (leftSelectedView != null && rightSelectedView != null) {

            // Coordinates come from the current layout: the right edge of the left view and the
            // left edge of the right view, each at its vertical centre, e.g. a view with top 100
            // and bottom 180 gives y 140. A line keeps these numbers if the layout moves later.
            float startX = leftSelectedView.getRight();
            float startY = (leftSelectedView.getTop() + leftSelectedView.getBottom()) / 2f;
            float endX = rightSelectedView.getLeft();
            float endY = (rightSelectedView.getTop() + rightSelectedView.getBottom()) / 2f;
            View viewL = leftSelectedView;
            View viewR = rightSelectedView;
            Log.e(TAG, "startX:" + startX + ", startY:" + startY + ", endX:" + endX + ", endY:" + endY);

            if(linkLines == null){
                linkLines = new ArrayList<>();
            }
            Log.e(TAG, "before remove:" + linkLines);

            // currentLines is rebuilt from linkLines, which dispatchDraw keeps equal to the drawn
            // lines, so the new link starts from what is on screen.
            currentLines = new ArrayList<>();
            for (LinkLineBean linkLineBean : linkLines) {
                currentLines.add(linkLineBean);
            }

            Iterator<LinkLineBean> iterator = currentLines.iterator();
            while (iterator.hasNext()) {
                LinkLineBean linkLineBean = iterator.next();
                if (linkLineBean != null) {
                    // Removes every line whose start or end lies exactly on the new end point,
                    // that is, a line already attached to this right item. A right item therefore
                    // keeps one line, while a left item can gain several. Exact float comparison
                    // works because the same view edges yield the same values while the layout is
                    // unchanged.
                    if (endX == linkLineBean.getStartX() && endY == linkLineBean.getStartY() || endX == linkLineBean.getEndX() && endY == linkLineBean.getEndY()) {
                        iterator.remove();
                    }
                }
            }
            Log.e(TAG, "after remove:" + currentLines);
            LinkLineBean linkLineBean = new LinkLineBean(startX, startY, endX, endY);

            //拿到左右下标
            int leftIndex = -1;
            // Identity search; the index stays -1 if the view is not in the list.
            for (int i = 0; i < leftViews.size(); i++) {
                if (viewL == leftViews.get(i)) {
                    leftIndex = i;
                    break;
                }
            }
            linkLineBean.setLeftIndex(leftIndex);

            int rightIndex = -1;
            for (int i = 0; i < rightViews.size(); i++) {
                if (viewR == rightViews.get(i)) {
                    rightIndex = i;
                    break;
                }
            }
            linkLineBean.setRightIndex(rightIndex);
            currentLines.add(linkLineBean);

            Log.e(TAG, "after add:" + currentLines);

            // Clears the selection so the next link needs a fresh tap in each column.
            leftSelected = false;
            rightSelected = false;
            leftSelectedView = null;
            rightSelectedView = null;
            if (upoptionListener != null) {
                // Reports the left index together with the right item's q_num, not the right
                // index.
                upoptionListener.onOptionChosen(leftIndex, rightList.get(rightIndex).q_num);
            }
            // The redraw paints the new line and, through dispatchDraw, copies the list into
            // linkLines.
            invalidate();
        }
    }

    private ImageView createImageItem(LinkDataBean data) {
        ImageView imageView = new ImageView(context);
        int padding = DensityUtils.dp2px(context, 7);
        imageView.setPadding(padding, padding, padding, padding);
        if (isTablet){
            imageView.setLayoutParams(new LayoutParams(DensityUtils.dp2px(context, 192), DensityUtils.dp2px(context, 85)));
        }else{
            imageView.setLayoutParams(new LayoutParams(DensityUtils.dp2px(context, 120), DensityUtils.dp2px(context, 40)));
        }


        // Both kinds of item start with level_balloon; dispatchDraw and setLineDataList swap in
        // level_ballon_focus for linked items.
        imageView.setBackgroundResource(R.drawable.level_balloon);

        //加载图片
        Glide.with(imageView)
                .load(data.content)
                .apply(new RequestOptions().bitmapTransform(new RoundedCornerTransform(context, 10)).centerInside())
                .into(imageView);
        return imageView;
    }

    private TextView createTextItem(LinkDataBean data) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setTextSize(13);
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        int padSize = DensityUtils.dp2px(context, 10);
        int vertPadSize = DensityUtils.dp2px(context, 8);
        textView.setPadding(padSize, vertPadSize, padSize, vertPadSize);
        if (isTablet){
            textView.setLayoutParams(new LayoutParams(DensityUtils.dp2px(context, 192), DensityUtils.dp2px(context, 85)));
        }else{
            textView.setLayoutParams(new LayoutParams(DensityUtils.dp2px(context, 120), DensityUtils.dp2px(context, 40)));
        }

        textView.setBackground(context.getResources().getDrawable(R.drawable.level_balloon));
        textView.setTag(data.q_num);
        textView.setText(data.content);
        return textView;
    }

    /**
     * Builds the expected links: for each left item, one line to every right item whose q_num
     * occurs as a substring of the left item's q_num; a left item with an empty q_num gets none.
     * It relies on leftViews and leftList sharing one order, and on the views already being laid
     * out.
     */
    private List<LinkLineBean> getResultList() {
        List<LinkLineBean> resultList = new ArrayList<>(pairCount);
        for (int i = 0; i < leftViews.size(); i++) {
            float startX = leftViews.get(i).getRight();
            float startY = (leftViews.get(i).getTop() + leftViews.get(i).getBottom()) / 2f;

            LinkDataBean data = leftList.get(i);
            for (int j = 0; j < rightList.size(); j++) {
                if (!TextUtils.isEmpty(data.q_num) && data.q_num.contains(rightList.get(j).q_num)) {
                    float endX = rightViews.get(j).getLeft();
                    float endY = (rightViews.get(j).getTop() + rightViews.get(j).getBottom()) / 2f;
                    resultList.add(new LinkLineBean(startX, startY, endX, endY));
                }
            }
        }
        return resultList;
    }

    public void setOnChoiceResultListener(ChoiceResultListener choiceResultListener) {
    }

    public void setOnImageLoadSuccessListener(ImageLoadSuccessListener imageLoadSuccessListener) {
    }

    private UpoptionListener upoptionListener;//各选项的回调监听器

    /**
     * Runs in every constructor; isTablet picks the larger item sizes and margins used when items
     * are built.
     */
    private void initSize(Context context) {
        this.context = context;
        isTablet = CommonUtils.isLargeScreen(this.context);
    }


    private void clearLeftSelection() {
        for (View view : leftViews) {
            view.setSelected(false);
            boolean isImage = view instanceof ImageView;

        }
    }

    private void clearRightSelection() {
        for (View view : rightViews) {
            view.setSelected(false);
            boolean isImage = view instanceof ImageView;

        }
    }

    /**
     * Unhighlights both columns but leaves the recorded selection untouched.
     */
    private void clearAllSelection() {
        clearLeftSelection();
        clearRightSelection();
    }

    /**
     * Both lists are emptied, so the next draw resets every item to the normal background.
     */
    public void clearLinks() {
        linkLines.clear();
        currentLines.clear();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after super so they appear above the item views.
        super.dispatchDraw(canvas);
        Log.e(TAG, "dispatchDraw");

        if (linkLines == null) {
            linkLines = new ArrayList<>();
        }
        if (currentLines == null) {
            currentLines = new ArrayList<>();
        }

        //1.绘制已经确认的连线
        for (LinkLineBean linkLine : linkLines) {
            if (linkLine != null) {
                Paint transparentPaint = new Paint();
                // Lines from linkLines are therefore invisible; only currentLines produces visible
                // lines.
                transparentPaint.setColor(0); // 完全透明
                transparentPaint.setStrokeWidth(ScaleUtils.dp2px(context, 5));
                canvas.drawLine(linkLine.getStartX(), linkLine.getStartY(), linkLine.getEndX(), linkLine.getEndY(), transparentPaint);

                // 透明画笔绘制圆点
                canvas.drawCircle(linkLine.getStartX(), linkLine.getStartY(), DensityUtils.dp2px(context, 6), transparentPaint);
                canvas.drawCircle(linkLine.getEndX(), linkLine.getEndY(), DensityUtils.dp2px(context, 6), transparentPaint);
            }
        }

        //2.绘制被选中连线
        for (LinkLineBean linkLine : currentLines) {
            if (linkLine != null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.parseColor("#FF64BDFD"));
                // Each visible line has a 5dp stroke, with 6dp-radius dots at both ends.
                paint.setStrokeWidth(ScaleUtils.dp2px(context, 5));
                canvas.drawLine(linkLine.getStartX(), linkLine.getStartY(), linkLine.getEndX(), linkLine.getEndY(), paint);

                canvas.drawCircle(linkLine.getStartX(), linkLine.getStartY(), DensityUtils.dp2px(context, 6), paint);
                canvas.drawCircle(linkLine.getEndX(), linkLine.getEndY(), DensityUtils.dp2px(context, 6), paint);
            }
        }

        //3.将其同步到已连接列表
        linkLines.clear();
        // After this, linkLines equals currentLines, which checkConnection and undoLastLink rely
        // on.
        for (LinkLineBean linkLineBean : currentLines) {
            linkLines.add(linkLineBean);
        }

        // 更新所有 view 的背景为正常状态
        for (int i = 0; i < leftViews.size(); i++) {
            View view = leftViews.get(i);
            // Every item is reset first, so an item that lost its link also loses the focus
            // background.
            view.setBackgroundResource(R.drawable.level_balloon);
        }

        for (int i = 0; i < rightViews.size(); i++) {
            View view = rightViews.get(i);
            view.setBackgroundResource(R.drawable.level_balloon);
        }

        // 根据连线信息，将已连接的 view 设置为选中状态的背景
        for (int i = 0; i < currentLines.size(); i++) {
            int leftIndex = currentLines.get(i).getLeftIndex();
            // Indices of -1 or past the end of the lists are skipped.
            if (leftIndex >= 0 && leftIndex < leftViews.size()) {
                leftViews.get(leftIndex).setBackgroundResource(R.drawable.level_ballon_focus);
            }

            int rightIndex = currentLines.get(i).getRightIndex();
            if (rightIndex >= 0 && rightIndex < rightViews.size()) {
                rightViews.get(rightIndex).setBackgroundResource(R.drawable.level_ballon_focus);
            }
        }
    }


    //返回当前连线描述
    public String undoLastLink() {
        //先去除已确认的连线
        int leftIndex = -1;
        // The right index becomes a letter counted from 65, the code of 'A': index 0 gives "A",
        // index 2 gives "C".
        String rightIndex = "";
        // Removes the last line from linkLines and then the last from currentLines; because the
        // two are equal after a draw, this drops the same line from both.
        if (!linkLines.isEmpty()) {
            leftIndex = linkLines.get(linkLines.size() - 1).getLeftIndex();
            rightIndex = rightIndex + (char) ((linkLines.get(linkLines.size() - 1).getRightIndex() + 65));
            linkLines.remove(linkLines.size() - 1);
        }

        //去除当前点击出的连线
        if (!currentLines.isEmpty()) {
            // currentLines supplies the description only when linkLines was empty, e.g. for a link
            // made but not yet drawn.
            if (leftIndex == -1) {
                leftIndex = currentLines.get(currentLines.size() - 1).getLeftIndex();
                rightIndex = "" + (char) ((currentLines.get(currentLines.size() - 1).getRightIndex() + 65));
            }
            currentLines.remove(currentLines.size() - 1);
        }
        invalidate();
        // Returns "leftIndex,letter", e.g. "1,C"; with no lines at all it returns "-1,".
        return leftIndex + "," + rightIndex;
    }

    public void setOnUpoptionListener(UpoptionListener upoptionListener) {
        this.upoptionListener = upoptionListener;
    }

    /**
     * Returns the list itself, not a copy; the next draw overwrites its contents.
     */
    public List<LinkLineBean> getLinkLineList() {
        return linkLines;
    }

    /**
     * Removes all children and forgets every item, selection and line, so setData can rebuild from
     * scratch.
     */
    public void reset() {
        // allData is replaced rather than cleared, so the list last passed to setData stays intact.
        allData = new ArrayList<>();
        leftList.clear();
        rightList.clear();
        leftViews.clear();
        rightViews.clear();
        linkLines.clear();
        currentLines.clear();

        leftSelected = false;
        rightSelected = false;
        leftSelectedView = null;
        rightSelectedView = null;

        lastLeftView = null;
        lastRightView = null;
        removeAllViews();
    }

    public void setData(List<LinkDataBean> allData) {
        // Reset runs before the null check, so null or an empty list leaves the view blank.
        reset();
        if (allData == null || allData.size() == 0) {
            return;
        }
        this.allData = allData;

        for (LinkDataBean data : allData) {
            // Only col 0 goes left; every other col value goes to the right column.
            if (data.col == 0) {
                leftList.add(data);
            } else {
                rightList.add(data);
            }
        }

        //按row排序保证顺序
        Collections.sort(leftList, (a, b) -> a.row - b.row);
        // Both columns are sorted by row, so view order and link indices follow row order, not
        // input order.
        Collections.sort(rightList, (a, b) -> a.row - b.row);

        Log.e(TAG, "leftList:" + leftList);
        Log.e(TAG, "rightList:" + rightList);

        pairCount = Math.min(leftList.size(), rightList.size());

        boolean isImage = false;
        for (LinkDataBean data : allData) {
            if ("1".equals(data.type)) {
                isImage = true;
                break;
            }
        }

        if (isTablet) {
            itemWidth = DensityUtils.dp2px(context, 192);
        } else {
            itemWidth = DensityUtils.dp2px(context, 120);
        }

        leftMargin = 0;
        rightMargin = 0;
        ScaleUtils.dp2px(context, 20);

        // Columns are built last because both builders read itemWidth, the margins and isTablet.
        buildLeftColumn();
        buildRightColumn();

    }

    /**
     * Replaces currentLines with the given lines, copied into the existing list so the caller's
     * list is not kept, and restyles the items from their indices at once; the next draw copies
     * the lines into linkLines. The stored coordinates of each line are drawn as given.
     */
    public void setLineDataList(List<LinkLineBean> currentLines) {
        this.currentLines.clear();
        this.currentLines.addAll(currentLines);

        // 更新所有 view 的背景为正常状态
        for (int i = 0; i < leftViews.size(); i++) {
            View view = leftViews.get(i);
            view.setBackgroundResource(R.drawable.level_balloon);
        }

        for (int i = 0; i < rightViews.size(); i++) {
            View view = rightViews.get(i);
            view.setBackgroundResource(R.drawable.level_balloon);
        }

        // 根据连线信息，将已连接的 view 设置为选中状态的背景
        for (int i = 0; i < currentLines.size(); i++) {
            int leftIndex = currentLines.get(i).getLeftIndex();
            if (leftIndex >= 0 && leftIndex < leftViews.size()) {
                leftViews.get(leftIndex).setBackgroundResource(R.drawable.level_ballon_focus);
            }

            int rightIndex = currentLines.get(i).getRightIndex();
            if (rightIndex >= 0 && rightIndex < rightViews.size()) {
                rightViews.get(rightIndex).setBackgroundResource(R.drawable.level_ballon_focus);
            }
        }

        invalidate();
    }

    public void setRatioW(float ratioW) {
    }
}
