/*
 * Lays out children left to right in rows, starting a new row when the next child plus its margins
 * would overflow the width inside the padding. onMeasure sums the row heights plus a fixed gap
 * between rows to get its own height, and onLayout replays the same break rule on the measured
 * sizes, so the two passes must stay in step. GONE children take no space in either pass.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ListeningTagWrapLayout extends ViewGroup {
    /**
     * Gap between rows only, 4dp rounded to pixels: at density 2.75, 4*2.75+0.5=11.5 truncates to
     * 11px.
     */
    private final int spacing = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);

    public ListeningTagWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params are converted through generateLayoutParams when a child is added, which
        // keeps the MarginLayoutParams casts below valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int itemWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int itemHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Wraps only if the row already holds a child, as rowWidth > 0 does in onMeasure, so a
            // child wider than the row sits alone instead of wrapping forever.
            if (childLeft > getPaddingLeft() && childLeft - getPaddingLeft() + itemWidth > width) {
                childLeft = getPaddingLeft();
                childTop += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = childLeft + params.leftMargin;
            int top = childTop + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            childLeft += itemWidth;
            lineHeight = Math.max(lineHeight, itemHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        int height = getPaddingTop() + getPaddingBottom();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // A child may be at most the inner width less its margins, so it is shrunk to fit a
            // row.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - params.leftMargin - params.rightMargin), MeasureSpec.AT_MOST);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // With inner width 100 and children 60 and 50 wide, 60+50=110 > 100, so the second
            // starts a new row and the first row's height plus spacing goes into height.
            if (rowWidth > 0 && rowWidth + childWidth > width) {
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        int resolvedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The last row is never closed in the loop, so its height is added here; with no visible
        // children only padding remains.
        int resolvedHeight = height + rowHeight;
        resolvedHeight = resolveSize(resolvedHeight, heightMeasureSpec);
        setMeasuredDimension(resolveSize(resolvedWidth, widthMeasureSpec), resolvedHeight);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
