/*
 * Extends GridLayoutManager so that its own measure pass sizes the RecyclerView to its content.
 * onMeasure asks measureChild for one item size per position, storing it in the shared childSize
 * array. It then adds one item size per row (vertical) or per column (horizontal), and takes the
 * cross size from the first item. An EXACTLY spec overrides the computed size on that axis.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Scratch array reused across calls: [0] is width plus horizontal margins, [1] is height plus
     * vertical margins; it keeps previous values whenever a measurement is skipped or fails.
     */
    private int[] childSize = new int[2];
    /**
     * A separate State instance, not the one onMeasure receives; measureChild's position guard
     * reads this one.
     */
    final RecyclerView.State state = new RecyclerView.State();

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] getsize) {
        if (position < state.getItemCount()) {
            try {
                // Position 0 is fetched for every call, so each item is measured as if it were the
                // first.
                final View view = recycler.getViewForPosition(0);
                if (view != null) {
                    final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                    final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), lp.width);
                    final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingBottom() + getPaddingTop(), lp.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    getsize[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    getsize[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                    // The view is handed back to the recycler so layout can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Sizes the layout to wrap its children unless the spec is exact.
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int modeWidth = MeasureSpec.getMode(widthSpec);
        int modeHeight = MeasureSpec.getMode(heightSpec);
        int sizeWidth = MeasureSpec.getSize(widthSpec);
        int sizeHeigth = MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int horizontalCont = getSpanCount();
        // Example: vertical, span 3, seven items of 100×50 → rows start at i = 0, 3, 6, so height
        // 150 and width 100.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, MeasureSpec.makeMeasureSpec(
                    i, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(i,
                    MeasureSpec.UNSPECIFIED), childSize);
            // 0 is the horizontal orientation
            if(getOrientation() == 0) {
                // An index divisible by the span count starts a new column, so only that item adds
                // width.
                if ((i % horizontalCont) == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if((i % horizontalCont) == 0){
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // AT_MOST and UNSPECIFIED both take the computed content size without clamping it to the
        // spec size.
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width;
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeigth : height;

        setMeasuredDimension(width, height);
    }
}
