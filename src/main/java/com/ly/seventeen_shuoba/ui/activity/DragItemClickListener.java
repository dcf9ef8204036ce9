/*
 * Moves a tapped item from mDragList onto mDvDragLayout as a labelled decal. A bean that already
 * holds a bitmap is placed and removed from the list at once. Otherwise its bitmap is downloaded
 * on a new thread, and the placement and removal are posted through mHandlerClick.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.bean.ClickDragBean;
import com.ly.seventeen_shuoba.ui.adapter.ClickDragImageAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;

class DragItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final DemoActivity activity;
    final ClickDragImageAdapter adapter;
    DragItemClickListener(ActivityWebSocketClient client, DemoActivity activity,
                          ClickDragImageAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // An out-of-range position makes get or remove throw IndexOutOfBoundsException, which
            // the outer catch logs.
            ClickDragBean dragBean = activity.mDragList.get(position);
            if (dragBean.bitmap != null) {
                activity.mDvDragLayout.addDecalWithLabel(dragBean.bitmap, dragBean.path);
                activity.mDragList.remove(position);
                this.adapter.notifyDataSetChanged();
            } else {
                // Bitmap not loaded yet: load it off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The bean was captured at click time; only the bitmap is loaded here.
                            final Bitmap bitmap = CommonUtils.downloadBitmap(dragBean.path);

                            // The decal, the list change and adapter.notifyDataSetChanged() are
                            // posted through mHandlerClick instead of running on this worker
                            // thread.
                            activity.mHandlerClick.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The list may change while the download runs, so the bean is
                                    // found again by indexOf instead of by the click position. If
                                    // it is no longer in the list, nothing is placed.
                                    int index = activity.mDragList.indexOf(dragBean);
                                    if (index < 0) {
                                        return;
                                    }
                                    activity.mDvDragLayout.addDecalWithLabel(bitmap, dragBean.path);
                                    activity.mDragList.remove(index);
                                    DragItemClickListener.this.adapter.notifyDataSetChanged();
                                }
                            });
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
