/*
 * Moves a classify item from the top grid into the bottom list when it is dropped on the watched
 * view. ENTERED and EXITED events keep mIsLeave in step with whether the drag is over the view. On
 * DROP, if the drag is still inside and mIsBottom is false, the item at mCurrentDragItem in
 * container mContainerPosition is appended to mBottomClassifyList and removed from its source.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

class ClassifyDragListener2 implements View.OnDragListener {
    final DemoActivity activity;
    ClassifyDragListener2(ActivityWebSocketClient client, DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_ENTERED:
                activity.mIsLeave = false;
                Log.d("aaa", "拖拽的view进入监听的view时");
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                activity.mIsLeave = true;
                Log.d("aaa", "拖拽的view离开监听的view时");
                break;
            case DragEvent.ACTION_DROP:
                if (!activity.mIsLeave && !activity.mIsBottom) {
                    // The item is read and added before it is removed, because both steps find it
                    // by the same position.
                    activity.mBottomClassifyList.add(activity.mTopClassifyList.get(activity.mContainerPosition).
                            contentList.get(activity.mCurrentDragItem));
                    activity.mClassifyOptionAdapter.notifyDataSetChanged();

                    activity.mTopClassifyList.get(activity.mContainerPosition).
                            contentList.remove(activity.mCurrentDragItem);
                    activity.mClassifyAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps this view receiving
        // the later events of the drag.
        return true;
    }
}
