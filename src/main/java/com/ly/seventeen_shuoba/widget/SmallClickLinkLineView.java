/*
 * Lays out a click-to-connect matching question: numbered items in a left column and lettered
 * items in a right column, each shown as text or as a remote image, with curved lines drawn
 * between matched pairs. Tapping one item on each side links them in connections, an array indexed
 * by right item that holds a left index or -1. Each change first pushes a snapshot onto history so
 * that undo can restore it. Every state change ends in refreshItems, which restyles the items,
 * redraws the lines and notifies the answer listener. setItems must run before setConnections, and
 * setOnAnswerChanged after setItems.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * 点击连线题
 */

public class SmallClickLinkLineView extends ViewGroup {

    /**
     * Child views in display order; the position in each list is the item index used by
     * connections.
     */
    private final List<View> leftItems = new ArrayList<>();
    private final List<View> rightItems = new ArrayList<>();
    /**
     * Snapshots of connections taken before each change, newest on top.
     */
    private final Deque<int[]> history = new ArrayDeque<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    /**
     * The index is the right item and the value is the left item or -1. Nothing stops one left
     * item from being linked to several right items.
     */
    private int[] connections = new int[0];
    /**
     * Pending selections, -1 when none; a link is made once both are set.
     */
    private int selectedLeft = -1;
    private int selectedRight = -1;
    private Runnable answerChangedListener;


    public SmallClickLinkLineView(Context context) {
        this(context,null);
    }

    public SmallClickLinkLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        linePaint.setColor(Color.parseColor("#FF754A"));
        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }
    private void addItem(String text, int index, boolean left) {

        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
        item.setMinimumHeight(dpToPx(86));
        TextView label = new TextView(getContext());
        label.setText(left ? String.valueOf(index + 1) : String.valueOf((char) ('A' + index)));
        label.setTextSize(16);
        label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        label.setTextColor(Color.parseColor("#FF5426"));
        boolean url = text.startsWith("http://") || text.startsWith("https://");
        if (url) {
            FrameLayout imageHeader = new FrameLayout(getContext());
            imageHeader.addView(label, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL));
            label.setGravity(Gravity.CENTER_VERTICAL);
            ImageView zoom = new ImageView(getContext());
            zoom.setImageResource(R.drawable.ic_zoom_in_24dp);
            zoom.setPadding(dpToPx(9), dpToPx(9), dpToPx(9), dpToPx(9));
            zoom.setContentDescription(getResources().getString(R.string.reading_practice_view_large_image));
            zoom.setFocusable(true);
            // The zoom button opens the full image for the same URL.
            zoom.setOnClickListener(view -> BigPicActivity.show(getContext(), text));
            imageHeader.addView(zoom, new FrameLayout.LayoutParams(
                    dpToPx(40),
                    dpToPx(40),
                    Gravity.TOP | Gravity.RIGHT));
            item.addView(imageHeader, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(40)));
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setContentDescription(getResources().getString(R.string.reading_practice_view_image));
            item.addView(image, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(108)));
            // Glide loads the remote image asynchronously; removeItems clears this load when the
            // items are replaced.
            Glide.with(image).load(text).into(image);
        } else {
            item.addView(label, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView content = new TextView(getContext());
            content.setTextSize(18);
            content.setTextColor(Color.parseColor("#172033"));
            content.setPadding(0, dpToPx(5), 0, 0);
            CommonUtils.setHtmlText(text, content);
            item.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The accessibility description combines the label with the text, or with a generic image
        // string for URL items.
        item.setContentDescription(getResources().getString(
                left ? R.string.reading_practice_view_link_line_left_item :
                R.string.reading_practice_view_link_line_right_item,
                label.getText(),
                url ? getResources().getString(R.string.reading_practice_view_image) : text));
        item.setFocusable(true);
        // The index and side are captured per item, so click handling needs no lookup.
        item.setOnClickListener(view -> onItemClicked(index, left));
        (left ? leftItems : rightItems).add(item);
        addView(item, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dpToPx(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * A second click on the selected item deselects it. Once both sides are selected, the link is
     * stored and both selections are cleared. A history entry is pushed only if the link actually
     * changes, so relinking the same pair adds nothing to undo. Example: click left 0 and then
     * right 2, and connections[2] becomes 0.
     */
    private void onItemClicked(int index, boolean left) {
        if (left) {
            selectedLeft = selectedLeft == index ? -1 : index;
        } else {
            selectedRight = selectedRight == index ? -1 : index;
        }
        if (selectedLeft >= 0 && selectedRight >= 0) {
            if (connections[selectedRight] != selectedLeft) {
                history.push(connections.clone());
                connections[selectedRight] = selectedLeft;
            }
            selectedLeft = -1;
            selectedRight = -1;
        }
        refreshItems();
    }

    private void styleItem(View item, boolean selected) {
        item.setSelected(selected);
        // A fresh drawable each time, because the colour and stroke width depend on selection.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(selected ? "#FFF0E9" : "#FFFFFF"));
        background.setCornerRadius(dpToPx(12));
        background.setStroke(dpToPx(selected ? 2 : 1), Color.parseColor(selected ? "#FF754A" : "#DCE3EC"));
        item.setBackground(background);
    }

    private void refreshItems() {
        for (int i = 0; i < leftItems.size(); i++) {
            styleItem(leftItems.get(i), selectedLeft == i);
        }
        for (int i = 0; i < rightItems.size(); i++) {
            styleItem(rightItems.get(i), selectedRight == i);
        }
        // Invalidating makes dispatchDraw redraw the lines for the new connections.
        invalidate();
        if (answerChangedListener != null) {
            answerChangedListener.run();
        }
    }

    public boolean canUndo() {
        // A pending selection counts as undoable because undo cancels it.
        return !history.isEmpty() || selectedLeft >= 0 || selectedRight >= 0;
    }

    public void reset() {
        Arrays.fill(connections, -1);
        history.clear();
        selectedRight = -1;
        selectedLeft = -1;
        refreshItems();
    }

    /**
     * The lines are drawn before super draws the children, so the item cards sit on top of them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int right = 0; right < connections.length; right++) {
            int left = connections[right];
            if (left < 0) {
                continue;
            }
            View start = leftItems.get(left);
            View end = rightItems.get(right);
            float startX = start.getRight();
            float startY = (start.getTop() + start.getBottom()) / 2f;
            float endX = end.getLeft();
            float endY = (end.getTop() + end.getBottom()) / 2f;
            // Both control points lie halfway between the ends horizontally, each at its own end's
            // height, which gives an S curve. From x 300 to x 420, both control points are at x
            // 360.
            float control = (endX - startX) / 2f;
            linePath.reset();
            linePath.moveTo(startX, startY);
            linePath.cubicTo(startX + control, startY, endX - control, endY, endX, endY);
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(linePath, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            // Dots with a 3dp radius mark both ends of each line.
            canvas.drawCircle(startX, startY, dpToPx(3), linePaint);
            canvas.drawCircle(endX, endY, dpToPx(3), linePaint);
        }
        super.dispatchDraw(canvas);
    }

    public boolean hasConnections() {
        for (int connection : connections) {
            if (connection >= 0) {
                return true;
            }
        }
        // A pending selection on its own also counts here.
        return selectedLeft >= 0 || selectedRight >= 0;
    }

    public boolean isComplete() {
        // Complete once every left item is linked to at least one right item; an empty question is
        // never complete.
        return !leftItems.isEmpty() && getAnsweredCount() == leftItems.size();
    }

    /**
     * Counts distinct left items used, not links: connections of {0, 0, 1} with three left items
     * give 2.
     */
    public int getAnsweredCount() {
        int answered = 0;
        boolean[] used = new boolean[leftItems.size()];
        for (int connection : connections) {
            if (connection >= 0) {
                used[connection] = true;
            }
        }
        for (boolean value : used) {
            if (value) {
                answered++;
            }
        }
        return answered;
    }

    public int[] getConnections() {
        // Returns a copy, so callers cannot change the state except through setConnections.
        return connections.clone();
    }

    public void removeItems() {
        // Drops the listener first. This method does not call refreshItems, so clearing the items
        // sends no change notice.
        answerChangedListener = null;
        for (int index = 0; index < getChildCount(); index++) {
            // Every child is an item card built by addItem, so the cast holds.
            LinearLayout item = (LinearLayout) getChildAt(index);
            item.setOnClickListener(null);
            for (int childIndex = 0; childIndex < item.getChildCount(); childIndex++) {
                View child = item.getChildAt(childIndex);
                // A direct ImageView child is the loaded picture. The header FrameLayout holds the
                // label and the zoom button, and the zoom button's click listener is cleared in
                // the branch below.
                if (child instanceof ImageView) {
                    Glide.with(getContext().getApplicationContext()).clear((ImageView) child);
                } else if (child instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) child;
                    for (int groupChildIndex = 0; groupChildIndex < group.getChildCount(); groupChildIndex++) {
                        group.getChildAt(groupChildIndex).setOnClickListener(null);
                    }
                }
            }
        }
        removeAllViews();
        leftItems.clear();
        rightItems.clear();
        connections = new int[0];
        history.clear();
        selectedRight = -1;
        selectedLeft = -1;
    }

    public void setConnections(int[] saved) {
        // Silently ignores saved data unless it has one entry per right item and each value is -1
        // or a valid left index. A valid call replaces the links and discards the undo history.
        if (saved == null || saved.length != connections.length) {
            return;
        }
        for (int value : saved) {
            if (value < -1 || value >= leftItems.size()) {
                return;
            }
        }
        connections = saved.clone();
        history.clear();
        selectedRight = -1;
        selectedLeft = -1;
        refreshItems();
    }

    public void setItems(List<String> left, List<String> right) {
        // This also clears the answer listener, so it has to be set again after this call.
        removeItems();
        connections = new int[right.size()];
        Arrays.fill(connections, -1);
        for (int index = 0; index < left.size(); index++) {
            addItem(left.get(index), index, true);
        }
        for (int index = 0; index < right.size(); index++) {
            addItem(right.get(index), index, false);
        }
        refreshItems();
    }

    public void undo() {
        // If a selection is pending, undo only cancels it. Otherwise it restores the newest
        // snapshot, and with an empty history it just refreshes.
        if (selectedLeft < 0 && selectedRight < 0 && !history.isEmpty()) {
            connections = history.pop();
        }
        selectedRight = -1;
        selectedLeft = -1;
        refreshItems();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each row pairs left item i with right item i. Left items sit against the left padding
        // and right items against the right padding. Each row advances by its taller item plus
        // 16dp, matching onMeasure.
        int y = getPaddingTop();
        int rows = Math.max(leftItems.size(), rightItems.size());
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            if (row < leftItems.size()) {
                View item = leftItems.get(row);
                item.layout(getPaddingLeft(),
                        y,
                        getPaddingLeft() + item.getMeasuredWidth(),
                        y + item.getMeasuredHeight());
                rowHeight = item.getMeasuredHeight();
            }
            if (row < rightItems.size()) {
                View item = rightItems.get(row);
                int itemLeft = getWidth() - getPaddingRight() - item.getMeasuredWidth();
                item.layout(itemLeft,
                        y,
                        itemLeft + item.getMeasuredWidth(),
                        y + item.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
            }
            y += rowHeight + dpToPx(16);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // 48dp is kept between the columns for the lines, and each column gets exactly half the
        // rest. At 1080 px wide with no padding and density 3, that is (1080 − 144) / 2 = 468 px
        // per item.
        int availableWidth = width - getPaddingLeft() - getPaddingRight() - dpToPx(48);
        int itemWidth = MeasureSpec.makeMeasureSpec(Math.max(0, availableWidth / 2), MeasureSpec.EXACTLY);
        int rows = Math.max(leftItems.size(), rightItems.size());
        int height = getPaddingTop() + getPaddingBottom();
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (List<View> items : Arrays.asList(leftItems, rightItems)) {
                if (row < items.size()) {
                    View item = items.get(row);
                    // Heights are unconstrained, so each card reports its natural height.
                    item.measure(itemWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    rowHeight = Math.max(rowHeight, item.getMeasuredHeight());
                }
            }
            // The 16dp gap goes between rows but not after the last one.
            height += rowHeight + (row < rows - 1 ? dpToPx(16) : 0);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void setOnAnswerChanged(Runnable listener) {
        answerChangedListener = listener;
    }
}
