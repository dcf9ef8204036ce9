/*
 * Drag listener that tracks whether a dragged item is over the listened view and, on drop, moves
 * it from a top classify group into the bottom list. It writes the activity's mIsLeave flag on
 * enter and exit. It reads mIsBottom, mContainerPosition and mCurrentDragItem, which are set
 * elsewhere on the activity, and refreshes both adapters after the move.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

class ClassifyDragListener implements View.OnDragListener {
    final DemoActivity activity;

    ClassifyDragListener(ActivityWebSocketClient client, DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED://拖拽开始
                break;
            case DragEvent.ACTION_DRAG_ENTERED://拖拽的 View 进入监听的 View 时
                this.activity.mIsLeave = false;
                Log.d("aaa", "拖拽的view进入监听的view时");
                break;
            case DragEvent.ACTION_DRAG_LOCATION://拖拽的 View 在区域内移动
                break;
            case DragEvent.ACTION_DRAG_EXITED://拖拽的 View 移动到区域外
                this.activity.mIsLeave = true;
                Log.d("aaa", "拖拽的view离开监听的view时");
                break;
            case DragEvent.ACTION_DROP://拖拽的 View 被放下
                if (!this.activity.mIsLeave && !this.activity.mIsBottom) {
                    // The item is read and added to the bottom list before it is removed from its
                    // group, because removal shifts later indices and mCurrentDragItem would then
                    // point at the next item.
                    this.activity.mBottomClassifyList.add(this.activity.mTopClassifyList.get(this.activity.mContainerPosition).contentList.get(this.activity.mCurrentDragItem));
                    this.activity.mClassifyOptionAdapter.notifyDataSetChanged();
                    this.activity.mTopClassifyList.get(this.activity.mContainerPosition).contentList.remove(this.activity.mCurrentDragItem);
                    this.activity.mClassifyAdapter.notifyDataSetChanged();
                }
                break;
        }
        // Returning true for every action, DRAG_STARTED included, keeps this view receiving the
        // rest of the drag events.
        return true;
    }
}
