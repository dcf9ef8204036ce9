/*
 * When a decal is deleted from the DecalView, its tag and bitmap are wrapped in a new
 * ClickDragBean and appended to mDragList. The given adapter is then refreshed, so the item can be
 * picked again.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.graphics.Bitmap;

import com.ly.seventeen_shuoba.bean.ClickDragBean;
import com.ly.seventeen_shuoba.ui.adapter.ClickDragImageAdapter;
import com.ly.seventeen_shuoba.widget.DecalView;

class DecalAddListener implements DecalView.OnDecalDeleteListener {
    final DemoActivity activity;
    final ClickDragImageAdapter adapter;
    DecalAddListener(ActivityWebSocketClient client, DemoActivity activity,
                     ClickDragImageAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onDelete(String tag, Bitmap bitmap) {
        activity.mDragList.add(new ClickDragBean(tag, bitmap));
        adapter.notifyDataSetChanged();
    }
}
